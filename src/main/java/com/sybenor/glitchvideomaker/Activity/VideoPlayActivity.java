/*
 * Plays one video file whose path arrives in the "pathVideo" intent extra, with a seek bar, two
 * time labels, a fading play/pause button, four share buttons and a home button. onCreate wires
 * the views and listeners, starts a native ad load when a network is active, may show a rate
 * dialog, and starts playback. MyVideoView reports play and pause through onPlay and onVideoPause.
 * onPlay starts the 100 ms mTimer loop on mHandler, which writes the position into seekBar until
 * the completion listener sets completed and removes the loop. A user drag suspends the loop and
 * resumes it only if the video is still playing, and onDestroy stops playback and drops the loop.
 */
package com.sybenor.glitchvideomaker.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import app.util.AppHelpers;

import com.sybenor.VideoMaker.EditVideoActivity;
import com.sybenor.glitchvideomaker.Api.GlitchGlob;
import com.sybenor.glitchvideomaker.R;
import com.sybenor.glitchvideomaker.Utils.MyVideoView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import app.ads.VideoPlayNativeAdListener;
import app.ads.AnimationHideListener;
import app.ads.AnimationShowListener;
import app.ads.VideoPlayBannerAdListener;
import app.dialogs.RateUsDialog;

import java.io.File;
import java.util.Random;

public class VideoPlayActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, MyVideoView.OnPlayPauseListener {
    public ImageView backButton;
    /**
     * Set by the completion listener so mTimer stops rescheduling itself. A play tap sets it back
     * to false.
     */
    public boolean completed;
    public int currentPosition;
    public ImageView ivPlayPause;
    public MyVideoView myVideoView;
    public String path;
    public RelativeLayout relativeLayout;
    public SeekBar seekBar;
    public TextView tvEndDuration;
    public TextView tvFileName;
    public TextView tvStartDuration;
    /**
     * Grows by 100 on each timer tick whatever the real position is, so after 30 ticks it holds
     * 3000 even across seeks or pauses.
     */
    public Long mElapsedTime = 0L;
    public FrameLayout adPlaceholder;

    public UnifiedNativeAd nativeAd;
    public FrameLayout bigAdLayout;
    public Space adSpacer;
    /**
     * Built with no Looper argument, so it binds to the thread that creates the activity, which is
     * the main thread. mTimer therefore runs where it may touch views.
     */
    public Handler mHandler = new Handler();
    /**
     * Read from the "key" extra, defaulting to 0. The value 1 or 2 picks which other screens the
     * home button finishes, and 2 also enables the chance of a rate dialog.
     */
    public int mType = 0;
    public LinearLayout twitterLayout,whatsappLayout,instaLayout,facebookLayout;

    // Updates the time labels and the seek bar every 100 ms until playback completes.
    public Runnable mTimer = new Runnable() {
        public void run() {
            // Once completed is true the method neither updates nor reposts, which ends the loop.
            if (!VideoPlayActivity.this.completed) {
                VideoPlayActivity.this.currentPosition = VideoPlayActivity.this.myVideoView.getCurrentPosition();
                VideoPlayActivity.this.mElapsedTime = VideoPlayActivity.this.mElapsedTime + 100;

                VideoPlayActivity.this.tvStartDuration.setText(VideoPlayActivity.formatTime((long) VideoPlayActivity.this.myVideoView.getCurrentPosition()));
                VideoPlayActivity.this.tvEndDuration.setText(VideoPlayActivity.formatTime((long) VideoPlayActivity.this.myVideoView.getDuration()));

                // The seek bar's max was set to the duration in milliseconds, so progress is
                // written in milliseconds too.
                VideoPlayActivity.this.seekBar.setProgress(VideoPlayActivity.this.currentPosition);
                // The runnable reposts itself, so one post keeps it ticking every 100 ms.
                VideoPlayActivity.this.mHandler.postDelayed(this, 100);
            }
        }
    };


