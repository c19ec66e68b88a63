/*
 * Binds a list of Announcement records to open-order rows in a RecyclerView, mapping each record's
 * fields onto labels, an icon, a notification bell and a cancel button. onBindViewHolder works out
 * buy or sell, order type, date, value and fill percentage for each row. Clicks are sent outward:
 * the cancel button goes through the holder's CancelListener, and the row and bell go through
 * small listener classes that read this adapter's listener field. The orders list is shared by
 * reference with the caller, and removeOrderById, dismissNotification and clearNotifications
 * change it in place before asking RecyclerView to redraw.
 */
package app.trading.orders.list;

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

import android.support.v4.content.ContextCompat;

import app.trading.model2.Announcement;
import app.util.AppHelper;
import app.util.LocaleConstants;

import com.bumptech.glide.Glide;

public class OpenOrdersAdapter extends RecyclerView.Adapter<OpenOrdersAdapter.OpenOrderViewHolder> {

    Context context;
    /**
     * Held by reference, not copied, so a removal here also changes the caller's list. A null list
     * makes getItemCount report zero rows.
     */
    ArrayList<Announcement> orders;
    /**
     * Parses the creation timestamp taken from the notes field. A string that does not fit this
     * pattern throws, and the bind step catches that.
     */
    private SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
    /**
     * Display form with a two-digit year and no milliseconds.
     */
    private SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd-MM-yy HH:mm:ss");
    /**
     * The US locale keeps a dot as the decimal separator, whatever the device locale is.
     */
    DecimalFormat priceFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
    /**
     * Receiver for order actions. While it is null, the cancel button and row click paths do
     * nothing.
     */
    OrderActionListener listener;

    public OpenOrdersAdapter(Context c, ArrayList<Announcement> orders){
        this.context = c;
        this.orders = orders;
        // Rounding DOWN truncates toward zero, so a fill of 99.999 shows as 99.99 rather than
        // 100.00, and 7 shows as 7.00.
        this.priceFormat.setRoundingMode(RoundingMode.DOWN);
        this.priceFormat.applyPattern("0.00");
    }

    /**
     * Clears the deprecated flag on every order. On the next bind, each non-pending row then shows
     * the off bell icon.
     */
    public void clearNotifications(){
        if(orders != null){
            for(int i = 0; i < orders.size(); i++){
                orders.get(i).setDeprecated(false);
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBindViewHolder(OpenOrderViewHolder holder, int position) {
        Announcement order = orders.get(position);
        boolean isBuy = false;

        // A row is BUY when the lowercased summary contains buy or bid anywhere, for example Bid
        // or market-buy. Anything else, including an empty summary, shows as SELL. The summary
        // must be non-null here.
        if(order.getSummary().toLowerCase().contains("buy") || order.getSummary().toLowerCase().contains("bid")){
            isBuy = true;
        }
        // Both branches set the text and the background, because a recycled holder keeps the
        // styling of the row it showed before.
        if(isBuy){
            holder.typeLabel.setText("BUY");
            holder.typeLabel.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_positive_button));
        }else{
            holder.typeLabel.setText("SELL");
            holder.typeLabel.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_negative_button));
        }

        String marketName = "";
        if(order.getDescription() != null) {
            marketName = order.getDescription().toLowerCase();

            // Names starting with a digit get an underscore prefix
            if (marketName != null && !marketName.isEmpty()) {
                // For example, description 3XYZ becomes _3xyz before the icon lookup, while an
                // empty description stays empty.
                if (Character.isDigit(marketName.charAt(0))) {
                    marketName = "_" + marketName;
                }
            }
        }
        // A null or empty path hides the icon view. Setting visibility in both branches clears any
        // state left by a recycled row.
        String iconPath = AppHelper.getCoinPngPath(marketName, context);
        if(iconPath != null && !iconPath.isEmpty()) {
            Glide.with(context).load(iconPath).into(holder.currencyIcon);
            holder.currencyIcon.setVisibility(View.VISIBLE);
        }else{
            holder.currencyIcon.setVisibility(View.GONE);
        }
        holder.currencySymbolLabel.setText(order.getDescription().toUpperCase());
        holder.marketText.setText(order.getStatus());

        Date Created = null;
        // A null or empty notes value and a parse failure both leave this empty, so the date label
        // never keeps stale text from a recycled row.
        String strOrderDate = "";
        try {
            if(order.getNotes() != null && !order.getNotes().isEmpty()) {
                Created = isoDateFormat.parse(order.getNotes());
                strOrderDate = displayDateFormat.format(Created);
            }
        }catch (Exception ex){
            ex.printStackTrace();
            strOrderDate = "";
        }

        holder.orderDateLabel.setText(strOrderDate);

