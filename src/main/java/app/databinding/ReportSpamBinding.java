/*
 * Gives typed access to the activity_report_spam layout: a ConstraintLayout root with an
 * AppBarLayout and Toolbar, three AppCompatEditTexts and two AppCompatImageViews, three
 * RelativeLayouts, a RadioGroup with three RadioButtons, and three TextViews. Callers either
 * inflate the layout or pass an existing root to bind. bind resolves the seventeen children by id
 * in the alphabetical order of their fields. It builds the binding only when every one is found
 * and otherwise throws naming the first missing id. All fields are public and final, so a binding
 * stays tied to the views found when bind ran.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.colordialer.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ReportSpamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView buttonReport;

  @NonNull
  public final RelativeLayout containerDetailContact;

  @NonNull
  public final AppCompatEditText edtComment;

  @NonNull
  public final AppCompatEditText edtName;

  @NonNull
  public final AppCompatEditText edtPhoneNumber;

  @NonNull
  public final AppCompatImageView iconName;

  @NonNull
  public final AppCompatImageView iconPhoneNumber;

  @NonNull
  public final RelativeLayout layoutName;

  @NonNull
  public final RelativeLayout layoutPhoneNumber;

  @NonNull
  public final RadioButton rdbOther;

  @NonNull
  public final RadioButton rdbScam;

  @NonNull
  public final RadioButton rdbTelemarketing;

  @NonNull
  public final RadioGroup rgCallType;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCallType;

  @NonNull
  public final TextView tvMoreDetail;

  /**
   * Private, so instances come only from bind, which supplies all eighteen views after checking
   * each for null.
   */
  private ReportSpamBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull TextView buttonReport, @NonNull RelativeLayout containerDetailContact,
      @NonNull AppCompatEditText edtComment, @NonNull AppCompatEditText edtName,
      @NonNull AppCompatEditText edtPhoneNumber, @NonNull AppCompatImageView iconName,
      @NonNull AppCompatImageView iconPhoneNumber, @NonNull RelativeLayout layoutName,
      @NonNull RelativeLayout layoutPhoneNumber, @NonNull RadioButton rdbOther,
      @NonNull RadioButton rdbScam, @NonNull RadioButton rdbTelemarketing,
      @NonNull RadioGroup rgCallType, @NonNull Toolbar toolbar, @NonNull TextView tvCallType,
      @NonNull TextView tvMoreDetail) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.buttonReport = buttonReport;
    this.containerDetailContact = containerDetailContact;
    this.edtComment = edtComment;
    this.edtName = edtName;
    this.edtPhoneNumber = edtPhoneNumber;
    this.iconName = iconName;
    this.iconPhoneNumber = iconPhoneNumber;
    this.layoutName = layoutName;
    this.layoutPhoneNumber = layoutPhoneNumber;
    this.rdbOther = rdbOther;
    this.rdbScam = rdbScam;
    this.rdbTelemarketing = rdbTelemarketing;
    this.rgCallType = rgCallType;
    this.toolbar = toolbar;
    this.tvCallType = tvCallType;
    this.tvMoreDetail = tvMoreDetail;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout, the type the root was
   * cast to in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportSpamBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportSpamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root for that parent while
    // leaving attachment to the check below.
    View root = inflater.inflate(R.layout.activity_report_spam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportSpamBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name
    int id;
    // Lookups follow field order and stop at the first failure, so with both toolbar and
    // rg_call_type absent, the exception names rg_call_type, checked fourteenth, and toolbar,
    // fifteenth, is never reached.
    missingId: {
      id = R.id.appbar;
      // The generic findChildViewById result is cast to the declared type on assignment, so a view
      // found under this id with the wrong class throws ClassCastException rather than being
      // reported as missing.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.button_report;
      TextView buttonReport = ViewBindings.findChildViewById(rootView, id);
      if (buttonReport == null) {
        break missingId;
      }

      id = R.id.container_detail_contact;
      RelativeLayout containerDetailContact = ViewBindings.findChildViewById(rootView, id);
      if (containerDetailContact == null) {
        break missingId;
      }

      id = R.id.edt_comment;
      AppCompatEditText edtComment = ViewBindings.findChildViewById(rootView, id);
      if (edtComment == null) {
        break missingId;
      }

      id = R.id.edt_name;
      AppCompatEditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.edt_phone_number;
      AppCompatEditText edtPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtPhoneNumber == null) {
        break missingId;
      }

      id = R.id.icon_name;
      AppCompatImageView iconName = ViewBindings.findChildViewById(rootView, id);
      if (iconName == null) {
        break missingId;
      }

      id = R.id.icon_phone_number;
      AppCompatImageView iconPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (iconPhoneNumber == null) {
        break missingId;
      }

      id = R.id.layout_name;
      RelativeLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.layout_phone_number;
      RelativeLayout layoutPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhoneNumber == null) {
        break missingId;
      }

      // The three radio buttons are each looked up from rootView rather than through rgCallType,
      // so each is found by its own id regardless of the group around it.
      id = R.id.rdb_other;
      RadioButton rdbOther = ViewBindings.findChildViewById(rootView, id);
      if (rdbOther == null) {
        break missingId;
      }

      id = R.id.rdb_scam;
      RadioButton rdbScam = ViewBindings.findChildViewById(rootView, id);
      if (rdbScam == null) {
        break missingId;
      }

      id = R.id.rdb_telemarketing;
      RadioButton rdbTelemarketing = ViewBindings.findChildViewById(rootView, id);
      if (rdbTelemarketing == null) {
        break missingId;
      }

      id = R.id.rg_call_type;
      RadioGroup rgCallType = ViewBindings.findChildViewById(rootView, id);
      if (rgCallType == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_call_type;
      TextView tvCallType = ViewBindings.findChildViewById(rootView, id);
      if (tvCallType == null) {
        break missingId;
      }

      id = R.id.tv_more_detail;
      TextView tvMoreDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreDetail == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all seventeen lookups pass, so a root of
      // another type fails here with ClassCastException.
      return new ReportSpamBinding((ConstraintLayout) rootView, appbar, buttonReport,
          containerDetailContact, edtComment, edtName, edtPhoneNumber, iconName, iconPhoneNumber,
          layoutName, layoutPhoneNumber, rdbOther, rdbScam, rdbTelemarketing, rgCallType, toolbar,
          tvCallType, tvMoreDetail);
    }
    // id still holds the lookup that broke out of the block; getResourceName turns it into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
