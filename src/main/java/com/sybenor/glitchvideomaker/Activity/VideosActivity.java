/*
 * Hosts the video-list screen and stores itself in the static instance field, which
 * VideoPlayActivity's home button uses to finish it. onCreate starts the Mobile Ads SDK and a
 * native ad load only when a network is active. It then adds a VideosFragment into R.id.container
 * through a directly built fragment transaction. Last, it installs the toolbar as the action bar,
 * with its navigation icon acting as back. The static fragmentManager and folderToolbar fields
 * expose the manager and the toolbar to other classes.
 */
package com.sybenor.glitchvideomaker.Activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentManagerImpl;

import app.util.AppHelpers;

import com.facebook.ads.NativeAdLayout;
import com.sybenor.glitchvideomaker.Api.GlitchGlob;
import com.sybenor.glitchvideomaker.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import app.ads.VideosInitListener;
import app.ads.NativeAdLoadedListener;
import app.ads.VideoAdListener;
import app.fragments.VideosFragment;

import java.util.Objects;

public class VideosActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate, so it holds the manager of the most recently created instance.
     */
    public static FragmentManager fragmentManager;
    public static Toolbar folderToolbar;
    /**
     * Stays null until onCreate runs. Code that calls finish through it depends on this screen
     * having been created.
     */
    public static VideosActivity instance = null;
    public UnifiedNativeAd nativeAd;

    public FrameLayout adPlaceholder, tempLayout, nativeAdContainer;
    public FrameLayout bottomLayout;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectionvideo);

        AppHelpers.showInterstitial();

        instance = this;

        bottomLayout = findViewById(R.id.vpn_linear_bottom);

        adPlaceholder = findViewById(R.id.vpn_fl_adplaceholder);
        tempLayout = findViewById(R.id.vpn_lytTemp);
        nativeAdContainer = findViewById(R.id.vpn_native_ad_container);

        NetworkInfo activeNetwork = null;
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            activeNetwork = cm.getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When offline, neither the SDK initialization nor the ad load runs.
        boolean nnetwork = (activeNetwork != null && activeNetwork.isConnectedOrConnecting());
        if (nnetwork) {
            // The SDK is initialized with a listener before the loader is built with the id from
            // GlitchGlob.google_native_banner.
            MobileAds.initialize(VideosActivity.this, new VideosInitListener(VideosActivity.this));
            AdLoader.Builder builder = new AdLoader.Builder(VideosActivity.this, GlitchGlob.google_native_banner);
            builder.forUnifiedNativeAd(new NativeAdLoadedListener(VideosActivity.this));

            VideoAdListener adListener = new VideoAdListener(VideosActivity.this);
            AdLoader adLoader = builder.withAdListener(adListener).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }

        VideosFragment videosFragment = new VideosFragment();
        FragmentManagerImpl supportFragmentManager = (FragmentManagerImpl) getSupportFragmentManager();
        // Throws if getSupportFragmentManager() returns null, before the transaction is built.
        Objects.requireNonNull(supportFragmentManager);
        // The transaction is assembled from BackStackRecord directly rather than through
        // beginTransaction. It adds videosFragment to R.id.container with no tag and then commits.
        BackStackRecord backStackRecord = new BackStackRecord(supportFragmentManager);
        backStackRecord.doAddOp(R.id.container, videosFragment, null, 2);
        backStackRecord.commitInternal(false);

        fragmentManager = getSupportFragmentManager();

        Toolbar toolbar = findViewById(R.id.tool_foldervideo);
        folderToolbar = toolbar;
        getDelegate().setSupportActionBar(toolbar);
        // The toolbar's navigation icon goes through onBackPressed, so it acts the same as the
        // system back action.
        folderToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                VideosActivity.this.onBackPressed();
            }
        });
    }

}
