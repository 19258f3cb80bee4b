/*
 * Gives typed access to the views of the dialog_confirm_delete_history layout, whose root is a
 * CardView. The inflate overloads create the layout and pass its root to bind. bind finds the five
 * required children by id in a fixed order and either builds the binding or throws
 * NullPointerException naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.elrelin.colordialer.R;

/**
 * Every field is final and set once by the private constructor, and only bind calls that
 * constructor, so a binding keeps the views it was built with.
 */
public final class DialogConfirmDeleteHistoryBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final CardView root;

  @androidx.annotation.NonNull
  public final RelativeLayout layoutConfirmDelete;

  @androidx.annotation.NonNull
  public final TextView title;

  @androidx.annotation.NonNull
  public final TextView cancelText;

  @androidx.annotation.NonNull
  public final TextView contentText;

  @androidx.annotation.NonNull
  public final TextView deleteText;

  private DialogConfirmDeleteHistoryBinding(@androidx.annotation.NonNull CardView root,
      @androidx.annotation.NonNull RelativeLayout layoutConfirmDelete, @androidx.annotation.NonNull TextView title,
      @androidx.annotation.NonNull TextView cancelText, @androidx.annotation.NonNull TextView contentText,
      @androidx.annotation.NonNull TextView deleteText) {
    this.root = root;
    this.layoutConfirmDelete = layoutConfirmDelete;
    this.title = title;
    this.cancelText = cancelText;
    this.contentText = contentText;
    this.deleteText = deleteText;
  }

  @Override
  @androidx.annotation.NonNull
  public CardView getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static DialogConfirmDeleteHistoryBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static DialogConfirmDeleteHistoryBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach; when attachToParent is true the root is added by
    // hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_confirm_delete_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static DialogConfirmDeleteHistoryBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error below.
    int id;
    // A failed lookup breaks out of this block to the throw, leaving id set to the id that was not
    // found.
    missingId: {
      id = R.id.layout_confirm_delete;
      RelativeLayout layoutConfirmDelete = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfirmDelete == null) {
        break missingId;
      }

      // This id is read from the com.karumi.dexter R class rather than the app's own R, so the
      // title view in the layout must carry the id defined there, or bind fails at this step.
      id = com.karumi.dexter.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a CardView, and it runs only after
      // all five lookups have succeeded.
      return new DialogConfirmDeleteHistoryBinding((CardView) rootView, layoutConfirmDelete, title,
          cancelText, contentText, deleteText);
    }
    // For example, if tv_content is missing, the message names that id and tv_delete is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
