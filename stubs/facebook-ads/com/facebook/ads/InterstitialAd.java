/* Stand-in for the Audience Network ad SDK. */
package com.facebook.ads;

import android.content.Context;

/** Loads at once; show() tells the listener it was displayed and uses the ad up. */
public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;
    private boolean adLoaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig();
    }

    public void loadAd(LoadAdConfig config) {
        listener = config.listener;
        loadAd();
    }

    /** Loads again for the listener of the last config. */
    public void loadAd() {
        adLoaded = true;
        listener.onAdLoaded(this);
    }

    public boolean isAdLoaded() {
        return adLoaded;
    }

    public void show() {
        if (adLoaded) {
            adLoaded = false;
            listener.onInterstitialDisplayed(this);
        }
    }

    public static class LoadAdConfig {
        private InterstitialAdListener listener;

        public LoadAdConfig withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig build() {
            return this;
        }
    }
}
