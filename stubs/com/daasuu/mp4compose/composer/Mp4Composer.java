// Stand-in for Mp4Composer (com.daasuu.mp4compose.composer.Mp4Composer), an encoder: this stand-in does not encode.
// It reports progress for every frame time of the trim range at 30 fps, then copies the source file to destPath.
package com.daasuu.mp4compose.composer;

import android.content.Context;
import android.net.Uri;

import com.daasuu.mp4compose.FillMode;
import com.daasuu.mp4compose.Rotation;
import com.daasuu.mp4compose.filter.GlFilter;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public class Mp4Composer {
    private final Uri srcUri;
    private final String destPath;
    private final Context context;
    private final Uri audioUri;
    private int width;
    private int height;
    private FillMode fillMode;
    private Rotation rotation;
    private GlFilter filter;
    private long startMs;
    private long endMs;
    private Listener listener;

    public Mp4Composer(Uri srcUri, String destPath, Context context, Uri audioUri) {
        this.srcUri = srcUri;
        this.destPath = destPath;
        this.context = context;
        this.audioUri = audioUri;
    }

    /**
     * The size, fill mode, rotation, filter and the audio Uri are only stored and never used. The
     * output is the source file copied unchanged, whereas the library encodes with these settings.
     */
    public Mp4Composer size(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public Mp4Composer fillMode(FillMode fillMode) {
        this.fillMode = fillMode;
        return this;
    }

    public Mp4Composer rotation(Rotation rotation) {
        this.rotation = rotation;
        return this;
    }

    public Mp4Composer filter(GlFilter filter) {
        this.filter = filter;
        return this;
    }

    public Mp4Composer trim(long startMs, long endMs) {
        this.startMs = startMs;
        this.endMs = endMs;
        return this;
    }

    public Mp4Composer listener(Listener listener) {
        this.listener = listener;
        return this;
    }

    /** Runs on its own thread; the listener hears from that thread. */
    public Mp4Composer start() {
        new Thread(this::run, "Mp4Composer").start();
        return this;
    }

    private void run() {
        try {
            long startUs = startMs * 1000;
            long endUs = endMs * 1000;
            long frames = Math.max(0, (endUs - startUs) * 30 / 1_000_000);
            for (long i = 0; i < frames; i++) {
                if (listener != null) {
                    listener.onProgress(startUs + i * 1_000_000 / 30);
                    listener.onProgress((double) (i + 1) / frames);
                }
            }
            String srcPath = srcUri.getPath();
            if (srcPath == null) {
                throw new IOException("No file path in " + srcUri);
            }
            Files.copy(Paths.get(srcPath), Paths.get(destPath), StandardCopyOption.REPLACE_EXISTING);
            if (listener != null) {
                listener.onCompleted();
            }
        } catch (IOException e) {
            if (listener != null) {
                listener.onFailed(e);
            }
        }
    }

    public interface Listener {
        /** Fraction done, 0 to 1. */
        void onProgress(double progress);

        /** The frame time being written, in microseconds. */
        void onProgress(long timeUs);

        void onCompleted();

        /**
         * This is never called here, since this stub has no way to cancel a running job.
         */
        void onCanceled();

        void onFailed(Exception e);
    }
}
