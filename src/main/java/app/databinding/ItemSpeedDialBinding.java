/*
 * Wraps the item_speed_dial layout, whose root is a single MyTextView. That view is exposed both
 * as root and as text, so the two fields always hold the same object. inflate loads the layout,
 * and bind wraps the root without looking up any children.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrelin.colordialer.R;
import com.elrelin.commons.views.MyTextView;

import androidx.viewbinding.ViewBinding;

public final class ItemSpeedDialBinding implements ViewBinding {
  @NonNull
  private final MyTextView root;

  @NonNull
  public final MyTextView text;

  private ItemSpeedDialBinding(@NonNull MyTextView root, @NonNull MyTextView text) {
    this.root = root;
    this.text = text;
  }

  @Override
  @NonNull
  public MyTextView getRoot() {
    return root;
  }

  @NonNull
  public static ItemSpeedDialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpeedDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; addView below attaches the root when requested, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.item_speed_dial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpeedDialBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check makes a null root fail at once with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup: the root view itself is the text, and a root that is not a MyTextView fails
    // with ClassCastException.
    MyTextView text = (MyTextView) rootView;
    return new ItemSpeedDialBinding((MyTextView) rootView, text);
  }
}
