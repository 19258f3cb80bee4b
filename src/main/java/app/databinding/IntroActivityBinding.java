/*
 * Binds an inflated activity_intro layout to typed fields. Under its ConstraintLayout root it
 * exposes a ViewPager2, a DotsIndicator, two text views and a MySmallNativeView. bind resolves
 * five ids in a fixed order and returns only when all are present; the first one missing is named
 * in a NullPointerException. The fields are final and set once, so a binding reflects only the
 * tree it was built from; each inflate call yields a new binding over new views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.lanbenix.tormezo.MySmallNativeView;
import com.elrelin.colordialer.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IntroActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MySmallNativeView adView;

  @NonNull
  public final TextView btnGetStarted;

  @NonNull
  public final ViewPager2 screenViewpager;

  @NonNull
  public final DotsIndicator tabIndicator;

  @NonNull
  public final TextView tvSkip;

  private IntroActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MySmallNativeView adView, @NonNull TextView btnGetStarted,
      @NonNull ViewPager2 screenViewpager, @NonNull DotsIndicator tabIndicator,
      @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.adView = adView;
    this.btnGetStarted = btnGetStarted;
    this.screenViewpager = screenViewpager;
    this.tabIndicator = tabIndicator;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root's layout attributes are not resolved against
    // a parent; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is reassigned before each lookup so that after a break it holds the view that was not
    // found. For example, a tree with adView, btnGetStarted and screenViewpager but no
    // tabIndicator ends with id at tabIndicator, and tvSkip is never searched.
    missingId: {
      id = R.id.adView;
      MySmallNativeView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.btnGetStarted;
      TextView btnGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (btnGetStarted == null) {
        break missingId;
      }

      id = R.id.screenViewpager;
      ViewPager2 screenViewpager = ViewBindings.findChildViewById(rootView, id);
      if (screenViewpager == null) {
        break missingId;
      }

      id = R.id.tabIndicator;
      DotsIndicator tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      return new IntroActivityBinding((ConstraintLayout) rootView, adView, btnGetStarted,
          screenViewpager, tabIndicator, tvSkip);
    }
    // Reached only through a break, after id has been set, which is what lets the local id be read
    // here without a default value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
