/*
 * Lists indicators as clickable rows titled with each indicator's getImageUrl text. Every bind
 * attaches a fresh IndicatorClickListener tied to that row's indicator, and that listener reads
 * the adapter's listener field only when clicked, so setOnIndicatorClickListener may be called
 * before or after the rows are bound.
 */
package app.chart.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.profittrading.forkraken.R;

import java.util.ArrayList;
import app.signal.model.SignalGroupInfo;

public class IndicatorsAdapter extends RecyclerView.Adapter<IndicatorsAdapter.IndicatorViewHolder>{
    private Context context;
    private ArrayList<SignalGroupInfo> indicators;
    /**
     * Package-private so IndicatorClickListener can read it; null means clicks are ignored.
     */
    OnIndicatorClickListener listener;

    public IndicatorsAdapter(Context context, ArrayList<SignalGroupInfo> indicators) {
        this.context = context;
        this.indicators = indicators;
    }

    @Override
    public void onBindViewHolder(final IndicatorViewHolder holder, final int position) {
        final SignalGroupInfo indicator = indicators.get(position);
        // A null entry still counts as a row but leaves the recycled holder's old title and click
        // listener in place.
        if (indicator!= null) {
            String title = indicator.getImageUrl();
            holder.titleView.setText(title);

            holder.containerView.setOnClickListener(new IndicatorClickListener(this, indicator));
        }
    }

    @Override
    public IndicatorViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Inflated with a null parent, so the row root's layout params from the XML are not
        // applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_chart_indicator_item_row, null);
        return new IndicatorViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The list must not be null here.
        return indicators.size();
    }

    public void setOnIndicatorClickListener(OnIndicatorClickListener listener) {
        this.listener = listener;
    }

    public static class IndicatorViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public View containerView;

        public IndicatorViewHolder(View view) {
            super(view);
            containerView = view.findViewById(R.id.mainContainer);
            titleView = (TextView) view.findViewById(R.id.indicatorsTitle);
        }
    }

    public interface OnIndicatorClickListener {
        void onItemClick (SignalGroupInfo indicator);
    }
}
