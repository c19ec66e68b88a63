/*
 * Shows an order book as paired rows, row N holding the Nth ask and the Nth bid with quantity and
 * price, on alternating light grey and white backgrounds. Quantities use a truncating US-locale
 * unitsFormat picked from the market string, while prices go through AppHelper.formatPrice. The
 * row layout depends on shortMode, which is read only when a holder is created, so enableShortMode
 * must run before rows are first laid out to affect all of them.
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
import app.util.LocaleConstants;

import com.profittrading.forkraken.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

public class OrderBookAdapter extends RecyclerView.Adapter<OrderBookAdapter.OrderBookViewHolder>{

    private Context context;
    private boolean shortMode = false;

    private ArrayList<OrderBookEntry> bids;
    private ArrayList<OrderBookEntry> asks;
    private DecimalFormat priceFormat;
    private DecimalFormat unitsFormat;
    private DecimalFormat totalFormat;

    public OrderBookAdapter(Context context, ArrayList<OrderBookEntry> bids, ArrayList<OrderBookEntry> asks, String tradingMarket, String market) {
        this.context = context;
        this.bids = bids;
        this.asks = asks;

        // The US locale fixes '.' as separator; DOWN truncates, so 0.123456789 under "0.00000000"
        // prints 0.12345678.
        priceFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
        priceFormat.setRoundingMode(RoundingMode.DOWN);
        // market is checked before tradingMarket, so if both are "BTC" two decimals are used;
        // neither string may be null.
        if (market.equalsIgnoreCase("BTC")) {
            priceFormat.applyPattern("0.00");
        } else if (tradingMarket.equalsIgnoreCase("BTC")) {
            priceFormat.applyPattern("0.00000000");
        } else {
            priceFormat.applyPattern("0.0000####");
        }
        unitsFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
        unitsFormat.setRoundingMode(RoundingMode.DOWN);
        // "0.00###" keeps 2 to 5 decimals (3.1 prints 3.10, 0.1234567 prints 0.12345); the other
        // pattern cuts 0.129 to 0.12.
        if (market.equalsIgnoreCase("BTC")) {
            unitsFormat.applyPattern("0.00###");
        } else {
            unitsFormat.applyPattern("0.00");
        }

        totalFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
        totalFormat.setRoundingMode(RoundingMode.DOWN);
        totalFormat.applyPattern("0.00######");
    }

    @Override
    public void onBindViewHolder(final OrderBookViewHolder holder, final int position) {
        OrderBookEntry bid = bids.get(position);
        // Row count follows bids only, so asks must have at least as many entries or this throws
        // IndexOutOfBoundsException.
        OrderBookEntry ask = asks.get(position);
        holder.askUnitsView.setText(unitsFormat.format(ask.getQuantity()));
        holder.bidUnitsView.setText(unitsFormat.format(bid.getQuantity()));
        holder.askPriceView.setText(AppHelper.formatPrice(ask.getRate()));
        holder.bidPriceView.setText(AppHelper.formatPrice(bid.getRate()));

        // Even rows grey, odd rows white; both are set because recycled holders keep the last
        // color.
        if(position % 2 == 0) {
            holder.containerView.setBackgroundColor(ContextCompat.getColor(context, R.color.light_grey));
        } else {
            holder.containerView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }
    }

    /**
     * Clears the caller's lists in place, skipping nulls, then redraws with zero rows.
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

    /**
     * One-way switch with no reset; holders already created keep the long layout.
     */
    public void enableShortMode() {
        shortMode = true;
    }

    @Override
    public OrderBookViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view;
        if(shortMode) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.orderbook_order_item_row_short, null);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.orderbook_order_item_row, null);
        }

        return new OrderBookViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null bids list yields no rows; asks is not checked here.
        if (bids != null) {
            return bids.size();
        } else {
            return 0;
        }
    }

    public static class OrderBookViewHolder extends RecyclerView.ViewHolder {
        public TextView askUnitsView;
        public TextView askPriceView;
        public TextView bidUnitsView;
        public TextView bidPriceView;
        public View containerView;

        public OrderBookViewHolder(View view) {
            super(view);
            containerView = view.findViewById(R.id.containerView);
            askUnitsView = (TextView) view.findViewById(R.id.askUnits);
            askPriceView = (TextView) view.findViewById(R.id.askPrice);
            bidUnitsView = (TextView) view.findViewById(R.id.bidUnits);
            bidPriceView = (TextView) view.findViewById(R.id.bidPrice);
        }
    }
}
