/*
 * Binds the views of the activity_call_background_video layout to typed fields. Either inflate
 * method inflates that layout, and bind then fetches the banner, pager, back image, tab layout and
 * toolbar in that order before constructing the binding. The first missing child raises a
 * NullPointerException that names its id, so a returned binding never holds a null view.
 * rootLayout is not searched for but taken from the root view, so root and rootLayout are the same
 * object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.lanbenix.tormezo.MyBannerView;
import com.elrelin.colordialer.R;
import com.elrelin.commons.views.ViewPagerCallTheme;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCallBackgroundVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final MyBannerView banner;

  @NonNull
  public final ViewPagerCallTheme callThemePager;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TabLayout tabVideoTheme;

  @NonNull
  public final Toolbar toolbar;

  private ActivityCallBackgroundVideoBinding(@NonNull RelativeLayout root,
      @NonNull MyBannerView banner, @NonNull ViewPagerCallTheme callThemePager,
      @NonNull ImageView imgBack, @NonNull RelativeLayout rootLayout,
      @NonNull TabLayout tabVideoTheme, @NonNull Toolbar toolbar) {
    this.root = root;
    this.banner = banner;
    this.callThemePager = callThemePager;
    this.imgBack = imgBack;
    this.rootLayout = rootLayout;
    this.tabVideoTheme = tabVideoTheme;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityCallBackgroundVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated root keeps default layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallBackgroundVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent shape the layout params without attaching. The
    // explicit addView then attaches only on request, and throws if parent is null.
    View root = inflater.inflate(R.layout.activity_call_background_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallBackgroundVideoBinding bind(@NonNull View rootView) {
    // Tracks which id is being looked up. A break out of the labelled block leaves it on the
    // failed lookup; for example, a missing tab_video_theme leaves id at R.id.tab_video_theme.
    int id;
    missingId: {
      id = R.id.banner;
      MyBannerView banner = ViewBindings.findChildViewById(rootView, R.id.banner);
      if (banner == null) {
        break missingId;
      }

      id = R.id.call_theme_pager;
      ViewPagerCallTheme callThemePager = ViewBindings.findChildViewById(rootView, R.id.call_theme_pager);
      if (callThemePager == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, R.id.img_back);
      if (imgBack == null) {
        break missingId;
      }

      // The root itself stands in as rootLayout, so this step cannot fail and does not touch id.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tab_video_theme;
      TabLayout tabVideoTheme = ViewBindings.findChildViewById(rootView, R.id.tab_video_theme);
      if (tabVideoTheme == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The (RelativeLayout) casts require the layout's root to be a RelativeLayout; any other
      // type throws a ClassCastException.
      return new ActivityCallBackgroundVideoBinding((RelativeLayout) rootView, banner, callThemePager, imgBack, rootLayout, tabVideoTheme, toolbar);
    }
    // getResourceName yields the "package:id/name" text used in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
