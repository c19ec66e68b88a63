/*
 * Binds a list of HodlItem holdings into RecyclerView rows and sends row taps and options-menu
 * choices to a single HodlActionListener. The constructor keeps the caller's list and fiat label.
 * onCreateViewHolder inflates a row, and HodlViewHolder looks up its child views once.
 * onBindViewHolder fills those views and attaches a new HodlRowClickListener and
 * HodlOptionsClickListener that hold the item at that position. Those listeners read the
 * package-private context and listener fields when clicked, so setActionListener works whether it
 * is called before or after rows are bound.
 */
package app.market.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.melsatra.model.HodlItem;
import app.util.AppHelper;
import app.util.LocaleConstants;

import com.profittrading.forkraken.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class HodlAdapter extends RecyclerView.Adapter<HodlAdapter.HodlViewHolder> {


    /**
     * Backing list shared with the caller by reference; it is not copied, so changes the caller
     * makes show up on the next bind.
     */
    private ArrayList<HodlItem> items;
    /**
     * Package-private so HodlOptionsClickListener can anchor its PopupMenu with it.
     */
    Context context;
    /**
     * Null until setActionListener is called; every click path checks it for null before using it.
     */
    HodlActionListener listener;
    private String fiatSymbol;
    /**
     * Formats a holding's date as day-month-two-digit-year and 24-hour time, for example 05-03-21
     * 14:07.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yy HH:mm");
    private DecimalFormat priceFormat;
    private DecimalFormat percentFormat;

    /**
     * Looks up each child view once per inflated row, so rebinding a recycled row does not search
     * the view tree again.
     */
    public static class HodlViewHolder extends RecyclerView.ViewHolder {

        public View container;
        public ImageView currencyIcon;
        public TextView currency;
        public TextView date;
        public TextView amount;
        public TextView buyPrice;
        public TextView lastPrice;
        public TextView increment;
        public TextView incrementFiat;
        public TextView optionsIcon;
        public View colorView;


        public HodlViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.containerView);
            colorView = itemView.findViewById(R.id.colorView);
            currencyIcon = itemView.findViewById(R.id.currency_icon);
            currency = itemView.findViewById(R.id.currency);
            date = itemView.findViewById(com.profittrading.forkraken.R.id.date);
            amount = itemView.findViewById(R.id.amount);
            buyPrice = itemView.findViewById(R.id.buyPrice);
            lastPrice = itemView.findViewById(R.id.lastPrice);
            increment = itemView.findViewById(R.id.increment);
            incrementFiat = itemView.findViewById(R.id.incrementFiat);
            optionsIcon = itemView.findViewById(R.id.optionsIcon);
        }
    }

    /**
     * Callbacks for the actions offered on a holding row: the three popup-menu choices plus a tap
     * on the whole row.
     */
    public interface HodlActionListener {
        void onDelete(HodlItem item);
        void onEdit(HodlItem item);
        void onSell(HodlItem item);
        void onRowClick(HodlItem item);
    }

    /**
     * Both format objects use the US locale with truncation instead of rounding, so 0.123456789
     * with eight decimals becomes 0.12345678.
     */
    public HodlAdapter(Context context, ArrayList<HodlItem> items, String fiatSymbol) {
        this.context = context;
        this.items = new ArrayList<>();
        priceFormat = (DecimalFormat)NumberFormat.getNumberInstance(LocaleConstants.usLocale);
        priceFormat.setRoundingMode(RoundingMode.DOWN);
        priceFormat.applyPattern("0.00000000");
        percentFormat = (DecimalFormat)NumberFormat.getNumberInstance(LocaleConstants.usLocale);
        percentFormat.setRoundingMode(RoundingMode.DOWN);
        percentFormat.applyPattern("0.00");
        this.items = items;
        if(this.fiatSymbol == null) this.fiatSymbol = "";
        this.fiatSymbol = fiatSymbol;
   }

    @Override
    public HodlViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.hodl_item_row, null);
        return new HodlViewHolder(v);
    }

    @Override
    public void onBindViewHolder(HodlViewHolder holder, final int pos) {
        // The position must be within items; getItemCount is what keeps the RecyclerView inside
        // that range.
        HodlItem item = items.get(pos);
        // A new listener is made on every bind, so a recycled row always reports the item it
        // currently shows.
        holder.container.setOnClickListener(new HodlRowClickListener(this, item));

        // The colour strip follows the sign of market value: green above zero, red below, black
        // when it is exactly zero.
        if(item.getMarketValue() > 0) {
            holder.colorView.setBackgroundColor(ContextCompat.getColor(context, R.color.green_positive_increment));
        } else if(item.getMarketValue() < 0) {
            holder.colorView.setBackgroundColor(ContextCompat.getColor(context, R.color.red_negative_increment));
        } else {
            holder.colorView.setBackgroundColor(ContextCompat.getColor(context, R.color.black));
        }

        /***********************************Data Binding***************************************/
        String key = item.getName().toLowerCase();
        // A name that starts with a digit gets an underscore prefix before the icon lookup, so
        // "1st" becomes "_1st"; an empty name is passed through unchanged.
        key = !key.isEmpty() && Character.isDigit(key.charAt(0)) ? "_" + key : key;
        String path = AppHelper.getCoinPngPath(key, context);
        // Glide loads the icon asynchronously into the image view, using the adapter's context.
        com.bumptech.glide.Glide.with(context).load(path).into(holder.currencyIcon);
        holder.currency.setText(item.getName());
        if (item.getDate() != null) {
            String dateStr = dateFormat.format(item.getDate());
            holder.date.setText(dateStr);
        }
        // The "A:" line shows the cost with three decimals, and the "B:" line shows the amount
        // formatted as a price.
        holder.amount.setText("A: " + AppHelper.formatDecimals(item.getCost(), 3, false));
        holder.buyPrice.setText("B: " + AppHelper.formatPrice(item.getAmount(), false));
        holder.lastPrice.setText("L: " + AppHelper.formatPrice(item.getPrice(), false));

        // The "+" prefix depends on market value alone. A value of 5.2 gives "+" before the
        // formatted number and "%" after it. Negative values get no added sign.
        String s = item.getMarketValue() > 0 ? "+" : "";
        String increment = s + AppHelper.formatDecimals(item.getMarketValue(), 2, true) + "%";
        holder.increment.setText(increment);
        // The fiat line reuses the prefix taken from market value and ends with the fiat symbol
        // passed to the constructor.
        increment = s + AppHelper.formatDecimals(item.getProfit(), 2, true) + " " + fiatSymbol;
        holder.incrementFiat.setText(increment);

        // The percentage text is coloured by the same three-way sign test as the strip.
        if(item.getMarketValue() > 0) {
            holder.increment.setTextColor(ContextCompat.getColor(context, R.color.green_positive_increment));
        } else if(item.getMarketValue() < 0) {
            holder.increment.setTextColor(ContextCompat.getColor(context, R.color.red_negative_increment));
        } else {
            holder.increment.setTextColor(ContextCompat.getColor(context, R.color.black));
        }

        // The fiat text is coloured by the sign of profit, which can differ from the colour of the
        // percentage line.
        if(item.getProfit() > 0) {
            holder.incrementFiat.setTextColor(ContextCompat.getColor(context, R.color.green_positive_increment));
        } else if(item.getProfit() < 0) {
            holder.incrementFiat.setTextColor(ContextCompat.getColor(context, R.color.red_negative_increment));
        } else {
            holder.incrementFiat.setTextColor(ContextCompat.getColor(context, R.color.black));
        }

        // This listener opens the options popup, and only when an action listener is set.
        holder.optionsIcon.setOnClickListener(new HodlOptionsClickListener(this, holder, item));
    }

    @Override
    public int getItemCount() {
        // Returns zero for a null list, so an adapter built with null shows no rows.
        return items != null ? items.size() : 0;
    }

    /**
     * Replaces any earlier listener; rows that are already bound pick up the new one on their next
     * click.
     */
    public void setActionListener(HodlActionListener listener) {
        this.listener = listener;
    }
}
