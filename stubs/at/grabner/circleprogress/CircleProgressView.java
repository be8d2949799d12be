// Stand-in for CircleProgressView (at.grabner.circleprogress): draws its value (0-100) as an arc.
package at.grabner.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CircleProgressView extends View {
    public interface OnProgressChangedListener {
        void onProgressChanged(float value);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private float value;
    private boolean seekMode;
    private OnProgressChangedListener listener;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke style, 12 px width and colour are fixed here, and the attrs are not read. The
        // library takes such settings from the layout's attributes.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(12);
        paint.setColor(0xFFE91E63); // pink, to show on a white panel
    }

    public void setValue(float value) {
        this.value = Math.max(0, Math.min(100, value));
        invalidate();
        if (listener != null) listener.onProgressChanged(this.value);
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    public void setSeekModeEnabled(boolean enabled) {
        this.seekMode = enabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = paint.getStrokeWidth() / 2;
        box.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(box, -90, value * 3.6f, false, paint);
    }

    /** In seek mode a touch sets the value from its angle around the centre (clockwise from the top). */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!seekMode) return super.onTouchEvent(event);
        double angle = Math.toDegrees(Math.atan2(event.getX() - getWidth() / 2f, getHeight() / 2f - event.getY()));
        setValue((float) ((angle + 360) % 360 / 3.6));
        return true;
    }
}
