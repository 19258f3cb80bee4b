/*
 * Gives typed access to the views of the item_call_theme layout, whose root is a ConstraintLayout
 * with six required descendants: a CardView, a ConstraintLayout and four ImageViews. The inflate
 * overloads create the layout and hand its root to bind. bind resolves each id in turn and builds
 * the binding only when all six views are present; otherwise it throws NullPointerException with
 * the name of the first id not found. A caller that already holds an inflated item view can call
 * bind on it directly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.elrelin.colordialer.R;

/**
 * Every field is final and set once by the private constructor, and only bind calls that
 * constructor.
 */
public final class ItemCallThemeBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout root;

  @androidx.annotation.NonNull
  public final CardView cardView;

  @androidx.annotation.NonNull
  public final ConstraintLayout constraintImage;

  @androidx.annotation.NonNull
  public final ImageView imgCallTheme;

  @androidx.annotation.NonNull
  public final ImageView imgDownload;

  @androidx.annotation.NonNull
  public final ImageView imgSelectTheme;

  @androidx.annotation.NonNull
  public final ImageView imgVideo;

  private ItemCallThemeBinding(@androidx.annotation.NonNull ConstraintLayout root,
      @androidx.annotation.NonNull CardView cardView, @androidx.annotation.NonNull ConstraintLayout constraintImage,
      @androidx.annotation.NonNull ImageView imgCallTheme, @androidx.annotation.NonNull ImageView imgDownload,
      @androidx.annotation.NonNull ImageView imgSelectTheme, @androidx.annotation.NonNull ImageView imgVideo) {
    this.root = root;
    this.cardView = cardView;
    this.constraintImage = constraintImage;
    this.imgCallTheme = imgCallTheme;
    this.imgDownload = imgDownload;
    this.imgSelectTheme = imgSelectTheme;
    this.imgVideo = imgVideo;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static ItemCallThemeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_* attributes are not resolved against a
    // container and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemCallThemeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the manual addView below handles attaching, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_call_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemCallThemeBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error below.
    int id;
    // Any null lookup breaks out of this block to the throw, skipping the return, so a binding is
    // built only when every view was found.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.constraintImage;
      ConstraintLayout constraintImage = ViewBindings.findChildViewById(rootView, id);
      if (constraintImage == null) {
        break missingId;
      }

      id = R.id.img_call_theme;
      ImageView imgCallTheme = ViewBindings.findChildViewById(rootView, id);
      if (imgCallTheme == null) {
        break missingId;
      }

      id = R.id.imgDownload;
      ImageView imgDownload = ViewBindings.findChildViewById(rootView, id);
      if (imgDownload == null) {
        break missingId;
      }

      id = R.id.imgSelectTheme;
      ImageView imgSelectTheme = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectTheme == null) {
        break missingId;
      }

      id = R.id.img_video;
      ImageView imgVideo = ViewBindings.findChildViewById(rootView, id);
      if (imgVideo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout; it runs only
      // after all six lookups succeed.
      return new ItemCallThemeBinding((ConstraintLayout) rootView, cardView, constraintImage,
          imgCallTheme, imgDownload, imgSelectTheme, imgVideo);
    }
    // id holds the failed lookup; for example, if imgDownload is missing, the message names that
    // id, and imgSelectTheme and img_video are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
