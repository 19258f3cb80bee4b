/*
 * Binds the dialog_change_font layout: three MyTextView children found by id, plus a container
 * field that is the ConstraintLayout root itself. inflate builds the tree and hands it to bind.
 * bind checks the three ids in order and throws NullPointerException naming the first one absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrelin.colordialer.R;
import com.elrelin.commons.views.MyTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogChangeFontBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final MyTextView tvApply;

  @androidx.annotation.NonNull
  public final MyTextView tvConfirmChangeFont;

  @androidx.annotation.NonNull
  public final MyTextView tvNo;

  /**
   * Same object as rootView and as the result of getRoot; it is never looked up by id, so it can
   * never be the view reported as missing.
   */
  @androidx.annotation.NonNull
  public final ConstraintLayout container;

  private DialogChangeFontBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull MyTextView tvApply,
      @androidx.annotation.NonNull MyTextView tvConfirmChangeFont,
      @androidx.annotation.NonNull MyTextView tvNo,
      @androidx.annotation.NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.tvApply = tvApply;
    this.tvConfirmChangeFont = tvConfirmChangeFont;
    this.tvNo = tvNo;
    this.container = container;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static DialogChangeFontBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static DialogChangeFontBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; adding the view is left to the branch
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_change_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static DialogChangeFontBinding bind(@androidx.annotation.NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup uses the resource entry tv_Apply exactly as written, with its capital A.
      id = R.id.tv_Apply;
      MyTextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tv_confirm_change_font;
      MyTextView tvConfirmChangeFont = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmChangeFont == null) {
        break missingId;
      }

      id = R.id.tvNo;
      MyTextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      // Taken from the root rather than found by id, so the layout needs no separate container id;
      // the cast fails with ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new DialogChangeFontBinding((ConstraintLayout) rootView, tvApply,
          tvConfirmChangeFont, tvNo, container);
    }
    // Only the three text-view lookups can break out, so the message always names tv_Apply,
    // tv_confirm_change_font or tvNo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
