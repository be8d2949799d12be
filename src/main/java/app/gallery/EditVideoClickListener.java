package app.gallery;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.sybenor.VideoMaker.EditVideoActivity;

import java.io.File;

public class EditVideoClickListener implements View.OnClickListener {

    public final AudioAdapter adapter;
    public final int position;

    public EditVideoClickListener(AudioAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // File.length() returns 0 for missing or empty files, so both cases end in the toast. The
        // index is read from the adapter's list at click time.
        if (new File(this.adapter.audios.get(this.position).path).length() > 0) {
            Intent intent = new Intent(this.adapter.context, EditVideoActivity.class);
            intent.putExtra("uri", this.adapter.audios.get(this.position).path);
            this.adapter.context.startActivity(intent);
            return;
        }
        Toast.makeText(this.adapter.context, "Video Not Supported...!", Toast.LENGTH_SHORT).show();
    }
}
