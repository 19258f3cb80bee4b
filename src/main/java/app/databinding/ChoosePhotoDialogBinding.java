/*
 * Wraps the dialog_choose_photo layout, whose root is a CardView, and exposes its container and
 * its five text views as typed fields. inflate creates the tree, optionally adds it to a parent,
 * and always passes it to bind. bind finds the children in a fixed order and stops at the first
 * one that is missing. That order decides which id the error reports when several are absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.colordialer.R;
import com.elrelin.commons.views.MyTextView;

public final class ChoosePhotoDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout layoutChoosePhoto;

  @NonNull
  public final MyTextView tvCancel;

  @NonNull
  public final MyTextView tvChoosePhoto;

  @NonNull
  public final MyTextView tvRemovePhoto;

  @NonNull
  public final MyTextView tvTakePhoto;

  @NonNull
  public final MyTextView tvTitlePhoto;

  private ChoosePhotoDialogBinding(@NonNull CardView rootView,
      @NonNull LinearLayout layoutChoosePhoto, @NonNull MyTextView tvCancel,
      @NonNull MyTextView tvChoosePhoto, @NonNull MyTextView tvRemovePhoto,
      @NonNull MyTextView tvTakePhoto, @NonNull MyTextView tvTitlePhoto) {
    this.rootView = rootView;
    this.layoutChoosePhoto = layoutChoosePhoto;
    this.tvCancel = tvCancel;
    this.tvChoosePhoto = tvChoosePhoto;
    this.tvRemovePhoto = tvRemovePhoto;
    this.tvTakePhoto = tvTakePhoto;
    this.tvTitlePhoto = tvTitlePhoto;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChoosePhotoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChoosePhotoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent, even unattached, lets the inflater build layout params suited to that
    // parent. attachToParent then decides separately whether addView runs. addView throws if
    // parent is null and attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_choose_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChoosePhotoDialogBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its id.
    int id;
    // A break out of this labeled block skips the return and falls through to the error path
    // below. Breaking is the only way to reach that path.
    missingId: {
      id = R.id.layout_choose_photo;
      LinearLayout layoutChoosePhoto = ViewBindings.findChildViewById(rootView, id);
      if (layoutChoosePhoto == null) {
        break missingId;
      }

      // Each step overwrites id before its lookup. For example, if layout_choose_photo is found
      // but tv_cancel is not, id equals R.id.tv_cancel when the break runs.
      id = R.id.tv_cancel;
      MyTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_choose_photo;
      MyTextView tvChoosePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvChoosePhoto == null) {
        break missingId;
      }

      id = R.id.tv_remove_photo;
      MyTextView tvRemovePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvRemovePhoto == null) {
        break missingId;
      }

      id = R.id.tv_take_photo;
      MyTextView tvTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvTakePhoto == null) {
        break missingId;
      }

      id = R.id.tv_title_photo;
      MyTextView tvTitlePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePhoto == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast throws ClassCastException if the
      // given root is not a CardView.
      return new ChoosePhotoDialogBinding((CardView) rootView, layoutChoosePhoto, tvCancel,
          tvChoosePhoto, tvRemovePhoto, tvTakePhoto, tvTitlePhoto);
    }
    // getResourceName turns the failed id into its resource name for the message. The failure is
    // raised as NullPointerException, not as a checked exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
