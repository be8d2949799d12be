/*
 * Lists the .mp4 and .gif files in MainActivity.videoDir in a three-column grid, newest first,
 * each with its size, date and duration. The list is rebuilt in every onResume, so files written
 * while the screen was away appear on return. When a network is available, onCreate initializes
 * Mobile Ads and then loads a native ad whose listeners receive this activity. A static instance
 * field exposes the screen to other classes.
 */
package com.sybenor.glitchvideomaker.Activity;

import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppHelpers;

import com.sybenor.glitchvideomaker.Api.GlitchGlob;
import com.sybenor.glitchvideomaker.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import app.ads.StudioBannerAdListener;
import app.ads.StudioInitListener;
import app.ads.StudioNativeAdListener;
import app.gallery.VideoStatusAdapter;
import app.model.VideoStatus;
import app.util.AdViewUtil;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

public class MyStudio extends AppCompatActivity {
    public static MyStudio instance;
    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public FrameLayout tempLayout, bottomLayout;
    public FrameLayout adPlaceholder;
    public UnifiedNativeAd nativeAd;

    /**
     * Splits milliseconds into hours, minutes and seconds. Hours appear only when nonzero, minutes
     * are not padded, and seconds below 10 take the "0" branch. Example: 3725000 ms gives hours 1,
     * remainder 125000, minutes 2, seconds 5, so the text starts "1:2:" and the seconds go through
     * the "0" branch.
     */
    public static String formatDuration(long duration) {
        String result = "";
        String secondString;
        int hours = (int) (duration / 3600000);
        // The cast applies to the remainder, which is always below 3600000, so it fits in an int
        // before dividing by 60000.
        int minutes = (int) (duration % 3600000) / 60000;
        int seconds = (int) (((duration % 3600000) % 60000) / 1000);
        if (hours > 0) {
            result = hours + ":";
        }
        result = result + minutes + ":";
        if (seconds < 10) {
            secondString = AdViewUtil.concatInt("0", seconds);
        } else {
            secondString = AdViewUtil.concatInt("", seconds);
        }
        return result + secondString;
    }

    public static ArrayList<VideoStatus> listVideos(File fileNames) {
        ArrayList<File> listOfAllImages = new ArrayList();
        ArrayList<VideoStatus> sendInListTemp = new ArrayList();
        // listFiles returns null when the path is missing or is not a directory; the method then
        // returns an empty list.
        File[] listFile = fileNames.listFiles();
        if (listFile != null) {
            System.out.println("Descending order.");
            Log.d("cccccccc", "Descending order.");
            // Sorting newest-modified first here fixes the order of the returned list, because
            // entries are appended in sort order.
            Arrays.sort(listFile, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            int length = listFile.length;
            for (int i = 0; i < length; i++) {
                File file2 = listFile[i];
                double fileSizeT = (double) file2.length();
                Double.isNaN(fileSizeT);
                // Bytes become megabytes by dividing by 1024 twice; for example, 5,242,880 bytes
                // is 5.0, later shown as "5.00 MB".
                double fileSizeT2 = ((fileSizeT / 1024.0d) / 1024.0d);
                // The suffix match is case-sensitive, so ".MP4" is skipped. listOfAllImages serves
                // only this duplicate check.
                if ((file2.getName().endsWith(".mp4") || file2.getName().endsWith(".gif")) && !listOfAllImages.contains(file2)) {
                    listOfAllImages.add(file2);
                    String duration = null;
                    MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
                    // Any failure, such as an unreadable file or a missing duration key that makes
                    // parseLong throw, leaves duration null, and the entry is still added.
                    try {
                        metaRetriever.setDataSource(file2.getAbsolutePath());
                        duration = formatDuration(Long.parseLong(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Because the first try catches every Exception, control always reaches this
                    // release, whether or not reading succeeded.
                    try {
                        metaRetriever.release();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Log.d("<<<<<<<<<<<<<<<<<<<<", "duration :::   " + duration);
                    String fileSizeT3 = new DecimalFormat("0.00").format(fileSizeT2) + " MB";
                    // format(Object) accepts the long millisecond value as a Number. The month
                    // name follows the default locale.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd, yyyy");
                    sendInListTemp.add(new VideoStatus(file2.getName(), fileSizeT3, file2.getAbsolutePath(), simpleDateFormat.format(file2.lastModified()), duration));
                    Log.d("<<<<<<<<<<<<<<<<<<<<", "size" + fileSizeT3);
                    Log.d("<<<<<<<<<<<<<<<<<<<<", "file2.getName()" + file2.getName());
                    Log.d("<<<<<<<<<<<<<<<<<<<<", "file2.getAbsolutePath()" + file2.getAbsolutePath());
                    Log.d("<<<<<<<<<<<<<<<<<<<<", "After Format : " + simpleDateFormat.format(file2.lastModified()));
                }
            }
        }
        return sendInListTemp;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mystudio);
        AppHelpers.showInterstitial();
        instance = this;

        bottomLayout = (FrameLayout) findViewById(R.id.vpn_linear_bottom);
        adPlaceholder = (FrameLayout) findViewById(R.id.vpn_fl_adplaceholder);
        tempLayout = (FrameLayout)findViewById(R.id.vpn_lytTemp);
        boolean isConnectedOrConnecting;
        NetworkInfo activeNetwork;
        try {
            activeNetwork = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
            activeNetwork = null;
        }

        // A thrown lookup or an offline state both end up here as false, and then no ad is
        // requested.
        if (activeNetwork == null || !activeNetwork.isConnectedOrConnecting()) {
            isConnectedOrConnecting = false;
        } else {
            isConnectedOrConnecting = true;
        }
        if (isConnectedOrConnecting) {
            // Mobile Ads is initialized before the native-ad loader is built and loaded.
            MobileAds.initialize(MyStudio.this, new StudioInitListener(this));
            AdLoader.Builder builder = new AdLoader.Builder(MyStudio.this, GlitchGlob.google_native_banner);
            builder.forUnifiedNativeAd(new StudioNativeAdListener(this));
            AdLoader adLoader = builder.withAdListener(new StudioBannerAdListener(this)).build();
            AdViewUtil.loadAd(adLoader);
        }

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        getDelegate().setSupportActionBar(toolbar);
        // The up arrow reports android.R.id.home, which onOptionsItemSelected turns into
        // onBackPressed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        recyclerView = (RecyclerView) findViewById(R.id.pictures_recyclerView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The layout manager and adapter are rebuilt on every resume, so the grid reflects the
        // directory as it is now.
        this.layoutManager = new GridLayoutManager(this, 3);
        this.recyclerView.setLayoutManager(this.layoutManager);
        listVideos(MainActivity.videoDir);
        this.recyclerView.setAdapter(new VideoStatusAdapter(listVideos(MainActivity.videoDir), this));
    }

}
