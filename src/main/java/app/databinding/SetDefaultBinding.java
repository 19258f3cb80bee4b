/*
 * Binds the activity_set_default layout: a ConstraintLayout root with a Button, an ImageView and
 * two TextViews. inflate creates the tree and hands its root to bind. bind resolves the four
 * children by id in field order and returns a binding only if all exist; otherwise it throws with
 * the first missing id. Its ids are camelCase, such as R.id.btnSetDefault, so each field name
 * matches its id exactly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.colordialer.R;

public final class SetDefaultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSetDefault;

  @NonNull
  public final ImageView imgDes;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; only bind constructs this, after confirming all four child views exist.
   */
  private SetDefaultBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSetDefault,
      @NonNull ImageView imgDes, @NonNull TextView tvDes, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSetDefault = btnSetDefault;
    this.imgDes = imgDes;
    this.tvDes = tvDes;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent contributes layout params only; attaching happens below and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_set_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetDefaultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name
    int id;
    // Lookups stop at the first failure: if imgDes and tvTitle are both missing, the second of
    // four lookups breaks out, so imgDes is the one named and tvDes and tvTitle are never looked
    // up.
    missingId: {
      id = R.id.btnSetDefault;
      Button btnSetDefault = ViewBindings.findChildViewById(rootView, id);
      if (btnSetDefault == null) {
        break missingId;
      }

      id = R.id.imgDes;
      ImageView imgDes = ViewBindings.findChildViewById(rootView, id);
      if (imgDes == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only once all four views are found, so a root of
      // another type throws ClassCastException here.
      return new SetDefaultBinding((ConstraintLayout) rootView, btnSetDefault, imgDes, tvDes,
          tvTitle);
    }
    // getResourceName gives the readable package:type/name form of the id that failed, so the
    // message points to the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
