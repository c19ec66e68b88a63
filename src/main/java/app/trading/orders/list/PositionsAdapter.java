/*
 * Binds each TickerData to a position row showing symbol, signed size in green or red, value,
 * entry and mark prices, liquidation, profit figures, margin, and either a pending closing order
 * or close controls. The constructor keeps the caller's list by reference, so changes appear on
 * the next bind. Each bind creates new listener objects that capture the row's TickerData and call
 * the package-private listener field when an event occurs. Bound holders are also recorded by
 * position, so setCloseAmount can write a quantity into a row's close field.
 */
package app.trading.orders.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.trading.model2.TickerData;
import app.util.AppHelper;
import app.util.LocaleConstants;

import com.profittrading.forkraken.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class PositionsAdapter extends RecyclerView.Adapter<PositionsAdapter.PositionViewHolder> {
    private SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
    private SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd-MM-yy HH:mm:ss");
    /**
     * Has no grouping and no forced integer or trailing zeros, so 2.0 prints as "2" and 0.5 as
     * ".5". Each caller fixes the scale first.
     */
    DecimalFormat decimalFormat;
    DecimalFormat valueFormat;
    /**
     * Package-private so the row listener classes in this package can call it; while it is null,
     * every row action is ignored.
     */
    PositionActionListener listener;
    /**
     * Package-private for CloseValueEditorListener, which uses it to hide the keyboard.
     */
    Context context;
    private ArrayList<TickerData> positions;
    // Bound view holders by adapter position, used to update the close amount field
    private HashMap<Integer, PositionViewHolder> holders;


    public PositionsAdapter(Context context, ArrayList<TickerData> positions) {
        decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
        valueFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);

        this.context = context;
        this.positions = positions;

        holders = new HashMap<>();

        decimalFormat.setRoundingMode(RoundingMode.HALF_DOWN);
        decimalFormat.applyPattern("########.########");

        valueFormat.setRoundingMode(RoundingMode.DOWN);
        valueFormat.applyPattern("0.00");
    }

    @Override
    public PositionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.open_position_rd_v2_row, null);

        PositionViewHolder holder = new PositionViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final PositionViewHolder holder, final int position) {
        final TickerData order = positions.get(position);

        int precision;
        String value;

        holder.symbol.setText(order.getMarketId());

        // Size is rounded to one decimal, so -3.25 becomes -3.2 under HALF_DOWN. Zero takes the
        // red branch along with negative sizes.
        value = decimalFormat.format(new BigDecimal(order.getLow()).setScale(1, RoundingMode.HALF_DOWN));
        holder.sizeValue.setText(value);
        if (order.getLow() > 0) {
            holder.sizeValue.setTextColor(AppHelper.resolveThemeColor(context, R.attr.positiveGreen));
            holder.typeIndicator.setBackgroundColor(AppHelper.resolveThemeColor(context, R.attr.positiveGreen));
        } else {
            holder.sizeValue.setTextColor(AppHelper.resolveThemeColor(context, R.attr.negativeRed));
            holder.typeIndicator.setBackgroundColor(AppHelper.resolveThemeColor(context, R.attr.negativeRed));
        }

        // Uses 4 decimals when the name is BTC and 2 otherwise, then appends the name in upper
        // case.
        precision = precisionFor(order.getName());
        value = decimalFormat.format(new BigDecimal(order.getWeightedAverage()).setScale(precision, RoundingMode.HALF_DOWN));
        value += " " + order.getName().toUpperCase();
        holder.valueValue.setText(value);

        // Entry and mark prices are rounded to 8 places before the zero-trimming format.
        value = decimalFormat.format(new BigDecimal(order.getVolume()).setScale(8, RoundingMode.HALF_DOWN));
        holder.entryValue.setText(value);

        value = decimalFormat.format(new BigDecimal(order.getBid()).setScale(8, RoundingMode.HALF_DOWN));
        holder.markValue.setText(value);

        // BTC precision (4) is reused for liquidation, unrealised and realised PnL, and margin,
        // all formatted by AppHelper.formatPrice.
        precision = precisionFor("BTC");
        value = AppHelper.formatPrice(order.getAsk(), false, false, precision);
        holder.liquidationValue.setText(value);

        // Shows the amount followed by a percentage; the percentage uses %.2f in the US locale, so
        // 4.567 shows as "(4.57%)".
        value = AppHelper.formatPrice(order.getBidVolume(), false, false, precision) + " (" + String.format(LocaleConstants.usLocale, "%.2f", order.getAskVolume()) + "%)";
        holder.unrealisedPnlValue.setText(value);

        value = AppHelper.formatPrice(order.getVolumeChange(), false, false, precision);
        value += " BTC";
        holder.realisedPnlValue.setText(value);

        String leverage = "";
        value = AppHelper.formatPrice(order.getBaseVolume(), false, false, precision);
        // Active positions show the CROSS tag, hide the edit icon and drop the margin click
        // handler. Other positions append leverage taken from getImageUrl: "2.5" is scaled to 2.50
        // and printed as "(2.5x)". They also get a CancelClickListener on the margin view.
        if (order.isActive()) {
            holder.marginValueCross.setVisibility(View.VISIBLE);
            holder.marginValueCross.setText("(CROSS)");
            holder.editIcon.setVisibility(View.GONE);
            holder.marginView.setOnClickListener(null);
        }
        else {
            holder.marginValueCross.setVisibility(View.GONE);
            leverage = "(" + decimalFormat.format(new BigDecimal(order.getImageUrl()).setScale(2, RoundingMode.HALF_DOWN)) + "x)";
            value += " " + leverage;

            holder.marginView.setOnClickListener(new CancelClickListener(this, order));
        }
        holder.marginValue.setText(value);

        // A non-empty summary means a closing order exists: its size from getSpread is filled into
        // close_position_action_label and the close controls are hidden. Both branches set both
        // views because recycled holders would otherwise keep the previous row's visibility.
        if (order.getSummary() != null && !order.getSummary().isEmpty()) {
            holder.closingOrderView.setVisibility(View.VISIBLE);
            value = decimalFormat.format(new BigDecimal(order.getSpread()).setScale(8, RoundingMode.HALF_DOWN));
            value = String.format(context.getString(R.string.close_position_action_label), value);
            holder.closingOrderText.setText(value);

            holder.transferView.setVisibility(View.GONE);
        }
        else {
            holder.closingOrderView.setVisibility(View.GONE);
            holder.transferView.setVisibility(View.VISIBLE);
        }
        // Listeners are replaced on every bind, so a recycled holder never reports the TickerData
        // of the row it showed before.
        holder.containerView.setOnClickListener(new OrderDetailClickListener(this, order));

        holder.closeButton.setOnClickListener(new QuantityClickListener(this, holder, order));
        holder.marketButton.setOnClickListener(new PositionMarketCloseListener(this, order));

        holder.cancelButton.setOnClickListener(new PositionCancelListener(this, order));

        // Pressing Done clears focus, which makes the focus listener below report the typed
        // amount.
        holder.closeValue.setOnEditorActionListener(new CloseValueEditorListener(this, holder));

        holder.closeValue.setOnFocusChangeListener(new CloseValueFocusListener(this, order, holder));

        // Entries are overwritten but never removed, so a recycled holder can remain under an old
        // key. setCloseAmount checks getAdapterPosition before it writes.
        if (holder != null)
            holders.put(position, holder);
    }

    @Override
    public int getItemCount() {
        if (positions != null)
            return positions.size();

        return 0;
    }

    public void setListener(PositionActionListener listener) {
        this.listener = listener;
    }


    /**
     * Finds the order by reference (==) to get its index, then writes only if the holder recorded
     * there is still bound at that index. Zero clears the field. Any other value is rounded to 8
     * places HALF_DOWN and printed without trailing zeros, so 0.123456789 gives "0.12345679". new
     * BigDecimal throws for NaN or infinity, and the catch then leaves the field unchanged. Orders
     * not in the list change nothing.
     */
    public void setCloseAmount(TickerData order, double value) {
        if (holders == null || positions == null)
            return;

        int i = 0;
        for (TickerData position : positions) {
            if (position == order) {
                PositionViewHolder holder = holders.get((Integer) i);
                if (holder.getAdapterPosition() == i && holder.closeValue != null) {
                    if (value == 0) {
                        holder.closeValue.setText("");
                    } else {
                        try {
                            BigDecimal amount = new BigDecimal(value).setScale(8, RoundingMode.HALF_DOWN);

                            DecimalFormat format1 = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
                            format1.setRoundingMode(RoundingMode.DOWN);
                            format1.applyPattern("0.########");

                            holder.closeValue.setText(format1.format(amount));
                        } catch (Exception ex) {}
                    }
                }

                return;
            }

            i++;
        }
    }

    /**
     * Returns 4 display decimals for BTC in any letter case and 2 for every other code.
     */
    private int precisionFor(String currency) {
        return currency.equalsIgnoreCase("BTC") ? 4 : 2;
    }

    public static class PositionViewHolder extends RecyclerView.ViewHolder {
        public View containerView;
        public View typeIndicator;
        public TextView symbol;
        public TextView sizeValue;
        public TextView entryValue;
        public TextView markValue;
        public TextView liquidationValue;
        public TextView valueValue;
        public TextView unrealisedPnlValue;
        public TextView realisedPnlValue;
        public View marginView;
        public ImageView editIcon;
        public TextView marginValue;
        public TextView marginValueCross;

        public View transferView;
        public EditText closeValue;
        public TextView closeButton;
        public TextView marketButton;
        public TextView cancelButton;

        public View closingOrderView;
        public TextView closingOrderText;


        public PositionViewHolder(View itemView) {
            super(itemView);

            containerView = itemView.findViewById(R.id.containerView);
            typeIndicator = itemView.findViewById(R.id.typeIndicator);
            symbol = itemView.findViewById(R.id.symbol);
            sizeValue = itemView.findViewById(R.id.sizeValue);
            entryValue = itemView.findViewById(R.id.entryValue);
            markValue = itemView.findViewById(R.id.markValue);
            liquidationValue = itemView.findViewById(R.id.liquidationValue);
            valueValue = itemView.findViewById(R.id.valueValue);
            unrealisedPnlValue = itemView.findViewById(R.id.unrealisedPNLValue);
            realisedPnlValue = itemView.findViewById(R.id.realisedPNLValue);
            marginView = itemView.findViewById(R.id.marginView);
            editIcon = itemView.findViewById(R.id.editIcon);
            marginValue = itemView.findViewById(R.id.marginValue);
            marginValueCross = itemView.findViewById(R.id.marginValueCross);

            transferView = itemView.findViewById(R.id.transferView);
            closeValue = itemView.findViewById(R.id.closeValue);
            closeButton = itemView.findViewById(R.id.closeButton);
            marketButton = itemView.findViewById(R.id.marketButton);
            closingOrderView = itemView.findViewById(R.id.closingOrderView);
            closingOrderText = itemView.findViewById(R.id.closingOrderText);

            cancelButton = itemView.findViewById(R.id.cancelButton);
        }
    }

    /**
     * Each callback receives the TickerData captured when the row was bound; onCloseAmountEntered
     * gets the field's raw text.
     */
    public interface PositionActionListener {
        void onCancelRequested(TickerData position);
        void onPositionClick(TickerData position);
        void onCloseAmountEntered(TickerData position, String qty);
        void onMarketCloseRequested(TickerData position, String quantity, boolean close);
        void onLimitCloseRequested(TickerData position);
    }
}
