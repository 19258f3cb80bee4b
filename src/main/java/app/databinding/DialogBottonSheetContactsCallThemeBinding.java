/*
 * Binds the bottom-sheet layout with a back image, a contact RecyclerView and a done text. Both
 * inflate methods end in bind, which looks the three views up in that order. bind returns the
 * binding only if all three are found, and otherwise throws, naming the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.colordialer.R;

public final class DialogBottonSheetContactsCallThemeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RecyclerView rcContact;

  @NonNull
  public final TextView tvDone;

  private DialogBottonSheetContactsCallThemeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgBack, @NonNull RecyclerView rcContact, @NonNull TextView tvDone) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.rcContact = rcContact;
    this.tvDone = tvDone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottonSheetContactsCallThemeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottonSheetContactsCallThemeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root, which bind needs;
    // attaching is then done separately, and only when requested.
    View root = inflater.inflate(R.layout.dialog_botton_sheet_contacts_call_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottonSheetContactsCallThemeBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Checks img_back, then rc_contact, then tv_done; a null at any step breaks out here, so later
    // views are not searched.
    missingId: {
      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.rc_contact;
      RecyclerView rcContact = ViewBindings.findChildViewById(rootView, id);
      if (rcContact == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      // The RelativeLayout cast is unchecked and runs only after all three lookups pass.
      return new DialogBottonSheetContactsCallThemeBinding((RelativeLayout) rootView, imgBack,
          rcContact, tvDone);
    }
    // id holds the id that failed, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
