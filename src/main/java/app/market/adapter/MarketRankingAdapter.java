/*
 * Ranks MarketSummary entries in list order, showing a 1-based position, coin icon, name, symbol,
 * optional volume, price, last price and a colored percent change. The showVolume flag set in the
 * constructor chooses the row layout at inflation and whether volume is bound. setData replaces
 * the items and the two currency suffixes, then redraws the list. Before setData is called,
 * quoteCurrency is "" and baseCurrency is unset. Row taps go through MarketRankingClickListener to
 * the listener.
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

import app.trading.model2.MarketSummary;
import app.util.AppHelper;
import app.util.LocaleConstants;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

public class MarketRankingAdapter extends RecyclerView.Adapter<MarketRankingAdapter.MarketRankingHolder> {
    Context context;

    private ArrayList<MarketSummary> items;
    MarketRankingListener listener;
    private String quoteCurrency;
    private String baseCurrency;
    /**
     * Fixed for the adapter's life, since each holder is inflated from the layout this flag
     * selects.
     */
    private boolean showVolume;
    /**
     * US-locale format that truncates toward zero and keeps 2 to 9 decimals. For example,
     * 0.123456789012 is shown as "0.123456789".
     */
    private DecimalFormat priceFormat;
    /**
     * US-locale format with exactly 2 decimals that truncates toward zero. For example, -1.239 is
     * shown as "-1.23".
     */
    private DecimalFormat changeFormat;

    public void setListener(MarketRankingListener listener) {
        this.listener = listener;
    }


    public interface MarketRankingListener {
        void onItemClick(MarketSummary item);
    }


    public MarketRankingAdapter(Context context, boolean showVolume) {
        this.context = context;
        this.items = new ArrayList<>();

        priceFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
        priceFormat.setRoundingMode(RoundingMode.DOWN);
        priceFormat.applyPattern("0.00#######");
        changeFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
        changeFormat.setRoundingMode(RoundingMode.DOWN);
        changeFormat.applyPattern("0.00");

        // Starts as an empty suffix so price text built before setData has no stray word.
        this.quoteCurrency = "";
        this.showVolume = showVolume;
    }

    @Override
    public MarketRankingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // The volume row layout is used only when showVolume is true; otherwise the plain ranking
        // row is used.
        if (this.showVolume)
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.market_ranking_volume_item_row, parent, false);
        else
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.market_ranking_item_row, parent, false);
        return new MarketRankingHolder(view);
    }

    @Override
    public void onBindViewHolder(MarketRankingHolder holder, int position) {
        MarketSummary item = this.items.get(position);
        holder.container.setOnClickListener(new MarketRankingClickListener(this, item));
        // The rank is the 1-based adapter position, so position 0 shows "1".
        String order = String.valueOf(position + 1);
        holder.rankingOrder.setText(order);
        // A null market id gives an empty icon key. A leading digit gets a '_' prefix.
        String currency = item.getMarketId() != null ? item.getMarketId().toLowerCase() : "";
        if (currency != null && !currency.isEmpty()) {
            char c = currency.charAt(0);
            if (Character.isDigit(c)) currency = "_" + currency;
        }
        String coinSvgPath = AppHelper.getCoinPngPath(currency, context);
        com.bumptech.glide.Glide.with(context).load(coinSvgPath).into(holder.currencyIcon);
        // currencyName shows getUuid, and currencySymbol shows the market id in parentheses, for
        // example "(ALP)".
        holder.currencyName.setText(item.getUuid());
        holder.currencySymbol.setText("(" + item.getMarketId() + ")");
        // Volume is bound only when showVolume is set and the inflated layout actually has a
        // volume view.
        if (this.showVolume && holder.volume != null) {
            String volume = AppHelper.formatPrice(item.getBaseVolume(), false);
            holder.volume.setText(volume);
        }
        // An ask volume of exactly -1 leaves the price text empty. Otherwise the value is
        // formatted and quoteCurrency is appended.
        String price = item.getAskVolume() != -1 ? AppHelper.formatPrice(item.getAskVolume(), false) + " " + this.quoteCurrency : "";
        holder.price.setText(price);
        // The last price is formatted and followed by baseCurrency.
        String priceBtc = AppHelper.formatPrice(item.getLast(), true);
        priceBtc += " " + this.baseCurrency;
        holder.priceBtc.setText(priceBtc);
        // Formatted with "%.2f" in the US locale, which rounds half up. For example, 3.456 gives
        // "+3.46%", -2.0 gives "-2.00%", and 0 gives "0.00%".
        String change = item.getBidVolume() > 0 ? "+" : "";
        change += String.format(LocaleConstants.usLocale, "%.2f", item.getBidVolume()) + "%";
        holder.priceIncrement.setText(change);
        // Colors come from fixed color resources: green when positive, red when negative, and
        // black at zero.
        if (item.getBidVolume() > 0)
            holder.priceIncrement.setTextColor(android.support.v4.content.ContextCompat.getColor(context, R.color.green_positive_increment));
        else if (item.getBidVolume() < 0)
            holder.priceIncrement.setTextColor(android.support.v4.content.ContextCompat.getColor(context, R.color.red_negative_increment));
        else
            holder.priceIncrement.setTextColor(android.support.v4.content.ContextCompat.getColor(context, R.color.black));
    }

    @Override
    public int getItemCount() {
        return this.items != null ? this.items.size() : 0;
    }

    /**
     * The list is kept by reference and may be null, which makes the count zero. Both suffixes are
     * stored as given, and the whole list is redrawn.
     */
    public void setData(ArrayList<MarketSummary> items, String quoteCurrency, String baseCurrency) {
        this.items = items;
        if (this.quoteCurrency == null)
            this.quoteCurrency = "";
        this.quoteCurrency = quoteCurrency;
        if (this.baseCurrency == null)
            this.baseCurrency = "";
        this.baseCurrency = baseCurrency;
        this.notifyDataSetChanged();
    }

    public static class MarketRankingHolder extends RecyclerView.ViewHolder {
        public View container;
        public TextView rankingOrder;
        public ImageView currencyIcon;
        public TextView currencyName;
        public TextView currencySymbol;
        public TextView volume;
        public TextView price;
        public TextView priceBtc;
        public TextView priceIncrement;


        public MarketRankingHolder(View view) {
            super(view);
            container = view.findViewById(R.id.containerView);
            rankingOrder = (TextView) view.findViewById(R.id.ranking_order);
            currencyIcon = (ImageView) view.findViewById(R.id.currency_icon);
            currencyName = (TextView) view.findViewById(R.id.currency);
            currencySymbol = (TextView) view.findViewById(R.id.currencySymbol);
            volume = (TextView) view.findViewById(R.id.volume);
            price = (TextView) view.findViewById(R.id.price);
            priceBtc = (TextView) view.findViewById(R.id.priceBTC);
            priceIncrement = (TextView) view.findViewById(R.id.priceIncrement);
        }
    }
}
