/*
 * Takes each newly loaded native ad for the editing screen, destroys the ad the activity held
 * before, and swaps the fallback container for the ad placeholder. It then inflates a fresh ad
 * layout and, through the AdViewUtil helpers, sizes the media view to a fifth of the screen
 * height. It fills the icon, body and call-to-action views, hiding views whose asset is missing.
 * Finally it binds the ad to the view and makes that view the placeholder's only child.
 */
package app.editor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybenor.VideoMaker.EditVideoActivity;
import com.sybenor.glitchvideomaker.Activity.SplashActivity;
import com.sybenor.glitchvideomaker.R;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import app.util.AdViewUtil;

public final class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final EditVideoActivity activity;

    @Override
    public final void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // The previous ad is destroyed before the field is overwritten, because after the
        // assignment nothing here refers to it any more.
        UnifiedNativeAd nativeAd = this.activity.nativeAd;
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        this.activity.nativeAd = unifiedNativeAd;
        // The containers are swapped only while the placeholder is hidden, so later loads leave
        // visibility alone.
        if (this.activity.adPlaceholder.getVisibility() == View.GONE) {
            this.activity.adPlaceholder.setVisibility(View.VISIBLE);
            this.activity.bigAdContainer.setVisibility(View.GONE);
        }
        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) this.activity.getLayoutInflater().inflate(R.layout.native_google, null);
        MediaView mediaView = (MediaView) AdViewUtil.findAdViews(unifiedNativeAdView, R.id.ad_app_icon, R.id.ad_headline, R.id.ad_body, R.id.ad_media);
        ViewGroup.LayoutParams layoutParams = mediaView.getLayoutParams();
        // For example, a screen height of 1920 px gives a media view 384 px tall.
        layoutParams.height = SplashActivity.screenHeight / 5;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        AdViewUtil.configureMediaView(mediaView, layoutParams, unifiedNativeAdView, mediaView, R.id.ad_call_to_action);
        if (unifiedNativeAd.getIcon() == null) {
            unifiedNativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
            unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        // The headline helper's result decides the body view: null hides the body view, and
        // anything else makes the body visible with the ad's body text.
        if (AdViewUtil.getHeadlineText(unifiedNativeAd, (TextView) unifiedNativeAdView.getHeadlineView()) == null) {
            unifiedNativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AdViewUtil.findBodyText(unifiedNativeAdView, View.VISIBLE)).setText(unifiedNativeAd.getBody());
        }
        if (unifiedNativeAd.getCallToAction() == null) {
            unifiedNativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AdViewUtil.findCallToActionText(unifiedNativeAdView, View.VISIBLE)).setText(unifiedNativeAd.getCallToAction());
        }
        // The ad is bound only after every asset view has been filled, and just before the view
        // replaces the placeholder's old content.
        unifiedNativeAdView.setNativeAd(unifiedNativeAd);
        this.activity.adPlaceholder.removeAllViews();
        this.activity.adPlaceholder.addView(unifiedNativeAdView);
    }

    public NativeAdLoadedListener(EditVideoActivity editVideoActivity) {
        this.activity = editVideoActivity;
    }
}
