/*
 * Lists MarketSummary entries with a rank, icon, symbol, optional name, volume, price, last price
 * and a themed percent change. It always inflates the volume row layout; showVolume only toggles
 * the volume view's visibility. setData replaces the items and suffixes, then redraws the list.
 * Row taps reach the listener through MarketVolumeClickListener, which reads it at click time.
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

import java.util.ArrayList;

public class MarketVolumeAdapter extends RecyclerView.Adapter<MarketVolumeAdapter.MarketVolumeHolder> {
    private Context context;

    private ArrayList<MarketSummary> items;
    MarketVolumeListener listener;
    /**
     * Suffix appended after the price text. It starts as "" until setData is called.
     */
    private String priceUnit;
    private String changeUnit;
    /**
     * Fixed at construction. It controls only whether the volume view is shown, not which layout
     * is inflated.
     */
    private boolean showVolume;

    public void setListener(MarketVolumeListener listener) {
        this.listener = listener;
    }


    public interface MarketVolumeListener {
        void onItemClick(MarketSummary item);
    }


    public MarketVolumeAdapter(Context context, boolean showVolume) {
        this.context = context;
        this.items = new ArrayList<>();
        this.priceUnit = "";
        this.showVolume = showVolume;
    }

    @Override
    public MarketVolumeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Always inflates the volume row layout, so the holder finds a volume view whenever that
        // layout has one.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.market_ranking_volume_item_row, parent, false);
        return new MarketVolumeHolder(view);
    }

    @Override
    public void onBindViewHolder(MarketVolumeHolder holder, int position) {
        MarketSummary item = this.items.get(position);
        holder.container.setOnClickListener(new MarketVolumeClickListener(this, item));
        // The rank is the 1-based adapter position; position 4 shows "5".
        String order = String.valueOf(position + 1);
        holder.rankingOrder.setText(order);
        // A null market id gives an empty key. A leading digit gets a '_' prefix, for example
        // "3ab" becomes "_3ab".
        String currency = item.getMarketId() != null ? item.getMarketId().toLowerCase() : "";
        if (currency != null && !currency.isEmpty()) {
            char c = currency.charAt(0);
            if (Character.isDigit(c)) currency = "_" + currency;
        }
        String coinPngPath = AppHelper.getCoinPngPath(currency, context);
        // Visibility is reset in both branches because recycled holders may carry the previous
        // row's state.
        if (coinPngPath == null || coinPngPath.isEmpty()) {
            holder.currencyIcon.setVisibility(View.GONE);
        } else {
            com.bumptech.glide.Glide.with(context).load(coinPngPath).into(holder.currencyIcon);
            holder.currencyIcon.setVisibility(View.VISIBLE);
        }
        holder.currencySymbol.setText(item.getMarketId());
        // The name comes from getUuid and is hidden when null or empty.
        String name = item.getUuid();
        if (name != null && !name.isEmpty()) {
            holder.currencyName.setText(name);
            holder.currencyName.setVisibility(View.VISIBLE);
        } else
            holder.currencyName.setVisibility(View.GONE);
        // The volume view is checked for null in case the row layout does not contain it. It
        // follows showVolume, as the list's volume header does.
        if (holder.volume != null) {
            String volume = AppHelper.formatPrice(item.getBaseVolume(), false);
            holder.volume.setText(volume);
            holder.volume.setVisibility(showVolume ? View.VISIBLE : View.GONE);
        }
        // An ask volume of exactly -1.0 hides the price view. Otherwise the price is shown with
        // priceUnit appended.
        if (item.getAskVolume() != -1.0) {
            String price = AppHelper.formatPrice(item.getAskVolume(), false);
            price += " " + this.priceUnit;
            holder.price.setText(price);
            holder.price.setVisibility(View.VISIBLE);
        } else
            holder.price.setVisibility(View.GONE);
        // Unlike the ranking adapter, the last price has no currency suffix here.
        String priceBtc = AppHelper.formatPrice(item.getLast(), true);
        holder.priceBtc.setText(priceBtc);
        // "%.2f" in the US locale rounds half up, and '+' is added only for positive values. For
        // example, 1.005 gives "+1.01%" only if its double value is at or above the half.
        String change = item.getBidVolume() > 0 ? "+" : "";
        change += String.format(LocaleConstants.usLocale, "%.2f", item.getBidVolume()) + "%";
        holder.priceIncrement.setText(change);
        // Colors come from theme attributes: green when positive, red when negative, and primary
        // text at zero.
        if (item.getBidVolume() > 0)
            holder.priceIncrement.setTextColor(AppHelper.resolveThemeColor(context, R.attr.positiveGreen));
        else if (item.getBidVolume() < 0)
            holder.priceIncrement.setTextColor(AppHelper.resolveThemeColor(context, R.attr.negativeRed));
        else
            holder.priceIncrement.setTextColor(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));
    }

    @Override
    public int getItemCount() {
        return this.items != null ? this.items.size() : 0;
    }

    /**
     * The list is kept by reference, and a null list counts as zero rows. Both units are stored as
     * given before the redraw.
     */
    public void setData(ArrayList<MarketSummary> items, String priceUnit, String changeUnit) {
        this.items = items;
        if (this.priceUnit == null)
            this.priceUnit = "";
        this.priceUnit = priceUnit;
        if (this.changeUnit == null)
            this.changeUnit = "";
        this.changeUnit = changeUnit;
        this.notifyDataSetChanged();
    }

    public static class MarketVolumeHolder extends RecyclerView.ViewHolder {
        public View container;
        public TextView rankingOrder;
        public ImageView currencyIcon;
        public TextView currencyName;
        public TextView currencySymbol;
        public TextView volume;
        public TextView price;
        public TextView priceBtc;
        public TextView priceIncrement;


        public MarketVolumeHolder(View view) {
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
