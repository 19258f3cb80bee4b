/*
 * Binds the scroll_linear layout, whose root is a ScrollView holding one LinearLayout found by ID.
 * inflate builds the tree and hands its root to bind. bind resolves that child, casts the root,
 * and builds the binding; rootView and scrollView end up as the same object.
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

public final class ScrollLinearBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout linearHolder;

  @NonNull
  public final ScrollView scrollView;

  private ScrollLinearBinding(@NonNull ScrollView rootView, @NonNull LinearLayout linearHolder,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.linearHolder = linearHolder;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollLinearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollLinearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The view is attached below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.scroll_linear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollLinearBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its ID.
    int id;
    // The one lookup can break here, and id then names linear_holder in the error.
    missingId: {
      id = R.id.linear_holder;
      LinearLayout linearHolder = ViewBindings.findChildViewById(rootView, id);
      if (linearHolder == null) {
        break missingId;
      }

      // The root itself is cast after the child lookup, so a root that is not a ScrollView throws
      // ClassCastException only when linear_holder was found.
      ScrollView scrollView = (ScrollView) rootView;

      return new ScrollLinearBinding((ScrollView) rootView, linearHolder, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
