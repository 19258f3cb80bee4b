/*
 * Binds the dialog layout with the two LinearLayouts ly_all and ly_specific, creating the binding
 * through inflate or directly from an existing root with bind. bind requires both views and
 * throws, naming the first one missing, if either is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.colordialer.R;

public final class DialogApplyCustomizeCallScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout lyAll;

  @NonNull
  public final LinearLayout lySpecific;

  private DialogApplyCustomizeCallScreenBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout lyAll, @NonNull LinearLayout lySpecific) {
    this.rootView = rootView;
    this.lyAll = lyAll;
    this.lySpecific = lySpecific;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogApplyCustomizeCallScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogApplyCustomizeCallScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own root; when attachToParent
    // is true, the root is added to parent by hand, which then must not be null.
    View root = inflater.inflate(R.layout.dialog_apply_customize_call_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogApplyCustomizeCallScreenBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // A null lookup breaks out of this block and skips the return, so the code below runs only for
    // a missing view, with id still set to that view's id.
    missingId: {
      id = R.id.ly_all;
      LinearLayout lyAll = ViewBindings.findChildViewById(rootView, id);
      if (lyAll == null) {
        break missingId;
      }

      id = R.id.ly_specific;
      LinearLayout lySpecific = ViewBindings.findChildViewById(rootView, id);
      if (lySpecific == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a FrameLayout throws
      // ClassCastException here, after both lookups succeed.
      return new DialogApplyCustomizeCallScreenBinding((FrameLayout) rootView, lyAll, lySpecific);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
