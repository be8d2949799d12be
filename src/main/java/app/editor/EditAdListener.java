/*
 * Reacts to a failed ad load on the editing screen by logging it and showing the activity's large
 * ad container. Every other ad callback keeps the AdListener default.
 */
package app.editor;

import android.util.Log;
import android.view.View;

import com.sybenor.VideoMaker.EditVideoActivity;
import com.google.android.gms.ads.AdListener;

public class EditAdListener extends AdListener {
    public final EditVideoActivity activity;

    public EditAdListener(EditVideoActivity editVideoActivity) {
        this.activity = editVideoActivity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e("kkkkkkk", "ThankyouActivity..onAdFailedToLoad.....Edit_act_ google native banner.......");
        this.activity.bigAdContainer.setVisibility(View.VISIBLE);
    }
}
