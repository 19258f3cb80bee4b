// Stand-in for Google Mobile Ads (play-services-ads): the registry serves only 19.0.1, whose API lives in
// artifacts it does not serve and lacks the nativead package. Only the members this app calls; no ad SDK
// runs, so no ad ever loads or shows.
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

/** Callbacks of an ad's life; all do nothing unless overridden. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }
}
