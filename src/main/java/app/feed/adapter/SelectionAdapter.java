/*
 * Lists Feed objects in news_feed_selection_item_row views, each with a name, an optional
 * description, a circle-cropped image and a switch showing the feed's favourite flag.
 * onBindViewHolder sets the switch state first and only then attaches a new SelectionCheckListener
 * for the entry. That listener updates the flag and notifies the OnSelectionItemClickListener only
 * when the user pressed the switch. The image path is resolved through AppHelper.getCoinJpgPath
 * from the feed's image field.
 */
package app.feed.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.news.model.Feed;
import app.util.AppHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;

import com.profittrading.forkraken.R;

import java.util.ArrayList;

public class SelectionAdapter extends RecyclerView.Adapter<SelectionAdapter.SelectionViewHolder> {

    /**
     * Held by reference, so a favourite flag changed through a switch is visible in the caller's
     * list without copying back.
     */
    private ArrayList<Feed> items;
    private Context context;
    /**
     * Package-private so SelectionCheckListener can call it; while null, switch taps do not update
     * the feed's favourite flag either.
     */
    OnSelectionItemClickListener listener;

    public SelectionAdapter(Context context, ArrayList<Feed> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(SelectionViewHolder holder, final int position) {
        final Feed entry = items.get(position);
        if (entry != null) {
            String title = entry.getName();
            // The name is set without a null or empty check, so unlike the description its view
            // always stays visible.
            holder.groupTitle.setText(title);

            String description = entry.getDescription();
            if (description != null && !description.isEmpty()) {
                holder.groupDescription.setText(description);
                holder.groupDescription.setVisibility(View.VISIBLE);
            } else {
                holder.groupDescription.setVisibility(View.GONE);
            }

            // The returned path is loaded as is; unlike NewsAdapter, there is no logo branch here.
            String img = AppHelper.getCoinJpgPath(entry.getImage(), context);

            RequestBuilder<Drawable> request = Glide.with(context).load(img);
            request.apply(RequestOptions.circleCropTransform());
            request.into(holder.groupImage);

            // setChecked runs while the previous bind's listener may still be attached. That
            // listener ignores the change because the switch is not pressed, and the new one is
            // attached only afterwards.
            holder.enableSwitch.setChecked(entry.isFavourite());
            holder.enableSwitch.setOnCheckedChangeListener(new SelectionCheckListener(this, entry));
        }
    }

    @Override
    public SelectionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.news_feed_selection_item_row, viewGroup, false);
        SelectionViewHolder viewHolder = new SelectionViewHolder(v);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class SelectionViewHolder extends RecyclerView.ViewHolder {
        public TextView groupTitle;
        public TextView groupDescription;
        public ImageView groupImage;
        public SwitchCompat enableSwitch;
        public View containerView;

        public SelectionViewHolder(View itemView) {
            super(itemView);
            containerView = itemView.findViewById(R.id.containerView);
            groupImage = (ImageView) itemView.findViewById(R.id.groupImage);
            groupTitle = (TextView) itemView.findViewById(R.id.groupTitle);
            groupDescription = (TextView) itemView.findViewById(R.id.groupDescription);
            enableSwitch = (SwitchCompat) itemView.findViewById(R.id.enableSwitch);
        }
    }

    public void setListener(OnSelectionItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnSelectionItemClickListener {
        void onItemClick(Feed item);
    }
}
