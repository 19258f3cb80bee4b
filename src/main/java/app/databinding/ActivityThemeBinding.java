/*
 * Gives typed access to eight views under the FrameLayout root of the activity_theme layout. The
 * inflate overloads load the layout and hand its root to bind, and bind can also be called
 * directly on an existing view. bind looks up each child by id in a fixed order and constructs the
 * binding only if every lookup succeeds. Otherwise it throws NullPointerException naming the first
 * id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbenix.tormezo.MyBannerView;
import com.elrelin.colordialer.R;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityThemeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MyBannerView banner;

  /**
   * Found with an id taken from com.karumi.dexter.R rather than the app's R class.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView imgBackground;

  /**
   * Resolved from R.id.rcThemeStyle.
   */
  @NonNull
  public final RecyclerView rcThemeStyle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvApply;

  /**
   * Held as a plain View; bind applies no cast to it, so a view of any type under R.id.viewCover
   * is accepted.
   */
  @NonNull
  public final View viewCover;

  private ActivityThemeBinding(@NonNull FrameLayout root, @NonNull AppBarLayout appBar,
      @NonNull MyBannerView banner, @NonNull ConstraintLayout container,
      @NonNull AppCompatImageView imgBackground, @NonNull RecyclerView rcThemeStyle,
      @NonNull Toolbar toolbar, @NonNull TextView tvApply, @NonNull View viewCover) {
    this.root = root;
    this.appBar = appBar;
    this.banner = banner;
    this.container = container;
    this.imgBackground = imgBackground;
    this.rcThemeStyle = rcThemeStyle;
    this.toolbar = toolbar;
    this.tvApply = tvApply;
    this.viewCover = viewCover;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here; attaching via addView keeps the returned
    // view as the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_theme, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThemeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Each break leaves id at the failed lookup. For example, if the toolbar is absent, the
    // exception names R.id.toolbar, and the tvApply and viewCover lookups are never attempted.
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

      // The lookup matches whichever view under rootView carries this integer id, even though the
      // constant comes from a different R class.
      id = com.karumi.dexter.R.id.container;
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.imgBackground;
      AppCompatImageView imgBackground = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.rcThemeStyle;
      RecyclerView rcThemeStyle = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcThemeStyle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvApply;
      TextView tvApply = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.viewCover;
      View viewCover = ViewBindings.findChildViewById(rootView, id);
      if (viewCover == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, so a wrong root type surfaces only after all
      // eight child lookups have succeeded.
      return new ActivityThemeBinding((FrameLayout) rootView, appBar, banner, container,
          imgBackground, rcThemeStyle, toolbar, tvApply, viewCover);
    }
    // Builds the message from the id that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
