/*
 * Banner ad listener for VideoPlayActivity whose only override, on a failed load, logs and makes
 * bigAdLayout visible, which VideoPlayNativeAdListener hides again when a native ad arrives.
 */
package app.ads;

import android.util.Log;
import android.view.View;

import com.sybenor.glitchvideomaker.Activity.VideoPlayActivity;
import com.google.android.gms.ads.AdListener;

public class VideoPlayBannerAdListener extends AdListener {
    public final VideoPlayActivity activity;

    public VideoPlayBannerAdListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    public void onAdFailedToLoad(int i) {
        Log.e("kkkkkkk", "ThankyouActivity..onAdFailedToLoad.....setting_act google native banner.......");
        activity.bigAdLayout.setVisibility(View.VISIBLE);
    }
}
