/*
 * Binds the color picker dialog layout, whose LinearLayout root holds a ColorPickerView, a
 * BrightnessSlideBar and three text views. Both inflate overloads end in bind, which looks up five
 * children by id, throws naming the first absent one, and otherwise returns a binding whose fields
 * point into that view tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.colordialer.R;
import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.sliders.BrightnessSlideBar;

public final class DialogColorPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BrightnessSlideBar brightnessSlideBar;

  @NonNull
  public final ColorPickerView colorPickerView;

  /**
   * The same object as the root returned by getRoot, not a separate child view.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSelected;

  @NonNull
  public final TextView tvTitlePicker;

  private DialogColorPickerBinding(@NonNull LinearLayout rootView,
      @NonNull BrightnessSlideBar brightnessSlideBar, @NonNull ColorPickerView colorPickerView,
      @NonNull LinearLayout container, @NonNull TextView tvCancel, @NonNull TextView tvSelected,
      @NonNull TextView tvTitlePicker) {
    this.rootView = rootView;
    this.brightnessSlideBar = brightnessSlideBar;
    this.colorPickerView = colorPickerView;
    this.container = container;
    this.tvCancel = tvCancel;
    this.tvSelected = tvSelected;
    this.tvTitlePicker = tvTitlePicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches manually after inflating so that bind gets the dialog's own root; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_color_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogColorPickerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.brightnessSlideBar;
      BrightnessSlideBar brightnessSlideBar = ViewBindings.findChildViewById(rootView, id);
      if (brightnessSlideBar == null) {
        break missingId;
      }

      id = R.id.colorPickerView;
      ColorPickerView colorPickerView = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerView == null) {
        break missingId;
      }

      // container is taken from the root itself with no id lookup, so it can never trigger the
      // missing-view error; a root that is not a LinearLayout throws ClassCastException here,
      // before the text views are checked.
      LinearLayout container = (LinearLayout) rootView;

      // The ids tv_Cancel and tv_Selected use a capital letter, which must match the layout
      // exactly, unlike the field names.
      id = R.id.tv_Cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_Selected;
      TextView tvSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvSelected == null) {
        break missingId;
      }

      id = R.id.tv_title_picker;
      TextView tvTitlePicker = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePicker == null) {
        break missingId;
      }

      return new DialogColorPickerBinding((LinearLayout) rootView, brightnessSlideBar,
          colorPickerView, container, tvCancel, tvSelected, tvTitlePicker);
    }
    // id holds whichever lookup broke out, e.g. R.id.tv_title_picker when only that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
