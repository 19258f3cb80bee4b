/*
 * Wraps the radio_item layout, whose root is a single MyCompatRadioButton, so radioButton and
 * getRoot return one and the same view. bind only checks for null and casts; the inflate overloads
 * parse the layout and pass the root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elrelin.colordialer.R;

import com.elrelin.commons.views.MyCompatRadioButton;

public final class RadioItemBinding implements ViewBinding {
  @NonNull
  private final MyCompatRadioButton rootView;

  @NonNull
  public final MyCompatRadioButton radioButton;

  private RadioItemBinding(@NonNull MyCompatRadioButton rootView,
      @NonNull MyCompatRadioButton radioButton) {
    this.rootView = rootView;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public MyCompatRadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other view type fails here with ClassCastException; there are no children to
    // look up.
    MyCompatRadioButton radioButton = (MyCompatRadioButton) rootView;
    return new RadioItemBinding((MyCompatRadioButton) rootView, radioButton);
  }

  @NonNull
  public static RadioItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // On the one-argument path parent is null, so no parent layout params are applied and
    // attachment is skipped.
    View root = inflater.inflate(R.layout.radio_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
