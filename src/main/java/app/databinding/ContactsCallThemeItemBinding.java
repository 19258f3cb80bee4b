/*
 * Binds an inflated item_contacts_call_theme layout to typed fields, so callers reach its
 * checkbox, avatar card, avatar text and name text without repeated lookups. Both inflate
 * overloads build the view tree and pass it to bind. bind finds each required child by id and
 * either returns a fully populated binding or throws, naming the first id it could not find. The
 * root must be a RelativeLayout, and layoutAvatar is that same root object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.elrelin.colordialer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContactsCallThemeItemBinding implements ViewBinding {
  /**
   * Same object as layoutAvatar; bind passes the one cast root into both constructor slots, so
   * getRoot() and layoutAvatar always return one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbContacts;

  @NonNull
  public final CardView itemAvatar;

  @NonNull
  public final RelativeLayout layoutAvatar;

  @NonNull
  public final TextView nameContacts;

  @NonNull
  public final TextView tvAvatar;

  private ContactsCallThemeItemBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbContacts,
      @NonNull CardView itemAvatar, @NonNull RelativeLayout layoutAvatar,
      @NonNull TextView nameContacts, @NonNull TextView tvAvatar) {
    this.rootView = rootView;
    this.cbContacts = cbContacts;
    this.itemAvatar = itemAvatar;
    this.layoutAvatar = layoutAvatar;
    this.nameContacts = nameContacts;
    this.tvAvatar = tvAvatar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactsCallThemeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactsCallThemeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false postpones
    // attaching; when attachToParent is true, parent must be non-null or the addView call below
    // fails.
    View root = inflater.inflate(R.layout.item_contacts_call_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactsCallThemeItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup writes id before it searches, so a break leaves id at the failing view; for
    // example, with cb_contacts found but item_avatar absent, the thrown message ends in
    // id/item_avatar and the later ids are never searched.
    missingId: {
      id = R.id.cb_contacts;
      CheckBox cbContacts = ViewBindings.findChildViewById(rootView, id);
      if (cbContacts == null) {
        break missingId;
      }

      id = R.id.item_avatar;
      CardView itemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemAvatar == null) {
        break missingId;
      }

      // No lookup here, because the root itself serves as layoutAvatar; a root that is not a
      // RelativeLayout throws ClassCastException rather than the missing-view error.
      RelativeLayout layoutAvatar = (RelativeLayout) rootView;

      id = R.id.name_contacts;
      TextView nameContacts = ViewBindings.findChildViewById(rootView, id);
      if (nameContacts == null) {
        break missingId;
      }

      id = R.id.tv_avatar;
      TextView tvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatar == null) {
        break missingId;
      }

      return new ContactsCallThemeItemBinding((RelativeLayout) rootView, cbContacts, itemAvatar,
          layoutAvatar, nameContacts, tvAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
