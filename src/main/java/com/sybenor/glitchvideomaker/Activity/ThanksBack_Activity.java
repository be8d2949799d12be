/*
 * Exit-confirmation screen that loads a native ad when a network is available and offers yes, no
 * and rate-us buttons. It also shows the more-apps entries gathered at splash time in a two-column
 * grid. It relies on state kept by other activities: SplashActivity.screenHeight sizes a spacer,
 * SplashActivity.moreApps feeds the grid, and MainActivity.instance is finished when the user
 * confirms leaving. Ad results go to ThanksBackNativeAdListener and ThanksBannerAdListener.
 */
package com.sybenor.glitchvideomaker.Activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sybenor.glitchvideomaker.Api.GlitchGlob;
import com.sybenor.glitchvideomaker.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import app.ads.ThanksBackNativeAdListener;
import app.ads.ThanksBannerAdListener;
import app.gallery.MoreAppAdapter;

public class ThanksBack_Activity extends AppCompatActivity {

    /**
     * Any exception from the lookup counts as no network. isConnectedOrConnecting also accepts a
     * connection still being set up, unlike SplashActivity's isConnected check.
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo activeNetworkInfo;
        try {
            activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
            activeNetworkInfo = null;
        }
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting()) {
            return false;
        }
        return true;
    }

    public Button noButton, yesButton, rateUsButton;
    public TextView textView;
    public RecyclerView recyclerView;

    public FrameLayout adLayout;
    public UnifiedNativeAd nativeAd;

    public FrameLayout adPlaceholder;
    public Space spaceView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_thanksback);


        adLayout = (FrameLayout) findViewById(R.id.vpn_lytTempBig);
        spaceView = (Space) findViewById(R.id.vpn_space);

        adPlaceholder = findViewById(R.id.vpn_fl_adplaceholder);


        Log.e("kkk...", ".......................back_act_space....................." + spaceView);

        ViewGroup.LayoutParams params = spaceView.getLayoutParams();
        // The spacer takes one fifth of the height recorded by SplashActivity; for example, 1920
        // px gives 384 px. If no splash ran in this process, screenHeight is 0 and the spacer
        // collapses.
        params.height = SplashActivity.screenHeight / 5;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        spaceView.setLayoutParams(params);

        Log.e("kkkkkkkkkk", "run: ....22...elseeeee....Constants.returnBool.....");


        if (isNetworkConnected(ThanksBack_Activity.this)) {
            Log.e("kkkkkkkkkk", "run: ..33.....elseeeee....Constants.returnBool....." );
            // The container is shown before any ad arrives, because loadAd returns at once and
            // results reach the listeners later.
            adLayout.setVisibility(View.VISIBLE);
            AdLoader.Builder builder = new AdLoader.Builder(this, GlitchGlob.google_native);
            builder.forUnifiedNativeAd(new ThanksBackNativeAdListener(this));

            AdLoader adLoader = builder.withAdListener(new ThanksBannerAdListener(this))
                    .build();

            adLoader.loadAd(new AdRequest.Builder().build());
        }else {
            Log.e("kkkkkkkkkk", "run: ..444.....elseeeee....Constants.returnBool....." );

        }

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        noButton = findViewById(R.id.no);
        yesButton = findViewById(R.id.yes);
        rateUsButton = findViewById(R.id.rateus);
        textView = (TextView) findViewById(R.id.space_text);
        // When offline, neither the grid nor the empty-state text has its visibility changed, so
        // the layout's defaults apply.
        if (isNetworkConnected(ThanksBack_Activity.this)) {
            if (!SplashActivity.moreApps.isEmpty()) {
                textView.setVisibility(View.GONE);

                recyclerView.setLayoutManager(new GridLayoutManager(ThanksBack_Activity.this, 2));
                recyclerView.setAdapter(new MoreAppAdapter(ThanksBack_Activity.this, SplashActivity.moreApps, 0));

            } else {
                textView.setVisibility(View.VISIBLE);
            }
        }

        yesButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Closes this screen and MainActivity together, which relies on
                // MainActivity.instance having been set.
                ThanksBack_Activity.this.finish();
                MainActivity.instance.finish();
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
               // Closing only this screen returns the user to the activity beneath it.
               ThanksBack_Activity.this.finish();
            }
        });
        rateUsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Uri uri = Uri.parse("market://details?id=" + ThanksBack_Activity.this.getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store page out of this app's history, and NEW_DOCUMENT with
                // MULTIPLE_TASK opens it in its own task.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    ThanksBack_Activity.this.startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    // Used when no installed app handles the market scheme; it opens the same
                    // package's store page through the web instead.
                    ThanksBack_Activity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + ThanksBack_Activity.this.getPackageName())));
                }
            }
        });
    }


}
