/*
 * Binds a copied list of OpenOrder objects to balance rows for a RecyclerView. Each row shows a
 * coin icon and symbol taken from getExchange, a quantity whose precision depends on the coin, and
 * a fiat value and unit price in the currency passed to the constructor. It also shows two signed,
 * coloured change labels: one from getLimit, shown only for closed orders, and one from
 * getStopPrice, shown as a percentage. A fresh CurrencyRowClickListener is attached on every bind,
 * so a recycled row always reports the order it currently shows. setItems replaces the contents
 * and redraws every row.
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

import app.trading.model2.OpenOrder;
import app.util.AppHelper;
import app.util.LocaleConstants;
import com.bumptech.glide.Glide;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

public class BalanceAdapter extends RecyclerView.Adapter<BalanceAdapter.BalanceViewHolder> {

    private Context context;
    /**
     * The adapter's own list, filled from the constructor and setItems, so later changes to the
     * caller's list do not appear until setItems is called.
     */
    private ArrayList<OpenOrder> items;

    /**
     * Currency label appended after the fiat value and after the unit price.
     */
    private String currency;

    /**
     * Two decimals, truncated: 12.349 is shown as "12.34".
     */
    private DecimalFormat decimalFormat;

    OnBalanceSelectedListener listener;

    /**
     * Copies the given orders instead of keeping the reference; a null list makes addAll throw
     * NullPointerException.
     */
    public BalanceAdapter(Context context, ArrayList<OpenOrder> items, String selectedCurrency) {
        this.context = context;
        this.items = new ArrayList<>();
        this.items.addAll(items);
        this.currency = selectedCurrency;

        // The US locale keeps a dot as the decimal separator on every device locale.
        decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
        decimalFormat.setRoundingMode(RoundingMode.DOWN);
        decimalFormat.applyPattern("0.00");
    }

    @Override
    public void onBindViewHolder(BalanceViewHolder holder, int position) {
        OpenOrder order = items.get(position);

        holder.container.setOnClickListener(new CurrencyRowClickListener(this, order));

        // The lowercased symbol is used both to find the icon and to pick the quantity pattern.
        String cur = order.getExchange().toLowerCase();

        // A symbol starting with a digit gets an underscore, so "3xyz" becomes "_3xyz" before the
        // icon lookup.
        if (cur != null && !cur.isEmpty() && Character.isDigit(cur.charAt(0))) {
            cur = "_" + cur;
        }

        String path = AppHelper.getCoinPngPath(cur, context);
        // Visibility is set in both branches, so a recycled row never keeps the previous row's
        // icon state.
        if (path != null && !path.isEmpty()) {
            Glide.with(context)
                    .load(path)
                    .into(holder.currencyIcon);

            holder.currencyIcon.setVisibility(View.VISIBLE);
        } else {
            holder.currencyIcon.setVisibility(View.GONE);
        }

        holder.currencySymbol.setText(order.getExchange().toUpperCase());
        holder.currencyName.setText(order.getOrderType());

        // The quantity is first rounded to 8 places and then truncated by the pattern: 0.123456789
        // becomes 0.12345679, and for BTC it is shown as "0.123456".
        BigDecimal qty = new BigDecimal(order.getQuantity()).setScale(8, RoundingMode.HALF_DOWN);
        DecimalFormat qtyFmt = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
        qtyFmt.setRoundingMode(RoundingMode.DOWN);

        // BTC allows up to 6 decimals, ETH and BCH up to 4, everything else exactly 2; symbols
        // given an underscore prefix always fall to "0.00".
        if (cur.equalsIgnoreCase("BTC")) {
            qtyFmt.applyPattern("0.00####");
        } else if (cur.equalsIgnoreCase("ETH")) {
            qtyFmt.applyPattern("0.00##");
        } else if (cur.equalsIgnoreCase("BCH")) {
            qtyFmt.applyPattern("0.00##");
        } else {
            qtyFmt.applyPattern("0.00");
        }

        String strQty = qtyFmt.format(qty);

        String strValue = "N/A";
        String strPrice = "N/A";
        // A commission of exactly -1.0 means no value, and both the fiat value and the price then
        // show "N/A".
        if (order.getCommission() != -1.0) {
            // String.format rounds half-up while decimalFormat truncates, so the value and the
            // price can round differently; 12.5 gives "12.50".
            strValue = String.format(LocaleConstants.usLocale, "%.2f", order.getCommission());
            strPrice = decimalFormat.format(order.getPricePerUnit());
        }

        // The limit-based change label exists only for closed orders; open orders hide it.
        if (order.isClosed()) {

            String suffix = "";
            String prefix = "";

            double base = order.getLimit();

            // Zero also gets "+" here, so 0 shows "+0.00" in the primary colour with no arrow,
            // while -0.5 shows "-0.50▼" in red.
            prefix = base >= 0 ? "+" : "";

            if (base > 0) {
                holder.balanceIncrement.setTextColor(AppHelper.resolveThemeColor(context, R.attr.positiveGreen));
                suffix = "\u25B2"; // up
            } else if (base < 0) {
                holder.balanceIncrement.setTextColor(AppHelper.resolveThemeColor(context, R.attr.negativeRed));
                suffix = "\u25BC"; // down
            } else {
                holder.balanceIncrement.setTextColor(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));
            }

            // new BigDecimal(double) takes the exact binary value; it is scaled to 8 places and
            // then formatted with the same coin pattern as the quantity.
            BigDecimal stopValue = new BigDecimal(base);
            stopValue = stopValue.setScale(8, RoundingMode.HALF_DOWN);

            String strIncrement = qtyFmt.format(stopValue);

            holder.balanceIncrement.setText(prefix + strIncrement + suffix);
            holder.balanceIncrement.setVisibility(View.VISIBLE);
        } else {
            holder.balanceIncrement.setVisibility(View.GONE);
        }

        // Shown as "(~" + value + " " + currency + ")", for example "(~12.50 " followed by the
        // currency and ")".
        holder.balanceFiat.setText("(~" + strValue + " " + currency + ")");

        holder.balanceValue.setText(strQty);

        holder.fiatPrice.setText(strPrice + " " + currency);

        String suffix = "";
        String prefix = "";

        double base = order.getStopPrice();

        // Unlike the closed-order label, only a strictly positive stop price gets "+"; zero shows
        // no sign and no arrow.
        prefix = base > 0 ? "+" : "";

        if (order.getStopPrice() > 0) {
            holder.fiatIncrement.setTextColor(AppHelper.resolveThemeColor(context, R.attr.positiveGreen));
            suffix = "\u25B2"; // up
        } else if (order.getStopPrice() < 0) {
            holder.fiatIncrement.setTextColor(AppHelper.resolveThemeColor(context, R.attr.negativeRed));
            suffix = "\u25BC"; // down
        } else {
            holder.fiatIncrement.setTextColor(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));
        }

        String strPercentage = AppHelper.formatPrice(order.getStopPrice(), true, false, 2);

        // The final text is the sign, the formatted stop price, "% " and the arrow, for example
        // "+" + value + "% ▲".
        holder.fiatIncrement.setText(prefix + strPercentage + "% " + suffix);
    }

    @Override
    public BalanceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent so its layout params apply, without attaching; RecyclerView
        // attaches the row itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.balance_item_rd_row, parent, false);

        return new BalanceViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is null.
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    public void setListener(OnBalanceSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the contents in place and redraws every row, with no per-item diff; a null argument
     * makes addAll throw.
     */
    public void setItems(ArrayList<OpenOrder> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    /**
     * Callback that receives a currency string when a balance row is chosen.
     */
    public interface OnBalanceSelectedListener {
        void onCurrencySelected(String currency);
    }

    /**
     * Looks up each row view once when the row is inflated, so binding does not repeat
     * findViewById.
     */
    public static class BalanceViewHolder extends RecyclerView.ViewHolder {

        public ViewGroup titleContainer;

        public View container;

        public ImageView currencyIcon;

        public TextView currencyName;
        public TextView currencySymbol;
        public TextView balanceValue;
        public TextView balanceIncrement;
        public TextView fiatPrice;
        public TextView fiatIncrement;
        public TextView balanceFiat;

        public BalanceViewHolder(View itemView) {
            super(itemView);
            titleContainer = (ViewGroup) itemView.findViewById(R.id.titleView);
            container = itemView.findViewById(R.id.containerView);
            currencyIcon = (ImageView) itemView.findViewById(R.id.currency_icon);
            currencyName = (TextView) itemView.findViewById(R.id.currency);
            currencySymbol = (TextView) itemView.findViewById(R.id.currencySymbol);
            balanceValue = (TextView) itemView.findViewById(R.id.balance);
            balanceIncrement = (TextView) itemView.findViewById(R.id.balanceIncrement);
            balanceFiat = (TextView) itemView.findViewById(R.id.balanceFiat);
            fiatPrice = (TextView) itemView.findViewById(R.id.fiatPrice);
            fiatIncrement = (TextView) itemView.findViewById(R.id.fiatIncrement);
        }
    }
}
