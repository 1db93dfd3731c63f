/* Stand-in for the Audience Network ad SDK. */
package com.facebook.ads;

import android.content.Context;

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

    /**
     * Loads at once and calls onAdLoaded synchronously, unlike the SDK, which loads over the
     * network.
     */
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

    public void destroy() {
        adLoaded = false;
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
