/*
 * Binds the layout_screen layout to typed fields: an image, a description and a title under a
 * ConstraintLayout root. inflate builds the layout and calls bind. bind looks up introImg,
 * tvDescription and tvTitle in that order and throws a NullPointerException naming the first one
 * that is missing, so a returned binding holds all three views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrelin.colordialer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView introImg;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private LayoutScreenBinding(@NonNull ConstraintLayout root, @NonNull ImageView introImg,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.root = root;
    this.introImg = introImg;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout params and detached; the caller must
    // attach getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false so parent only supplies layout params. The following
    // addView does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScreenBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so a break leaves it on the missing view; if introImg is found
    // but tvDescription is not, the message names tvDescription.
    int id;
    missingId: {
      id = R.id.introImg;
      ImageView introImg = ViewBindings.findChildViewById(rootView, R.id.introImg);
      if (introImg == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, R.id.tvDescription);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new LayoutScreenBinding((ConstraintLayout) rootView, introImg, tvDescription, tvTitle);
    }
    // The numeric id is turned into its "package:id/name" resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
