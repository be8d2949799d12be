package app.ads;

import android.util.Log;

import com.sybenor.glitchvideomaker.Activity.SplashActivity;
import com.sybenor.glitchvideomaker.Api.MoreAppList;

import java.util.List;

import k.d_2;
import k.e0;
import k.f_2;

/**
 * Collects the promoted app list at splash into SplashActivity.moreApps, leaving out this app
 * itself.
 */
public class AppListCallback implements f_2<MoreAppList> {
    public final SplashActivity activity;

    public AppListCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d_2<MoreAppList> call, e0<MoreAppList> response) {
        int code = response.a.d_5; // response.code()

        // Any status other than 200 is only logged, and moreApps is left untouched.
        if (code == 200) {
            final MoreAppList obj = response.b; // response.body()
            final List<MoreAppList.DATum> catList = obj.getDATA();
            Log.e("llll.....", "....AppList.....catList :: " + obj);
            // An empty list adds nothing.
            if (!(obj.getDATA().isEmpty()) && (!(catList.isEmpty()))) {
                for (int i = 0; i < obj.getDATA().size(); i++) {
                    Log.e("llll.....", "....AppList.....catList.getDATA().get(i).getPackageName() :: " + obj.getDATA().get(i).getPackageName());
                    // Each entry is copied field by field into a new object before being kept.
                    MoreAppList.DATum subCat = new MoreAppList.DATum();
                    subCat.setIcon(obj.getDATA().get(i).getIcon());
                    subCat.setID(obj.getDATA().get(i).getID());
                    subCat.setName(obj.getDATA().get(i).getName());
                    subCat.setPackageName(obj.getDATA().get(i).getPackageName());

                    // The app's own package is always skipped. Entries are only appended, never
                    // cleared here, so a repeated call adds them again.
                    if (!obj.getDATA().get(i).getPackageName().equals(activity.getPackageName())) {
                        SplashActivity.moreApps.add(subCat);
                    }
                }
            }
        } else {
            Log.e("llll.....", "....AppList...response :: " + response.a.e); // response.message()
        }
    }

    /**
     * On a network or conversion failure the call is cancelled and the error only logged. moreApps
     * stays unchanged.
     */
    @Override
    public void b(d_2<MoreAppList> call, Throwable t) {
        call.cancel();
        Log.e("llll.....", ".........AppList...................call :: " + call);
        Log.e("llll.....", "..........AppList..................t :: " + t);
    }
}
