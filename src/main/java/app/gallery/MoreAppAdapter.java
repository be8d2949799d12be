/*
 * Shows a list of other apps, each with its name and a Glide-loaded icon that falls back to the
 * logo drawable. The layoutType passed to the constructor picks the row layout for every row.
 * Tapping either the install button or the icon sends the app's package name to openAppPage, which
 * opens its Play Store page with an ACTION_VIEW intent.
 */
package app.gallery;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sybenor.glitchvideomaker.Api.MoreAppList;
import com.sybenor.glitchvideomaker.R;

import java.util.List;

public class MoreAppAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<MoreAppList.DATum> apps;
    public int layoutType;


    /**
     * The list must be non-null, because the constructor logs its size. A layoutType of 1 picks
     * adapter_more_app1, and any other value picks adapter_more_app.
     */
    public MoreAppAdapter(Context context, List<MoreAppList.DATum> list, int layoutType) {
        this.context = context;
        this.apps = list;
        this.layoutType = layoutType;
        Log.e("oooo........",  "11111 :::: "+apps.size());
        Log.e("oooo........",  "22222 :::: "+apps.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View photoView;
        // The viewType argument is ignored, so every row in one adapter uses the same layout.
        if (layoutType == 1) {
            photoView = inflater.inflate(R.layout.adapter_more_app1, parent, false);
        } else {
            photoView = inflater.inflate(R.layout.adapter_more_app, parent, false);
        }
        return new MoreAppViewHolder(photoView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        MoreAppList.DATum app = apps.get(position);

        final MoreAppViewHolder viewHolder = (MoreAppViewHolder) holder;
        // Setting the title as selected lets a marquee-ellipsized title scroll.
        viewHolder.title.setSelected(true);
        viewHolder.title.setText(app.getName());

        Glide.with(context)
                .load(app.getIcon())
                .placeholder(R.drawable.logo)
                .into(viewHolder.icon);

        // The install button and the icon get separate listeners, but both end in openAppPage with
        // the same package name.
        viewHolder.installButton.setOnClickListener(new MoreAppButtonListener(this, app));
        viewHolder.icon.setOnClickListener(new MoreAppItemListener(this, app));

    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public class MoreAppViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public RelativeLayout installButton;
        public TextView title;

        public MoreAppViewHolder(View itemView) {
            super(itemView);
            this.icon = itemView.findViewById(R.id.rv_imageView);
            this.installButton = itemView.findViewById(R.id.btn_ins);
            this.title = itemView.findViewById(R.id.rv_textView);
            itemView.findViewById(R.id.relativeLayout);
        }
    }

    /**
     * The package name is appended to the store URL and opened through the given context.
     * String.format gets no arguments here, so the text passes through unchanged as long as it
     * contains no % sign.
     */
    public void openAppPage(Context context, String name) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(String.format("https://play.google.com/store/apps/details?id=" + name)));
        context.startActivity(intent);
    }
}
