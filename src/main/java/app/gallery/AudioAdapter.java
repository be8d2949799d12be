/*
 * Binds a list of AudioItem entries to rows built from the adapter_videoitem layout. Each row
 * shows the file's size in MB, its duration as mm:ss, its name and a Glide-loaded image of its
 * path. Tapping the row's select area opens EditVideoClickListener with the index the row was
 * bound at. A long press is consumed with no action, and the option button has no action either.
 * The list field is read again at click time, so it must still line up with the indices the rows
 * were bound with.
 */
package app.gallery;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sybenor.glitchvideomaker.R;

import app.model.AudioItem;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class AudioAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * This adapter's own list, which EditVideoClickListener looks up by index at click time.
     */
    public ArrayList<AudioItem> audios;
    public Context context;

    public AudioAdapter(Context context2, ArrayList<AudioItem> audioList) {
        new ArrayList<>();
        Log.d("iiii,,,,,,", ".......oncrea...0000000000000000000......listaudio :::: " + audioList);
        // audioList must be non-null, because this log line calls size() on it.
        Log.d("iiii,,,,,,", ".......oncrea...0000000000000000000......listaudio :::: " + audioList.size());
        // The caller's list object itself is stored, not a copy, so getItemCount and the click
        // listeners all read this same list.
        audios = audioList;
        this.context = context2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_videoitem, viewGroup, false);
        return new AudioViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        // The pattern always prints two decimals and at least one integer digit, e.g. 0.5 becomes
        // "0.50".
        DecimalFormat df = new DecimalFormat("0.00");
        final AudioViewHolder audioViewHolder = (AudioViewHolder) viewHolder;
        File newFile = new File(audios.get(i).path);
        Log.d("iiiiiii", "=====file======" + newFile);

        // File.length gives 0 for a missing file, which shows "0.00 MB". Example: 1572864 bytes /
        // 1024 = 1536 KB, / 1024 = 1.5, which displays as "1.50 MB".
        double bytes = newFile.length();
        double kilobytes = bytes / 1024.0;
        double megabytes = kilobytes / 1024.0;


        String sizeInMB = df.format(megabytes);
        sizeInMB += " MB";


        String sizes = sizeInMB.toString();
        Log.d("iiiiiii", "=====size1======" + sizes);
        audioViewHolder.sizeView.setText(sizes);
        int duration = audios.get(i).duration;
        // Milliseconds become minutes plus leftover seconds. Example: 125000 ms is 2 minutes, and
        // 125 - 120 = 5 seconds, giving "02:05". Durations of 100 minutes or more print three
        // minute digits.
        audioViewHolder.durationView.setText(String.format("%02d:%02d", new Object[]{Long.valueOf(TimeUnit.MILLISECONDS.toMinutes((long) duration)), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds((long) duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) duration)))}));
        audioViewHolder.nameView.setText(audios.get(i).name);
        Glide.with(this.context).load(audios.get(i).path).into(audioViewHolder.thumbnail);
        // Selecting the view is what a marquee-ellipsized TextView needs before it will scroll a
        // long name.
        audioViewHolder.nameView.setSelected(true);
        // The bind-time index is passed, and it is resolved against this adapter's list only when
        // the row is clicked.
        audioViewHolder.selectLayout.setOnClickListener(new EditVideoClickListener(this, i));
        // Returning true from the listener marks the long press as handled, so no regular click
        // follows it.
        audioViewHolder.selectLayout.setOnLongClickListener(new AudioLongClickListener(this));
        audioViewHolder.optionButton.setOnClickListener(new NoOpClickListener(this));
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public int getItemCount() {
        return audios.size();
    }

    public static class AudioViewHolder extends RecyclerView.ViewHolder {
        public ImageView optionButton;
        public TextView nameView;
        public TextView durationView;
        public LinearLayout selectLayout;
        public ImageView thumbnail;
        public final TextView sizeView;

        public AudioViewHolder(View itemView) {
            super(itemView);
            Toolbar toolbar = itemView.findViewById(R.id.toolbar);
            this.thumbnail = itemView.findViewById(R.id.vedioimage);
            this.optionButton = itemView.findViewById(R.id.option);
            this.sizeView = itemView.findViewById(R.id.audiosize);
            this.nameView = itemView.findViewById(R.id.audioname);
            this.durationView = itemView.findViewById(R.id.duration);
            this.selectLayout = itemView.findViewById(R.id.l1_select_audio);
            itemView.findViewById(R.id.long_press);
        }
    }
}
