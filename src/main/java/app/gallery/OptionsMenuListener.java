package app.gallery;

import android.app.AlertDialog;
import android.view.MenuItem;
import android.view.View;

import b.b.g.f_2;
import b.b.h.p0;

import com.sybenor.glitchvideomaker.R;

import java.io.File;

public class OptionsMenuListener implements View.OnClickListener {

    public final VideoStatusAdapter adapter;
    public final String path;
    public final int position;

    /**
     * Path and position are those of the row when it was last bound.
     */
    public OptionsMenuListener(VideoStatusAdapter adapter, String path, int position) {
        this.adapter = adapter;
        this.path = path;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Builds the item popup menu anchored to the clicked view and shows it
        p0 popupMenu = new p0(this.adapter.activity, v);
        new f_2(popupMenu.a).inflate(R.menu.item_menu, popupMenu.b);
        // Delete asks first; only the dialog's positive button removes the video.
        popupMenu.e = new p0.a_2() {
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
        if (!popupMenu.d.f()) {
            throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
        }
    }
}
