/*
 * Binds one row of item_add_phone_number: a RelativeLayout root holding an edit field, a close
 * image, a spinner and an underline view. The inflate overloads create the row, attach it to a
 * parent only when asked, and pass it to bind. bind resolves the four ids in order and throws
 * NullPointerException naming the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatSpinner;

import com.elrelin.colordialer.R;
import com.elrelin.commons.views.MyEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAddPhoneNumberBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final MyEditText edtPhoneNumber;

  @androidx.annotation.NonNull
  public final ImageView imgClose;

  @androidx.annotation.NonNull
  public final AppCompatSpinner typePhone;

  /**
   * Typed as plain View, so whatever view class the layout uses for under_line_phone is accepted
   * without a cast failure.
   */
  @androidx.annotation.NonNull
  public final View underLinePhone;

  private ItemAddPhoneNumberBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull MyEditText edtPhoneNumber, @androidx.annotation.NonNull ImageView imgClose,
      @androidx.annotation.NonNull AppCompatSpinner typePhone,
      @androidx.annotation.NonNull View underLinePhone) {
    this.rootView = rootView;
    this.edtPhoneNumber = edtPhoneNumber;
    this.imgClose = imgClose;
    this.typePhone = typePhone;
    this.underLinePhone = underLinePhone;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemAddPhoneNumberBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemAddPhoneNumberBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the row layout params suited to parent without
    // adding it; adding happens only in the branch below.
    View root = inflater.inflate(R.layout.item_add_phone_number, parent, false);
    // addView on a null parent throws NullPointerException, so attachToParent true requires a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemAddPhoneNumberBinding bind(@androidx.annotation.NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.edt_phone_number;
      MyEditText edtPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtPhoneNumber == null) {
        break missingId;
      }

      // img_close is the same R.id constant that ItemAddSpecialDateBinding looks up, since both
      // use the one R class.
      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.type_phone;
      AppCompatSpinner typePhone = ViewBindings.findChildViewById(rootView, id);
      if (typePhone == null) {
        break missingId;
      }

      id = R.id.under_line_phone;
      View underLinePhone = ViewBindings.findChildViewById(rootView, id);
      if (underLinePhone == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed; the cast requires the inflated root to be a
      // RelativeLayout.
      return new ItemAddPhoneNumberBinding((RelativeLayout) rootView, edtPhoneNumber, imgClose,
          typePhone, underLinePhone);
    }
    // Example: if edt_phone_number is found but img_close is not, id still holds R.id.img_close
    // and the message shows that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
