/*
 * Shows trades as rows of time, price and quantity, with precision set by the caller rather than
 * derived from market names. Price uses pricePrecision, quantity uses
 * AppHelper.formatAdaptivePrice with the trade's price, and the price text is tinted from theme
 * attributes by fill and side while backgrounds alternate between the theme contrast color and
 * transparent.
 */
package app.chart.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.AppHelper;
import app.trading.model2.TradeInfo;

import com.profittrading.forkraken.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class RdLastTradesAdapter extends RecyclerView.Adapter<RdLastTradesAdapter.RdTradeViewHolder>{

    private Context context;

    private ArrayList<TradeInfo> trades;
    private SimpleDateFormat timeFormat;
    private int pricePrecision = 0;
    private int amountPrecision = 0;

    public RdLastTradesAdapter(Context context, ArrayList<TradeInfo> trades, String tradingMarket, String market, int pricePrecision, int amountPrecision) {
        // Device default locale and time zone, 24-hour clock, one instance reused for every row.
        this.timeFormat = new SimpleDateFormat("HH:mm:ss");

        this.context = context;
        this.trades = trades;

        this.pricePrecision = pricePrecision;
        this.amountPrecision = amountPrecision;
    }

    @Override
    public void onBindViewHolder(final RdTradeViewHolder holder, final int position) {
        TradeInfo trade = trades.get(position);
        holder.timeView.setText(timeFormat.format(trade.getTimestamp()));
        holder.priceView.setText(AppHelper.formatPrice(trade.getPrice(), pricePrecision));
        // Quantity formatting also receives the price, a false flag and the fixed 5.
        holder.amountView.setText(AppHelper.formatAdaptivePrice(trade.getQuantity(), trade.getPrice(), false, 5));

        // Every branch sets a color since recycled holders keep the old one: filled buys are
        // positiveGreen, filled sells negativeRed, unfilled trades textPrimaryColor; isBuy is
        // consulted only for filled trades.
        if (trade.isFilled()) {
            if (trade.isBuy()) {
                holder.priceView.setTextColor(AppHelper.resolveThemeColor(context, R.attr.positiveGreen));
            } else {
                holder.priceView.setTextColor(AppHelper.resolveThemeColor(context, R.attr.negativeRed));
            }
        } else {
            holder.priceView.setTextColor(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));
        }

        // Even rows take the theme contrast color and odd rows go transparent, set both ways for
        // the same recycling reason.
        if(position % 2 == 0) {
            holder.containerView.setBackgroundColor(AppHelper.resolveThemeColor(context, R.attr.contrastColor));
        } else {
            holder.containerView.setBackgroundColor(ContextCompat.getColor(context, R.color.full_transparent));
        }
    }

    @Override
    public RdTradeViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // The parent is passed with attachToRoot false so the row's layout params from the XML
        // apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.last_trade_rd_item_row, parent, false);
        return new RdTradeViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        if (trades != null) {
            return trades.size();
        } else {
            return 0;
        }
    }

    public static class RdTradeViewHolder extends RecyclerView.ViewHolder {
        public TextView timeView;
        public TextView priceView;
        public TextView amountView;
        public View containerView;

        public RdTradeViewHolder(View view) {
            super(view);
            containerView = view.findViewById(R.id.containerView);
            timeView = (TextView) view.findViewById(R.id.time);
            priceView = (TextView) view.findViewById(R.id.price);
            amountView = (TextView) view.findViewById(R.id.amount);
        }
    }
}
