/*
 * Runs a single-video glitch editor: it loads the video passed in the "uri" extra, measures it,
 * builds a filmstrip bitmap for the timeline, and plays it through a player attached to a GL
 * preview that draws with a shared GlFilter. The timeline view is handed the activity's mediaList,
 * filtersUsed and filterTemp, and applyEffectsAt maps a playback time onto the last matching
 * segment to set the filter's effect fields. A fixed-rate ticker posts messages every 10 ms to
 * EditProgressHandler; it is stopped in onPause and restarted in onResume. Audio picked in another
 * screen is played by a second player while the video is muted, and saving hands the video, trim
 * range, output size, a separate filter and that audio to Mp4Composer.
 */
package com.sybenor.VideoMaker;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.Size;
import android.view.MenuItem;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.daasuu.mp4compose.FillMode;
import com.daasuu.mp4compose.Rotation;
import com.daasuu.mp4compose.composer.Mp4Composer;
import com.sybenor.VideoMaker.customview.TimelineView;
import com.sybenor.VideoMaker.player.GPUPlayerView;
import com.sybenor.glitchvideomaker.Activity.MainActivity;
import com.sybenor.glitchvideomaker.Activity.SplashActivity;
import com.sybenor.glitchvideomaker.Api.GlitchGlob;
import com.sybenor.glitchvideomaker.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.exoplayer2.AudioBecomingNoisyManager;
import com.google.android.exoplayer2.AudioFocusManager;
import com.google.android.exoplayer2.ExoPlayerImpl;
import com.google.android.exoplayer2.ExoPlayerImplInternal;
import com.google.android.exoplayer2.ExoPlayerLibraryInfo;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioListener;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.Util;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.editor.EditAdListener;
import app.editor.EditProgressHandler;
import app.editor.NativeAdLoadedListener;
import app.editor.SaveVideoListener;
import app.editor.callback.EditorCallback;
import app.editor.callback.EffectCallback;
import app.editor.callback.PlaybackCallback;
import app.editor.effect.GlFilter;
import app.editor.effect.GlitchGenerator;
import app.editor.model.AspectRatio;
import app.editor.model.AspectRatioSwitchMap;
import app.editor.model.ImageLayer;
import app.editor.model.TimeSegment;
import app.editor.pair.MediaPair;
import app.util.AppHelpers;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the playback, effect and editor callback for the views it configures; nearly all state
 * is public fields that onCreate sets up in a fixed order before the ticker starts.
 */
public class EditVideoActivity extends AppCompatActivity implements PlaybackCallback, EffectCallback, EditorCallback {
    /**
     * Set to the running activity in onCreate, so code outside this class can reach the current
     * editor.
     */
    public static EditVideoActivity instance;
    /**
     * Set to true when a save starts; while it is true, onBackPressed does nothing.
     */
    public boolean isSaving;
    public Context context = this;
    public Handler handler;
    public ScheduledExecutorService scheduler;
    public TickRunnable ticker;
    public long timestamp = 0;
    /**
     * Copied into the save filter's offset when a save starts.
     */
    public int mediaOffset = 0;
    public boolean isPrepared = false;
    public boolean isReady = false;
    public SimpleExoPlayer player;
    /**
     * onCreate adds exactly one ImageLayer. Element 0 is read for totalMs, which is used as the
     * seek and trim start, and for trimStart, which is used as the trim end and as the rewind
     * bound on tap.
     */
    public List<ImageLayer> mediaList = new ArrayList<>();
    /**
     * Effect segments that applyEffectsAt scans from the end, so a segment added later takes
     * priority over an earlier one.
     */
    public List<TimeSegment> filtersUsed;
    /**
     * Starts as a zero-length segment, TimeSegment(0, 0, 0), and is handed to the timeline view.
     */
    public TimeSegment filterTemp;
    public TimelineView timelineView;
    public GlFilter glFilter;
    public GPUPlayerView previewView;
    public Uri videoUri;
    public int frameCount = 0;
    public long position = 0;
    public MediaPair timelineController;
    public int videoWidth;
    public int videoHeight;
    /**
     * Output width divided by output height. resizePreview reads it to size the preview.
     */
    public double aspectRatio;
    /**
     * The 720 defaults only last until applyResolution runs in onCreate and replaces both values.
     */
    public int outputHeight = 720;
    public int outputWidth = 720;
    /**
     * Letterbox factors in (0, 1]; at most one of scaleX and scaleY is below 1. They are copied
     * into the preview filter and into each save filter.
     */
    public float scaleX;
    public float scaleY;
    public LinearLayout topLayout;
    /**
     * Zero until the one-shot layout listener records the measured size of the top layout; while
     * it is zero, applyResolution skips resizePreview.
     */
    public int topWidth;
    public int topHeight;
    /**
     * 1 after onPause and 0 after onResume.
     */
    public int pausedState;
    /**
     * Plays the chosen audio file and is started and paused together with the main player;
     * thirdPlayer is only paused here and released on destroy.
     */
    public SimpleExoPlayer audioPlayer;
    /**
     * Stays null until onActivityResult finds an audio file, and is passed as is to Mp4Composer on
     * save.
     */
    public Uri tempAudioUri;
    public SimpleExoPlayer thirdPlayer;
    public String outputPath;
    public int scaleMode = 1;
    public boolean isApplyingEffect;
    public FrameLayout bigAdContainer, adPlaceholder;
    public UnifiedNativeAd nativeAd;
    public Space spacer;

