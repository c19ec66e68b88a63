/*
 * Shows an order book as paired rows: row N holds the Nth ask and the Nth bid, each as a quantity
 * and a price, over an alternating background. Prices use the caller's fixed pricePrecision, while
 * quantities go through AppHelper.formatAdaptivePrice together with the entry's rate. Bids and
 * asks are kept by reference, so the caller's lists and this adapter's rows change together, and
 * clear empties both before refreshing.
 */
package app.chart.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.trading.model2.OrderBookEntry;
import app.util.AppHelper;

import com.profittrading.forkraken.R;

import java.util.ArrayList;

public class CompactOrderBookAdapter extends RecyclerView.Adapter<CompactOrderBookAdapter.CompactOrderBookViewHolder>{

    private Context context;
    private boolean shortMode = false;

    private ArrayList<OrderBookEntry> bids;
    private ArrayList<OrderBookEntry> asks;
    private int pricePrecision = 0;
    private int amountPrecision = 0;

    public CompactOrderBookAdapter(Context context, ArrayList<OrderBookEntry> bids, ArrayList<OrderBookEntry> asks, String tradingMarket,
                                   String market, int pricePrecision, int amountPrecision) {
        this.context = context;
        this.bids = bids;
        this.asks = asks;
        this.pricePrecision = pricePrecision;
        this.amountPrecision = amountPrecision;
    }

    @Override
    public void onBindViewHolder(final CompactOrderBookViewHolder holder, final int position) {
        // Row count follows bids alone, so asks must hold at least as many entries as bids or this
        // lookup throws IndexOutOfBoundsException.
        OrderBookEntry bid = bids.get(position);
        OrderBookEntry ask = asks.get(position);
        // The quantity call also gets the rate, a false flag and the fixed 5, unlike the price
        // lines below, which use pricePrecision.
        holder.askUnitsView.setText(AppHelper.formatAdaptivePrice(ask.getQuantity(), ask.getRate(), false, 5));
        holder.bidUnitsView.setText(AppHelper.formatAdaptivePrice(bid.getQuantity(), bid.getRate(), false, 5));
        holder.askPriceView.setText(AppHelper.formatPrice(ask.getRate(), pricePrecision));
        holder.bidPriceView.setText(AppHelper.formatPrice(bid.getRate(), pricePrecision));

        // Even rows (0, 2, 4) take the theme's contrast color and odd rows go transparent; both
        // branches set a color because a recycled holder keeps the last one it was given.
        if(position % 2 == 0) {
            holder.containerView.setBackgroundColor(AppHelper.resolveThemeColor(context, R.attr.contrastColor));
        } else {
            holder.containerView.setBackgroundColor(ContextCompat.getColor(context, R.color.full_transparent));
        }
    }

    /**
     * Empties the caller's lists in place, skipping any that are null, then redraws; getItemCount
     * then returns 0.
     */
    public void clear() {
        if(bids != null) {
            bids.clear();
        }
        if(asks != null) {
            asks.clear();
        }

        notifyDataSetChanged();
    }

    @Override
    public CompactOrderBookViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view;
        // Passing the parent with attachToRoot false lets the row's own layout params apply
        // without adding the view twice.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.orderbook_order_item_row, parent, false);
        return new CompactOrderBookViewHolder(view);
    }

    @Override
    public int getItemCount() {
        if (bids != null) {
            return bids.size();
        } else {
            return 0;
        }
    }

    public static class CompactOrderBookViewHolder extends RecyclerView.ViewHolder {
        public TextView askUnitsView;
        public TextView askPriceView;
        public TextView bidUnitsView;
        public TextView bidPriceView;
        public View containerView;

        public CompactOrderBookViewHolder(View view) {
            super(view);
            containerView = view.findViewById(R.id.containerView);
            askUnitsView = (TextView) view.findViewById(R.id.askUnits);
            askPriceView = (TextView) view.findViewById(R.id.askPrice);
            bidUnitsView = (TextView) view.findViewById(R.id.bidUnits);
            bidPriceView = (TextView) view.findViewById(R.id.bidPrice);
        }
    }
}
