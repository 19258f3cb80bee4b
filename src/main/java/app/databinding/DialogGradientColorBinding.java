/*
 * Binds the gradient color dialog's layout to typed fields. inflate builds dialog_gradient_color
 * and hands the tree to bind, which first casts the root to LinearLayout, then finds seven
 * required children by id in a fixed order. It either returns a binding holding them all or throws
 * naming the first one absent. The root and rootLayout fields hold the same LinearLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrelin.colordialer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogGradientColorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView startImage;

  @NonNull
  public final TextView applyText;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView gradientTitle;

  @NonNull
  public final View endColorView;

  @NonNull
  public final View startColorView;

  @NonNull
  public final View gradientView;

  private DialogGradientColorBinding(@NonNull LinearLayout root, @NonNull LinearLayout rootLayout,
      @NonNull ImageView startImage, @NonNull TextView applyText, @NonNull TextView cancelText,
      @NonNull TextView gradientTitle, @NonNull View endColorView, @NonNull View startColorView,
      @NonNull View gradientView) {
    this.root = root;
    this.rootLayout = rootLayout;
    this.startImage = startImage;
    this.applyText = applyText;
    this.cancelText = cancelText;
    this.gradientTitle = gradientTitle;
    this.endColorView = endColorView;
    this.startColorView = startColorView;
    this.gradientView = gradientView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogGradientColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGradientColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides layout params during inflation; attachment happens through addView,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_gradient_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGradientColorBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a LinearLayout fails with ClassCastException
      // before id is assigned; every break below follows an assignment, so id is always set when
      // the error path reads it.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.img_start;
      ImageView startImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (startImage == null) {
        break missingId;
      }

      id = R.id.tv_Apply;
      TextView applyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (applyText == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView cancelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_title_gradient;
      TextView gradientTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gradientTitle == null) {
        break missingId;
      }

      id = R.id.view_color_end;
      // The three color views are kept as plain View with no cast, so any view type carrying these
      // ids is accepted; only absence stops the bind.
      View endColorView = ViewBindings.findChildViewById(rootView, id);
      if (endColorView == null) {
        break missingId;
      }

      id = R.id.view_color_start;
      View startColorView = ViewBindings.findChildViewById(rootView, id);
      if (startColorView == null) {
        break missingId;
      }

      id = R.id.view_gradient;
      View gradientView = ViewBindings.findChildViewById(rootView, id);
      if (gradientView == null) {
        break missingId;
      }

      return new DialogGradientColorBinding((LinearLayout) rootView, rootLayout, startImage,
          applyText, cancelText, gradientTitle, endColorView, startColorView, gradientView);
    }
    // id here is whichever lookup broke out; e.g. if tv_Apply and view_gradient are both absent,
    // tv_Apply is reported because it is tried first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
