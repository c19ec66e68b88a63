/*
 * Renders a RecyclerView list of trading bot orders, one card per StrategyOrder, with each order's
 * legs drawn as nested rows that are rebuilt on every bind. onCreateViewHolder inflates a single
 * card layout whose child views BotViewHolder caches, and onBindViewHolder passes the item to
 * bindOrder. bindOrder fills the header (coin icons, market, start time), inflates one row per
 * PositionEntry with styled spannable text, a status and a fill result, and then writes the
 * bot-level status, profit, quote labels and control icons. Clicks go to small listener objects
 * built with this adapter and the item. The host refreshes one card with updateItem, replaces the
 * list with setItems or fades in new quote values with animatePriceChange, and all of these act on
 * the list object shared with the caller that built the adapter.
 */
package app.trading.bot.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.ImageViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.profittrading.forkraken.R;

import app.melsatra.model.CoinInfo;
import app.trading.model.PositionEntry;
import app.trading.model.StrategyOrder;
import app.util.AppHelper;
import app.util.LocaleConstants;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Holds the Context used for resources, theme colors, layout inflation and Glide loads, the
 * caller's item list, a showControls flag fixed at construction, and number formats that all use
 * US symbols and truncate instead of rounding.
 */
public class TradingBotAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Created with US number symbols, so the decimal separator is always a dot. The constructor
     * sets truncating rounding and the pattern "0.00######": 1.234567891 prints as "1.23456789"
     * and 3 prints as "3.00".
     */
    DecimalFormat amountFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);

    /**
     * The constructor's context. It is used for strings, drawables, theme color lookups, leg-row
     * inflation and image loading, while onCreateViewHolder inflates cards from the parent's
     * context instead.
     */
    Context context;
    /**
     * After construction this is the caller's list object itself, not a copy, so setItems changes
     * what the caller holds. It may be null, and then the list shows no cards.
     */
    private ArrayList<StrategyOrder> items;
    /**
     * Receives row actions. It stays null until setListener is called.
     */
    BotActionListener listener;
    /**
     * Fixed in the constructor. When false, bindOrder hides the repeat, notification and aggregate
     * views on every card.
     */
    private boolean showControls = false;

    /**
     * Each of these formats is configured in the constructor with US symbols and
     * RoundingMode.DOWN, so digits past the pattern's limit are cut off, never rounded up.
     */
    private DecimalFormat format8Decimals;
    private DecimalFormat format2Decimals;
    private DecimalFormat format3Decimals;
    /**
     * Shows two to six decimals and is used for the amount in the filled result line: 0.123456789
     * prints as "0.123456" and 2 prints as "2.00".
     */
    private DecimalFormat format6Decimals;
    /**
     * Shows two to four decimals and is used for leg amounts: 1.23456 prints as "1.2345" and 0.5
     * prints as "0.50".
     */
    private DecimalFormat format4Decimals;

    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yy HH:mm");

    /**
     * Host callbacks for row actions, each given the StrategyOrder of the card. The implementation
     * is stored through setListener and may be null until then.
     */
    public interface BotActionListener {
        void onItemClick(StrategyOrder item);

        void onResume(StrategyOrder item);

        void onPause(StrategyOrder item);

        void onStop(StrategyOrder item);

        void onDelete(StrategyOrder item);

        void onDuplicate(StrategyOrder item);

        void onEdit(StrategyOrder item);

        void onNotificationsToggle(StrategyOrder item);
    }


    /**
     * View references for one bot card, which RecyclerView reuses across different orders. Because
     * of that reuse, bindOrder sets visibility and text explicitly in both branches of most checks
     * instead of relying on layout defaults.
     */
    public static class BotViewHolder extends RecyclerView.ViewHolder {
        public View virtualView;
        public View linkGroupView;
        public ImageView linkGroupImage;

        public TextView askValueLabel;
        public TextView bidValueLabel;

        public TextView dateLabel;

        public View containerView;
        public View colorView;

        public View currencyView;
        public ImageView currencyIcon;
        public TextView currencySymbol;
        public TextView tradingMarket;

        public ImageView repeatIcon;
        public ImageView notifIcon;

        public TextView optionsIcon;

        /**
         * Parent of the per-leg rows. bindOrder empties it and refills it on every bind.
         */
        public LinearLayout opContainer;

        public View resumeView;
        public TextView resumeStatusText;
        public TextView resultStatusText;

        /**
         * Group for the previous-completions summary. It is shown only when controls are on and
         * the item's error text is non-empty.
         */
        public View resumeAggregateView;
        public TextView aggregateCountText;
        public TextView aggregateProfitText;

        public ImageView aggregateInfoIcon;



        /**
         * Looks up each child once by id, so that rebinding only sets values. An id that is absent
         * from the inflated layout leaves its field null.
         */
        public BotViewHolder(View itemView) {
            super(itemView);
            virtualView = itemView.findViewById(R.id.virtualView);
            linkGroupView = itemView.findViewById(R.id.linkGroupView);
            linkGroupImage = itemView.findViewById(R.id.linkGroupImage);

            askValueLabel = itemView.findViewById(R.id.askValueLabel);
            bidValueLabel = itemView.findViewById(R.id.bidValueLabel);
            dateLabel = itemView.findViewById(com.profittrading.forkraken.R.id.date);

            containerView = itemView.findViewById(R.id.containerView);
            colorView = itemView.findViewById(R.id.colorView);

            currencyView = itemView.findViewById(R.id.currency_view);
            currencyIcon = itemView.findViewById(R.id.currency_icon);
            currencySymbol = itemView.findViewById(R.id.currencySymbol);
            tradingMarket = itemView.findViewById(R.id.tradingMarket);


            repeatIcon = itemView.findViewById(R.id.repeatIcon);
            notifIcon = itemView.findViewById(R.id.notifIcon);

            optionsIcon = itemView.findViewById(R.id.optionsIcon);

            opContainer = itemView.findViewById(R.id.op_view);
            resumeView = itemView.findViewById(R.id.resumeView);
            resumeStatusText = itemView.findViewById(R.id.resumeStatusText);
            resultStatusText = itemView.findViewById(R.id.resultStatusText);

            resumeAggregateView = itemView.findViewById(R.id.resumeAggregateView);
            aggregateCountText = itemView.findViewById(R.id.aggregateCountText);
            aggregateProfitText = itemView.findViewById(R.id.aggregateProfitText);

            aggregateInfoIcon = itemView.findViewById(R.id.aggregateInfoIcon);
        }
    }

    /**
     * Configures the formats first and then adopts the caller's list. The empty list assigned at
     * the start is replaced, so a null argument leaves items null and getItemCount returns 0.
     */
    public TradingBotAdapter3(Context context, ArrayList<StrategyOrder> items, boolean showControls) {
        this.context = context;
        this.items = new ArrayList<>();

        format8Decimals = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
        // DOWN truncates toward zero: with "0.00000000", the value 0.123456789 prints as
        // "0.12345678".
        format8Decimals.setRoundingMode(RoundingMode.DOWN);
        format8Decimals.applyPattern("0.00000000");

        format2Decimals = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
        format2Decimals.setRoundingMode(RoundingMode.DOWN);
        format2Decimals.applyPattern("0.00");

        format3Decimals = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
        format3Decimals.setRoundingMode(RoundingMode.DOWN);
        // "0.00#" gives two or three decimals, so 1.2 prints as "1.20" and 1.2349 prints as
        // "1.234".
        format3Decimals.applyPattern("0.00#");

        format6Decimals = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
        format6Decimals.setRoundingMode(RoundingMode.DOWN);
        format6Decimals.applyPattern("0.00####");

        format4Decimals = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
        format4Decimals.setRoundingMode(RoundingMode.DOWN);
        format4Decimals.applyPattern("0.00##");

        // Configured here because the field initializer only creates the format.
        amountFormat.setRoundingMode(RoundingMode.DOWN);
        amountFormat.applyPattern("0.00######");

        // Stored by reference; the adapter and the caller share this ArrayList from here on.
        this.items = items;
        this.showControls = showControls;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.trading_bot_item_new_row_rd, parent, false);
        return new BotViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // RecyclerView only asks for positions below getItemCount, and only BotViewHolder
        // instances are ever created, so both the lookup and the cast hold.
        StrategyOrder item = items.get(position);
        bindOrder((BotViewHolder) holder, item, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView never calls onBindViewHolder in that case.
        return items != null ? items.size() : 0;
    }

    /**
     * Replaces any earlier listener; passing null clears it.
     */
    public void setListener(BotActionListener listener) {
        this.listener = listener;
    }

    /**
     * Fills one card in three passes: header fields, one inflated row per leg, then the bot-level
     * status, quote labels and controls. A null item skips all of this, so the card keeps whatever
     * the previous bind left in it.
     */
    private void bindOrder(BotViewHolder holder, StrategyOrder item, int position) {
        if (item != null) {
            // Executed orders show virtualView. Both branches set visibility so that a recycled
            // card does not keep the previous order's state.
            if (item.isExecuted()) {
                holder.virtualView.setVisibility(View.VISIBLE);
            } else {
                holder.virtualView.setVisibility(View.GONE);
            }

            // When the order has a linked source coin, its icon is loaded circle-cropped by Glide,
            // and taps on it go to a listener built with this adapter, the coin and the holder.
            CoinInfo linkCoin = item.getSource();
            if (linkCoin != null) {
                holder.linkGroupView.setVisibility(View.VISIBLE);

                com.bumptech.glide.RequestBuilder<Drawable> builder = com.bumptech.glide.Glide.with(context).load(linkCoin.getIcon());
                builder.apply(com.bumptech.glide.request.RequestOptions.circleCropTransform());
                builder.into(holder.linkGroupImage);

                holder.linkGroupImage.setOnClickListener(new SignalInfoPopupClickListener(this, linkCoin, holder));
            } else {
                holder.linkGroupView.setVisibility(View.GONE);
            }


            String strategyId = item.getStrategyId();
            String tradingMarket = item.getSymbol();
            // The lower-cased id is the key passed to AppHelper.getCoinPngPath. For example,
            // "3ABC" becomes "3abc" and, because it starts with a digit, is looked up as "_3abc".
            String lowCase = strategyId.toLowerCase();

            // icon names starting with a digit are stored with a leading underscore
            String iconPath = lowCase != null && !lowCase.isEmpty() && Character.isDigit(lowCase.charAt(0)) ?
                    AppHelper.getCoinPngPath("_" + lowCase, context) :
                    AppHelper.getCoinPngPath(lowCase, context);

            // Glide's into() replaces any request still pending on this ImageView from the card's
            // previous order.
            com.bumptech.glide.Glide.with(context).load(iconPath).into(holder.currencyIcon);
            holder.currencySymbol.setText(strategyId);
            holder.tradingMarket.setText(tradingMarket);

            // A value of zero or less means no time is known, and the date label is hidden.
            double startDate = item.getLastUpdateTime();
            if (startDate > 0) {
                // start time is given in seconds
                Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
                // The cast applies before the multiplication, so fractional seconds are dropped
                // and the long product holds whole milliseconds.
                calendar.setTimeInMillis((long) startDate * 1000L);

                // Builds two lines: "START" with the hour and minute in 24-hour form, then
                // day/month/year. Both use the Calendar's default time zone.
                String timeString = DateFormat.format("HH:mm", calendar).toString();
                String TimeAndDate = "START " + timeString + "\n" + DateFormat.format("dd/MM/yyyy", calendar).toString();
                holder.dateLabel.setText(TimeAndDate);

                holder.dateLabel.setVisibility(View.VISIBLE);
            } else {
                holder.dateLabel.setVisibility(View.GONE);
            }


            // The legs list is iterated directly, so an order must supply a non-null list here.
            ArrayList<PositionEntry> positions = item.getLegs();

            // Clearing first is required. A recycled holder still holds rows from another order,
            // and without this step each bind would stack new rows under the old ones.
            holder.opContainer.removeAllViews();
            // One-based number shown before each row. After it is advanced, it is also compared
            // with the order's open count to pick the row that gets the arrow icon.
            int opIndex = 0;

            for (PositionEntry position1 : positions) {
                // Each leg gets a freshly inflated row; rows are never reused between binds.
                View view = LayoutInflater.from(context).inflate(R.layout.trading_bot_item_new_row_op_rd_layout, null);

                TextView opTitleIndex = view.findViewById(R.id.opTitleIndex);
                TextView opTitle = view.findViewById(R.id.opTitle);
                TextView opStatus = view.findViewById(R.id.opStatus);
                TextView opStatusTrail = view.findViewById(R.id.trailingOpStatus);
                View leverageGroup = view.findViewById(R.id.leverageView);
                TextView leverageValue = view.findViewById(R.id.leverageValue);
                ImageView opStatusImage = view.findViewById(R.id.statusIcon);
                TextView opTypeIndicator = view.findViewById(R.id.typeLabel);
                View resultGroup = view.findViewById(R.id.opResultContainer);
                TextView resultTextView = view.findViewById(R.id.opResult);
                // Decides the green or red title, the ASK or BID quote side and the bought or sold
                // wording later in this loop.
                boolean isBuyOrder = false;

                String opType = "";
                String earlyOrderText = "";
                // side codes: 0 buy, 1 sell, 2 stop loss, 3 buy stop, 4 trailing sell, 5 trailing buy
                if (position1.getSide() == 0 || position1.getSide() == 3 || position1.getSide() == 5) {
                    isBuyOrder = true;
                }

                // Title text for the leg. For stop and trailing sides, the two-line title puts its
                // second part after a newline, and every later offset calculation counts that
                // newline through opType.length().
                if (position1.getSide() == 0) {
                    opType = context.getString(R.string.trading_bot_buy_title);
                }
                else if (position1.getSide() == 1) {
                    opType = context.getString(R.string.trading_bot_sell_title);
                }
                else if (position1.getSide() == 2) {
                    opType = context.getString(R.string.trading_bot_stoploss_title) + "\n" + context.getString(R.string.trading_bot_sell_title);
                }
                else if (position1.getSide() == 3) {
                    opType = context.getString(R.string.trading_bot_buystop_title) + "\n" + context.getString(R.string.trading_bot_buy_title);
                }
                else if (position1.getSide() == 4) {
                    // Early orders add a bracketed short title before the newline. This places it
                    // right after the trailing title, where the trailing branches later color it.
                    if (position1.isEsl()) {
                        earlyOrderText = " (" + context.getString(R.string.trading_bot_early_orders_short_title) +")";
                    }
                    opType = context.getString(R.string.trading_bot_trailing_sell_title) + earlyOrderText + "\n" + context.getString(R.string.trading_bot_trigger_price_title);
                }
                else if (position1.getSide() == 5) {
                    if (position1.isEsl()) {
                        earlyOrderText = " (" + context.getString(R.string.trading_bot_early_orders_short_title) +")";
                    }
                    opType = context.getString(R.string.trading_bot_trailing_buy_title) + earlyOrderText + "\n" + context.getString(R.string.trading_bot_trigger_price_title);
                }

                // Short code badge. Buy-type sides use the buy background and sell-type sides the
                // sell background; any other side gets empty text and is hidden.
                if (position1.getSide() == 0) {
                    opTypeIndicator.setText("B");
                    opTypeIndicator.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_op_type_buy_background));
                } else if (position1.getSide() == 3) {
                    opTypeIndicator.setText("BS");
                    opTypeIndicator.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_op_type_buy_background));
                } else if (position1.getSide() == 5) {
                    opTypeIndicator.setText("TB");
                    opTypeIndicator.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_op_type_buy_background));
                } else if (position1.getSide() == 1) {
                    opTypeIndicator.setText("S");
                    opTypeIndicator.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_op_type_sell_background));
                } else if (position1.getSide() == 2) {
                    opTypeIndicator.setText("SL");
                    opTypeIndicator.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_op_type_sell_background));
                } else if (position1.getSide() == 4) {
                    opTypeIndicator.setText("TS");
                    opTypeIndicator.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_op_type_sell_background));
                }
                else {
                    opTypeIndicator.setText("");
                    opTypeIndicator.setVisibility(View.GONE);
                }

                // The amount falls back to the price field when the delta is zero. For example,
                // delta 0 and price 250 show as "250.00".
                double orderSize = position1.getDelta();
                if (orderSize == 0) {
                    orderSize = position1.getPrice();
                }

                // setScale(8, HALF_DOWN) first rounds the double's exact binary value to eight
                // places, and format4Decimals then cuts it to at most four: 0.123456789 becomes
                // 0.12345679 and then "0.1234".
                String orderAmountStr = format4Decimals.format(new BigDecimal(orderSize).setScale(8, RoundingMode.HALF_DOWN));

                double orderPrice = position1.getStrike();
                double inPrice = position1.getWeight();

                // Floating legs with a zero delta show a share of an earlier operation instead of
                // an amount, so tenor 2 renders as "(<vol>% OP3)". Stop-loss and buy-stop legs
                // always show their delta, even zero, which overrides the price fallback above.
                if (position1.isFloating()) {
                    if (position1.getDelta() == 0) {

                        int opNumber = position1.getTenor() + 1;

                        orderAmountStr = "(" + position1.getVol() + "% OP" + opNumber + ")";
                    }
                    else {
                        orderAmountStr = format4Decimals.format(new BigDecimal(position1.getDelta()).setScale(8, RoundingMode.HALF_DOWN));
                    }
                }
                else if (position1.getSide() == 2 || position1.getSide() == 3) {
                    orderAmountStr = format4Decimals.format(new BigDecimal(position1.getDelta()).setScale(8, RoundingMode.HALF_DOWN));
                }

                String strikeStr = AppHelper.formatPrice(orderPrice);

                // For preferred legs the price becomes a relative move. With a positive price it
                // reads "<price> (<arrow><change>%<book code>)"; otherwise it is just
                // "<arrow><change>%<book side>", with no brackets.
                if (position1.isPreferred()) {

                    String bookInfo = position1.getBookSide();
                    String bookPrefix;
                    if (orderPrice > 0) {
                        bookPrefix = strikeStr + " (";
                        bookInfo = position1.getBookCode();
                    }
                    else bookPrefix = "";
                    strikeStr = bookPrefix + position1.getChangeArrow() + position1.getPriceChange() + "%" + bookInfo;
                    if (orderPrice > 0) {
                        strikeStr = strikeStr + ")"; // closes the bracket opened in the prefix
                    }
                }

                String inPriceStr = AppHelper.formatPrice(inPrice);

                // Same construction as the strike text, but it uses getArrow and getLastChange.
                // The book code again replaces the book side only when the price is positive.
                if (position1.isPreferred()) {

                    String bookInfo = position1.getBookSide();
                    String bookPrefix;
                    if (inPrice > 0) {
                        bookPrefix = inPriceStr + " (";
                        bookInfo = position1.getBookCode();
                    }
                    else bookPrefix = "";
                    inPriceStr = bookPrefix + position1.getArrow() + position1.getLastChange() + "%" + bookInfo;
                    if (inPrice > 0) {
                        inPriceStr = inPriceStr + ")"; // closes the bracket opened in the prefix
                    }
                }

                opIndex++;
                // The first row reads "1. ", the second "2. ", and so on.
                opTitleIndex.setText(String.valueOf(opIndex).toUpperCase() + ". ");

                // opLotSize is printed after "=" in the stop and trailing price lines. price, from
                // getRisk, is printed after "AT" in the filled result line.
                String opLotSize = AppHelper.formatPrice(position1.getLotSize());
                String price = AppHelper.formatPrice(position1.getRisk());

                // Buy-type legs compare against the ask and the others against the bid.
                String quoteSide = isBuyOrder ? "ASK" : "BID";

                SpannableStringBuilder spannableString = new SpannableStringBuilder("");

                String echoStr;

                // Generic leg sentence: "<title> <amount> IF <ASK|BID> <note> <in price>".
                // Floating legs break the line before IF. The span offsets below rebuild these
                // same prefixes, so any change to this text must be mirrored there, or the colors
                // and bold land on the wrong characters.
                if (position1.isFloating()) {
                    echoStr = opType + " " + orderAmountStr + "\n" + "IF" + " " + quoteSide + " " + position1.getNote() + " " + inPriceStr;
                }
                else {
                    echoStr = opType + " " + orderAmountStr + " " + "IF" + " " + quoteSide + " " + position1.getNote() + " " + inPriceStr;
                }

                spannableString.append(echoStr);

                // Only the title characters are colored, green for buy-type legs and red for the
                // others.
                if (isBuyOrder) {
                    spannableString.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.positiveGreen)), 0, opType.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spannableString.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.negativeRed)), 0, opType.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // Bold covers the amount. With a three-character title and the amount "1.50", the
                // span runs from 4 to 8.
                int spos = new String(opType + " ").length();
                int epos = spos + orderAmountStr.length();
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), spos, epos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Start of the ASK or BID word. The non-floating prefix ends in " IF " and the
                // floating one in "\nIF "; both are four characters, matching the echo text.
                spos = new String(opType + " " + orderAmountStr + " IF ").length();
                if (position1.isFloating()) spos = new String(opType + " " + orderAmountStr + "\nIF ").length();
                epos = spos + quoteSide.length();
                spannableString.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.colorPrimary)), spos, epos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Start of the in-price text, computed from the same prefix as the echo plus the
                // note and a space, so the bold span ends exactly at the end of the sentence.
                if (position1.isFloating()) spos = new String(opType + " " + orderAmountStr + "\nIF " + quoteSide + " " + position1.getNote() + " ").length();
                else spos = new String(opType + " " + orderAmountStr + " IF " + quoteSide + " " + position1.getNote() + " ").length();
                epos = spos + inPriceStr.length();

                spannableString.setSpan(new StyleSpan(Typeface.BOLD), spos, epos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Sides 0 and 1 append a second line with the limit price. spos is the length
                // before the append plus the label's length, which puts the bold span exactly over
                // strikeStr.
                if (position1.getSide() == 0) {
                    String label = "\nBUY PRICE: ";

                    spos = spannableString.length() + new String(label).length();
                    epos = spos + strikeStr.length();
                    String echoPriceStr = label + strikeStr;

                    spannableString.append(echoPriceStr);

                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), spos, epos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                else if (position1.getSide() == 1) {
                    String label = "\nSELL PRICE: ";

                    spos = spannableString.length() + new String(label).length();
                    epos = spos + strikeStr.length();
                    String echoPriceStr = label + strikeStr;

                    spannableString.append(echoPriceStr);

                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), spos, epos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                else if (position1.getSide() == 2) {
                    // Stop-loss price line. With a positive lot size it reads "PRICE: BID * <rate>
                    // = <lot>"; otherwise it stops after the rate. "BID" gets the primary color,
                    // and each bold span starts where the previous one ended plus its
                    // three-character separator.
                    if (position1.getLotSize() > 0) {
                        String label = "\nPRICE: ";

                        spos = spannableString.length() + new String(label).length();
                        epos = spos + ("BID").length();
                        String echoPriceStr = label + "BID" + " * " + position1.getRate() + " = " + opLotSize;

                        spannableString.append(echoPriceStr);

                        spannableString.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.colorPrimary)), spos, epos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        // String.valueOf(getRate()) yields the same text the concatenation above
                        // inserted for the rate, which keeps this span aligned.
                        spos = epos + new String(" * ").length();
                        epos = spos + String.valueOf(position1.getRate()).length();
                        spannableString.setSpan(new StyleSpan(Typeface.BOLD), spos, epos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        spos = epos + new String(" = ").length();
                        epos = spos + String.valueOf(opLotSize).length();
                        spannableString.setSpan(new StyleSpan(Typeface.BOLD), spos, epos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    else {
                        String label = "\nPRICE: ";

                        spos = spannableString.length() + new String(label).length();
                        epos = spos + ("BID").length();
                        String echoPriceStr = label + "BID" + " * " + position1.getRate();

                        spannableString.append(echoPriceStr);

                        spannableString.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.colorPrimary)), spos, epos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        spos = epos + new String(" * ").length();
                        epos = spos + String.valueOf(position1.getRate()).length();
                        spannableString.setSpan(new StyleSpan(Typeface.BOLD), spos, epos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                else if (position1.getSide() == 3) {
                    // Buy-stop mirrors the stop-loss layout, with ASK in place of BID.
                    if (position1.getLotSize() > 0) {

                        String label = "\nPRICE: ";

                        spos = spannableString.length() + new String(label).length();
                        epos = spos + ("ASK").length();
                        String echoPriceStr = label + "ASK" + " * " + position1.getRate() + " = " + opLotSize;

                        spannableString.append(echoPriceStr);

                        spannableString.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.colorPrimary)), spos, epos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        spos = epos + new String(" * ").length();
                        epos = spos + String.valueOf(position1.getRate()).length();
                        spannableString.setSpan(new StyleSpan(Typeface.BOLD), spos, epos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        spos = epos + new String(" = ").length();
                        epos = spos + String.valueOf(opLotSize).length();
                        spannableString.setSpan(new StyleSpan(Typeface.BOLD), spos, epos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    else {

                        String label = "\nPRICE: ";

                        spos = spannableString.length() + new String(label).length();
                        epos = spos + ("ASK").length();
                        String echoPriceStr = label + "ASK" + " * " + position1.getRate();

                        spannableString.append(echoPriceStr);

                        spannableString.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.colorPrimary)), spos, epos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        spos = epos + new String(" * ").length();
                        epos = spos + String.valueOf(position1.getRate()).length();
                        spannableString.setSpan(new StyleSpan(Typeface.BOLD), spos, epos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                else if (position1.getSide() == 5) { // Trailing Buy

                    // Trailing legs discard the generic sentence built above and start over with
                    // "<title> <note> <in price>". Their amount appears later, on the STOP line.
                    spannableString.clear();
                    spannableString.append(opType + " " + position1.getNote() + " " + inPriceStr);

                    spos = 0;
                    // Green covers only the trailing buy title, not the early-order suffix or the
                    // second title line. The title string's length works as the end because opType
                    // starts with it.
                    epos = context.getString(R.string.trading_bot_trailing_buy_title).length();
                    spannableString.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.positiveGreen)), spos, epos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    if (position1.isEsl()) {

                        spos = context.getString(R.string.trading_bot_trailing_buy_title).length();
                        epos = spos + earlyOrderText.length();
                        spannableString.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.colorPrimary)), spos, epos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    // After this, epos equals the builder's length, because the rebuilt text ends
                    // with inPriceStr. The early-order branch below relies on that to place its
                    // span.
                    spos = new String(opType + " " + position1.getNote() + " ").length();
                    epos = spos + inPriceStr.length();

                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), spos, epos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


                    if (position1.getLotSize() > 0) {

                        if (position1.isEsl()) {

                            // Early-order legs with a lot size show the computed price directly:
                            // "BUY PRICE: <lot>", in bold.
                            String label = "\nBUY PRICE: ";
                            spos = epos + new String(label).length();
                            epos = spos + opLotSize.length();
                            String echoPriceStr = label + opLotSize;

                            spannableString.append(echoPriceStr);

                            spannableString.setSpan(new StyleSpan(Typeface.BOLD), spos, epos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        else {

                            // Other legs show the formula on its own line: "BUY PRICE:", a
                            // newline, then "ASK * <rate> = <lot>", with ASK colored and both
                            // numbers bold.
                            String label = "\nBUY PRICE:\n";
                            spos = spannableString.length() + new String(label).length();
                            epos = spos + ("ASK").length();
                            String echoPriceStr = label + "ASK" + " * " + position1.getRate() + " = " + opLotSize;

                            spannableString.append(echoPriceStr);

                            spannableString.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.colorPrimary)), spos, epos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            spos = epos + new String(" * ").length();
                            epos = spos + String.valueOf(position1.getRate()).length();
                            spannableString.setSpan(new StyleSpan(Typeface.BOLD), spos, epos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            spos = epos + new String(" = ").length();
                            epos = spos + String.valueOf(opLotSize).length();
                            spannableString.setSpan(new StyleSpan(Typeface.BOLD), spos, epos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                        // Stop line: "▲STOP: <fee>% / UNITS: <amount>". The arrow is one UTF-16
                        // char, so the offsets count it as one. For example, a fee printing as 1.5
                        // and the amount "0.50" bold "1.5%" and "0.50".
                        String label = "\n▲STOP: ";
                        spos = spannableString.length() + new String(label).length();
                        epos = spos + (position1.getFee() + "%").length();
                        String echoPriceStr = label + position1.getFee() + "%" + " / UNITS: " + orderAmountStr;

                        spannableString.append(echoPriceStr);

                        spannableString.setSpan(new StyleSpan(Typeface.BOLD), spos, epos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        spos = epos + new String(" / UNITS: ").length();
                        epos = spos + orderAmountStr.length();
                        spannableString.setSpan(new StyleSpan(Typeface.BOLD), spos, epos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    else {

                        // Without a lot size, an early-order leg shows "PENDING" in the primary
                        // color in place of a price.
                        if (position1.isEsl()) {

                            String label = "\nBUY PRICE: ";
                            spos = spannableString.length() + new String(label).length();
                            epos = spos + ("PENDING").length();
                            String echoPriceStr = label + "PENDING";

                            spannableString.append(echoPriceStr);

                            spannableString.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.colorPrimary)), spos, epos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        else {

                            // The offset uses a label of the same twelve-character length as the
                            // "\nBUY PRICE: " actually appended, so "ASK" is still the colored
                            // span.
                            String label = "\nBUY PRICE:\n";
                            spos = spannableString.length() + new String(label).length();
                            epos = spos + ("ASK").length();
                            String echoPriceStr = "\nBUY PRICE: " + "ASK" + " * " + position1.getRate();

                            spannableString.append(echoPriceStr);

                            spannableString.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.colorPrimary)), spos, epos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            spos = epos + new String(" * ").length();
                            epos = spos + String.valueOf(position1.getRate()).length();
                            spannableString.setSpan(new StyleSpan(Typeface.BOLD), spos, epos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                        String label = "\n▲STOP: ";
                        spos = spannableString.length() + new String(label).length();
                        epos = spos + (position1.getFee() + "%").length();
                        String echoPriceStr = label + position1.getFee() + "%" + " / UNITS: " + orderAmountStr;

                        spannableString.append(echoPriceStr);

                        spannableString.setSpan(new StyleSpan(Typeface.BOLD), spos, epos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        spos = epos + new String(" / UNITS: ").length();
                        epos = spos + orderAmountStr.length();
                        spannableString.setSpan(new StyleSpan(Typeface.BOLD), spos, epos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                else if (position1.getSide() == 4) { // Trailing Sell

                    // Trailing sell mirrors trailing buy: red title, BID in place of ASK, and a ▼
                    // stop arrow.
                    spannableString.clear();
                    spannableString.append(opType + " " + position1.getNote() + " " + inPriceStr);

                    spos = 0;
                    epos = context.getString(R.string.trading_bot_trailing_sell_title).length();
                    spannableString.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.negativeRed)), spos, epos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    if (position1.isEsl()) {

                        spos = context.getString(R.string.trading_bot_trailing_sell_title).length();
                        epos = spos + earlyOrderText.length();
                        spannableString.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.colorPrimary)), spos, epos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    spos = new String(opType + " " + position1.getNote() + " ").length();
                    epos = spos + inPriceStr.length();

                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), spos, epos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


                    if (position1.getLotSize() > 0) {

                        if (position1.isEsl()) {

                            String label = "\nSELL PRICE: ";
                            spos = epos + new String(label).length();
                            epos = spos + opLotSize.length();
                            String echoPriceStr = label + opLotSize;

                            spannableString.append(echoPriceStr);

                            spannableString.setSpan(new StyleSpan(Typeface.BOLD), spos, epos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        else {

                            // The formula goes on its own line after "SELL PRICE:", with BID
                            // colored and the rate and lot bold.
                            String label = "\nSELL PRICE:\n";
                            spos = spannableString.length() + new String(label).length();
                            epos = spos + ("BID").length();
                            String echoPriceStr = label + "BID" + " * " + position1.getRate() + " = " + opLotSize;

                            spannableString.append(echoPriceStr);

                            spannableString.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.colorPrimary)), spos, epos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            spos = epos + new String(" * ").length();
                            epos = spos + String.valueOf(position1.getRate()).length();
                            spannableString.setSpan(new StyleSpan(Typeface.BOLD), spos, epos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            spos = epos + new String(" = ").length();
                            epos = spos + String.valueOf(opLotSize).length();
                            spannableString.setSpan(new StyleSpan(Typeface.BOLD), spos, epos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                        String label = "\n▼STOP: ";
                        spos = spannableString.length() + new String(label).length();
                        epos = spos + (position1.getFee() + "%").length();
                        String echoPriceStr = label + position1.getFee() + "%" + " / UNITS: " + orderAmountStr;

                        spannableString.append(echoPriceStr);

                        spannableString.setSpan(new StyleSpan(Typeface.BOLD), spos, epos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        spos = epos + new String(" / UNITS: ").length();
                        epos = spos + orderAmountStr.length();
                        spannableString.setSpan(new StyleSpan(Typeface.BOLD), spos, epos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    else {

                        if (position1.isEsl()) {

                            String label = "\nSELL PRICE: ";
                            spos = spannableString.length() + new String(label).length();
                            epos = spos + ("PENDING").length();
                            String echoPriceStr = label + "PENDING";

                            spannableString.append(echoPriceStr);

                            spannableString.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.colorPrimary)), spos, epos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        else {

                            // The offset label and the appended "\nSELL PRICE: " are both thirteen
                            // characters, so BID stays aligned with its span.
                            String label = "\nSELL PRICE:\n";
                            spos = spannableString.length() + new String(label).length();
                            epos = spos + ("BID").length();
                            String echoPriceStr = "\nSELL PRICE: " + "BID" + " * " + position1.getRate();

                            spannableString.append(echoPriceStr);

                            spannableString.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.colorPrimary)), spos, epos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            spos = epos + new String(" * ").length();
                            epos = spos + String.valueOf(position1.getRate()).length();
                            spannableString.setSpan(new StyleSpan(Typeface.BOLD), spos, epos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                        String label = "\n▼STOP: ";
                        spos = spannableString.length() + new String(label).length();
                        epos = spos + (position1.getFee() + "%").length();
                        String echoPriceStr = label + position1.getFee() + "%" + " / UNITS: " + orderAmountStr;

                        spannableString.append(echoPriceStr);

                        spannableString.setSpan(new StyleSpan(Typeface.BOLD), spos, epos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        spos = epos + new String(" / UNITS: ").length();
                        epos = spos + orderAmountStr.length();
                        spannableString.setSpan(new StyleSpan(Typeface.BOLD), spos, epos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

                // The finished styled text for the leg becomes the row title.
                opTitle.setText(spannableString);

                // A null, empty or "0" tier hides the leverage group; any other tier is shown as
                // is. The value is written only when the group exists in the row layout.
                String leverageAmount = position1.getTier();
                if (leverageAmount == null || leverageAmount.isEmpty() || leverageAmount.equalsIgnoreCase("0")) {

                    if (leverageGroup != null)
                        leverageGroup.setVisibility(View.GONE);
                } else {
                    if (leverageGroup != null) {
                        leverageGroup.setVisibility(View.VISIBLE);
                        leverageValue.setText(position1.getTier());
                    }
                }

                // The trigger price in the status detail falls back to the order's open price when
                // the leg reports 0.0.
                double triggerPrice = position1.getMaxTick();
                String orderResultStr = "";
                if (triggerPrice == 0.0) triggerPrice = item.getOpenPrice();

                // A null venue code is treated as empty. It then matches none of the letters
                // below, so the status and detail text stay empty unless the bot is initializing.
                String status = position1.getVenue();

                if (status == null) status = "";

                String priceStr2 = "";
                // status -1: bot still initializing
                if (item.getStatus() == -1) {
                    priceStr2 = context.getString(R.string.trading_bot_status_initializing);
                    orderResultStr = "";
                } else if (status.equalsIgnoreCase("W")) {
                    priceStr2 = context.getString(R.string.trading_bot_status_waiting);
                    orderResultStr = "";
                } else if (status.equalsIgnoreCase("F")) {
                    if (position1.getSide() == 4) {
                        priceStr2 = context.getString(R.string.trading_bot_status_filled);
                        orderResultStr = "TOP BID: " + AppHelper.formatPrice(triggerPrice);
                    } else if (position1.getSide() == 5) {
                        priceStr2 = context.getString(R.string.trading_bot_status_filled);
                        orderResultStr = "LOW ASK: " + AppHelper.formatPrice(triggerPrice);
                    }
                    else {
                        priceStr2 = context.getString(R.string.trading_bot_status_filled);
                        orderResultStr = "";
                    }
                } else if (status.equalsIgnoreCase("P")) {
                    if (position1.getSide() == 4) {
                        priceStr2 = context.getString(R.string.trading_bot_status_stop_sell_placed_not_filled);
                        orderResultStr = "TOP ASK: " + AppHelper.formatPrice(triggerPrice);
                    } else if (position1.getSide() == 5) {
                        priceStr2 = context.getString(R.string.trading_bot_status_stop_buy_placed_not_filled);
                        orderResultStr = "LOW ASK: " + AppHelper.formatPrice(triggerPrice);
                    }
                    else {
                        priceStr2 = context.getString(R.string.trading_bot_status_placed_not_filled);
                        orderResultStr = "";
                    }

                } else if (status.equalsIgnoreCase("D")) {
                    priceStr2 = context.getString(R.string.trading_bot_status_discarded);
                    orderResultStr = "";
                } else if (status.equalsIgnoreCase("E")) {
                    // The error status carries the order's account id after a colon.
                    priceStr2 = context.getString(R.string.trading_bot_status_error) + ": " + item.getAccountId();
                    orderResultStr = "";
                } else if (status.equalsIgnoreCase("C")) {
                    priceStr2 = context.getString(R.string.trading_bot_status_canceled);
                    orderResultStr = "";
                }
                else if (status.equalsIgnoreCase("T")) {

                    // Trail distance for a trailing sell, taken from the entry price. With entry
                    // 95 and trigger 100, -(1 - 0.95) * 100 is about -5.0; it is cut to "-5.00",
                    // and removing the minus gives "TOP BID: <price> ▼5.00%". An entry at or above
                    // the trigger, or a non-positive price, gives 0.00.
                    if (position1.getSide() == 4) {
                        String topBid = AppHelper.formatPrice(triggerPrice);
                        double enterPrice = item.getEntryPrice();
                        double trailFactor;

                        if (enterPrice < triggerPrice && triggerPrice > 0 && enterPrice > 0) trailFactor = -(1 - (enterPrice / triggerPrice)) * 100;
                        else trailFactor = 0.0;

                        DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
                        format.setRoundingMode(RoundingMode.DOWN);
                        format.applyPattern("0.00");
                        String trailFactorStr = format.format(trailFactor).replace("-", "");
                        priceStr2 = context.getString(R.string.trading_bot_status_trailing);
                        orderResultStr = "TOP BID: " + topBid + " ▼" + trailFactorStr + "%";
                    } else if (position1.getSide() == 5) {
                        // A trailing buy uses the quote value against the trigger. With 105 and
                        // 100, -(1 - 1.05) * 100 is about 5.0, shown as "▲5.00%"; it is 0.00
                        // unless the quote value is above the trigger.
                        String lowAsk = AppHelper.formatPrice(triggerPrice);
                        double enterPrice = item.getQuoteValue();
                        double trailFactor;

                        if (enterPrice > triggerPrice && triggerPrice > 0 && enterPrice > 0) trailFactor = -(1 - (enterPrice / triggerPrice)) * 100;
                        else trailFactor = 0.0;

                        DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
                        format.setRoundingMode(RoundingMode.DOWN);
                        format.applyPattern("0.00");
                        String trailFactorStr = format.format(trailFactor).replace("-", "");
                        priceStr2 = context.getString(R.string.trading_bot_status_trailing);
                        orderResultStr = "LOW ASK: " + lowAsk + " ▲" + trailFactorStr + "%";
                    }
                }

                // The detail line is hidden when empty, so rows without one take no extra height.
                opStatus.setText(priceStr2);
                if (orderResultStr != null && !orderResultStr.isEmpty()) {
                    opStatusTrail.setText(orderResultStr);
                    opStatusTrail.setVisibility(View.VISIBLE);
                }
                else {
                    opStatusTrail.setVisibility(View.GONE);
                }

                // Icon choice: F gets a green tick; D, E and C get a red cross; everything else
                // gets either the current-step arrow or nothing.
                if (status.equalsIgnoreCase("F")) {
                    opStatusImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.green_tick2));
                    ImageViewCompat.setImageTintList(opStatusImage, ColorStateList.valueOf(AppHelper.resolveThemeColor(context, R.attr.positiveGreen)));
                    opStatusImage.setVisibility(View.VISIBLE);
                } else {
                    if (status.equalsIgnoreCase("D") || status.equalsIgnoreCase("E") || status.equalsIgnoreCase("C")) {
                        opStatusImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.red_cross2));
                        ImageViewCompat.setImageTintList(opStatusImage, ColorStateList.valueOf(AppHelper.resolveThemeColor(context, R.attr.negativeRed)));
                        opStatusImage.setVisibility(View.VISIBLE);
                    }
                    else {
                        // opIndex was already advanced for this row
                        if (opIndex - 1 == item.getOpenCount()) {
                            // With an open count of 1, only the second row (opIndex 2) gets the
                            // arrow. Other rows with no final status turn INVISIBLE, which keeps
                            // their space in the layout.
                            opStatusImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.right_arrow));
                            ImageViewCompat.setImageTintList(opStatusImage, ColorStateList.valueOf(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor)));
                            opStatusImage.setVisibility(View.VISIBLE);
                        } else {
                            opStatusImage.setVisibility(View.INVISIBLE);
                        }
                    }
                }

                // Filled legs add a result line, "<bought|sold> <amount> AT <price>", with a
                // colored verb and a bold amount and price. Every other status hides the result
                // group.
                if (status.equalsIgnoreCase("F")) {
                    String messageStr;
                    // The fill amount is the raw delta at two to six decimals, without the
                    // BigDecimal step used for the leg amount.
                    String amountStr = format6Decimals.format(position1.getDelta());
                    SpannableStringBuilder resultSpannableStr = new SpannableStringBuilder("");

                    if (isBuyOrder) {
                        messageStr = context.getString(R.string.trading_bot_bought_title);
                    } else {
                        messageStr = context.getString(R.string.trading_bot_sold_title);
                    }

                    resultSpannableStr.append(messageStr + " " + amountStr + " AT " + price);

                    if (isBuyOrder) {
                        resultSpannableStr.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.positiveGreen)), 0, messageStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        resultSpannableStr.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.negativeRed)), 0, messageStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    spos = new String(messageStr + " ").length();
                    epos = spos + amountStr.length();
                    resultSpannableStr.setSpan(new StyleSpan(Typeface.BOLD), spos, epos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    spos = new String(messageStr + " " + amountStr + " AT ").length();
                    epos = spos + price.length();
                    resultSpannableStr.setSpan(new StyleSpan(Typeface.BOLD), spos, epos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    resultTextView.setText(resultSpannableStr);
                    resultGroup.setVisibility(View.VISIBLE);
                } else {

                    resultGroup.setVisibility(View.GONE);
                }

                // The row is attached only after all of its text and icons are set.
                holder.opContainer.addView(view);
            }

            // Bot-level summary. resumeStr holds the status line, and resultSpannableStr holds a
            // profit line that only final statuses fill.
            SpannableStringBuilder resumeStr = new SpannableStringBuilder("");
            SpannableStringBuilder resultSpannableStr = new SpannableStringBuilder("");

            // The step being worked on is the open count plus one, so an open count of 2 reads
            // "Waiting at Op. 3".
            int actionIndex = item.getOpenCount() + 1;
            // bot status: -1 initializing, 0 in progress, 1 error, 2 canceled, 3 stopped, 4 completed
            if (item.getStatus() == -1) {

                resumeStr.append("Waiting at Op. " + actionIndex);
            } else if (item.getStatus() == 0) {

                resumeStr.append("Waiting at Op. " + actionIndex);
            } else if (item.getStatus() == 4) {

                String content = "Completed successfully";
                resumeStr.append(content);
                resumeStr.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.positiveGreen)), 0, resumeStr.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Profit sums only legs whose venue is F. Buy-type sides subtract risk times delta
                // and sell-type sides add it. For example, buying 2 at risk 100 and selling 2 at
                // 110 gives -200 + 220 = 20.
                double profitLoss = 0;

                for (PositionEntry position1 : positions) {
                    if ("F".equalsIgnoreCase(position1.getVenue())) {

                        if (position1.getSide() == 0 || position1.getSide() == 3 || position1.getSide() == 5) {

                            profitLoss = profitLoss - position1.getRisk() * position1.getDelta();
                        } else if (position1.getSide() == 1 || position1.getSide() == 2 || position1.getSide() == 4) {

                            profitLoss = profitLoss + (position1.getRisk()) * position1.getDelta();
                        }
                    }
                }

                // The profit is suffixed with the order's symbol and bolded after the "Profit = "
                // label.
                String priceStr = AppHelper.formatPrice(profitLoss) + " " + item.getSymbol();
                resultSpannableStr.append("Profit = " + priceStr);

                int spos = new String("Profit = ").length();
                int epos = spos + priceStr.length();
                resultSpannableStr.setSpan(new StyleSpan(Typeface.BOLD), spos, epos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            } else if (item.getStatus() == 1) {
                // Error status: the red status line names the step that failed, and the profit of
                // the legs filled so far is still shown.
                resumeStr.append("Error at Op. " + actionIndex);
                String content = resumeStr.toString();
                resumeStr.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.negativeRed)), 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                double profitLoss = 0;

                for (PositionEntry position1 : positions) {
                    if ("F".equalsIgnoreCase(position1.getVenue())) {

                        if (position1.getSide() == 0 || position1.getSide() == 3 || position1.getSide() == 5) {

                            profitLoss = profitLoss - position1.getRisk() * position1.getDelta();
                        } else if (position1.getSide() == 1 || position1.getSide() == 2 || position1.getSide() == 4) {

                            profitLoss = profitLoss + (position1.getRisk()) * position1.getDelta();
                        }
                    }
                }

                String priceStr = AppHelper.formatPrice(profitLoss) + " " + item.getSymbol();
                resultSpannableStr.append("Profit = " + priceStr);

                int spos = new String("Profit = ").length();
                int epos = spos + priceStr.length();
                resultSpannableStr.setSpan(new StyleSpan(Typeface.BOLD), spos, epos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (item.getStatus() == 2) {
                // Canceled status: same red line and partial profit as an error, with different
                // wording.
                resumeStr.append("Canceled at Op. " + actionIndex);

                String content = resumeStr.toString();
                resumeStr.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.negativeRed)), 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                double profitLoss = 0;

                for (PositionEntry position1 : positions) {
                    if ("F".equalsIgnoreCase(position1.getVenue())) {

                        if (position1.getSide() == 0 || position1.getSide() == 3 || position1.getSide() == 5) {

                            profitLoss = profitLoss - position1.getRisk() * position1.getDelta();
                        } else if (position1.getSide() == 1 || position1.getSide() == 2 || position1.getSide() == 4) {

                            profitLoss = profitLoss + (position1.getRisk()) * position1.getDelta();
                        }
                    }
                }

                String priceStr = AppHelper.formatPrice(profitLoss) + " " + item.getSymbol();
                resultSpannableStr.append("Profit = " + priceStr);

                int spos = new String("Profit = ").length();
                int epos = spos + priceStr.length();
                resultSpannableStr.setSpan(new StyleSpan(Typeface.BOLD), spos, epos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (item.getStatus() == 3) {
                // Status 3 is worded as completed but colored red, and it still reports the profit
                // from the filled legs.
                resumeStr.append("Completed with stop order");
                String content = resumeStr.toString();
                resumeStr.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.negativeRed)), 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                double profitLoss = 0;

                for (PositionEntry position1 : positions) {
                    if ("F".equalsIgnoreCase(position1.getVenue())) {

                        if (position1.getSide() == 0 || position1.getSide() == 3 || position1.getSide() == 5) {

                            profitLoss = profitLoss - position1.getRisk() * position1.getDelta();
                        } else if (position1.getSide() == 1 || position1.getSide() == 2 || position1.getSide() == 4) {

                            profitLoss = profitLoss + (position1.getRisk()) * position1.getDelta();
                        }
                    }
                }

                String priceStr = AppHelper.formatPrice(profitLoss) + " " + item.getSymbol();
                resultSpannableStr.append("Profit = " + priceStr);

                int spos = new String("Profit = ").length();
                int epos = spos + priceStr.length();
                resultSpannableStr.setSpan(new StyleSpan(Typeface.BOLD), spos, epos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // When isPaused() is true, this line replaces whatever status text was built above. The
            // profit line from the status branch is still shown.
            if (item.isPaused()) {
                resumeStr.clear();
                resumeStr.append("Paused by user");
            }


            // Statuses -1 and 0, and any status outside 0 to 4, leave the profit builder empty, so
            // the result text is hidden.
            if (!resultSpannableStr.toString().isEmpty()) {
                holder.resultStatusText.setText(resultSpannableStr);
                holder.resultStatusText.setVisibility(View.VISIBLE);
            } else {
                holder.resultStatusText.setVisibility(View.GONE);
            }

            // The status line is always set, even when empty, which clears any text left by the
            // previous bind.
            holder.resumeStatusText.setText(resumeStr);

            // The ask label shows the quote value and the bid label the entry price. A zero value
            // writes empty text, which clears any value left from an earlier bind.
            if (item.getQuoteValue() != 0) {
                holder.askValueLabel.setText(AppHelper.formatPrice(item.getQuoteValue()));
            } else {
                holder.askValueLabel.setText("");
            }
            if (item.getEntryPrice() != 0) {
                holder.bidValueLabel.setText(AppHelper.formatPrice(item.getEntryPrice()));
            } else {
                holder.bidValueLabel.setText("");
            }

            // New listeners are built on every bind and capture the current item, so taps on a
            // recycled card act on the order now shown.
            holder.currencyView.setOnClickListener(new SignalButtonClickListener(this, item));

            holder.containerView.setOnClickListener(new SignalButtonClickListenerB(this, item));


            // Finished orders hide the options menu icon; every other order shows it.
            if (item.isMarkedFinished()) {
                holder.optionsIcon.setVisibility(View.GONE);
            } else {
                holder.optionsIcon.setVisibility(View.VISIBLE);
            }

            // The menu listener is attached even when the icon is hidden, which is harmless
            // because a GONE view receives no taps.
            holder.optionsIcon.setOnClickListener(new MenuButtonClickListener(this, holder, item));

            // Without controls, the repeat, notification and aggregate views are always hidden.
            // With controls, the repeat and notification icons show only for unfinished orders.
            if (showControls) {

                // The repeat and notification toggles apply only to unfinished orders, and both
                // icons are hidden together otherwise.
                if (!item.isMarkedFinished()) {
                    holder.repeatIcon.setVisibility(View.VISIBLE);

                    // The repeat icon reflects isSent, and its toggle listener gets the holder so
                    // it can update this card.
                    if (item.isSent()) {
                        holder.repeatIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_repeat_on));
                    } else {
                        holder.repeatIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_repeat_off));
                    }

                    holder.repeatIcon.setOnClickListener(new RepeatToggleClickListener(this, item, holder));

                    holder.notifIcon.setVisibility(View.VISIBLE);

                    // The notification icon reflects isEnabled, and like the repeat toggle, its
                    // listener gets the holder.
                    if (item.isEnabled()) {
                        holder.notifIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icn_notifications_on));
                    } else {
                        holder.notifIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icn_notifications_off));
                    }

                    holder.notifIcon.setOnClickListener(new NotificationToggleClickListener(this, item, holder));
                }
                else {
                    holder.repeatIcon.setVisibility(View.GONE);
                    holder.notifIcon.setVisibility(View.GONE);
                }

                // A non-empty error text is the signal that this order has earlier completions to
                // summarize.
                String vfcBookStr = item.getErrorText();
                if (vfcBookStr != null && !vfcBookStr.isEmpty()) {

                    // one '#'-separated entry per earlier completion
                    String sa[] = vfcBookStr.split("#");
                    // String.split drops trailing empty entries, so "a#b#" counts 2 and a string
                    // with no '#' counts 1.
                    int completions = sa.length;

                    // The net position is shown as the total profit of earlier runs.
                    double vfcPos = item.getNetPosition();

                    holder.resumeAggregateView.setVisibility(View.VISIBLE);

                    resultSpannableStr = new SpannableStringBuilder("");
                    resultSpannableStr.append("Previously completed " + completions + " times");

                    // Only the count digits get the primary color. For 12 completions, the span
                    // covers the two characters after "Previously completed ".
                    int spos = new String("Previously completed ").length();
                    int epos = spos + String.valueOf(completions).length();
                    resultSpannableStr.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.colorPrimary)), spos, epos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    holder.aggregateCountText.setText(resultSpannableStr);

                    resultSpannableStr = new SpannableStringBuilder("");

                    String priceStr = AppHelper.formatPrice(vfcPos) + " " + item.getSymbol();

                    resultSpannableStr.append("Previously total profit: " + priceStr);
                    spos = new String("Previously total profit: ").length();
                    epos = spos + priceStr.length();
                    resultSpannableStr.setSpan(new StyleSpan(Typeface.BOLD), spos, epos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.aggregateProfitText.setText(resultSpannableStr);

                    // The info icon's listener is bound only when the summary is shown.
                    holder.aggregateInfoIcon.setOnClickListener(new OrderClickListener(this, item));
                } else {

                    holder.resumeAggregateView.setVisibility(View.GONE);
                }
            } else {

                // Without controls, all three optional parts are hidden regardless of the order's
                // state.
                holder.repeatIcon.setVisibility(View.GONE);
                holder.notifIcon.setVisibility(View.GONE);

                holder.resumeAggregateView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Finds the item by reference identity, not equals, and stops at the first match. When the
     * item is absent the index ends at the list size, and a null list leaves it at 0; that index
     * is then passed to notifyItemChanged.
     */
    public void updateItem(StrategyOrder item) {

        int index = 0;

        if (items != null) {
            for (StrategyOrder order : items) {
                if (order == item) {
                    break;
                }
                index++;
            }
        }

        // Debug log of the resolved index and the order's strategy id.
        Log.d("IndexChange", "Index changed: " + index + ": " + item.getStrategyId());
        notifyItemChanged(index);
    }

    /**
     * Fades a label to transparent over 200 ms, after which the end-action task, built with the
     * holder and the new text, runs. A change of exactly zero skips that label, and a holder of
     * any other type is ignored.
     */
    public void animatePriceChange(double bidChange, double askChange, RecyclerView.ViewHolder holder) {

        if (holder != null && holder instanceof BotViewHolder) {

            BotViewHolder viewHolder = null;

            viewHolder = (BotViewHolder) holder;

            if (bidChange != 0) {

                String priceStr = AppHelper.formatPrice(bidChange);

                // The bidChange text goes to askValueLabel, the label that bindOrder fills from
                // getQuoteValue.
                TextView bidLabel = viewHolder.askValueLabel;

                if (bidLabel != null) {
                    bidLabel.animate()
                            .alpha(0.0f)
                            .setDuration(200)
                            .withEndAction(new FadeInTextTask(this, viewHolder, priceStr))
                            .start();
                }
            }

            if (askChange != 0) {

                String priceStr = AppHelper.formatPrice(askChange);

                // The askChange text goes to bidValueLabel, the label that bindOrder fills from
                // getEntryPrice.
                TextView askLabel = viewHolder.bidValueLabel;

                if (askLabel != null) {
                    askLabel.animate()
                            .alpha(0.0f)
                            .setDuration(200)
                            .withEndAction(new FadeInBidTextTask(this, viewHolder, priceStr))
                            .start();
                }
            }
        }
    }


    /**
     * Copies the given elements into the existing list object instead of swapping references, so
     * the caller that passed that list to the constructor sees the change. If the adapter was
     * built with a null list, nothing is copied and no notification is sent.
     */
    public void setItems(ArrayList<StrategyOrder> items) {
        if (this.items != null) {
            this.items.clear();
            this.items.addAll(items);

            // A full refresh rebinds every visible card, which rebuilds all of their leg rows.
            notifyDataSetChanged();
        }
    }
}
