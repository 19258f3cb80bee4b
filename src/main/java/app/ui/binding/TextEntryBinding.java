/*
 * Binds the text_entry layout, a LinearLayout root with two input fields and two labels, to typed
 * fields. inflate creates the tree, optionally adds it to a parent, and returns what bind makes of
 * its root. bind succeeds only when all four children are found; otherwise it throws
 * NullPointerException naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.colordialer.R;
import com.elrelin.commons.views.MyEditText;
import com.elrelin.commons.views.MyTextView;

public final class TextEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyEditText firstInput;

  @NonNull
  public final MyTextView firstLabel;

  /**
   * Same object as the root: bind fills this field from the cast root, not from an ID lookup.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final MyEditText secondInput;

  @NonNull
  public final MyTextView secondLabel;

  private TextEntryBinding(@NonNull LinearLayout rootView, @NonNull MyEditText firstInput,
      @NonNull MyTextView firstLabel, @NonNull LinearLayout container,
      @NonNull MyEditText secondInput, @NonNull MyTextView secondLabel) {
    this.rootView = rootView;
    this.firstInput = firstInput;
    this.firstLabel = firstLabel;
    this.container = container;
    this.secondInput = secondInput;
    this.secondLabel = secondLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the root afterwards means the returned binding wraps the text_entry
    // root whether or not it was attached.
    View root = inflater.inflate(R.layout.text_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextEntryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run first input, first label, second input, second label. If both inputs are
      // absent, only R.id.text_entry_first_input is reported, because the block is left at the
      // first null.
      id = R.id.text_entry_first_input;
      MyEditText firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = R.id.text_entry_first_label;
      MyTextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the first two
      // lookups have already passed.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.text_entry_second_input;
      MyEditText secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = R.id.text_entry_second_label;
      MyTextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      return new TextEntryBinding((LinearLayout) rootView, firstInput, firstLabel, container,
          secondInput, secondLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
