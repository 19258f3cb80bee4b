/*
 * Binds the dialog_select_sim layout, whose LinearLayout root is also exposed as content, together
 * with a label, a radio group, a remember checkbox and a cancel text. inflate loads the layout and
 * hands the root to bind. bind looks up the four children by id, in order, and throws
 * NullPointerException naming the first one it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrelin.colordialer.R;
import com.elrelin.commons.views.MyAppCompatCheckbox;
import com.elrelin.commons.views.MyTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogSelectSimBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Same object as root; bind takes it by casting the root view, without an id lookup.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final MyTextView selectSimLabel;

  @NonNull
  public final RadioGroup selectSimRadioGroup;

  @NonNull
  public final MyAppCompatCheckbox selectSimRemember;

  @NonNull
  public final TextView tvCancel;

  private DialogSelectSimBinding(@NonNull LinearLayout root, @NonNull LinearLayout content,
      @NonNull MyTextView selectSimLabel, @NonNull RadioGroup selectSimRadioGroup,
      @NonNull MyAppCompatCheckbox selectSimRemember, @NonNull TextView tvCancel) {
    this.root = root;
    this.content = content;
    this.selectSimLabel = selectSimLabel;
    this.selectSimRadioGroup = selectSimRadioGroup;
    this.selectSimRemember = selectSimRemember;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogSelectSimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectSimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; addView below performs any attachment, so the inflated
    // root is what reaches bind.
    View root = inflater.inflate(R.layout.dialog_select_sim, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectSimBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // The block starts by casting the root before any id is assigned, so a root of the wrong type
    // throws ClassCastException first. Every break follows an assignment to id, so id is always
    // set when the message is built.
    missingId: {
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.select_sim_label;
      MyTextView selectSimLabel = (MyTextView) ViewBindings.findChildViewById(rootView, id);
      if (selectSimLabel == null) {
        break missingId;
      }

      id = R.id.select_sim_radio_group;
      RadioGroup selectSimRadioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (selectSimRadioGroup == null) {
        break missingId;
      }

      id = R.id.select_sim_remember;
      MyAppCompatCheckbox selectSimRemember = (MyAppCompatCheckbox) ViewBindings.findChildViewById(rootView, id);
      if (selectSimRemember == null) {
        break missingId;
      }

      // R.id.tvCancel also appears in the contact dialog; the lookup only searches under this
      // rootView, so the two layouts do not interfere.
      id = R.id.tvCancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // rootView is passed again as root, so root and content refer to the same view.
      return new DialogSelectSimBinding((LinearLayout) rootView, content, selectSimLabel,
          selectSimRadioGroup, selectSimRemember, tvCancel);
    }
    // For example, if the checkbox is absent, id is R.id.select_sim_remember and the message names
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
