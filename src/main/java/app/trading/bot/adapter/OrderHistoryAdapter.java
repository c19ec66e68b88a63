/*
 * Feeds a RecyclerView with OrderRecord rows, each showing a buy/sell tag, a coin icon, a date, an
 * order-type tag and price, stop, value and quantity figures. The list is held by reference, and
 * within this class it changes only through addOrder, addOrders and the pending-row methods, each
 * of which notifies the affected position. A pending row is an empty OrderRecord appended at the
 * end while hasPendingRow is set. For that row getItemViewType returns 1, onCreateViewHolder
 * builds a progress holder, and onBindViewHolder leaves it unbound. Each bound row hands its order
 * to an ExchangeClickListener on tap.
 */
package app.trading.bot.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.profittrading.forkraken.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.trading.model2.OrderRecord;

public class OrderHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<OrderRecord> orders;

    /**
     * The listener field holds this callback, and nothing in this class assigns it.
     */
    public interface OnItemClickListener {
        void onItemClick(OrderRecord order);
    }

    OnItemClickListener listener;
    /**
     * Parses zone-less timestamps of the form year-month-day T hours:minutes:seconds.millis in the
     * default time zone, then redisplays them day-first without milliseconds; SimpleDateFormat
     * keeps parse state, so these instances are shared only across binds on the calling thread.
     */
    private SimpleDateFormat isoDateFormat    = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
    private SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    /**
     * The constructor configures this US-locale formatter to truncate toward zero with the pattern
     * 0.00, so 1.239 becomes 1.23 and -1.239 becomes -1.23.
     */
    DecimalFormat priceFormat = (DecimalFormat) NumberFormat.getNumberInstance(app.util.LocaleConstants.usLocale);

    /**
     * Set while the trailing placeholder row exists, so that getItemViewType renders the last
     * position as progress.
     */
    private boolean hasPendingRow = false;

    public OrderHistoryAdapter(Context mContext, ArrayList<OrderRecord> orders) {
        this.context = mContext;
        this.orders = orders;

        priceFormat.setRoundingMode(RoundingMode.DOWN);
        priceFormat.applyPattern("0.00");
    }

    public static class OrderHolder extends RecyclerView.ViewHolder {
        // Bidding Section
        public TextView typeLabel;
        public TextView orderTypeLabel;
        public TextView dateLabel;

        // Currency Section
        public TextView currencySymbol;
        public ImageView currencyIcon;
        public TextView marketLabel;

        // Value Section
        public View stopView;
        public TextView stopValueLabel;
        public TextView priceValueLabel;
        public TextView marketTitleLabel;
        public TextView marketValueLabel;
        public TextView qtyValueLabel;

        // Options Icon Section
        public TextView optionsIcon;

        //Container
        public View containerView;

        public OrderHolder(View view) {
            super(view);
            containerView = view.findViewById(R.id.containerView);

            //Bidding Section
            typeLabel = (TextView) view.findViewById(R.id.typeLabel);
            orderTypeLabel = (TextView) view.findViewById(R.id.orderTypeLabel);
            dateLabel = (TextView) view.findViewById(R.id.orderDateLabel);

            //Currency Section
            currencySymbol = (TextView) view.findViewById(R.id.currencySymbol);
            currencyIcon = (ImageView) view.findViewById(R.id.currency_icon);
            marketLabel = (TextView) view.findViewById(R.id.tradingMarket);

            //Value Section
            stopView = view.findViewById(R.id.stopView);
            stopValueLabel = (TextView) view.findViewById(R.id.stopValueLabel);
            priceValueLabel = (TextView) view.findViewById(R.id.priceValueLabel);
            marketTitleLabel = (TextView) view.findViewById(R.id.tradingMarketLabel);
            marketValueLabel = (TextView) view.findViewById(R.id.tradingMarketValueLabel);
            qtyValueLabel = (TextView) view.findViewById(R.id.qtyValueLabel);

            //Options Icon Section
            optionsIcon = (TextView) view.findViewById(R.id.optionsIcon);
        }
    }

    public static class ProgressHolder extends RecyclerView.ViewHolder {
        public ProgressHolder(View v) {
            super(v);
        }
    }

    /**
     * Type 0 wraps grid_closed_order_rd_row in an OrderHolder. Type 1 discards that freshly
     * inflated view and uses item_progress, inflated against the parent without attaching. Any
     * other type returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.grid_closed_order_rd_row, null);

        switch(viewType) {
            case 0: {
                holder = new OrderHolder(v);
                break;
            }
            case 1: {
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_progress, parent, false);
                holder = new ProgressHolder(v);
                break;
            }
        }

        return holder;
    }

    /**
     * Appends an empty OrderRecord and sets the flag, so the new last position reports type 1 and
     * shows a progress view.
     */
    public void addPendingRow() {
        hasPendingRow = true;
        this.addOrder(new OrderRecord());
    }

    /**
     * Clears the flag and drops the last row as the placeholder. On an empty list, get(-1) throws
     * IndexOutOfBoundsException. A null last entry stays in the list, but the flag is still
     * cleared.
     */
    public void removePendingRow() {
        hasPendingRow = false;

        int row = this.orders.size() - 1;
        OrderRecord o = getOrder(row);
        if (o != null) {
            this.orders.remove(row);
            notifyItemRemoved(row);
        }
    }

    public OrderRecord getOrder(int row) {
        return this.orders.get(row);
    }

    @Override
    public int getItemCount() {
        return (this.orders != null) ? this.orders.size() : 0;
    }

    /**
     * Notifies only the new last index, e.g. a list of 3 grows to 4 and position 3 is inserted.
     * Rows appended while hasPendingRow is set follow the placeholder, and the last of them
     * becomes the one reported as type 1.
     */
    public void addOrder(OrderRecord order) {
        this.orders.add(order);
        notifyItemInserted(this.orders.size() - 1);
    }

    /**
     * Adds one order at a time, so the RecyclerView gets one insert notification per order rather
     * than a single range.
     */
    public void addOrders(List<OrderRecord> pos) {
        for (OrderRecord ol : pos) {
            addOrder(ol);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        if (getItemViewType(position) == 0) {
            OrderHolder holder = (OrderHolder) viewHolder;

            OrderRecord order = this.orders.get(position);

            //Show order type
            boolean buy = ((order.getOrderType() != null) && (order.getOrderType().toLowerCase().contains("buy") || order.getOrderType().toLowerCase().contains("bid")));
            // An order counts as BUY when its lowercased type contains buy or bid, e.g. LIMIT_BID.
            // A null type or any other value shows SELL on the negative background.
            if (buy) {
                holder.typeLabel.setText("BUY");
                holder.typeLabel.setBackground(android.support.v4.content.ContextCompat.getDrawable(context, R.drawable.rounded_positive_button));
            } else {
                holder.typeLabel.setText("SELL");
                holder.typeLabel.setBackground(android.support.v4.content.ContextCompat.getDrawable(context, R.drawable.rounded_negative_button));
            }

            //Set Currency Icon
            String currency = "";
            String exchangeId = "";
            // The icon key is the lowercased exchange id, with an underscore prepended when it
            // starts with a digit, e.g. 9XYZ becomes _9xyz. A null exchange leaves the key empty.
            if (order.getExchange() != null) {
                exchangeId = order.getExchange().toLowerCase();
                if (exchangeId!= null && !exchangeId.isEmpty() && Character.isDigit(exchangeId.charAt(0))) {
                    // Prefix with an underscore when the id starts with a digit.
                    exchangeId = "_" + exchangeId;
                }
                currency = exchangeId;
            }

            String coinLogo = app.util.AppHelper.getCoinPngPath(currency, context);
            // A null or empty path hides the icon, so a recycled row does not keep the previous
            // image; otherwise Glide loads the path into the icon.
            if (coinLogo != null && !coinLogo.isEmpty()) {
                com.bumptech.glide.Glide.with(context).load(coinLogo).into(holder.currencyIcon);
                holder.currencyIcon.setVisibility(View.VISIBLE);
            } else {
                holder.currencyIcon.setVisibility(View.GONE);
            }

            //Currency Section
            holder.currencySymbol.setText(order.getExchange() != null ? order.getExchange().toUpperCase() : "");
            holder.marketLabel.setText(order.getClientOrderId());

            String orderDate = "";
            // A null or unparsable timestamp throws inside the try, and the exception is logged,
            // which leaves the date label empty instead of failing the bind.
            try {
                Date date = isoDateFormat.parse(order.getTimestamp());
                orderDate = displayDateFormat.format(date);
            } catch(Exception ex) {
                ex.printStackTrace();
            }
            holder.dateLabel.setText(orderDate);

            //Show order type
            String odType = order.getState();
            if (odType != null && !odType.isEmpty()) {
                holder.orderTypeLabel.setVisibility(View.VISIBLE);
                String type = "";
                // The checks run in order, and limit and market also match as substrings, so
                // stop-loss-limit shows LIMIT. By contrast, stop-loss and take-profit must match
                // whole, ignoring case. An unmatched state hides the label and sets its text to an
                // empty string.
                if (odType.equalsIgnoreCase("limit") || odType.contains("limit")) {
                    type = "LIMIT";
                } else if (odType.equalsIgnoreCase("market") || odType.contains("market")) {
                    type = "MARKET";
                } else if (odType.equalsIgnoreCase("stop-loss")) {
                    type = "STOP LOSS";
                } else if (odType.equalsIgnoreCase("take-profit")) {
                    type = "TAKE PROFIT";
                } else {
                    holder.orderTypeLabel.setVisibility(View.GONE);
                }
                holder.orderTypeLabel.setText(type.toUpperCase());
            } else {
                holder.orderTypeLabel.setVisibility(View.GONE);
                holder.orderTypeLabel.setText("");
            }

            //Value Section
            if (odType != null) {
                // The stop block is visible only for the exact states stop-loss-limit and
                // take-profit-limit, ignoring case; the stop value below is written either way.
                if (odType.equalsIgnoreCase("stop-loss-limit")) {
                    holder.stopView.setVisibility(View.VISIBLE);
                } else if (odType.equalsIgnoreCase("take-profit-limit")) {
                    holder.stopView.setVisibility(View.VISIBLE);
                } else {
                    holder.stopView.setVisibility(View.GONE);
                }
            }

            holder.priceValueLabel.setText(app.util.AppHelper.formatPrice(order.getLimit()));
            holder.stopValueLabel.setText(app.util.AppHelper.formatPrice(order.getStopPrice()));

            // Market value is limit times quantity, e.g. a limit of 0.5 and a quantity of 200 give
            // 100.
            double mktValue = order.getLimit() * order.getQuantity();
            // For example, the client order id abc_def gives the title ABCDEF:.
            holder.marketTitleLabel.setText(order.getClientOrderId().toUpperCase().replace("_", "")+":");
            holder.marketValueLabel.setText(app.util.AppHelper.formatPrice(mktValue, false));
            String qtyVal = app.util.AppHelper.formatAdaptivePrice(order.getQuantity(), order.getLimit(), false, 6);
            holder.qtyValueLabel.setText(qtyVal);

            holder.optionsIcon.setVisibility(View.GONE);

            // A new listener is made on each bind, so a recycled container reports the order that
            // is currently bound to it.
            holder.containerView.setOnClickListener(new ExchangeClickListener(this, order));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position can be type 1, and only while hasPendingRow is set; e.g. with 5
        // rows and the flag set, position 4 is the progress row.
        return (position == this.orders.size() - 1 && hasPendingRow) ? 1 : 0;
    }
}
