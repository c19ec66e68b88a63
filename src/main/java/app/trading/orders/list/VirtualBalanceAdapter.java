/*
 * Lists Market entries as selectable rows for a RecyclerView, showing a coin icon, the market
 * currency symbol and its long name. A tap on the whole row and a tap on its select button both go
 * to onItemSelected on the one listener, through RowClickListener and SelectClickListener. The
 * list starts empty, and setItems swaps in the caller's list by reference and redraws every row.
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

import app.trading.model2.Market;
import app.util.AppHelper;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class VirtualBalanceAdapter extends RecyclerView.Adapter<VirtualBalanceAdapter.VirtualBalanceViewHolder> {

    private Context context;
    /**
     * Starts empty, so getItemCount is 0 until setItems is called.
     */
    private ArrayList<Market> items;

    OnVirtualBalanceSelectedListener listener;

    public VirtualBalanceAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(VirtualBalanceViewHolder holder, int position) {
        Market order = items.get(position);

        // Both listeners are created on every bind, so a recycled row reports the market it
        // currently shows.
        holder.container.setOnClickListener(new RowClickListener(this, order));
        holder.selectButton.setOnClickListener(new SelectClickListener(this, order));

        // A null market currency becomes an empty string, which is still passed to the icon
        // lookup.
        String cur = order.getMarketCurrency() != null ? order.getMarketCurrency().toLowerCase() : "";

        // A symbol starting with a digit gets an underscore, so "3xyz" becomes "_3xyz".
        if (cur != null && !cur.isEmpty() && Character.isDigit(cur.charAt(0))) {
            cur = "_" + cur;
        }

        String path = AppHelper.getCoinPngPath(cur, context);
        // Visibility is set in both branches, so recycled rows do not keep the previous row's icon
        // state.
        if (path != null && !path.isEmpty()) {
            Glide.with(context)
                    .load(path)
                    .into(holder.currencyIcon);

            holder.currencyIcon.setVisibility(View.VISIBLE);
        } else {
            holder.currencyIcon.setVisibility(View.GONE);
        }

        // The symbol is shown in its original case; only the icon lookup uses the lowercased form.
        holder.currencySymbol.setText(order.getMarketCurrency());
        holder.currencyName.setText(order.getMarketCurrencyLong());
    }

    @Override
    public VirtualBalanceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.market_virtual_balance_item_row, null);

        return new VirtualBalanceViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is null, which covers setItems(null).
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    public void setListener(OnVirtualBalanceSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the given list itself, so later changes to it appear on the next redraw; every row is
     * redrawn, with no per-item diff.
     */
    public void setItems(ArrayList<Market> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Callback that receives the Market of the tapped row.
     */
    public interface OnVirtualBalanceSelectedListener {
        void onItemSelected(Market item);
    }

    /**
     * Looks up the row views once when the row is inflated.
     */
    public static class VirtualBalanceViewHolder extends RecyclerView.ViewHolder {

        public View container;

        public ImageView currencyIcon;

        public TextView currencyName;
        public TextView currencySymbol;
        public TextView priceBtc;

        public TextView selectButton;

        public VirtualBalanceViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.containerView);
            currencyIcon = itemView.findViewById(R.id.currency_icon);
            currencyName = itemView.findViewById(R.id.currency);
            currencySymbol = itemView.findViewById(R.id.currencySymbol);
            priceBtc = itemView.findViewById(R.id.priceBTC);

            selectButton = itemView.findViewById(R.id.selectButton);
        }
    }
}
