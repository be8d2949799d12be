/*
 * Ads initialization callback whose constructor ignores the VideosActivity passed in and whose
 * completion method is empty, so finishing initialization triggers nothing here.
 */
package app.ads;

import com.sybenor.glitchvideomaker.Activity.VideosActivity;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class VideosInitListener implements OnInitializationCompleteListener {
    public VideosInitListener(VideosActivity activity) {

    }

    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
