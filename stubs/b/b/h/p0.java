// Stand-in for AndroidX PopupMenu (shrunk name b.b.h.p0): a framework android.widget.PopupMenu.
package b.b.h;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

public class p0 {
    public final Context a;
    public final Menu b;
    public final MenuPopupHelper d;
    /** The item click listener. */
    public a_2 e;
    public final PopupMenu popup;

    public p0(Context context, View anchor) {
        a = context;
        popup = new PopupMenu(context, anchor);
        b = popup.getMenu();
        d = new MenuPopupHelper();
        popup.setOnMenuItemClickListener(item -> e != null && e.onMenuItemClick(item));
    }

    /** OnMenuItemClickListener */
    public interface a_2 {
        boolean onMenuItemClick(MenuItem item);
    }

    public class MenuPopupHelper {
        /** tryShow: shows the popup. */
        public boolean f() {
            popup.show();
            return true;
        }
    }
}
