/*
 * Holds typed references to the views of the contact detail layout so callers can reach them
 * without repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads, which both end in bind, or passes a root that was inflated elsewhere straight to
 * bind. bind looks up each of the 27 required child ids, throws if one is absent, and otherwise
 * builds a new immutable instance through the private constructor. getRoot then returns the
 * FrameLayout root, and every public final field points into that same view tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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
import com.elrelin.commons.views.MyFontTextView;
import com.elrelin.commons.views.MyTextView;
import com.elrelin.dialer.views.MySmallNativeThemeView;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityDetailContactBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; bind casts the given root to FrameLayout, so a
   * layout whose root is another class fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found under the id appbar; field names here do not always match their ids, so check bind
   * before renaming a view in the layout.
   */
  @NonNull
  public final AppBarLayout appBar;

  /**
   * Bound from the id clBottom, not from an id named after the field.
   */
  @NonNull
  public final ConstraintLayout bottomLayout;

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
  public final ImageView iconMessage;

  @NonNull
  public final ImageView imgAvatarDetail;

  @NonNull
  public final AppCompatImageView imgBackground;

  @NonNull
  public final ImageView imgFab;

  @NonNull
  public final ImageView imgFabBg;

  @NonNull
  public final RelativeLayout layoutHistory;

  @NonNull
  public final RelativeLayout layoutMain;

  @NonNull
  public final ConstraintLayout layoutMessage;

  @NonNull
  public final RecyclerView rcInfoContact;

  /**
   * If the view with id smallNative is not a MySmallNativeThemeView, the assignment in bind fails
   * with ClassCastException rather than the missing-view exception.
   */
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
  public final MyTextView tvMessage;

  @NonNull
  public final MyTextView tvNameContact;

  @NonNull
  public final MyTextView tvPhoneNumber;

  /**
   * Typed MyFontTextView, unlike the other text fields, which are MyTextView; changing the class
   * used for this id in the layout needs this field type changed to match.
   */
  @NonNull
  public final MyFontTextView tvSpamFlag;

  @NonNull
  public final CardView viewAvatar;

  /**
   * Private, so bind is the only way to get an instance; it stores references and does no checks,
   * relying on bind having found every view first.
   */
  private ActivityDetailContactBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ConstraintLayout bottomLayout, @NonNull RelativeLayout containerDetailContact,
      @NonNull ImageView iconArrow, @NonNull AppCompatImageView iconBlock,
      @NonNull ImageView iconCall, @NonNull ImageView iconHistory, @NonNull ImageView iconMessage,
      @NonNull ImageView imgAvatarDetail, @NonNull AppCompatImageView imgBackground,
      @NonNull ImageView imgFab, @NonNull ImageView imgFabBg, @NonNull RelativeLayout layoutHistory,
      @NonNull RelativeLayout layoutMain, @NonNull ConstraintLayout layoutMessage,
      @NonNull RecyclerView rcInfoContact, @NonNull MySmallNativeThemeView smallNative,
      @NonNull Toolbar toolbar, @NonNull MyTextView tvBlock, @NonNull MyTextView tvCall,
      @NonNull MyTextView tvHistory, @NonNull MyTextView tvInitial, @NonNull MyTextView tvMessage,
      @NonNull MyTextView tvNameContact, @NonNull MyTextView tvPhoneNumber,
      @NonNull MyFontTextView tvSpamFlag, @NonNull CardView viewAvatar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomLayout = bottomLayout;
    this.containerDetailContact = containerDetailContact;
    this.iconArrow = iconArrow;
    this.iconBlock = iconBlock;
    this.iconCall = iconCall;
    this.iconHistory = iconHistory;
    this.iconMessage = iconMessage;
    this.imgAvatarDetail = imgAvatarDetail;
    this.imgBackground = imgBackground;
    this.imgFab = imgFab;
    this.imgFabBg = imgFabBg;
    this.layoutHistory = layoutHistory;
    this.layoutMain = layoutMain;
    this.layoutMessage = layoutMessage;
    this.rcInfoContact = rcInfoContact;
    this.smallNative = smallNative;
    this.toolbar = toolbar;
    this.tvBlock = tvBlock;
    this.tvCall = tvCall;
    this.tvHistory = tvHistory;
    this.tvInitial = tvInitial;
    this.tvMessage = tvMessage;
    this.tvNameContact = tvNameContact;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvSpamFlag = tvSpamFlag;
    this.viewAvatar = viewAvatar;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout and returns the same root that was passed
   * to bind.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the XML root have no container to build
   * LayoutParams from; use the three-argument form when a parent is known.
   */
  @NonNull
  public static ActivityDetailContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent whenever attachToParent is true, because parent.addView is then
   * called on it.
   */
  @NonNull
  public static ActivityDetailContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation: parent is passed only so the root's LayoutParams come from
    // it, and attaching happens below, so that bind always receives the layout's own root and not
    // the parent.
    View root = inflater.inflate(R.layout.activity_detail_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds these ids. Lookups run in a fixed order, appbar first and
   * view_avatar last, and id is set before each one, so after a break it holds the view that was
   * not found.
   */
  @NonNull
  public static ActivityDetailContactBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A labelled block takes the place of early returns: each failed lookup breaks out to the
    // shared error code after the block, and the return inside is reached only when all 27 lookups
    // succeed.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.clBottom;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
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

      id = R.id.icon_message;
      ImageView iconMessage = ViewBindings.findChildViewById(rootView, id);
      if (iconMessage == null) {
        break missingId;
      }

      id = R.id.img_avatar_detail;
      ImageView imgAvatarDetail = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatarDetail == null) {
        break missingId;
      }

      id = R.id.imgBackground;
      AppCompatImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.img_fab;
      ImageView imgFab = ViewBindings.findChildViewById(rootView, id);
      if (imgFab == null) {
        break missingId;
      }

      id = R.id.img_fab_bg;
      ImageView imgFabBg = ViewBindings.findChildViewById(rootView, id);
      if (imgFabBg == null) {
        break missingId;
      }

      id = R.id.layout_history;
      RelativeLayout layoutHistory = ViewBindings.findChildViewById(rootView, id);
      if (layoutHistory == null) {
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

      id = R.id.rc_info_contact;
      RecyclerView rcInfoContact = ViewBindings.findChildViewById(rootView, id);
      if (rcInfoContact == null) {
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

      id = R.id.tv_spam_flag;
      MyFontTextView tvSpamFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvSpamFlag == null) {
        break missingId;
      }

      // Last lookup. For example, if the layout has every id but view_avatar, id still holds
      // R.id.view_avatar at the break and the message names that view.
      id = R.id.view_avatar;
      CardView viewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (viewAvatar == null) {
        break missingId;
      }

      // The root is cast only here, after all children are found, so a missing child is reported
      // before a wrong root type could be.
      return new ActivityDetailContactBinding((FrameLayout) rootView, appBar, bottomLayout,
          containerDetailContact, iconArrow, iconBlock, iconCall, iconHistory, iconMessage,
          imgAvatarDetail, imgBackground, imgFab, imgFabBg, layoutHistory, layoutMain,
          layoutMessage, rcInfoContact, smallNative, toolbar, tvBlock, tvCall, tvHistory, tvInitial,
          tvMessage, tvNameContact, tvPhoneNumber, tvSpamFlag, viewAvatar);
    }
    // getResourceName turns the numeric id into its package:type/entry name, and throws
    // Resources.NotFoundException if the id is not known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so code that wraps bind must catch that type to handle a
    // layout that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
