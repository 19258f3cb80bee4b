/*
 * Binds the item_image layout: a RelativeLayout root holding icon, badge and arrow image views and
 * a text view. bind resolves the four children by id in the order icon, badge, text, arrow, and
 * throws a NullPointerException naming the first one missing. The inflate overloads parse the
 * layout, optionally add it to a parent, and return bind's result.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.colordialer.R;

import com.elrelin.commons.views.MyTextView;

public final class ItemImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Points at the root view itself, the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView badgeView;

  @NonNull
  public final MyTextView textView;

  @NonNull
  public final ImageView arrowView;

  private ItemImageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout relativeLayout, @NonNull ImageView iconView,
      @NonNull ImageView badgeView, @NonNull MyTextView textView, @NonNull ImageView arrowView) {
    this.rootView = rootView;
    this.relativeLayout = relativeLayout;
    this.iconView = iconView;
    this.badgeView = badgeView;
    this.textView = textView;
    this.arrowView = arrowView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageBinding bind(@NonNull View rootView) {
    // Because the cast happens first, a root of another type throws ClassCastException before any
    // child lookup runs.
    RelativeLayout relativeLayout = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.image_icon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.image_badge;
      ImageView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.image_text;
      MyTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.image_arrow;
      ImageView arrowView = ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }

      return new ItemImageBinding((RelativeLayout) rootView, relativeLayout, iconView, badgeView,
          textView, arrowView);
    }
    // Example: with image_icon and image_badge found but image_text absent, id is R.id.image_text,
    // and the message ends with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; the addView below attaches when asked.
    // attachToParent true therefore needs a non-null parent, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
