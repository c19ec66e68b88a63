/*
 * Binds Article objects to news_item_row views for a RecyclerView, and shows or hides each text
 * and image slot depending on whether its data is present. The source image path comes from
 * AppHelper.getCoinJpgPath on the article's source. If that gives nothing or throws, Glide loads
 * the bundled logo instead, circle-cropped either way. The publication date is formatted with a
 * single SimpleDateFormat field shared by all binds, and the description is parsed as HTML. Taps
 * reach the OnNewsItemClickListener through a NewsItemClickListener made on each bind, which looks
 * up the listener field when clicked.
 */
package app.feed.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.news.model.Article;
import app.util.AppHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;

import com.profittrading.forkraken.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsViewHolder> {

    /**
     * Held by reference; getItemCount returns this list's size, so it must not be null.
     */
    private ArrayList<Article> items;
    private Context context;
    /**
     * Package-private so NewsItemClickListener can read it at click time; while null, taps are
     * ignored.
     */
    OnNewsItemClickListener listener;

    /**
     * Month, day and four-digit year followed by 24-hour time, using the default time zone; one
     * instance is reused for every bind.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm");

    public NewsAdapter(Context context, ArrayList<Article> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(NewsViewHolder holder, final int position) {
        final Article entry = items.get(position);
        if (entry != null) {
            // The top label shows the article's guid and is hidden when that value is null or
            // empty.
            String source = entry.getGuid();
            if (source != null && !source.isEmpty()) {
                holder.groupTitle.setText(source);
                holder.groupTitle.setVisibility(View.VISIBLE);
            } else {
                holder.groupTitle.setVisibility(View.GONE);
            }
            // Falls back to the app logo when no source image can be resolved
            try {
                String img = AppHelper.getCoinJpgPath(entry.getSource(), context);
                if (img != null && !img.isEmpty()) {
                    RequestBuilder<Drawable> request = Glide.with(context).load(img);
                    request.apply(RequestOptions.circleCropTransform());
                    request.into(holder.groupImage);
                } else {
                    RequestBuilder<Drawable> request = Glide.with(context).load(R.drawable.logo);
                    request.apply(RequestOptions.circleCropTransform());
                    request.into(holder.groupImage);
                }
            }catch (Exception e) {
                RequestBuilder<Drawable> request = Glide.with(context).load(R.drawable.logo);
                request.apply(RequestOptions.circleCropTransform());
                request.into(holder.groupImage);
            }

            String pubDate = "";
            // If format throws, pubDate stays empty and the check below hides the date view.
            try {
                pubDate = dateFormat.format(entry.getPubDate());
            } catch (Exception e) { }
            if (pubDate != null && !pubDate.isEmpty()) {
                holder.newsDate.setVisibility(View.VISIBLE);
            } else {
                holder.newsDate.setVisibility(View.GONE);
            }
            // The text is set even when the view is hidden, so a recycled row never keeps the
            // previous article's date; an empty string clears it.
            holder.newsDate.setText(pubDate);

            // The article image is optional; without one the view is set GONE so it takes no space
            // in the row.
            String image = entry.getImage();
            if (image != null && !image.isEmpty()) {
                // Unlike the group image, no circle crop is applied to this load.
                RequestBuilder<Drawable> request = Glide.with(context).load(image);
                request.into(holder.newsImage);
                holder.newsImage.setVisibility(View.VISIBLE);
            } else {
                holder.newsImage.setVisibility(View.GONE);
            }

            String title = entry.getTitle();
            if (title != null && !title.isEmpty()) {
                holder.newsTitle.setText(title);
                holder.newsTitle.setVisibility(View.VISIBLE);
            } else {
                holder.newsTitle.setVisibility(View.GONE);
            }

            String description = entry.getDescription();
            if (description != null && !description.isEmpty()) {
                // Html.fromHtml renders markup in the description as styled text instead of
                // showing the tags literally.
                holder.newsDescription.setText(Html.fromHtml(description));
                holder.newsDescription.setVisibility(View.VISIBLE);
            } else {
                holder.newsDescription.setVisibility(View.GONE);
            }

            // Made again on each bind so that a click on a recycled row reports the article it
            // currently shows.
            holder.containerView.setOnClickListener(new NewsItemClickListener(this, entry));
        }
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false applies the row's XML layout params but
        // leaves attaching the view to the RecyclerView.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.news_item_row, viewGroup, false);
        NewsViewHolder viewHolder = new NewsViewHolder(v);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class NewsViewHolder extends RecyclerView.ViewHolder {
        public TextView groupTitle;
        public TextView newsDate;
        public TextView newsTitle;
        public TextView newsDescription;
        public ImageView groupImage, newsImage;
        public View containerView;

        public NewsViewHolder(View itemView) {
            super(itemView);
            containerView = itemView.findViewById(R.id.containerView);
            groupImage = (ImageView) itemView.findViewById(R.id.groupImage);
            groupTitle = (TextView) itemView.findViewById(R.id.groupTitle);
            newsDate = (TextView) itemView.findViewById(R.id.newsDate);
            newsImage = (ImageView) itemView.findViewById(R.id.newsImage);
            newsTitle = (TextView) itemView.findViewById(R.id.newsTitle);
            newsDescription = (TextView) itemView.findViewById(R.id.newsDescription);
        }
    }

    public void setListener(OnNewsItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnNewsItemClickListener {
        void onItemClick(Article item);
    }
}
