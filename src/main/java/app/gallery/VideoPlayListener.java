/*
 * Plays a row's video when its thumbnail is tapped, by passing the path it captured at bind time
 * to VideoStatusAdapter.playVideo.
 */
package app.gallery;

import android.view.View;

public class VideoPlayListener implements View.OnClickListener {

    public final VideoStatusAdapter adapter;
    public final String path;

    public VideoPlayListener(VideoStatusAdapter adapter, String path) {
        this.adapter = adapter;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        adapter.playVideo(path);
    }
}
