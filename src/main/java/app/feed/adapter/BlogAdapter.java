/*
 * Feeds a RecyclerView with one blog_item_row per FeedOption and fills each row in
 * onBindViewHolder from the item at the bound position. Each bind loads the item's URL into a
 * circle-cropped image with Glide, shows the partner icon only for enabled items, and hides the
 * description when the summary is null or empty. Row taps go through a BlogItemClickListener built
 * on each bind. That listener reads the adapter's listener field at click time, so setListener
 * works whether it is called before or after rows are bound.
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

import app.news.model.FeedOption;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;

import com.profittrading.forkraken.R;

import java.util.ArrayList;

public class BlogAdapter extends RecyclerView.Adapter<BlogAdapter.BlogViewHolder> {

    /**
     * Stored by reference, not copied, so getItemCount and binding read the caller's list
     * directly; it must not be null.
     */
    private ArrayList<FeedOption> items;
    private Context context;
    /**
     * Package-private so BlogItemClickListener can read it on every click; while null, taps do
     * nothing.
     */
    OnBlogItemClickListener listener;

    public BlogAdapter(Context context, ArrayList<FeedOption> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(BlogViewHolder holder, final int position) {
        final FeedOption entry = items.get(position);
        // Null entries are skipped, and no view in the holder is touched for them.
        if (entry != null) {
            holder.groupTitle.setText(entry.getId());

            RequestBuilder<Drawable> request = Glide.with(context).load(entry.getUrl());
            request.apply(RequestOptions.circleCropTransform());
            request.into(holder.groupImage);
            // A new listener is made on each bind so that a recycled row reports the entry it now
            // shows, not the one it was first bound to.
            holder.containerView.setOnClickListener(new BlogItemClickListener(this, entry));
            // Both branches set visibility because rows are recycled: an icon hidden for one item
            // must be shown again when the row is rebound to an enabled one.
            if (entry.isEnabled()) {
                holder.partnerIcon.setVisibility(View.VISIBLE);
            } else {
                holder.partnerIcon.setVisibility(View.GONE);
            }
            // An empty summary is treated like null, so the view is removed from layout instead of
            // leaving a blank line.
            if (entry.getSummary() != null && !entry.getSummary().isEmpty()) {
                holder.description.setText(entry.getSummary());
                holder.description.setVisibility(View.VISIBLE);
            } else {
                holder.description.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public BlogViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.blog_item_row, null);
        BlogViewHolder viewHolder = new BlogViewHolder(v);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class BlogViewHolder extends RecyclerView.ViewHolder {
        public TextView groupTitle;
        public TextView description;
        public ImageView groupImage, partnerIcon;
        public View containerView;

        public BlogViewHolder(View itemView) {
            super(itemView);
            containerView = itemView.findViewById(R.id.containerView);
            groupImage = (ImageView) itemView.findViewById(R.id.groupImage);
            groupTitle = (TextView) itemView.findViewById(R.id.groupTitle);
            partnerIcon = (ImageView) itemView.findViewById(R.id.partnerIcon);
            description = (TextView) itemView.findViewById(R.id.description);
        }
    }

    public void setListener(OnBlogItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnBlogItemClickListener {
        void onItemClick(FeedOption item);
    }
}