        // The label field holds the raw order type, which is mapped to a display name below. A
        // null or empty label hides the type view.
        String orderTypeTxt = order.getLabel();
        if(orderTypeTxt != null && !orderTypeTxt.isEmpty()) {
            holder.orderTypeLabel.setVisibility(View.VISIBLE);

            String orderTypeStr = "";
            // The first match wins. Any label containing a lowercase "limit" or "market", other than
            // the two -limit trigger types, is taken here, before the exact-name checks below.
            if (orderTypeTxt.equalsIgnoreCase("limit") || (orderTypeTxt.contains("limit") && !orderTypeTxt.equalsIgnoreCase("stop-loss-limit") && !orderTypeTxt.equalsIgnoreCase("take-profit-limit"))) {
                orderTypeStr = "LIMIT";
            } else if (orderTypeTxt.equalsIgnoreCase("market") || orderTypeTxt.contains("market")) {
                orderTypeStr = "MARKET";
            } else if (orderTypeTxt.equalsIgnoreCase("stop-loss")) {
                orderTypeStr = "STOP LOSS";
            } else if (orderTypeTxt.equalsIgnoreCase("take-profit")) {
                orderTypeStr = "TAKE PROFIT";
            } else if (orderTypeTxt.equalsIgnoreCase("settle-position")) {
                orderTypeStr = "SETTLE POS";
            } else if (orderTypeTxt.equalsIgnoreCase("stop-loss-limit") || orderTypeTxt.equalsIgnoreCase("take-profit-limit")) {
                orderTypeStr = "STOP LIMIT";
            } else {
                // An unknown type such as trailing-stop hides the view. orderTypeStr stays empty,
                // so the next line blanks its text.
                holder.orderTypeLabel.setVisibility(View.GONE);
            }
            holder.orderTypeLabel.setText(orderTypeStr.toUpperCase());
        }else{
            holder.orderTypeLabel.setVisibility(View.GONE);
            holder.orderTypeLabel.setText("");
        }

        if(orderTypeTxt != null) {
            // The stop view shows source as its sign and last as its value. It appears only for
            // the two -limit trigger types, matched without regard to case.
            if (orderTypeTxt.equalsIgnoreCase("stop-loss-limit")) {
                holder.stopView.setVisibility(View.VISIBLE);
            }else if(orderTypeTxt.equalsIgnoreCase("take-profit-limit")){
                holder.stopView.setVisibility(View.VISIBLE);
            }else{
                holder.stopView.setVisibility(View.GONE);
            }
        }

        holder.priceLabel.setText(AppHelper.formatPrice(order.getVolume()));

        holder.stopSignLabel.setText(order.getSource());
        holder.stopValueLabel.setText(AppHelper.formatPrice(order.getLast()));

        holder.marketTitleLabel.setText(order.getStatus().toUpperCase().replace("_", "") + ":");

        // Market value is volume times high, for example 2.5 times 4.0 gives 10.0, which AppHelper
        // then formats.
        double marketValue = order.getVolume() * order.getHigh();

        holder.marketValueLabel.setText(AppHelper.formatPrice(marketValue, false));

        String quantityStr = AppHelper.formatAdaptivePrice(order.getHigh(), order.getVolume(), false, 6);
        holder.quantityLabel.setText(quantityStr);

        // Fill percentage is one minus low over high. For example, high 4 and low 1 give (1 -
        // 0.25) times 100 = 75, shown as 75.00%.
        double filledPercentage = (1.0 - (order.getLow() / order.getHigh())) * 100.0;
        holder.filledLabel.setText( priceFormat.format(filledPercentage) + "%" );

        String leverageStr = order.getReference();
        // Leverage comes from the reference field. A null or empty value hides the whole leverage
        // view.
        if(leverageStr != null && !leverageStr.isEmpty()) {
            holder.leverageLabel.setText(order.getReference());
            holder.leverageView.setVisibility(View.VISIBLE);
        }else{
            holder.leverageView.setVisibility(View.GONE);
        }

