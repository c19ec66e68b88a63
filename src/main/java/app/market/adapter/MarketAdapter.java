/*
 * Shows MarketSummary entries as RecyclerView rows with an icon, symbol, name and last price. Both
 * a tap on the row and a tap on the select button call the same MarketItemListener.onItemClick.
 * The list starts empty and is replaced as a whole through setItems, which redraws every row. The
 * listener field is package-private so the two click listener classes can read it when clicked.
 */
package app.market.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.trading.model2.MarketSummary;
import app.util.AppHelper;

import com.profittrading.forkraken.R;

import java.util.ArrayList;

public class MarketAdapter extends RecyclerView.Adapter<MarketAdapter.MarketViewHolder> {

    /**
     * Starts empty; setItems replaces it with the caller's list itself, not a copy.
     */
    private ArrayList<MarketSummary> items;
    private Context context;
    /**
     * Null until setOnItemClickListener is called; the click listeners skip the call while it is
     * null.
     */
    MarketItemListener listener;

    public static class MarketViewHolder extends RecyclerView.ViewHolder {

        public View container;
        public ImageView currencyIcon;
        public TextView currency;
        public TextView currencySymbol;
        public TextView priceBtc;
        public TextView selectButton;

        public MarketViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.containerView);
            currencyIcon = itemView.findViewById(R.id.currency_icon);
            currency = itemView.findViewById(R.id.currency);
            currencySymbol = itemView.findViewById(R.id.currencySymbol);
            priceBtc = itemView.findViewById(R.id.priceBTC);
            selectButton = itemView.findViewById(R.id.selectButton);
        }
    }

    public interface MarketItemListener {
        void onItemClick(MarketSummary coin);
    }


    public MarketAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
     }

    @Override
    public MarketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.market_hodl_item_row, null);
        return new MarketViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MarketViewHolder holder, final int pos) {
        MarketSummary coin = items.get(pos);
        // Row and button get separate listener objects, but both end up calling onItemClick with
        // the same coin.
        holder.container.setOnClickListener(new MarketItemClickListener(this, coin));
        holder.selectButton.setOnClickListener(new MarketSelectClickListener(this, coin));

        // The key stays empty when the market id is null. Ids that start with a digit get an
        // underscore prefix, so "2give" becomes "_2give".
        String key = "";
        if (coin.getMarketId() != null) {
            key = coin.getMarketId().toLowerCase();
            key = !key.isEmpty() && Character.isDigit(key.charAt(0)) ? "_" + key : key;
        }
        String path = AppHelper.getCoinPngPath(key, context);
        // A null or empty path hides the icon. The else branch has to set VISIBLE again, because a
        // recycled row may have been hidden by an earlier bind.
        if (path == null || path.isEmpty()) {
            holder.currencyIcon.setVisibility(View.GONE);
        } else {
            com.bumptech.glide.Glide.with(context).load(path).into(holder.currencyIcon);
            holder.currencyIcon.setVisibility(View.VISIBLE);
        }
        // The symbol view shows the market id and the name view shows the uuid.
        holder.currencySymbol.setText(coin.getMarketId());
        holder.currency.setText(coin.getUuid());
        double lastPrice = coin.getLast();
        // The last price goes through formatPrice with its flag set to true, unlike the holding
        // rows, which pass false.
        String lastPriceStr = AppHelper.formatPrice(lastPrice, true);
        holder.priceBtc.setText(lastPriceStr);
    }

    @Override
    public int getItemCount() {
        // Returns zero for a null list, so setItems(null) shows no rows.
        return items != null ? items.size() : 0;
    }

    public void setOnItemClickListener(MarketItemListener listener) {
        this.listener = listener;
    }

    /**
     * Swaps in the new list and redraws every row, with no per-item change animations.
     */
    public void setItems(ArrayList<MarketSummary> items) {
         this.items = items;
         notifyDataSetChanged();
    }
}
