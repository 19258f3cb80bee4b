/*
 * Holds typed references to the views of the activity_sound layout, so callers can reach them
 * without repeated id lookups. A caller either inflates the layout through one of the inflate
 * overloads, which end in bind, or passes an already inflated root straight to bind. bind resolves
 * each required child by id in a fixed order and constructs the instance only when all ten are
 * found; otherwise it throws, naming the first id it could not find. Every reference is final, so
 * one binding stays tied to the single view tree it was built from.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import com.lanbenix.tormezo.MyBannerView;
import com.elrelin.colordialer.R;
import com.elrelin.commons.views.MySwitchCompat;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySoundBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the passed view to FrameLayout, so a root of any other type
   * fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout root;

  /**
   * Resolved from R.id.appbar.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MyBannerView banner;

  /**
   * Resolved from R.id.btn_Apply.
   */
  @NonNull
  public final TextView btnApply;

  @NonNull
  public final RadioGroup groupListSound;

  @NonNull
  public final AppCompatImageView imgBackground;

  @NonNull
  public final RelativeLayout layoutAddSound;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout turnOnHolder;

  /**
   * Typed as MySwitchCompat; bind casts the view found under R.id.tv_turn_on_sound to it.
   */
  @NonNull
  public final MySwitchCompat tvTurnOnSound;

  private ActivitySoundBinding(@NonNull FrameLayout root, @NonNull AppBarLayout appBar,
      @NonNull MyBannerView banner, @NonNull TextView btnApply,
      @NonNull RadioGroup groupListSound, @NonNull AppCompatImageView imgBackground,
      @NonNull RelativeLayout layoutAddSound, @NonNull ScrollView scrollView,
      @NonNull Toolbar toolbar, @NonNull RelativeLayout turnOnHolder,
      @NonNull MySwitchCompat tvTurnOnSound) {
    this.root = root;
    this.appBar = appBar;
    this.banner = banner;
    this.btnApply = btnApply;
    this.groupListSound = groupListSound;
    this.imgBackground = imgBackground;
    this.layoutAddSound = layoutAddSound;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.turnOnHolder = turnOnHolder;
    this.tvTurnOnSound = tvTurnOnSound;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // while still returning the inflated root; attaching through addView below keeps that return
    // value instead of the parent.
    View root = inflater.inflate(R.layout.activity_sound, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySoundBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A break out of this labeled block skips the constructor call and leaves id holding the
    // lookup that just failed. For example, if the banner lookup returns null, id is R.id.banner
    // and the exception text ends with that resource's name. Because the lookups run in order,
    // only the first absent view is reported.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.banner;
      MyBannerView banner = (MyBannerView) ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_Apply;
      TextView btnApply = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.group_list_sound;
      RadioGroup groupListSound = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (groupListSound == null) {
        break missingId;
      }

      id = R.id.imgBackground;
      AppCompatImageView imgBackground = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.layout_add_sound;
      RelativeLayout layoutAddSound = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAddSound == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.turn_on_holder;
      RelativeLayout turnOnHolder = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (turnOnHolder == null) {
        break missingId;
      }

      id = R.id.tv_turn_on_sound;
      MySwitchCompat tvTurnOnSound = (MySwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (tvTurnOnSound == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views; the root cast happens here,
      // after every child lookup.
      return new ActivitySoundBinding((FrameLayout) rootView, appBar, banner, btnApply,
          groupListSound, imgBackground, layoutAddSound, scrollView, toolbar, turnOnHolder,
          tvTurnOnSound);
    }
    // getResourceName turns the integer id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
