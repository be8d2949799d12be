/*
 * Shows a splash screen that, once storage read and write permissions are held, shakes the logo
 * and opens MainActivity after five seconds. onCreate records the screen height in a static field
 * for later screens and empties the shared static moreApps list. Only when a network is connected
 * does it also start a Remote Config fetch and an app-list request, with SplashConfigListener and
 * AppListCallback as their completion callbacks. Permission checks go through
 * hasStoragePermissions and requestStoragePermissions. The system's answer arrives in
 * onRequestPermissionsResult, which either proceeds or shows a dialog whose buttons hand control
 * to listener classes.
 */
package com.sybenor.glitchvideomaker.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.sybenor.glitchvideomaker.Api.APIClient;
import com.sybenor.glitchvideomaker.Api.APIInterface;
import com.sybenor.glitchvideomaker.Api.MoreAppList;
import com.sybenor.glitchvideomaker.R;

import app.ads.AppListCallback;
import app.ads.ExitDialogListener;
import app.ads.PermissionSettingsListener;
import app.ads.RetryDialogListener;
import app.ads.SplashConfigListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SplashActivity extends Activity {
    public boolean started;
    public FirebaseRemoteConfig remoteConfig;
    public APIInterface apiInterface;
    /**
     * Set in onCreate from the display height in pixels and read by ThanksBack_Activity to size
     * its spacer, so it stays 0 until a splash has been created in this process.
     */
    public static int screenHeight;
    /**
     * Shared across activities; onCreate replaces it with an empty list on each launch, and
     * ThanksBack_Activity shows its entries in a grid only when it is non-empty.
     */
    public static List<MoreAppList.DATum> moreApps = new ArrayList<>();
    public void animateLogoThenOpenMain() {
        ImageView imageView = (ImageView) findViewById(R.id.img);
        // Moves the logo 50 px along x only; with REVERSE and INFINITE it swings back and forth
        // every 100 ms until the activity finishes.
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 50.0f, 0.0f, 0.0f);
        translateAnimation.setDuration(100);
        translateAnimation.setRepeatCount(Animation.INFINITE);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        imageView.startAnimation(translateAnimation);

        // The Handler uses the calling thread's looper, which is the main thread here. After 5000
        // ms the runnable opens MainActivity, and finish() removes the splash from the back stack.
        new Handler().postDelayed(new Runnable() {

            @Override

            public void run() {
                Log.e("fi----", "Handler---Handler");
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
            }

        }, 5000);



    }

    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult to recognise the
     * answer to this activity's own request.
     */
    private static final int REQUEST_PERMISSION = 1;

    //check if storage permissions are given
    public final boolean hasStoragePermissions() {
        Log.e("zzzzzzzzzzzzzz", "permissionAlreadyGranted ::   ");
        // Both permissions must be granted; if either one is denied the method returns false.
        int resultRead = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int resultWrite = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (resultRead == PackageManager.PERMISSION_GRANTED && resultWrite == PackageManager.PERMISSION_GRANTED) {
            //if permission granted return true
            return true;
        } else {
            //if permission not granted return false
            return false;
        }
    }

    //request storage permissions
    public final void requestStoragePermissions() {
        Log.e("zzzzzzzzzzzzzz", "requestPermission ::   ");

        if (ActivityCompat.shouldShowRequestPermissionRationale(SplashActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.shouldShowRequestPermissionRationale(SplashActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);

        }
        // Write and read are requested together in that order. The outcome arrives later through
        // onRequestPermissionsResult, not as a return value.
        ActivityCompat.requestPermissions(SplashActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 101 is acted on: if both permissions are now held the animation
        // starts, otherwise the permission prompt is shown again. Any other code falls through to
        // the logging.
        if (requestCode == 101) {

            if (hasStoragePermissions()) {

                animateLogoThenOpenMain();
                return;
            } else {
                requestStoragePermissions();
            }
        }
        Log.e("fi----", "onActivityResult:  requestCode       " + requestCode);
        Log.e("fi----", "onActivityResult:  resultCode       " + resultCode);
        Log.e("fi----", "onActivityResult:  data       " + data);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        DisplayMetrics displayMetrics = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Stored in the static field so screens opened later can size views relative to the full
        // display height.
        screenHeight =displayMetrics.heightPixels ;


        // requestWindowFeature has to come before setContentView, or the platform throws once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        // Resets the shared list so entries from an earlier launch are not shown; when offline it
        // stays empty and ThanksBack_Activity shows its empty-state text instead.
        SplashActivity.moreApps = new ArrayList<>();

        //--------------Retrofit------------------ //
        apiInterface = APIClient.getAppClient().create(APIInterface.class);
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // A null active network counts as offline, and both remote requests are then skipped
        // entirely.
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();
        if (isConnected) {
             /*--------------------remote_congig  Strat---------------------*/

            // Get Remote Config instance.
            remoteConfig = FirebaseRemoteConfig.getInstance();

            // A zero minimum fetch interval makes every fetch go to the server instead of being
            // served from cached values.
            FirebaseRemoteConfigSettings firebaseRemoteConfigSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(0)
                    .build();

            // Set the Remote Config settings.
            remoteConfig.setConfigSettingsAsync(firebaseRemoteConfigSettings);

            // fetch() only downloads the values. The activity-scoped listener delivers the result
            // to SplashConfigListener and is dropped when this activity stops.
            remoteConfig.fetch().addOnCompleteListener(this, new SplashConfigListener(this));



        /*--------------------remote_congig  End---------------------*/


            apiInterface.doGetAppList("demo").enqueue(new AppListCallback(this));
        }




        // Runs whatever the connectivity, so offline launches still reach MainActivity once
        // storage access is held.
        boolean hasStorage = hasStoragePermissions();
        if (hasStorage) {
            animateLogoThenOpenMain();
        } else {
            requestStoragePermissions();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.e("zzzzzzzzzzzzzz", "requestCode ::   " + requestCode);
        Log.e("zzzzzzzzzzzzzz", "grantResults ::   " + Arrays.toString(grantResults));

        if (requestCode == REQUEST_PERMISSION) {
            // An empty grantResults array means the request was interrupted and is treated as a
            // denial. Only index 0 is checked, which is WRITE_EXTERNAL_STORAGE because it is first
            // in the request array. For example, write granted with read denied still proceeds.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {


                animateLogoThenOpenMain();
            } else {


                // The rationale flag is true after an ordinary denial and false once the user
                // chose not to be asked again. That choice picks between the retry dialog and the
                // settings dialog below.
                boolean showWriteRationale = shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                boolean showReadRationale = shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE);
                Log.e("zzzzzzzzzzzzzz", "bool ::   " + showWriteRationale);
                if (showWriteRationale == true || showReadRationale == true) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Required Permission");
                    builder.setMessage("Give permission to access storage audio file");
                    // The dialog cannot be dismissed by touching outside it, so the user must
                    // press OK, which hands control to RetryDialogListener.
                    builder.setCancelable(false);
                    builder.setPositiveButton("OK", new RetryDialogListener(this));
                    AlertDialog alert = builder.create();
                    alert.setTitle("Required Permission");
                    alert.show();
                    alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(this.getResources().getColor(R.color.clickcolor));
                    alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(this.getResources().getColor(R.color.clickcolor));


                } else {


                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle("Required Permissions");
                        builder.setMessage("This app require permission to use awesome feature. Grant them in app settings.");
                        // Positive goes to PermissionSettingsListener and negative to
                        // ExitDialogListener; this dialog stays cancelable, so dismissing it
                        // triggers neither.
                        builder.setPositiveButton("Take Me To SETTINGS", new PermissionSettingsListener(this));
                        builder.setNegativeButton("Cancle", new ExitDialogListener(this));
                        AlertDialog alert = builder.create();
                        alert.show();
                        alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(this.getResources().getColor(R.color.clickcolor));
                        alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(this.getResources().getColor(R.color.clickcolor));

                }


            }
        }
    }

    /**
     * Empty and without a super call, so Back does nothing while the splash is showing.
     */
    @Override
    public void onBackPressed() {
    }
}
