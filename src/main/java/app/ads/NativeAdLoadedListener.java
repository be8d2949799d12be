/*
 * Takes a freshly loaded native ad for VideosActivity and shows it in a small banner inside the
 * activity's ad container. It first destroys the ad the activity already held, stores the new one
 * in activity.nativeAd, hides the placeholder and shows the container. It then inflates the
 * banner, registers its icon, headline, body and call-to-action views, and fills each one or hides
 * it when the ad has no content for it. The banner is tied to the ad only after those views are
 * set, and it replaces whatever the container showed before.
 */
package app.ads;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.AdViewUtil;

import com.sybenor.glitchvideomaker.Activity.VideosActivity;
import com.sybenor.glitchvideomaker.R;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;


public class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final VideosActivity activity;

    public NativeAdLoadedListener(VideosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        Log.e("kkkkkkk", "VideosActivity..onAdLoaded..... google small native banner.......");
        // The old ad must be destroyed before the field is overwritten, since the activity keeps
        // no other reference to it once the next line runs.
        if (activity.nativeAd != null) this.activity.nativeAd.destroy();

        activity.nativeAd = unifiedNativeAd;
        activity.adPlaceholder.setVisibility(View.GONE);
        activity.nativeAdContainer.setVisibility(View.VISIBLE);
        // With a null root, the layout's own parent layout attributes are not applied here; the
        // banner gets its parent only when it is added to the container at the end.
        UnifiedNativeAdView smallBanner = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.ntv_banner_google, null);

        // The asset views are registered before setNativeAd, so the ad view already knows which
        // child shows which asset when the ad is attached.
        smallBanner.setIconView(smallBanner.findViewById(R.id.ad_app_icon));
        smallBanner.setHeadlineView(smallBanner.findViewById(R.id.ad_headline));
        smallBanner.setBodyView(smallBanner.findViewById(R.id.ad_body));
        smallBanner.setCallToActionView(smallBanner.findViewById(R.id.ad_call_to_action));
        // The result of AdViewUtil.getHeadlineText decides the body: null makes the body
        // INVISIBLE, which keeps its space in the layout, and otherwise the ad's body text goes
        // into the view that AdViewUtil.findBodyText returns.
        if (AdViewUtil.getHeadlineText(unifiedNativeAd, (TextView) smallBanner.getHeadlineView()) == null)
            smallBanner.getBodyView().setVisibility(View.INVISIBLE);
        else
            ((TextView) AdViewUtil.findBodyText(smallBanner, View.VISIBLE)).setText(unifiedNativeAd.getBody());
        // A missing icon uses GONE rather than INVISIBLE, so the icon leaves no empty gap, unlike
        // the body and the call-to-action.
        if (unifiedNativeAd.getIcon() == null) {
            smallBanner.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) smallBanner.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
            smallBanner.getIconView().setVisibility(View.VISIBLE);
        }
        if (unifiedNativeAd.getCallToAction() == null)
            smallBanner.getCallToActionView().setVisibility(View.INVISIBLE);
        else
            ((TextView) AdViewUtil.findCallToActionText(smallBanner, View.VISIBLE)).setText(unifiedNativeAd.getCallToAction());
        // This comes after every asset view has been filled, so the ad is attached to a complete
        // banner.
        smallBanner.setNativeAd(unifiedNativeAd);
        // Clearing the container first keeps exactly one banner in it, even when a later ad load
        // runs this listener again.
        activity.nativeAdContainer.removeAllViews();
        activity.nativeAdContainer.addView(smallBanner);

    }
}
