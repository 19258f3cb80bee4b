/*
 * Shows a small native ad inside a FrameLayout, styled both from XML attributes and from colors
 * passed in at runtime. Construction runs init, which hides the view when ads are off. Otherwise
 * init inflates the container, reads the attributes and requests an ad. A loaded ad goes through
 * showAd into populateAdView, which fills a freshly inflated template, and then applyStoredStyle
 * reapplies any colors given earlier to applyStyle. The current NativeAd is held in a field and
 * destroyed when it is replaced or the view leaves the window. Reattaching after such a destroy
 * starts a fresh load.
 */
package com.elrelin.dialer.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanbenix.tormezo.AdsConfig;
import com.lanbenix.tormezo.AdsHelper;
import com.elrelin.colordialer.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

public class MySmallNativeThemeView extends FrameLayout {

    private static final String TAG = "MySmallNativeThemeView";
    /**
     * Set once any ad arrives and never cleared; together with a null nativeAd it tells
     * onAttachedToWindow that a shown ad was destroyed on detach.
     */
    private boolean adLoaded = false;
    /**
     * Holder for the inflated ad template; stays null when init returned early, which turns showAd
     * and applyStyle into no-ops.
     */
    private FrameLayout adsContent;
    private Drawable background;
    private int textColor = Color.WHITE;
    /**
     * Rating bar tint from XML; Color.TRANSPARENT, the default, means the template's tint is left
     * unchanged.
     */
    private int ratingTint;
    /**
     * The typeface and three colors last given to applyStyle; colors still at zero mean applyStyle
     * has not run, so applyStoredStyle skips them.
     */
    private Typeface typeface = Typeface.DEFAULT;
    private int notificationColor;
    private int primaryColor;
    private int backgroundColor;

    /**
     * The ad currently shown, owned by this view, which destroys it before replacing it and on
     * detach.
     */
    NativeAd nativeAd;

    public MySmallNativeThemeView(Context context) {
        super(context);
        init(null);
    }

    public MySmallNativeThemeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MySmallNativeThemeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // When ads are disabled or not allowed, the view stays GONE with nothing inflated and no
        // request made.
        if (AdsConfig.adsDisabled || !AdsHelper.canShowAds(getContext())) {
            setVisibility(GONE);
            return;
        }

        inflate(getContext(), R.layout.amd_layout_my_small_native, this);
        adsContent = findViewById(R.id.adsContent);

