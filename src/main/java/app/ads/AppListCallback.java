/*
 * Retrofit callback for the more-apps list requested from SplashActivity. A 200 response's entries
 * are copied into new DATum objects and appended to the shared static SplashActivity.moreApps,
 * skipping this app's own package; other status codes and failures are only logged. The list is
 * not cleared here, so each successful response appends to what it already holds.
 */
package app.ads;

import android.util.Log;

import com.sybenor.glitchvideomaker.Activity.SplashActivity;
import com.sybenor.glitchvideomaker.Api.MoreAppList;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppListCallback implements Callback<MoreAppList> {
    public final SplashActivity activity;

    public AppListCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<MoreAppList> call, Response<MoreAppList> response) {
        int code = response.code();

        // Only status 200 is read; any other code, even another 2xx, just logs the response
        // message.
        if (code == 200) {
            final MoreAppList obj = response.body();
            final List<MoreAppList.DATum> catList = obj.getDATA();
            Log.e("llll.....", "....AppList.....catList :: " + obj);
            if (!(obj.getDATA().isEmpty()) && (!(catList.isEmpty()))) {
                for (int i = 0; i < obj.getDATA().size(); i++) {
                    Log.e("llll.....", "....AppList.....catList.getDATA().get(i).getPackageName() :: " + obj.getDATA().get(i).getPackageName());
                    // Entries are copied field by field (icon, ID, name, package name) instead of
                    // being added as received.
                    MoreAppList.DATum subCat = new MoreAppList.DATum();
                    subCat.setIcon(obj.getDATA().get(i).getIcon());
                    subCat.setID(obj.getDATA().get(i).getID());
                    subCat.setName(obj.getDATA().get(i).getName());
                    subCat.setPackageName(obj.getDATA().get(i).getPackageName());

                    // Example: three entries, one with this app's package name, add two items to
                    // moreApps.
                    if (!obj.getDATA().get(i).getPackageName().equals(activity.getPackageName())) {
                        SplashActivity.moreApps.add(subCat);
                    }
                }
            }
        } else {
            Log.e("llll.....", "....AppList...response :: " + response.message());
        }
    }

    @Override
    public void onFailure(Call<MoreAppList> call, Throwable t) {
        call.cancel();
        Log.e("llll.....", ".........AppList...................call :: " + call);
        Log.e("llll.....", "..........AppList..................t :: " + t);
    }
}
