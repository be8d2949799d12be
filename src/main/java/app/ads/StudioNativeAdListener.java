/*
 * Shows a newly loaded unified native ad in MyStudio using the ntv_banner_google layout, which has
 * no media view. Each load destroys the previous ad, keeps the new one in studio.nativeAd, hides
 * tempLayout and shows adPlaceholder unconditionally, registers the icon, headline, body and
 * call-to-action views, fills them and makes the bound ad view the placeholder's only child.
 * StudioBannerAdListener shows tempLayout again when a load fails.
 */
package app.ads;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybenor.glitchvideomaker.Activity.MyStudio;
import com.sybenor.glitchvideomaker.R;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import app.util.AdViewUtil;


public class StudioNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final MyStudio studio;

    public StudioNativeAdListener(MyStudio activity) {
        this.studio = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        Log.e("kkkkkkk", "VideosActivity..onAdLoaded..... google small native banner.......");

        // The old ad is destroyed before its only reference here is replaced.
        if (studio.nativeAd != null) {
            studio.nativeAd.destroy();
        }
        studio.nativeAd = unifiedNativeAd;
        // Unlike the other native listeners, the swap runs on every load without checking whether
        // the placeholder is GONE.
        studio.tempLayout.setVisibility(View.GONE);
        studio.adPlaceholder.setVisibility(View.VISIBLE);
        UnifiedNativeAdView adView = (UnifiedNativeAdView) studio.getLayoutInflater().inflate(R.layout.ntv_banner_google, null);

        // Asset views are registered on the ad view before their content is set and before
        // setNativeAd binds the ad.
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        // The body depends on AdViewUtil.getHeadlineText: a null result hides it, anything else
        // sets the ad's body text.
        if (AdViewUtil.getHeadlineText(unifiedNativeAd, (TextView) adView.getHeadlineView()) == null) {
            // INVISIBLE, so the body keeps its space in the layout.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AdViewUtil.findBodyText(adView, View.VISIBLE)).setText(unifiedNativeAd.getBody());
        }


        if (unifiedNativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // No call-to-action text leaves the button INVISIBLE rather than GONE.
        if (unifiedNativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AdViewUtil.findCallToActionText(adView, View.VISIBLE)).setText(unifiedNativeAd.getCallToAction());
        }

        adView.setNativeAd(unifiedNativeAd);

        // Clearing first ensures at most one ad view sits in the placeholder.
        studio.adPlaceholder.removeAllViews();
        studio.adPlaceholder.addView(adView);
    }
}
