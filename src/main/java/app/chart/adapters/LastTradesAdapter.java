/*
 * Shows trades as rows of time, price and quantity on alternating light grey and white
 * backgrounds. The constructor prepares US-locale DecimalFormats that truncate instead of
 * rounding, with patterns chosen from the market and tradingMarket strings; quantities are printed
 * with amountFormat, while prices go through AppHelper.formatPrice.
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
import app.util.LocaleConstants;
import app.trading.model2.TradeInfo;

import com.profittrading.forkraken.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class LastTradesAdapter extends RecyclerView.Adapter<LastTradesAdapter.TradeViewHolder>{

    private Context context;

    private ArrayList<TradeInfo> trades;
    private SimpleDateFormat timeFormat;
    private DecimalFormat priceFormat;
    private DecimalFormat amountFormat;
    private DecimalFormat totalFormat;

    public LastTradesAdapter(Context context, ArrayList<TradeInfo> trades, String tradingMarket, String market) {
        // Built with the device's default locale and time zone and reused for every bound row;
        // "HH" gives a 24-hour clock.
        this.timeFormat = new SimpleDateFormat("HH:mm:ss");

        this.context = context;
        this.trades = trades;

        // The US locale fixes '.' as the decimal separator whatever the device locale is.
        priceFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
        // DOWN truncates: 0.123456789 under "0.00000000" prints 0.12345678, never 0.12345679.
        priceFormat.setRoundingMode(RoundingMode.DOWN);
        // market is tested first, so when both strings are "BTC" the two-decimal pattern wins;
        // neither string may be null.
        if (market.equalsIgnoreCase("BTC")) {
            priceFormat.applyPattern("0.00");
        } else if (tradingMarket.equalsIgnoreCase("BTC")) {
            priceFormat.applyPattern("0.00000000");
        } else {
            // At least 4 and at most 8 decimals: 1.5 prints 1.5000 and 0.000123456789 prints
            // 0.00012345.
            priceFormat.applyPattern("0.0000####");
        }
        amountFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
        amountFormat.setRoundingMode(RoundingMode.DOWN);
        // From 2 to 5 decimals, so 3.1 prints 3.10 and 0.1234567 prints 0.12345; otherwise exactly
        // 2, so 0.129 prints 0.12.
        if (market.equalsIgnoreCase("BTC")) {
            amountFormat.applyPattern("0.00###");
        } else {
            amountFormat.applyPattern("0.00");
        }

        totalFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
        totalFormat.setRoundingMode(RoundingMode.DOWN);
        totalFormat.applyPattern("0.00######");
    }

    @Override
    public void onBindViewHolder(final TradeViewHolder holder, final int position) {
        TradeInfo trade = trades.get(position);
        holder.timeView.setText(timeFormat.format(trade.getTimestamp()));
        holder.priceView.setText(AppHelper.formatPrice(trade.getPrice()));
        holder.amountView.setText(amountFormat.format(trade.getQuantity()));

        // Both branches set a color because a recycled holder keeps its previous background.
        if(position % 2 == 0) {
            holder.containerView.setBackgroundColor(ContextCompat.getColor(context, R.color.light_grey));
        } else {
            holder.containerView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }
    }

    @Override
    public TradeViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.last_trade_item_row, null);
        return new TradeViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null trades list shows no rows instead of failing.
        if (trades != null) {
            return trades.size();
        } else {
            return 0;
        }
    }

    public static class TradeViewHolder extends RecyclerView.ViewHolder {
        public TextView timeView;
        public TextView priceView;
        public TextView amountView;
        public View containerView;

        public TradeViewHolder(View view) {
            super(view);
            containerView = view.findViewById(R.id.containerView);
            timeView = (TextView) view.findViewById(R.id.time);
            priceView = (TextView) view.findViewById(R.id.price);
            amountView = (TextView) view.findViewById(R.id.amount);
        }
    }
}
