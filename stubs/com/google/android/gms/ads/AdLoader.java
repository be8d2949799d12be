// Stand-in for the Google Mobile Ads AdLoader: an empty or null unit fails with code 1, any other delivers a plain native ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    /**
     * Nothing is fetched, unlike the SDK, which requests ads over the network; the request
     * argument is ignored and the made-up ad is posted to the main thread.
     */
    public void loadAd(AdRequest request) {
        final Builder b = builder;
        if (b.unitId == null || b.unitId.isEmpty()) {
            if (b.adListener != null) b.adListener.onAdFailedToLoad(1);
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            LoadedNativeAd ad = new LoadedNativeAd("Test ad: " + b.unitId, "A test native ad.", "Open");
            if (b.nativeListener != null) b.nativeListener.onUnifiedNativeAdLoaded(ad);
            if (b.adListener != null) b.adListener.onAdLoaded();
        });
    }

    /** The loaded ad: its texts and no icon. */
    private static class LoadedNativeAd extends UnifiedNativeAd {
        private final String headline, body, callToAction;

        LoadedNativeAd(String headline, String body, String callToAction) {
            this.headline = headline;
            this.body = body;
            this.callToAction = callToAction;
        }

        public String getHeadline() { return headline; }
        public String getBody() { return body; }
        public String getCallToAction() { return callToAction; }
        public NativeAd.Image getIcon() { return null; }
        public void destroy() {}
    }

    public static class Builder {
        final String unitId;
        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener;
        AdListener adListener;

        public Builder(Context context, String unitId) {
            this.unitId = unitId;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            this.nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
