/*
 * Shows one row per StockPosition in a RecyclerView. onCreateViewHolder inflates a single row
 * layout into a BotViewHolder, and onBindViewHolder passes the item at that position to
 * bindBotRow, which fills every label, icon and status line from that one item. The adapter keeps
 * the caller's list by reference. A host reaches back through the BotActionListener given to
 * setListener, which the package's click classes read from the adapter's listener field at click
 * time. Each bind creates fresh listener objects that capture the current item, so a recycled row
 * acts on the item it now shows, and refreshBot asks for a rebind of one item found by identity.
 */
package app.trading.bot.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.profittrading.forkraken.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import app.trading.model.StockPosition;
import app.util.AppHelper;
import app.util.LocaleConstants;

public class BotListAdapter  extends RecyclerView.Adapter<  RecyclerView.ViewHolder > {
    
    /**
     * Items in display order, indexed by onBindViewHolder and counted by refreshBot; it is the
     * very list object the caller passed in, so the caller's later edits need a notify call before
     * rows redraw.
     */
    private ArrayList<StockPosition> bots;
    /**
     * Package-visible so BotMenuClickListener can theme its popup with it; also used here for
     * string resources, theme colors and Glide.
     */
    Context context;
    /**
     * May be null; BotMenuClickListener opens no menu while it is unset.
     */
    BotActionListener listener;

    /**
     * Truncating formatter configured in the constructor; built from the US locale so the decimal
     * separator is a dot whatever the device language.
     */
    DecimalFormat preciseFormat = (DecimalFormat) DecimalFormat.getNumberInstance(LocaleConstants.usLocale);
    /**
     * These fixed-pattern formatters all truncate rather than round: twoDecimalFormat turns 1.239
     * into 1.23, and threeDecimalFormat's "0.00#" keeps two to three decimals, so 1.2 shows as
     * 1.20 and 1.2359 as 1.235.
     */
    private DecimalFormat eightDecimalFormat;
    private DecimalFormat twoDecimalFormat;
    private DecimalFormat threeDecimalFormat;
    private DecimalFormat fourDecimalFormat;
    


    /**
     * The empty list made first is replaced by the final assignment, so passing null leaves the
     * adapter with no list and getItemCount returns 0.
     */
    public BotListAdapter(Context context, ArrayList<StockPosition> positions) {
            this.context = context;
            this.bots = new ArrayList<StockPosition>();

            eightDecimalFormat = (DecimalFormat) DecimalFormat.getNumberInstance(LocaleConstants.usLocale);
            eightDecimalFormat.setRoundingMode(java.math.RoundingMode.DOWN);
            eightDecimalFormat.applyPattern("0.00000000");

            twoDecimalFormat = (DecimalFormat) DecimalFormat.getNumberInstance(LocaleConstants.usLocale);
            twoDecimalFormat.setRoundingMode(java.math.RoundingMode.DOWN);
            twoDecimalFormat.applyPattern("0.00");

            threeDecimalFormat = (DecimalFormat) DecimalFormat.getNumberInstance(LocaleConstants.usLocale);
            threeDecimalFormat.setRoundingMode(java.math.RoundingMode.DOWN);
            threeDecimalFormat.applyPattern("0.00#");

            fourDecimalFormat = (DecimalFormat) DecimalFormat.getNumberInstance(LocaleConstants.usLocale);
            fourDecimalFormat.setRoundingMode(java.math.RoundingMode.DOWN);
            fourDecimalFormat.applyPattern("0.00##");

            preciseFormat.setRoundingMode(java.math.RoundingMode.DOWN);
            // Keeps two required and up to six optional decimals, so 0.123456789 shows as
            // 0.12345678.
            preciseFormat.applyPattern("0.00######");
            this.bots = positions;
        }

