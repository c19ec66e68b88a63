/*
 * Binds '#'-separated app entries into rows of the other_apps_rd_item_row layout and forwards taps
 * to a single callback. onCreateViewHolder inflates the row and looks up its views once.
 * onBindViewHolder then parses each entry into an icon, a title, a link and an optional
 * description. The icon is loaded with Glide and cropped to a circle. The row and its go button
 * each get a listener object from this package that reads the adapter's listener field when
 * tapped, so setOnItemClickListener may be called at any time.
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

public class OtherAppsRdAdapter extends RecyclerView.Adapter<OtherAppsRdAdapter.OtherAppsRdViewHolder> {
    private ArrayList<String> items;
    private Context context;

    /**
     * Left package-private so the Rd click listener classes can reach it; while it is null, clicks
     * are ignored.
     */
    OnOtherAppRdClickListener listener;


    public OtherAppsRdAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        this.items = new ArrayList<>();
        this.items = items;
    }

    @Override
    public void onBindViewHolder(final OtherAppsRdViewHolder holder, int position) {

        // Item format: icon#title#link[#description]
        String[] values = items.get(position)
                .split("#");

        if (values != null) {
            String itemIcon,itemTitle,itemDescro,itemUrl;

            // Trailing empty parts are dropped by split, so "a#b#c#" counts as three values and
            // gets a go button; two or five parts leave the holder untouched.
            if((values.length == 3) || (values.length == 4)) {

                itemIcon = values[0];

                RequestBuilder<Drawable> request = Glide.with(context).load(itemIcon);
                request.apply(RequestOptions.circleCropTransform());
                request.into(holder.icon);

                itemTitle = values[1];
                holder.title.setText(itemTitle);

                itemUrl = values[2];
                // With an empty link, as in "a#b##d", no row listener is attached and the
                // container is marked non-clickable.
                if((itemUrl != null) && !itemUrl.isEmpty())
                    holder.container.setOnClickListener(new OtherAppsRdClickListener(this, itemTitle, itemUrl));
                else
                    holder.container.setClickable(false);

                // A description replaces the go button; without one, the go button is shown and
                // forwards the same title and link as a row tap.
                if(values.length == 4) {
                    itemDescro = values[3];

                    holder.description.setText(itemDescro);
                    holder.description.setVisibility(View.VISIBLE);
                    holder.goButton.setVisibility(View.GONE);

                } else {
                    holder.description.setVisibility(View.GONE);
                    holder.goButton.setVisibility(View.VISIBLE);

                    holder.goButton.setOnClickListener(new OtherAppsRdGoClickListener(this, itemTitle, itemUrl));
                }
            }
        }
    }

    @Override
    public OtherAppsRdViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.other_apps_rd_item_row, null);

        OtherAppsRdViewHolder rcv = new OtherAppsRdViewHolder(v);
        return rcv;
    }

    @Override
    public int getItemCount() {
        // Returns zero for a null list, so the adapter can be built before data exists.
        return (null != items ? items.size() : 0);
    }


    public void setOnItemClickListener(OnOtherAppRdClickListener listener) {
        this.listener = listener;
    }

    public interface OnOtherAppRdClickListener {
        void onItemClick(String title, String url);
    }

    public static class OtherAppsRdViewHolder extends RecyclerView.ViewHolder {
        public View container;
        public ImageView icon;
        public TextView title, description, goButton;

        public OtherAppsRdViewHolder(View view) {
            super(view);

            container = view.findViewById(R.id.container_view);
            icon = (ImageView) view.findViewById(R.id.other_app_icon);
            title = (TextView) view.findViewById(R.id.other_app_title);
            description = (TextView) view.findViewById(R.id.other_app_description);
            goButton = (TextView) view.findViewById(R.id.go_button);
        }
    }
}
