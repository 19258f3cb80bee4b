/*
 * Wraps the item_save_to layout, whose root is a single TextView. That view is exposed both as
 * root and as text, so both fields always refer to the same object. inflate loads the layout and
 * bind wraps it without any child lookups.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrelin.colordialer.R;

import androidx.viewbinding.ViewBinding;

public final class ItemSaveToBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  @NonNull
  public final TextView text;

  private ItemSaveToBinding(@NonNull TextView root, @NonNull TextView text) {
    this.root = root;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static ItemSaveToBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSaveToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; addView below attaches the root when requested, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.item_save_to, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSaveToBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check stops a binding with null fields from being built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup: the root view itself is the text view, and a root of another type fails with
    // ClassCastException.
    TextView text = (TextView) rootView;
    return new ItemSaveToBinding((TextView) rootView, text);
  }
}
