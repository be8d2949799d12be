/*
 * Settings screen that shows the save directory path and handles share, rate and feedback rows
 * through one onClick that switches on the view id. Share sends a plain-text store link through a
 * chooser. Rate opens the store app and falls back to the web page. Feedback prefills an email
 * with the app version, device name, SDK level and screen size. When online, onCreate shows the
 * large native-ad container and loads a native ad whose listeners receive this activity.
 */
package com.sybenor.glitchvideomaker.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sybenor.glitchvideomaker.Api.GlitchGlob;
import com.sybenor.glitchvideomaker.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import app.ads.SettingBannerAdListener;
import app.ads.SettingNativeAdListener;
import app.util.AdViewUtil;

public class Setting_Activity extends AppCompatActivity implements View.OnClickListener
{
	public LinearLayout backLayout;
	public RelativeLayout shareAppLayout, rateAppLayout, feedbackLayout;
	public TextView videoPathText;
	public FrameLayout bigTempLayout;
    public Space spaceView;
    public FrameLayout adPlaceholder;

    public UnifiedNativeAd nativeAd;




    @Override
    public void onClick(View v)
	{
		Uri uri;
		Intent goToMarket;
		int labelRes;
		switch (v.getId())
		{
            case R.id.share_app :
                // labelRes is the manifest label's resource id; getString turns it into the app
                // name used as the share subject.
                labelRes = this.getApplicationInfo().labelRes;
                String appName2 = Setting_Activity.this.getString(labelRes);
                String appPackageName2 = getPackageName();
                Intent intr = new Intent(Intent.ACTION_SEND);
                intr.setType("text/plain");
                intr.putExtra(Intent.EXTRA_SUBJECT, appName2);
                intr.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.msg) + " " + AdViewUtil.concat("https://play.google.com/store/apps/details?id=", appPackageName2));
                startActivity(Intent.createChooser(intr, "Share link:"));
                break;

            case R.id.rate_app:
                uri = Uri.parse(AdViewUtil.builderOf("market://details?id=").append(getPackageName()).toString());
                goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store screen off the back stack, and NEW_DOCUMENT with
                // MULTIPLE_TASK opens it in a task of its own.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                // With no app for market: links, startActivity throws ActivityNotFoundException
                // and the web store URL opens instead. Both paths return, so this case never falls
                // through into feedback_app.
                try {
                    startActivity(goToMarket);
                    return;
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdViewUtil.builderOf("http://play.google.com/store/apps/details?id=").append(getPackageName()).toString())));
                    return;
                }
            case R.id.feedback_app:
                DisplayMetrics dm = new DisplayMetrics();
                // Height and width are read in pixels and written into the email body.
                this.getWindowManager().getDefaultDisplay().getMetrics(dm);
                int height = dm.heightPixels;
                int width = dm.widthPixels;
                PackageInfo pInfo;
                try {
                    pInfo = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    pInfo = null;
                }
                String version = pInfo.versionName;
                Intent email = new Intent(Intent.ACTION_SEND);
                // The message/rfc822 type makes the chooser offer apps that handle email messages.
                email.setType("message/rfc822");
                email.putExtra(Intent.EXTRA_EMAIL,
                        new String[]{this.getResources().getString(R.string.developer_email)});
                // The version string is appended directly after the app name, with no separator.
                email.putExtra(Intent.EXTRA_SUBJECT, this.getResources().getString
                        (R.string.app_name) + version + "");
                String manufacturer = Build.MANUFACTURER;
                String model = Build.MODEL;
                // This avoids repeating the maker's name. Manufacturer "abc" with model "abc X1"
                // gives "ABC X1", and with model "X1" it gives "ABC X1" through the else branch.
                if (model.startsWith(manufacturer)) {
                    manufacturer = model.toUpperCase();
                } else {
                    manufacturer = manufacturer.toUpperCase() + " " + model;
                }
                email.putExtra(Intent.EXTRA_TEXT,
                        "\n Device :" + manufacturer + "\n System Version:" +
                                Build.VERSION.SDK_INT + "\n Display Height  :" + height + "px\n " +
                                "Display Width  :" + width + "px\n\n" + "Have a problem? Please " +
                                "share it with us and we will do our best to solve it!\n");

                startActivity(Intent.createChooser(email, "Send Email"));
                break;
            case R.id.back:
                this.finish();
                break;
        }
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_);
		this.shareAppLayout = (RelativeLayout)findViewById(R.id.share_app);
		this.rateAppLayout = (RelativeLayout)findViewById(R.id.rate_app);
		this.feedbackLayout = (RelativeLayout)findViewById(R.id.feedback_app);

        bigTempLayout = (FrameLayout) findViewById(R.id.vpn_lytTempBig);
        spaceView = (Space)findViewById(R.id.vpn_space);
        adPlaceholder = (FrameLayout) findViewById(R.id.vpn_fl_adplaceholder);
        Log.e("kkk...", AdViewUtil.builderOf(".......................setting_act_space.....................").append(spaceView).toString());
        ViewGroup.LayoutParams layoutParams = spaceView.getLayoutParams();
        // This is the same one-fifth-of-screen spacer as on the home screen; for example, 2400 px
        // gives 480 px.
        layoutParams.height = SplashActivity.screenHeight / 5;
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        spaceView.setLayoutParams(layoutParams);
        {
            boolean isConnectedOrConnecting;
            Log.e("kkkkkkkkkk", "run: ....22...elseeeee....Constants.returnBool....." );
            NetworkInfo activeNetwork;
            try {
                activeNetwork = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            } catch (Exception e) {
                e.printStackTrace();
                activeNetwork = null;
            }

            // A thrown lookup leaves activeNetwork null, which counts as offline here.
            if (activeNetwork == null || !activeNetwork.isConnectedOrConnecting()) {
                isConnectedOrConnecting = false;
            } else {
                isConnectedOrConnecting = true;
            }
            if (isConnectedOrConnecting) {

                Log.e("kkkkkkkkkk", "run: ..33.....elseeeee....Constants.returnBool....." );

                // Only the native-ad container's visibility changes here; offline, it keeps its
                // layout default.
                bigTempLayout.setVisibility(View.VISIBLE);

                AdLoader.Builder builder = new AdLoader.Builder(Setting_Activity.this, GlitchGlob.google_native);
                builder.forUnifiedNativeAd(new SettingNativeAdListener(this));

                AdLoader adLoader = builder.withAdListener(new SettingBannerAdListener(this)).build();
                AdViewUtil.loadAd(adLoader);

            } else {
                Log.e("kkkkkkkkkk", "run: ..444.....elseeeee....Constants.returnBool....." );
            }
        }


		this.videoPathText = (TextView)findViewById(R.id.video_path);
		// String.valueOf yields the text "null" if MainActivity has not set saveDir yet.
		final String filepath = String.valueOf(MainActivity.saveDir);
		this.videoPathText.setText(filepath);
		this.backLayout = (LinearLayout) findViewById(R.id.back);
		// The three rows go to this activity's onClick, while the back layout gets its own
		// listener that finishes the screen.
		this.shareAppLayout.setOnClickListener(this);
		this.rateAppLayout.setOnClickListener(this);
		this.feedbackLayout.setOnClickListener(this);
		this.backLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Setting_Activity.this.finish();
			}
		});
	}
}
