/*
 * Handles a failed native ad load for VideosActivity by making its placeholder visible again,
 * which NativeAdLoadedListener hides when an ad does arrive.
 */
package app.ads;

import android.util.Log;
import android.view.View;

import com.sybenor.glitchvideomaker.Activity.VideosActivity;
import com.google.android.gms.ads.AdListener;

public class VideoAdListener  extends AdListener {
    public final VideosActivity activity;

    public VideoAdListener(VideosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        Log.e("kkkkkkk", "VideosActivity..onAdFailedToLoad..... google small native banner.......");
        activity.adPlaceholder.setVisibility(View.VISIBLE);
    }
}
