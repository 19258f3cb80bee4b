/*
 * Holds typed references to the views of the color_picker_dialog layout: a RelativeLayout root
 * containing a text view, an image, a holder LinearLayout, two LineColorPicker rows, and title and
 * subtitle texts. bind looks up each required child by id and throws a NullPointerException naming
 * the first one it cannot find. The inflate overloads parse the layout and delegate to bind, so
 * every returned instance has all its public fields set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.colordialer.R;

import com.elrelin.commons.views.LineColorPicker;
import com.elrelin.commons.views.MyTextView;

public final class ColorPickerDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MyTextView textView;

  /**
   * Same object as rootView: bind casts the root once and passes the result for both.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LineColorPicker firstColorPicker;

  @NonNull
  public final LineColorPicker secondColorPicker;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private ColorPickerDialogBinding(@NonNull RelativeLayout rootView, @NonNull MyTextView textView,
      @NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView,
      @NonNull LinearLayout linearLayout, @NonNull LineColorPicker firstColorPicker,
      @NonNull LineColorPicker secondColorPicker, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.textView = textView;
    this.relativeLayout = relativeLayout;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.firstColorPicker = firstColorPicker;
    this.secondColorPicker = secondColorPicker;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorPickerDialogBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup just failed; the message below turns that id into a resource name.
    int id;
    missingId: {
      id = R.id.color_picker_text;
      MyTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast runs only after the first lookup succeeds. A root that is not a RelativeLayout
      // but still contains color_picker_text throws ClassCastException here.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      id = R.id.color_picker_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.color_picker_holder;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.first_color_picker;
      LineColorPicker firstColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (firstColorPicker == null) {
        break missingId;
      }

      id = R.id.second_color_picker;
      LineColorPicker secondColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (secondColorPicker == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new ColorPickerDialogBinding((RelativeLayout) rootView, textView, relativeLayout,
          imageView, linearLayout, firstColorPicker, secondColorPicker, titleText, subtitleText);
    }
    // Example: if every lookup before color_picker_holder succeeds and that one returns null, id
    // is R.id.color_picker_holder. getResourceName then yields a name of the form
    // package:id/color_picker_holder for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ColorPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root gets layout params fitted to parent, and adds it to
    // parent only on request. bind then runs on the fresh tree, so a layout lacking any required
    // id fails at once.
    View root = inflater.inflate(R.layout.color_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
