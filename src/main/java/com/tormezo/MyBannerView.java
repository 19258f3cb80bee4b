/*
 * Shows a banner ad inside a custom FrameLayout, trying three ad units in turn. Every constructor
 * runs init, which hides the whole view when ads are removed; otherwise it reads the bannerHeight
 * attribute, inflates the layout with a shimmer placeholder, builds three AdViews sized by
 * getAdSize and requests the primary one. Each unit's failure listener requests the next unit, and
 * failure of the last hides the view. A successful load hides the shimmer and leaves that AdView
 * alone in adContainer.
 */
package com.tormezo;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.lanbenix.tormezo.AdsConfig;
import com.elrelin.colordialer.R;

public class MyBannerView extends FrameLayout {
  private static final String TAG = MyBannerView.class.getSimpleName();
  private FrameLayout adContainer;
  AdView adViewPrimary, adViewSecondary, adViewTertiary;
  /**
   * Default of 50 used when no attribute set is given or the attribute is absent; read in init.
   */
  private int bannerHeight = 50;
  private TextView infoView;
  private ShimmerFrameLayout shimmerLayout;

  public MyBannerView(Context context) {
    super(context);
    init(null);
  }

  public MyBannerView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    init(attributeSet);
  }

  public MyBannerView(Context context, AttributeSet attributeSet, int i) {
    super(context, attributeSet, i);
    init(attributeSet);
  }

  private void init(AttributeSet attributeSet) {
    // Ads are turned off: keep the banner hidden
    if (AdsConfig.adsRemoved) {
      setVisibility(GONE);
      return;
    }
    if (attributeSet != null) {
      // The TypedArray is recycled in finally so it is returned even if reading the attribute
      // throws.
      TypedArray obtainStyledAttributes = getContext().getTheme().obtainStyledAttributes(attributeSet, R.styleable.MyBannerView, 0, 0);
      try {
        bannerHeight = obtainStyledAttributes.getInteger(R.styleable.MyBannerView_bannerHeight, 50);
      } finally {
        obtainStyledAttributes.recycle();
      }
    }
    // Inflating into this view must come before the findViewById calls below, which look up views
    // from that layout.
    inflate(getContext(), R.layout.my_banner_view, this);
    shimmerLayout = (ShimmerFrameLayout) findViewById(R.id.shimmerLayoutBanner);
    adContainer = (FrameLayout) findViewById(R.id.adContainer);
    infoView = (TextView) findViewById(R.id.infoView);
    // All three AdViews share one adaptive size computed at construction time, so later rotation
    // does not resize them.
    adViewPrimary = new AdView(getContext());
    adViewPrimary.setAdSize(getAdSize());
    adViewPrimary.setAdUnitId("YOUR_PRIMARY_BANNER_AD_UNIT_ID");
    adViewSecondary = new AdView(getContext());
    adViewSecondary.setAdSize(getAdSize());
    adViewSecondary.setAdUnitId("YOUR_SECONDARY_BANNER_AD_UNIT_ID");
    adViewTertiary = new AdView(getContext());
    adViewTertiary.setAdSize(getAdSize());
    adViewTertiary.setAdUnitId("YOUR_TERTIARY_BANNER_AD_UNIT_ID");
    // Each failed ad unit falls back to the next one; the last one hides the view
    adViewPrimary.setAdListener(new AdListener() {
      public void onAdFailedToLoad(LoadAdError i) {
        MyBannerView.this.loadSecondaryAd();
      }

      public void onAdLoaded() {
        // INVISIBLE hides the shimmer but keeps its space in the layout.
        shimmerLayout.setVisibility(View.INVISIBLE);
        // Clearing the container first keeps only one banner shown at a time.
        adContainer.removeAllViews();
        adContainer.addView(adViewPrimary);
      }
    });
    adViewSecondary.setAdListener(new AdListener() {
      public void onAdFailedToLoad(LoadAdError i) {
        loadTertiaryAd();
      }

      public void onAdLoaded() {
        shimmerLayout.setVisibility(View.INVISIBLE);
        adContainer.removeAllViews();
        adContainer.addView(adViewSecondary);
      }
    });
    adViewTertiary.setAdListener(new AdListener() {
      public void onAdFailedToLoad(LoadAdError i) {
        MyBannerView.this.setVisibility(View.GONE);
      }

      public void onAdLoaded() {
        shimmerLayout.setVisibility(View.INVISIBLE);
        MyBannerView.this.adContainer.removeAllViews();
        MyBannerView.this.adContainer.addView(MyBannerView.this.adViewTertiary);
      }
    });
    loadPrimaryAd();
  }

  /**
   * Each load method builds a fresh request; the three differ only in which AdView loads it.
   */
  private void loadPrimaryAd() {
    AdRequest.Builder builder = new AdRequest.Builder();
    builder.addTestDevice("YOUR_TEST_DEVICE_ID");
    AdRequest build = builder.build();
    adViewPrimary.loadAd(build);
  }


  private void loadSecondaryAd() {
    AdRequest.Builder builder = new AdRequest.Builder();
    builder.addTestDevice("YOUR_TEST_DEVICE_ID");
    AdRequest build = builder.build();
    adViewSecondary.loadAd(build);
  }

  private void loadTertiaryAd() {
    AdRequest.Builder builder = new AdRequest.Builder();
    builder.addTestDevice("YOUR_TEST_DEVICE_ID");
    AdRequest build = builder.build();
    adViewTertiary.loadAd(build);
  }

  /**
   * Converts screen height to dp and sizes infoView in three bands: up to 400 dp small, up to 720
   * dp medium, otherwise large; e.g. 2340 px at density 3 is 780 dp, the large band, and 1280 px
   * at density 2 is 640 dp, the medium band.
   */
  private void adjustInfoHeight() {
    try {
      Display defaultDisplay = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
      DisplayMetrics displayMetrics = new DisplayMetrics();
      defaultDisplay.getMetrics(displayMetrics);
      float f = getResources().getDisplayMetrics().density;
      float f2 = ((float) displayMetrics.heightPixels) / f;
      String message = "init: " + f2;
      FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) infoView.getLayoutParams();
      // Pick the info height by screen height in dp
      if (f2 <= 400.0f) {
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.info_height_small);
      } else if (f2 <= 720.0f) {
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.info_height_medium);
      } else {
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.info_height_large);
      }
      infoView.setLayoutParams(layoutParams);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private AdSize getAdSize() {
    try {
      DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
      // Width in dp for the adaptive banner; e.g. 1080 px at density 3 gives 360 dp.
      int width = (int) (((float) displayMetrics.widthPixels) / displayMetrics.density);
      return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getContext(), width);
    } catch (Exception e) {
      e.printStackTrace();
      return AdSize.SMART_BANNER;
    }
  }
}
