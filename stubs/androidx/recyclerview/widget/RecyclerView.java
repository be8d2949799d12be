// Stand-in for AndroidX RecyclerView: a LinearLayout that puts one real child row per adapter item, laid out
// as its LayoutManager says (a horizontal or vertical list, or a grid as a vertical list of horizontal rows).
// A drag scrolls the rows along that direction, within their length; a tap still reaches its row. No recycling.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {
    private LayoutManager layout;
    private Adapter adapter;
    /** The rows' whole length along the scroll direction; the touch position last seen there. */
    private int content;
    private float last;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LayoutManager layout) {
        this.layout = layout;
        fill();
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        if (adapter != null) adapter.mObservable.views.add(this);
        fill();
    }

    /** The rows take their whole length along the scroll direction; the view keeps the size it is given. */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        boolean vertical = getOrientation() == VERTICAL;
        super.onMeasure(vertical ? widthSpec : free, vertical ? free : heightSpec);
        content = vertical ? getMeasuredHeight() : getMeasuredWidth();
        if (vertical) setMeasuredDimension(getMeasuredWidth(), resolveSize(content, heightSpec));
        else setMeasuredDimension(resolveSize(content, widthSpec), getMeasuredHeight());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        scrollWithin(0);
    }

    private float along(MotionEvent event) {
        return getOrientation() == VERTICAL ? event.getY() : event.getX();
    }

    /** Takes the touch from the rows once it has moved past the touch slop. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) last = along(event);
        return event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(along(event) - last) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            scrollWithin((int) (last - along(event)));
        }
        last = along(event);
        return true;
    }

    /** Scrolls by delta px, kept between the first row and the end of the last. */
    private void scrollWithin(int delta) {
        boolean vertical = getOrientation() == VERTICAL;
        int max = Math.max(0, content - (vertical ? getHeight() : getWidth()));
        int to = Math.max(0, Math.min(max, (vertical ? getScrollY() : getScrollX()) + delta));
        if (vertical) scrollTo(0, to);
        else scrollTo(to, 0);
    }

    /** Builds and binds every row again; nothing is shown without a layout manager. */
    void fill() {
        removeAllViews();
        if (adapter == null || layout == null) return;
        setOrientation(layout.spans > 1 ? VERTICAL : layout.orientation);
        LinearLayout row = null;
        for (int pos = 0; pos < adapter.getItemCount(); pos++) {
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            adapter.onBindViewHolder(holder, pos);
            if (layout.spans <= 1) {
                addView(holder.itemView);
                continue;
            }
            if (pos % layout.spans == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                row.setWeightSum(layout.spans);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            int height = lp != null ? lp.height : LayoutParams.WRAP_CONTENT;
            row.addView(holder.itemView, new LayoutParams(0, height, 1f));
        }
    }

    /** Says how rows are placed (see LinearLayoutManager, GridLayoutManager). */
    public abstract static class LayoutManager {
        int orientation = VERTICAL;
        int spans = 1;
    }

    /** The adapter. */
    public abstract static class Adapter {
        /** Its observers; notifyChanged() is what notifyDataSetChanged does. */
        public final AdapterDataObservable mObservable = new AdapterDataObservable();

        public abstract int getItemCount();

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);
    }

    public static class AdapterDataObservable {
        final java.util.List<RecyclerView> views = new java.util.ArrayList<>();

        /** Rebuilds the rows of every RecyclerView still showing this adapter. */
        public void notifyChanged() {
            for (RecyclerView view : views) {
                if (view.adapter != null && view.adapter.mObservable == this) view.fill();
            }
        }
    }

    /** The view holder; itemView is the row view. */
    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
