/*
 * Shows OrderRecord items in a RecyclerView, one row per entry, using the closed_order_rd_row
 * layout. onCreateViewHolder inflates a row and caches its views in a ClosedOrderViewHolder.
 * onBindViewHolder then fills those views from the order at that position: it works out the side,
 * icon, date, type label, total and quantity text. The constructor keeps the caller's list by
 * reference, so the caller's changes appear once the adapter is notified. Row and options taps go
 * to BalanceRowClickListener2 and PopupOptionsClickListener, each built with this adapter and the
 * order, while the package-visible listener field holds whatever setListener stored.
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

import app.trading.model2.OrderRecord;
import app.util.AppHelper;
import app.util.LocaleConstants;
import com.bumptech.glide.Glide;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ClosedOrderAdapter extends RecyclerView.Adapter<ClosedOrderAdapter.ClosedOrderViewHolder> {

    /**
     * Holders are recycled and keep state from earlier rows, so each optional view below is shown
     * or hidden in both branches of its choice.
     */
    @Override
    public void onBindViewHolder(ClosedOrderViewHolder holder, int position) {
        OrderRecord order = items.get(position);

        // The side comes from the order type text, ignoring case: any value containing "buy" or
        // "bid" is a buy, and null or anything else, such as "ask", falls to SELL.
        boolean buyPosition = order.getOrderType() != null && (order.getOrderType().toLowerCase().contains("buy") || order.getOrderType().toLowerCase().contains("bid"));

        if(buyPosition) {
            holder.typeLabel.setText("BUY");
            holder.typeLabel.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_positive_button));
        }
        else {
            holder.typeLabel.setText("SELL");
            holder.typeLabel.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_negative_button));
        }

        // Builds the icon lookup key from the lower-cased exchange, with an underscore added
        // before a leading digit, so "1abc" becomes "_1abc"; a null exchange leaves the key empty.
        String exName = "";
        if(order.getExchange() != null) {
            exName = order.getExchange().toLowerCase();
            if(exName != null && !exName.isEmpty() && Character.isDigit(exName.charAt(0)))
                exName = "_"+exName;
        }

        // A null or empty path hides the image view, so the previous row's image is not left
        // visible.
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

        holder.currencySymbol.setText(order.getExchange().toUpperCase());
        holder.tradingMarket.setText(order.getClientOrderId());

        // Parses the timestamp with the ISO-style pattern in the default time zone and redraws it
        // with a two-digit year; a null or unparsable value is logged and leaves the date label
        // empty instead of aborting the bind.
        String firstTs = "";
        try {
            Date orderOpened = isoDateFormat.parse(order.getTimestamp());
            firstTs = displayDateFormat.format(orderOpened);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        holder.orderDateLabel.setText(firstTs);

        String ot = order.getState();

        // Exact values are matched first, then case-sensitive substrings, so "stop-limit" shows
        // LIMIT; a value matching nothing hides the label and blanks its text.
        if(ot != null && !ot.isEmpty()) {
            holder.orderTypeLabel.setVisibility(View.VISIBLE);

            if(ot.equalsIgnoreCase("stop-loss"))
                ot = "STOP LOSS";
            else if(ot.equalsIgnoreCase("take-profit"))
                ot = "TAKE PROFIT";
            else if(ot.equalsIgnoreCase("settle-position"))
                ot = "SETTLE POS";
            else if(ot.equalsIgnoreCase("limit") || ot.contains("limit"))
                ot = "LIMIT";
            else if(ot.equalsIgnoreCase("market") || ot.contains("market"))
                ot = "MARKET";
            else {
                holder.orderTypeLabel.setVisibility(View.GONE);
                ot = "";
            }

            holder.orderTypeLabel.setText(ot.toUpperCase());
        } else {
            holder.orderTypeLabel.setVisibility(View.GONE);
            holder.orderTypeLabel.setText("");
        }

        holder.priceValueLabel.setText(AppHelper.formatPrice(order.getPrice()));

        // The total is price times quantity; for example, price 2.5 and quantity 4 give 10.
        double amount = order.getPrice() * order.getQuantity();

        // The market label is the client order id upper-cased, with underscores removed and a
        // colon added, so "btc_eur" reads "BTCEUR:".
        holder.tradingMarketLabel.setText(order.getClientOrderId().toUpperCase().replace("_","")+":");
        holder.tradingMarketValueLabel.setText(AppHelper.formatPrice(amount, false));

        String quantityStr = AppHelper.formatAdaptivePrice(order.getQuantity(), order.getPrice(), false, 6);
        holder.qtyValueLabel.setText(quantityStr);

        // The leverage row appears only for a non-empty reference; otherwise the whole container
        // is hidden.
        String reference = order.getReference();
        if(reference != null && !reference.isEmpty()) {
            holder.leverageValueLabel.setText(order.getReference());
            holder.leverageView.setVisibility(View.VISIBLE);
        }
        else {
            holder.leverageView.setVisibility(View.GONE);
        }

        // Options appear for closed orders and for buys whose client order id is "BTC" in any
        // case; other rows hide the icon, and a hidden view receives no clicks from a listener
        // left by an earlier bind.
        if((buyPosition && order.getClientOrderId().equalsIgnoreCase("BTC")) || order.isClosed()) {
            holder.optionsIcon.setVisibility(View.VISIBLE);
            holder.optionsIcon.setOnClickListener(new PopupOptionsClickListener(this, holder, order));
        }
        else {
            holder.optionsIcon.setVisibility(View.GONE);
        }

        // The row listener is replaced on every bind so a recycled row always reports the order it
        // now shows.
        holder.containerView.setOnClickListener(new BalanceRowClickListener2(this, order));
    }

    @Override
    public ClosedOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.closed_order_rd_row, parent, false);

        return new ClosedOrderViewHolder(v);
    }

    /**
     * A null list counts as empty.
     */
    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Package-visible and null until setListener is called.
     */
    ClosedOrderListener listener;
    public void setListener(ClosedOrderListener l) { listener = l; }
    public interface ClosedOrderListener {
        void onHodlRequested(OrderRecord record);
        void onOrderClicked(OrderRecord record);
        void onDeleteRequested(OrderRecord record);
    }

    Context context;
    private ArrayList<OrderRecord> items;

    /**
     * Keeps the caller's list object itself. priceFormat uses the US locale with two fixed
     * decimals truncated toward zero, so 1.239 becomes "1.23".
     */
    public ClosedOrderAdapter(Context ctx, ArrayList<OrderRecord> initialRows) {
        context = ctx;
        items = initialRows;

        priceFormat.setRoundingMode(RoundingMode.DOWN);
        priceFormat.applyPattern("0.00");
    }

    /**
     * Both formats use the default locale and time zone, and SimpleDateFormat instances are not
     * thread-safe, so they belong to the thread that binds rows.
     */
    private SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
    private SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd-MM-yy HH:mm:ss");
    DecimalFormat priceFormat = (DecimalFormat)NumberFormat.getNumberInstance(LocaleConstants.usLocale);

    /**
     * Looks up each row's views once, when the holder is created, so binding does not search the
     * view hierarchy again.
     */
    public static class ClosedOrderViewHolder extends RecyclerView.ViewHolder {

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
        public View btcView;
        public View leverageView;
        public TextView leverageValueLabel;
        public TextView optionsIcon;

        public ClosedOrderViewHolder(View itemView) {
            super(itemView);

            containerView = itemView.findViewById(R.id.containerView);
            typeLabel = (TextView)itemView.findViewById(R.id.typeLabel);
            orderTypeLabel = (TextView)itemView.findViewById(R.id.orderTypeLabel);
            orderDateLabel = (TextView)itemView.findViewById(R.id.orderDateLabel);
            currencySymbol = (TextView)itemView.findViewById(R.id.currencySymbol);
            currencyIcon = (ImageView)itemView.findViewById(R.id.currency_icon);
            btcView = itemView.findViewById(R.id.btcView);
            tradingMarket = (TextView)itemView.findViewById(R.id.tradingMarket);
            priceValueLabel = (TextView)itemView.findViewById(R.id.priceValueLabel);
            tradingMarketLabel = (TextView)itemView.findViewById(R.id.tradingMarketLabel);
            tradingMarketValueLabel = (TextView)itemView.findViewById(R.id.tradingMarketValueLabel);
            qtyValueLabel = (TextView)itemView.findViewById(R.id.qtyValueLabel);
            leverageView = itemView.findViewById(R.id.leverageView);
            leverageValueLabel = (TextView)itemView.findViewById(R.id.leverageValueLabel);
            optionsIcon = (TextView)itemView.findViewById(R.id.optionsIcon);
        }
    }
}
