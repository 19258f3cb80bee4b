/*
 * Holds typed references to the eighteen views of the activity_call_history layout and to its
 * FrameLayout root, so callers reach them without repeated lookups. Either inflate overload builds
 * the view tree and hands it to bind. bind looks up every required id in a fixed order and throws
 * NullPointerException naming the first id it cannot find. Otherwise it passes all references to
 * the private constructor. The fields are final, so a binding stays tied to the tree it was built
 * from, and a new tree needs a new call to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbenix.tormezo.MyBannerView;
import com.elrelin.colordialer.R;
import com.elrelin.commons.views.MyAppCompatCheckbox;
import com.elrelin.commons.views.MyTextView;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind because the constructor is private; each field holds a reference
 * to a view in the inflated tree, so changes made through a field show on screen.
 */
public final class CallHistoryBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot; bind casts the given view to
   * FrameLayout, so any other root type fails there with ClassCastException.
   */
  @androidx.annotation.NonNull
  private final FrameLayout rootView;

  @androidx.annotation.NonNull
  public final AppBarLayout appbar;

  @androidx.annotation.NonNull
  public final MyBannerView banner;

  @androidx.annotation.NonNull
  public final MyAppCompatCheckbox cbSelectAll;

  @androidx.annotation.NonNull
  public final RelativeLayout containerCallHistory;

  @androidx.annotation.NonNull
  public final ImageView iconDelete;

  @androidx.annotation.NonNull
  public final ImageView iconNoResult;

  @androidx.annotation.NonNull
  public final AppCompatImageView imgBackground;

  @androidx.annotation.NonNull
  public final RelativeLayout layoutDelete;

  @androidx.annotation.NonNull
  public final ConstraintLayout layoutDeleteMain;

  @androidx.annotation.NonNull
  public final RelativeLayout layoutMainHistory;

  @androidx.annotation.NonNull
  public final LinearLayout layoutNoResult;

  @androidx.annotation.NonNull
  public final LinearLayout layoutSelectAll;

  @androidx.annotation.NonNull
  public final ProgressBar progressBar;

  @androidx.annotation.NonNull
  public final RecyclerView rcCallHistory;

  @androidx.annotation.NonNull
  public final Toolbar toolbar;

  @androidx.annotation.NonNull
  public final MyTextView tvDelete;

  @androidx.annotation.NonNull
  public final MyTextView tvNoResult;

  @androidx.annotation.NonNull
  public final MyTextView tvSelectAll;

  /**
   * Only stores its arguments; bind has already confirmed every view is non-null, so no validation
   * is repeated here.
   */
  private CallHistoryBinding(@androidx.annotation.NonNull FrameLayout rootView,
      @androidx.annotation.NonNull AppBarLayout appbar, @androidx.annotation.NonNull MyBannerView banner,
      @androidx.annotation.NonNull MyAppCompatCheckbox cbSelectAll,
      @androidx.annotation.NonNull RelativeLayout containerCallHistory,
      @androidx.annotation.NonNull ImageView iconDelete, @androidx.annotation.NonNull ImageView iconNoResult,
      @androidx.annotation.NonNull AppCompatImageView imgBackground,
      @androidx.annotation.NonNull RelativeLayout layoutDelete,
      @androidx.annotation.NonNull ConstraintLayout layoutDeleteMain,
      @androidx.annotation.NonNull RelativeLayout layoutMainHistory,
      @androidx.annotation.NonNull LinearLayout layoutNoResult,
      @androidx.annotation.NonNull LinearLayout layoutSelectAll,
      @androidx.annotation.NonNull ProgressBar progressBar,
      @androidx.annotation.NonNull RecyclerView rcCallHistory, @androidx.annotation.NonNull Toolbar toolbar,
      @androidx.annotation.NonNull MyTextView tvDelete, @androidx.annotation.NonNull MyTextView tvNoResult,
      @androidx.annotation.NonNull MyTextView tvSelectAll) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.banner = banner;
    this.cbSelectAll = cbSelectAll;
    this.containerCallHistory = containerCallHistory;
    this.iconDelete = iconDelete;
    this.iconNoResult = iconNoResult;
    this.imgBackground = imgBackground;
    this.layoutDelete = layoutDelete;
    this.layoutDeleteMain = layoutDeleteMain;
    this.layoutMainHistory = layoutMainHistory;
    this.layoutNoResult = layoutNoResult;
    this.layoutSelectAll = layoutSelectAll;
    this.progressBar = progressBar;
    this.rcCallHistory = rcCallHistory;
    this.toolbar = toolbar;
    this.tvDelete = tvDelete;
    this.tvNoResult = tvNoResult;
    this.tvSelectAll = tvSelectAll;
  }

  /**
   * Satisfies ViewBinding by returning the same FrameLayout that was passed to bind, which is the
   * view a caller sets as content or adds to a container.
   */
  @Override
  @androidx.annotation.NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static CallHistoryBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root gets no layout params from a parent and
    // the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static CallHistoryBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout's own root;
    // passing parent still lets the inflater build layout params suited to that parent.
    View root = inflater.inflate(R.layout.activity_call_history, parent, false);
    // Precondition: attachToParent true needs a non-null parent, otherwise addView is called on
    // null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing the exception is thrown while
    // the root is already inside parent.
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static CallHistoryBinding bind(@androidx.annotation.NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so after a break id still holds the id whose lookup
    // returned null. Example: if appbar and banner are found but cb_select_all is absent, the
    // third break leaves id as R.id.cb_select_all and no later id is looked up.
    missingId: {
      id = R.id.appbar;
      // findChildViewById is generic, so this assignment casts the result to AppBarLayout; a view
      // with this id but a different class throws ClassCastException instead of breaking out.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.banner;
      MyBannerView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.cb_select_all;
      MyAppCompatCheckbox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.container_call_history;
      RelativeLayout containerCallHistory = ViewBindings.findChildViewById(rootView, id);
      if (containerCallHistory == null) {
        break missingId;
      }

      id = R.id.icon_delete;
      ImageView iconDelete = ViewBindings.findChildViewById(rootView, id);
      if (iconDelete == null) {
        break missingId;
      }

      id = R.id.icon_no_result;
      ImageView iconNoResult = ViewBindings.findChildViewById(rootView, id);
      if (iconNoResult == null) {
        break missingId;
      }

      id = R.id.imgBackground;
      AppCompatImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.layout_delete;
      RelativeLayout layoutDelete = ViewBindings.findChildViewById(rootView, id);
      if (layoutDelete == null) {
        break missingId;
      }

      id = R.id.layout_delete_main;
      ConstraintLayout layoutDeleteMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeleteMain == null) {
        break missingId;
      }

      id = R.id.layout_main_history;
      RelativeLayout layoutMainHistory = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainHistory == null) {
        break missingId;
      }

      id = R.id.layout_no_result;
      LinearLayout layoutNoResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoResult == null) {
        break missingId;
      }

      id = R.id.layout_select_all;
      LinearLayout layoutSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectAll == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rc_call_history;
      RecyclerView rcCallHistory = ViewBindings.findChildViewById(rootView, id);
      if (rcCallHistory == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      MyTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_no_result;
      MyTextView tvNoResult = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResult == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      MyTextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null; the cast requires the layout
      // root to be a FrameLayout.
      return new CallHistoryBinding((FrameLayout) rootView, appbar, banner, cbSelectAll,
          containerCallHistory, iconDelete, iconNoResult, imgBackground, layoutDelete,
          layoutDeleteMain, layoutMainHistory, layoutNoResult, layoutSelectAll, progressBar,
          rcCallHistory, toolbar, tvDelete, tvNoResult, tvSelectAll);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows the
    // entry name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null because every field and constructor parameter is declared
    // non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
