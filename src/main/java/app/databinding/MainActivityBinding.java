/*
 * Binds an inflated activity_main layout to typed fields. Its RelativeLayout root holds an
 * AppBarLayout, a Toolbar, a TabLayout, a ViewPager, a MyBannerView, a MyEditText, a MyTextView
 * and several image views. Both inflate overloads pass the new tree to bind. bind resolves eleven
 * child ids in declared order and builds the binding only when every one is found. The root is
 * also exposed as coordinator, so getRoot() and coordinator return the same view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.lanbenix.tormezo.MyBannerView;
import com.elrelin.colordialer.R;
import com.elrelin.commons.views.MyEditText;
import com.elrelin.commons.views.MyTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MyBannerView banner;

  /**
   * Not found by id: bind assigns the root view itself here rather than searching for a child.
   */
  @NonNull
  public final RelativeLayout coordinator;

  @NonNull
  public final ConstraintLayout contentGif;

  @NonNull
  public final ImageView imgBackSearch;

  @NonNull
  public final AppCompatImageView imgBackground;

  @NonNull
  public final ImageView mainDialpadButton;

  @NonNull
  public final TabLayout mainTabsHolder;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MyEditText toolbarSearch;

  @NonNull
  public final MyTextView tvTitle;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Private, so instances come only from bind, which has checked every looked-up argument for null
   * before calling it.
   */
  private MainActivityBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull MyBannerView banner, @NonNull RelativeLayout coordinator,
      @NonNull ConstraintLayout contentGif, @NonNull ImageView imgBackSearch,
      @NonNull AppCompatImageView imgBackground, @NonNull ImageView mainDialpadButton,
      @NonNull TabLayout mainTabsHolder, @NonNull Toolbar toolbar,
      @NonNull MyEditText toolbarSearch, @NonNull MyTextView tvTitle, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.banner = banner;
    this.coordinator = coordinator;
    this.contentGif = contentGif;
    this.imgBackSearch = imgBackSearch;
    this.imgBackground = imgBackground;
    this.mainDialpadButton = mainDialpadButton;
    this.mainTabsHolder = mainTabsHolder;
    this.toolbar = toolbar;
    this.toolbarSearch = toolbarSearch;
    this.tvTitle = tvTitle;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to build the root's layout params; attaching is done by addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step sets id and then searches, so on a break id names the view that failed. For
    // example, if appbar and banner exist but content_gif does not, the error names content_gif
    // and the eight later ids are never searched.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.banner;
      MyBannerView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a RelativeLayout fails with
      // ClassCastException only after appbar and banner were found; if either is missing, the
      // missing-view error comes first.
      RelativeLayout coordinator = (RelativeLayout) rootView;

      id = R.id.content_gif;
      ConstraintLayout contentGif = ViewBindings.findChildViewById(rootView, id);
      if (contentGif == null) {
        break missingId;
      }

      id = R.id.imgBackSearch;
      ImageView imgBackSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgBackSearch == null) {
        break missingId;
      }

      id = R.id.imgBackground;
      AppCompatImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.main_dialpad_button;
      ImageView mainDialpadButton = ViewBindings.findChildViewById(rootView, id);
      if (mainDialpadButton == null) {
        break missingId;
      }

      id = R.id.main_tabs_holder;
      TabLayout mainTabsHolder = ViewBindings.findChildViewById(rootView, id);
      if (mainTabsHolder == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarSearch;
      MyEditText toolbarSearch = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSearch == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MyTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. imgBackSearch and
      // mainDialpadButton are both ImageView, so swapping them would still compile yet bind the
      // wrong views.
      return new MainActivityBinding((RelativeLayout) rootView, appbar, banner, coordinator,
          contentGif, imgBackSearch, imgBackground, mainDialpadButton, mainTabsHolder, toolbar,
          toolbarSearch, tvTitle, viewpager);
    }
    // Only the break path reaches here, so id has been assigned; getResourceName turns it into
    // package:id/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
