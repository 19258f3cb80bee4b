/*
 * Binds an inflated item_color layout with a CardView root to typed fields: an ImageView found by
 * id img_color_wheel, exposed as colorWheel, and a FrameLayout found by view_item_color. Both
 * inflate overloads route through bind, which returns only when both children exist under the
 * root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.elrelin.colordialer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemColorBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView colorWheel;

  @NonNull
  public final FrameLayout viewItemColor;

  private ItemColorBinding(@NonNull CardView rootView, @NonNull ImageView colorWheel,
      @NonNull FrameLayout viewItemColor) {
    this.rootView = rootView;
    this.colorWheel = colorWheel;
    this.viewItemColor = viewItemColor;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params but attaches separately, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks img_color_wheel before view_item_color; when both are absent the error names
    // img_color_wheel, since the scan stops at the first null.
    missingId: {
      id = R.id.img_color_wheel;
      ImageView colorWheel = ViewBindings.findChildViewById(rootView, id);
      if (colorWheel == null) {
        break missingId;
      }

      id = R.id.view_item_color;
      FrameLayout viewItemColor = ViewBindings.findChildViewById(rootView, id);
      if (viewItemColor == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed, so a non-CardView root with both children
      // present throws ClassCastException, not the missing-view error.
      return new ItemColorBinding((CardView) rootView, colorWheel, viewItemColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
