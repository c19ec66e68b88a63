/*
 * Shows Announcement records as open-order rows with side, market, value and range figures, date,
 * type label, and a bell whose state is the record's isDeprecated flag. Every holder gets an
 * OpenOrderCancelCallback, so a cancel tap goes from holder to callback to listener.onOrderCancel.
 * Bell and row taps go through OpenOrderNotifToggleListener and OpenOrderRowClickListener, which
 * are created fresh on each bind. The orders list and listener are package-visible because those
 * helpers read them when a tap happens. The adapter also edits the shared list directly: it can
 * clear every bell flag, remove a record by market name, or clear one record's flag.
 */
package app.trading.orders.list;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvelio.forbittrex.modules.utils.widget.StyledTextView;
import com.profittrading.forkraken.R;

import app.trading.model2.Announcement;
import app.util.AppHelper;
import app.util.LocaleConstants;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * OpenOrderAdapter
 * Adapter for displaying open orders in RecyclerView
 * Notification Bell button is implemented for toggling the notifications of an order
 */

public class OpenOrderAdapter extends RecyclerView.Adapter<OpenOrderAdapter.OpenOrderViewHolder> {

    @Override
    public void onBindViewHolder(OpenOrderViewHolder holder, int position) {
        Announcement order = orders.get(position);

        // The side comes from getSummary text: "buy" or "bid" in any case means buy. The
        // background is set on typeLabelView, not on the label itself.
        boolean buyPosition = order.getSummary().toLowerCase().contains("buy") || order.getSummary().toLowerCase().contains("bid");

        if(buyPosition) {
            holder.typeLabel.setText("BUY");
            holder.typeLabelView.setBackground(ContextCompat.getDrawable(context, R.drawable.type_label_buy_background));
        }
        else {
            holder.typeLabel.setText("SELL");
            holder.typeLabelView.setBackground(ContextCompat.getDrawable(context, R.drawable.type_label_sell_background));
        }

        // The total is volume times high; for example, 3 and 2 give 6.
        double totalValue = order.getVolume() * order.getHigh();

        // The market label is the status upper-cased with underscores dropped, so "btc_eur" shows
        // "BTCEUR".
        holder.tradingMarketLabel.setText(order.getStatus().toUpperCase().replace("_",""));

        // Shows high and the high-minus-low spread, each truncated to at most eight decimals with
        // trailing zeros dropped; high 1.5 and low 1.2 give "1.5 / 0.3", even though the double
        // difference is slightly above 0.3.
        String range = amountFormat.format(order.getHigh())
                + " / " + amountFormat.format(order.getHigh() - order.getLow());

        holder.unitsTotalValueLabel.setText(range);

        // The bell is always visible, and its icon is picked from the flag on every bind because
        // holders are reused.
        holder.notifIcon.setVisibility(View.VISIBLE);
        if(order.isDeprecated())
            holder.notifIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icn_notifications_on));
        else
            holder.notifIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icn_notifications_off));

        // The toggle listener gets this holder so it can swap the icon immediately, without a
        // rebind.
        holder.notifIcon.setOnClickListener(new OpenOrderNotifToggleListener(this, order, holder));

        holder.tradingMarketValueLabel.setText(AppHelper.formatPrice(totalValue, false));
        holder.priceValueLabel.setText(AppHelper.formatPrice(order.getVolume()));

        holder.currencyLabel.setText(order.getDescription());

        // The open date is read from getNotes. Null or empty values skip parsing, and a bad value
        // is logged and leaves the label blank. The output has a four-digit year.
        String firstTs = "";
        try {
            if(order.getNotes() != null && !order.getNotes().isEmpty()) {
                Date orderOpened = isoDateFormat.parse(order.getNotes());
                firstTs = displayDateFormat.format(orderOpened);
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        holder.orderDateLabel.setText(firstTs);

        String ot = order.getLabel();

        // Exact stop-loss and take-profit values are matched first, then the case-sensitive
        // substrings "limit" and "market". There is no settle-position case here, so it hides the
        // label like any unknown value. For a null or empty value the label is hidden but keeps
        // its old text.
        if(ot != null && !ot.isEmpty()) {
            holder.orderTypeLabel.setVisibility(View.VISIBLE);

            if(ot.equalsIgnoreCase("stop-loss"))
                ot = "STOP LOSS";
            else if(ot.equalsIgnoreCase("take-profit"))
                ot = "TAKE PROFIT";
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
        }

        // Rebuilt on each bind so the tap reports the record this recycled row now shows.
        holder.containerView.setOnClickListener(new OpenOrderRowClickListener(this, order));
    }

    /**
     * Each holder gets its own OpenOrderCancelCallback bound to this adapter, which turns a tapped
     * position back into a record.
     */
    @Override
    public OpenOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.open_order_row, null);

        return new OpenOrderViewHolder(v, new OpenOrderCancelCallback(this));
    }

    /**
     * A null list counts as empty.
     */
    @Override
    public int getItemCount() {
        return orders != null ? orders.size() : 0;
    }

    /**
     * Read by the callback and both tap listeners when a tap happens; while it is null, those taps
     * do nothing, and the bell flag is not flipped either.
     */
    OpenOrderListener listener;
    public void setListener(OpenOrderListener l) { listener = l; }
    public interface OpenOrderListener {
        void onOrderNotifToggled(Announcement record);
        void onOrderClicked(Announcement record);
        void onOrderCancel(Announcement record);
    }

    Context context;
    /**
     * Held by reference, so the caller and this adapter's removals work on the same list object.
     */
    ArrayList<Announcement> orders;

    /**
     * amountFormat shows up to eight decimals with no trailing zeros, quantityFormat shows two to
     * eight decimals (1.5 becomes "1.50"), and percentFormat shows exactly two; all three use the
     * US locale and truncate toward zero.
     */
    public OpenOrderAdapter(Context ctx, ArrayList<Announcement> initialOrders) {
        context = ctx;
        orders = initialOrders;

        amountFormat.setRoundingMode(RoundingMode.DOWN);
        amountFormat.applyPattern("0.########");
        quantityFormat.setRoundingMode(RoundingMode.DOWN);
        quantityFormat.applyPattern("0.00######");
        percentFormat.setRoundingMode(RoundingMode.DOWN);
        percentFormat.applyPattern("0.00");
    }

    /**
     * Clears the flag on every record and redraws so all bells show off; a null list is left
     * alone. No listener is told, so any stored copy of these flags must be updated by the caller.
     */
    public void disableAllNotifications() {
        if(orders != null) {
            for(int i = 0; i < orders.size(); i++) {
                orders.get(i).setDeprecated(false);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * These use the default locale and time zone and are not thread-safe, so they belong to the
     * binding thread.
     */
    private SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
    private SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    DecimalFormat amountFormat = (DecimalFormat)NumberFormat.getNumberInstance(LocaleConstants.usLocale);
    DecimalFormat quantityFormat = (DecimalFormat)NumberFormat.getNumberInstance(LocaleConstants.usLocale);
    DecimalFormat percentFormat = (DecimalFormat)NumberFormat.getNumberInstance(LocaleConstants.usLocale);;

    /**
     * The holder handles only cancel-button clicks itself; bell and row clicks are attached during
     * binding.
     */
    public static class OpenOrderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public View containerView;
        public View typeLabelView;
        public TextView currencyLabel;
        public StyledTextView typeLabel;
        public StyledTextView orderDateLabel;
        public StyledTextView orderTypeLabel;
        public StyledTextView priceValueLabel;
        public StyledTextView tradingMarketLabel;
        public StyledTextView tradingMarketValueLabel;
        public StyledTextView unitsTotalValueLabel;
        public ImageButton cancelButton;
        public ImageView notifIcon;
        public View disableView;

        /**
         * Receives the adapter position read at tap time, which can be RecyclerView.NO_POSITION
         * (-1) while the row is leaving, so implementations check the range.
         */
        public interface ItemCancelListener {
            void onCancelRequested(int position);
        }

        private ItemCancelListener cancelListener;

        public OpenOrderViewHolder(View itemView, ItemCancelListener listener) {
            super(itemView);

            containerView = itemView.findViewById(R.id.containerView);
            typeLabelView = itemView.findViewById(R.id.typeLabelView);
            typeLabel = (StyledTextView)itemView.findViewById(R.id.typeLabel);
            orderDateLabel = (StyledTextView)itemView.findViewById(R.id.orderDateLabel);
            orderTypeLabel = (StyledTextView)itemView.findViewById(R.id.orderTypeLabel);
            priceValueLabel = (StyledTextView)itemView.findViewById(R.id.priceValueLabel);
            tradingMarketLabel = (StyledTextView)itemView.findViewById(R.id.tradingMarketLabel);
            tradingMarketValueLabel = (StyledTextView)itemView.findViewById(R.id.tradingMarketValueLabel);
            unitsTotalValueLabel = (StyledTextView)itemView.findViewById(R.id.unitsTotalValueLabel);
            currencyLabel = (TextView) itemView.findViewById(R.id.currencyLabel);
            cancelButton = (ImageButton)itemView.findViewById(R.id.cancelButton);
            notifIcon = (ImageView) itemView.findViewById(R.id.notifIcon);
            disableView = itemView.findViewById(R.id.disableView);

            cancelListener = listener;
            cancelButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if(cancelListener != null)
                cancelListener.onCancelRequested(getAdapterPosition());
        }
    }

    /**
     * Finds the first record whose market name equals id, ignoring case, then removes it and
     * redraws the whole list; a null id or no match changes nothing.
     */
    public void removeOrderById(String id) {
        if(id == null) return;

        for(int i = 0; i < orders.size(); i++) {
            Announcement ro = orders.get(i);
            if(ro.getMarketName().equalsIgnoreCase(id)) {
                orders.remove(i);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Matches by reference, not equals, so only the very instance held in the list is found. The
     * record stays in the list, and only its row is rebound with the bell off. A null list returns
     * at once.
     */
    public void removeOrder(Announcement found) {
        if(orders == null) return;

        for(int i = 0; i < orders.size(); i++) {
            Announcement ro = orders.get(i);
            if(found == ro) {
                // Toggle notifications off
                found.setDeprecated(false);
                notifyItemChanged(i);
                break;
            }
        }
    }
}
