/*
 * Binds the item_text_pair layout: a LinearLayout root with two MyTextView children reached by
 * text_pair_first and text_pair_second. bind casts the root, looks up the first child and then the
 * second, and throws a NullPointerException naming whichever id it finds missing first. The
 * inflate overloads parse the layout and return bind's result.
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

import com.elrelin.commons.views.MyTextView;

public final class ItemTextPairBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final MyTextView firstTextView;

  @NonNull
  public final MyTextView secondTextView;

  private ItemTextPairBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linearLayout,
      @NonNull MyTextView firstTextView, @NonNull MyTextView secondTextView) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextPairBinding bind(@NonNull View rootView) {
    // After this cast, linearLayout and rootView are the same object. A root that is not a
    // LinearLayout fails here before any lookup.
    LinearLayout linearLayout = (LinearLayout) rootView;

    int id;
    missingId: {
      // Lookup order decides the message: if both children are absent, only text_pair_first is
      // reported.
      id = R.id.text_pair_first;
      MyTextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.text_pair_second;
      MyTextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      return new ItemTextPairBinding((LinearLayout) rootView, linearLayout, firstTextView,
          secondTextView);
    }
    // getResourceName turns the failing int id into a readable package:id/entry name. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemTextPairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_text_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
