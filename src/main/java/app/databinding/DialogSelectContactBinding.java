/*
 * Binds the dialog_select_contact layout: a ConstraintLayout root holding a fast-scroll letter bar
 * with its thumb, a contact list and a cancel text. inflate loads the layout and passes the root
 * to bind, which looks up the four children by id and throws, naming the first absent one, if any
 * is missing. The container field is the root itself rather than a separate child, so root and
 * container always refer to the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrelin.colordialer.R;
import com.elrelin.commons.views.MyRecyclerView;
import com.reddit.indicatorfastscroll.FastScrollerThumbView;
import com.reddit.indicatorfastscroll.FastScrollerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogSelectContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FastScrollerView letterFastscroller;

  @NonNull
  public final FastScrollerThumbView letterFastscrollerThumb;

  /**
   * Same object as root; bind assigns it by casting the root view, with no id lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MyRecyclerView selectContactList;

  @NonNull
  public final TextView tvCancel;

  private DialogSelectContactBinding(@NonNull ConstraintLayout root,
      @NonNull FastScrollerView letterFastscroller, @NonNull FastScrollerThumbView letterFastscrollerThumb,
      @NonNull ConstraintLayout container, @NonNull MyRecyclerView selectContactList,
      @NonNull TextView tvCancel) {
    this.root = root;
    this.letterFastscroller = letterFastscroller;
    this.letterFastscrollerThumb = letterFastscrollerThumb;
    this.container = container;
    this.selectContactList = selectContactList;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogSelectContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attachment, if requested, happens through addView below.
    View root = inflater.inflate(R.layout.dialog_select_contact, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectContactBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A break skips construction and leaves id set to the failed lookup. For example, if
    // select_contact_list is absent, the exception names R.id.select_contact_list.
    missingId: {
      id = R.id.letter_fastscroller;
      FastScrollerView letterFastscroller = (FastScrollerView) ViewBindings.findChildViewById(rootView, id);
      if (letterFastscroller == null) {
        break missingId;
      }

      id = R.id.letter_fastscroller_thumb;
      FastScrollerThumbView letterFastscrollerThumb = (FastScrollerThumbView) ViewBindings.findChildViewById(rootView, id);
      if (letterFastscrollerThumb == null) {
        break missingId;
      }

      // This cast runs between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException before the list and cancel lookups are reached.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.select_contact_list;
      MyRecyclerView selectContactList = (MyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (selectContactList == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // rootView is passed again as root, so this argument and container are the same view.
      return new DialogSelectContactBinding((ConstraintLayout) rootView, letterFastscroller,
          letterFastscrollerThumb, container, selectContactList, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
