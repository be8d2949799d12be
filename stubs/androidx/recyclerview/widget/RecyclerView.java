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
    private d_2 adapter;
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

    public void setAdapter(d_2 adapter) {
        this.adapter = adapter;
        if (adapter != null) adapter.b_4.views.add(this);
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
        for (int pos = 0; pos < adapter.a(); pos++) {
            z holder = adapter.d(this, 0);
            adapter.c(holder, pos);
            if (layout.spans <= 1) {
                addView(holder.a);
                continue;
            }
            if (pos % layout.spans == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                row.setWeightSum(layout.spans);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            ViewGroup.LayoutParams lp = holder.a.getLayoutParams();
            int height = lp != null ? lp.height : LayoutParams.WRAP_CONTENT;
            row.addView(holder.a, new LayoutParams(0, height, 1f));
        }
    }

    /** Says how rows are placed (see LinearLayoutManager, GridLayoutManager). */
    public abstract static class LayoutManager {
        int orientation = VERTICAL;
        int spans = 1;
    }

    /** The adapter (RecyclerView.Adapter). */
    public abstract static class d_2 {
        /** Its observers; b() is notifyDataSetChanged. */
        public final AdapterDataObservable b_4 = new AdapterDataObservable();

        /** getItemCount */
        public abstract int a();

        /** onCreateViewHolder */
        public abstract z d(ViewGroup parent, int viewType);

        /** onBindViewHolder */
        public abstract void c(z holder, int position);
    }

    public static class AdapterDataObservable {
        final java.util.List<RecyclerView> views = new java.util.ArrayList<>();

        /** notifyChanged: rebuilds the rows of every RecyclerView still showing this adapter. */
        public void b() {
            for (RecyclerView view : views) {
                if (view.adapter != null && view.adapter.b_4 == this) view.fill();
            }
        }
    }

    /** The view holder (RecyclerView.ViewHolder); a is the row view. */
    public abstract static class z {
        public final View a;

        public z(View itemView) {
            this.a = itemView;
        }
    }
}