        // Pending orders get no bell. For other orders the deprecated flag chooses the on icon,
        // and the toggle listener is rebuilt on each bind so it refers to this row's order and
        // holder.
        if(!order.isPending()) {
            holder.notifIcon.setVisibility(View.VISIBLE);
            if (order.isDeprecated()) {
                holder.notifIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icn_notifications_on));
            }else{
                holder.notifIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icn_notifications_off));
            }

            holder.notifIcon.setOnClickListener(new OrderRowNotifToggleListener(this, order, holder));
        }else{
            holder.notifIcon.setVisibility(View.GONE);
        }

        // A new row listener is bound each time, so a click reports the order shown now and not
        // one from an earlier bind of this recycled holder.
        holder.containerView.setOnClickListener(new OrderRowClickListener2(this, order));
    }

    @Override
    public OpenOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.open_order_rd_row, parent, false);

        // The callback maps a position back to an order at click time. The bounds check drops
        // clicks whose position is NO_POSITION (-1) or past the end after a removal.
        return new OpenOrderViewHolder(itemView, new OpenOrderViewHolder.CancelListener() {
            @Override
            public void onItemCancel(int position) {
                if(listener != null){
                    if(position >= 0 && position < orders.size()){
                        listener.onCancelClick(orders.get(position));
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {

        if(orders != null){
            return orders.size();
        }

        return 0;
    }

    /**
     * Looks up the row's child views once, when the row is inflated. It also handles the cancel
     * button's clicks, reporting its current adapter position to the CancelListener.
     */
    public static class OpenOrderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView orderDateLabel;
        public TextView typeLabel;

        public TextView currencySymbolLabel;
        public ImageView currencyIcon;
        public View btcView;
        public TextView marketText;
        public TextView cancelButton;

        public TextView orderTypeLabel;
        public View stopView;
        public TextView stopSignLabel;
        public TextView stopValueLabel;
        public TextView priceLabel;

        public TextView marketTitleLabel;
        public TextView marketValueLabel;

        public TextView quantityLabel;

        public TextView filledLabel;

        public View leverageView;
        public TextView leverageLabel;

        public ImageView notifIcon;
        public View containerView;

        private CancelListener listener;

        public OpenOrderViewHolder(View view, CancelListener listener) {
            super(view);
            this.containerView = view.findViewById(R.id.containerView);
            this.typeLabel = (TextView) view.findViewById(R.id.typeLabel);
            this.orderTypeLabel = (TextView) view.findViewById(R.id.orderTypeLabel);
            this.orderDateLabel = (TextView) view.findViewById(R.id.orderDateLabel);
            this.currencySymbolLabel = (TextView) view.findViewById(R.id.currencySymbol);
            this.currencyIcon = (ImageView) view.findViewById(R.id.currency_icon);
            this.btcView = view.findViewById(R.id.btcView);
            this.marketText = (TextView) view.findViewById(R.id.tradingMarket);
            this.cancelButton = (TextView) view.findViewById(R.id.cancelButton);
            this.stopView = view.findViewById(R.id.stopView);
            this.stopSignLabel = (TextView) view.findViewById(R.id.stopSignLabel);
            this.stopValueLabel = (TextView) view.findViewById(R.id.stopValueLabel);
            this.priceLabel = (TextView) view.findViewById(R.id.priceValueLabel);
            this.marketTitleLabel = (TextView)view.findViewById(R.id.tradingMarketLabel);
            this.marketValueLabel = (TextView)view.findViewById(R.id.tradingMarketValueLabel);
            this.quantityLabel = (TextView) view.findViewById(R.id.qtyValueLabel);
            this.filledLabel = (TextView)view.findViewById(R.id.filledValueLabel);
            this.leverageView = view.findViewById(R.id.leverageView);
            this.leverageLabel = (TextView) view.findViewById(R.id.leverageValueLabel);
            this.notifIcon = (ImageView)view.findViewById(R.id.notifIcon);

            this.listener = listener;
            cancelButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if(listener != null){
                // getAdapterPosition is read at click time, so the index takes into account any
                // removals made since the row was bound.
                listener.onItemCancel(getAdapterPosition());
            }
        }

        public interface CancelListener {
            void onItemCancel(int position);
        }
    }

    public void setListener(OrderActionListener listener) {
        this.listener = listener;
    }

    /**
     * Set through setListener. onCancelClick comes from the cancel button and onOrderClick from
     * the row container.
     */
    public interface OrderActionListener {
        void onCancelClick(Announcement order);
        void onNotificationToggle(Announcement order);
        void onOrderClick(Announcement order);
    }

    /**
     * Removes the first order whose market name equals orderId, ignoring case, and then redraws
     * the whole list. A null id, or an id with no match, leaves the list unchanged.
     */
    public void removeOrderById(String orderId) {
        if(orderId != null) {
            int orderIndex = -1;

            for(int i = 0; i < orders.size(); i++){
                if(orders.get(i).getMarketName().equalsIgnoreCase(orderId)){
                    orderIndex = i;
                    break;
                }
            }

            if(orderIndex != -1){
                this.orders.remove(orderIndex);
                notifyDataSetChanged();
            }
        }
    }

    public void dismissNotification(Announcement order) {
        if(orders != null) {
            for(int i = 0; i < orders.size(); i++){
                // Matches by identity, so only the exact instance held in the list clears its flag
                // and only that row is rebound. A distinct object with the same data is ignored.
                if(order == orders.get(i)){
                    order.setDeprecated(false);
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }
}
