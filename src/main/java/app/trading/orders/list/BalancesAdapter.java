/*
 * Feeds a RecyclerView with one row per OpenOrder shown as a balance: coin icon, upper-case code,
 * quantity, estimated fiat value and unit price in fiatCode. The constructor copies the given list
 * into the adapter's own ArrayList, and setBalances refills that copy and redraws. Edits to a
 * caller's list therefore show only after setBalances is called. Each bind attaches a
 * BalanceRowClickListener that reads the listener field at click time, so setListener works
 * whether it is called before or after binding.
 */
package app.trading.orders.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.trading.model2.OpenOrder;
import app.util.AppHelper;
import app.util.LocaleConstants;

import com.bumptech.glide.Glide;

import com.profittrading.forkraken.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

public class BalancesAdapter extends RecyclerView.Adapter<BalancesAdapter.BalanceViewHolder> {
    /**
     * Package-private so BalanceRowClickListener can read it; while it is null, row taps do
     * nothing.
     */
    CurrencySelectListener listener;
    private Context context;
    private ArrayList<OpenOrder> balances;
    private String fiatCode;
    private DecimalFormat fiatFormat, cryptoFormat;


    public BalancesAdapter(Context context, ArrayList<OpenOrder> balances, String fiatCode) {
        this.context = context;
        this.balances = new ArrayList<>();
        this.balances.addAll(balances);
        this.fiatCode = fiatCode;

        cryptoFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
        cryptoFormat.setRoundingMode(RoundingMode.DOWN);
        cryptoFormat.applyPattern("0.########");

        // The US locale keeps '.' as the decimal point, and DOWN truncates, so 12.349 prints as
        // "12.34".
        fiatFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
        fiatFormat.setRoundingMode(RoundingMode.DOWN);
        fiatFormat.applyPattern("0.00");
    }

    @Override
    public BalanceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.balance_item_row, null);

        BalanceViewHolder holder = new BalanceViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final BalanceViewHolder holder, final int position) {
        final OpenOrder balance = balances.get(position);

        holder.containerView.setOnClickListener(new BalanceRowClickListener(this, balance));

        // A ticker that starts with a digit gets a leading underscore for the icon path, so
        // "1inch" becomes "_1inch". The pattern choice below tests this same lower-case ticker.
        String ticker = balance.getExchange().toLowerCase();
        if (ticker != null && !ticker.isEmpty() && Character.isDigit(ticker.charAt(0)))
            ticker = "_" + ticker;
        String iconUrl = AppHelper.getCoinPngPath(ticker, context);

        Glide.with(context)
                .load(iconUrl)
                .into(holder.currencyIcon);

        holder.currency.setText(balance.getExchange().toUpperCase());

        // The quantity is first rounded to 8 places HALF_DOWN and the pattern then truncates. For
        // example, 0.123456789 becomes 0.12345679, which prints as "0.12345679" for BTC but as
        // "0.12" for a code with no pattern of its own.
        BigDecimal quantity = new BigDecimal(balance.getQuantity()).setScale(8, RoundingMode.HALF_DOWN);
        DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
        format.setRoundingMode(RoundingMode.DOWN);

        // BTC keeps 2 to 8 decimals, ETH and BCH keep 2 to 4, and every other code keeps exactly
        // 2.
        if (ticker.equalsIgnoreCase("BTC"))
            format.applyPattern("0.00######");
        else if (ticker.equalsIgnoreCase("ETH"))
            format.applyPattern("0.00##");
        else if (ticker.equalsIgnoreCase("BCH"))
            format.applyPattern("0.00##");
        else
            format.applyPattern("0.00");

        String totalAmount = format.format(quantity);
        String valueAvailable = "N/A", rate = "N/A";
        // A commission of -1 means no fiat value is known, so both texts stay "N/A". Otherwise
        // %.2f rounds the value half-up and fiatFormat truncates the rate.
        if (balance.getCommission() != -1) {
            valueAvailable = String.format(LocaleConstants.usLocale, "%.2f", balance.getCommission());

            rate = fiatFormat.format(balance.getPricePerUnit());
        }
        // This renders as, for example, "(~12.35 EUR)" beside the quantity and "1.20 EUR" as the
        // price.
        holder.balanceFiat.setText("(~" + valueAvailable + " " + fiatCode + ")");
        holder.balance.setText(totalAmount);
        holder.fiatPrice.setText(rate + " " + fiatCode);
    }

    @Override
    public int getItemCount() {
        if (balances != null)
            return balances.size();

        return 0;
    }

    public void setListener(CurrencySelectListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the contents of the adapter's own list in place, then notifyDataSetChanged rebinds
     * every visible row.
     */
    public void setBalances(ArrayList<OpenOrder> balances) {
        this.balances.clear();
        this.balances.addAll(balances);
        notifyDataSetChanged();
    }

    public static class BalanceViewHolder extends RecyclerView.ViewHolder {
        public ViewGroup titleView;
        public View containerView;

        public ImageView currencyIcon;
        public TextView currency;
        public TextView balanceFiat;
        public TextView balance;
        public TextView fiatPrice;

        public BalanceViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.titleView);
            containerView = itemView.findViewById(R.id.containerView);

            currencyIcon = itemView.findViewById(R.id.currency_icon);
            currency = itemView.findViewById(R.id.currency);
            balanceFiat = itemView.findViewById(R.id.balanceFiat);
            balance = itemView.findViewById(R.id.balance);
            fiatPrice = itemView.findViewById(R.id.fiatPrice);
        }
    }

    /**
     * Receives the exchange string of the tapped row.
     */
    public static interface CurrencySelectListener {
        void onCurrencySelected(String currency);
    }
}
