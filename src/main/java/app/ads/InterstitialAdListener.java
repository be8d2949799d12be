package app.ads;

import android.content.Context;
import android.util.Log;

import app.util.AppHelpers;

import com.google.android.gms.ads.AdListener;

/**
 * Logs interstitial load events. Once the ad is closed, it passes the stored context on to AppHelpers.loadInterstitial.
 */
public final class InterstitialAdListener extends AdListener {
    public final Context context;

    public InterstitialAdListener(Context context) {
        this.context = context;
    }

    public void onAdLoaded() {
        super.onAdLoaded();
        Log.d("i----", "loaded");
    }

    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        Log.d("i----", "faild---" + i);
    }

    public void onAdOpened() {
        super.onAdOpened();
    }

    /**
     * The follow-up call runs only on dismissal and needs the context kept from construction.
     */
    public void onAdClosed() {
        super.onAdClosed();
        Log.d("i----", "close");
        AppHelpers.loadInterstitial(context);
    }
}
