/*
 * Wraps a layout whose root is a single TextView, exposing that view both as the root and as
 * label, with no child lookups.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elrelin.colordialer.R;

public final class ItemSpinnerTypeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView label;

  private ItemSpinnerTypeBinding(@NonNull TextView rootView, @NonNull TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpinnerTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpinnerTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_spinner_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpinnerTypeBinding bind(@NonNull View rootView) {
    // In Java a cast of null succeeds. Without this check, a null root would yield a binding whose
    // views are all null instead of failing here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // label and the root are the same TextView; a root of any other class throws
    // ClassCastException.
    TextView label = (TextView) rootView;

    return new ItemSpinnerTypeBinding((TextView) rootView, label);
  }
}
