/*
 * Opens the Play Store page of the app bound to a row when its install button is tapped, by
 * passing the app's package name to MoreAppAdapter.openAppPage.
 */
package app.gallery;

import android.view.View;

import com.sybenor.glitchvideomaker.Api.MoreAppList;

public class MoreAppButtonListener implements View.OnClickListener {

    public final MoreAppAdapter adapter;
    public final MoreAppList.DATum app;

    public MoreAppButtonListener(MoreAppAdapter adapter, MoreAppList.DATum app) {
        this.adapter = adapter;
        this.app = app;
    }

    @Override
    public void onClick(View v) {
        adapter.openAppPage(this.adapter.context, this.app.getPackageName());
    }
}
