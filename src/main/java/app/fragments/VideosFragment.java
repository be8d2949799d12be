/*
 * Scans every video in MediaStore's external collection, groups the rows into one VideoFolder per
 * bucket id and lists the folders in a vertical RecyclerView with VideoFolderAdapter. The scan
 * runs on the calling thread while the view is being created. Each folder's id is the bucket id
 * that the per-folder video list later filters on.
 */
package app.fragments;

import android.app.Fragment;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.VideoFolderAdapter;
import app.model.VideoFolder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Lists the device's folders that hold videos, one row per MediaStore bucket.
 */
public class VideosFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new VideoFolderAdapter(getActivity(), loadFolders()));
        return recyclerView;
    }

    /**
     * Groups the videos by bucket id, in the order the first video of each bucket comes.
     */
    public ArrayList<VideoFolder> loadFolders() {
        // Keyed by bucket id, so rows from the same bucket all land on one folder.
        Map<String, VideoFolder> folders = new LinkedHashMap<>();
        String[] projection = {MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DATA};
        // No selection and no sort order: every video is read, in the provider's default order.
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String id = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_ID));
                VideoFolder folder = folders.get(id);
                // Name and thumbnail come from the first row seen for a bucket; later rows only
                // raise the count.
                if (folder == null) {
                    folder = new VideoFolder();
                    folder.id = id;
                    folder.name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                    folder.thumbnail = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                    folders.put(id, folder);
                }
                // E.g. three videos in bucket A and one in B give A a count of 3 and B a count of
                // 1.
                folder.count++;
            }
            cursor.close();
        }
        // Empty when the query returns no cursor or no rows.
        return new ArrayList<>(folders.values());
    }
}
