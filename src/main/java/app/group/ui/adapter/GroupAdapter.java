/*
 * Binds a list of groups to RecyclerView rows. Each row shows the circle-cropped icon, the name,
 * the member count, the next scheduled time in local time with a GMT offset, and a bell icon that
 * reflects the notification flag. Row clicks go through a GroupClickHandler made at each bind, and
 * bell clicks go through the holder to GroupPositionListener. Both read the shared listener field
 * only when clicked, so setListener works whether it is called before or after binding.
 */
package app.group.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import app.group.model.Group;
import app.util.AppHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import com.zalvelio.forbittrex.modules.utils.widget.StyledTextView;
import com.profittrading.forkraken.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.GroupViewHolder> {
    /**
     * Optional. When it is null, GroupClickHandler and GroupPositionListener ignore row and bell
     * clicks.
     */
    GroupActionListener listener;
    private Context context;
    /**
     * GroupPositionListener indexes into this list by adapter position, so the list must stay in
     * step with the notify calls.
     */
    ArrayList<Group> groups;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SS");
    /**
     * Holds whatever AppHelper.getTimeZoneOffset returns, which the division below treats as
     * seconds.
     */
    private int currentTimeSeconds;
    private int timezoneOffsetHours;

    public GroupAdapter(Context context, ArrayList<Group> groups) {
        this.context = context;
        this.groups = groups;
        this.currentTimeSeconds =  AppHelper.getTimeZoneOffset();
        // Integer division truncates toward zero: 19800 gives 5 and -12600 gives -3, so any
        // half-hour part of the offset is dropped from the label.
        this.timezoneOffsetHours =  currentTimeSeconds / 3600;
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, int position) {
        Group group = groups.get(position);

        holder.titleView.setText(group.getName());
        holder.membersView.setText(group.getMembers() + " members");
        RequestBuilder<Drawable> reqBuilder = Glide.with(this.context).load(group.getIcon());
        reqBuilder.apply(RequestOptions.circleCropTransform());
        reqBuilder.into(holder.groupImage);
        // A new handler at each bind captures this row's Group, so a recycled view reports the
        // group last bound to it.
        holder.containerView.setOnClickListener(new GroupClickHandler(this, group));

        // Calendar.getInstance uses the device's default time zone, so the formatted time is local
        // time.
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        // "next" holds the scheduled time in seconds
        long milliSeconds= Long.valueOf(group.getNext()) * 1000;
        long currentTimeMillis = System.currentTimeMillis();
        // Only times strictly in the future are shown. For example, a next of "100" gives 100000
        // ms, which is already past, so the placeholder text is set. A null or non-numeric next
        // makes Long.valueOf throw NumberFormatException.
        if(milliSeconds > currentTimeMillis) {
            calendar.setTimeInMillis(milliSeconds);
            // A zero offset is labelled "+", so UTC shows as "(GMT+0)"; an offset of -3 shows as
            // "(GMT-3)".
            String sign = timezoneOffsetHours < 0 ? "-" : "+";
            String formattedDate = DateFormat.format("dd-MM-yyyy HH:mm", calendar).toString();
            formattedDate += " (GMT" + sign + Math.abs(timezoneOffsetHours) + ")";
            holder.dateView.setText(formattedDate);
        } else
            holder.dateView.setText("Not scheduled yet");

        // Both branches set an image, so a recycled holder never keeps the previous row's icon.
        if(group.getNotificationEnabled())
            holder.notifButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.notification_icon_filled));
        else
            holder.notifButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.notification_icon));
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still used for
        // the layout parameters.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pump_group_row, parent, false);
        // The position listener is made once per holder, not at each bind, because it finds the
        // group from the clicked position.
        GroupViewHolder viewHolder = new GroupViewHolder(itemView, new GroupPositionListener(this));

        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    public void setListener(GroupActionListener listener) {
        this.listener = listener;
    }

    /**
     * Finds the first group whose id matches ignoring case and passes that index to notifyItemChanged. The list
     * itself is not changed here. A null id on any earlier group throws.
     */
    public void refreshGroup(Group item) {
        boolean found = false;
        int i = 0;

        for(Group group : groups) {
            if(group.getId().equalsIgnoreCase(item.getId())) {
                found = true;
                break;
            }
            i++;
        }

        if(found)
            notifyItemChanged(i);
    }

    /**
     * Caches the row's views. Only the bell button is wired to this holder's onClick; the adapter
     * sets the whole-row click at each bind.
     */
    public static class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public View containerView;
        public ImageView groupImage;
        public StyledTextView titleView;
        public StyledTextView membersView;
        public ImageButton notifButton;
        public StyledTextView dateView;
        private PositionClickListener listener;

        public GroupViewHolder(View v, PositionClickListener listener) {
            super(v);
            containerView = v.findViewById(R.id.containerView);
            groupImage = v.findViewById(R.id.groupImage);
            titleView = v.findViewById(R.id.groupTitle);
            membersView = v.findViewById(R.id.groupMembers);
            notifButton = v.findViewById(R.id.notifButton);
            dateView = v.findViewById(R.id.dateLabel);

            this.listener = listener;
            notifButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Reports the holder's adapter position at click time, not the position it was bound
            // with.
            if(listener != null)
                listener.onPositionClicked(getAdapterPosition());
        }

        public interface PositionClickListener {
            void onPositionClicked(int position);
        }
    }

    /**
     * onGroupClicked fires when the row is tapped and onNotificationClicked when the bell button
     * is tapped. Neither handler changes the group or refreshes the row.
     */
    public interface GroupActionListener {
        void onGroupClicked(Group group);
        void onNotificationClicked(Group group);
    }
}
