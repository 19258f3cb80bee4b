/*
 * Binds the speed dial management screen's layout to typed fields. inflate builds
 * activity_manage_speed_dial and hands the tree to bind, which finds each required child by id,
 * stops at the first one absent and otherwise returns a binding holding them all. The constructor
 * is private, so bind is the only way to get an instance, and every field it sets is non-null.
 * getRoot and the rootLayout field refer to the same FrameLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import com.lanbenix.tormezo.MyBannerView;
import com.elrelin.colordialer.R;
import com.elrelin.commons.views.MyRecyclerView;
import com.elrelin.commons.views.MyTextView;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityManageSpeedDialBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MyBannerView banner;

  @NonNull
  public final AppCompatImageView imgBackground;

  @NonNull
  public final MyTextView manageSpeedDialLabel;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final LinearLayout manageSpeedDialWrapper;

  @NonNull
  public final MyRecyclerView speedDialList;

  @NonNull
  public final Toolbar toolbar;

  private ActivityManageSpeedDialBinding(@NonNull FrameLayout root, @NonNull AppBarLayout appbar,
      @NonNull MyBannerView banner, @NonNull AppCompatImageView imgBackground,
      @NonNull MyTextView manageSpeedDialLabel, @NonNull FrameLayout rootLayout,
      @NonNull LinearLayout manageSpeedDialWrapper, @NonNull MyRecyclerView speedDialList,
      @NonNull Toolbar toolbar) {
    this.root = root;
    this.appbar = appbar;
    this.banner = banner;
    this.imgBackground = imgBackground;
    this.manageSpeedDialLabel = manageSpeedDialLabel;
    this.rootLayout = rootLayout;
    this.manageSpeedDialWrapper = manageSpeedDialWrapper;
    this.speedDialList = speedDialList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityManageSpeedDialBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManageSpeedDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides layout params here; attachment is done separately by addView, so
    // attachToParent set to true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_manage_speed_dial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManageSpeedDialBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported.
    int id;
    // Each lookup saves its id before searching, so a break leaves id naming the first required
    // view, in this order, that was not found; a view that is found but has the wrong type fails
    // its cast with ClassCastException instead.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.banner;
      MyBannerView banner = (MyBannerView) ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.imgBackground;
      AppCompatImageView imgBackground = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.manage_speed_dial_label;
      MyTextView manageSpeedDialLabel = (MyTextView) ViewBindings.findChildViewById(rootView, id);
      if (manageSpeedDialLabel == null) {
        break missingId;
      }

      // rootLayout is not looked up: it is the root cast to FrameLayout, so a root of another type
      // throws ClassCastException here, after the first four lookups have succeeded.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.manage_speed_dial_wrapper;
      LinearLayout manageSpeedDialWrapper = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (manageSpeedDialWrapper == null) {
        break missingId;
      }

      id = R.id.speed_dial_list;
      MyRecyclerView speedDialList = (MyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (speedDialList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityManageSpeedDialBinding((FrameLayout) rootView, appbar, banner,
          imgBackground, manageSpeedDialLabel, rootLayout, manageSpeedDialWrapper, speedDialList,
          toolbar);
    }
    // getResourceName turns the saved id into its full package:type/entry name for the message;
    // e.g. a layout lacking both banner and toolbar reports banner, since banner is tried second.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