    /**
     * Splits milliseconds into hours, minutes and seconds, adding an hours field only when it is
     * nonzero. For example, 3,725,000 gives 1 hour with 125,000 left, so "1:02:05", and 65,000
     * gives "01:05".
     */
    public static String formatTime(long mills) {
        int hours = (int) (mills / 3600000);
        long remainder = mills % 3600000;
        // The cast applies to remainder before dividing, which is fine because remainder is under
        // 3,600,000 and fits an int.
        int minutes = (int) remainder / 60000;
        int seconds = (int) (remainder % 60000 / 1000);
        if (hours > 0) {
            return String.format("%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format("%02d:%02d", minutes, seconds);
    }

    public void onPause() {
        super.onPause();
        this.myVideoView.pause();

    }

    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);

        AppHelpers.showInterstitial();

        bigAdLayout = findViewById(R.id.vpn_lytTempBig);
        adSpacer = findViewById(R.id.vpn_space);
        adPlaceholder = findViewById(R.id.vpn_fl_adplaceholder);

        Log.e("kkk...",".......................Videoplay_Act_space....................."+adSpacer);

        // Sizes the spacer to a fifth of the height stored in SplashActivity.screenHeight, so 1920
        // gives 384, and stretches it to full width.
        ViewGroup.LayoutParams layoutParams = adSpacer.getLayoutParams();
        layoutParams.height= SplashActivity.screenHeight /5;
        layoutParams.width= ViewGroup.LayoutParams.MATCH_PARENT;
        adSpacer.setLayoutParams(layoutParams);
        Log.e("kkkkkkkkkk", "run: ....22...elseeeee....Constants.returnBool.....");
        NetworkInfo activeNetwork = null;
        // If the service lookup throws, activeNetwork stays null and the screen is treated as
        // offline, so no ad is requested.
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            activeNetwork = cm.getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean nnetwork = (activeNetwork != null && activeNetwork.isConnectedOrConnecting());

        if (nnetwork) {
            Log.e("kkkkkkkkkk", "run: ..33.....elseeeee....Constants.returnBool.....");
            // The ad frame is shown before the load finishes. The two listeners get the activity
            // and handle the loaded ad or a failure.
            bigAdLayout.setVisibility(View.VISIBLE);

            AdLoader.Builder builder = new AdLoader.Builder(VideoPlayActivity.this,GlitchGlob.google_native);
            builder.forUnifiedNativeAd(new VideoPlayNativeAdListener(VideoPlayActivity.this));

            VideoPlayBannerAdListener adListener = new VideoPlayBannerAdListener(VideoPlayActivity.this);
            AdLoader adLoader = builder.withAdListener(adListener).build();


            adLoader.loadAd(new AdRequest.Builder().build());
        }else {
            Log.e("kkkkkkkkkk", "run: ..444.....elseeeee....Constants.returnBool.....");
        }


        this.myVideoView = (MyVideoView) findViewById(R.id.MyvideoView);
        this.tvStartDuration = (TextView) findViewById(R.id.tvStartDuration);
        this.tvFileName = (TextView) findViewById(R.id.save);

        this.tvEndDuration = (TextView) findViewById(R.id.tvEndDuration);
        this.ivPlayPause = (ImageView) findViewById(R.id.ivPlayPause);
        this.seekBar = (SeekBar) findViewById(R.id.VideoSeekbar);


        twitterLayout = findViewById(R.id.twitter);
        instaLayout = findViewById(R.id.insta);
        whatsappLayout = findViewById(R.id.whattsapp);
        facebookLayout = findViewById(R.id.facebook);

        twitterLayout.setOnClickListener(this);
        instaLayout.setOnClickListener(this);
        whatsappLayout.setOnClickListener(this);
        facebookLayout.setOnClickListener(this);


        // The extra must be present, since new File(null) throws a NullPointerException.
        this.path = getIntent().getStringExtra("pathVideo");
        this.mType = getIntent().getIntExtra("key", 0);
        Log.d("<<<<<<<<<<<<<", "StrVideoPath ::  " + this.path);
        File file = new File(this.path);
        this.tvFileName.setText(file.getName());


        // In mode 2, nextInt(2) gives 0 or 1, so the dialog is considered half the time. It is
        // skipped when the "rateus" preference is true or MainActivity.rateDialogShown is already
        // set.
        if (mType==2){
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(VideoPlayActivity.this);
            Random random = new Random();
            int i = random.nextInt(2);
            Log.e("eeeeeeeeeeeeeee","random...........   "+ i);

            if (i==0)
            {
                Boolean rateCheck = sharedPreferences.getBoolean("rateus",false);
                Log.e("eeeeeeeeeeeeeee","rateuss...........   "+ rateCheck);

                if (!rateCheck){
                    Log.e("eeeeeeeeeeeeeee","value...........   "+ MainActivity.rateDialogShown);
                    if (!MainActivity.rateDialogShown){
                        RateUsDialog rateUsDialog = new RateUsDialog(VideoPlayActivity.this);
                        rateUsDialog.show();
                        // Setting the static flag right after show keeps the dialog from appearing
                        // again while that flag stays set.
                        MainActivity.rateDialogShown=true;
                    }

                }
            }
        }


        this.backButton = (ImageView) findViewById(R.id.back);
        this.backButton.setOnClickListener(this::onClick);
        this.relativeLayout = (RelativeLayout) findViewById(R.id.homebtn);
        this.relativeLayout.setOnClickListener(this::onClick);

        this.myVideoView.setVideoPath(this.path);
        this.myVideoView.setOnPlayPauseListner(this);
        this.myVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Moves playback to 100 ms before the labels are filled, so the start label reads
                // from that position.
                mediaPlayer.seekTo(100);
                // The max is the duration in milliseconds, matching the millisecond values mTimer
                // and onStopTrackingTouch use.
                VideoPlayActivity.this.seekBar.setMax(mediaPlayer.getDuration());
                VideoPlayActivity.this.computeSeekPosition(mediaPlayer.getDuration(), mediaPlayer.getDuration());

                VideoPlayActivity.this.tvStartDuration.setText(VideoPlayActivity.formatTime((long) mediaPlayer.getCurrentPosition()));
                VideoPlayActivity.this.tvEndDuration.setText(VideoPlayActivity.formatTime((long) mediaPlayer.getDuration()));

            }
        });


        findViewById(R.id.ClickVideo).setOnClickListener(this);
        this.myVideoView.setOnClickListener(this);
        this.ivPlayPause.setOnClickListener(this);
        this.seekBar.setOnSeekBarChangeListener(this);
        this.myVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Removing mTimer and setting the flag stops the loop. Both labels then show the
                // full duration, so a finished video reads, for example, "00:42 / 00:42".
                VideoPlayActivity.this.completed = true;
                VideoPlayActivity.this.mHandler.removeCallbacks(VideoPlayActivity.this.mTimer);

                VideoPlayActivity.this.tvStartDuration.setText(VideoPlayActivity.formatTime((long) mediaPlayer.getDuration()));
                VideoPlayActivity.this.tvEndDuration.setText(VideoPlayActivity.formatTime((long) mediaPlayer.getDuration()));
            }
        });
        this.myVideoView.start();
    }

    public void onDestroy() {
        // Playback stops and pending mTimer posts are removed before the activity goes away, so no
        // tick reaches a destroyed view.
        this.myVideoView.stopPlayback();
        this.mHandler.removeCallbacks(this.mTimer);
        super.onDestroy();
    }


    public void onStartTrackingTouch(SeekBar seekBar2) {
        // Pausing the loop during a drag keeps mTimer from moving the thumb away from the user's
        // finger.
        this.mHandler.removeCallbacks(this.mTimer);
    }

    public void onStopTrackingTouch(SeekBar seekBar2) {
        this.mHandler.removeCallbacks(this.mTimer);

        this.currentPosition = computeSeekPosition(seekBar2.getProgress(), this.myVideoView.getDuration());
        // Progress is in milliseconds, so it goes straight to seekTo.
        this.myVideoView.seekTo(seekBar2.getProgress());
        // The loop restarts only while playing. A paused video restarts it through onPlay when the
        // user next starts it.
        if (this.myVideoView.isPlaying()) {
            startProgressUpdates();
        }
    }

    /**
     * Treats percent as a percentage of durationMs and truncates durationMs to whole seconds first,
     * so the result is always a multiple of 1000. For example, percent=50 and durationMs=10,500
     * gives 50/100 × 10 = 5, so 5000.
     */
    public int computeSeekPosition(int percent, int durationMs) {
        double percentD = percent;
        double seconds = durationMs / 1000;
        return ((int) ((percentD / 100.0d) * seconds)) * 1000;
    }


    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ClickVideo:
            case R.id.MyvideoView:
            case R.id.ivPlayPause:
                // The three ids share one toggle. Starting clears completed so the timer loop can
                // run again after the video has ended.
                if (!this.myVideoView.isPlaying()) {
                    this.myVideoView.start();
                    this.completed = false;
                    break;
                }
                this.myVideoView.pause();
                break;
            case R.id.back:

                finish();

                break;


            case R.id.facebook:
                shareVideo("com.facebook.katana", "Facebook", path);
                break;


            // Besides itself, this finishes MyStudio in mode 1, or VideosActivity and
            // EditVideoActivity in mode 2, through their static instance fields. Any other mode
            // finishes only this screen.
            case R.id.homebtn:

                if (mType == 1) {
                    MyStudio.instance.finish();
                }
                if (mType == 2) {
                    VideosActivity.instance.finish();
                    EditVideoActivity.instance.finish();
                }

                finish();

                break;
            case R.id.insta:
                shareVideo("com.instagram.android", "Instagram", path);
                break;
            case R.id.twitter:
                shareVideo("com.twitter.android","Twitter",path);
                break;
            case R.id.whattsapp:
                shareVideo("com.whatsapp","Whatsapp",path);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a URI for the file, sends it with a text and subject to one named app if that app is
     * installed, and otherwise shows a toast naming appName.
     */
    public void shareVideo(String packageName, String appName, String filePath) {

        Uri uri;
        final File file = new File(filePath);
        // From API 24 on, a content URI comes from this package's "<package>.provider"
        // FileProvider authority. Older versions use a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getPathStrategy(this, getPackageName() + ".provider").getUriForFile(file);
        } else {
            uri = Uri.fromFile(file.getAbsoluteFile());
        }


        final Intent intent = new Intent("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.STREAM", uri);
        intent.setType("video/mp4");
        // The text is the R.string.msg resource followed by a store link built from this app's own
        // package name.
        intent.putExtra("android.intent.extra.TEXT", getResources().getString(R.string.msg) + "\n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
        intent.putExtra("android.intent.extra.SUBJECT", getResources().getString(R.string.app_name));
        boolean app_installed;
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which sets the flag false.
            getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException unused) {
            app_installed = false;
        }
        if (app_installed) {
            // Setting the package narrows the chooser to that single app.
            intent.setPackage(packageName);
            startActivity(Intent.createChooser(intent, "Share Video"));
        } else {
            Toast.makeText(getApplicationContext(), "Please Install " + appName, Toast.LENGTH_SHORT).show();

        }


    }



    public void startProgressUpdates() {
        try {
            // Removing before posting keeps at most one pending mTimer. Without it, two onPlay
            // calls would leave two loops, each ticking every 100 ms.
            this.mHandler.removeCallbacks(this.mTimer);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.mHandler.postDelayed(this.mTimer, 100);
    }

    /**
     * Playback started: the play/pause button fades out and the progress timer starts.
     */
    @Override
    public void onPlay() {
        AlphaAnimation hide = new AlphaAnimation(1.0f, 0.0f);
        hide.setDuration(500);
        hide.setAnimationListener(new AnimationHideListener(this));
        this.ivPlayPause.startAnimation(hide);
        startProgressUpdates();
    }

    /**
     * Playback paused: the play/pause button fades back in.
     */
    @Override
    public void onVideoPause() {
        AlphaAnimation show = new AlphaAnimation(0.0f, 1.0f);
        show.setDuration(500);
        show.setAnimationListener(new AnimationShowListener(this));
        this.ivPlayPause.startAnimation(show);
    }



}
