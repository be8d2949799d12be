/*
 * Robolectric tests that drive the video editor activity through playback, effect bands, timeline
 * dragging, saving, closing and picked audio. Each test starts from openEditor(), which registers
 * a 4 s, 160 by 90 clip with the shadow metadata retriever and media player, builds the activity
 * with the clip's path as the "uri" extra, and runs it until it is visible. Tests move time with
 * idle(), which advances the main looper clock and also waits real time, because the editor's
 * ticker runs on its own thread. MainActivity's static folders are set before each test and
 * cleared after it, and the live ticker is shut down so it cannot post into the next test.
 */
package com.sybenor.glitchvideomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sybenor.VideoMaker.EditVideoActivity;
import com.sybenor.glitchvideomaker.Activity.MainActivity;
import com.sybenor.glitchvideomaker.Activity.VideoPlayActivity;

import app.editor.SaveVideoListener;
import app.editor.effect.EffectConstants;
import app.editor.effect.GlFilter;
import app.editor.model.ImageLayer;
import app.editor.model.TimeSegment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private File video;
    private ActivityController<EditVideoActivity> controller;
    private EditVideoActivity editor;
    /**
     * The scheduler made in onCreate, kept so a test can check that onResume shuts it down and
     * uses a new one.
     */
    private ScheduledExecutorService createdTicker;

    @Before
    public void openEditor() throws Exception {
        ShadowChoreographer.setFrameDelay(Duration.ZERO); // frames (the timeline redraws) leave the clock alone
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // The editor saves into this folder, so the save tests compare the output file's parent
        // with it.
        MainActivity.videoDir = new File(downloads, app.getString(R.string.app_name));
        // The audio test writes temp.m4a here before calling onActivityResult.
        MainActivity.tempAudioDir = new File(MainActivity.videoDir, "temp_audio");
        video = new File(app.getFilesDir(), "clip.mp4");
        // Eight bytes make the clip exist with a known length, and the save test expects the
        // output file to have that same length.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // A 4 s 16:9 video: its first frame (getFrameAtTime() asks for 1 us) and the filmstrip's one tile at 0.
        DataSource source = DataSource.toDataSource(app, Uri.parse(video.getAbsolutePath()));
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");
        Bitmap frame = Bitmap.createBitmap(160, 90, Bitmap.Config.ARGB_8888);
        ShadowMediaMetadataRetriever.addFrame(source, 1, frame);
        ShadowMediaMetadataRetriever.addFrame(source, 0, frame);
        // A 4000 ms duration with no preparation delay for the shadow player.
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(4000, 0));
        controller = Robolectric.buildActivity(EditVideoActivity.class,
                new Intent(app, EditVideoActivity.class).putExtra("uri", video.getAbsolutePath())).create();
        // Read between create and start, so this is onCreate's scheduler, from before onResume
        // replaces it.
        createdTicker = controller.get().scheduler;
        controller.start().postCreate(null).resume().visible(); // the rest of setup()
        editor = controller.get();
        idle(0); // prepared
    }

    @After
    public void stopTicker() {
        // shutdownNow stops the real ticker thread so none of this test's tasks run during the
        // next one; the null checks cover a setup that failed before the editor was built.
        if (editor != null && editor.scheduler != null) editor.scheduler.shutdownNow();
        // Cleared so that every test starts with these folders null until its own setup sets them.
        MainActivity.videoDir = null;
        MainActivity.tempAudioDir = null;
    }

    // Moves the clock on, lets the ticker (a real thread) post, runs the main looper.
    private static void idle(long ms) throws InterruptedException {
        // The 50 ms sleep is real time, not looper time; without it, the ticker's posts could
        // arrive after the final idle() and go unprocessed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View view, int action, float x) {
        // A single-pointer event at (x, 10) with no meta state, stamped with the current time;
        // callers send DOWN then MOVE to drag, and DOWN then UP to hold.
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, 10, 0);
        view.dispatchTouchEvent(event);
        // Recycled after dispatch, because obtain() takes events from a shared pool.
        event.recycle();
    }

    private View playButton() {
        return editor.findViewById(R.id.playButton);
    }

    /**
     * A Canvas that records instead of drawing: the rectangle and colour of every drawRect, the
     * destination of the last drawBitmap and the sweep of the last drawArc. Tests pass it to
     * onDraw or draw and then check the geometry in these fields.
     */
    static class Recorder extends Canvas {
        final List<RectF> rects = new ArrayList<>();
        final List<Integer> colors = new ArrayList<>();
        /**
         * Stays -1 until an arc is drawn, so a missing arc cannot pass as a 0 sweep.
         */
        float sweep = -1;
        RectF bitmap;

        Recorder() {
            // A 400 by 200 bitmap gives the canvas a real size; no test checks its pixels.
            super(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void drawRect(RectF rect, Paint paint) {
            // Copies keep each record fixed even if the caller reuses its RectF.
            rects.add(new RectF(rect));
            // Puts the paint's own alpha in the top byte over the colour's RGB, so RGB 0x112233 at
            // alpha 0x80 gives 0x80112233; shift binds tighter than &, which binds tighter than |.
            colors.add(paint.getColor() & 0xffffff | paint.getAlpha() << 24);
        }

        @Override
        public void drawBitmap(Bitmap b, android.graphics.Rect src, RectF dst, Paint paint) {
            bitmap = new RectF(dst);
        }

        @Override
        public void drawArc(RectF oval, float start, float sweepAngle, boolean useCenter, Paint paint) {
            sweep = sweepAngle;
        }
    }

    @Test
    public void opensTheVideoPlaysItAndATapTogglesPlayback() throws Exception {
        // trimEnd starts at the full 4000 ms duration read from the metadata.
        assertEquals(4000, editor.mediaList.get(0).trimEnd);
        assertEquals(200, editor.mediaList.get(0).bitmap.getHeight());
        assertEquals(80, editor.mediaList.get(0).bitmap.getWidth()); // 4000 ms at 50 ms a pixel
        Recorder canvas = new Recorder();
        editor.timelineView.onDraw(canvas); // drawn 60 px high in the 60dp timeline, so 24 px wide
        // Scaling the 80 by 200 strip to 60 px high is a factor of 0.3, so its width becomes 80 ×
        // 0.3 = 24 px.
        assertEquals(60, canvas.bitmap.height(), 0.01);
        assertEquals(24, canvas.bitmap.width(), 0.01);
        // The output is a square of 720 by 720, and the y scale 0.5625 equals 90/160, the frame's
        // height over its width.
        assertEquals(720, editor.outputWidth);
        assertEquals(720, editor.outputHeight);
        assertEquals(0.5625f, editor.glFilter.scaleY, 1e-4);
        assertTrue(createdTicker.isShutdown()); // onResume's ticker replaces onCreate's
        // copy(..., false) gives an immutable 300 by 200 bitmap; scaleBitmap is expected to return
        // a bitmap that is not recycled when no rescale is needed.
        Bitmap tall = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, false);
        assertFalse(new ImageLayer(editor, "").scaleBitmap(tall).isRecycled()); // already 200 px high
        assertSame(editor.player, editor.previewView.player);
        assertSame(editor.player, editor.previewView.renderer.player);
        // Polls for up to 50 × 20 ms = 1 s, because the renderer receives the filter on the GL
        // thread and not on the test thread.
        for (int i = 0; i < 50 && editor.previewView.renderer.glFilter == null; i++) Thread.sleep(20);
        assertSame(editor.glFilter, editor.previewView.renderer.glFilter); // SetFilterTask on the GL thread
        // Playback starts by itself once the clip is prepared, so the play button stays hidden.
        assertTrue(editor.player.getPlayWhenReady());
        assertEquals(View.GONE, playButton().getVisibility());

        idle(1000);
        long position = editor.player.getCurrentPosition();
        assertTrue("position " + position, position >= 1000 && position < 4000); // not sent to the end
        // The timeline's current time follows the player's position through the ticker.
        assertEquals(position, editor.timelineView.currentTime);

        // Each tap on the preview toggles between play and pause, and the play button shows only
        // while paused.
        editor.previewView.performClick();
        assertFalse(editor.player.getPlayWhenReady());
        assertEquals(View.VISIBLE, playButton().getVisibility());
        editor.previewView.performClick();
        assertTrue(editor.player.getPlayWhenReady());
        assertEquals(View.GONE, playButton().getVisibility());

        idle(4000); // ends
        // The test expects state 4 once playback has run past the 4 s end.
        assertEquals(4, editor.player.getPlaybackState());
        editor.previewView.performClick(); // still set to play: pauses
        assertEquals(View.VISIBLE, playButton().getVisibility());
        // Playing again from the end restarts at 0 rather than staying at 4000.
        editor.previewView.performClick();
        assertTrue(editor.player.getPlayWhenReady());
        idle(0);
        assertEquals(0, editor.player.getCurrentPosition());
    }

    @Test
    public void holdingAnEffectAppliesItAndRecordsItsBand() throws Exception {
        LinearLayout strip = editor.findViewById(R.id.effectStrip);
        // There are 19 buttons for effects 1 to 19; entry 0 of the name and colour tables gets no
        // button, so child i - 1 is effect i.
        assertEquals(19, strip.getChildCount());
        for (int i = 1; i <= 19; i++) {
            Button button = (Button) strip.getChildAt(i - 1);
            assertEquals(EffectConstants.effectNames[i], button.getText().toString());
            assertEquals(Color.parseColor(EffectConstants.colors[i]), ((ColorDrawable) button.getBackground()).getColor());
        }
        // Half a second in, then paused, so the band starts after 0.
        idle(500);
        editor.previewView.performClick(); // pause
        // By the mapping above, child 4 is effect 5.
        View vhs = strip.getChildAt(4);
        // Pressing while paused starts playback for as long as the finger stays down.
        touch(vhs, MotionEvent.ACTION_DOWN, 5);
        assertTrue(editor.isApplyingEffect);
        assertTrue(editor.player.getPlayWhenReady());
        assertEquals(View.GONE, playButton().getVisibility());
        // filterTemp is the band being recorded while the button is held.
        long start = editor.filterTemp.start;
        idle(1000);
        assertEquals(5, editor.glFilter.effectType);
        // The band's end follows the playhead, here at least 1000 ms past its start.
        assertTrue(editor.filterTemp.end >= start + 1000);
        // Releasing pauses playback again and moves the band into filtersUsed, with the current
        // position as its end.
        touch(vhs, MotionEvent.ACTION_UP, 5);

        assertFalse(editor.isApplyingEffect);
        assertFalse(editor.player.getPlayWhenReady());
        assertEquals(View.VISIBLE, playButton().getVisibility());
        assertEquals(1, editor.filtersUsed.size());
        TimeSegment band = editor.filtersUsed.get(0);
        assertEquals(5, band.index);
        assertEquals(start, band.start);
        assertEquals(editor.player.getCurrentPosition(), band.end);

        Recorder canvas = new Recorder();
        editor.timelineView.onDraw(canvas);
        // The band is drawn in its effect colour at alpha 0x80, packed the way Recorder stores
        // colours.
        int color = Color.parseColor(EffectConstants.colors[5]) & 0xffffff | 0x80000000;
        int at = canvas.colors.indexOf(color);
        // The whole 4000 ms strip spans 24 px, so one pixel covers about 166.7 ms.
        float msPerPixel = 4000f / 24;
        // The current time sits at the view's centre, so time t lies at origin + t / msPerPixel;
        // for example, a band starting at 500 ms lies 3 px right of origin.
        float origin = editor.timelineView.getWidth() / 2f - editor.timelineView.currentTime / msPerPixel;
        assertEquals(origin + band.start / msPerPixel, canvas.rects.get(at).left, 0.01);
        assertEquals(origin + band.end / msPerPixel, canvas.rects.get(at).right, 0.01);

        // Seeking 200 ms into the band and playing applies effect 5 again within 100 ms; 2000 ms
        // later the playhead is past the band's end, about 1 s after its start, so effect 0
        // applies.
        editor.timelineController.seekTo(band.start + 200);
        editor.previewView.performClick();
        idle(100);
        assertEquals(5, editor.glFilter.effectType); // re-applied at its time
        idle(2000);
        assertEquals(0, editor.glFilter.effectType);
    }

    @Test
    public void draggingTheTimelineSeeks() throws Exception {
        idle(500);
        editor.previewView.performClick(); // pause
        // Paused first, so the ticker does not move currentTime during the drag.
        long before = editor.timelineView.currentTime;
        touch(editor.timelineView, MotionEvent.ACTION_DOWN, 100);
        touch(editor.timelineView, MotionEvent.ACTION_MOVE, 88); // 12 px left = 2000 ms on
        // The view updates at once, but the player's seek shows only after the main looper runs.
        assertEquals(before + 2000, editor.timelineView.currentTime);
        idle(0);
        assertEquals(before + 2000, editor.player.getCurrentPosition());
    }

    @Test
    public void saveWritesTheMp4AndOpensThePlayer() throws Exception {
        editor.findViewById(R.id.saveButton).performClick(); // the composer may be done already
        // As soon as Save is tapped, the loading view shows and playback pauses.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.saveLoadingView).getVisibility());
        assertFalse(editor.player.getPlayWhenReady());
        // Waits up to 100 × 20 ms = 2 s of real time for the save to finish off the main thread.
        for (int i = 0; i < 100 && editor.isSaving; i++) Thread.sleep(20);
        // Runs the posted end-of-save work, which hides the loading view and starts the player.
        idle(0);

        File out = new File(editor.outputPath);
        assertEquals(MainActivity.videoDir, out.getParentFile());
        // The file name is fourteen digits followed by .mp4.
        assertTrue(out.getName(), out.getName().matches("\\d{14}\\.mp4"));
        // The output is expected to be exactly as long as the input clip.
        assertEquals(Files.readAllBytes(video.toPath()).length, out.length());
        // The save counts 100 frames.
        assertEquals(100, editor.frameCount);
        assertEquals(View.GONE, editor.findViewById(R.id.saveLoadingView).getVisibility());
        // After the save, the ticker's message type is 1 again, as it also is after a failed save.
        assertEquals(1, editor.ticker.messageType);
        Intent play = shadowOf(editor).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(editor.outputPath, play.getStringExtra("pathVideo"));
        // The editor passes key 2, whereas the studio in GalleryTest passes 1.
        assertEquals(2, play.getIntExtra("key", 0));
    }

    @Test
    public void saveFinishedWhilePausedOpensThePlayerFromTheDoneDialog() throws Exception {
        controller.pause(); // e.g. home pressed, so the save ends while paused
        editor.findViewById(R.id.saveButton).performClick();
        for (int i = 0; i < 100 && editor.isSaving; i++) Thread.sleep(20);
        idle(0);
        // While paused, the editor does not start the player; it shows a done dialog instead.
        assertNull(shadowOf(editor).getNextStartedActivity());
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        // Tapping done closes the dialog, and only then does the player open.
        done.findViewById(R.id.txt_done).performClick();
        assertFalse(done.isShowing());
        Intent play = shadowOf(editor).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(2, play.getIntExtra("key", 0));
    }

    @Test
    public void backAsksBeforeClosing() throws Exception {
        // Back pauses playback and asks with a dialog; the negative button keeps the editor open.
        editor.onBackPressed();
        assertFalse(editor.player.getPlayWhenReady());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure want to close this project?", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(editor.isFinishing());

        // The on-screen back button opens the same dialog, and its positive button finishes the
        // activity.
        editor.findViewById(R.id.backButton).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(editor.isFinishing());
        // Running the rest of the lifecycle lets onDestroy release the player.
        controller.pause().stop().destroy();
        assertEquals(1, editor.player.getPlaybackState()); // released
    }

    @Test
    public void pickedAudioMutesTheVideoAndPlaysInStep() throws Exception {
        // The test plays 1.5 s first, so the later check that both players restart at 0 has
        // something to show.
        idle(1500);
        // The editor reads the picked audio from this fixed file rather than from the result
        // Intent, which is null here.
        MainActivity.tempAudioDir.mkdirs();
        File audio = new File(MainActivity.tempAudioDir, "temp.m4a");
        Files.write(audio.toPath(), new byte[]{1, 2, 3});
        // A 10 s track, longer than the 4 s clip.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.fromFile(audio)), new ShadowMediaPlayer.MediaInfo(10000, 0));
        // Request code 7 with result code 0 and no data: the test expects the file alone to start
        // loading the track.
        editor.onActivityResult(7, 0, null);
        idle(0);
        // The video is muted, the track's Uri is kept, and the timeline controller drives the same
        // audio player.
        assertEquals(0f, editor.player.audioVolume, 0);
        assertEquals(Uri.fromFile(audio), editor.tempAudioUri);
        assertSame(editor.audioPlayer, editor.timelineController.audioPlayer);
        assertTrue(editor.audioPlayer.getPlayWhenReady());
        // Both players restart from 0 and still show equal positions after 700 ms of playback.
        assertEquals(0, editor.player.getCurrentPosition());
        assertEquals(editor.player.getCurrentPosition(), editor.audioPlayer.getCurrentPosition());
        idle(700);
        assertEquals(editor.player.getCurrentPosition(), editor.audioPlayer.getCurrentPosition());

        editor.previewView.performClick(); // pause
        // The same 12 px drag as in the seek test moves both players 2000 ms on.
        long at = editor.timelineView.currentTime + 2000;
        touch(editor.timelineView, MotionEvent.ACTION_DOWN, 100);
        touch(editor.timelineView, MotionEvent.ACTION_MOVE, 88); // the drag seeks both
        idle(0);
        assertEquals(at, editor.audioPlayer.getCurrentPosition());
        assertEquals(at, editor.player.getCurrentPosition());
    }

    @Test
    public void backIsIgnoredWhileSaving() {
        video.delete(); // the save fails, but its end reaches the screen only when the main looper runs
        editor.findViewById(R.id.saveButton).performClick();
        // With isSaving still true, back shows no dialog and does not finish the activity.
        editor.onBackPressed();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void failedSaveShowsItsProgressThenEndsSavingAndSaysSo() throws Exception {
        video.delete(); // the copy fails after the frames
        editor.findViewById(R.id.saveButton).performClick();
        // Waits up to 2 s for all 100 frames.
        for (int i = 0; i < 100 && editor.frameCount < 100; i++) Thread.sleep(20);
        // Handled directly on the test thread so it runs before the queued failure, showing the
        // 100 frames as 100%.
        editor.handler.handleMessage(Message.obtain(editor.handler, 3)); // a save tick before the failure is handled
        assertTrue(editor.isSaving);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.saveLoadingView).getVisibility());
        assertEquals("100%", ((TextView) editor.findViewById(R.id.progressText)).getText().toString());
        assertEquals(100, ((ProgressBar) editor.findViewById(R.id.progressBarSave)).getProgress());
        Recorder canvas = new Recorder();
        // At 100% the circle's arc sweeps 360 degrees, which is progress × 3.6.
        editor.findViewById(R.id.circleView).draw(canvas);
        assertEquals(360f, canvas.sweep, 0.01);
        // Running the looper delivers the failure: saving ends, the loading view hides, a toast
        // reports it and no player starts.
        idle(0);
        assertFalse(editor.isSaving);
        assertEquals(View.GONE, editor.findViewById(R.id.saveLoadingView).getVisibility());
        assertEquals(1, editor.ticker.messageType);
        assertEquals("Video Create Failed...!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void savedFramesTakeTheLatestBandCoveringTheirTime() {
        editor.filtersUsed.add(new TimeSegment(5, 1000, 3000));
        editor.filtersUsed.add(new TimeSegment(18, 2000, 2500));
        GlFilter filter = new GlFilter(editor);
        SaveVideoListener listener = new SaveVideoListener(editor, filter);
        // onProgress takes microseconds: 2,200,000 is 2200 ms, inside both bands, and the
        // later-added 18 wins; 2700 ms falls only in band 5; 3500 ms falls in neither, so the
        // effect resets to 0.
        listener.onProgress(2200000L);
        assertEquals(18, filter.effectType);
        listener.onProgress(2700000L);
        assertEquals(5, filter.effectType);
        listener.onProgress(3500000L);
        assertEquals(0, filter.effectType);
    }

    @Test
    public void aResultWithoutPickedAudioChangesNothing() {
        // No temp.m4a exists here, so the result leaves the volume at 1, the Uri null and the
        // controller without an audio player.
        editor.onActivityResult(7, 0, null);
        assertNull(editor.tempAudioUri);
        assertEquals(1f, editor.player.audioVolume, 0);
        assertNull(editor.timelineController.audioPlayer);
    }
}
