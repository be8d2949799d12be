// Stand-in for Glide's RequestBuilder: placeholder first, then the image file, a video's frame or a web picture.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

public class RequestBuilder {
    /** The latest model asked for each view, so a recycled row keeps only its newest picture. */
    private static final Map<ImageView, Object> latest = new WeakHashMap<>();
    private final Context context;
    private final Object model;
    private int placeholder;

    RequestBuilder(Context context, Object model) {
        this.context = context;
        this.model = model;
    }

    public RequestBuilder placeholder(int resId) {
        this.placeholder = resId;
        return this;
    }

    public void into(ImageView view) {
        if (placeholder != 0) view.setImageResource(placeholder);
        latest.put(view, model);
        if (model instanceof Integer) {
            view.setImageResource((Integer) model);
            return;
        }
        String text = model instanceof File ? ((File) model).getPath() : model == null ? "" : model.toString();
        if (text.startsWith("http://") || text.startsWith("https://")) {
            // Each web picture is fetched on a new thread with no cache. The check against latest
            // stops a late answer from replacing a newer request for the same view, where Glide
            // instead clears the old request.
            new Thread(() -> {
                Bitmap bitmap = null;
                try (InputStream in = new URL(text).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception ignored) {
                }
                Bitmap result = bitmap;
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (result != null && latest.get(view) == model) view.setImageBitmap(result);
                });
            }).start();
            return;
        }
        // Local files and content Uris are decoded at once on the calling thread, at full size and
        // uncached. Glide decodes in the background and scales to the view.
        Bitmap bitmap = decodeLocal(text);
        if (bitmap != null) view.setImageBitmap(bitmap);
    }

    /** An image file decoded, else a video's frame; null when neither works. */
    private Bitmap decodeLocal(String text) {
        if (text.isEmpty()) return null;
        Uri uri = Uri.parse(text);
        boolean isFile = uri.getScheme() == null || "file".equals(uri.getScheme());
        String path = isFile ? (uri.getScheme() == null ? text : uri.getPath()) : null;
        try {
            if (isFile) {
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                if (bitmap != null) return bitmap;
            } else {
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap != null) return bitmap;
                }
            }
        } catch (Exception ignored) {
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (isFile) retriever.setDataSource(path);
            else retriever.setDataSource(context, uri);
            return retriever.getFrameAtTime();
        } catch (Exception e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
