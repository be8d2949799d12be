/*
 * Binds VideoStatus entries to rows that show a title and a Glide thumbnail loaded from the video
 * file. Tapping the thumbnail or the row calls playVideo, which starts VideoPlayActivity with the
 * path under "pathVideo" and the value 1 under "key". The more button opens OptionsMenuListener
 * with the row's path and position. DeleteConfirmListener then removes that position from videos
 * and notifies this adapter's observers.
 */
package app.gallery;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sybenor.glitchvideomaker.Activity.VideoPlayActivity;
import com.sybenor.glitchvideomaker.R;

import app.model.VideoStatus;

import java.io.File;
import java.util.ArrayList;

public class VideoStatusAdapter extends RecyclerView.Adapter {

    /**
     * This adapter's own list, which delete listeners modify in place.
     */
    public ArrayList<VideoStatus> videos;
    /**
     * Every bind overwrites this field, so it holds the row bound last, not a row the user picked.
     */
    public VideoStatus selectedVideo;
    public Activity activity;

    public VideoStatusAdapter(ArrayList<VideoStatus> videoList, FragmentActivity activity) {
        this.videos = videoList;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoStatusViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_video_status, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        VideoStatusViewHolder holder = (VideoStatusViewHolder) viewHolder;

        this.selectedVideo = videos.get(position);
        String selectedVideoHeading = this.selectedVideo.heading;
        // The path is copied into the listeners at bind time; they keep it until the row is bound
        // again.
        final String selectedVideoPath = this.selectedVideo.path;
        final String selectedVideoTitle = this.selectedVideo.title;
        holder.title.setText(selectedVideoTitle);
        Glide.with(this.activity).load(Uri.fromFile(new File(this.selectedVideo.path))).into(holder.thumbnail);

        holder.thumbnail.setOnClickListener(new VideoPlayListener(this,selectedVideoPath));

        holder.itemView.setOnClickListener(new VideoItemListener(this,selectedVideoPath));


        // The bind-time position is passed on, and DeleteConfirmListener's notifyChanged makes the
        // rows bind again, which hands each row a fresh position.
        holder.moreButton.setOnClickListener(new OptionsMenuListener(this, selectedVideoPath,position));
    }


    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * The path is passed as a plain string extra, with the constant 1 under "key"; it is launched
     * from the stored activity.
     */
    public void playVideo(String videoPath) {
        Intent intent = new Intent(this.activity, VideoPlayActivity.class);
        intent.putExtra("pathVideo", videoPath);
        intent.putExtra("key", 1);
        this.activity.startActivity(intent);
    }

    public class VideoStatusViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ImageView moreButton;
        public TextView title;

        public VideoStatusViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.imgStatusThumbItemList);
            moreButton = itemView.findViewById(R.id.more);
            title = itemView.findViewById(R.id.tvStatusTitleItemList);
        }
    }
}
