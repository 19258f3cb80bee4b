/*
 * Binds the layout for one background-image item, whose ConstraintLayout root holds four image
 * views, two nested ConstraintLayouts, a CardView, a plain shadow view and two text labels. The
 * inflate overloads end in bind, which looks up ten children by id and either returns a binding
 * with every field set or throws naming the first id not found. Callers use the public final
 * fields to set images, labels and visibility on that one inflated item.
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

public final class ItemBackgroundImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout constraintGallery;

  @NonNull
  public final ConstraintLayout constraintImage;

  @NonNull
  public final ImageView imgBackgroundImage;

  @NonNull
  public final ImageView imgDownloadImage;

  @NonNull
  public final ImageView imgGallery;

  @NonNull
  public final ImageView imgSelected;

  /**
   * Typed as plain View and found under the id shadow, so any view class in the layout fits here;
   * only View methods are available without a cast.
   */
  @NonNull
  public final View shadowView;

  @NonNull
  public final TextView tvBackgroundName;

  @NonNull
  public final TextView tvGallery;

  /**
   * Private, so bind is the only way to create an instance; it just stores the references bind
   * already checked.
   */
  private ItemBackgroundImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ConstraintLayout constraintGallery,
      @NonNull ConstraintLayout constraintImage, @NonNull ImageView imgBackgroundImage,
      @NonNull ImageView imgDownloadImage, @NonNull ImageView imgGallery,
      @NonNull ImageView imgSelected, @NonNull View shadowView, @NonNull TextView tvBackgroundName,
      @NonNull TextView tvGallery) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.constraintGallery = constraintGallery;
    this.constraintImage = constraintImage;
    this.imgBackgroundImage = imgBackgroundImage;
    this.imgDownloadImage = imgDownloadImage;
    this.imgGallery = imgGallery;
    this.imgSelected = imgSelected;
    this.shadowView = shadowView;
    this.tvBackgroundName = tvBackgroundName;
    this.tvGallery = tvGallery;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBackgroundImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBackgroundImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the root's layout_ attributes be applied from it;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_background_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs rootView to be a ConstraintLayout; that cast happens only in the return after all ten
   * lookups, so a missing child is reported before a wrong root type.
   */
  @NonNull
  public static ItemBackgroundImageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.constraintGallery;
      ConstraintLayout constraintGallery = ViewBindings.findChildViewById(rootView, id);
      if (constraintGallery == null) {
        break missingId;
      }

      id = R.id.constraintImage;
      ConstraintLayout constraintImage = ViewBindings.findChildViewById(rootView, id);
      if (constraintImage == null) {
        break missingId;
      }

      id = R.id.imgBackgroundImage;
      ImageView imgBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (imgBackgroundImage == null) {
        break missingId;
      }

      id = R.id.imgDownloadImage;
      ImageView imgDownloadImage = ViewBindings.findChildViewById(rootView, id);
      if (imgDownloadImage == null) {
        break missingId;
      }

      id = R.id.imgGallery;
      ImageView imgGallery = ViewBindings.findChildViewById(rootView, id);
      if (imgGallery == null) {
        break missingId;
      }

      id = R.id.imgSelected;
      ImageView imgSelected = ViewBindings.findChildViewById(rootView, id);
      if (imgSelected == null) {
        break missingId;
      }

      // The id is shadow while the field is shadowView; renaming either side means updating this
      // lookup to match.
      id = R.id.shadow;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.tvBackgroundName;
      TextView tvBackgroundName = ViewBindings.findChildViewById(rootView, id);
      if (tvBackgroundName == null) {
        break missingId;
      }

      // For example, if only tvGallery is absent, the nine earlier lookups pass, id is left as
      // R.id.tvGallery, and the exception message ends with that resource's name.
      id = R.id.tvGallery;
      TextView tvGallery = ViewBindings.findChildViewById(rootView, id);
      if (tvGallery == null) {
        break missingId;
      }

      return new ItemBackgroundImageBinding((ConstraintLayout) rootView, cardView,
          constraintGallery, constraintImage, imgBackgroundImage, imgDownloadImage, imgGallery,
          imgSelected, shadowView, tvBackgroundName, tvGallery);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message names
    // the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
