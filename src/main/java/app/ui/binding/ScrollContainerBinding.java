/*
 * Binds the scroll_container layout: a ScrollView root whose content LinearLayout is found by
 * scroll_content. bind throws a NullPointerException naming that id if it is absent. Otherwise it
 * exposes the content layout and the root, which is also returned as scrollView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.colordialer.R;

public final class ScrollContainerBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ScrollView scrollView;

  private ScrollContainerBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout linearLayout, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollContainerBinding bind(@NonNull View rootView) {
    // The lookup runs before the cast. A root missing scroll_content therefore reports the missing
    // id even if it is not a ScrollView, while one that has it but is of another type fails at the
    // cast.
    int id = R.id.scroll_content;
    LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
    if (linearLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    ScrollView scrollView = (ScrollView) rootView;

    return new ScrollContainerBinding((ScrollView) rootView, linearLayout, scrollView);
  }

  @NonNull
  public static ScrollContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here; the view is attached solely by the addView below.
    View root = inflater.inflate(R.layout.scroll_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
