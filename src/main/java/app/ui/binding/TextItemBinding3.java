/*
 * Binds the text_item3 layout: a RelativeLayout root holding one MyTextView found by
 * text_item_label. bind casts the root, looks up the label, and throws a NullPointerException with
 * that id's resource name if it is absent. The inflate overloads parse the layout and delegate to
 * bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.colordialer.R;

import com.elrelin.commons.views.MyTextView;

public final class TextItemBinding3 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same view as the private rootView, exposed publicly.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final MyTextView textView;

  private TextItemBinding3(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout relativeLayout, @NonNull MyTextView textView) {
    this.rootView = rootView;
    this.relativeLayout = relativeLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextItemBinding3 bind(@NonNull View rootView) {
    // The cast precedes the lookup, so a root that is not a RelativeLayout throws
    // ClassCastException rather than a missing-id error.
    RelativeLayout relativeLayout = (RelativeLayout) rootView;

    int id = R.id.text_item_label;
    MyTextView textView = ViewBindings.findChildViewById(rootView, id);
    if (textView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new TextItemBinding3((RelativeLayout) rootView, relativeLayout, textView);
  }

  @NonNull
  public static TextItemBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextItemBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attachment to addView while still letting parent determine the root's
    // layout params.
    View root = inflater.inflate(R.layout.text_item3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
