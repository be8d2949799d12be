/*
 * Queries MediaStore for the videos in one bucket and lists them in a vertical RecyclerView built
 * in code, with AudioAdapter as its adapter. The bucket comes from the static folderId, so it must
 * be set before onCreateView runs. The query runs on the calling thread while the view is being
 * created.
 */
package app.fragment;

import android.app.Fragment;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.AudioAdapter;
import app.model.AudioItem;

import java.util.ArrayList;

/**
 * Lists the videos of the folder (MediaStore bucket) folderId.
 */
public class VideoFolderFragment extends Fragment {
    /**
     * Set by FolderClickListener before the fragment is shown.
     */
    public static String folderId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new AudioAdapter(getActivity(), loadVideos()));
        return recyclerView;
    }

    /**
     * Reads one AudioItem per matching row. The list is empty when the query returns no cursor or
     * no rows.
     */
    public ArrayList<AudioItem> loadVideos() {
        ArrayList<AudioItem> videos = new ArrayList<>();
        String[] projection = {MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION};
        // The ? in the selection is bound to folderId. No sort order is given, so rows come in the
        // provider's default order.
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Video.Media.BUCKET_ID + "=?", new String[]{folderId}, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                AudioItem video = new AudioItem();
                // Column indexes are looked up by name, so the projection order does not matter.
                video.name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
                video.path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                video.duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                videos.add(video);
            }
            // The cursor is closed once every row has been read.
            cursor.close();
        }
        return videos;
    }
}
