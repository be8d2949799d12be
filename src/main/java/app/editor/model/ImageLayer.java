package app.editor.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;

public class ImageLayer {
    public Bitmap bitmap;
    public Context context;
    public long durationMs;
    public long totalMs;
    public long trimEnd;
    public long trimStart;
    public Uri uri;

    public ImageLayer(Context context, String path) {
        this.context = context;
    }

    // Scales the bitmap to a height of 200 px, keeping its aspect ratio, and recycles the source
    // unless it is itself the result.
    public Bitmap scaleBitmap(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        float widthF = width;
        float heightF = height;
        float ratio = widthF / heightF;
        Matrix matrix = new Matrix();
        // Example: a 400x300 source has ratio 1.333, so target width is (int) 266.67 = 266 and the
        // result is 266x200.
        matrix.postScale(((int) (200.0f * ratio)) / widthF, 200.0f / heightF);
        Bitmap scaled = Bitmap.createBitmap(source, 0, 0, width, height, matrix, false);
        // createBitmap hands back an immutable source that needs no scaling; any other source is
        // recycled here, so callers must not use it after this call.
        if (scaled != source) {
            source.recycle();
        }
        return scaled;
    }
}
