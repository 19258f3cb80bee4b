/*
 * Binds the phone number chooser dialog's layout, rooted at a CardView. inflate builds
 * dialog_list_phone_number and passes it to bind, which looks up the label, the row container, the
 * number list and the cancel and ok texts by id in that order. If all five are found it returns a
 * binding over them; otherwise it throws naming the first absent one. The constructor is private,
 * so bind is the only way in and every field is non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelin.colordialer.R;
import com.elrelin.commons.views.MyTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogListPhoneNumberBinding implements ViewBinding {
  @NonNull
  private final CardView root;

  @NonNull
  public final MyTextView labelChooseNumber;

  @NonNull
  public final RelativeLayout layoutChoosePhone;

  @NonNull
  public final RecyclerView phoneNumberList;

  @NonNull
  public final MyTextView cancelButton;

  @NonNull
  public final MyTextView okButton;

  private DialogListPhoneNumberBinding(@NonNull CardView root,
      @NonNull MyTextView labelChooseNumber, @NonNull RelativeLayout layoutChoosePhone,
      @NonNull RecyclerView phoneNumberList, @NonNull MyTextView cancelButton,
      @NonNull MyTextView okButton) {
    this.root = root;
    this.labelChooseNumber = labelChooseNumber;
    this.layoutChoosePhone = layoutChoosePhone;
    this.phoneNumberList = phoneNumberList;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static DialogListPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the inflater gets no parent to build layout params from, and
    // the returned root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_list_phone_number, parent, false);
    // When attachToParent is true the caller must pass a parent; addView on null throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListPhoneNumberBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported.
    int id;
    // Each break leaves id at the view just tried; e.g. a layout holding the label and row
    // container but no list stops at rc_phone_number and reports that name.
    missingId: {
      id = R.id.label_choose_number;
      MyTextView labelChooseNumber = (MyTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelChooseNumber == null) {
        break missingId;
      }

      id = R.id.layout_choose_phone;
      RelativeLayout layoutChoosePhone = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutChoosePhone == null) {
        break missingId;
      }

      id = R.id.rc_phone_number;
      RecyclerView phoneNumberList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberList == null) {
        break missingId;
      }

      id = R.id.tv_Cancel;
      MyTextView cancelButton = (MyTextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      MyTextView okButton = (MyTextView) ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // A root that is not a CardView fails this cast with ClassCastException, and only after all
      // five children have been found.
      return new DialogListPhoneNumberBinding((CardView) rootView, labelChooseNumber,
          layoutChoosePhone, phoneNumberList, cancelButton, okButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