    @Override
    public  RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // This one layout is inflated whatever the viewType, which is what lets
            // onBindViewHolder cast every holder to BotViewHolder.
            android.view.View view = LayoutInflater.from(parent.getContext()).inflate(
            R.layout.grid_bot_item_new_row_rd, parent, false);
            return new BotViewHolder(view);
        }
    
    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
            // The list must still hold this position; a null entry makes bindBotRow return early,
            // leaving the recycled row showing its previous item.
            StockPosition bot = bots.get(position);
            bindBotRow((BotViewHolder)holder, bot, position);
        }

    @Override
    public int getItemCount() {
        return this.bots != null ? this.bots.size() : 0;
        }

    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yy HH:mm");


    /**
     * Writes every part of the row from one item. Because holders are recycled, each conditional
     * branch sets both text and visibility on the views it controls; a view set in only one branch
     * would keep the previous item's state.
     */
    private void bindBotRow(BotViewHolder holder, final StockPosition bot, int position) {
            if (bot == null) {
                return;
            }
            
            String baseAsset = bot.getSymbol();
            String market = bot.getExchange();
            // getSymbol must be non-null, as it is dereferenced here to build the lower-case icon
            // name.
            String coinBaseName = baseAsset.toLowerCase();

            // Nếu ticker bắt đầu bằng chữ số → cần prefix "_"
            if (coinBaseName != null && !coinBaseName.isEmpty() && Character.isDigit(coinBaseName.charAt(0))) {
                // For example "1ABC" becomes "_1abc" before the icon path is looked up.
                coinBaseName = "_" + coinBaseName;
            }

            final String iconPath = AppHelper.getCoinPngPath(coinBaseName,context);

            // Glide loads the icon asynchronously; loading on every bind replaces the image left
            // in the ImageView by the row's previous item.
            com.bumptech.glide.Glide.with(context)
                    .load(iconPath)
                    .into(holder.currencyIcon);

            // Set text for TextViews
            holder.currencySymbol.setText(baseAsset);
            holder.tradingMarket.setText(market);
            
            Calendar cal = Calendar.getInstance(java.util.Locale.ENGLISH);
            // The open time is in seconds, so it is cast to long and scaled to milliseconds; the
            // cast drops any fraction, e.g. 1000.7 becomes 1000000 ms.
            cal.setTimeInMillis( (long) bot.getOpenTime() * 1000);
            // Time and date are shown on two lines, HH:mm above dd/MM/yyyy, in the device's
            // default time zone.
            String time = DateFormat.format("HH:mm", cal).toString();
            String date = DateFormat.format("dd/MM/yyyy", cal).toString();

            holder.dateLabel.setText(time+"\n"+date);

            double liqValue = bot.getDividends();
            // A last value of zero means there is none yet, so it and both in-channel views are hidden.
            if (liqValue != 0) {
                holder.lastValueLabel.setText(AppHelper.formatPrice(bot.getDividends()));

                double minPrice = bot.getMinPrice();
                double maxPrice = bot.getMaxPrice();
                // Both bounds are inclusive: with min 10 and max 20 a last value of 20 shows YES
                // and 20.01 shows NO. The color is set in both branches so a recycled label never
                // keeps the other color.
                if (minPrice <= liqValue && maxPrice >= liqValue) {
                    holder.inChannelValueLabel.setText("YES");
                    int green = AppHelper.resolveThemeColor(context, R.attr.positiveGreen);
                    holder.inChannelValueLabel.setTextColor(green);
                } else {
                    holder.inChannelValueLabel.setText("NO");
                    int red = AppHelper.resolveThemeColor(context, R.attr.negativeRed);
                    holder.inChannelValueLabel.setTextColor(red);
                }

                // Made visible again because an earlier bind of this recycled row may have hidden
                // them.
                holder.lastValueLabel.setVisibility(android.view.View.VISIBLE);
                holder.inChannelLabel.setVisibility(android.view.View.VISIBLE);
                holder.inChannelValueLabel.setVisibility(android.view.View.VISIBLE);
            } else {
                holder.lastValueLabel.setVisibility(View.GONE);
                holder.inChannelLabel.setVisibility(View.GONE);
                holder.inChannelValueLabel.setVisibility(View.GONE);
            }

            String orderHits = String.valueOf(bot.getOpenCount());
            holder.completedValue.setText(orderHits);

            // formatAdaptivePrice receives the reciprocal of the max price as its second argument,
            // and the exchange name is appended; a max price of zero gives Infinity there rather
            // than an exception, since this is double division.
            String totalProfit = AppHelper.formatAdaptivePrice(bot.getNetProfit(), 1.0 / bot.getMaxPrice(), false, 8) +" "+ bot.getExchange();
            holder.totalProfitValue.setText(totalProfit);

            String profitPercentage = AppHelper.formatPrice(bot.getNetProfitPercent(), true, false, 2);
            holder.profitValue.setText(profitPercentage);
            
            String highPrice = AppHelper.formatPrice(bot.getMaxPrice(), true);
            holder.maxPriceValue.setText(highPrice);
            String lowPrice = AppHelper.formatPrice(bot.getMinPrice(), true);
            holder.minPriceValue.setText(lowPrice);

            // Same scheme as the total profit line, with 5 instead of 8 as the last argument.
            String initialPrice = AppHelper.formatAdaptivePrice(bot.getInvestment(), 1.0 / bot.getMaxPrice(), false, 5) +" "+ bot.getExchange();
            holder.investValue.setText(initialPrice);

            // Only a positive entry price is printed; zero or a negative value shows a dash.
            if (bot.getEntryPrice() > 0) {
                holder.stopLossValue.setText(AppHelper.formatPrice(bot.getEntryPrice(), true));
            } else {
                holder.stopLossValue.setText("-");
            }

            String numberOfOrders = String.valueOf(bot.getCount());
            holder.gridCountValue.setText(numberOfOrders);

            // Unlike the two adaptive lines above, this passes the max price itself rather than
            // its reciprocal, and the suffix is the symbol.
            String gridAmount = AppHelper.formatAdaptivePrice(bot.getLotSize(), bot.getMaxPrice(), false, 5) +" "+ bot.getSymbol();
            holder.amountPerGridValue.setText(gridAmount);

            // Running time: format beautifully as "23h 32m"
            double startTime = bot.getOpenTime();
            double endTime = bot.getCloseTime();

            int runningSeconds;
            // A close time of zero marks a position that is still open, so its running time is
            // measured against the current clock in seconds.
            if (endTime != 0) {
                runningSeconds = (int) (endTime - startTime);
            } else {
                long now = System.currentTimeMillis() / 1000;
                runningSeconds = (int) (now - startTime);
            }

            // Splits the seconds into days, hours within the day and minutes within the hour,
            // dropping leftover seconds. For example, 90000 s gives 1500 total minutes, minutes 0,
            // 25 total hours, hours 1 and days 1, which shows as "1d 1h 0m".
            int totalMinutes = runningSeconds / 60;
            int minutes = totalMinutes % 60;
            int totalHours = totalMinutes / 60;
            int hours = totalHours % 24;
            int days = totalHours / 24;

            String durationText;
            // Larger units appear only when they are non-zero: 3000 s has 0 total hours and shows
            // just "50m", while 3600 s shows "1h 0m".
            if (days > 0) {
                durationText = days + "d " + hours + "h " + minutes + "m";
            } else if (totalHours > 0) {
                durationText = hours + "h " + minutes + "m";
            } else {
                durationText = minutes + "m";
            }

            String resumeText = "Running time: " + durationText;
            holder.resumeStatusText.setText(resumeText);

            // Status handling - using SpannableStringBuilder
            int statusCode = bot.getIndex();
            android.text.SpannableStringBuilder spannableBuilder = new android.text.SpannableStringBuilder("");
            
            spannableBuilder.append("Status: ");
            
            // Status codes: -1 shows the initializing text uncolored, 1 shows the error text with
            // the currency appended, 3 shows the stop-loss text with amount and filled price, and
            // any other value, 0 included, counts as running.
            if (statusCode == -1) {
                String initText = context.getString(R.string.trading_bot_status_initializing);
                spannableBuilder.append(initText);
                
            } else if (statusCode == 1) {
                String errorText = context.getString(R.string.trading_bot_status_error) + "- " + bot.getCurrency();
                // start is measured before the append, so the span covers only the appended text
                // and the "Status: " prefix keeps the default color; with that 8-character prefix,
                // start is 8.
                int start = spannableBuilder.toString().length();
                int end = start + errorText.length();
                spannableBuilder.append(errorText);
                
                int red = AppHelper.resolveThemeColor(context, R.attr.negativeRed);
                spannableBuilder.setSpan(
                    new android.text.style.ForegroundColorSpan(red),
                    start, end,
                    android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                
            } else if (statusCode == 3) {
                // The stop-loss text spans three lines, and the red span below covers all of them.
                String stoppedText = context.getString(R.string.grid_bot_status_stop_loss) + "\nAmount: " + AppHelper.formatAdaptivePrice(bot.getFees(), bot.getLastPrice(), false, 5) +" "+ bot.getSymbol() + "\nFilled price: " + AppHelper.formatPrice(bot.getLastPrice());
                int start = spannableBuilder.toString().length();
                int end = start + stoppedText.length();
                spannableBuilder.append(stoppedText);
                
                int red = AppHelper.resolveThemeColor(context, R.attr.negativeRed);
                spannableBuilder.setSpan(
                    new android.text.style.ForegroundColorSpan(red),
                    start, end,
                    android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                
            } else {
                String runningText = context.getString(R.string.grid_bot_status_running);
                int start = spannableBuilder.toString().length();
                int end = start + runningText.length();
                spannableBuilder.append(runningText);
                
                int green = AppHelper.resolveThemeColor(context, R.attr.positiveGreen);
                spannableBuilder.setSpan(
                    new android.text.style.ForegroundColorSpan(green),
                    start, end,
                    android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            }

            holder.resultStatusText.setText(spannableBuilder);

            // New listener objects capture this bind's item and replace whatever the recycled
            // views held before.
            holder.shareIcon.setOnClickListener(new PresetClickListener(this,  bot));

            holder.detailInfoIcon.setOnClickListener(new PresetRemoveClickListener(this,  bot));

            // Set visible on every bind so a recycled row does not carry over a hidden icon.
            holder.notifIcon.setVisibility(View.VISIBLE);

            // Update notification icon state
            if (bot.isClosed()) {
                // isClosed selects the notifications-on drawable; the toggle listener below also
                // receives the holder along with the item.
                holder.notifIcon.setImageDrawable(
                        android.support.v4.content.ContextCompat.getDrawable(context, R.drawable.icn_notifications_on));
            } else {
                holder.notifIcon.setImageDrawable(
                        android.support.v4.content.ContextCompat.getDrawable(context, R.drawable.icn_notifications_off));
            }

            holder.notifIcon.setOnClickListener(new NotificationToggleListener(this, bot, holder));

            // Tapping the currency area and tapping the row container are routed to different
            // listener classes.
            View.OnClickListener detailClickListener = new NotificationClickListener(this, bot);
            holder.currencyView.setOnClickListener(detailClickListener);

            holder.containerView.setOnClickListener(new NotificationActionClickListener(this, bot));

            // Options menu (stop / delete)
            holder.optionsIcon.setOnClickListener(new BotMenuClickListener(this, holder, bot));
        }


        /**
         * Replaces any earlier listener; passing null stops BotMenuClickListener from opening its
         * menu.
         */
        public void setListener(BotActionListener listener) {
            this.listener = listener;
        }

        /**
         * Finds the item by reference (==), not equals, so it must be the same object held in the
         * list. The number of items passed over becomes the position given to notifyItemChanged,
         * which rebinds that row.
         */
        public void refreshBot(final StockPosition bot) {
            int position = 0;
            if (this.bots != null) {
                for (StockPosition _bot: this.bots) {
                    if(_bot == bot) {
                        break;
                    }
                    position++;
                }
            }
            notifyItemChanged(position);
        }

        /**
         * Looks up each view once when a row is inflated, so binding never searches the hierarchy
         * again; every cast must match the widget type in the row layout, or construction throws
         * ClassCastException.
         */
        public static class BotViewHolder extends  RecyclerView.ViewHolder {
                public TextView lastValueLabel;
                public TextView inChannelLabel;
                public TextView inChannelValueLabel;
                public TextView dateLabel;
                public View containerView;
                public View colorView;
                public View currencyView;
                public ImageView currencyIcon;
                public TextView currencySymbol;
                public TextView tradingMarket;
                public TextView completedValue;
                public TextView totalProfitValue;
                public TextView profitValue;
                public TextView maxPriceValue;
                public TextView minPriceValue;
                public TextView investValue;
                public TextView stopLossValue;
                public TextView gridCountValue;
                public TextView amountPerGridValue;
                public ImageView shareIcon;
                public ImageView detailInfoIcon;
                public ImageView notifIcon;
                public TextView optionsIcon;
                public LinearLayout opView;
                public View resumeView;
                public TextView resumeStatusText;
                public TextView resultStatusText;

                public BotViewHolder(
                    View itemView) {
                        super(itemView);

                        this.lastValueLabel = (TextView) itemView.findViewById(R.id.lastValueLabel);
                        this.inChannelLabel = (TextView) itemView.findViewById(R.id.inChannelLabel);
                        this.inChannelValueLabel = (TextView) itemView.findViewById(R.id.inChannelValueLabel);
                        this.dateLabel = (TextView) itemView.findViewById(R.id.date);
                        this.containerView = itemView.findViewById(R.id.containerView);
                        this.colorView = itemView.findViewById(R.id.colorView);
                        this.currencyView = itemView.findViewById(R.id.currency_view);
                        this.currencyIcon = (ImageView) itemView.findViewById(R.id.currency_icon);
                        this.currencySymbol = (TextView) itemView.findViewById(R.id.currencySymbol);
                        this.tradingMarket = (TextView) itemView.findViewById(R.id.tradingMarket);
                        this.completedValue = (TextView) itemView.findViewById(R.id.completedValue);
                        this.totalProfitValue = (TextView) itemView.findViewById(R.id.totalProfitLabelValue);
                        this.profitValue = (TextView) itemView.findViewById(R.id.profitValue);
                        this.maxPriceValue = (TextView) itemView.findViewById(R.id.maxPriceValue);
                        this.minPriceValue = (TextView) itemView.findViewById(R.id.minPriceValue);
                        this.investValue = (TextView) itemView.findViewById(R.id.investValue);
                        this.stopLossValue = (TextView) itemView.findViewById(R.id.stopLossValue);
                        this.gridCountValue = (TextView) itemView.findViewById(R.id.nGridsValue);
                        this.amountPerGridValue = (TextView) itemView.findViewById(R.id.amountPerGridValue);
                        this.shareIcon = (ImageView) itemView.findViewById(R.id.shareIcon);
                        this.detailInfoIcon = (ImageView) itemView.findViewById(R.id.detailInfoIcon);
                        this.notifIcon = (ImageView) itemView.findViewById(R.id.notifIcon);
                        this.optionsIcon = (TextView) itemView.findViewById(R.id.optionsIcon);
                        this.opView = (LinearLayout) itemView.findViewById(R.id.op_view);
                        this.resumeView = itemView.findViewById(R.id.resumeView);
                        this.resumeStatusText = (TextView) itemView.findViewById(R.id.resumeStatusText);
                        this.resultStatusText = (TextView) itemView.findViewById(R.id.resultStatusText);
                    }
        
            }

            /**
             * Row actions reported to the host, each with the row's item; the host implements them
             * and registers through setListener.
             */
            public interface BotActionListener {
                void onShare(StockPosition p1);
                
                void onDetails(StockPosition p1);
                
                void onDelete(StockPosition p1);
                
                void onNotifications(StockPosition p1);
                
                void onResume(StockPosition p1);
                
                void onStop(StockPosition p1);
                

            }


}
