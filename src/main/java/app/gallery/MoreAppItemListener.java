/*
 * Opens the Play Store page of the app bound to a row when its icon is tapped, through the same
 * openAppPage call the install button uses.
 */
package app.gallery;

import android.view.View;

import com.sybenor.glitchvideomaker.Api.MoreAppList;

public class MoreAppItemListener implements View.OnClickListener {

    public final MoreAppAdapter adapter;
    public final MoreAppList.DATum app;

    public MoreAppItemListener(MoreAppAdapter adapter, MoreAppList.DATum app) {
        this.adapter = adapter;
        this.app = app;
    }

    @Override
    public void onClick(View v) {
        adapter.openAppPage(this.adapter.context, this.app.getPackageName());
    }
}
