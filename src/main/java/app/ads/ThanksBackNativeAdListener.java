/*
 * Shows a newly loaded unified native ad in ThanksBack_Activity, in the same steps as the other
 * native listeners. Each load destroys the previous ad, keeps the new one in activity.nativeAd,
 * inflates native_google, sets the media view's size, fills icon, body and call-to-action, binds
 * the ad and makes it adPlaceholder's only child. ThanksBannerAdListener shows adLayout when a
 * load fails; this listener hides adLayout and shows the placeholder once an ad arrives.
 */
package app.ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybenor.glitchvideomaker.Activity.SplashActivity;
import com.sybenor.glitchvideomaker.Activity.ThanksBack_Activity;
import com.sybenor.glitchvideomaker.R;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import app.util.AdViewUtil;

public final class ThanksBackNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final ThanksBack_Activity activity;

    public ThanksBackNativeAdListener(ThanksBack_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // The held ad is destroyed before being overwritten, so only the newest ad stays alive
        // here.
        if (activity.nativeAd != null) {
            activity.nativeAd.destroy();
        }

        activity.nativeAd = unifiedNativeAd;

        // adLayout is hidden only when the placeholder was GONE; a visible placeholder leaves both
        // as they are.
        if (activity.adPlaceholder.getVisibility() == View.GONE) {
            activity.adPlaceholder.setVisibility(View.VISIBLE);
            activity.adLayout.setVisibility(View.GONE);
        }

        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                .inflate(R.layout.native_google, null);

        MediaView adMedia = (MediaView) AdViewUtil.findAdViews(adView,
                R.id.ad_app_icon,
                R.id.ad_headline,
                R.id.ad_body,
                R.id.ad_media);
        ViewGroup.LayoutParams layoutParams = adMedia.getLayoutParams();
        // Integer division: a screenHeight of 1280 gives 256, and an unset 0 gives 0; width fills
        // the parent.
        layoutParams.height = SplashActivity.screenHeight / 5;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        AdViewUtil.configureMediaView(adMedia, layoutParams, adView, adMedia, R.id.ad_call_to_action);

        if (unifiedNativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // When AdViewUtil.getHeadlineText returns null the body goes INVISIBLE, keeping its space;
        // otherwise it shows the ad's body text.
        if (AdViewUtil.getHeadlineText(unifiedNativeAd, (TextView) adView.getHeadlineView()) == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AdViewUtil.findBodyText(adView, View.VISIBLE)).setText(unifiedNativeAd.getBody());
        }

        // A missing call-to-action hides the button as INVISIBLE so the layout keeps its size.
        if (unifiedNativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AdViewUtil.findCallToActionText(adView, View.VISIBLE)).setText(unifiedNativeAd.getCallToAction());
        }

        adView.setNativeAd(unifiedNativeAd);

        // Removing old children first keeps a single ad view in the placeholder.
        activity.adPlaceholder.removeAllViews();
        activity.adPlaceholder.addView(adView);
    }
}
