/*
 * Opens a video folder when its row is tapped. It writes the folder's id into the static
 * VideoFolderFragment.folderId and then replaces the R.id.container contents with a new
 * VideoFolderFragment through VideosActivity's static fragment manager. The new fragment receives
 * no arguments, so the static id is the only way the folder reaches it, and it must be set before
 * the commit. The transaction is placed on the back stack, so Back returns to the previous
 * fragment.
 */
package app.gallery;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sybenor.glitchvideomaker.Activity.VideosActivity;
import com.sybenor.glitchvideomaker.R;

import app.fragment.VideoFolderFragment;
import app.model.VideoFolder;
import app.util.AdViewUtil;

public class FolderClickListener implements View.OnClickListener {

    public final VideoFolder folder;

    /**
     * Only the folder is kept; the adapter argument is not stored.
     */
    public FolderClickListener(VideoFolderAdapter adapter, VideoFolder folder) {
        this.folder = folder;
    }

    @Override
    public void onClick(View v) {
        VideoFolder folder = this.folder;
        FragmentManager fm = VideosActivity.fragmentManager;
        VideoFolderFragment menu = new VideoFolderFragment();
        VideoFolderFragment fragment = new VideoFolderFragment();
        // This is a static field, so the most recent tap wins if two folders are opened in a row.
        VideoFolderFragment.folderId = folder.id;
        Log.d("iiii,,,,,,", AdViewUtil.builderOf(".......ff.........id :::: ").append(VideoFolderFragment.folderId).toString());
        // Replace the container with the folder's videos and commit it on the back stack
        FragmentTransaction transaction = VideosActivity.fragmentManager.beginTransaction();
        transaction.doAddOp(R.id.container, fragment, null, 2);
        // This has the effect of addToBackStack(null): the record goes on the back stack unnamed.
        // A transaction that disallows the back stack is rejected with an exception instead of
        // being committed.
        if (transaction.mAllowAddToBackStack) {
            transaction.mAddToBackStack = true;
            transaction.mName = null;
            ((BackStackRecord) transaction).commitInternal(false);
            return;
        }
        throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
    }
}
