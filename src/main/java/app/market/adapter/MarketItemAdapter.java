/*
 * Shows Market entries as rows with a coin icon and a "long name (symbol)" label. Tapping a row
 * sends the bound Market to a MarketItemListener through MarketItemClickListener2. The list starts
 * empty and is replaced as a whole by setItems, which then redraws every row.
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

import app.trading.model2.Market;
import app.util.AppHelper;

import java.util.ArrayList;

public class MarketItemAdapter extends RecyclerView.Adapter<MarketItemAdapter.MarketItemHolder> {
    private Context context;

    private ArrayList<Market> items;
    /**
     * Package-private so MarketItemClickListener2 can read it when a row is tapped. While it is
     * null, taps do nothing.
     */
    MarketItemListener listener;


    public interface MarketItemListener {
        void onItemClick(Market item);
    }

    public MarketItemAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    @Override
    public MarketItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the row's root layout_ attributes are not applied from
        // the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.market_item_row, null);
        return new MarketItemHolder(view);
    }

    @Override
    public void onBindViewHolder(MarketItemHolder holder, int position) {
        Market item = this.items.get(position);
        holder.container.setOnClickListener(new MarketItemClickListener2(this, item));
        // A null market currency stays null and is passed to getCoinPngPath as is. A leading digit
        // gets a '_' prefix, for example "2xy" becomes "_2xy".
        String currency = item.getMarketCurrency() != null ? item.getMarketCurrency().toLowerCase() : null;
        if (currency != null && !currency.isEmpty()) {
            char c = currency.charAt(0);
            if (Character.isDigit(c)) currency = "_" + currency;
        }
        String coinSvgPath = AppHelper.getCoinPngPath(currency, context);
        // Glide is given whatever path comes back; unlike the other adapters, there is no branch
        // that hides the icon.
        com.bumptech.glide.Glide.with(context).load(coinSvgPath).into(holder.currencyIcon);
        // For example, a long name "Alpha" with currency "ALP" gives "Alpha (ALP)".
        String fullName = item.getMarketCurrencyLong() + " (" + item.getMarketCurrency() + ")";
        holder.currencyName.setText(fullName);
    }


    @Override
    public int getItemCount() {
        return this.items != null ? this.items.size() : 0;
    }

    public void setListener(MarketItemListener listener) {
        this.listener = listener;
    }

    public void setItems(ArrayList<Market> items) {
        // A null argument is replaced with an empty list, so binding and counting always have a
        // list.
        this.items = items != null ? items : new ArrayList<>();
        this.notifyDataSetChanged();
    }

    public static class MarketItemHolder extends RecyclerView.ViewHolder {
        public View container;
        public ImageView currencyIcon;
        public TextView currencyName;

        public MarketItemHolder(View view) {
            super(view);
            container = view.findViewById(R.id.containerView);
            currencyIcon = (ImageView) view.findViewById(R.id.currency_icon);
            currencyName = (TextView) view.findViewById(R.id.currency);
        }
    }
}
