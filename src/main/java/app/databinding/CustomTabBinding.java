/*
 * Binds the custom tab layout, a ConstraintLayout root holding a CardView, two ImageViews and a
 * TextView, all of which are required. inflate builds the tree, and bind resolves the four
 * children by id. bind either returns a complete binding or throws a NullPointerException that
 * names the first missing child.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.colordialer.R;

public final class CustomTabBinding implements ViewBinding {
  /**
   * Root of the tab view; bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView countMissed;

  @NonNull
  public final ImageView iconTab;

  @NonNull
  public final ImageView imgBgIcon;

  @NonNull
  public final TextView tvNumber;

  private CustomTabBinding(@NonNull ConstraintLayout rootView, @NonNull CardView countMissed,
      @NonNull ImageView iconTab, @NonNull ImageView imgBgIcon, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.countMissed = countMissed;
    this.iconTab = iconTab;
    this.imgBgIcon = imgBgIcon;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since it receives the new root directly.
   */
  @NonNull
  public static CustomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks count_missed, icon_tab, img_bg_icon and tv_number in that order; if icon_tab and
   * tv_number are both missing, the error names icon_tab.
   */
  @NonNull
  public static CustomTabBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id so that it can be reported.
    int id;
    missingId: {
      id = R.id.count_missed;
      CardView countMissed = ViewBindings.findChildViewById(rootView, id);
      if (countMissed == null) {
        break missingId;
      }

      id = R.id.icon_tab;
      ImageView iconTab = ViewBindings.findChildViewById(rootView, id);
      if (iconTab == null) {
        break missingId;
      }

      id = R.id.img_bg_icon;
      ImageView imgBgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgBgIcon == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // Built only after all four lookups succeed, so every field is non-null.
      return new CustomTabBinding((ConstraintLayout) rootView, countMissed, iconTab, imgBgIcon,
          tvNumber);
    }
    // Resolves the failing int id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
