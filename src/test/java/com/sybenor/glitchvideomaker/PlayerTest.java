/*
 * Robolectric tests for the video player screen, which open() starts with the path of a small file
 * written to a temporary folder and an integer "key" extra. The VideoView and MediaPlayer are
 * Robolectric shadows, so tests fire the prepared and completion callbacks by hand. They then move
 * the clock to run the player's position timer and hide animation, and check the time labels, seek
 * bar and play/pause button. Other tests cover the share buttons, the rate dialog, and the home
 * and back buttons, where the key decides which other screens home closes. Static instances and
 * flags are cleared after each test.
 */
package com.sybenor.glitchvideomaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sybenor.VideoMaker.EditVideoActivity;
import com.sybenor.glitchvideomaker.Activity.MainActivity;
import com.sybenor.glitchvideomaker.Activity.MyStudio;
import com.sybenor.glitchvideomaker.Activity.VideoPlayActivity;
import com.sybenor.glitchvideomaker.Activity.VideosActivity;
import com.sybenor.glitchvideomaker.Utils.MyVideoView;

import app.dialogs.RateUsDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    /**
     * JUnit gives each test a fresh folder and removes it afterwards.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private File video;
    /**
     * Written to the clip file and later read back through the content URI to show that the shared
     * stream is this file.
     */
    private final byte[] bytes = "not really an mp4, but bytes to share".getBytes();

    @Before
    public void makeVideo() throws Exception {
        video = tmp.newFile("clip.mp4");
        Files.write(video.toPath(), bytes);
    }

    @After
    public void resetStatics() {
        // rateDialogShown is a process-wide static that blocks further rate dialogs once set, so
        // it must be false again for the next test.
        MainActivity.rateDialogShown = false;
        // Home-button tests build these screens; clearing them leaves none set when the next test
        // starts.
        MyStudio.instance = null;
        VideosActivity.instance = null;
        EditVideoActivity.instance = null;
        MainActivity.videoDir = null;
    }

    /**
     * The path goes in the "pathVideo" extra and the key in "key"; studio tests use key 1, and
     * videos and editor tests use key 2.
     */
    private VideoPlayActivity open(int key) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
                .putExtra("pathVideo", video.getPath()).putExtra("key", key);
        return Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
    }

    private static void idle(long ms) {
        // Moves the paused main looper clock forward by ms, running each delayed task due in that
        // window, such as the position timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String text(VideoPlayActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private MediaPlayer player(int durationMs) throws Exception {
        // ShadowMediaPlayer needs MediaInfo for a data source before it accepts it; here the
        // duration is durationMs and the preparation delay is 0, so prepare() finishes at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        MediaPlayer mp = new MediaPlayer();
        mp.setDataSource(video.getPath());
        mp.prepare();
        return mp;
    }

    /**
     * Registers the package with the shadow package manager so the player's installed-app check
     * finds it.
     */
    private static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void playerShowsNameAndTimesFollowsPlaybackTogglesSeeksAndCompletes() throws Exception {
        VideoPlayActivity a = open(1);
        MyVideoView view = a.findViewById(R.id.MyvideoView);
        ShadowVideoView shadow = shadowOf(view);
        SeekBar bar = a.findViewById(R.id.VideoSeekbar);
        // The name label shows the file's name rather than its full path, and playback has already
        // started from the given path.
        assertEquals("clip.mp4", text(a, R.id.save));
        assertEquals(video.getPath(), shadow.getVideoPath());
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());

        // Both the shadow view and the prepared player report 65000 ms. The prepared callback
        // turns this into the seek bar maximum and an end time of 01:05, that is, 65 s as one
        // minute and five seconds.
        shadow.setDuration(65000);
        MediaPlayer mp = player(65000);
        shadow.getOnPreparedListener().onPrepared(mp);
        assertEquals(65000, bar.getMax());
        assertEquals("01:05", text(a, R.id.tvEndDuration));
        assertEquals("00:00", text(a, R.id.tvStartDuration));

        idle(600); // the hide animation has run
        assertEquals(View.INVISIBLE, a.ivPlayPause.getVisibility());
        view.seekTo(1500); // playback moves on
        idle(100);
        assertEquals("00:01", text(a, R.id.tvStartDuration));
        assertEquals(1500, bar.getProgress());
        // The timer copies the position into the label and the bar: 1500 ms shows 00:01 and 2600
        // ms shows 00:02, so partial seconds are dropped.
        view.seekTo(2600);
        idle(100);
        assertEquals("00:02", text(a, R.id.tvStartDuration));
        assertEquals(2600, bar.getProgress());

        view.performClick(); // a tap on the video pauses
        assertEquals(ShadowVideoView.PAUSE, shadow.getCurrentVideoState());
        idle(600);
        // After the animation, a paused player shows the play/pause button; pressing it resumes
        // playback and hides the button again.
        assertEquals(View.VISIBLE, a.ivPlayPause.getVisibility());
        a.ivPlayPause.performClick(); // the button plays again
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        idle(600);
        assertEquals(View.INVISIBLE, a.ivPlayPause.getVisibility());

        // A drag seeks only when tracking stops: progress 30000 moves the video there, and the
        // next timer tick shows 00:30.
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar);
        bar.setProgress(30000);
        drag.onStopTrackingTouch(bar);
        assertEquals(30000, view.getCurrentPosition());
        idle(100);
        assertEquals("00:30", text(a, R.id.tvStartDuration));

        // Completion sets the start label to the full duration and stops the timer. Later seeks
        // then move neither the label nor the bar, which keeps the 30000 of the last drag.
        shadow.getOnCompletionListener().onCompletion(mp);
        assertEquals("01:05", text(a, R.id.tvStartDuration));
        assertEquals("01:05", text(a, R.id.tvEndDuration));
        view.seekTo(1000);
        idle(500); // the timer has stopped
        assertEquals("01:05", text(a, R.id.tvStartDuration));
        assertEquals(30000, bar.getProgress());
    }

    @Test
    public void shareButtonsSendTheVideoThroughTheFileProviderToThatAppOnly() throws Exception {
        // Buttons and packages pair by index; every package is installed so each button reaches
        // its chooser.
        int[] ids = {R.id.facebook, R.id.insta, R.id.twitter, R.id.whattsapp};
        String[] pkgs = {"com.facebook.katana", "com.instagram.android", "com.twitter.android", "com.whatsapp"};
        for (String pkg : pkgs) install(pkg);
        VideoPlayActivity a = open(1);
        for (int i = 0; i < ids.length; i++) {
            a.findViewById(ids[i]).performClick();
            Intent chooser = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(pkgs[i], send.getPackage());
            assertEquals("video/mp4", send.getType());
            Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("content", uri.getScheme());
            assertEquals("com.sybenor.glitchvideomaker.provider", uri.getAuthority());
            // Reading the URI back through the resolver returns the exact bytes written, so the
            // provider maps the URI to the clip file.
            try (InputStream in = a.getContentResolver().openInputStream(uri)) {
                assertArrayEquals(bytes, in.readAllBytes());
            }
        }
        // No install-reminder toast appears when every app is present.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void homeClosesStudioOrVideosAndEditorAndBackFinishes() throws Exception {
        MainActivity.videoDir = tmp.newFolder("saved"); // set by MainActivity before MyStudio opens
        // With key 1, the player's home button finishes the studio screen as well as itself.
        MyStudio studio = Robolectric.buildActivity(MyStudio.class).setup().get();
        VideoPlayActivity fromStudio = open(1);
        fromStudio.findViewById(R.id.homebtn).performClick();
        assertTrue(studio.isFinishing());
        assertTrue(fromStudio.isFinishing());

        // With key 2, home finishes the videos screen, the editor and the player.
        VideosActivity videos = Robolectric.buildActivity(VideosActivity.class).setup().get();
        EditVideoActivity editor = Robolectric.buildActivity(EditVideoActivity.class).create().get(); // no "uri": no video work
        VideoPlayActivity fromEditor = open(2);
        fromEditor.findViewById(R.id.homebtn).performClick();
        assertTrue(videos.isFinishing());
        assertTrue(editor.isFinishing());
        assertTrue(fromEditor.isFinishing());

        // The back button finishes the player.
        VideoPlayActivity plain = open(0);
        plain.findViewById(R.id.back).performClick();
        assertTrue(plain.isFinishing());
    }

    @Test
    public void rateDialogShowsOncePerProcessAndRatingOpensTheStore() {
        VideoPlayActivity shownOn = null;
        AlertDialog dialog = null;
        // Up to 40 opens are tried; the chance that every one skips the dialog is (1/2)^40, below
        // one in a trillion.
        for (int i = 0; i < 40 && dialog == null; i++) { // one in two by Random
            // The flag stays false on every open that shows no dialog.
            assertFalse(MainActivity.rateDialogShown);
            shownOn = open(2);
            dialog = ShadowAlertDialog.getLatestAlertDialog();
        }
        assertTrue(dialog instanceof RateUsDialog);
        assertTrue(dialog.isShowing());
        assertTrue(MainActivity.rateDialogShown);
        // Once the dialog has shown, eight more opens show nothing; reset clears the shadow's
        // record so each check sees only that open.
        for (int i = 0; i < 8; i++) {
            ShadowAlertDialog.reset();
            open(2);
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        }

        // Rating dismisses the dialog, stores "rateus" as true in default preferences and opens
        // the market page for this package.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(shownOn).getBoolean("rateus", false));
        Intent store = shadowOf(shownOn).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.sybenor.glitchvideomaker", store.getDataString());
    }

    @Test
    public void rateUsAlreadySetMeansNoDialog() {
        // commit() writes synchronously, so the flag is in place before the first player reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("rateus", true).commit();
        // With the one-in-two draw alone, all twelve opens would skip the dialog only once in 4096
        // runs.
        for (int i = 0; i < 12; i++) {
            open(2);
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        }
        // The preference stops the dialog before the process-wide flag is ever set.
        assertFalse(MainActivity.rateDialogShown);
    }

    @Test
    public void shareToAnAppNotInstalledToastsInsteadOfAChooser() {
        // Only one package is installed, so the two buttons tested find their app missing, show a
        // toast naming it, and start nothing.
        install("com.facebook.katana");
        VideoPlayActivity a = open(1);
        a.findViewById(R.id.whattsapp).performClick();
        assertEquals("Please Install Whatsapp", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.insta).performClick();
        assertEquals("Please Install Instagram", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void dragWhilePausedSeeksButKeepsTheTimesStill() throws Exception {
        VideoPlayActivity a = open(1);
        ShadowVideoView shadow = shadowOf(a.myVideoView);
        shadow.setDuration(65000);
        shadow.getOnPreparedListener().onPrepared(player(65000));
        // A tap on the ClickVideo view pauses playback.
        a.findViewById(R.id.ClickVideo).performClick();
        assertFalse(a.myVideoView.isPlaying());
        SeekBar bar = a.seekBar;
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        // The drag still seeks to 40000 while paused, but the time label stays at 00:00 after a
        // second, so the timer does not update a paused player.
        drag.onStartTrackingTouch(bar);
        bar.setProgress(40000);
        drag.onStopTrackingTouch(bar);
        assertEquals(40000, a.myVideoView.getCurrentPosition());
        idle(1000);
        assertEquals("00:00", text(a, R.id.tvStartDuration));
    }
}
