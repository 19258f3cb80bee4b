/*
 * Binds an inflated dialog_custom_date_picker layout to typed fields: the DatePicker, the
 * layout_date container and three text views. Its root is a CardView. Inflation goes through bind,
 * which looks up five child ids in a fixed order. bind either builds the binding with all five or
 * throws, and no field here aliases the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.elrelin.colordialer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CustomDatePickerBinding implements ViewBinding {
  /**
   * Returned by getRoot(); bind casts the incoming view to CardView only after all five lookups
   * succeed, so a different root type with every child present throws ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final LinearLayout layoutDate;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDisplayDate;

  @NonNull
  public final TextView tvOk;

  private CustomDatePickerBinding(@NonNull CardView rootView, @NonNull DatePicker datePicker,
      @NonNull LinearLayout layoutDate, @NonNull TextView tvCancel,
      @NonNull TextView tvDisplayDate, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.layoutDate = layoutDate;
    this.tvCancel = tvCancel;
    this.tvDisplayDate = tvDisplayDate;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout attributes have no parent to resolve against; the
    // three-argument form with a parent keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_custom_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDatePickerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookup order is date_picker, layout_date, tv_cancel, tv_display_date, tv_ok. The first null
    // stops the scan, so if both tv_cancel and tv_ok are absent, the error names only tv_cancel.
    missingId: {
      id = R.id.date_picker;
      DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.layout_date;
      LinearLayout layoutDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutDate == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_display_date;
      TextView tvDisplayDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayDate == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      return new CustomDatePickerBinding((CardView) rootView, datePicker, layoutDate, tvCancel,
          tvDisplayDate, tvOk);
    }
    // getResourceName gives the id in package:type/entry form, so when only tv_ok is absent the
    // message ends in id/tv_ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
