// Stand-in for Google Mobile Ads (play-services-ads): the registry serves only 19.0.1, whose API lives in
// artifacts it does not serve and lacks the nativead package. Only the members this app calls; no ad SDK
// runs, so no ad ever loads or shows.
package com.google.android.gms.ads;

/** An ad request; this stand-in carries nothing. */
public class AdRequest {
    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        /** Marks a test device (com.tormezo.MyBannerView calls it); nothing to mark here. */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
