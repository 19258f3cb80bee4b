/*
 * Wraps the single_text2 layout, whose root is one MyTextView exposed both through getRoot and as
 * textView. bind null-checks and casts the root; the inflate overloads parse the layout and call
 * bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elrelin.colordialer.R;

import com.elrelin.commons.views.MyTextView;

public final class SingleTextBinding2 implements ViewBinding {
  @NonNull
  private final MyTextView rootView;

  @NonNull
  public final MyTextView textView;

  private SingleTextBinding2(@NonNull MyTextView rootView, @NonNull MyTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public MyTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleTextBinding2 bind(@NonNull View rootView) {
    // Casting null would succeed and build a binding around null, so the null case is rejected
    // here first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    MyTextView textView = (MyTextView) rootView;
    return new SingleTextBinding2((MyTextView) rootView, textView);
  }

  @NonNull
  public static SingleTextBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleTextBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent here, and attachment happens only through the addView below.
    View root = inflater.inflate(R.layout.single_text2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
