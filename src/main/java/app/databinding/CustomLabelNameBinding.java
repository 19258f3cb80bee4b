/*
 * Wraps the custom label-name layout, whose CardView root holds two TextView buttons, a container,
 * a MyEditText input and a title. bind finds all five children by id and builds the binding, or
 * throws a NullPointerException with the name of the first absent id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.colordialer.R;
import com.elrelin.commons.views.MyEditText;

public final class CustomLabelNameBinding implements ViewBinding {
  /**
   * Typed as CardView, so bind requires the inflated root to be a CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final LinearLayout layoutCustom;

  @NonNull
  public final MyEditText nameLabel;

  @NonNull
  public final TextView tvLabelCustom;

  private CustomLabelNameBinding(@NonNull CardView rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnOk, @NonNull LinearLayout layoutCustom, @NonNull MyEditText nameLabel,
      @NonNull TextView tvLabelCustom) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.layoutCustom = layoutCustom;
    this.nameLabel = nameLabel;
    this.tvLabelCustom = tvLabelCustom;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so no parent layout params apply to the CardView root.
   */
  @NonNull
  public static CustomLabelNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the new root is added to parent, which therefore must not be
   * null.
   */
  @NonNull
  public static CustomLabelNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_label_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The five lookups run in the order listed below; the first one that returns null ends the block
   * and becomes the reported id.
   */
  @NonNull
  public static CustomLabelNameBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id so that it can be reported.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.layout_custom;
      LinearLayout layoutCustom = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustom == null) {
        break missingId;
      }

      id = R.id.name_label;
      MyEditText nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.tv_label_custom;
      TextView tvLabelCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelCustom == null) {
        break missingId;
      }

      // Reached only when all five children were found; a root that is not a CardView fails this
      // cast with ClassCastException.
      return new CustomLabelNameBinding((CardView) rootView, btnCancel, btnOk, layoutCustom,
          nameLabel, tvLabelCustom);
    }
    // id still holds the last value assigned to it, which is the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
