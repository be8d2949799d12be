/*
 * Opens a popup menu from R.menu.item_menu, anchored to the clicked more button of a video row.
 * Choosing the delete item builds a confirmation dialog. Its Delete button gives
 * DeleteConfirmListener the adapter, the bind-time position, a File for the path and the path
 * itself, while Cancel goes to CancelDeleteListener. Any other menu item returns false and so is
 * left unhandled.
 */
package app.gallery;

import android.app.AlertDialog;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.widget.PopupMenu;

import com.sybenor.glitchvideomaker.R;

import java.io.File;

public class OptionsMenuListener implements View.OnClickListener {

    public final VideoStatusAdapter adapter;
    public final String path;
    public final int position;

    /**
     * The position is the row index from bind time, and DeleteConfirmListener later removes that
     * index from the adapter's list.
     */
    public OptionsMenuListener(VideoStatusAdapter adapter, String path, int position) {
        this.adapter = adapter;
        this.path = path;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Builds the item popup menu anchored to the clicked view and shows it
        PopupMenu popupMenu = new PopupMenu(this.adapter.activity, v);
        // The menu items are filled into the popup's own menu before it is shown, so they exist
        // when tryShow runs.
        new SupportMenuInflater(popupMenu.mContext).inflate(R.menu.item_menu, popupMenu.mMenu);
        // Delete asks first; only the dialog's positive button removes the video.
        popupMenu.mMenuItemClickListener = new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.delete) {
                    new AlertDialog.Builder(adapter.activity)
                            .setTitle("Delete")
                            .setMessage("Are you sure you want to delete this video?")
                            .setPositiveButton("Delete", new DeleteConfirmListener(adapter, position, new File(path), path))
                            .setNegativeButton("Cancel", new CancelDeleteListener(adapter))
                            .show();
                    return true;
                }
                return false;
            }
        };
        // When tryShow returns false, the popup was not displayed, and this throws rather than
        // failing silently.
        if (!popupMenu.mPopup.tryShow()) {
            throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
        }
    }
}
