/*
 * Binds the background-detail layout, built from R.layout.activity_background_detail, to its
 * FrameLayout root and six required child views. inflate creates the tree and hands it to bind.
 * bind checks the ids in a fixed order and either builds the binding or throws a
 * NullPointerException that names the first absent id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbenix.tormezo.MyBannerView;
import com.elrelin.colordialer.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityBackgroundDetailBinding implements ViewBinding {
  /**
   * The root passed to bind, kept private and handed out only by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MyBannerView banner;

  @NonNull
  public final ConstraintLayout containerBackgroundDetail;

  @NonNull
  public final AppCompatImageView imgBackgroundDetail;

  @NonNull
  public final RecyclerView recycleBackgroundDetail;

  @NonNull
  public final Toolbar toolbar;

  private ActivityBackgroundDetailBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MyBannerView banner,
      @NonNull ConstraintLayout containerBackgroundDetail,
      @NonNull AppCompatImageView imgBackgroundDetail,
      @NonNull RecyclerView recycleBackgroundDetail, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.banner = banner;
    this.containerBackgroundDetail = containerBackgroundDetail;
    this.imgBackgroundDetail = imgBackgroundDetail;
    this.recycleBackgroundDetail = recycleBackgroundDetail;
    this.toolbar = toolbar;
  }

  /**
   * Narrows the View return of ViewBinding.getRoot to FrameLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBackgroundDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null; otherwise the inflater consults parent
   * only to build the root's layout params.
   */
  @NonNull
  public static ActivityBackgroundDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_background_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root may already be attached to parent when bind throws for a missing child.
    return bind(root);
  }

  @NonNull
  public static ActivityBackgroundDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id so that it can be reported.
    int id;
    // The order of lookups matters only for which id is reported: if both appbar and toolbar are
    // absent, the break happens at appbar because it is checked first.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.banner;
      MyBannerView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.container_background_detail;
      ConstraintLayout containerBackgroundDetail = ViewBindings.findChildViewById(rootView, id);
      if (containerBackgroundDetail == null) {
        break missingId;
      }

      id = R.id.imgBackgroundDetail;
      AppCompatImageView imgBackgroundDetail = ViewBindings.findChildViewById(rootView, id);
      if (imgBackgroundDetail == null) {
        break missingId;
      }

      id = R.id.recycle_background_detail;
      RecyclerView recycleBackgroundDetail = ViewBindings.findChildViewById(rootView, id);
      if (recycleBackgroundDetail == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Every local is non-null at this point, but the FrameLayout cast can still throw
      // ClassCastException if the root is of another type.
      return new ActivityBackgroundDetailBinding((FrameLayout) rootView, appBar, banner,
          containerBackgroundDetail, imgBackgroundDetail, recycleBackgroundDetail, toolbar);
    }
    // Converts the int held in id into a readable name such as package:id/banner for the error
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
