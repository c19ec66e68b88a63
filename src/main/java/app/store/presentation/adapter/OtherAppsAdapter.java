/*
 * Shows app entries in a RecyclerView and reports taps back through one callback. Each entry is a
 * single '#'-separated string. onCreateViewHolder inflates a row and caches its child views in the
 * holder. onBindViewHolder splits the string, loads the icon with Glide, sets the title, and shows
 * either a description or a go button. Taps on the row or the go button go to separate listener
 * objects, which read the adapter's listener field only when clicked. Because of that, the
 * callback can be set before or after rows are bound.
 */
package app.store.presentation.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import com.profittrading.forkraken.R;

import java.util.ArrayList;

public class OtherAppsAdapter extends RecyclerView.Adapter<OtherAppsAdapter.OtherAppsViewHolder> {
    private ArrayList<String> items;
    private Context context;

    /**
     * Package-private so the click listener classes in this package can read it at click time;
     * while it is null, taps do nothing.
     */
    OnOtherAppClickListener listener;

    public OtherAppsAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        this.items = new ArrayList<>();
        this.items = items;
    }

    @Override
    public void onBindViewHolder(OtherAppsViewHolder holder, int position) {

        // Item format: icon#title#link[#description]
        String[] values = items.get(position)
                .split("#");

        if (values != null) {
            String itemIcon,itemTitle,itemDescro,itemUrl;

            // String.split drops trailing empty parts, so "a#b#c#" gives three values and shows
            // the go button; entries with any other count of parts bind nothing at all.
            if((values.length == 3) || (values.length == 4)) {

                itemIcon = values[0];

                RequestBuilder<Drawable> request = Glide.with(context).load(itemIcon);
                request.apply(RequestOptions.circleCropTransform());
                request.into(holder.icon);

                itemTitle = values[1];
                holder.title.setText(itemTitle);

                itemUrl = values[2];
                // An entry such as "a#b##d" has an empty link, so the row is made non-clickable
                // instead of getting a listener.
                if((itemUrl != null) && !itemUrl.isEmpty())
                    holder.container.setOnClickListener(new OtherAppsClickListener(this, itemTitle, itemUrl));
                else
                    holder.container.setClickable(false);

                // Four parts show the description and hide the go button; three parts do the
                // reverse, and the button gets its own listener carrying the same title and link
                // as the row.
                if(values.length == 4) {
                    itemDescro = values[3];

                    holder.description.setText(itemDescro);
                    holder.description.setVisibility(View.VISIBLE);
                    holder.goButton.setVisibility(View.GONE);

                } else {
                    holder.description.setVisibility(View.GONE);
                    holder.goButton.setVisibility(View.VISIBLE);

                    holder.goButton.setOnClickListener(new OtherAppsGoClickListener(this, itemTitle, itemUrl));
                }
            }

        }
    }

    @Override
    public OtherAppsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.other_apps_item_row, null);

        OtherAppsViewHolder rcv = new OtherAppsViewHolder(v);
        return rcv;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the RecyclerView shows no rows instead of failing.
        return (null != items ? items.size() : 0);
    }

    public void setOnItemClickListener(OnOtherAppClickListener listener) {
        this.listener = listener;
    }

    public interface OnOtherAppClickListener {
        void onItemClick(String title, String url);
    }

    public static class OtherAppsViewHolder extends RecyclerView.ViewHolder {
        public View container;
        public ImageView icon;
        public TextView title, description, goButton;

        public OtherAppsViewHolder(View view) {
            super(view);

            container = view.findViewById(R.id.container_view);
            icon = (ImageView) view.findViewById(R.id.other_app_icon);
            title = (TextView) view.findViewById(R.id.other_app_title);
            description = (TextView) view.findViewById(R.id.other_app_description);
            goButton = (TextView) view.findViewById(R.id.go_button);
        }
    }
}
