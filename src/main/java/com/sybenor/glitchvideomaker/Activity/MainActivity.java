/*
 * Home screen that fills shared static fields other screens read: the storage directories, a
 * static reference to itself and the app name. Online, it loads a native ad into the large ad
 * container and hides the banner. Offline, it shows the banner instead. When online, it lists
 * SplashActivity's more-apps entries in a horizontal list, or shows a placeholder text if there
 * are none. Its three buttons open settings, the videos screen and MyStudio. Back goes to
 * ThanksBack_Activity when connected and shows an exit dialog otherwise.
 */
package com.sybenor.glitchvideomaker.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppHelpers;

import com.sybenor.glitchvideomaker.Api.GlitchGlob;
import com.sybenor.glitchvideomaker.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import app.ads.MainBannerAdListener;
import app.ads.MainNativeAdListener;
import app.dialog.ExitDialog;
import app.gallery.MoreAppAdapter;
import app.util.AdViewUtil;

import java.io.File;

public class MainActivity extends AppCompatActivity
{
	public static MainActivity instance;
	public static File appDir;
	public static File tempAudioDir;
	public static boolean hasNetwork;
	public static String appName;
	/**
	 * Set once VideoPlayActivity has shown the rate-us dialog, so it shows once per process.
	 */
	public static boolean rateDialogShown;
	/**
	 * saveDir and videoDir both resolve to Downloads/<app name>. Setting_Activity displays saveDir
	 * and MyStudio lists the files in videoDir.
	 */
	public static File saveDir;
	public static File videoDir;
	/**
	 * Set when the class loads, before any onCreate runs, from the public Downloads directory.
	 */
	public static File downloadDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/");
	public RecyclerView recyclerView;
	public ImageView settingButton, videoEffectButton, myVideoButton;
	public TextView spaceText;
	public FrameLayout bigTempLayout;
    public Space spaceView;
    public FrameLayout adPlaceholder;
    public RelativeLayout bannerLayout;

    public UnifiedNativeAd nativeAd;
	/**
	 * True only when the ConnectivityManager exists, has an active network, and that network is
	 * connected or connecting. A missing service, no active network or any exception gives false.
	 */
	public static boolean isNetworkAvailable(Context context)
	{
		boolean flag;
		try
		{
			ConnectivityManager connectivitymanager;
			NetworkInfo networkinfo;
			if ((connectivitymanager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE)) != null && (networkinfo = connectivitymanager.getActiveNetworkInfo()) != null && networkinfo.isConnectedOrConnecting())
			{
				flag = true;
			} else
			{
				flag = false;
			}
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
			flag = false;
		}
		return flag;
	}

	@Override
	public void onBackPressed()
	{
		boolean flag = false;
		ConnectivityManager connectivitymanager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkinfo;
		// This uses isConnected, which is stricter than isNetworkAvailable, so a network that is
		// still connecting counts as offline and leads to the exit dialog.
		if ((networkinfo = connectivitymanager.getActiveNetworkInfo()) != null && networkinfo.isConnected())
		{
			flag = true;
		} else
		{
			flag = false;
		}
		ExitDialog exitDialog;
		if (flag)
		{
			startActivity(new Intent(MainActivity.this, ThanksBack_Activity.class));
		} else
		{
			exitDialog = new ExitDialog(this);
			exitDialog.show();
		}
	}

	@Override
	public void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
        setContentView(R.layout.activity_main);


        AppHelpers.showInterstitial();
        bannerLayout = (RelativeLayout) findViewById(R.id.banner);


        bigTempLayout = (FrameLayout) findViewById(R.id.vpn_lytTempBig);
        spaceView = (Space)findViewById(R.id.vpn_space);
        adPlaceholder = (FrameLayout) findViewById(R.id.vpn_fl_adplaceholder);
        Log.e("kkk...", AdViewUtil.builderOf(".......................main_act_space.....................").append(spaceView).toString());
        ViewGroup.LayoutParams layoutParams = spaceView.getLayoutParams();
        // The spacer gets one fifth of the screen height that SplashActivity stored; for example,
        // 1920 px gives 384 px.
        layoutParams.height = SplashActivity.screenHeight / 5;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        spaceView.setLayoutParams(layoutParams);
        {

            Log.e("kkkkkkkkkk", "run: ....22...elseeeee....Constants.returnBool....." );
            // Online, the large native-ad container is shown and the banner hidden before the
            // AdLoader is built. Its native-ad listener and ad-event listener both receive this
            // activity.
            if (isNetworkAvailable(this)) {

                Log.e("kkkkkkkkkk", "run: ..33.....elseeeee....Constants.returnBool....." );

                bigTempLayout.setVisibility(View.VISIBLE);
                bannerLayout.setVisibility(View.GONE);

                AdLoader.Builder builder = new AdLoader.Builder(MainActivity.this, GlitchGlob.google_native);
                builder.forUnifiedNativeAd(new MainNativeAdListener(this));

                AdLoader adLoader = builder.withAdListener(new MainBannerAdListener(this)).build();
                AdViewUtil.loadAd(adLoader);

            } else {
                Log.e("kkkkkkkkkk", "run: ..444.....elseeeee....Constants.returnBool....." );
                // Offline, the two layouts are swapped and no ad request is made.
                bigTempLayout.setVisibility(View.GONE);
                bannerLayout.setVisibility(View.VISIBLE);
            }
        }

        // Other classes reach the current home screen through this static field. It is set only
        // after the ad setup above.
        instance = this;

        // These paths are only computed here; neither appDir nor temp_audio is created.
        appDir = new File(MainActivity.downloadDir, getString(R.string.app_name));
         MainActivity.tempAudioDir = new File(appDir, "temp_audio");

        appName = getString(R.string.app_name);
        saveDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + appName);
        // mkdir creates just this one level, whose parent is the public Downloads directory.
        if (!saveDir.exists()) {
            saveDir.mkdir();
        }

        spaceText = (TextView) findViewById(R.id.space_text);
        recyclerView = (RecyclerView)findViewById(R.id.recycler_view);
        // Offline, neither the placeholder text nor the list is touched, so both keep their layout
        // defaults.
        if (MainActivity.isNetworkAvailable(MainActivity.this)) {
            if (SplashActivity.moreApps.isEmpty()){
                spaceText.setVisibility(View.VISIBLE);

            } else {
                spaceText.setVisibility(View.GONE);
                recyclerView.setLayoutManager(new LinearLayoutManager(MainActivity.this, LinearLayoutManager.HORIZONTAL, false));
                // The last argument, 1, is passed to MoreAppAdapter as it stands.
                recyclerView.setAdapter(new MoreAppAdapter(MainActivity.this, SplashActivity.moreApps, 1));
            }
        }
		videoDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + appName);
		settingButton = (ImageView)findViewById(R.id.settingapp);
		settingButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				startActivity(new Intent(MainActivity.this, Setting_Activity.class));
			}
		});

		videoEffectButton = (ImageView)findViewById(R.id.video_effect);
		myVideoButton = (ImageView)findViewById(R.id.my_video);
		videoEffectButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				startActivity(new Intent(MainActivity.this, VideosActivity.class));
			}
		});
		myVideoButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				startActivity(new Intent(MainActivity.this, MyStudio.class));
			}
		});

	}

}
