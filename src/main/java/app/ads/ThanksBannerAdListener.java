/*
 * Banner ad listener for ThanksBack_Activity whose only override, on a failed load, logs and makes
 * adLayout visible so it takes the ad's place.
 */
package app.ads;

import android.util.Log;
import android.view.View;

import com.sybenor.glitchvideomaker.Activity.ThanksBack_Activity;
import com.google.android.gms.ads.AdListener;

public class ThanksBannerAdListener extends AdListener {
    public final ThanksBack_Activity activity;

    public ThanksBannerAdListener(ThanksBack_Activity activity) {
        this.activity = activity;
    }

    public void onAdFailedToLoad(int i) {
        Log.e("kkkkkkk", "ThankyouActivity..onAdFailedToLoad.....back_act_ google native banner.......");
        activity.adLayout.setVisibility(View.VISIBLE);
    }
}
