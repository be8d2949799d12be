/*
 * Robolectric tests for the folder and video picker and for the studio list of saved videos.
 * TestMediaStore is registered under the MediaStore authority, so the picker's queries return
 * exactly the rows a test adds with video(). The studio instead lists the files in
 * MainActivity.videoDir, which studio() points at a temporary folder. GlitchGlob's banner unit
 * name decides the ad: the tests expect a test ad headlined with that name, or, when the name is
 * null or empty, the fallback view left visible. The static rows, the unit name and videoDir are
 * reset after each test so that tests never see each other's data.
 */
package com.sybenor.glitchvideomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore.Video.Media;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.sybenor.VideoMaker.EditVideoActivity;
import com.sybenor.glitchvideomaker.Activity.MainActivity;
import com.sybenor.glitchvideomaker.Activity.MyStudio;
import com.sybenor.glitchvideomaker.Activity.VideoPlayActivity;
import com.sybenor.glitchvideomaker.Activity.VideosActivity;
import com.sybenor.glitchvideomaker.Api.GlitchGlob;

import app.gallery.AudioAdapter;
import app.gallery.VideoStatusAdapter;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * The temporary files and folders are deleted after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The device's MediaStore: answers video queries from the rows a test gives, honouring BUCKET_ID=?. */
    public static class TestMediaStore extends ContentProvider {
        /**
         * Each row holds these five columns in this order, and query() finds the slot for a
         * projection name by its index in this list.
         */
        static final List<String> COLUMNS = Arrays.asList(Media.BUCKET_ID, Media.BUCKET_DISPLAY_NAME, Media.DATA, Media.DISPLAY_NAME, Media.DURATION);
        /**
         * Static because Robolectric creates the provider instance itself; tests fill the list
         * through video(), and tearDown clears it.
         */
        static final List<String[]> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor has only the requested columns, in the requested order.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] row : rows) {
                // With no selection, every row passes; otherwise only BUCKET_ID=? with a matching
                // first argument passes, so any other selection returns nothing.
                if (selection != null && !(selection.equals(Media.BUCKET_ID + "=?") && row[0].equals(args[0]))) continue;
                Object[] values = new Object[projection.length];
                // A projection column missing from COLUMNS gives index -1 and throws, so callers
                // may ask only for these five.
                for (int i = 0; i < projection.length; i++) values[i] = row[COLUMNS.indexOf(projection[i])];
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        // Registers the provider for MediaStore's authority, so content queries against MediaStore
        // URIs reach it.
        Robolectric.setupContentProvider(TestMediaStore.class, android.provider.MediaStore.AUTHORITY);
        // A non-empty unit name, which the tests expect to load an ad headlined with that name.
        GlitchGlob.google_native_banner = "test-unit/banner";
    }

    @After
    public void tearDown() {
        TestMediaStore.rows.clear();
        GlitchGlob.google_native_banner = null;
        MainActivity.videoDir = null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private File file(File dir, String name, int bytes, long modifiedMs) throws Exception {
        File f = new File(dir, name);
        try (RandomAccessFile out = new RandomAccessFile(f, "rw")) {
            // setLength makes a file of exactly the given number of bytes, so the sizes shown in
            // MB are predictable.
            out.setLength(bytes);
        }
        // The timestamp sets the studio's newest-first order.
        f.setLastModified(modifiedMs);
        return f;
    }

    private void video(String bucket, String folder, File f, String durationMs) {
        // The values follow COLUMNS order: bucket id, folder name, path, file name, and duration
        // in ms.
        TestMediaStore.rows.add(new String[]{bucket, folder, f.getPath(), f.getName(), durationMs});
    }

    /** The item views a RecyclerView shows; a grid's items sit in one row view per line. */
    private static List<View> rows(View recycler, boolean grid) {
        List<View> out = new ArrayList<>();
        ViewGroup group = (ViewGroup) recycler;
        for (int i = 0; i < group.getChildCount(); i++) {
            // A list holds its item views directly, while a grid holds one row view per line with
            // the items as its children; these are flattened in order.
            if (!grid) out.add(group.getChildAt(i));
            else for (int j = 0; j < ((ViewGroup) group.getChildAt(i)).getChildCount(); j++) out.add(((ViewGroup) group.getChildAt(i)).getChildAt(j));
        }
        return out;
    }

    /** The file the row's picture was read from. */
    private static String thumbnail(View row, int id) {
        // Robolectric records the path a bitmap was decoded from, which shows which file the
        // thumbnail came from.
        return shadowOf(((BitmapDrawable) ((ImageView) row.findViewById(id)).getDrawable()).getBitmap()).getCreatedFromPath();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static List<View> shown(VideosActivity activity) {
        // The container's first child is the list currently shown, either folders or videos.
        return rows(((ViewGroup) activity.findViewById(R.id.container)).getChildAt(0), false);
    }

    private static void toolbarBack(VideosActivity activity) {
        ArrayList<View> found = new ArrayList<>();
        // The toolbar's navigation button is found by its content description "Back".
        activity.findViewById(R.id.tool_foldervideo).findViewsWithText(found, "Back", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        idle();
    }

    @Test
    public void foldersThenVideosThenEditorAndToolbarBackReturnsThenCloses() throws Exception {
        File camera = tmp.newFolder("Camera");
        // In Camera, a.mp4 is 524288 bytes lasting 125000 ms and b.mp4 is 3 × 1048576 bytes
        // lasting 3723000 ms; Movies holds one 10-byte file in another bucket.
        File a = file(camera, "a.mp4", 524288, 1000L);
        file(camera, "b.mp4", 3 * 1048576, 2000L);
        video("11", "Camera", a, "125000");
        video("11", "Camera", new File(camera, "b.mp4"), "3723000");
        video("22", "Movies", file(tmp.newFolder("Movies"), "c.mp4", 10, 0L), "1000");

        VideosActivity activity = Robolectric.buildActivity(VideosActivity.class).setup().get();
        idle();
        List<View> folders = shown(activity);
        // The folder's picture comes from a.mp4, the first row in its bucket.
        assertEquals(a.getPath(), thumbnail(folders.get(0), R.id.audioimage));
        assertEquals(2, folders.size());
        assertEquals("Camera", text(folders.get(0), R.id.audioname));
        // Each folder shows its number of rows.
        assertEquals("2 video", text(folders.get(0), R.id.audiosize));
        assertEquals("Movies", text(folders.get(1), R.id.audioname));
        assertEquals("1 video", text(folders.get(1), R.id.audiosize));
        // The banner loads into the container and hides the placeholder.
        UnifiedNativeAdView ad = (UnifiedNativeAdView) activity.nativeAdContainer.getChildAt(0);
        assertEquals("Test ad: test-unit/banner", ((TextView) ad.getHeadlineView()).getText().toString());
        assertEquals(View.GONE, activity.adPlaceholder.getVisibility());

        // Tapping a folder replaces the folder list with the videos whose bucket id matches.
        folders.get(0).findViewById(R.id.l1_select).performClick();
        idle();
        List<View> videos = shown(activity);
        assertEquals(2, videos.size());
        assertEquals("a.mp4", text(videos.get(0), R.id.audioname));
        // 524288 / 1048576 gives 0.50 MB to two decimals, and 125000 ms is 2 min 5 s, shown as
        // 02:05.
        assertEquals("0.50 MB", text(videos.get(0), R.id.audiosize));
        assertEquals("02:05", text(videos.get(0), R.id.duration));
        assertEquals("3.00 MB", text(videos.get(1), R.id.audiosize));
        // 3723000 ms is 62 min 3 s, shown with minutes not folded into hours.
        assertEquals("62:03", text(videos.get(1), R.id.duration));

        new AudioAdapter(activity, new ArrayList<>()); // another list's adapter leaves this one's alone
        // Tapping a video opens the editor with its path as the "uri" extra.
        videos.get(0).findViewById(R.id.l1_select_audio).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditVideoActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(a.getPath(), edit.getStringExtra("uri"));

        // Back from the videos returns to the folders, and back from the folders finishes the
        // activity.
        toolbarBack(activity);
        assertEquals("Camera", text(shown(activity).get(0), R.id.audioname));
        assertFalse(activity.isFinishing());
        toolbarBack(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyVideoFileIsNotSupportedAndFailedAdShowsPlaceholder() throws Exception {
        // With no unit name, no ad is added and the placeholder stays visible.
        GlitchGlob.google_native_banner = null;
        // A 0-byte file with a 0 ms duration in bucket 5.
        video("5", "Empty", file(tmp.getRoot(), "empty.mp4", 0, 0L), "0");
        VideosActivity activity = Robolectric.buildActivity(VideosActivity.class).setup().get();
        idle();
        assertEquals(View.VISIBLE, activity.adPlaceholder.getVisibility());
        assertEquals(0, activity.nativeAdContainer.getChildCount());

        // Tapping the folder row itself also opens the folder.
        shown(activity).get(0).performClick();
        idle();
        View row = shown(activity).get(0);
        // Zero bytes shows as 0.00 MB.
        assertEquals("0.00 MB", text(row, R.id.audiosize));
        // A zero-length video gets a toast instead of opening the editor.
        row.performClick();
        idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Video Not Supported...!", ShadowToast.getTextOfLatestToast());
    }

    private File studio() throws Exception {
        File dir = tmp.newFolder("studio");
        // The studio reads MainActivity.videoDir, so pointing it here fills the list with these
        // files.
        MainActivity.videoDir = dir;
        long now = System.currentTimeMillis();
        // Modified 100 s to 400 s ago, so newest first gives new, mid, old, last.
        file(dir, "old.mp4", 100, now - 300_000);
        file(dir, "mid.gif", 100, now - 200_000);
        file(dir, "new.mp4", 100, now - 100_000);
        file(dir, "last.mp4", 100, now - 400_000);
        return dir;
    }

    private static List<View> studioRows(MyStudio activity) {
        return rows(activity.recyclerView, true);
    }

    @Test
    public void studioListsSavedVideosNewestFirstInThreeColumnsAndPlaysThem() throws Exception {
        File dir = studio();
        ActivityController<MyStudio> controller = Robolectric.buildActivity(MyStudio.class).setup();
        MyStudio activity = controller.get();
        idle();
        // Four items in three columns make two lines, holding three items and then one.
        assertEquals(2, activity.recyclerView.getChildCount());
        assertEquals(3, ((ViewGroup) activity.recyclerView.getChildAt(0)).getChildCount());
        List<View> items = studioRows(activity);
        assertEquals(4, items.size());
        String[] order = {"new.mp4", "mid.gif", "old.mp4", "last.mp4"};
        for (int i = 0; i < 4; i++) assertEquals(order[i], text(items.get(i), R.id.tvStatusTitleItemList));
        // The .gif's thumbnail is read from the file itself.
        assertEquals(new File(dir, "mid.gif").getPath(), thumbnail(items.get(1), R.id.imgStatusThumbItemList));
        UnifiedNativeAdView ad = (UnifiedNativeAdView) activity.adPlaceholder.getChildAt(0);
        assertEquals("Test ad: test-unit/banner", ((TextView) ad.getHeadlineView()).getText().toString());
        // tempLayout, the fallback, hides once the ad loads.
        assertEquals(View.GONE, activity.tempLayout.getVisibility());

        // Tapping the thumbnail or the whole item opens the player with the absolute path and key
        // 1.
        items.get(1).findViewById(R.id.imgStatusThumbItemList).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(new File(dir, "mid.gif").getAbsolutePath(), play.getStringExtra("pathVideo"));
        assertEquals(1, play.getIntExtra("key", 0));
        items.get(0).performClick();
        assertEquals(new File(dir, "new.mp4").getAbsolutePath(), shadowOf(activity).getNextStartedActivity().getStringExtra("pathVideo"));

        // A file written while paused appears at the top after resume, so the test expects the
        // folder to be read again on resume.
        controller.pause();
        file(dir, "saved.mp4", 100, System.currentTimeMillis());
        controller.resume();
        assertEquals("saved.mp4", text(studioRows(activity).get(0), R.id.tvStatusTitleItemList));
        assertEquals(5, studioRows(activity).size());

        // The toolbar's home item finishes the activity.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void studioLeavesOutOtherFilesAndFailedAdShowsFallback() throws Exception {
        // An empty unit name, like null, leaves the fallback layout visible.
        GlitchGlob.google_native_banner = "";
        File dir = studio();
        // A text file, an upper-case .MP4 and a directory whose name contains .mp4 are all
        // expected to be left out, which leaves the four files from studio().
        file(dir, "notes.txt", 10, System.currentTimeMillis());
        file(dir, "clip.MP4", 10, System.currentTimeMillis());
        new File(dir, "sub.mp4.d").mkdir();
        MyStudio activity = Robolectric.buildActivity(MyStudio.class).setup().get();
        idle();
        assertEquals(4, studioRows(activity).size());
        assertEquals("new.mp4", text(studioRows(activity).get(0), R.id.tvStatusTitleItemList));
        assertEquals(View.VISIBLE, activity.tempLayout.getVisibility());
    }

    private AlertDialog deleteFromPopup(MyStudio activity, int row) {
        // The more button opens a popup whose first item is Delete; its listener must return true
        // for the delete item and opens a confirm dialog, which is returned.
        studioRows(activity).get(row).findViewById(R.id.more).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals("Delete", popup.getMenu().getItem(0).getTitle().toString());
        assertTrue(shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.delete)));
        idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void studioDeleteAsksThenCancelKeepsAndConfirmRemovesRowAndFile() throws Exception {
        File dir = studio();
        MyStudio activity = Robolectric.buildActivity(MyStudio.class).setup().get();
        idle();

        // Row 1 is mid.gif; the negative button closes the dialog and keeps both the file and the
        // row.
        AlertDialog dialog = deleteFromPopup(activity, 1);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertTrue(new File(dir, "mid.gif").exists());
        assertEquals(4, studioRows(activity).size());

        dialog = deleteFromPopup(activity, 1);
        new VideoStatusAdapter(new ArrayList<>(), activity); // another list's adapter leaves this one's alone
        // Confirming deletes the file, drops its row so that old.mp4 moves up to row 1, and shows
        // a toast.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(new File(dir, "mid.gif").exists());
        List<View> items = studioRows(activity);
        assertEquals(3, items.size());
        assertEquals("old.mp4", text(items.get(1), R.id.tvStatusTitleItemList));
        assertEquals("Delete Video Sucessfully...!", ShadowToast.getTextOfLatestToast());
    }
}
