// Stand-in for AndroidX PopupMenu: a framework android.widget.PopupMenu.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

public class PopupMenu {
    public final Context mContext;
    public final Menu mMenu;
    public final MenuPopupHelper mPopup;
    /** The item click listener. */
    public OnMenuItemClickListener mMenuItemClickListener;
    public final android.widget.PopupMenu popup;

    public PopupMenu(Context context, View anchor) {
        mContext = context;
        popup = new android.widget.PopupMenu(context, anchor);
        mMenu = popup.getMenu();
        mPopup = new MenuPopupHelper();
        popup.setOnMenuItemClickListener(item -> mMenuItemClickListener != null && mMenuItemClickListener.onMenuItemClick(item));
    }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(MenuItem item);
    }

    public class MenuPopupHelper {
        /** Shows the popup. */
        public boolean tryShow() {
            popup.show();
            // This stub always returns true, unlike the AndroidX helper, which returns false when
            // it has no anchor view to show from.
            return true;
        }
    }
}
