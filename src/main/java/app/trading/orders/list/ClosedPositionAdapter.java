/*
 * Shows OrderSummary items as closed-position rows from the closed_position_rd_row layout. Binding
 * follows the closed-order row steps (side, icon, date, type label, price, total and quantity),
 * but takes the price from getLimit. It also adds a profit-and-loss line that includes that
 * amount's percentage of the total. The constructor keeps the caller's list by reference and sets
 * up the percent format used during binding. Row taps pass through ClosedPositionRowClickListener
 * to the ClosedPositionListener stored by setListener, if one has been set.
 */
package app.trading.orders.list;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.profittrading.forkraken.R;

import app.trading.model2.OrderSummary;
import app.util.AppHelper;
import app.util.LocaleConstants;
import com.bumptech.glide.Glide;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ClosedPositionAdapter extends RecyclerView.Adapter<ClosedPositionAdapter.ClosedPositionViewHolder> {

    @Override
    public void onBindViewHolder(ClosedPositionViewHolder holder, int position) {
        OrderSummary record = items.get(position);

        // Any order type containing "buy" or "bid", ignoring case, is a buy; everything else shows
        // SELL.
        boolean buyPosition = record.getOrderType().toLowerCase().contains("buy") || record.getOrderType().toLowerCase().contains("bid");

        if(buyPosition) {
            holder.typeLabel.setText("BUY");
            holder.typeLabel.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_positive_button));
        }
        else {
            holder.typeLabel.setText("SELL");
            holder.typeLabel.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_negative_button));
        }

        // The icon key is the lower-cased exchange with an underscore added before a leading
        // digit, so "1abc" becomes "_1abc"; it stays empty when the exchange is null.
        String exName = "";
        if(record.getExchange() != null) {
            exName = record.getExchange().toLowerCase();
            if(exName != null && !exName.isEmpty() && Character.isDigit(exName.charAt(0)))
                exName = "_"+exName;
        }

        // A null or empty icon path hides the image view, so an image from an earlier row is not
        // shown.
        String url = AppHelper.getCoinPngPath(exName, context);
        if(url != null && !url.isEmpty()) {
            Glide.with(context)
                    .load(url)
                    .into(holder.currencyIcon);
            holder.currencyIcon.setVisibility(View.VISIBLE);
        }
        else {
            holder.currencyIcon.setVisibility(View.GONE);
        }

        holder.currencySymbol.setText(record.getExchange().toUpperCase());
        holder.tradingMarket.setText(record.getReference());

        // Null or empty timestamps skip parsing. An unparsable one is logged and leaves the date
        // blank. The output uses two-digit years.
        String firstTs = "";
        try {
            if(record.getTimestamp() != null && !record.getTimestamp().isEmpty()) {
                Date orderOpened = isoDateFormat.parse(record.getTimestamp());
                firstTs = displayDateFormat.format(orderOpened);
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        holder.orderDateLabel.setText(firstTs);

        String ot = record.getExecutionType();

        // The "limit" and "market" substring checks run first here, but the three exact values
        // contain neither word, so they still reach their own labels; "stop-limit" shows LIMIT,
        // and unknown values hide the label.
        if(ot != null && !ot.isEmpty()) {
            holder.orderTypeLabel.setVisibility(View.VISIBLE);

            if(ot.equalsIgnoreCase("limit") || ot.contains("limit"))
                ot = "LIMIT";
            else if(ot.equalsIgnoreCase("market") || ot.contains("market"))
                ot = "MARKET";
            else if(ot.equalsIgnoreCase("stop-loss"))
                ot = "STOP LOSS";
            else if(ot.equalsIgnoreCase("take-profit"))
                ot = "TAKE PROFIT";
            else if(ot.equalsIgnoreCase("settle-position"))
                ot = "SETTLE POS";
            else {
                holder.orderTypeLabel.setVisibility(View.GONE);
                ot = "";
            }

            holder.orderTypeLabel.setText(ot.toUpperCase());
        } else {
            holder.orderTypeLabel.setVisibility(View.GONE);
            holder.orderTypeLabel.setText("");
        }

        holder.priceValueLabel.setText(AppHelper.formatPrice(record.getLimit()));

        // The total is limit times quantity; for example, 50 and 2 give 100. It is also the base
        // for the percentage below.
        double amount = record.getLimit() * record.getQuantity();

        // The market label is the reference upper-cased, with underscores removed and a colon
        // added, so "btc_eur" reads "BTCEUR:".
        holder.tradingMarketLabel.setText(record.getReference().toUpperCase().replace("_","")+":");
        holder.tradingMarketValueLabel.setText(AppHelper.formatPrice(amount, false));

        String quantityStr = AppHelper.formatAdaptivePrice(record.getQuantity(), record.getLimit(), false, 6);
        holder.qtyValueLabel.setText(quantityStr);

        // The profit-or-loss amount is read from getStopPrice and formatted against the limit with
        // the same adaptive helper as the quantity.
        double pl = record.getStopPrice(); // profit / loss value
        double plPct = 0.0; // profit / loss %

        String plStr = AppHelper.formatAdaptivePrice(record.getStopPrice(), record.getLimit(), false, 6);
        holder.profitLossValueLabel.setText(plStr);

        // Calc percentage
        if(amount > 0)
            plPct = pl*100.0 / amount;

        // The percentage is pl times 100 over the total, but only for a positive total; otherwise
        // it stays 0 and no division happens. With a total of 100 and pl 5 it is 5, which
        // percentFormat renders as "5.00%".
        String pctStr = percentFormat.format(plPct) + "%";
        // The final label is the amount text followed by the bracketed percentage, such as
        // "(5.00%)".
        holder.profitLossValueLabel.setText(plStr + " (" + pctStr + ")");

        // A non-empty client order id fills the leverage row; otherwise the row is hidden.
        String reference = record.getClientOrderId();
        if(reference != null && !reference.isEmpty()) {
            holder.leverageValueLabel.setText(record.getClientOrderId());
            holder.leverageView.setVisibility(View.VISIBLE);
        }
        else {
            holder.leverageView.setVisibility(View.GONE);
        }

        // Rebuilt on each bind so a tap reports the summary this recycled row now shows.
        holder.containerView.setOnClickListener(new ClosedPositionRowClickListener(this, record));
    }

    @Override
    public ClosedPositionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.closed_position_rd_row, parent, false);

        return new ClosedPositionViewHolder(v);
    }

    /**
     * A null list counts as empty.
     */
    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Package-visible so ClosedPositionRowClickListener can read it at tap time; null until
     * setListener is called.
     */
    ClosedPositionListener listener;
    public void setListener(ClosedPositionListener l) { listener = l; }
    public interface ClosedPositionListener {
        void onPositionClicked(OrderSummary record);
    }

    private Context context;
    private ArrayList<OrderSummary> items;

    /**
     * percentFormat uses the US locale and pattern "0.00" with rounding toward zero, so 12.349
     * becomes "12.34" and -1.239 becomes "-1.23".
     */
    public ClosedPositionAdapter(Context ctx, ArrayList<OrderSummary> initialRows) {
        context = ctx;
        items = initialRows;

        percentFormat.setRoundingMode(RoundingMode.DOWN);
        percentFormat.applyPattern("0.00");
    }

    /**
     * These use the default locale and time zone and are not thread-safe, so they belong to the
     * binding thread.
     */
    private SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
    private SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd-MM-yy HH:mm:ss");
    DecimalFormat percentFormat = (DecimalFormat)NumberFormat.getNumberInstance(LocaleConstants.usLocale);

    /**
     * Caches each row's views once, when the holder is created.
     */
    public static class ClosedPositionViewHolder extends RecyclerView.ViewHolder {

        public View containerView;
        public TextView typeLabel;
        public TextView orderDateLabel;
        public TextView orderTypeLabel;
        public TextView priceValueLabel;
        public TextView tradingMarket;
        public TextView currencySymbol;
        public TextView tradingMarketLabel;
        public TextView tradingMarketValueLabel;
        public TextView qtyValueLabel;
        public ImageView currencyIcon;
        public TextView profitLossValueLabel;
        public View leverageView;
        public TextView leverageValueLabel;

        public ClosedPositionViewHolder(View itemView) {
            super(itemView);

            containerView = itemView.findViewById(R.id.containerView);
            typeLabel = (TextView)itemView.findViewById(R.id.typeLabel);
            orderTypeLabel = (TextView)itemView.findViewById(R.id.orderTypeLabel);
            orderDateLabel = (TextView)itemView.findViewById(R.id.orderDateLabel);
            currencySymbol = (TextView)itemView.findViewById(R.id.currencySymbol);
            currencyIcon = (ImageView)itemView.findViewById(R.id.currency_icon);
            tradingMarket = (TextView)itemView.findViewById(R.id.tradingMarket);
            priceValueLabel = (TextView)itemView.findViewById(R.id.priceValueLabel);
            tradingMarketLabel = (TextView)itemView.findViewById(R.id.tradingMarketLabel);
            tradingMarketValueLabel = (TextView)itemView.findViewById(R.id.tradingMarketValueLabel);
            qtyValueLabel = (TextView)itemView.findViewById(R.id.qtyValueLabel);
            profitLossValueLabel = (TextView)itemView.findViewById(R.id.profitLossValueLabel);
            leverageView = itemView.findViewById(R.id.leverageView);
            leverageValueLabel = (TextView)itemView.findViewById(R.id.leverageValueLabel);
        }
    }
}
