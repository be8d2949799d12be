// Stand-in for ExoPlayer 2.11 ProgressiveMediaSource: holds the media Uri.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;

public class ProgressiveMediaSource implements MediaSource {
    public final Uri uri;

    /**
     * Only uri is kept; ExoPlayer's class uses the other arguments to load media.
     */
    public ProgressiveMediaSource(Uri uri, DefaultDataSourceFactory dataSourceFactory, DefaultExtractorsFactory extractors,
            DrmSessionManager drm, DefaultLoadErrorHandlingPolicy loadPolicy,
            String customCacheKey, int continueLoadingCheckInterval, Object tag) {
        this.uri = uri;
    }

    @Override
    public void removeEventListener(Object listener) {
    }
}
