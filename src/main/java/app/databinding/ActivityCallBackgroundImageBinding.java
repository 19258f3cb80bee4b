/*
 * Binds the views of the activity_call_background_image layout to typed fields. Either inflate
 * method inflates the layout, then bind looks up the children in a fixed order and hands them to
 * the private constructor. A lookup that comes back empty ends bind with a NullPointerException
 * carrying that view's resource name, so every field of a returned binding is set. Unlike the
 * other fields, rootLayout is not searched for, because it is the root view itself.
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

public final class ActivityCallBackgroundImageBinding implements ViewBinding {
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
  public final TabLayout tabLayoutCallTheme;

  @NonNull
  public final Toolbar toolbar;

  private ActivityCallBackgroundImageBinding(@NonNull RelativeLayout root,
      @NonNull MyBannerView banner, @NonNull ViewPagerCallTheme callThemePager,
      @NonNull ImageView imgBack, @NonNull RelativeLayout rootLayout,
      @NonNull TabLayout tabLayoutCallTheme, @NonNull Toolbar toolbar) {
    this.root = root;
    this.banner = banner;
    this.callThemePager = callThemePager;
    this.imgBack = imgBack;
    this.rootLayout = rootLayout;
    this.tabLayoutCallTheme = tabLayoutCallTheme;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityCallBackgroundImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container layout params and is not attached; the caller
    // adds getRoot() wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallBackgroundImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater only uses parent for layout params. Attaching
    // is left to addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_call_background_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallBackgroundImageBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. On a break it still names the view that was missing:
    // if banner and call_theme_pager are found but img_back is not, the exception reports
    // img_back.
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

      // rootLayout is rootView itself, cast rather than looked up, so it cannot be missing and id
      // is left unchanged. As a result, root and rootLayout always refer to the same
      // RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tab_layout_call_theme;
      TabLayout tabLayoutCallTheme = ViewBindings.findChildViewById(rootView, R.id.tab_layout_call_theme);
      if (tabLayoutCallTheme == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The layout's top view must be a RelativeLayout, or the cast for rootLayout fails first
      // with a ClassCastException.
      return new ActivityCallBackgroundImageBinding((RelativeLayout) rootView, banner, callThemePager, imgBack, rootLayout, tabLayoutCallTheme, toolbar);
    }
    // The numeric id is converted to its resource name ("package:id/name") for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
