/*
 * Ads initialization callback whose constructor ignores the MyStudio passed in and whose
 * completion method is empty, so finishing initialization triggers nothing here.
 */
package app.ads;

import com.sybenor.glitchvideomaker.Activity.MyStudio;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class StudioInitListener implements OnInitializationCompleteListener {
    public StudioInitListener(MyStudio activity) {

    }

    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