        if (attrs != null && getContext() != null) {
            try {
                // Attributes are read by index: 0 is a drawable for the call-to-action background,
                // 1 its text color (white if absent), 2 the rating tint (transparent if absent). A
                // failure is printed, values read so far stay, and loading still goes ahead.
                TypedArray a = getContext().obtainStyledAttributes(attrs, com.elrelin.colordialer.R.styleable.MySmallNativeThemeView);
                background = a.getDrawable(0);
                textColor = a.getColor(1, Color.WHITE);
                ratingTint = a.getColor(2, Color.TRANSPARENT);
                a.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Loading starts only after adsContent and the attributes are set, because the ad callback
        // renders into adsContent using them.
        loadAd();
    }

    private void loadAd() {
        requestNativeAd();
    }

    private void showAd(NativeAd ad) {
        // The previous ad is destroyed first, so only one NativeAd is held at a time.
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }
        adLoaded = true;
        nativeAd = ad;
        if (adsContent == null) return;

        // Inflated without attaching, so the template can be filled before it replaces the
        // container's children.
        NativeAdView unifiedAdView = (NativeAdView) LayoutInflater.from(getContext())
                .inflate(R.layout.amd_small_template_view, adsContent, false);

        if (unifiedAdView == null) return;

        adsContent.removeAllViews();
        try {
            populateAdView(ad, unifiedAdView);
            adsContent.addView(unifiedAdView);
            // Must follow addView, because applyStyle finds its views through adsContent; it also
            // overrides the CTA text color and rating tint that populateAdView set from XML. An
            // exception while filling is printed and leaves the container empty.
            applyStoredStyle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Requests one native ad with video that starts muted; a success goes to showAd and a failure
     * hides the whole view.
     */
    private void requestNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(getContext(), AdsConfig.getAdUnitId(getContext(), AdsConfig.AdType.NATIVE_ADMOB));
        builder.forNativeAd(ad -> showAd(ad));
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);


        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
               setVisibility(GONE);
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());

    }

    private void requestNativeAdWithRetry() {
        AdLoader.Builder builder = new AdLoader.Builder(getContext(), AdsConfig.getAdUnitId(getContext(), AdsConfig.AdType.NATIVE_ADMOB));
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(@NonNull NativeAd ad) {
                if (nativeAd != null) {
                    nativeAd.destroy();
                }
                adLoaded = true;
                nativeAd = ad;
                if (adsContent == null) return;

                NativeAdView unifiedAdView = (NativeAdView) LayoutInflater.from(getContext())
                        .inflate(R.layout.amd_small_template_view, adsContent, false);

                if (unifiedAdView == null) return;

                adsContent.removeAllViews();
                try {
                    populateAdView(ad, unifiedAdView);
                    adsContent.addView(unifiedAdView);
                    applyStoredStyle();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
        builder.withNativeAdOptions(adOptions);


        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // One more attempt; that one hides the view if it fails too
                requestNativeAdHideOnFailure();
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    private void requestNativeAdHideOnFailure() {
        AdLoader.Builder builder = new AdLoader.Builder(getContext(), AdsConfig.getAdUnitId(getContext(), AdsConfig.AdType.NATIVE_ADMOB));
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(@NonNull NativeAd ad) {
                if (nativeAd != null) {
                    nativeAd.destroy();
                }
                adLoaded = true;
                nativeAd = ad;
                if (adsContent == null) return;

                NativeAdView unifiedAdView = (NativeAdView) LayoutInflater.from(getContext())
                        .inflate(R.layout.amd_small_template_view, adsContent, false);

                if (unifiedAdView == null) return;

                adsContent.removeAllViews();
                try {
                    populateAdView(ad, unifiedAdView);
                    adsContent.addView(unifiedAdView);
                    applyStoredStyle();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
        builder.withNativeAdOptions(adOptions);


        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                setVisibility(GONE);
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * True only when the ad names a store but no advertiser: a non-empty store with an empty
     * advertiser gives true, and a non-empty advertiser gives false whatever the store.
     */
    private boolean hasStoreOnly(NativeAd ad) {
        String store = ad.getStore();
        String advertiser = ad.getAdvertiser();
        return (!TextUtils.isEmpty(store) && TextUtils.isEmpty(advertiser));
    }

    /**
     * Fills the template's headline, subtitle or rating, CTA and icon from the ad, registering
     * each asset view on the NativeAdView before setNativeAd binds the ad.
     */
    private void populateAdView(NativeAd nativeAd, NativeAdView adView) {
        TextView titleView = adView.findViewById(R.id.primary);
        TextView subtitleView = adView.findViewById(R.id.secondary);
        AppCompatRatingBar ratingBar = adView.findViewById(R.id.rating_bar);
        // Display only, so the rating cannot be changed by touch.
        ratingBar.setEnabled(false);
        AppCompatButton ctaButton = adView.findViewById(R.id.cta);
        ImageView mainImageView = adView.findViewById(com.karumi.dexter.R.id.icon);
        ConstraintLayout backgroundLayout = adView.findViewById(R.id.background);

        String store = nativeAd.getStore();
        String advertiser = nativeAd.getAdvertiser();
        String headline = nativeAd.getHeadline();
        nativeAd.getBody();
        String cta = nativeAd.getCallToAction();
        Double starRating = nativeAd.getStarRating();
        NativeAd.Image icon = nativeAd.getIcon();

        adView.setCallToActionView(ctaButton);
        adView.setHeadlineView(titleView);

        adView.setVisibility(View.VISIBLE);
        // Chooses the subtitle source: store only registers it as the store view; otherwise a
        // non-empty advertiser registers it as the advertiser view and supplies its text;
        // otherwise it shows an empty string.
        if (hasStoreOnly(nativeAd)) {
            adView.setStoreView(subtitleView);
        } else if (!TextUtils.isEmpty(advertiser)) {
            adView.setAdvertiserView(subtitleView);
            store = advertiser;
        } else {
            store = "";
        }

        titleView.setText(headline);
        ctaButton.setText(cta);
        // A background from XML replaces the CTA background; without one the template's background
        // stays.
        if (background != null) {
            ctaButton.setBackground(background);
        }
        ctaButton.setTextColor(textColor);
        // A positive rating takes the subtitle's place: for 4.5 the bar shows 4.5 and the subtitle
        // is hidden, while a null or zero rating shows the subtitle text chosen above.
        if (starRating != null && starRating > 0) {
            subtitleView.setVisibility(View.GONE);
            ratingBar.setVisibility(View.VISIBLE);
            ratingBar.setRating(starRating.floatValue());
            adView.setStarRatingView(ratingBar);

            if (ratingTint != Color.TRANSPARENT) {
                ratingBar.setProgressTintList(ColorStateList.valueOf(ratingTint));
                ratingBar.setSecondaryProgressTintList(ColorStateList.valueOf(ratingTint));
            }
        } else {
            subtitleView.setText(store);
            subtitleView.setVisibility(View.VISIBLE);
            ratingBar.setVisibility(View.GONE);
        }

        // A missing icon hides the image view.
        if (icon != null) {
            mainImageView.setVisibility(View.VISIBLE);
            mainImageView.setImageDrawable(icon.getDrawable());
        } else {
            mainImageView.setVisibility(View.GONE);
        }

        // Bound last, after every asset view is set, so the ad is attached to the complete view.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Stores the colors and typeface for later ads, then restyles whatever template is inside
     * adsContent now. The primary color goes to the title, subtitle and rating, and the
     * notification and background colors go to the ad label and CTA button. Each view is
     * null-checked because the container may hold no template yet, or one without that view.
     */
    public void applyStyle(int primaryColor, int backgroundColor, int notificationColor, Typeface typeface) {
        this.primaryColor = primaryColor;
        this.backgroundColor = backgroundColor;
        this.notificationColor = notificationColor;
        this.typeface = typeface;
        if (adsContent != null) {
            TextView titleView = adsContent.findViewById(R.id.primary);
            TextView subtitleView = adsContent.findViewById(R.id.secondary);
            TextView ctaNotificationView = adsContent.findViewById(R.id.ad_notification_view);
            AppCompatRatingBar ratingBar = adsContent.findViewById(R.id.rating_bar);
            AppCompatButton ctaButton = adsContent.findViewById(R.id.cta);
            if (titleView != null) {
                titleView.setTextColor(primaryColor);
                titleView.setTypeface(typeface);
            }
            if (subtitleView != null) {
                subtitleView.setTextColor(primaryColor);
                subtitleView.setTypeface(typeface);
            }
            if (ctaNotificationView != null) {
                ctaNotificationView.setTextColor(notificationColor);
                ctaNotificationView.setBackgroundTintList(ColorStateList.valueOf(backgroundColor));
            }
            if (ratingBar != null) {
                ratingBar.setEnabled(false);
                ratingBar.setProgressTintList(ColorStateList.valueOf(primaryColor));
                ratingBar.setSecondaryProgressTintList(ColorStateList.valueOf(primaryColor));
            }
            if (ctaButton != null) {
                ctaButton.setTextColor(notificationColor);
                ctaButton.setBackgroundTintList(ColorStateList.valueOf(backgroundColor));
                ctaButton.setTypeface(typeface);
            }
        }
    }

    private void applyStoredStyle() {
        // All three colors start at zero, so before applyStyle runs a new ad keeps its template
        // and XML styling; a zero passed for any color, such as Color.TRANSPARENT, also skips this
        // reapply.
        if (primaryColor == 0 || backgroundColor == 0 || notificationColor == 0) {
            return;
        }

        applyStyle(primaryColor, backgroundColor, notificationColor, typeface);
    }

    /**
     * Clears the current ad view and requests a new one, showing the view again unless ads are
     * disabled; only the global flag is checked here, not AdsHelper.canShowAds.
     */
    public void reloadAd() {
        if (AdsConfig.adsDisabled) {
            setVisibility(GONE);
            return;
        }
        // When init returned early, adsContent is null, so removeAllViews throws before the view
        // is shown; the exception is caught and printed, and the view stays as it was.
        try {
            adsContent.removeAllViews();
            setVisibility(VISIBLE);
            loadAd();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // After onDetachedFromWindow has destroyed and cleared a shown ad, adLoaded is still true,
        // so reattaching requests a replacement; attaching before any ad has loaded does nothing
        // here.
        if (adLoaded && nativeAd == null && adsContent != null) {
            adsContent.removeAllViews();
            loadAd();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Frees the ad when the view leaves the window and clears the field, which
        // onAttachedToWindow checks to decide whether to reload.
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }

}
