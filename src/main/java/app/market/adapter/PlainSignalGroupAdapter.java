/*
 * Shows a list of OrderDetails as rows built from the signal_group_rd_row layout, for a
 * RecyclerView. The constructor copies the given list, which getItemCount and onBindViewHolder
 * then read. onCreateViewHolder only inflates a row and looks up its views, and onBindViewHolder
 * fills them from one item. A tap on a row goes through a PlainGroupClickListener, which reads
 * groupClickListener when the tap happens, so setGroupClickListener may be called before or after
 * binding.
 */
package app.market.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.melsatra.model.OrderDetails;

import com.profittrading.forkraken.R;

import java.util.ArrayList;

public class PlainSignalGroupAdapter extends RecyclerView.Adapter<PlainSignalGroupAdapter.PlainViewHolder> {
    /**
     * Looks up the row's child views once per inflated row, so binding does not repeat
     * findViewById. Every id must exist in the row layout; otherwise the field stays null and
     * binding throws when it uses that view.
     */
    public static class PlainViewHolder extends RecyclerView.ViewHolder {
        public View containerView;
        public ImageView groupImage;
        public ImageView socialImage;
        public TextView groupTitle;
        public TextView groupMembers;
        public TextView priceType;
        public ImageView partnerIcon;
        public TextView description;

        public PlainViewHolder(View view) {
            super(view);
            containerView = view.findViewById(R.id.containerView);
            groupImage = view.findViewById(R.id.groupImage);
            socialImage = view.findViewById(R.id.socialImage);
            groupTitle = view.findViewById(R.id.groupTitle);
            groupMembers = view.findViewById(R.id.groupMembers);
            priceType =  view.findViewById(R.id.type);
            partnerIcon = view.findViewById(R.id.partnerIcon);
            description = view.findViewById(R.id.description);

        }
    }

    public interface PlainOnGroupClickListener {
        void onGroupClick(OrderDetails group);
    }

    /**
     * Package-visible so PlainGroupClickListener can read it; it stays null until
     * setGroupClickListener is called.
     */
    PlainOnGroupClickListener groupClickListener;

    private Context context;

    private ArrayList<OrderDetails> groups;

    /**
     * Copies the items into a private list, so later changes to the caller's list do not reach
     * this adapter; passing null throws when addAll runs.
     */
    public PlainSignalGroupAdapter(Context context, ArrayList<OrderDetails> groups) {
        this.context = context;
        this.groups = new ArrayList<>();
        this.groups.addAll(groups);
    }

    @Override
    public PlainViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {

        // Inflated with a null parent, so layout_ attributes on the row's root are not applied and
        // RecyclerView gives the row default layout parameters.
        View mRowView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.signal_group_rd_row, null);

        PlainViewHolder holder = new PlainViewHolder(mRowView);

        return holder;
    }

    @Override
    public void onBindViewHolder(PlainViewHolder viewHolder, int position) {
        OrderDetails group = groups.get(position);
        // The title comes from getId and the member line from getName; a name of "250" gives the
        // text "250 members".
        viewHolder.groupTitle.setText(group.getId());
        viewHolder.groupMembers.setText(group.getName() + " members");
        // Glide loads whatever getQuantity returns into the group image, cropped to a circle. The
        // request follows the lifecycle of the adapter's context, and loading into the same
        // ImageView replaces any load left from an earlier bind of this reused holder.
        com.bumptech.glide.RequestBuilder<Drawable> rb = com.bumptech.glide.Glide.with(this.context).load(group.getQuantity());
        rb.apply(com.bumptech.glide.request.RequestOptions.circleCropTransform());
        rb.into(viewHolder.groupImage);

        // getCurrency must not be null, since equalsIgnoreCase is called on it. Case is ignored,
        // so "Telegram" and "TELEGRAM" both show the telegram icon, and any value outside the four
        // names hides the icon.
        if (group.getCurrency().equalsIgnoreCase("telegram")) {
            viewHolder.socialImage.setVisibility(View.VISIBLE);
            viewHolder.socialImage.setImageResource(R.drawable.telegram_icon);
        }
        else if (group.getCurrency().equalsIgnoreCase("twitter")) {
            viewHolder.socialImage.setVisibility(View.VISIBLE);
            viewHolder.socialImage.setImageResource(R.drawable.twitter_icon_bg);
        }
        else if (group.getCurrency().equalsIgnoreCase("discord")) {
            viewHolder.socialImage.setVisibility(View.VISIBLE);
            viewHolder.socialImage.setImageResource(R.drawable.discord_icon);
        }
        else if (group.getCurrency().equalsIgnoreCase("facebook")) {
            viewHolder.socialImage.setVisibility(View.VISIBLE);
            viewHolder.socialImage.setImageResource(R.drawable.facebook_icon);
        }
        else {
            // Holders are reused, so every branch sets visibility explicitly; without this, a row
            // could keep the icon of the group bound to it before.
            viewHolder.socialImage.setVisibility(View.GONE);
        }

        // isUnpaid true shows "FREE", anything else "PAID".
        if (group.isUnpaid()) {
            viewHolder.priceType.setText("FREE");
        }
        else {
            viewHolder.priceType.setText("PAID");
        }

        // A new listener is made on each bind so it captures this row's group; it replaces the one
        // left from the holder's previous binding.
        viewHolder.containerView.setOnClickListener(new PlainGroupClickListener(this, group));


        if (group.isEnabled()) {
            viewHolder.partnerIcon.setVisibility(View.VISIBLE);
        }
        else {
            viewHolder.partnerIcon.setVisibility(View.GONE);
        }

        // A null or empty type hides the description view rather than leaving a blank line.
        if(group.getType() != null && !group.getType().isEmpty()){
            viewHolder.description.setText(group.getType());
            viewHolder.description.setVisibility(View.VISIBLE);
        }else{
            viewHolder.description.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    public void setGroupClickListener(PlainOnGroupClickListener listener) {
        this.groupClickListener = listener;
    }

}
