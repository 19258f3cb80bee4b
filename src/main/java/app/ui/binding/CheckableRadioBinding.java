/*
 * Wraps a layout whose root is itself a MyCompatRadioButton, so getRoot and radioButton both
 * return that one view. Instances come only from bind or from the inflate overloads, which parse
 * R.layout.checkable_radio and then call bind.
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

public final class CheckableRadioBinding implements ViewBinding {
  @NonNull
  private final MyCompatRadioButton rootView;

  @NonNull
  public final MyCompatRadioButton radioButton;

  private CheckableRadioBinding(@NonNull MyCompatRadioButton rootView,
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
  public static CheckableRadioBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would quietly produce a
    // binding holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    MyCompatRadioButton radioButton = (MyCompatRadioButton) rootView;
    return new CheckableRadioBinding((MyCompatRadioButton) rootView, radioButton);
  }

  @NonNull
  public static CheckableRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckableRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build fitting layout params and does not attach. Attachment
    // happens next, and attachToParent true with a null parent fails there with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.checkable_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
