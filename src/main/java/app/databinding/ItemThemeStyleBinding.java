/*
 * Binds an item layout with a ConstraintLayout root and four ImageViews, so calling code can set
 * each image without repeated lookups. inflate creates the item and passes its root to bind. bind
 * finds the four images in a fixed order, then either returns the binding or throws naming the
 * first missing ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.colordialer.R;

public final class ItemThemeStyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgDownload;

  @NonNull
  public final ImageView imgPro;

  @NonNull
  public final ImageView imgSelect;

  @NonNull
  public final ImageView imgThemeStyle;

  private ItemThemeStyleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgDownload,
      @NonNull ImageView imgPro, @NonNull ImageView imgSelect, @NonNull ImageView imgThemeStyle) {
    this.rootView = rootView;
    this.imgDownload = imgDownload;
    this.imgPro = imgPro;
    this.imgSelect = imgSelect;
    this.imgThemeStyle = imgThemeStyle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThemeStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the item detached, with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThemeStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the caller unless attachToParent is true, in which case parent must be
    // non-null.
    View root = inflater.inflate(R.layout.item_theme_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThemeStyleBinding bind(@NonNull View rootView) {
    // Remembers the ID being looked up so a missing view can be reported by name.
    int id;
    // Lookups run download, pro, select, then theme image. If both the pro and select images are
    // missing, only the pro ID is reported, because the first failure exits the block.
    missingId: {
      id = R.id.imgDownload;
      ImageView imgDownload = ViewBindings.findChildViewById(rootView, id);
      if (imgDownload == null) {
        break missingId;
      }

      id = R.id.img_pro;
      ImageView imgPro = ViewBindings.findChildViewById(rootView, id);
      if (imgPro == null) {
        break missingId;
      }

      id = R.id.imgSelect;
      ImageView imgSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgSelect == null) {
        break missingId;
      }

      id = R.id.imgThemeStyle;
      ImageView imgThemeStyle = ViewBindings.findChildViewById(rootView, id);
      if (imgThemeStyle == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a ConstraintLayout.
      return new ItemThemeStyleBinding((ConstraintLayout) rootView, imgDownload, imgPro, imgSelect,
          imgThemeStyle);
    }
    // Reached only through a break, with id naming the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
