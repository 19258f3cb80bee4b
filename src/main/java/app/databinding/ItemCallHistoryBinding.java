/*
 * Gives typed access to the views of one item_call_history row, whose root must be a
 * ConstraintLayout. inflate inflates the layout and passes its root to bind. bind looks up nine
 * children in a fixed order and reports the first absent one by its resource name. containerLayout
 * is not looked up: bind takes it from the root itself, so it and getRoot return the same object.
 * The finished binding holds only final references, each set once in the private constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrelin.colordialer.R;
import com.elrelin.commons.views.MyAppCompatCheckbox;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCallHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgSim;

  @NonNull
  public final ImageView imgTypeCall;

  /**
   * Points at the same ConstraintLayout as rootView; it is the only public field not found by an
   * id lookup.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final RelativeLayout layoutSim;

  @NonNull
  public final MyAppCompatCheckbox rdDelete;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvNumberSim;

  @NonNull
  public final TextView tvTypeCall;

  /**
   * Plain View type, so bind accepts any view class carrying the under_line id.
   */
  @NonNull
  public final View underLine;

  private ItemCallHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgSim,
      @NonNull ImageView imgTypeCall, @NonNull ConstraintLayout containerLayout,
      @NonNull RelativeLayout layoutSim, @NonNull MyAppCompatCheckbox rdDelete, @NonNull TextView tvDateTime,
      @NonNull TextView tvDuration, @NonNull TextView tvNumberSim, @NonNull TextView tvTypeCall,
      @NonNull View underLine) {
    this.rootView = rootView;
    this.imgSim = imgSim;
    this.imgTypeCall = imgTypeCall;
    this.containerLayout = containerLayout;
    this.layoutSim = layoutSim;
    this.rdDelete = rdDelete;
    this.tvDateTime = tvDateTime;
    this.tvDuration = tvDuration;
    this.tvNumberSim = tvNumberSim;
    this.tvTypeCall = tvTypeCall;
    this.underLine = underLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCallHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the row's own root; with attachToParent
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_call_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.img_sim;
      ImageView imgSim = ViewBindings.findChildViewById(rootView, id);
      if (imgSim == null) {
        break missingId;
      }

      id = R.id.img_type_call;
      ImageView imgTypeCall = ViewBindings.findChildViewById(rootView, id);
      if (imgTypeCall == null) {
        break missingId;
      }

      // The root itself serves as containerLayout, because the lookups search only beneath the
      // root. This cast runs before the later lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException here, even when a later child is also missing.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.layout_sim;
      RelativeLayout layoutSim = ViewBindings.findChildViewById(rootView, id);
      if (layoutSim == null) {
        break missingId;
      }

      id = R.id.rd_delete;
      MyAppCompatCheckbox rdDelete = ViewBindings.findChildViewById(rootView, id);
      if (rdDelete == null) {
        break missingId;
      }

      id = R.id.tv_date_time;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_number_sim;
      TextView tvNumberSim = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberSim == null) {
        break missingId;
      }

      id = R.id.tv_type_call;
      TextView tvTypeCall = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeCall == null) {
        break missingId;
      }

      id = R.id.under_line;
      View underLine = ViewBindings.findChildViewById(rootView, id);
      if (underLine == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView parameter; both casts act on the same
      // object, so rootView and containerLayout end up identical.
      return new ItemCallHistoryBinding((ConstraintLayout) rootView, imgSim, imgTypeCall,
          containerLayout, layoutSim, rdDelete, tvDateTime, tvDuration, tvNumberSim, tvTypeCall,
          underLine);
    }
    // Example: a row missing only under_line passes eight lookups and breaks with id equal to
    // R.id.under_line, and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