    public EditVideoActivity() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("eeeeeeeeeeeeeeee", "onActivityResult.............   ");
        File audioFile = new File(MainActivity.tempAudioDir, "temp.m4a");
        if (audioFile.exists()) {
            Log.e("eeeeeeeeeeeeeeee", "onActivityResult.............file.exists()   " + audioFile);
            this.thirdPlayer.setPlayWhenReady(false);
            this.tempAudioUri = Uri.fromFile(audioFile);

            Context context = this.context;
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, "com.sybenor.glitchvideomaker"));
            // The last arguments are the custom cache key (null), the byte interval between
            // continue-loading checks, and the tag (null).
            this.audioPlayer.prepare(new ProgressiveMediaSource(this.tempAudioUri, dataSourceFactory, new DefaultExtractorsFactory(), DrmSessionManager.DUMMY, new DefaultLoadErrorHandlingPolicy(), null, 1048576, null));
            // The timeline controller is built with no audio player in onCreate; it gets this one
            // here so both can be driven together.
            this.timelineController.audioPlayer = this.audioPlayer;
            // Both players are moved to the same start position so the new audio stays aligned
            // with the video.
            this.player.seekTo(this.mediaList.get(0).totalMs);
            // Mute the video's own sound while the chosen audio plays
            SimpleExoPlayer mainPlayer = this.player;
            // Writes the player's fields directly, the same way setVolume(0) would:
            // constrainValue(0, 0, 1) gives 0, and the renderers and listeners are told only if
            // the stored volume actually changes.
            mainPlayer.verifyApplicationThread();
            float volume = Util.constrainValue(0.0F, 0.0F, 1.0F);
            if (mainPlayer.audioVolume != volume) {
                mainPlayer.audioVolume = volume;
                mainPlayer.sendVolumeToRenderers();
                for (AudioListener listener : mainPlayer.audioListeners) {
                    listener.onVolumeChanged(volume);
                }
            }
            this.audioPlayer.seekTo(this.mediaList.get(0).totalMs);
            this.startPlayback();
        }

        // The superclass still receives every result, whether or not an audio file was found.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // While a save is running, back presses are swallowed; otherwise the exit dialog is shown.
        if (!this.isSaving) {
            this.confirmExit();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        Log.e("edit..............", "onCreate:................bundle..............     " + bundle);
        this.setContentView(R.layout.activity_editvideo);
        bigAdContainer = findViewById(R.id.vpn_lytTempBig);
        spacer = findViewById(R.id.vpn_space);

        adPlaceholder = findViewById(R.id.vpn_fl_adplaceholder);

        Log.e("kkk...", ".......................Edit_act__space....................." + spacer);
        // Sets the spacer to a fifth of the screen height saved by the splash screen. For example,
        // a 1920 px screen gives a 384 px spacer.
        ViewGroup.LayoutParams spacerParams = spacer.getLayoutParams();
        spacerParams.height = SplashActivity.screenHeight / 5;
        spacerParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        spacer.setLayoutParams(spacerParams);
        Log.e("kkkkkkkkkk", "run: ....22...elseeeee....Constants.returnBool.....");

        NetworkInfo activeNetworkInfo;
        // Any exception from the connectivity lookup is treated as having no network.
        try {
            activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
            activeNetworkInfo = null;
        }
        // The ad container is shown and a native ad is requested only when a network is connected
        // or connecting. The loaded ad and the ad events go to the two listener objects.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
            Log.e("kkkkkkkkkk", "run: ..33.....elseeeee....Constants.returnBool.....");
            bigAdContainer.setVisibility(View.VISIBLE);
            AdLoader.Builder adBuilder = new AdLoader.Builder(EditVideoActivity.this, GlitchGlob.google_native);
            adBuilder.forUnifiedNativeAd(new NativeAdLoadedListener(EditVideoActivity.this));
            AdLoader adLoader = adBuilder.withAdListener(new EditAdListener(EditVideoActivity.this))
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } else {
            Log.e("kkkkkkkkkk", "run: ..444.....elseeeee....Constants.returnBool.....");

        }

        // The screen stays on while editing.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Bundle extras = this.getIntent().getExtras();
        Log.e("edit..............", "onCreate:.....................extras...........     " + extras);
        instance = this;
        if (extras != null) {
            // Throws if the extra is missing, because Uri.parse does not accept null.
            videoUri = Uri.parse(extras.getString("uri"));


            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(this, videoUri);
            // This frame is decoded only to read the video's pixel size, which applyResolution
            // needs next.
            Bitmap mVideoImage = mediaMetadataRetriever.getFrameAtTime();
            Log.e("edit..............", "onCreate:.....................videoPath...........     " + videoUri);
            Log.e("edit..............", "onCreate:.....................frameAtTime...........     " + mVideoImage);
            videoWidth = mVideoImage.getWidth();
            videoHeight = mVideoImage.getHeight();

            // The filter and the preview must exist before applyResolution, which writes the scale
            // factors into the filter and the sizes into the preview.
            this.glFilter = new GlFilter(this);
            this.previewView = findViewById(R.id.videoPreview);
            this.applyResolution(AspectRatio.r_1_1);
            // The duration comes back as a string in milliseconds and is parsed here. It becomes
            // both trimStart and trimEnd of the layer.
            long videoDuration = Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));

            List<ImageLayer> layers = this.mediaList;
            ImageLayer asset = new ImageLayer(this, UUID.randomUUID().toString());
            asset.uri = videoUri;
            asset.durationMs = 0;
            // totalMs of 0 makes the layer start at the beginning of the video. Save and
            // onActivityResult read it as the start position.
            asset.totalMs = 0;
            asset.trimStart = videoDuration;
            asset.trimEnd = videoDuration;
            int frameWidth = mVideoImage.getWidth();
            int frameHeight = mVideoImage.getHeight();
            float frameWidthF = frameWidth;
            float frameHeightF = frameHeight;
            Matrix matrix = new Matrix();
            // Scales the frame to 50 px tall, with a width of the aspect ratio times 50,
            // truncated. A 1920x1080 frame gives (int)(1.777 * 50) = 88, so the thumbnail is
            // 88x50.
            matrix.postScale(((int) (frameWidthF / frameHeightF * 50.0F)) / frameWidthF, 50.0F / frameHeightF);
            Bitmap thumbnail = Bitmap.createBitmap(mVideoImage, 0, 0, frameWidth, frameHeight, matrix, false);
            mVideoImage.recycle();
            // This thumbnail is later replaced by the filmstrip built below.
            asset.bitmap = thumbnail;

            // Build the timeline filmstrip from frames sampled along the video
            MediaMetadataRetriever stripRetriever = new MediaMetadataRetriever();
            stripRetriever.setDataSource(asset.context, asset.uri);
            // The aspect ratio of the first scaled frame sets the tile width and the span of time
            // each tile covers.
            Bitmap firstFrame = asset.scaleBitmap(stripRetriever.getFrameAtTime());
            float frameRatio = (float) firstFrame.getWidth() / firstFrame.getHeight();
            firstFrame.recycle();
            // Tiles are 200 px tall. Each one covers ratio * 10000 ms over about 200 * ratio px,
            // so msPerPixel is close to 50. For a ratio of 1.5: 300 px, 15000 ms, 50 ms per px. A
            // 60000 ms video then gives a 1200 px strip.
            int tileWidth = (int) (200.0F * frameRatio);
            long tileDuration = (long) (frameRatio * 10000.0F);
            float msPerPixel = (float) tileDuration / tileWidth;
            int stripWidth = (int) (asset.trimEnd / msPerPixel);
            Bitmap strip = Bitmap.createBitmap(stripWidth, 200, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(strip);
            Paint paint = new Paint();
            // White fills the gaps around and between the inset tiles.
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(new Rect(0, 0, stripWidth, 200), paint);

            // Samples one frame at each tile boundary, including a boundary equal to trimEnd.
            // getFrameAtTime takes microseconds, so the millisecond time is multiplied by 1000. A
            // tile that runs past the strip's right edge is clipped by the canvas.
            for (long frameTime = 0L; frameTime <= asset.trimEnd; frameTime += tileDuration) {
                Bitmap tile = asset.scaleBitmap(stripRetriever.getFrameAtTime(1000L * frameTime));
                int left = (int) (frameTime / msPerPixel);
                // Each tile is drawn 2 px inside its slot on every side, so white lines separate
                // neighbouring tiles and frame the strip.
                canvas.drawBitmap(tile, new Rect(0, 0, tile.getWidth(), tile.getHeight()),
                        new Rect(left + 2, 2, left + tileWidth - 2, 198), null);
                tile.recycle();
            }
            // Both retrievers are released once the strip is finished. The IOException that
            // release can declare is only logged.
            try {
                mediaMetadataRetriever.release();
                stripRetriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }

            asset.bitmap = strip;
            layers.add(asset);
            mVideoImage.recycle();
            this.filtersUsed = new ArrayList<>();
            this.filterTemp = new TimeSegment(0, 0L, 0L);
            // Three separate players are created: the video player, the audio-file player, and a
            // third that onActivityResult pauses.
            this.player = (new SimpleExoPlayer.Builder(this)).build();
            this.audioPlayer = (new SimpleExoPlayer.Builder(this)).build();
            this.thirdPlayer = (new SimpleExoPlayer.Builder(this)).build();
            Context context = this.context;

            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, "com.sybenor.glitchvideomaker"));
            // The video starts playing as soon as it is prepared, before the timeline and filter
            // are set up.
            this.player.prepare(new ProgressiveMediaSource(this.videoUri, dataSourceFactory, new DefaultExtractorsFactory(), DrmSessionManager.DUMMY, new DefaultLoadErrorHandlingPolicy(), null, 1048576, null));
            this.startPlayback();
            this.timelineView = findViewById(R.id.timelineView);
            this.timelineView.setMediaList(this.mediaList);
            this.timelineView.setFilterUsedList(this.filtersUsed);
            this.timelineView.setFilterUsedTemp(this.filterTemp);
            // The controller starts with the video player only; onActivityResult supplies the
            // audio player later.
            this.timelineController = new MediaPair(this.player, null);
            this.timelineView.setCallback(this.timelineController);
            this.timelineView.setMode(TimelineView.Mode.EFFECT);
            // Before any segment applies, the filter starts with stepped glitch blocks, effectType
            // 0 and offset 0.
            this.glFilter.params = GlitchGenerator.randomGlitchBlocksStepped();
            this.glFilter.effectType = 0;
            this.glFilter.offset = 0;

            // Attach the player to the preview, releasing any player attached before
            GPUPlayerView playerView = this.previewView;
            SimpleExoPlayer newPlayer = this.player;
            SimpleExoPlayer oldPlayer = playerView.player;
            // If the view already had a player, it is released by writing that player's internals
            // directly. The steps follow the library's release sequence: drop noisy-audio and lock
            // handling, give up audio focus, stop the internal thread, reset state, then detach
            // the surface, source and listeners.
            if (oldPlayer != null) {
                oldPlayer.verifyApplicationThread();
                AudioBecomingNoisyManager noisyManager = oldPlayer.audioBecomingNoisyManager;
                if (noisyManager.receiverRegistered) {
                    noisyManager.context.unregisterReceiver(noisyManager.receiver);
                    noisyManager.receiverRegistered = false;
                }
                oldPlayer.wakeLockManager.stayAwake = false;
                oldPlayer.wifiLockManager.stayAwake = false;
                AudioFocusManager audioFocusManager = oldPlayer.audioFocusManager;
                audioFocusManager.playerControl = null;
                audioFocusManager.abandonAudioFocus();
                ExoPlayerImpl playerImpl = oldPlayer.player;
                String playerHash = Integer.toHexString(System.identityHashCode(playerImpl));
                String deviceInfo = Util.DEVICE_DEBUG_INFO;
                String moduleList = ExoPlayerLibraryInfo.registeredModulesString;
                String registeredModules;
                synchronized (ExoPlayerLibraryInfo.class) {
                    registeredModules = ExoPlayerLibraryInfo.registeredModulesString;
                }
                Log.i("ExoPlayerImpl", "Release " + playerHash + " [" + "ExoPlayerLib/2.11.7" + "] [" + deviceInfo
                        + "] [" + registeredModules + "]");
                ExoPlayerImplInternal internalPlayer = playerImpl.internalPlayer;
                // The release message is sent to the playback thread, and the caller waits on the
                // internal player's monitor until its released flag is set. An interrupt during
                // the wait is remembered and restored afterwards, so the interrupt status is not
                // lost.
                synchronized (internalPlayer) {
                    if (!internalPlayer.released && internalPlayer.internalPlaybackThread.isAlive()) {
                        internalPlayer.handler.sendEmptyMessage(7);
                        boolean wasInterrupted = false;
                        while (!internalPlayer.released) {
                            try {
                                internalPlayer.wait();
                            } catch (InterruptedException e) {
                                wasInterrupted = true;
                            }
                        }
                        if (wasInterrupted) {
                            Thread.currentThread().interrupt();
                        }
                    }
                }
                playerImpl.eventHandler.removeCallbacksAndMessages(null);
                // Resets the playback info to the idle state, since the internal thread has
                // stopped.
                playerImpl.playbackInfo = playerImpl.getResetPlaybackInfo(false, false, false, Player.STATE_IDLE);
                oldPlayer.removeSurfaceCallbacks();
                Surface surface = oldPlayer.surface;
                if (surface != null) {
                    // The surface is released only if the player created it; a surface that came
                    // from the view is just dropped.
                    if (oldPlayer.ownsSurface) {
                        surface.release();
                    }
                    oldPlayer.surface = null;
                }
                MediaSource mediaSource = oldPlayer.mediaSource;
                if (mediaSource != null) {
                    mediaSource.removeEventListener(oldPlayer.analyticsCollector);
                    oldPlayer.mediaSource = null;
                }
                if (oldPlayer.isPriorityTaskManagerRegistered) {
                    throw null;
                }
                oldPlayer.bandwidthMeter.removeEventListener(oldPlayer.analyticsCollector);
                oldPlayer.currentCues = Collections.emptyList();
                playerView.player = null;
            }
            // The view keeps the player, gets its video-size callbacks as a video listener, and
            // its renderer reads frames from the same player.
            playerView.player = newPlayer;
            newPlayer.videoListeners.add(playerView);
            playerView.renderer.player = newPlayer;

            // The preview draws through the same filter object that applyResolution configured and
            // that applyEffectsAt changes.
            this.previewView.setGlFilter(this.glFilter);
            this.topLayout = this.findViewById(R.id.topvert);
            Log.e("edit..............", "onCreate:.....................111111111111111111111...........     ");

            this.topLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself on its first call, so the top layout's size is
                    // captured only once, after its first layout pass.
                    EditVideoActivity.this.topLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    EditVideoActivity.this.topWidth = EditVideoActivity.this.topLayout.getMeasuredWidth();
                    EditVideoActivity.this.topHeight = EditVideoActivity.this.topLayout.getMeasuredHeight();
                }
            });


            this.findViewById(R.id.saveButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Saving pauses playback, shows a clickable loading view that blocks touches,
                    // and sets isSaving so back presses are ignored until the flag is cleared.
                    pausePlayback();
                    findViewById(R.id.playButton).setVisibility(View.VISIBLE);
                    findViewById(R.id.saveLoadingView).setVisibility(View.VISIBLE);
                    findViewById(R.id.saveLoadingView).setClickable(true);
                    isSaving = true;
                    // Changes the message code of the shared ticker, so every later tick sends 3
                    // to the handler instead of 1.
                    ticker.messageType = 3;
                    File videoDir = MainActivity.videoDir;
                    videoDir.mkdirs();
                    // The file name is the current time as 14 digits (year down to second) plus
                    // .mp4, so two saves within the same second get the same name.
                    File outputFile = new File(videoDir,
                            "" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".mp4");
                    outputPath = outputFile.getAbsolutePath();
                    // A separate filter is used for encoding so the preview filter keeps running.
                    // It gets the current letterbox scales, effectType 1 and the media offset.
                    GlFilter saveFilter = new GlFilter(EditVideoActivity.this);
                    saveFilter.scaleX = scaleX;
                    saveFilter.scaleY = scaleY;
                    saveFilter.effectType = 1;
                    saveFilter.offset = mediaOffset;
                    Uri sourceUri = Uri.fromFile(new File(String.valueOf(videoUri)));
                    (new Mp4Composer(sourceUri, outputFile.getAbsolutePath(), EditVideoActivity.this, tempAudioUri))
                            .size(outputWidth, outputHeight)
                            .fillMode(FillMode.NOSCALE)
                            .rotation(Rotation.NORMAL)
                            .filter(saveFilter).trim(
                                    mediaList.get(0).totalMs,
                                    mediaList.get(0).trimStart).listener(
                            new SaveVideoListener(EditVideoActivity.this, saveFilter)).start();
                }
            });
            this.previewView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap toggles playback. When resuming, the ended state or a position past
                    // trimStart rewinds to 0 first.
                    if (EditVideoActivity.this.player.getPlayWhenReady()) {
                        EditVideoActivity.this.pausePlayback();
                        findViewById(R.id.playButton).setVisibility(View.VISIBLE);
                    } else {
                        if (player.getPlaybackState() == Player.STATE_ENDED) {
                            player.seekTo(0L);
                        } else if (player.getCurrentPosition() > mediaList.get(0).trimStart) {
                            player.seekTo(0L);
                        }

                        EditVideoActivity.this.startPlayback();
                    }

                }
            });
            this.findViewById(R.id.hideDownloadInBackground).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only hides the download loading view; nothing else is cancelled.
                    findViewById(R.id.downloadAudioLoadingView).setVisibility(View.GONE);

                }
            });
            Log.e("edit..............", "onCreate:.....................222222222222222222c...........     ");
            AppHelpers.addEffectButtons(this, this);
            BottomNavigationView bottomNavigation = findViewById(R.id.bottomNavEdit);
            // Every item is accepted by returning true, and no other action is taken.
            bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                    return true;
                }
            });
            this.findViewById(R.id.backButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EditVideoActivity.this.confirmExit();
                }
            });
            Log.e("edit..............", "onCreate:.....................33333333333333333...........     ");
            Log.e("edit..............", "setHandler:.................... ");
            // The handler must exist before startTicker, because each tick calls
            // handler.sendEmptyMessage.
            this.handler = new EditProgressHandler(this);
            this.startTicker();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.pausedState = 1;
        // After shutdown the field still holds the stopped executor, so startTicker alone could
        // not restart ticking. onResume clears the field first.
        this.scheduler.shutdown();
        if (this.player.getPlayWhenReady()) {
            EditVideoActivity.this.pausePlayback();
            findViewById(R.id.playButton).setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public void onResume() {
        super.onResume();
        this.pausedState = 0;
        // Resumes the GL rendering of the preview surface.
        this.previewView.onResume();
        // startTicker only creates an executor while this field is null, so without this reset no
        // ticks would follow a resume. The executor onCreate started is stopped first, so one
        // ticks at a time.
        this.scheduler.shutdown();
        scheduler = null;
        this.startTicker();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.player.release();
        this.audioPlayer.release();
        this.thirdPlayer.release();
    }

    /**
     * Both players are always paused together, so the video and the chosen audio stay in step.
     */
    public void pausePlayback() {
        this.player.setPlayWhenReady(false);
        this.audioPlayer.setPlayWhenReady(false);
    }

    public void startPlayback() {
        // Hides the play button and starts both players together.
        findViewById(R.id.playButton).setVisibility(View.GONE);
        this.player.setPlayWhenReady(true);
        this.audioPlayer.setPlayWhenReady(true);
    }

    public void applyEffectsAt(GlFilter filter, long timeMs) {
        // Resets effectType to 0 first, so a time outside every segment shows no effect. Bounds
        // are strict: with segments [1000, 3000] index 2 and [2000, 4000] index 5, time 2500 gets
        // effect 5, and time 1000 gets none.
        filter.effectType = 0;

        // Later segments take precedence over earlier ones
        for (int index = this.filtersUsed.size(); --index >= 0; ) {
            TimeSegment segment = this.filtersUsed.get(index);
            if (timeMs > segment.start && timeMs < segment.end) {
                this.applyEffect(filter, segment.index, timeMs);
                break;
            }
        }


    }

    /**
     * Sets the filter's effect fields from the effect number and the time in ms. It clears time
     * and strength first. For an effect number not listed below, effectType and params are left as
     * they were.
     */
    public void applyEffect(GlFilter filter, int effect, long timeMs) {
        filter.time = 0.0F;
        filter.strength = 0.0F;
        if (effect == 1) {
            filter.effectType = 1;
            // The blocks are regenerated only in the first 10 ms of each 20 ms window, so they
            // hold still between bursts.
            if (timeMs % 20L < 10L) {
                filter.params = GlitchGenerator.randomGlitchBlocks();
            }
        } else if (effect == 2) {
            filter.effectType = 1;
            if (timeMs % 50L < 10L) {
                filter.params = GlitchGenerator.randomGlitchBlocks();
            }

            // Fraction of the current second: timeMs 1234 gives 0.234.
            filter.time = (float) (timeMs % 1000L) / 1000.0F;
        } else if (effect == 3) {
            filter.effectType = 3;
            // Up to 20 blocks of six floats: x from 0 to 1, top, bottom, and two random values.
            // Unused slots stay 0. Because 120 is a multiple of 6, the count stops at exactly 120.
            float[] blocks = new float[120];
            int count = 0;

            for (int row = 0; row < 100; row++) {
                if (Math.random() > 0.1D) {
                    float top = row / 100.0F;
                    float height = (float) AppHelpers.randomBetween(0.01D, 0.04D);
                    // Skips the rows the band covers, plus the loop step. A height of 0.025 adds
                    // 5, so the next candidate row is 6 further on.
                    row += (int) (height * 200.0F);
                    blocks[count++] = 0.0F;
                    blocks[count++] = 1.0F;
                    blocks[count++] = top;
                    blocks[count++] = top + height;
                    blocks[count++] = (float) AppHelpers.randomBetween(0.01D, 0.03D);
                    blocks[count++] = (float) AppHelpers.randomBetween(0.0D, 3.0D);
                    if (count >= 120) {
                        break;
                    }
                }

                if (count >= 120) {
                    break;
                }
            }

            filter.params = blocks;
            // Divided by 10000, not 1000, so the value stays in the range 0 to 0.0999.
            filter.time = (float) (timeMs % 1000L) / 10000.0F;
        } else if (effect == 4) {
            filter.effectType = 4;
            float[] blocks = new float[120];
            int count = 0;

            // Only rows 0 to 29 are tried, so these bands stay in the top third of the frame, with
            // thin heights and larger random offsets.
            for (int row = 0; row < 30; row++) {
                if (Math.random() > 0.3D) {
                    float top = row / 100.0F;
                    float height = (float) AppHelpers.randomBetween(0.01D, 0.02D);
                    row += (int) (height * 110.0F);
                    blocks[count++] = 0.0F;
                    blocks[count++] = 1.0F;
                    blocks[count++] = top;
                    blocks[count++] = top + height;
                    blocks[count++] = (float) AppHelpers.randomBetween(0.2D, 0.4D);
                    blocks[count++] = (float) AppHelpers.randomBetween(0.0D, 3.0D);
                    if (count >= 120) {
                        break;
                    }
                }

                if (count >= 120) {
                    break;
                }
            }

            filter.params = blocks;
            // time cycles every 3 seconds and strength every 500 ms, each from 0 toward 1.
            filter.time = (float) (timeMs % 3000L) / 3000.0F;
            filter.strength = (float) (timeMs % 500L) / 500.0F;
        } else if (effect == 5) {
            filter.effectType = 5;
            filter.time = (float) (timeMs % 3000L) / 3000.0F;
        } else if (effect == 6) {
            filter.effectType = 5;
            filter.time = (float) (timeMs % 3000L) / 3000.0F;
            // effectType switches between 5 and 100 every 30 ms: it is 100 in the first half of
            // each 60 ms window.
            if (timeMs % 60L < 30L) {
                filter.effectType = 100;
            }
        } else if (effect == 7) {
            filter.effectType = 7;
            // phase rises from 0 to 1 every 500 ms. At timeMs 250: phase 0.5, time 1.25, strength
            // 0.125.
            float phase = (float) (timeMs % 500L) / 500.0F;
            filter.time = phase / 2.0F + 1.0F;
            filter.strength = (1.0F - phase) / 4.0F;
        } else if (effect == 8) {
            filter.effectType = 8;
            // A triangle wave: phase is 0.5 at the start of each 500 ms window and 0 at 250 ms. At
            // timeMs 100: phase 0.3, time 1.03, strength 1.02.
            float phase = (float) Math.abs(250L - timeMs % 500L) / 500.0F;
            filter.time = phase / 10.0F + 1.0F;
            filter.strength = Math.abs(0.5F - phase) / 10.0F + 1.0F;
        } else if (effect == 9) {
            filter.effectType = 8;
            // side is -1 before 250 ms into each second, 0 at exactly 250, and 1 after.
            long cycle = timeMs % 1000L;
            int side = 1;
            if (cycle <= 250L) {
                if (cycle == 250L) {
                    side = 0;
                } else {
                    side = -1;
                }
            }

            // Before 250 ms, phase is |125 - cycle| / 125, from 0 to 1. From 251 to 499 ms it is
            // the negative of that. From 500 ms on it is 0. At cycle 300: phase -1.4, time 0.86,
            // strength 1.19.
            float phase = (side < 0 ? Math.abs(125L - cycle)
                    : side > 0 && cycle < 500L ? -Math.abs(125L - cycle) : 0L) / 125.0F;
            filter.time = phase / 10.0F + 1.0F;
            filter.strength = Math.abs(0.5F - phase) / 10.0F + 1.0F;
        } else if (effect == 10) {
            filter.effectType = 10;
            float[] blocks = new float[120];
            int row = 0;
            int count = 0;

            // The row advances only when a band is placed, so a failed coin toss tries the same
            // row again. Each band is 0.1 to 0.3 tall and moves the row on by 9 to 27.
            while (row < 100) {
                if (Math.random() > 0.5D) {
                    float top = row / 100.0F;
                    float height = (float) AppHelpers.randomBetween(0.1D, 0.3D);
                    float bottom = top + height;
                    row = (int) (height * 90.0F) + row;

                    for (int column = 0; column < 100; column++) {
                        if (Math.random() > 0.5D) {
                            float columnF = column;
                            float left = columnF / 100.0F;
                            blocks[count++] = left;
                            blocks[count++] = left + 1.0F;
                            blocks[count++] = top;
                            blocks[count++] = bottom;
                            float seed = (float) AppHelpers.randomBetween(0.0D, 1.0D);
                            blocks[count++] = (float) AppHelpers.randomBetween(0.01D, 0.05D);
                            blocks[count++] = seed;
                            // Jumps 90 columns, plus the loop step, so a band gets a second block
                            // only if the first started at column 8 or lower; no band gets more
                            // than two.
                            column = (int) (columnF + 90.0F);
                        }

                        if (count >= 120) {
                            break;
                        }
                    }
                }

                if (count >= 120) {
                    break;
                }
            }

            filter.params = blocks;
            // time and strength both get the fraction of the current second.
            filter.strength = filter.time = (float) (timeMs % 1000L) / 1000.0F;
        } else if (effect == 11) {
            filter.effectType = 11;
            float[] blocks = new float[120];
            int row = 0;
            int count = 0;

            // Same layout as effect 10, but the bands are 0.3 to 0.6 tall, so each one moves the
            // row on by 27 to 54 and fewer bands fit.
            while (row < 100) {
                if (Math.random() > 0.5D) {
                    float top = row / 100.0F;
                    float height = (float) AppHelpers.randomBetween(0.3D, 0.6D);
                    float bottom = top + height;
                    row = (int) (height * 90.0F) + row;

                    for (int column = 0; column < 100; column++) {
                        if (Math.random() > 0.5D) {
                            float columnF = column;
                            float left = columnF / 100.0F;
                            blocks[count++] = left;
                            blocks[count++] = left + 1.0F;
                            blocks[count++] = top;
                            blocks[count++] = bottom;
                            float seed = (float) AppHelpers.randomBetween(0.0D, 1.0D);
                            blocks[count++] = (float) AppHelpers.randomBetween(0.01D, 0.05D);
                            blocks[count++] = seed;
                            column = (int) (columnF + 90.0F);
                        }

                        if (count >= 120) {
                            break;
                        }
                    }
                }

                if (count >= 120) {
                    break;
                }
            }

            filter.params = blocks;
            filter.strength = filter.time = (float) (timeMs % 1000L) / 1000.0F;
        } else if (effect == 12) {
            filter.effectType = 12;
            filter.params = GlitchGenerator.randomGlitchBlocksStepped();
            filter.time = (float) (timeMs % 1000L) / 1000.0F;
            filter.strength = 0.1F;
            // Effects 12 and 13 draw the seed from 0 to 1. Effects 14 to 17 below draw it from
            // -0.1 to 0.1.
            filter.seed = (float) Math.random();
        } else if (effect == 13) {
            filter.effectType = 13;
            filter.params = GlitchGenerator.randomGlitchBlocksStepped();
            filter.time = (float) (timeMs % 1000L) / 1000.0F;
            filter.strength = 0.1F;
            filter.seed = (float) Math.random();
        } else if (effect == 14) {
            filter.effectType = 14;
            filter.params = GlitchGenerator.randomGlitchBlocksStepped();
            filter.time = (float) (timeMs % 1000L) / 1000.0F;
            filter.strength = 0.1F;
            filter.seed = (float) Math.random() * 0.2F - 0.1F;
        } else if (effect == 15) {
            filter.effectType = 15;
            filter.params = GlitchGenerator.randomGlitchBlocksStepped();
            filter.time = (float) (timeMs % 1000L) / 1000.0F;
            filter.strength = 0.1F;
            filter.seed = (float) Math.random() * 0.2F - 0.1F;
        } else if (effect == 16) {
            filter.effectType = 16;
            filter.params = GlitchGenerator.randomGlitchBlocksStepped();
            filter.time = (float) (timeMs % 1000L) / 1000.0F;
            filter.strength = 0.1F;
            filter.seed = (float) Math.random() * 0.2F - 0.1F;
        } else if (effect == 17) {
            filter.effectType = 17;
            filter.params = GlitchGenerator.randomGlitchBlocksStepped();
            filter.time = (float) (timeMs % 1000L) / 1000.0F;
            filter.strength = 0.1F;
            filter.seed = (float) Math.random() * 0.2F - 0.1F;
        } else if (effect == 18) {
            filter.effectType = 18;
            // A 4 s triangle wave: time rises from 0 to 1 over the first 2 s and falls back to 0.
            // timeMs 5000 and 7000 both give 0.5.
            if (timeMs % 4000L < 2000L) {
                filter.time = (float) (timeMs % 4000L);
            } else {
                filter.time = (float) (4000L - timeMs % 4000L);
            }

            filter.time /= 2000.0F;
        } else if (effect == 19) {
            filter.effectType = 19;
            if (timeMs % 4000L < 2000L) {
                filter.time = (float) (timeMs % 4000L);
            } else {
                filter.time = (float) (4000L - timeMs % 4000L);
            }

            filter.time /= 2000.0F;
        }
    }

    /**
     * Does nothing if the scheduler field is non-null, so onResume must clear it before calling.
     * The ticker object is reused, which keeps its messageType, for example 3 after a save has
     * started. It runs every 10 ms after a 10 ms delay, which is about 100 messages a second.
     */
    public final void startTicker() {
        Log.e("edit..............", "startThread:.............................. ");
        if (this.scheduler != null) {
            Log.e("edit..............", "Another executor is still active");
        } else {
            this.scheduler = Executors.newSingleThreadScheduledExecutor();
            if (this.ticker == null) {
                this.ticker = new TickRunnable(1);
            }

            this.scheduler.scheduleAtFixedRate(this.ticker, 10L, 10L, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Sets the output size for the chosen ratio, then the letterbox scales, then pushes both to
     * the filter and the preview. glFilter and previewView must already be set.
     */
    public final void applyResolution(AspectRatio ratio) {
        if (ratio.equals(AspectRatio.r_ori)) {
            // For the original ratio the height is fixed at 720 and the width follows: a 1920x1080
            // video gives (int)(1.777 * 720) = 1280.
            int width = this.videoWidth;
            int height = this.videoHeight;
            this.outputHeight = 720;
            this.aspectRatio = (double) width / (double) height;
            this.outputWidth = (int) (this.aspectRatio * 720.0);
        } else {
            Size size;
            // Cases come from the ratio's ordinal through AspectRatioSwitchMap. Any ratio it does
            // not map falls back to a 1x1 output.
            switch (AspectRatioSwitchMap.cases[ratio.ordinal()]) {
                case 1:
                    size = new Size(720, 720);
                    break;
                case 2:
                    size = new Size(1280, 720);
                    break;
                case 3:
                    size = new Size(720, 1280);
                    break;
                case 4:
                    size = new Size(960, 720);
                    break;
                case 5:
                    size = new Size(720, 960);
                    break;
                case 6:
                    size = new Size(720, 900);
                    break;
                default:
                    size = new Size(1, 1);
                    break;
            }

            this.outputWidth = size.getWidth();
            this.outputHeight = size.getHeight();
            this.aspectRatio = (double) this.outputWidth / (double) this.outputHeight;
        }

        Size videoSize = new Size(this.videoWidth, this.videoHeight);
        Size outputSize = new Size(this.outputWidth, this.outputHeight);
        this.scaleX = 1.0F;
        this.scaleY = 1.0F;
        double outputRatio = (double) outputSize.getWidth() / (double) outputSize.getHeight();
        double videoRatio = (double) videoSize.getWidth() / (double) videoSize.getHeight();
        // Letterbox the video inside the output frame
        if (videoRatio > outputRatio) {
            this.scaleX = 1.0F;
            this.scaleY = (float) (outputRatio / videoRatio);
        }

        if (outputRatio > videoRatio) {
            this.scaleY = 1.0F;
            this.scaleX = (float) (videoRatio / outputRatio);
        }

        System.out.println("AAS SCALE NYA" + this.videoWidth + ":" + this.videoHeight + " / " + this.outputWidth
                + ":" + this.outputHeight + " / " + this.scaleX + ":" + this.scaleY);
        this.glFilter.scaleX = this.scaleX;
        this.glFilter.scaleY = this.scaleY;
        GPUPlayerView view = this.previewView;
        view.videoSize = new Size(this.videoWidth, this.videoHeight);
        view.viewSize = new Size(this.outputWidth, this.outputHeight);
        // The preview is resized only after the top layout width is known. Before that first
        // layout, topWidth is still 0.
        int width = this.topWidth;
        if (width > 0) {
            this.resizePreview(width);
        }

    }

    /**
     * For a portrait output, width is used as the height: 720x1280 with 1080 gives 607x1080.
     * Otherwise it is used as the width: a square output with 1080 gives 1080x1080.
     */
    public final void resizePreview(Integer width) {
        GLSurfaceView preview = (GPUPlayerView) this.findViewById(R.id.videoPreview);
        ViewGroup.LayoutParams layoutParams = preview.getLayoutParams();
        if (this.outputWidth < this.outputHeight) {
            layoutParams.width = (int) (this.aspectRatio * (double) width);
            layoutParams.height = width;
        } else {
            layoutParams.height = (int) ((double) width / this.aspectRatio);
            layoutParams.width = width;
        }

        preview.setLayoutParams(layoutParams);
    }

    public final void confirmExit() {
        // Playback is paused before the dialog appears. It stays paused if the user chooses to
        // stay.
        this.pausePlayback();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertController.AlertParams params = builder.P;
        params.mCancelable = true;
        params.mTitle = "Are you sure want to close this project?";
        params.mMessage = "Your progress will be lost!";
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                EditVideoActivity.this.finish();
            }
        };
        params.mPositiveButtonText = "Go Back";
        // The positive button closes the activity, and any unsaved edits are dropped.
        params.mPositiveButtonListener = listener;
        listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        };
        params.mNegativeButtonText = "Stay here";
        // The negative listener is empty, so choosing it only closes the dialog.
        params.mNegativeButtonListener = listener;
        // The buttons are fetched after show(), because AlertDialog only creates them when the
        // dialog is shown.
        AlertDialog dialog = builder.create();
        dialog.show();
        // Both buttons are tinted with the click color.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(this.getResources().getColor(R.color.clickcolor));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(this.getResources().getColor(R.color.clickcolor));
    }

    /**
     * The task the scheduler runs on its own thread. Each run sends the current messageType to the
     * activity's handler as an empty message.
     */
    public class TickRunnable implements Runnable {
        /**
         * Public and changeable, so the save click can switch every later tick to another code
         * without restarting the scheduler.
         */
        public int messageType = 1;

        public TickRunnable(int messageType) {
            this.messageType = messageType;
        }

        @Override
        public void run() {
            EditVideoActivity.this.handler.sendEmptyMessage(this.messageType);
        }
    }
}
