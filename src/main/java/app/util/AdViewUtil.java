package app.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Small helpers shared by the native ad listeners and a few screens.
 */
public class AdViewUtil {

    /**
     * Registers the icon, headline and body views on the ad view and returns its media view.
     */
    public static View findAdViews(UnifiedNativeAdView adView, int iconId, int headlineId, int bodyId, int mediaId) {
        adView.setIconView(adView.findViewById(iconId));
        adView.setHeadlineView(adView.findViewById(headlineId));
        adView.setBodyView(adView.findViewById(bodyId));
        return adView.findViewById(mediaId);
    }

    /**
     * Applies the layout params to the media view, then registers it and the call-to-action view.
     */
    public static void configureMediaView(MediaView media, ViewGroup.LayoutParams params, UnifiedNativeAdView adView, MediaView media2, int ctaId) {
        media.setLayoutParams(params);
        adView.setMediaView(media2);
        adView.setCallToActionView(adView.findViewById(ctaId));
    }

    /**
     * Shows the ad's headline and returns its body, or null when it has none.
     */
    public static String getHeadlineText(UnifiedNativeAd ad, TextView headline) {
        headline.setText(ad.getHeadline());
        return ad.getBody();
    }

    public static View findBodyText(UnifiedNativeAdView adView, int visibility) {
        View body = adView.getBodyView();
        body.setVisibility(visibility);
        return body;
    }

    public static View findCallToActionText(UnifiedNativeAdView adView, int visibility) {
        View callToAction = adView.getCallToActionView();
        callToAction.setVisibility(visibility);
        return callToAction;
    }

    public static void loadAd(AdLoader adLoader) {
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concatInt(String text, int number) {
        return text + number;
    }
}
