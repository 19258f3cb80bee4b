/*
 * Connects the views of the activity_detail_recent layout to typed fields, so callers reach them
 * without their own findViewById calls. Either inflate overload inflates the layout and hands its
 * root to bind. bind can also be called directly on a root that is already inflated. It looks up
 * all 36 required children under that root in a fixed order and passes them to the private
 * constructor. The first absent child aborts with a NullPointerException naming its id, so a
 * binding either holds every view or is not created, and it keeps no state beyond these final
 * references.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrelin.colordialer.R;
import com.elrelin.commons.views.MyFontTextView;
import com.elrelin.commons.views.MyTextView;
import com.elrelin.dialer.views.MySmallNativeThemeView;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityDetailRecentBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which returns it as a FrameLayout; bind gets it by
   * casting the view it was given, so it is the same object the caller passed in.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final RelativeLayout containerDetailContact;

  @NonNull
  public final ImageView iconArrow;

  @NonNull
  public final AppCompatImageView iconBlock;

  @NonNull
  public final ImageView iconCall;

  @NonNull
  public final ImageView iconHistory;

  @NonNull
  public final AppCompatImageView iconLocation;

  @NonNull
  public final ImageView iconMessage;

  @NonNull
  public final AppCompatImageView iconPhoneNumber;

  @NonNull
  public final AppCompatImageView iconReport;

  @NonNull
  public final ImageView imgAvatarDetail;

  @NonNull
  public final AppCompatImageView imgBackground;

  @NonNull
  public final RelativeLayout layoutHistory;

  @NonNull
  public final RelativeLayout layoutLocationInfo;

  @NonNull
  public final RelativeLayout layoutMain;

  @NonNull
  public final ConstraintLayout layoutMessage;

  @NonNull
  public final RelativeLayout layoutPhoneInfo;

  @NonNull
  public final LinearLayout layoutReport;

  /**
   * Typed as plain View, so only View members are reachable without a cast; bind accepts any view
   * class carrying the location_bottom_view id, and the same holds for phoneBottomView.
   */
  @NonNull
  public final View locationBottomView;

  @NonNull
  public final View phoneBottomView;

  @NonNull
  public final RelativeLayout rlLocationInfo;

  @NonNull
  public final RelativeLayout rlPhoneInfo;

  @NonNull
  public final MySmallNativeThemeView smallNative;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MyTextView tvBlock;

  @NonNull
  public final MyTextView tvCall;

  @NonNull
  public final MyTextView tvHistory;

  @NonNull
  public final MyTextView tvInitial;

  @NonNull
  public final MyTextView tvLocation;

  @NonNull
  public final MyTextView tvMessage;

  @NonNull
  public final MyTextView tvNameContact;

  @NonNull
  public final MyTextView tvPhoneNumber;

  @NonNull
  public final MyTextView tvPhoneType;

  @NonNull
  public final MyFontTextView tvReport;

  @NonNull
  public final MyFontTextView tvSpamFlag;

  @NonNull
  public final CardView viewAvatar;

  /**
   * Private, so bind is the only way to build a binding. Many parameters share a type, such as the
   * seven RelativeLayout and nine MyTextView ones. Swapping two of these in bind's call would
   * still compile but would wire fields to the wrong views, so keep the argument order of both in
   * step.
   */
  private ActivityDetailRecentBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull RelativeLayout containerDetailContact,
      @NonNull ImageView iconArrow, @NonNull AppCompatImageView iconBlock, @NonNull ImageView iconCall,
      @NonNull ImageView iconHistory, @NonNull AppCompatImageView iconLocation, @NonNull ImageView iconMessage,
      @NonNull AppCompatImageView iconPhoneNumber, @NonNull AppCompatImageView iconReport,
      @NonNull ImageView imgAvatarDetail, @NonNull AppCompatImageView imgBackground,
      @NonNull RelativeLayout layoutHistory, @NonNull RelativeLayout layoutLocationInfo,
      @NonNull RelativeLayout layoutMain, @NonNull ConstraintLayout layoutMessage,
      @NonNull RelativeLayout layoutPhoneInfo, @NonNull LinearLayout layoutReport,
      @NonNull View locationBottomView, @NonNull View phoneBottomView, @NonNull RelativeLayout rlLocationInfo,
      @NonNull RelativeLayout rlPhoneInfo, @NonNull MySmallNativeThemeView smallNative, @NonNull Toolbar toolbar,
      @NonNull MyTextView tvBlock, @NonNull MyTextView tvCall, @NonNull MyTextView tvHistory,
      @NonNull MyTextView tvInitial, @NonNull MyTextView tvLocation, @NonNull MyTextView tvMessage,
      @NonNull MyTextView tvNameContact, @NonNull MyTextView tvPhoneNumber, @NonNull MyTextView tvPhoneType,
      @NonNull MyFontTextView tvReport, @NonNull MyFontTextView tvSpamFlag, @NonNull CardView viewAvatar) {
    // These assignments only store references, so the fields and the layout tree point at the same
    // view objects.
    this.rootView = rootView;
    this.appbar = appbar;
    this.containerDetailContact = containerDetailContact;
    this.iconArrow = iconArrow;
    this.iconBlock = iconBlock;
    this.iconCall = iconCall;
    this.iconHistory = iconHistory;
    this.iconLocation = iconLocation;
    this.iconMessage = iconMessage;
    this.iconPhoneNumber = iconPhoneNumber;
    this.iconReport = iconReport;
    this.imgAvatarDetail = imgAvatarDetail;
    this.imgBackground = imgBackground;
    this.layoutHistory = layoutHistory;
    this.layoutLocationInfo = layoutLocationInfo;
    this.layoutMain = layoutMain;
    this.layoutMessage = layoutMessage;
    this.layoutPhoneInfo = layoutPhoneInfo;
    this.layoutReport = layoutReport;
    this.locationBottomView = locationBottomView;
    this.phoneBottomView = phoneBottomView;
    this.rlLocationInfo = rlLocationInfo;
    this.rlPhoneInfo = rlPhoneInfo;
    this.smallNative = smallNative;
    this.toolbar = toolbar;
    this.tvBlock = tvBlock;
    this.tvCall = tvCall;
    this.tvHistory = tvHistory;
    this.tvInitial = tvInitial;
    this.tvLocation = tvLocation;
    this.tvMessage = tvMessage;
    this.tvNameContact = tvNameContact;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvPhoneType = tvPhoneType;
    this.tvReport = tvReport;
    this.tvSpamFlag = tvSpamFlag;
    this.viewAvatar = viewAvatar;
  }

  /**
   * Narrows the View return type of ViewBinding to FrameLayout, so callers can use FrameLayout
   * members of the root without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is inflated without layout params from a container and is not
   * attached; the caller places it, for example with setContentView.
   */
  @NonNull
  public static ActivityDetailRecentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with attach set it would return the
    // parent instead of the layout's own root, and bind needs that root. The parent is still
    // passed so the root gets layout params suited to it.
    View root = inflater.inflate(R.layout.activity_detail_recent, parent, false);
    // Attaching is done here by hand after inflation; attachToParent true with a null parent
    // throws NullPointerException at addView, so a parent is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry the ids below, whether it came from inflate or was
   * inflated elsewhere. Each lookup searches beneath rootView, not rootView itself. A root that is
   * not a ViewGroup has no children, so bind fails at the first lookup.
   */
  @NonNull
  public static ActivityDetailRecentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup skip the constructor call with a single break. id
    // is assigned before each lookup, so after the jump it still holds the id that returned null.
    missingId: {
      id = R.id.appbar;
      // findChildViewById returns null when no descendant has the id; its generic result is cast
      // to the local's declared type on assignment, so a view of the wrong class throws
      // ClassCastException here instead.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.container_detail_contact;
      RelativeLayout containerDetailContact = ViewBindings.findChildViewById(rootView, id);
      if (containerDetailContact == null) {
        break missingId;
      }

      id = R.id.icon_arrow;
      ImageView iconArrow = ViewBindings.findChildViewById(rootView, id);
      if (iconArrow == null) {
        break missingId;
      }

      id = R.id.icon_block;
      AppCompatImageView iconBlock = ViewBindings.findChildViewById(rootView, id);
      if (iconBlock == null) {
        break missingId;
      }

      id = R.id.icon_call;
      ImageView iconCall = ViewBindings.findChildViewById(rootView, id);
      if (iconCall == null) {
        break missingId;
      }

      id = R.id.icon_history;
      ImageView iconHistory = ViewBindings.findChildViewById(rootView, id);
      if (iconHistory == null) {
        break missingId;
      }

      id = R.id.icon_location;
      AppCompatImageView iconLocation = ViewBindings.findChildViewById(rootView, id);
      if (iconLocation == null) {
        break missingId;
      }

      id = R.id.icon_message;
      ImageView iconMessage = ViewBindings.findChildViewById(rootView, id);
      if (iconMessage == null) {
        break missingId;
      }

      id = R.id.icon_phone_number;
      AppCompatImageView iconPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (iconPhoneNumber == null) {
        break missingId;
      }

      id = R.id.icon_report;
      AppCompatImageView iconReport = ViewBindings.findChildViewById(rootView, id);
      if (iconReport == null) {
        break missingId;
      }

      id = R.id.img_avatar_detail;
      ImageView imgAvatarDetail = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatarDetail == null) {
        break missingId;
      }

      // This id is spelled imgBackground rather than in the snake_case of its neighbours, and the
      // lookup only matches if the layout uses the same spelling; smallNative below is the same.
      id = R.id.imgBackground;
      AppCompatImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.layout_history;
      RelativeLayout layoutHistory = ViewBindings.findChildViewById(rootView, id);
      if (layoutHistory == null) {
        break missingId;
      }

      id = R.id.layout_location_info;
      RelativeLayout layoutLocationInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocationInfo == null) {
        break missingId;
      }

      id = R.id.layout_main;
      RelativeLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.layout_message;
      ConstraintLayout layoutMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessage == null) {
        break missingId;
      }

      id = R.id.layout_phone_info;
      RelativeLayout layoutPhoneInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhoneInfo == null) {
        break missingId;
      }

      id = R.id.layout_report;
      LinearLayout layoutReport = ViewBindings.findChildViewById(rootView, id);
      if (layoutReport == null) {
        break missingId;
      }

      id = R.id.location_bottom_view;
      View locationBottomView = ViewBindings.findChildViewById(rootView, id);
      if (locationBottomView == null) {
        break missingId;
      }

      id = R.id.phone_bottom_view;
      View phoneBottomView = ViewBindings.findChildViewById(rootView, id);
      if (phoneBottomView == null) {
        break missingId;
      }

      id = R.id.rl_location_info;
      RelativeLayout rlLocationInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlLocationInfo == null) {
        break missingId;
      }

      id = R.id.rl_phone_info;
      RelativeLayout rlPhoneInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlPhoneInfo == null) {
        break missingId;
      }

      id = R.id.smallNative;
      MySmallNativeThemeView smallNative = ViewBindings.findChildViewById(rootView, id);
      if (smallNative == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_block;
      MyTextView tvBlock = ViewBindings.findChildViewById(rootView, id);
      if (tvBlock == null) {
        break missingId;
      }

      id = R.id.tv_call;
      MyTextView tvCall = ViewBindings.findChildViewById(rootView, id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tv_history;
      MyTextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tv_initial;
      MyTextView tvInitial = ViewBindings.findChildViewById(rootView, id);
      if (tvInitial == null) {
        break missingId;
      }

      id = R.id.tv_location;
      MyTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_message;
      MyTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_name_contact;
      MyTextView tvNameContact = ViewBindings.findChildViewById(rootView, id);
      if (tvNameContact == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      MyTextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_phone_type;
      MyTextView tvPhoneType = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneType == null) {
        break missingId;
      }

      id = R.id.tv_report;
      MyFontTextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tv_spam_flag;
      MyFontTextView tvSpamFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvSpamFlag == null) {
        break missingId;
      }

      id = R.id.view_avatar;
      CardView viewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (viewAvatar == null) {
        break missingId;
      }

      // Reached only when all 36 lookups found a view. The cast throws ClassCastException if the
      // root is not a FrameLayout, for example when bind is handed the root of another layout that
      // happens to contain these ids.
      return new ActivityDetailRecentBinding((FrameLayout) rootView, appbar, containerDetailContact,
          iconArrow, iconBlock, iconCall, iconHistory, iconLocation, iconMessage, iconPhoneNumber,
          iconReport, imgAvatarDetail, imgBackground, layoutHistory, layoutLocationInfo,
          layoutMain, layoutMessage, layoutPhoneInfo, layoutReport, locationBottomView,
          phoneBottomView, rlLocationInfo, rlPhoneInfo, smallNative, toolbar, tvBlock, tvCall,
          tvHistory, tvInitial, tvLocation, tvMessage, tvNameContact, tvPhoneNumber, tvPhoneType,
          tvReport, tvSpamFlag, viewAvatar);
    }
    // Reached only through a break. Example: if every view up to tv_history is found but
    // tv_initial is absent, id equals R.id.tv_initial, and getResourceName yields a name of the
    // form package:id/tv_initial, which ends the message below.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a caller catching only other exception types will not
    // intercept a layout that lacks one of these views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
