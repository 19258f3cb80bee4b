/*
 * Binds the custom_tab_call_theme layout, a LinearLayout holding one TextView, to typed fields.
 * inflate inflates the layout and passes its root to bind. bind looks up tv_tab_name and builds
 * the binding, or throws a NullPointerException naming that id if the view is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrelin.colordialer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CustomTabCallThemeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView tvTabName;

  private CustomTabCallThemeBinding(@NonNull LinearLayout root, @NonNull TextView tvTabName) {
    this.root = root;
    this.tvTabName = tvTabName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CustomTabCallThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTabCallThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a non-null parent only supplies layout params. Attaching happens
    // through addView when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.custom_tab_call_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTabCallThemeBinding bind(@NonNull View rootView) {
    // With a single required child there is no labelled block; the missing case throws directly.
    TextView tvTabName = ViewBindings.findChildViewById(rootView, R.id.tv_tab_name);
    if (tvTabName == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_tab_name);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The layout's root must be a LinearLayout for this cast to succeed.
    return new CustomTabCallThemeBinding((LinearLayout) rootView, tvTabName);
  }
}
