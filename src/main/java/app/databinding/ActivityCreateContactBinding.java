/*
 * Holds typed references to the child views of the create-contact screen layout, so screen code
 * can reach each field, icon, list and container without looking each one up again. Callers obtain
 * an instance from either inflate overload, which inflates R.layout.activity_create_contact and
 * passes the new root to bind, or they call bind directly on a view tree inflated elsewhere. bind
 * checks every required id in a fixed order and builds the object only when all of them resolve.
 * Once built, the object is immutable and only holds references, so its lifetime is tied to the
 * view tree it was bound against.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.colordialer.R;
import com.elrelin.commons.views.MyEditText;
import com.elrelin.commons.views.MyTextView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Implements ViewBinding so generic code can reach the layout root through getRoot; instances come
 * only from bind, because the constructor is private.
 */
public final class ActivityCreateContactBinding implements ViewBinding {

  /**
   * The top-level view of the layout, returned by getRoot; bind requires it to be a FrameLayout
   * and casts it.
   */
  @NonNull private final FrameLayout rootView;

  /**
   * Bound from R.id.appbar; the field name and the resource name differ only in letter case.
   */
  @NonNull public final AppBarLayout appBar;

  /**
   * The MyEditText fields are the text inputs found by their edt_ ids; bind fails if any one of
   * them is absent.
   */
  @NonNull public final MyEditText edtCompany;

  @NonNull public final MyEditText edtFirstName;

  @NonNull public final MyEditText edtInputName;

  @NonNull public final MyEditText edtJobTitle;

  @NonNull public final MyEditText edtLastName;

  @NonNull public final MyEditText edtMiddleName;

  @NonNull public final MyEditText edtNote;

  @NonNull public final MyEditText edtSuffixName;

  /**
   * The icon fields are plain ImageView references, so any ImageView subclass with the matching id
   * is accepted.
   */
  @NonNull public final ImageView iconAddAvatar;

  @NonNull public final ImageView iconAddress;

  @NonNull public final ImageView iconDropdown;

  @NonNull public final ImageView iconDropdownCompany;

  @NonNull public final ImageView iconEmail;

  @NonNull public final ImageView iconLocation;

  @NonNull public final ImageView iconName;

  @NonNull public final ImageView iconNote;

  @NonNull public final ImageView iconPhone;

  @NonNull public final ImageView iconShowMoreFields;

  @NonNull public final ImageView iconSocial;

  @NonNull public final ImageView iconSpecialDate;

  @NonNull public final ImageView iconWebsite;

  @NonNull public final ImageView imgAvatar;

  /**
   * Declared as AppCompatImageView rather than ImageView, so the view bound to R.id.imgBackground
   * must be that type or a subclass, otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull public final AppCompatImageView imgBackground;

  /**
   * The RelativeLayout fields are containers looked up by their layout_ ids; callers can use them,
   * for example, to show or hide a whole section at once.
   */
  @NonNull public final RelativeLayout layoutAddress;

  @NonNull public final RelativeLayout layoutAvatar;

  @NonNull public final RelativeLayout layoutCompany;

  @NonNull public final RelativeLayout layoutCreateContact;

  @NonNull public final RelativeLayout layoutEmail;

  @NonNull public final RelativeLayout layoutMain;

  @NonNull public final RelativeLayout layoutMore;

  @NonNull public final RelativeLayout layoutName;

  @NonNull public final RelativeLayout layoutNote;

  @NonNull public final RelativeLayout layoutPhoneNumber;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it is the same object as
   * rootView and getRoot.
   */
  @NonNull public final FrameLayout rootFrame;

  /**
   * The only ConstraintLayout among the bound containers, found under R.id.layout_save_to.
   */
  @NonNull public final ConstraintLayout layoutSaveTo;

  @NonNull public final RelativeLayout layoutShowMoreFields;

  @NonNull public final RelativeLayout layoutSocial;

  @NonNull public final RelativeLayout layoutSpecialDate;

  /**
   * Bound from R.id.layout_spinner_email, not from an id matching the field name, so renaming the
   * layout id requires changing the lookup in bind rather than this field.
   */
  @NonNull public final CardView cardSpinnerEmail;

  @NonNull public final RelativeLayout layoutWebsite;

  /**
   * The rc fields are the RecyclerViews for the repeating entries; this class only stores them and
   * sets no adapter or layout manager.
   */
  @NonNull public final RecyclerView rcAddress;

  @NonNull public final RecyclerView rcEmail;

