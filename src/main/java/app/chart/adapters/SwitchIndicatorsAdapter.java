/*
 * Lists indicators as rows with a title from getImageUrl and a switch showing isFree. A user
 * toggle goes through IndicatorCheckedListener, which writes the new state back into the indicator
 * and then calls this adapter's listener field. removeItem and getItem let the caller drop or read
 * entries by position, with removal changing the caller's list in place.
 */
package app.chart.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.profittrading.forkraken.R;

import java.util.ArrayList;
import app.signal.model.SignalGroupInfo;

public class SwitchIndicatorsAdapter extends RecyclerView.Adapter<SwitchIndicatorsAdapter.SwitchIndicatorViewHolder>{
    private Context context;
    private ArrayList<SignalGroupInfo> indicators;
    OnSwitchIndicatorClickListener listener;

    public SwitchIndicatorsAdapter(Context context, ArrayList<SignalGroupInfo> indicators) {
        this.context = context;
        this.indicators = indicators;
    }

    public void removeItem(int pos) {
        // Only the upper bound is checked: a pos at or past the size is ignored, while a negative
        // pos throws from the list. notifyItemRemoved refreshes just that slot.
        if(indicators != null && indicators.size() > pos) {
            indicators.remove(pos);
            notifyItemRemoved(pos);
        }
    }

    public SignalGroupInfo getItem(int pos) {
        // Returns null for a null list or a pos past the end; the same negative-pos rule as
        // removeItem holds.
        if(indicators != null && indicators.size() > pos) {
            return indicators.get(pos);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final SwitchIndicatorViewHolder holder, final int position) {
        final SignalGroupInfo indicator = indicators.get(position);
        if (indicator!= null) {
            String title = indicator.getImageUrl();
            holder.titleView.setText(title);
            // Runs while the recycled holder still carries the previous row's listener; that
            // listener's isPressed check keeps this programmatic change from altering the old
            // indicator.
            holder.enableSwitch.setChecked(indicator.isFree());

            // A new listener per bind ties the switch to this row's indicator.
            holder.enableSwitch.setOnCheckedChangeListener(new IndicatorCheckedListener(this, indicator));
        }
    }

    @Override
    public SwitchIndicatorViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.charts_indicators_selection_item_row, null);
        return new SwitchIndicatorViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // indicators must not be null.
        return indicators.size();
    }

    public void setOnIndicatorClickListener(OnSwitchIndicatorClickListener listener) {
        this.listener = listener;
    }

    public static class SwitchIndicatorViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public View containerView;
        public TextView descriptionView;
        public SwitchCompat enableSwitch;

        public SwitchIndicatorViewHolder(View view) {
            super(view);
            containerView = view.findViewById(R.id.mainContainer);
            titleView = (TextView) view.findViewById(R.id.indicatorsTitle);
            descriptionView = (TextView) view.findViewById(R.id.indicatorsDescription);
            enableSwitch = (SwitchCompat) view.findViewById(R.id.enableSwitch);
        }
    }

    public interface OnSwitchIndicatorClickListener {
        void onItemClick (SignalGroupInfo indicator);
    }
}
