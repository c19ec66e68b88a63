/*
 * Shows OrderRecord entries as buy or sell rows for a RecyclerView. Each row gets colours and a
 * label from the order type, a signed total, the price, the quantity, the market name built from
 * the client order id, a reformatted timestamp and an order-kind label. Row clicks go through
 * OrderRowClickListener. Buy rows for the BTC market, when hodl is enabled, also get an options
 * icon whose OrderOptionsClickListener opens a menu. Both helpers read the shared listener field
 * when clicked, so setListener works whether it is called before or after binding.
 */
package app.trading.orders.list;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalvelio.forbittrex.modules.utils.widget.StyledTextView;
import com.profittrading.forkraken.R;

import app.trading.model2.OrderRecord;
import app.util.AppHelper;
import app.util.LocaleConstants;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ClosedOrdersAdapter extends RecyclerView.Adapter<ClosedOrdersAdapter.ClosedOrderViewHolder> {

    /**
     * When false, the options icon is hidden on every row.
     */
    private boolean hodlEnabled;
    Context context;
    /**
     * The caller's list is kept by reference, not copied; changes to it appear only after a notify
     * call.
     */
    private ArrayList<OrderRecord> orders;
    /**
     * The stored timestamp is parsed with this pattern; both formats use the default time zone, so
     * the clock time is shown as stored.
     */
    private SimpleDateFormat createdDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
    private SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    /**
     * Truncates to at most 8 decimals: 0.123456789 becomes "0.12345678" and 5.0 becomes "5".
     */
    DecimalFormat priceFormat;
    DecimalFormat amountFormat;
    DecimalFormat totalFormat;

    OnClosedOrderActionListener listener;

    public ClosedOrdersAdapter(Context context, ArrayList<OrderRecord> orders, boolean hodlEnabled) {
        this.context = context;
        this.orders = orders;
        this.hodlEnabled = hodlEnabled;
        priceFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
        priceFormat.setRoundingMode(RoundingMode.DOWN);
        priceFormat.applyPattern("0.########");

        amountFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
        amountFormat.setRoundingMode(RoundingMode.DOWN);
        amountFormat.applyPattern("0.########");

        totalFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
        totalFormat.setRoundingMode(RoundingMode.DOWN);
        totalFormat.applyPattern("0.00");
    }

    @Override
    public void onBindViewHolder(ClosedOrderViewHolder holder, int position) {
        OrderRecord order = orders.get(position);

        boolean isBuy = false;
        // Any order type containing "buy" or "bid", ignoring case, is a buy; every other value,
        // including an empty one, is shown as a sell.
        if (order.getOrderType().toLowerCase().contains("buy") || order.getOrderType().toLowerCase().contains("bid")) {
            isBuy = true;
        }

        if (isBuy) {
            holder.container.setBackgroundColor(ContextCompat.getColor(context, R.color.buy_background));
            holder.typeLabel.setText("BUY");
            holder.typeLabelContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.type_label_buy_background));
        } else {
            holder.container.setBackgroundColor(ContextCompat.getColor(context, R.color.sell_background));
            holder.typeLabel.setText("SELL");
            holder.typeLabelContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.type_label_sell_background));
        }

        // Only the filled part counts: quantity 2 with 0.5 remaining gives 1.5; at price 100 with
        // commission 0.3, a buy totals 150.3 and is shown as -150.3, while a sell totals 149.7.
        double quantity = order.getQuantity() - order.getQuantityRemaining();
        double total = quantity * order.getPricePerUnit() + (isBuy ? order.getCommission() : -order.getCommission());

        // Buys are shown as a negative total
        if (isBuy) {
            total = total * -1D;
        }

        // The client order id is uppercased and its underscores removed, so "btc_usd" becomes
        // "BTCUSD".
        String market = order.getClientOrderId().toUpperCase().replace("_", "");
        holder.tradingMarketLabel.setText(market);
        holder.tradingMarketValueLabel.setText(AppHelper.formatPrice(total));
        holder.priceValueLabel.setText(AppHelper.formatPrice(order.getPricePerUnit()));
        // Shows the full ordered quantity, not the filled amount used for the total.
        holder.unitsTotalValueLabel.setText(priceFormat.format(order.getQuantity()));
        holder.currencyLabel.setText(order.getExchange());

        String labelDate = "";
        // If parsing fails, the stack trace is printed and the date label stays empty.
        try {
            Date date = createdDateFormat.parse(order.getTimestamp());
            labelDate = displayDateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.orderDateLabel.setText(labelDate);

        String orderType = order.getState();
        if (orderType != null && !orderType.isEmpty()) {
            holder.orderTypeLabel.setVisibility(View.VISIBLE);
            // contains is case-sensitive, and limit is checked first, so "stop-loss-limit" shows
            // as LIMIT rather than STOP LOSS.
            if (orderType.equalsIgnoreCase("limit") || orderType.contains("limit")) {
                orderType = "LIMIT";
            } else if (orderType.equalsIgnoreCase("market") || orderType.contains("market")) {
                orderType = "MARKET";
            } else if (orderType.equalsIgnoreCase("stop-loss")) {
                orderType = "STOP LOSS";
            } else if (orderType.equalsIgnoreCase("take-profit")) {
                orderType = "TAKE PROFIT";
            } else {
                // Unknown states hide the label and leave its text empty.
                orderType = "";
                holder.orderTypeLabel.setVisibility(View.GONE);
            }

            orderType = orderType.toUpperCase();

            holder.orderTypeLabel.setText(orderType);
        } else {
            holder.orderTypeLabel.setVisibility(View.GONE);
        }

        // The market must be exactly "BTC" after underscores are removed; other buys, all sells
        // and disabled hodl hide the icon.
        if (isBuy && hodlEnabled && market.equalsIgnoreCase("BTC")) {
            holder.optionsIcon.setVisibility(View.VISIBLE);
            holder.optionsIcon.setOnClickListener(new OrderOptionsClickListener(this, holder, order));
        } else {
            holder.optionsIcon.setVisibility(View.GONE);
        }

        holder.container.setOnClickListener(new OrderRowClickListener(this, order));
    }

    @Override
    public ClosedOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.closed_order_row, null);

        return new ClosedOrderViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is null.
        if (orders != null) {
            return orders.size();
        }
        return 0;
    }

    public void setListener(OnClosedOrderActionListener listener) {
        this.listener = listener;
    }

    /**
     * Receives row taps and hodl requests chosen from a row's options menu.
     */
    public interface OnClosedOrderActionListener {
        void onOrderClicked(OrderRecord order);
        void onHodlRequested(OrderRecord order);
    }

    /**
     * Holds the row views looked up once when the row is inflated.
     */
    public static class ClosedOrderViewHolder extends RecyclerView.ViewHolder {

        public View container;

        public View typeLabelContainer;

        public StyledTextView typeLabel;
        public StyledTextView orderDateLabel;
        public StyledTextView orderTypeLabel;

        public StyledTextView priceValueLabel;
        public StyledTextView tradingMarketLabel;
        public StyledTextView tradingMarketValueLabel;
        public StyledTextView unitsTotalValueLabel;
        public TextView currencyLabel;
        public ImageButton cancelButton;
        public TextView optionsIcon;

        public ClosedOrderViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.containerView);

            typeLabelContainer = itemView.findViewById(R.id.typeLabelView);

            typeLabel = itemView.findViewById(R.id.typeLabel);
            orderDateLabel = itemView.findViewById(R.id.orderDateLabel);
            orderTypeLabel = itemView.findViewById(R.id.orderTypeLabel);

            priceValueLabel = itemView.findViewById(R.id.priceValueLabel);
            tradingMarketLabel = itemView.findViewById(R.id.tradingMarketLabel);
            tradingMarketValueLabel = itemView.findViewById(R.id.tradingMarketValueLabel);
            unitsTotalValueLabel = itemView.findViewById(R.id.unitsTotalValueLabel);
            currencyLabel = itemView.findViewById(R.id.currencyLabel);
            cancelButton = itemView.findViewById(R.id.cancelButton);

            optionsIcon = itemView.findViewById(R.id.optionsIcon);
        }
    }
}
