/*
 * Binds one row of item_add_special_date: a RelativeLayout root holding a date text view, a close
 * image, a spinner and an underline view. inflate creates the row, optionally adds it to a parent,
 * and calls bind. bind resolves the four ids in a fixed order and throws NullPointerException
 * naming the first one it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.elrelin.colordialer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAddSpecialDateBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as TextView, so the lookup accepts any TextView subclass that the layout places under
   * edt_special_date.
   */
  @androidx.annotation.NonNull
  public final TextView edtSpecialDate;

  @androidx.annotation.NonNull
  public final ImageView imgClose;

  @androidx.annotation.NonNull
  public final AppCompatSpinner typeDate;

  @androidx.annotation.NonNull
  public final View underLineDate;

  private ItemAddSpecialDateBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull TextView edtSpecialDate, @androidx.annotation.NonNull ImageView imgClose,
      @androidx.annotation.NonNull AppCompatSpinner typeDate,
      @androidx.annotation.NonNull View underLineDate) {
    this.rootView = rootView;
    this.edtSpecialDate = edtSpecialDate;
    this.imgClose = imgClose;
    this.typeDate = typeDate;
    this.underLineDate = underLineDate;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemAddSpecialDateBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemAddSpecialDateBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the row is added to parent only in the branch below, which
    // throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.item_add_special_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemAddSpecialDateBinding bind(@androidx.annotation.NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.edt_special_date;
      TextView edtSpecialDate = ViewBindings.findChildViewById(rootView, id);
      if (edtSpecialDate == null) {
        break missingId;
      }

      // Uses the same R.id.img_close constant as the phone-number row, so the id names the close
      // image in both layouts.
      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.type_date;
      AppCompatSpinner typeDate = ViewBindings.findChildViewById(rootView, id);
      if (typeDate == null) {
        break missingId;
      }

      // Typed as plain View, so any view class placed under under_line_date is accepted.
      id = R.id.under_line_date;
      View underLineDate = ViewBindings.findChildViewById(rootView, id);
      if (underLineDate == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; it is reached only when all four
      // lookups returned non-null.
      return new ItemAddSpecialDateBinding((RelativeLayout) rootView, edtSpecialDate, imgClose,
          typeDate, underLineDate);
    }
    // If type_date is the first id missing, id still holds R.id.type_date at the break, and the
    // message shows that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
