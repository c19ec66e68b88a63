/*
 * Feeds a RecyclerView with one video_item_row per FeedOptionEntry, filled in onBindViewHolder
 * from the item at the bound position. Each bind shows the entry's id as the title, loads its URL
 * circle-cropped through Glide, and shows the partner icon only for enabled entries. It hides the
 * description when the summary is null or empty. A VideoItemClickListener created per bind passes
 * row taps to whatever OnVideoItemClickListener is set when the tap happens.
 */
package app.feed.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.news.model.FeedOptionEntry;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;

import com.profittrading.forkraken.R;

import java.util.ArrayList;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {

    /**
     * Held by reference; getItemCount reads its size on each call, so the list must not be null.
     */
    private ArrayList<FeedOptionEntry> items;
    private Context context;
    /**
     * Package-private so VideoItemClickListener can read it on each tap; while null, taps are
     * dropped.
     */
    OnVideoItemClickListener listener;

    public VideoAdapter(Context context, ArrayList<FeedOptionEntry> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, final int position) {
        final FeedOptionEntry entry = items.get(position);
        // Null entries are skipped entirely, and the holder's views keep whatever they already
        // show.
        if (entry != null) {
            holder.groupTitle.setText(entry.getId());

            RequestBuilder<Drawable> request = Glide.with(context).load(entry.getUrl());
            request.apply(RequestOptions.circleCropTransform());
            request.into(holder.groupImage);
            // A fresh listener on every bind keeps a recycled row's click tied to the entry it now
            // displays.
            holder.containerView.setOnClickListener(new VideoItemClickListener(this, entry));
            // Visibility is set on both paths because recycled rows keep the state of their
            // previous bind.
            if (entry.isEnabled()) {
                holder.partnerIcon.setVisibility(View.VISIBLE);
            } else {
                holder.partnerIcon.setVisibility(View.GONE);
            }
            // A null or empty summary hides the view with GONE so the row closes up around it.
            if (entry.getSummary() != null && !entry.getSummary().isEmpty()) {
                holder.description.setText(entry.getSummary());
                holder.description.setVisibility(View.VISIBLE);
            } else {
                holder.description.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.video_item_row, null);
        VideoViewHolder viewHolder = new VideoViewHolder(v);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        public TextView groupTitle;
        public TextView description;
        public ImageView groupImage, partnerIcon;
        public View containerView;

        public VideoViewHolder(View itemView) {
            super(itemView);
            containerView = itemView.findViewById(R.id.containerView);
            groupImage = (ImageView) itemView.findViewById(R.id.groupImage);
            groupTitle = (TextView) itemView.findViewById(R.id.groupTitle);
            partnerIcon = (ImageView) itemView.findViewById(R.id.partnerIcon);
            description = (TextView) itemView.findViewById(R.id.description);
        }
    }

    public void setListener(OnVideoItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnVideoItemClickListener {
        void onItemClick(FeedOptionEntry item);
    }
}
