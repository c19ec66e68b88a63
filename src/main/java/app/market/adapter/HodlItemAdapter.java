/*
 * Binds a list of HodlItem holdings to recycler rows that show a coin icon, two name texts, a
 * date, three figures and colored percent and fiat changes, and routes taps to a HodlItemListener.
 * Each bind attaches a HodlRowTapListener to the row and an OptionsClickListener to the options
 * view. The OptionsClickListener opens a popup menu whose OptionsMenuListener calls onSell, onEdit
 * or onDelete. Those helpers read the listener field when a tap happens, so setListener may be
 * called after rows are bound. The list passed to the constructor is kept by reference, so the
 * owner must call a notify method after changing it.
 */
package app.market.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.profittrading.forkraken.R;

import app.melsatra.model.HodlItem;
import app.util.AppHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class HodlItemAdapter extends RecyclerView.Adapter<HodlItemAdapter.HodlItemHolder> {
    /**
     * Package-private because OptionsClickListener reads adapter.context to theme its popup. It is
     * also used here for icon loading and for resolving theme colors.
     */
    Context context;

    private ArrayList<HodlItem> items;
    /**
     * Package-private so OptionsClickListener and OptionsMenuListener can read it at click time.
     * While it is null, both of them ignore taps.
     */
    HodlItemListener listener;
    /**
     * Suffix for the fiat change text. For example, a profit of 12.5 is shown as the formatted
     * number, a space, then this symbol.
     */
    private String fiatSymbol;

    public void setListener(HodlItemListener listener) {
        this.listener = listener;
    }

    /**
     * Shared by every bind and built with the default locale and time zone. It prints a two-digit
     * day, month and year, then 24-hour hours and minutes.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yy HH:mm");


    /**
     * Row actions reported to the screen. onSell, onEdit and onDelete are reached through the
     * popup menu handled by OptionsMenuListener.
     */
    public interface HodlItemListener {
        void onSell(HodlItem item);

        void onEdit(HodlItem item);

        void onDelete(HodlItem item);

        void onDetails(HodlItem item);
    }


    /**
     * The list may be null, in which case getItemCount reports zero rows. fiatSymbol is kept as
     * given.
     */
    public HodlItemAdapter(Context context, ArrayList<HodlItem> items, String fiatSymbol) {
        this.context = context;
        this.items = new ArrayList<>();
        this.items = items;
        if (this.fiatSymbol == null)
            this.fiatSymbol = "";
        this.fiatSymbol = fiatSymbol;
    }

    @Override
    public HodlItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false applies the RecyclerView's layout
        // params without adding the view; RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hodl_item_rd_row, parent, false);
        return new HodlItemHolder(view);
    }

    @Override
    public void onBindViewHolder(HodlItemHolder holder, int position) {
        HodlItem item = this.items.get(position);
        holder.container.setOnClickListener(new HodlRowTapListener(this, item));
        // Builds the icon lookup key from the lowercased name, with '_' prefixed when the first
        // character is a digit. For example, "1abc" becomes "_1abc".
        String currency = item.getName().toLowerCase();
        if (currency != null && !currency.isEmpty()) {
            char c = currency.charAt(0);
            if (Character.isDigit(c)) currency = "_" + currency;
        }
        String coinSvgPath = AppHelper.getCoinPngPath(currency, context);
        // Visibility is set in both branches because holders are recycled. Without this, a row
        // with no icon path could keep a previous row's hidden or shown state.
        if (coinSvgPath == null || coinSvgPath.isEmpty()) {
            holder.currencyIcon.setVisibility(View.GONE);
        } else {
            com.bumptech.glide.Glide.with(context).load(coinSvgPath).into(holder.currencyIcon);
            holder.currencyIcon.setVisibility(View.VISIBLE);
        }
        // currencySymbol shows getName, and currencyName shows getSymbol. currencyName is hidden
        // when getSymbol is empty.
        holder.currencySymbol.setText(item.getName());
        String name = item.getSymbol();
        if (name != null && !name.isEmpty()) {
            holder.currencyName.setText(name);
            holder.currencyName.setVisibility(View.VISIBLE);
        } else
            holder.currencyName.setVisibility(View.GONE);
        // When the date is null, this bind does not set the date text.
        if (item.getDate() != null)
            holder.date.setText(dateFormat.format(item.getDate()));
        // The amount view shows getCost with 3 decimals, buyPrice shows getAmount, and lastPrice
        // shows getPrice.
        holder.amount.setText(AppHelper.formatDecimals(item.getCost(), 3, false));
        holder.buyPrice.setText(AppHelper.formatPrice(item.getAmount(), true));
        holder.lastPrice.setText(AppHelper.formatPrice(item.getPrice(), true));
        // '+' is prepended only for a positive market value. For example, 4.5 gives "+" plus the
        // 2-decimal formatted value and "%".
        String changeInPercent = item.getMarketValue() > 0 ? "+" : "";
        changeInPercent += AppHelper.formatDecimals(item.getMarketValue(), 2, true) + "%";
        holder.increment.setText(changeInPercent);
        // The plus sign on the fiat text follows getMarketValue, while its color below follows
        // getProfit.
        String changeInFiat = item.getMarketValue() > 0 ? "+" : "";
        changeInFiat += AppHelper.formatDecimals(item.getProfit(), 2, true) + " " + fiatSymbol;
        holder.incrementFiat.setText(changeInFiat);
        // Color rules for both texts: positive values are green, negative values are red, and
        // exactly zero uses the theme's primary text color.
        if (item.getMarketValue() > 0)
            holder.increment.setTextColor(AppHelper.resolveThemeColor(context, R.attr.positiveGreen));
        else if (item.getMarketValue() < 0)
            holder.increment.setTextColor(AppHelper.resolveThemeColor(context, R.attr.negativeRed));
        else
            holder.increment.setTextColor(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));
        if (item.getProfit() > 0)
            holder.incrementFiat.setTextColor(AppHelper.resolveThemeColor(context, R.attr.positiveGreen));
        else if (item.getProfit() < 0)
            holder.incrementFiat.setTextColor(AppHelper.resolveThemeColor(context, R.attr.negativeRed));
        else
            holder.incrementFiat.setTextColor(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));
        // The holder is passed along so the popup menu anchors to this row's optionsIcon.
        holder.optionsIcon.setOnClickListener(new OptionsClickListener(this, holder, item));
    }

    @Override
    public int getItemCount() {
        return this.items != null ? this.items.size() : 0;
    }

    /**
     * Looks up the row's child views once per inflated row, so binding does no findViewById calls.
     */
    public static class HodlItemHolder extends RecyclerView.ViewHolder {
        public View container;
        public ImageView currencyIcon;
        public TextView currencySymbol;
        public TextView currencyName;
        public TextView date;
        public TextView amount;
        public TextView buyPrice;
        public TextView lastPrice;
        public TextView increment;
        public TextView incrementFiat;
        public TextView optionsIcon;


        public HodlItemHolder(View view) {
            super(view);
            container = view.findViewById(R.id.containerView);
            currencyIcon = (ImageView) view.findViewById(R.id.currency_icon);
            currencySymbol = (TextView) view.findViewById(R.id.currencySymbol);
            currencyName = (TextView) view.findViewById(R.id.currency);
            date = (TextView) view.findViewById(com.profittrading.forkraken.R.id.date);
            amount = (TextView) view.findViewById(R.id.amount);
            buyPrice = (TextView) view.findViewById(R.id.buyPrice);
            lastPrice = (TextView) view.findViewById(R.id.lastPrice);
            increment = (TextView) view.findViewById(R.id.increment);
            incrementFiat = (TextView) view.findViewById(R.id.incrementFiat);
            optionsIcon = (TextView) view.findViewById(R.id.optionsIcon);
        }
    }
}