  @NonNull public final RecyclerView rcPhone;

  @NonNull public final RecyclerView rcSocial;

  @NonNull public final RecyclerView rcSpecialDate;

  @NonNull public final RecyclerView rcWebsite;

  /**
   * The Spinner found under R.id.spinner_email; the card that holds it is bound separately as
   * cardSpinnerEmail.
   */
  @NonNull public final Spinner spinnerEmail;

  @NonNull public final Toolbar toolbar;

  @NonNull public final TextView tvSave;

  /**
   * Typed as MyTextView while tvSave and tvShowMore are plain TextView, so the view with id
   * tv_save_to must be a MyTextView.
   */
  @NonNull public final MyTextView tvSaveTo;

  @NonNull public final TextView tvShowMore;

  @NonNull public final CardView viewAddAvatar;

  /**
   * Takes the root plus one argument per field, in the same order as the fields are declared, and
   * bind passes them in that order; swapping two arguments of the same type would compile but bind
   * the wrong views.
   */
  private ActivityCreateContactBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MyEditText edtCompany,
      @NonNull MyEditText edtFirstName, @NonNull MyEditText edtInputName,
      @NonNull MyEditText edtJobTitle, @NonNull MyEditText edtLastName,
      @NonNull MyEditText edtMiddleName, @NonNull MyEditText edtNote,
      @NonNull MyEditText edtSuffixName, @NonNull ImageView iconAddAvatar,
      @NonNull ImageView iconAddress, @NonNull ImageView iconDropdown,
      @NonNull ImageView iconDropdownCompany, @NonNull ImageView iconEmail,
      @NonNull ImageView iconLocation, @NonNull ImageView iconName, @NonNull ImageView iconNote,
      @NonNull ImageView iconPhone, @NonNull ImageView iconShowMoreFields,
      @NonNull ImageView iconSocial, @NonNull ImageView iconSpecialDate,
      @NonNull ImageView iconWebsite, @NonNull ImageView imgAvatar,
      @NonNull AppCompatImageView imgBackground, @NonNull RelativeLayout layoutAddress,
      @NonNull RelativeLayout layoutAvatar, @NonNull RelativeLayout layoutCompany,
      @NonNull RelativeLayout layoutCreateContact, @NonNull RelativeLayout layoutEmail,
      @NonNull RelativeLayout layoutMain, @NonNull RelativeLayout layoutMore,
      @NonNull RelativeLayout layoutName, @NonNull RelativeLayout layoutNote,
      @NonNull RelativeLayout layoutPhoneNumber, @NonNull FrameLayout rootFrame,
      @NonNull ConstraintLayout layoutSaveTo, @NonNull RelativeLayout layoutShowMoreFields,
      @NonNull RelativeLayout layoutSocial, @NonNull RelativeLayout layoutSpecialDate,
      @NonNull CardView cardSpinnerEmail, @NonNull RelativeLayout layoutWebsite,
      @NonNull RecyclerView rcAddress, @NonNull RecyclerView rcEmail,
      @NonNull RecyclerView rcPhone, @NonNull RecyclerView rcSocial,
      @NonNull RecyclerView rcSpecialDate, @NonNull RecyclerView rcWebsite,
      @NonNull Spinner spinnerEmail, @NonNull Toolbar toolbar, @NonNull TextView tvSave,
      @NonNull MyTextView tvSaveTo, @NonNull TextView tvShowMore, @NonNull CardView viewAddAvatar) {
    // Every assignment copies a reference only; nothing here checks for null, because bind has
    // already rejected missing views.
    this.rootView = rootView;
    this.appBar = appBar;
    this.edtCompany = edtCompany;
    this.edtFirstName = edtFirstName;
    this.edtInputName = edtInputName;
    this.edtJobTitle = edtJobTitle;
    this.edtLastName = edtLastName;
    this.edtMiddleName = edtMiddleName;
    this.edtNote = edtNote;
    this.edtSuffixName = edtSuffixName;
    this.iconAddAvatar = iconAddAvatar;
    this.iconAddress = iconAddress;
    this.iconDropdown = iconDropdown;
    this.iconDropdownCompany = iconDropdownCompany;
    this.iconEmail = iconEmail;
    this.iconLocation = iconLocation;
    this.iconName = iconName;
    this.iconNote = iconNote;
    this.iconPhone = iconPhone;
    this.iconShowMoreFields = iconShowMoreFields;
    this.iconSocial = iconSocial;
    this.iconSpecialDate = iconSpecialDate;
    this.iconWebsite = iconWebsite;
    this.imgAvatar = imgAvatar;
    this.imgBackground = imgBackground;
    this.layoutAddress = layoutAddress;
    this.layoutAvatar = layoutAvatar;
    this.layoutCompany = layoutCompany;
    this.layoutCreateContact = layoutCreateContact;
    this.layoutEmail = layoutEmail;
    this.layoutMain = layoutMain;
    this.layoutMore = layoutMore;
    this.layoutName = layoutName;
    this.layoutNote = layoutNote;
    this.layoutPhoneNumber = layoutPhoneNumber;
    // Receives the same object as rootView, so both fields point at the layout root.
    this.rootFrame = rootFrame;
    this.layoutSaveTo = layoutSaveTo;
    this.layoutShowMoreFields = layoutShowMoreFields;
    this.layoutSocial = layoutSocial;
    this.layoutSpecialDate = layoutSpecialDate;
    this.cardSpinnerEmail = cardSpinnerEmail;
    this.layoutWebsite = layoutWebsite;
    this.rcAddress = rcAddress;
    this.rcEmail = rcEmail;
    this.rcPhone = rcPhone;
    this.rcSocial = rcSocial;
    this.rcSpecialDate = rcSpecialDate;
    this.rcWebsite = rcWebsite;
    this.spinnerEmail = spinnerEmail;
    this.toolbar = toolbar;
    this.tvSave = tvSave;
    this.tvSaveTo = tvSaveTo;
    this.tvShowMore = tvShowMore;
    this.viewAddAvatar = viewAddAvatar;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, so callers can use it without a cast, for
   * example to pass it to setContentView.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching; the new root then has no layout params from a
   * parent, which suits an activity that sets it as content.
   */
  @NonNull
  public static ActivityCreateContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one step; when attachToParent is true, parent must be
   * non-null, because addView is called on it.
   */
  @NonNull
  public static ActivityCreateContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, because with true the inflater returns the
    // parent instead of the inflated root, and bind needs the root; a non-null parent still
    // supplies the layout params.
    View root = inflater.inflate(R.layout.activity_create_contact, parent, false);
    // Attaches by hand after inflation, which gives the same result as letting the inflater attach
    // it but keeps root pointing at the layout's own top view.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view throws only after the root is already added
    // to parent.
    return bind(root);
  }

  /**
   * Resolves every required child of rootView and returns a binding, or throws
   * NullPointerException naming the first id that is not found; views with these ids placed
   * elsewhere in the window are not considered.
   */
  @NonNull
  public static ActivityCreateContactBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block with its id for the error below.
    int id;
    // The labelled block acts as a single exit for failures: each lookup writes its resource id to
    // id before searching, so a break leaves id holding exactly the view that was missing.
    missingId: {
      // Lookups run in a fixed sequence, so when several views are missing, only the first in this
      // sequence is reported; for example, if edt_note and toolbar are both absent, the error
      // names edt_note.
      id = R.id.appbar;
      // findChildViewById is generic in its return type, so the cast to the declared type happens
      // on assignment; a view that has the right id but the wrong class fails with
      // ClassCastException instead of the missing-view error.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      // A null result means no descendant carries this id, which sends control past the block to
      // build the error message.
      if (appBar == null) {
        break missingId;
      }

      id = R.id.edt_company;
      MyEditText edtCompany = ViewBindings.findChildViewById(rootView, id);
      if (edtCompany == null) {
        break missingId;
      }

      id = R.id.edt_first_name;
      MyEditText edtFirstName = ViewBindings.findChildViewById(rootView, id);
      if (edtFirstName == null) {
        break missingId;
      }

      id = R.id.edt_input_name;
      MyEditText edtInputName = ViewBindings.findChildViewById(rootView, id);
      if (edtInputName == null) {
        break missingId;
      }

      id = R.id.edt_job_title;
      MyEditText edtJobTitle = ViewBindings.findChildViewById(rootView, id);
      if (edtJobTitle == null) {
        break missingId;
      }

      id = R.id.edt_last_name;
      MyEditText edtLastName = ViewBindings.findChildViewById(rootView, id);
      if (edtLastName == null) {
        break missingId;
      }

      id = R.id.edt_middle_name;
      MyEditText edtMiddleName = ViewBindings.findChildViewById(rootView, id);
      if (edtMiddleName == null) {
        break missingId;
      }

      id = R.id.edt_note;
      MyEditText edtNote = ViewBindings.findChildViewById(rootView, id);
      if (edtNote == null) {
        break missingId;
      }

      id = R.id.edt_suffix_name;
      MyEditText edtSuffixName = ViewBindings.findChildViewById(rootView, id);
      if (edtSuffixName == null) {
        break missingId;
      }

      id = R.id.icon_add_avatar;
      ImageView iconAddAvatar = ViewBindings.findChildViewById(rootView, id);
      if (iconAddAvatar == null) {
        break missingId;
      }

      id = R.id.icon_address;
      ImageView iconAddress = ViewBindings.findChildViewById(rootView, id);
      if (iconAddress == null) {
        break missingId;
      }

      id = R.id.icon_dropdown;
      ImageView iconDropdown = ViewBindings.findChildViewById(rootView, id);
      if (iconDropdown == null) {
        break missingId;
      }

      id = R.id.icon_dropdown_company;
      ImageView iconDropdownCompany = ViewBindings.findChildViewById(rootView, id);
      if (iconDropdownCompany == null) {
        break missingId;
      }

      id = R.id.icon_email;
      ImageView iconEmail = ViewBindings.findChildViewById(rootView, id);
      if (iconEmail == null) {
        break missingId;
      }

      id = R.id.icon_location;
      ImageView iconLocation = ViewBindings.findChildViewById(rootView, id);
      if (iconLocation == null) {
        break missingId;
      }

      id = R.id.icon_name;
      ImageView iconName = ViewBindings.findChildViewById(rootView, id);
      if (iconName == null) {
        break missingId;
      }

      id = R.id.icon_note;
      ImageView iconNote = ViewBindings.findChildViewById(rootView, id);
      if (iconNote == null) {
        break missingId;
      }

      id = R.id.icon_phone;
      ImageView iconPhone = ViewBindings.findChildViewById(rootView, id);
      if (iconPhone == null) {
        break missingId;
      }

      id = R.id.icon_show_more_fields;
      ImageView iconShowMoreFields = ViewBindings.findChildViewById(rootView, id);
      if (iconShowMoreFields == null) {
        break missingId;
      }

      id = R.id.icon_social;
      ImageView iconSocial = ViewBindings.findChildViewById(rootView, id);
      if (iconSocial == null) {
        break missingId;
      }

      id = R.id.icon_special_date;
      ImageView iconSpecialDate = ViewBindings.findChildViewById(rootView, id);
      if (iconSpecialDate == null) {
        break missingId;
      }

      id = R.id.icon_website;
      ImageView iconWebsite = ViewBindings.findChildViewById(rootView, id);
      if (iconWebsite == null) {
        break missingId;
      }

      id = R.id.img_avatar;
      ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      // Uses a camel-case resource name, unlike the underscore style of the other ids, so it must
      // be written exactly this way in the layout.
      id = R.id.imgBackground;
      AppCompatImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.layout_address;
      RelativeLayout layoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddress == null) {
        break missingId;
      }

      id = R.id.layout_avatar;
      RelativeLayout layoutAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvatar == null) {
        break missingId;
      }

      id = R.id.layout_company;
      RelativeLayout layoutCompany = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompany == null) {
        break missingId;
      }

      id = R.id.layout_create_contact;
      RelativeLayout layoutCreateContact = ViewBindings.findChildViewById(rootView, id);
      if (layoutCreateContact == null) {
        break missingId;
      }

      id = R.id.layout_email;
      RelativeLayout layoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmail == null) {
        break missingId;
      }

      id = R.id.layout_main;
      RelativeLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.layout_more;
      RelativeLayout layoutMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutMore == null) {
        break missingId;
      }

      id = R.id.layout_name;
      RelativeLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.layout_note;
      RelativeLayout layoutNote = ViewBindings.findChildViewById(rootView, id);
      if (layoutNote == null) {
        break missingId;
      }

      id = R.id.layout_phone_number;
      RelativeLayout layoutPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhoneNumber == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches only the
      // children of rootView and would never match rootView itself; if the root is not a
      // FrameLayout, this throws ClassCastException before the later lookups run.
      FrameLayout rootFrame = (FrameLayout) rootView;

      // Lookups resume after the root cast; any reordering changes which missing id is reported
      // first, but not which layouts are accepted.
      id = R.id.layout_save_to;
      ConstraintLayout layoutSaveTo = ViewBindings.findChildViewById(rootView, id);
      if (layoutSaveTo == null) {
        break missingId;
      }

      id = R.id.layout_show_more_fields;
      RelativeLayout layoutShowMoreFields = ViewBindings.findChildViewById(rootView, id);
      if (layoutShowMoreFields == null) {
        break missingId;
      }

      id = R.id.layout_social;
      RelativeLayout layoutSocial = ViewBindings.findChildViewById(rootView, id);
      if (layoutSocial == null) {
        break missingId;
      }

      id = R.id.layout_special_date;
      RelativeLayout layoutSpecialDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpecialDate == null) {
        break missingId;
      }

      // The id here is layout_spinner_email while the local and field are named cardSpinnerEmail,
      // so the error message for this view shows the layout id, not the field name.
      id = R.id.layout_spinner_email;
      CardView cardSpinnerEmail = ViewBindings.findChildViewById(rootView, id);
      if (cardSpinnerEmail == null) {
        break missingId;
      }

      id = R.id.layout_website;
      RelativeLayout layoutWebsite = ViewBindings.findChildViewById(rootView, id);
      if (layoutWebsite == null) {
        break missingId;
      }

      id = R.id.rc_address;
      RecyclerView rcAddress = ViewBindings.findChildViewById(rootView, id);
      if (rcAddress == null) {
        break missingId;
      }

      id = R.id.rc_email;
      RecyclerView rcEmail = ViewBindings.findChildViewById(rootView, id);
      if (rcEmail == null) {
        break missingId;
      }

      id = R.id.rc_phone;
      RecyclerView rcPhone = ViewBindings.findChildViewById(rootView, id);
      if (rcPhone == null) {
        break missingId;
      }

      id = R.id.rc_social;
      RecyclerView rcSocial = ViewBindings.findChildViewById(rootView, id);
      if (rcSocial == null) {
        break missingId;
      }

      id = R.id.rc_special_date;
      RecyclerView rcSpecialDate = ViewBindings.findChildViewById(rootView, id);
      if (rcSpecialDate == null) {
        break missingId;
      }

      id = R.id.rc_website;
      RecyclerView rcWebsite = ViewBindings.findChildViewById(rootView, id);
      if (rcWebsite == null) {
        break missingId;
      }

      id = R.id.spinner_email;
      Spinner spinnerEmail = ViewBindings.findChildViewById(rootView, id);
      if (spinnerEmail == null) {
        break missingId;
      }

      // Binds the androidx.appcompat Toolbar, so a platform android.widget.Toolbar with this id
      // would fail the cast on assignment.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_save_to;
      MyTextView tvSaveTo = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveTo == null) {
        break missingId;
      }

      id = R.id.tv_show_more;
      TextView tvShowMore = ViewBindings.findChildViewById(rootView, id);
      if (tvShowMore == null) {
        break missingId;
      }

      // This is the last required view; reaching the return below means every lookup in the block
      // found a view.
      id = R.id.view_add_avatar;
      CardView viewAddAvatar = ViewBindings.findChildViewById(rootView, id);
      if (viewAddAvatar == null) {
        break missingId;
      }

      // Casts rootView again for the constructor's root argument; it is the same object already
      // held in rootFrame, so both fields end up equal.
      return new ActivityCreateContactBinding((FrameLayout) rootView, appBar, edtCompany,
          edtFirstName, edtInputName, edtJobTitle, edtLastName, edtMiddleName, edtNote,
          edtSuffixName, iconAddAvatar, iconAddress, iconDropdown, iconDropdownCompany, iconEmail,
          iconLocation, iconName, iconNote, iconPhone, iconShowMoreFields, iconSocial,
          iconSpecialDate, iconWebsite, imgAvatar, imgBackground, layoutAddress, layoutAvatar,
          layoutCompany, layoutCreateContact, layoutEmail, layoutMain, layoutMore, layoutName,
          layoutNote, layoutPhoneNumber, rootFrame, layoutSaveTo, layoutShowMoreFields, layoutSocial,
          layoutSpecialDate, cardSpinnerEmail, layoutWebsite, rcAddress, rcEmail, rcPhone, rcSocial,
          rcSpecialDate, rcWebsite, spinnerEmail, toolbar, tvSave, tvSaveTo, tvShowMore,
          viewAddAvatar);
    }
    // Reached only through a break, so id is never left unset here; getResourceName turns the
    // numeric id into its full resource name for a readable message, such as one ending in
    // id/toolbar when the toolbar is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as NullPointerException, so callers that want to recover must
    // catch that type; there is no partially built binding to fall back on.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
