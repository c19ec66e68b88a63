/*
 * Binds TickerData records to open-position rows in a RecyclerView, using the same row logic as
 * the open-orders list but reading its data from other fields. onBindViewHolder works out buy or
 * sell, order type, date, market value, quantity and a profit-or-loss percentage for each row. The
 * row container forwards its record to the adapter's OpenPositionListener through
 * OpenPositionClickListener. The positions list is held by reference and only read, and a null
 * list shows as empty.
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

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import android.support.v4.content.ContextCompat;

import app.trading.model2.TickerData;
import app.util.AppHelper;
import app.util.LocaleConstants;

import com.bumptech.glide.Glide;

public class OpenPositionsAdapter extends RecyclerView.Adapter<OpenPositionsAdapter.OpenPositionViewHolder> {

    private Context context;
    private ArrayList<TickerData> positions;
    private SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
    private SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd-MM-yy HH:mm:ss");
    /**
     * The constructor later sets pattern 0.00 with rounding DOWN, which truncates toward zero. So
     * 2.567 shows as 2.56, and -1.509 shows as -1.50.
     */
    DecimalFormat priceFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
    /**
     * Null until setListener is called, and row clicks are ignored until then.
     */
    OpenPositionListener listener;

    public OpenPositionsAdapter(Context c, ArrayList<TickerData> positions){
        this.context = c;
        this.positions = positions;
        this.priceFormat.setRoundingMode(RoundingMode.DOWN);
        this.priceFormat.applyPattern("0.00");
    }

    @Override
    public void onBindViewHolder(OpenPositionViewHolder holder, int position) {
        TickerData order = positions.get(position);
        boolean isBuy = false;

        // A null created field falls through to SELL, as does any value that does not contain buy
        // or bid.
        if(order.getCreated() != null && (order.getCreated().toLowerCase().contains("buy") || order.getCreated().toLowerCase().contains("bid"))){
            isBuy = true;
        }
        if(isBuy){
            holder.typeLabel.setText("BUY");
            holder.typeLabel.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_positive_button));
        }else{
            holder.typeLabel.setText("SELL");
            holder.typeLabel.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_negative_button));
        }

        String marketName = "";
        if(order.getName() != null) {
            marketName = order.getName().toLowerCase();

            // Names starting with a digit get an underscore prefix
            if (marketName != null && !marketName.isEmpty()) {
                // For example, 3xyz becomes _3xyz before the icon lookup.
                if (Character.isDigit(marketName.charAt(0))) {
                    marketName = "_" + marketName;
                }
            }
        }
        String iconPath = AppHelper.getCoinPngPath(marketName, context);
        if(iconPath != null && !iconPath.isEmpty()) {
            Glide.with(context).load(iconPath).into(holder.currencyIcon);
            holder.currencyIcon.setVisibility(View.VISIBLE);
        }else{
            holder.currencyIcon.setVisibility(View.GONE);
        }
        holder.currencySymbolLabel.setText(order.getName().toUpperCase());
        holder.marketText.setText(order.getUrl());

        Date Created = null;
        String strOrderDate = "";
        try {
            // Here the description field holds the timestamp. A null, empty or unparsable value
            // leaves the date label blank.
            if(order.getDescription() != null && !order.getDescription().isEmpty()) {
                Created = isoDateFormat.parse(order.getDescription());
                strOrderDate = displayDateFormat.format(Created);
            }
        }catch (Exception ex){
            ex.printStackTrace();
            strOrderDate = "";
        }

        holder.orderDateLabel.setText(strOrderDate);

        String orderTypeTxt = order.getLogoUrl();
        if(orderTypeTxt != null && !orderTypeTxt.isEmpty()) {
            holder.orderTypeLabel.setVisibility(View.VISIBLE);

            String orderTypeStr = "";
            // This list has no stop-limit branch, so any label containing lowercase limit,
            // including stop-loss-limit and take-profit-limit, shows LIMIT.
            if (orderTypeTxt.equalsIgnoreCase("limit") || orderTypeTxt.contains("limit")) {
                orderTypeStr = "LIMIT";
            } else if (orderTypeTxt.equalsIgnoreCase("market") || orderTypeTxt.contains("market")) {
                orderTypeStr = "MARKET";
            } else if (orderTypeTxt.equalsIgnoreCase("stop-loss")) {
                orderTypeStr = "STOP LOSS";
            } else if (orderTypeTxt.equalsIgnoreCase("take-profit")) {
                orderTypeStr = "TAKE PROFIT";
            } else if (orderTypeTxt.equalsIgnoreCase("settle-position")) {
                orderTypeStr = "SETTLE POS";
            } else {
                holder.orderTypeLabel.setVisibility(View.GONE);
            }
            holder.orderTypeLabel.setText(orderTypeStr.toUpperCase());
        }else{
            holder.orderTypeLabel.setVisibility(View.GONE);
            holder.orderTypeLabel.setText("");
        }

        holder.priceLabel.setText(AppHelper.formatPrice(order.getVolume()));

        // Market value is volume times low, for example 3 times 50 gives 150. The same product is
        // the base of the percentage below.
        double marketValue = order.getVolume() * order.getLow();
        holder.marketTitleLabel.setText(order.getUrl().toUpperCase().replace("_", "") + ":");

        holder.marketValueLabel.setText(AppHelper.formatPrice(marketValue, false));

        String quantityStr = AppHelper.formatAdaptivePrice(order.getLow(), order.getVolume(), false, 6);
        holder.quantityLabel.setText(quantityStr);

        double profitOrLoss = order.getPrevDay();
        String profitStr =  AppHelper.formatAdaptivePrice(order.getPrevDay(), order.getVolume(), false, 6);
        holder.profitLossLabel.setText(profitStr);

        double percentage = 0.0;
        // The division runs only when market value is positive, so a zero or negative product
        // leaves the percentage at 0.00%. For example, prevDay 6 over a value of 150 gives 4.00%.
        if(marketValue > 0) {
            percentage += (profitOrLoss * 100) / marketValue;
        }

        String percentStr = priceFormat.format(percentage) + "%";
        // Replaces the text set just above with the formatted amount followed by the percentage in
        // parentheses.
        holder.profitLossLabel.setText(profitStr + " (" + percentStr + ")");

        String leverageStr = order.getImageUrl();
        // Leverage comes from the imageUrl field. When it is null or empty, the leverage view is
        // hidden.
        if(leverageStr != null && !leverageStr.isEmpty()) {
            holder.leverageLabel.setText(order.getImageUrl());
            holder.leverageView.setVisibility(View.VISIBLE);
        }else{
            holder.leverageView.setVisibility(View.GONE);
        }

        // Rebuilt on each bind, so a click reports the position shown in this recycled row now.
        holder.containerView.setOnClickListener(new OpenPositionClickListener(this, order));
    }

    @Override
    public OpenPositionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.open_position_rd_row, parent, false);

        return new OpenPositionViewHolder(itemView);
    }

    @Override
    public int getItemCount() {

        if(positions != null){
            return positions.size();
        }

        return 0;
    }

    /**
     * Looks up child views once, when the row is inflated. Unlike the orders holder, it has no
     * cancel button or bell and handles no clicks itself.
     */
    public static class OpenPositionViewHolder extends RecyclerView.ViewHolder {
        public TextView orderDateLabel;
        public TextView typeLabel;

        public TextView currencySymbolLabel;
        public ImageView currencyIcon;
        public TextView marketText;

        public TextView orderTypeLabel;
        public TextView priceLabel;

        public TextView marketTitleLabel;
        public TextView marketValueLabel;

        public TextView quantityLabel;
        public TextView profitLossLabel;
        public View leverageView;
        public TextView leverageLabel;

        public View containerView;

        public OpenPositionViewHolder(View view) {
            super(view);
            this.containerView = view.findViewById(R.id.containerView);
            this.typeLabel = (TextView) view.findViewById(R.id.typeLabel);
            this.orderTypeLabel = (TextView) view.findViewById(R.id.orderTypeLabel);
            this.orderDateLabel = (TextView) view.findViewById(R.id.orderDateLabel);
            this.currencySymbolLabel = (TextView) view.findViewById(R.id.currencySymbol);
            this.currencyIcon = (ImageView) view.findViewById(R.id.currency_icon);
            this.marketText = (TextView) view.findViewById(R.id.tradingMarket);
            this.priceLabel = (TextView) view.findViewById(R.id.priceValueLabel);
            this.marketTitleLabel = (TextView)view.findViewById(R.id.tradingMarketLabel);
            this.marketValueLabel = (TextView)view.findViewById(R.id.tradingMarketValueLabel);
            this.quantityLabel = (TextView) view.findViewById(R.id.qtyValueLabel);
            this.profitLossLabel = (TextView) view.findViewById(R.id.profitLossValueLabel);
            this.leverageView = view.findViewById(R.id.leverageView);
            this.leverageLabel = (TextView) view.findViewById(R.id.leverageValueLabel);
        }
    }

    public void setListener(OpenPositionListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the TickerData of the row that was tapped.
     */
    public interface OpenPositionListener {
        void onPositionClick(TickerData position);
    }
}
