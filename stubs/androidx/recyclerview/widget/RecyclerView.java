// Stand-in for AndroidX RecyclerView: a LinearLayout that puts one real child row per adapter item, laid out
// as its LayoutManager says (a horizontal or vertical list, or a grid as a vertical list of horizontal rows).
// No recycling or scrolling.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {
    private LayoutManager layout;
    private d_2 adapter;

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

    public LayoutManager getLayoutManager() {
        return layout;
    }

    public void setAdapter(d_2 adapter) {
        this.adapter = adapter;
        if (adapter != null) adapter.b_4.views.add(this);
        fill();
    }

    public d_2 getAdapter() {
        return adapter;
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
