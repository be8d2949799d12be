/*
 * Banner ad listener for Setting_Activity whose only override, on a failed load, logs and makes
 * bigTempLayout visible so that layout fills the space meant for the ad.
 */
package app.ads;

import android.util.Log;
import android.view.View;

import com.sybenor.glitchvideomaker.Activity.Setting_Activity;
import com.google.android.gms.ads.AdListener;

public class SettingBannerAdListener extends AdListener {
    public final Setting_Activity activity;

    public SettingBannerAdListener(Setting_Activity activity) {
        this.activity = activity;
    }

    public void onAdFailedToLoad(int i) {
        Log.e("kkkkkkk", "ThankyouActivity..onAdFailedToLoad.....setting_act google native banner.......");
        activity.bigTempLayout.setVisibility(View.VISIBLE);
    }
}
