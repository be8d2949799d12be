/*
 * Banner ad listener for MyStudio whose only override, on a failed load, logs and makes tempLayout
 * visible in place of the ad.
 */
package app.ads;

import android.util.Log;
import android.view.View;

import com.sybenor.glitchvideomaker.Activity.MyStudio;
import com.google.android.gms.ads.AdListener;

public class StudioBannerAdListener extends AdListener {
    public final MyStudio studio;

    public StudioBannerAdListener(MyStudio activity) {
        this.studio = activity;
    }

    public void onAdFailedToLoad(int i) {
        Log.e("kkkkkkk", "VideosActivity..onAdFailedToLoad..... google small native banner.......");
        studio.tempLayout.setVisibility(View.VISIBLE);
    }
}
