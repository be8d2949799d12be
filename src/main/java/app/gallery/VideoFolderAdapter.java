/*
 * Binds VideoFolder entries to rows showing the folder name, a count such as "3 video" and a
 * Glide-loaded thumbnail; tapping a row hands that folder to FolderClickListener. The class also
 * declares a worker thread that blocks on a shared stack of ThumbnailTask objects and writes into
 * two weak, synchronized maps. The constructor creates that thread but never calls start, so its
 * loop runs only if it is started.
 */
package app.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sybenor.glitchvideomaker.R;

import app.model.VideoFolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Stack;
import java.util.WeakHashMap;

public class VideoFolderAdapter extends RecyclerView.Adapter {

    /**
     * WeakHashMap drops an entry once its ImageView key is no longer strongly reachable, and the
     * synchronized wrapper locks the map for each single call.
     */
    public Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<>());
    public ArrayList<VideoFolder> folders;
    public Context context;
    /**
     * The keys are held weakly, so a cached bitmap can disappear once nothing else references its
     * key string.
     */
    public Map<String, Bitmap> bitmapCache = Collections.synchronizedMap(new WeakHashMap<>());
    /**
     * The queue is shared with ThumbnailThread, and its stack hands out the most recently pushed
     * task first.
     */
    public ThumbnailQueue thumbnailQueue = new ThumbnailQueue();

    public VideoFolderAdapter(Context context, ArrayList<VideoFolder> folderList) {
        new ThumbnailThread();

        folders = folderList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_videofolder, viewGroup, false);
        return new VideoFolderViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        VideoFolderViewHolder holder = (VideoFolderViewHolder) viewHolder;

        final VideoFolder folder = folders.get(position);
        // The count is appended to a fixed singular word, so 3 shows as "3 video".
        holder.countView.setText(folder.count + " video");
        holder.nameView.setText(folders.get(position).name);
        Log.e("kkkkkkkkkkkk", "kkkk........album.get(position).getBucketId()...."+ folders.get(position).thumbnail);
        Glide.with(context).load(folders.get(position).thumbnail).into(holder.thumbnail);

        // The listener captures the folder object rather than the position, so a later shift in
        // the list does not change which folder opens.
        holder.clickLayout.setOnClickListener(new FolderClickListener(this,folder));


    }



    @Override
    public int getItemCount() {
        return folders.size();
    }

    public class ThumbnailTask {
    }

    public static class VideoFolderViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout clickLayout;
        public TextView countView;
        public TextView nameView;
        public ImageView thumbnail;

        public VideoFolderViewHolder(View itemView) {
            super(itemView);
            this.thumbnail = itemView.findViewById(R.id.audioimage);
            this.countView = itemView.findViewById(R.id.audiosize);
            this.nameView = itemView.findViewById(R.id.audioname);
            this.clickLayout = itemView.findViewById(R.id.l1_select);
        }
    }

    public class ThumbnailQueue {
        /**
         * Both the producer and the worker use this Stack as their lock, and the worker waits on
         * it for new tasks.
         */
        public Stack<ThumbnailTask> tasks = new Stack<>();

        ThumbnailQueue() {
        }
    }

    public class ThumbnailThread extends Thread {
        ThumbnailThread() {
        }

        // Waits for queued tasks and caches a thumbnail for each until interrupted
        @Override
        public void run() {
            while (true) {
                try {
                    if (thumbnailQueue.tasks.size() == 0) {
                        // wait() may only be called while holding the stack's monitor; without
                        // this block it would throw IllegalMonitorStateException.
                        synchronized (thumbnailQueue.tasks) {
                            thumbnailQueue.tasks.wait();
                        }
                    }
                    // The size is checked again after waking, because wait can return with the
                    // stack still empty.
                    if (thumbnailQueue.tasks.size() != 0) {
                        ThumbnailTask task;
                        synchronized (thumbnailQueue.tasks) {
                            task = thumbnailQueue.tasks.pop();
                        }

                        BitmapFactory.Options bounds = new BitmapFactory.Options();
                        bounds.inSampleSize = 1;
                        Bitmap bmp = MediaStore.Video.Thumbnails.getThumbnail(context.getContentResolver(), Long.parseLong(null), 1, bounds);

                        bitmapCache.put(null, bmp);
                        String tag = null;
                        tag = imageViews.get(null);
                        if (tag != null && tag.equals(null)) {
                            throw new NullPointerException();
                        }
                    }
                    // Thread.interrupted clears the interrupt flag and turns it into the exception
                    // below. An interrupt during wait() lands in the same catch.
                    if (Thread.interrupted()) {
                        throw new InterruptedException();
                    }
                } catch (InterruptedException e) {
                    // Returning from run ends the thread, and this is its only exit.
                    return;
                }
            }
        }
    }

}
