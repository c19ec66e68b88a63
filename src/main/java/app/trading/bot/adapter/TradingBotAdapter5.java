/*
 * Shows a list of StrategyOrder entries in a RecyclerView, one card per order, with its coin icon,
 * symbols, start time, quote and entry prices, an optional exchange logo and a summary of its
 * status and realized profit. onCreateViewHolder inflates one card layout, and onBindViewHolder
 * passes each position to bindTradingBot. For locked orders, bindTradingBot inflates one sub-row
 * per PositionEntry leg and builds styled text whose span offsets come from the same string pieces
 * that make up the text. The adapter keeps its own list of orders, which setItems and refreshItem
 * change or rebind before notifying the RecyclerView. Click handling goes to listener objects that
 * receive the adapter and the order.
 */
package app.trading.bot.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.ImageViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.profittrading.forkraken.R;

import app.trading.model.PositionEntry;
import app.trading.model.StrategyOrder;
import app.util.AppHelper;
import app.util.LocaleConstants;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;

/**
 * Adapter with a single view type. Every position is bound through TopActiveViewHolder and
 * bindTradingBot, and the Context passed to the constructor is used for inflation, strings, theme
 * colours and drawables.
 */
public class TradingBotAdapter5 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private boolean compact;
    /**
     * Set up in the constructor with pattern "0.00######" and truncation toward zero. The US
     * locale makes the decimal separator a dot whatever the device locale is.
     */
    DecimalFormat flexibleFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
    private DecimalFormat satoshiFormat;
    private DecimalFormat twoDecimalFormat;
    private DecimalFormat threeDecimalFormat;
    private DecimalFormat fourDecimalFormat;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yy HH:mm");

    /**
     * The adapter's own list. The constructor and setItems fill it by copying references, so
     * adding to or removing from the caller's list does not change what is shown until setItems is
     * called.
     */
    private ArrayList<StrategyOrder> items;
    Context context;
    /**
     * Package-visible so that code in this package can reach it. It is only assigned through
     * setListener and is not read inside this class.
     */
    OpActionListener listener;
    /**
     * A null or empty list leaves the adapter empty instead of failing, because the copy is only
     * made when there is something to copy.
     */
    public TradingBotAdapter5(Context context, ArrayList<StrategyOrder> items, boolean compact) {
        this.context = context;

        this.items = new ArrayList<>();

        // Each formatter is created for the US locale and set to RoundingMode.DOWN, so numbers are
        // cut off, not rounded. For example 0.123456789 becomes 0.12345678 under the eight-digit
        // pattern, not 0.12345679.
        satoshiFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
        satoshiFormat.setRoundingMode(RoundingMode.DOWN);
        satoshiFormat.applyPattern("0.00000000");

        twoDecimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
        twoDecimalFormat.setRoundingMode(RoundingMode.DOWN);
        // With "0.00" and DOWN, 1.999 shows as 1.99 and -0.005 shows as -0.00.
        twoDecimalFormat.applyPattern("0.00");


        threeDecimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
        threeDecimalFormat.setRoundingMode(RoundingMode.DOWN);
        // "0.00#" always prints two decimals and a third only when it is not zero after
        // truncation: 0.5 gives 0.50, 0.12345 gives 0.123.
        threeDecimalFormat.applyPattern("0.00#");

        fourDecimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
        fourDecimalFormat.setRoundingMode(RoundingMode.DOWN);
        // Used for leg prices and deltas. 1.23456 gives 1.2345, 2 gives 2.00 and 0.10009 gives
        // 0.1000, because the optional digits are only dropped when they are trailing zeros.
        fourDecimalFormat.applyPattern("0.00##");

        flexibleFormat.setRoundingMode(RoundingMode.DOWN);
        flexibleFormat.applyPattern("0.00######");

        // The list field is already created above, so the adapter never holds a null list after
        // construction.
        if (items != null && !items.isEmpty()) {
            this.items.addAll(items);
        }
        this.compact = compact;
    }

    /**
     * Holds the view lookups for one card so that findViewById runs once per holder and not on
     * every bind. Views are looked up by id in the card layout inflated by onCreateViewHolder, so
     * a missing id there leaves the matching field null.
     */
    public static class TopActiveViewHolder extends RecyclerView.ViewHolder {
        public TextView askValueLabel, bidValueLabel;
        public TextView dateLabel;
        public View containerView, colorView, currencyView;
        public ImageView currencyIcon;
        public ImageView exchangeLogo;
        public TextView currencySymbol, tradingMarket, rankValue;
        public TextView copyButton, resumeStatusText, resultStatusText;
        public View  resumeView, aggregateView;
        public LinearLayout opContainer;
        public TextView aggregateCountText, aggregateProfitText;
        public ImageView aggregateInfoIcon;
        public RelativeLayout noDetailsView;
        public TextView emptyText;
        /**
         * Each field is filled from the card's view tree by id. bindTradingBot later writes to all
         * of them except currencyIcon's container and the empty text.
         */
        public TopActiveViewHolder(View view) {
            super(view);

            askValueLabel = (TextView) view.findViewById(R.id.askValueLabel);
            bidValueLabel = (TextView) view.findViewById(R.id.bidValueLabel);
            dateLabel = (TextView) view.findViewById(R.id.date);
            containerView = (View) view.findViewById(R.id.containerView);
            colorView = (View) view.findViewById(R.id.colorView);
            currencyView = (View) view.findViewById(R.id.currency_view);
            currencyIcon = (ImageView) view.findViewById(R.id.currency_icon);
            currencySymbol = (TextView) view.findViewById(R.id.currencySymbol);

            tradingMarket = (TextView) view.findViewById(R.id.tradingMarket);
            copyButton = (TextView) view.findViewById(R.id.copyButton);
            opContainer = (LinearLayout) view.findViewById(R.id.op_view);

            resumeView = (View) view.findViewById(R.id.resumeView);
            resumeStatusText = (TextView) view.findViewById(R.id.resumeStatusText);
            resultStatusText = (TextView) view.findViewById(R.id.resultStatusText);

            aggregateView = (View) view.findViewById(R.id.resumeAggregateView);
            aggregateCountText = (TextView) view.findViewById(R.id.aggregateCountText);
            aggregateProfitText = (TextView) view.findViewById(R.id.aggregateProfitText);
            aggregateInfoIcon = (ImageView) view.findViewById(R.id.aggregateInfoIcon);
            noDetailsView = (RelativeLayout) view.findViewById(R.id.no_details_view);
            emptyText = (TextView) view.findViewById(R.id.empty_text);

            rankValue = (TextView) view.findViewById(R.id.rankValue);
            exchangeLogo = (ImageView) view.findViewById(R.id.exchangeLogo);

        }
    }

    /**
     * viewType is ignored because the adapter has only one row type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        // Inflating with the parent but attachToRoot false lets the card take its layout params
        // from the RecyclerView while leaving the attaching to the RecyclerView itself.
        view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.trading_bot_top_active_item_row_rd, parent, false);

        return new TopActiveViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast cannot fail, because onCreateViewHolder only ever creates TopActiveViewHolder.
        StrategyOrder strategyOrder = items.get(position);
        TopActiveViewHolder topActiveViewHolder = ((TopActiveViewHolder) holder);
        bindTradingBot(topActiveViewHolder, strategyOrder, position);

    }

    // Side codes: 0 buy, 1 sell, 2 stop loss (sell), 3 buy stop, 4 trailing sell, 5 trailing buy
    private void bindTradingBot(TopActiveViewHolder holder, StrategyOrder strategyOrder, int position) {

        // A null entry leaves the recycled holder with whatever it showed before, since nothing
        // below runs.
        if (strategyOrder == null) return;

        // The selected index is shown as a rank, for example 3 becomes "#3".
        String ranking = "#" + String.valueOf(strategyOrder.getSelectedIndex());
        holder.rankValue.setText(ranking);

        String strategyPair = strategyOrder.getStrategyId();

        // A lowercase id that starts with a digit gets an underscore prefix before the icon path
        // lookup, for example "2xy" becomes "_2xy". Other ids are passed through lowercased. Glide
        // then loads the returned path into the icon asynchronously.
        String paths = strategyPair.toLowerCase();
        if (paths != null && !paths.isEmpty() &&  Character.isDigit(paths.charAt(0))) paths = "_" + paths;
        String path = AppHelper.getCoinPngPath(paths, context);
        com.bumptech.glide.Glide.with(context)
                .load(path)
                .into(holder.currencyIcon);

        String credit = strategyPair;
        holder.currencySymbol.setText(credit.toUpperCase());

        // The symbol text is also kept as the currency suffix for the profit lines further down.
        String checked = strategyOrder.getSymbol();

        holder.tradingMarket.setText(checked.toUpperCase());

        // The timestamp is read as seconds and converted to milliseconds. For example 1000 seconds
        // becomes 1,000,000 ms, and the card shows "START HH:mm" above "dd/MM/yyyy". Zero or a
        // negative value hides the label.
        double dateValue = strategyOrder.getLastUpdateTime();
        if (dateValue > 0) {
            Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
            calendar.setTimeInMillis(((long) dateValue) * 1000);

            String startText = "START " + DateFormat.format("HH:mm", calendar).toString();
            String dateText = DateFormat.format("dd/MM/yyyy", calendar).toString();
            holder.dateLabel.setText(startText + "\n" + dateText);
            holder.dateLabel.setVisibility(View.VISIBLE);
        } else {
            holder.dateLabel.setVisibility(View.GONE);
        }

        // The container is emptied on every bind because the holder is recycled. Without this,
        // legs from an earlier order or an earlier bind would pile up under the new ones.
        ArrayList<PositionEntry> ops = strategyOrder.getLegs();
        holder.opContainer.removeAllViews();
        // Legs are only listed when the order is locked. Otherwise the no-details view is shown
        // and the container stays empty, but the legs are still used below for the profit totals.
        if (strategyOrder.isLocked()) {
            holder.noDetailsView.setVisibility(View.GONE);
            // k is the zero-based leg index. It numbers the rows (k + 1) and is compared with the
            // order's open count to mark the current leg.
            int k = 0;
            for (PositionEntry pos : ops) {

                // A fresh row is inflated for every leg on every bind, so visibility changes made
                // to it, such as hiding typeLabel, never carry over to another leg.
                View rowView =
                        LayoutInflater.from(context).inflate(R.layout.trading_bot_item_new_row_op_rd_layout, null);

                TextView opTitleIndex = (TextView) rowView.findViewById(R.id.opTitleIndex);
                TextView opTitle = (TextView) rowView.findViewById(R.id.opTitle);
                TextView opStatus = (TextView) rowView.findViewById(R.id.opStatus);
                TextView trailingOpStatus = (TextView) rowView.findViewById(R.id.trailingOpStatus);
                ImageView statusIcon = (ImageView) rowView.findViewById(R.id.statusIcon);
                TextView typeLabel = (TextView) rowView.findViewById(R.id.typeLabel);

                View opResultContainer = rowView.findViewById(R.id.opResultContainer);
                TextView opResult = (TextView) rowView.findViewById(R.id.opResult);

                // Sides 0, 3 and 5 count as buys: they choose green text, the "ASK" reference
                // price, the bought wording and a negative sign in the profit sum. Every other
                // side, unknown ones included, is treated as a sell.
                boolean isBuy = false;
                if (pos.getSide() == 0 ||
                        pos.getSide() == 3 ||
                        pos.getSide() == 5) {
                    isBuy = true;
                }

                // operation holds the leg's heading. For the trailing sides and for stop-loss and
                // buy-stop it has two lines joined by a newline, and the colour span on the
                // heading below covers both lines. An unknown side leaves it empty.
                String operation = "";
                switch (pos.getSide()) {
                    case 0: {
                        operation = context.getString(R.string.trading_bot_buy_title);
                        String buy = context.getString(R.string.trading_bot_buy_title);
                    }
                    break;

                    case 5: {
                        operation = context.getString(R.string.trading_bot_trailing_buy_title) + "\n" +
                                context.getString(R.string.trading_bot_trigger_price_title);
                        String buy = context.getString(R.string.trading_bot_trailing_buy_title);
                    }
                    break;

                    case 3: {
                        operation = context.getString(R.string.trading_bot_buystop_title) + "\n" +
                                context.getString(R.string.trading_bot_buy_title);
                        String buy = context.getString(R.string.trading_bot_buy_title);

                    }
                    break;

                    case 1: {
                        operation = context.getString(R.string.trading_bot_sell_title);
                        String sell = context.getString(R.string.trading_bot_sell_title);
                    }
                    break;

                    case 4: {
                        operation = context.getString(R.string.trading_bot_trailing_sell_title) + "\n" +
                                context.getString(R.string.trading_bot_trigger_price_title);
                        String sell = context.getString(R.string.trading_bot_trailing_sell_title);
                    }
                    break;

                    case 2: {
                        operation = context.getString(R.string.trading_bot_stoploss_title) + "\n" +
                                context.getString(R.string.trading_bot_sell_title);
                        String sell = context.getString(R.string.trading_bot_sell_title);
                    }
                    break;

                    default: {
                        operation = "";
                    }
                    break;
                }


                // The short badge and its background follow the side codes listed above
                // bindTradingBot. Buy sides get the buy background and sell sides the sell
                // background. An unknown side hides the badge.
                if (pos.getSide() == 0) {
                    typeLabel.setText("B");
                    typeLabel.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_op_type_buy_background));
                } else if (pos.getSide() == 3) {
                    typeLabel.setText("BS");
                    typeLabel.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_op_type_buy_background));
                } else if (pos.getSide() == 5) {
                    typeLabel.setText("TB");
                    typeLabel.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_op_type_buy_background));
                } else if (pos.getSide() == 1) {
                    typeLabel.setText("S");
                    typeLabel.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_op_type_sell_background));
                } else if (pos.getSide() == 2) {
                    typeLabel.setText("SL");
                    typeLabel.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_op_type_sell_background));
                } else if (pos.getSide() == 4) {
                    typeLabel.setText("TS");
                    typeLabel.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_op_type_sell_background));
                } else {
                    typeLabel.setText("");
                    typeLabel.setVisibility(View.GONE);
                }

                // The amount shown in the title is the leg's price, except for stop-loss (2) and
                // buy-stop (3), which show the delta. In both cases it is cut to between two and
                // four decimals.
                String opTxt    = fourDecimalFormat.format(pos.getPrice());
                double strike   = pos.getStrike();
                double tenor    = pos.getWeight();

                if (pos.getSide() == 2 || pos.getSide() == 3) {
                    opTxt = fourDecimalFormat.format(pos.getDelta());
                }

                // A floating price shows the relative change; the absolute price only when it is set
                String strikeTxt = AppHelper.formatPrice(strike);
                if (pos.isFloating()) {
                    String side = pos.getBookSide();
                    String post = "";
                    if (strike > 0) {
                        strikeTxt += " (";
                        side = pos.getBookCode();
                        post = ")";
                    } else {
                        strikeTxt = "";
                    }
                    strikeTxt = strikeTxt + pos.getChangeArrow() + pos.getPriceChange() + "%" + side + post;
                }

                // Same build as the strike text but from the weight, the last change and its
                // arrow. This text closes the title line.
                String tenorTxt = AppHelper.formatPrice(tenor);
                if (pos.isFloating()) {
                    String side = pos.getBookSide();
                    String post = "";
                    if (tenor > 0) {
                        tenorTxt += " (";
                        side = pos.getBookCode();
                        post = ")";
                    } else {
                        tenorTxt = "";
                    }
                    tenorTxt = tenorTxt + pos.getArrow() + pos.getLastChange() + "%" + side + post;
                }

                // Rows are numbered from 1, so leg k = 0 shows "1. ".
                opTitleIndex.setText(String.valueOf(k + 1).toUpperCase() + ". ");
                String lotValue = AppHelper.formatPrice(pos.getLotSize());
                String volume = AppHelper.formatPrice(pos.getRisk());

                // The title reads operation, amount, "IF", the reference price name, the note and
                // the tenor text, each separated by a single space. The span offsets below depend
                // on exactly this order and spacing.
                String priceString = isBuy ? "ASK" : "BID";
                String title = operation + " " + opTxt + " IF " + priceString + " " + pos.getNote() + " " + tenorTxt;

                SpannableStringBuilder titleSpan = new SpannableStringBuilder("");
                titleSpan.append(title);

                // The colour span covers only the operation heading at the start of the title. Buy
                // sides are green and everything else is red.
                if (isBuy) {
                    titleSpan.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.positiveGreen)), 0, operation.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    titleSpan.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.negativeRed)), 0, operation.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // These prefixes rebuild the title up to each styled part so their lengths give
                // the span start. Example: a 3-character operation and amount "0.50" put the bold
                // amount at 4 to 8. "ASK" or "BID" then starts at 12, after " IF ", and ends at
                // 15.
                String op = new String(operation + " ");
                String op_ = new String(operation + " " + opTxt + " IF ");
                String phrase = new String(operation + " " + opTxt + " IF " + priceString + " " + pos.getNote() + " ");

                int sosStart = op.length();
                int sos = opTxt.length() + sosStart;
                titleSpan.setSpan(new StyleSpan(Typeface.BOLD), sosStart, sos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                int sosStart2 = op_.length();
                int sos2 = priceString.length() + sosStart2;
                titleSpan.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.colorPrimary)), sosStart2, sos2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // The tenor text is the last piece of the title, so its bold span ends exactly at
                // the end of the title.
                int sosStart3 = phrase.length();
                int sos3 = tenorTxt.length() + sosStart3;
                titleSpan.setSpan(new StyleSpan(Typeface.BOLD), sosStart3, sos3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                String onBuy = new String("\nBUY PRICE: ");
                String onBuy_ = new String("\nSELL PRICE: ");
                // Only plain buy and sell legs add a second line with the strike text as price,
                // made bold. Offsets are taken from the length before the append, plus the 12- or
                // 13-character label.
                if (pos.getSide() == 0) {
                    int pos2 = titleSpan.length();
                    int ins = onBuy.length() + pos2;
                    int end = strikeTxt.length() + ins;
                    titleSpan.append("\nBUY PRICE: " + strikeTxt);
                    titleSpan.setSpan(new StyleSpan(Typeface.BOLD), ins, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (pos.getSide() == 1) {
                    int pos2 = titleSpan.length();
                    int ins = onBuy_.length() + pos2;
                    int end = strikeTxt.length() + ins;
                    titleSpan.append("\nSELL PRICE: " + strikeTxt);
                    titleSpan.setSpan(new StyleSpan(Typeface.BOLD), ins, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (pos.getSide() == 2) {
                    // Stop-loss adds a formula line with the BID multiplier. When a lot size is
                    // set, the result value is added after " = ". Example: the title is 30
                    // characters long and the rate is 1.05, so "\nPRICE: " ends at 38, "BID" takes
                    // 38 to 41 in the primary colour, the rate is bold from 44 to 48 and the lot
                    // value starts at 51. The rate's length comes from String.valueOf, which gives
                    // the same text the concatenation writes.
                    if (pos.getLotSize() > 0) {
                        String op2 = new String("\nPRICE: ");
                        int sosStart4 = titleSpan.length() + op2.length();
                        int sos4 = new String("BID").length() + sosStart4;
                        titleSpan.append("\nPRICE: BID * " + pos.getRate() + " = " + lotValue);
                        titleSpan.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.colorPrimary)), sosStart4, sos4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        String op222 = new String(" * ");
                        sosStart4 = sos4 + op222.length();
                        sos4 = String.valueOf(pos.getRate()).length() + sosStart4;
                        titleSpan.setSpan(new StyleSpan(Typeface.BOLD), sosStart4, sos4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        String op22 = new String(" = ");
                        sosStart4 = sos4 + op22.length();
                        sos4 = String.valueOf(lotValue).length() + sosStart4;
                        titleSpan.setSpan(new StyleSpan(Typeface.BOLD), sosStart4, sos4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        String op2 = new String("\nPRICE: ");
                        int sosStart4 = titleSpan.length() + op2.length();
                        int sos4 = new String("BID").length() + sosStart4;
                        titleSpan.append("\nPRICE: BID * " + pos.getRate());
                        titleSpan.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.colorPrimary)), sosStart4, sos4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        String op222 = new String(" * ");
                        sosStart4 = sos4 + op222.length();
                        sos4 = String.valueOf(pos.getRate()).length() + sosStart4;
                        titleSpan.setSpan(new StyleSpan(Typeface.BOLD), sosStart4, sos4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } else if (pos.getSide() == 3) {
                    // Buy-stop works like the stop-loss line above but refers to ASK. Both words
                    // are three characters long, so the offsets work out the same.
                    if (pos.getLotSize() > 0) {
                        String op2 = new String("\nPRICE: ");
                        int sosStart4 = titleSpan.length() + op2.length();
                        int sos4 = new String("ASK").length() + sosStart4;
                        titleSpan.append("\nPRICE: ASK * " + pos.getRate() + " = " + lotValue);
                        titleSpan.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.colorPrimary)), sosStart4, sos4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        String op222 = new String(" * ");
                        sosStart4 = sos4 + op222.length();
                        sos4 = String.valueOf(pos.getRate()).length() + sosStart4;
                        titleSpan.setSpan(new StyleSpan(Typeface.BOLD), sosStart4, sos4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        String op22 = new String(" = ");
                        sosStart4 = sos4 + op22.length();
                        sos4 = String.valueOf(lotValue).length() + sosStart4;
                        titleSpan.setSpan(new StyleSpan(Typeface.BOLD), sosStart4, sos4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        String op2 = new String("\nPRICE: ");
                        int sosStart4 = titleSpan.length() + op2.length();
                        int sos4 = new String("ASK").length() + sosStart4;
                        titleSpan.append("\nPRICE: ASK * " + pos.getRate());
                        titleSpan.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.colorPrimary)), sosStart4, sos4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        String op222 = new String(" * ");
                        sosStart4 = sos4 + op222.length();
                        sos4 = String.valueOf(pos.getRate()).length() + sosStart4;
                        titleSpan.setSpan(new StyleSpan(Typeface.BOLD), sosStart4, sos4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } else if (pos.getSide() == 4) {

                    // Trailing sell throws away the title built above and uses a shorter one
                    // without the amount and price condition. The red span covers only the
                    // trailing-sell title's length, so the trigger-price second line of the
                    // heading stays uncoloured.
                    titleSpan.clear();

                    title = operation + " " + pos.getNote() + " " + tenorTxt;

                    titleSpan.append(title);
                    int minusOp = context.getString(R.string.trading_bot_trailing_sell_title).length();
                    titleSpan.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.negativeRed)), 0, minusOp, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // The prefix up to the tenor text gives the start of its bold span, which then
                    // runs to the end of this first block.
                    op_ = new String(operation + " " + pos.getNote() + " ");
                    int sos6 = op_.length();
                    int sosStart6 = tenorTxt.length() + sos6;
                    titleSpan.setSpan(new StyleSpan(Typeface.BOLD), sos6, sosStart6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                    // The label "\nSELL PRICE:\n" is 13 characters. The version without a lot size
                    // appends "\nSELL PRICE: " with a space in place of the second newline, which
                    // is still 13 characters, so BID lands at the same offset in both branches.
                    if (pos.getLotSize() > 0) {
                        String op2 = new String("\nSELL PRICE:\n");
                        int sosStart4 = titleSpan.length() + op2.length();
                        int sos4 = new String("BID").length() + sosStart4;
                        titleSpan.append("\nSELL PRICE:\nBID * " + pos.getRate() + " = " + lotValue);
                        titleSpan.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.colorPrimary)), sosStart4, sos4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        String op222 = new String(" * ");
                        sosStart4 = sos4 + op222.length();
                        sos4 = String.valueOf(pos.getRate()).length() + sosStart4;
                        titleSpan.setSpan(new StyleSpan(Typeface.BOLD), sosStart4, sos4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        String op22 = new String(" = ");
                        sosStart4 = sos4 + op22.length();
                        sos4 = String.valueOf(lotValue).length() + sosStart4;
                        titleSpan.setSpan(new StyleSpan(Typeface.BOLD), sosStart4, sos4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        // The stop line shows the tenor as a percentage and the leg amount as
                        // units. "\n▼STOP: " is 8 UTF-16 characters, because the arrow is one
                        // character in the basic plane, and the span lengths use the same tenor
                        // and "%" text that is appended.
                        String op2_ = new String("\n▼STOP: ");
                        int sosStart5 = titleSpan.length() + op2_.length();
                        int sos5 = new String(pos.getTenor() + "%").length() + sosStart5;
                        titleSpan.append("\n▼STOP: " + pos.getTenor() + "% / UNITS: " + opTxt);
                        titleSpan.setSpan(new StyleSpan(Typeface.BOLD), sosStart5, sos5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        op2_ = new String(" / UNITS: ");
                        sosStart5 = sos5 + op2_.length();
                        sos5 = opTxt.length() + sosStart5;
                        titleSpan.setSpan(new StyleSpan(Typeface.BOLD), sosStart5, sos5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        String op2 = new String("\nSELL PRICE:\n");
                        int sosStart4 = titleSpan.length() + op2.length();
                        int sos4 = new String("BID").length() + sosStart4;
                        titleSpan.append("\nSELL PRICE: BID * " + pos.getRate());
                        titleSpan.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.colorPrimary)), sosStart4, sos4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        String op222 = new String(" * ");
                        sosStart4 = sos4 + op222.length();
                        sos4 = String.valueOf(pos.getRate()).length() + sosStart4;
                        titleSpan.setSpan(new StyleSpan(Typeface.BOLD), sosStart4, sos4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        String op2_ = new String("\n▼STOP: ");
                        int sosStart5 = titleSpan.length() + op2_.length();
                        int sos5 = new String(pos.getTenor() + "%").length() + sosStart5;
                        titleSpan.append("\n▼STOP: " + pos.getTenor() + "% / UNITS: " + opTxt);
                        titleSpan.setSpan(new StyleSpan(Typeface.BOLD), sosStart5, sos5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        op2_ = new String(" / UNITS: ");
                        sosStart5 = sos5 + op2_.length();
                        sos5 = opTxt.length() + sosStart5;
                        titleSpan.setSpan(new StyleSpan(Typeface.BOLD), sosStart5, sos5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } else if (pos.getSide() == 5) {
                    // Trailing buy builds its text the same way as trailing sell, with green for
                    // the heading, "▲STOP" and "BUY PRICE". The formula names ASK, and the
                    // three-character "BID" length used for its span is the same as the length of
                    // "ASK".
                    titleSpan.clear();

                    title = operation + " " + pos.getNote() + " " + tenorTxt;

                    titleSpan.append(title);
                    int minusOp = context.getString(R.string.trading_bot_trailing_buy_title).length();
                    titleSpan.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.positiveGreen)), 0, minusOp, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                    op_ = new String(operation + " " + pos.getNote() + " ");
                    int sos6 = op_.length();
                    int sosStart6 = tenorTxt.length() + sos6;
                    titleSpan.setSpan(new StyleSpan(Typeface.BOLD), sos6, sosStart6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    if (pos.getLotSize() > 0) {
                        String op2 = new String("\nBUY PRICE:\n");
                        int sosStart4 = titleSpan.length() + op2.length();
                        int sos4 = new String("BID").length() + sosStart4;
                        titleSpan.append("\nBUY PRICE:\nASK * " + pos.getRate() + " = " + lotValue);
                        titleSpan.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.colorPrimary)), sosStart4, sos4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        String op222 = new String(" * ");
                        sosStart4 = sos4 + op222.length();
                        sos4 = String.valueOf(pos.getRate()).length() + sosStart4;
                        titleSpan.setSpan(new StyleSpan(Typeface.BOLD), sosStart4, sos4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        String op22 = new String(" = ");
                        sosStart4 = sos4 + op22.length();
                        sos4 = String.valueOf(lotValue).length() + sosStart4;
                        titleSpan.setSpan(new StyleSpan(Typeface.BOLD), sosStart4, sos4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        String op2_ = new String("\n▲STOP: ");
                        int sosStart5 = titleSpan.length() + op2_.length();
                        int sos5 = new String(pos.getTenor() + "%").length() + sosStart5;
                        titleSpan.append("\n▲STOP: " + pos.getTenor() + "% / UNITS: " + opTxt);
                        titleSpan.setSpan(new StyleSpan(Typeface.BOLD), sosStart5, sos5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        op2_ = new String(" / UNITS: ");
                        sosStart5 = sos5 + op2_.length();
                        sos5 = opTxt.length() + sosStart5;
                        titleSpan.setSpan(new StyleSpan(Typeface.BOLD), sosStart5, sos5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        String op2 = new String("\nBUY PRICE:\n");
                        int sosStart4 = titleSpan.length() + op2.length();
                        int sos4 = new String("ASK").length() + sosStart4;
                        titleSpan.append("\nBUY PRICE: ASK * " + pos.getRate());
                        titleSpan.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.colorPrimary)), sosStart4, sos4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        String op222 = new String(" * ");
                        sosStart4 = sos4 + op222.length();
                        sos4 = String.valueOf(pos.getRate()).length() + sosStart4;
                        titleSpan.setSpan(new StyleSpan(Typeface.BOLD), sosStart4, sos4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        String op2_ = new String("\n▲STOP: ");
                        int sosStart5 = titleSpan.length() + op2_.length();
                        int sos5 = new String(pos.getTenor() + "%").length() + sosStart5;
                        titleSpan.append("\n▲STOP: " + pos.getTenor() + "% / UNITS: " + opTxt);
                        titleSpan.setSpan(new StyleSpan(Typeface.BOLD), sosStart5, sos5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        op2_ = new String(" / UNITS: ");
                        sosStart5 = sos5 + op2_.length();
                        sos5 = opTxt.length() + sosStart5;
                        titleSpan.setSpan(new StyleSpan(Typeface.BOLD), sosStart5, sos5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

                opTitle.setText(titleSpan);

                // The venue code is read as the leg's state: W waiting, F filled, P placed, D
                // discarded, E error, C canceled, T trailing. A null code is treated as empty, so
                // it matches none of them and leaves the status blank.
                String statusVenue = pos.getVenue();
                if (statusVenue == null) statusVenue = "";

                // The trailing reference price comes from the leg's max tick, or from the order's
                // average price when the max tick is exactly zero.
                double unitsThreshold = pos.getMaxTick();
                if (unitsThreshold == 0) unitsThreshold = strategyOrder.getAveragePrice();
                String status = "";
                String domain = "";

                // An order status of -1 shows the initializing text for every leg, whatever each
                // leg's own code is. The order of these checks sets that priority.
                if (strategyOrder.getStatus() == -1) {
                    status = context.getString(R.string.trading_bot_status_initializing);
                } else if (statusVenue.equalsIgnoreCase("W")) {
                    status = context.getString(R.string.trading_bot_status_waiting);
                } else if (statusVenue.equalsIgnoreCase("F")) {
                    // Filled trailing legs also show the reference price on the second line and
                    // use the plain filled text. Other filled sides have no second line.
                    status += context.getString(R.string.trading_bot_status_filled);
                    if (pos.getSide() == 4) {
                        domain = "TOP BID: " + AppHelper.formatPrice(unitsThreshold);
                        status = "";
                        status += context.getString(R.string.trading_bot_status_filled);
                    } else if (pos.getSide() == 5) {
                        domain = "LOW ASK: " + AppHelper.formatPrice(unitsThreshold);
                        status = "";
                        status += context.getString(R.string.trading_bot_status_filled);
                    }
                } else if (statusVenue.equalsIgnoreCase("P")) {
                    // Placed trailing legs change the status to the stop-specific placed text and
                    // show the reference price. A trailing sell in this state labels it as TOP
                    // ASK.
                    status += context.getString(R.string.trading_bot_status_placed_not_filled);
                    if (pos.getSide() == 4) {
                        domain = "TOP ASK: " + AppHelper.formatPrice(unitsThreshold);
                        status = "";
                        status += context.getString(R.string.trading_bot_status_stop_sell_placed_not_filled);
                    } else if (pos.getSide() == 5) {
                        domain = "LOW ASK: " + AppHelper.formatPrice(unitsThreshold);
                        status = "";
                        status += context.getString(R.string.trading_bot_status_stop_buy_placed_not_filled);
                    }
                } else if (statusVenue.equalsIgnoreCase("D")) {
                    status = context.getString(R.string.trading_bot_status_discarded);
                } else if (statusVenue.equalsIgnoreCase("E")) {
                    // An error status also shows the order's account id after a colon.
                    status = context.getString(R.string.trading_bot_status_error) + ": " + strategyOrder.getAccountId();
                } else if (statusVenue.equalsIgnoreCase("C")) {
                    status = context.getString(R.string.trading_bot_status_canceled);
                } else if (statusVenue.equalsIgnoreCase("T")) {
                    if (pos.getSide() == 4) {
                        // For a trailing sell the gap is shown only when the entry price is below
                        // the reference and both are positive. Example: reference 100 and entry 95
                        // give 1 - 0.95 = 0.05, times 100 is 5, stored as -5. Truncated to "-5.00"
                        // and with the minus removed, this shows "TOP BID: 100 ▼5.00%". Otherwise
                        // the gap stays 0 and shows 0.00%.
                        double origBid = unitsThreshold;
                        unitsThreshold = strategyOrder.getEntryPrice();
                        double gap = 0;

                        if (unitsThreshold < origBid) {
                            if (origBid > 0 && unitsThreshold > 0) {
                                double p = (1 - (unitsThreshold / origBid)) * 100;
                                gap = -(p);
                            }
                        }

                        DecimalFormat f2 = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
                        f2.setRoundingMode(RoundingMode.DOWN);
                        f2.applyPattern("0.00");

                        domain = "TOP BID: " + AppHelper.formatPrice(origBid) + " ▼" + f2.format(gap).replace("-", "") + "%";
                        status = "";
                        status += context.getString(R.string.trading_bot_status_trailing);
                    } else if (pos.getSide() == 5) {
                        // For a trailing buy the gap is shown only when the quote value is above
                        // the reference. Example: reference 100 and quote 110 give 1 - 1.1 = -0.1,
                        // times 100 is -10, negated to 10. This shows "▲10.00%", because
                        // truncation toward zero gives 10.00.
                        double origAsk = unitsThreshold;
                        unitsThreshold = strategyOrder.getQuoteValue();
                        double gap = 0;

                        if (unitsThreshold > origAsk) {
                            if (origAsk > 0 && unitsThreshold > 0) {
                                double p = (1 - (unitsThreshold / origAsk)) * 100;
                                gap = -(p);
                            }
                        }

                        DecimalFormat f2 = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
                        f2.setRoundingMode(RoundingMode.DOWN);
                        f2.applyPattern("0.00");

                        domain = "LOW ASK: " + AppHelper.formatPrice(origAsk) + " ▲" + f2.format(gap).replace("-", "") + "%";
                        status = "";
                        status += context.getString(R.string.trading_bot_status_trailing);
                    } else {
                        domain = "";
                        status = "";
                    }
                }

                opStatus.setText(status);

                // The second status line appears only when one of the trailing branches above set
                // a reference text.
                if (domain != null && !domain.isEmpty()) {
                    trailingOpStatus.setText(domain);
                    trailingOpStatus.setVisibility(View.VISIBLE);
                } else {
                    trailingOpStatus.setVisibility(View.GONE);
                }

                // Filled legs get a green tick, and discarded, errored or canceled legs a red
                // cross. Any other state shows an arrow only on the leg whose zero-based index
                // equals the order's open count. That is the row numbered openCount + 1, the same
                // number as in the "Op." summary. Other rows keep the icon's space but hide it.
                if (statusVenue.equalsIgnoreCase("F")) {
                    statusIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.green_tick2));
                    ImageViewCompat.setImageTintList(statusIcon, ColorStateList.valueOf(AppHelper.resolveThemeColor(context, R.attr.positiveGreen)));
                    statusIcon.setVisibility(View.VISIBLE);
                } else if (statusVenue.equalsIgnoreCase("D") || statusVenue.equalsIgnoreCase("E") || statusVenue.equalsIgnoreCase("C")) {
                    statusIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.red_cross2));
                    ImageViewCompat.setImageTintList(statusIcon, ColorStateList.valueOf(AppHelper.resolveThemeColor(context, R.attr.negativeRed)));
                    statusIcon.setVisibility(View.VISIBLE);
                } else {
                    if (k == strategyOrder.getOpenCount()) {
                        statusIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.right_arrow));
                        ImageViewCompat.setImageTintList(statusIcon, ColorStateList.valueOf(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor)));
                        statusIcon.setVisibility(View.VISIBLE);
                    } else {
                        statusIcon.setVisibility(View.INVISIBLE);
                    }
                }

                // A filled leg gets a result line with the delta cut to three decimals and the
                // formatted risk. Example: an action word of 6 characters, value "0.125" and
                // volume "10" give bold spans at 7 to 12 and 16 to 18.
                if (statusVenue.equalsIgnoreCase("F")) {
                    String value = threeDecimalFormat.format(pos.getDelta());
                    SpannableStringBuilder sp = new SpannableStringBuilder("");
                    String action = "";
                    if (isBuy) {
                        action = context.getString(R.string.trading_bot_bought_title);
                    } else {
                        action = context.getString(R.string.trading_bot_sold_title);
                    }

                    sp.append(action + " " + value + " AT " + volume);
                    if (isBuy) {
                        sp.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.positiveGreen)), 0, action.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        sp.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.negativeRed)), 0, action.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    String ms = new String(action + " ");
                    int m = ms.length();
                    int v = value.length() + m;
                    sp.setSpan(new StyleSpan(Typeface.BOLD), m, v, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    String ms3 = new String(action + " " + value + " AT ");
                    int m3 = ms3.length();
                    int v3 = volume.length() + m3;
                    sp.setSpan(new StyleSpan(Typeface.BOLD), m3, v3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    opResult.setText(sp);
                    opResultContainer.setVisibility(View.VISIBLE);
                } else {
                    opResultContainer.setVisibility(View.GONE);
                }

                // Rows are added in the order of the leg list, which is also the order used for
                // numbering and for the open-count arrow.
                holder.opContainer.addView(rowView);
                ++k;
            }
        } else {
            holder.noDetailsView.setVisibility(View.VISIBLE);
        }

        // titleSpan is the status headline and titleSpan_ the optional profit line. Only the
        // terminal statuses 1 to 5 fill the profit line, and any status outside -1 to 5 leaves
        // both empty.
        SpannableStringBuilder titleSpan = new SpannableStringBuilder("");
        SpannableStringBuilder titleSpan_ = new SpannableStringBuilder("");
        String operation = "";
        String currency = checked;
        // The open count is zero-based, so an order with 2 open legs reports "Op. 3".
        int op = strategyOrder.getOpenCount() + 1;
        switch (strategyOrder.getStatus()) {
            case -1: {
                operation = "Waiting at Op. " + op;
                titleSpan.append(operation);
            }
            break;

            // Status 0 shows the same uncoloured waiting headline as status -1.
            case 0: {
                operation = "Waiting at Op. " + op;
                titleSpan.append(operation);
            }
            break;

            case 1: {
                operation = "Error at Op. " + op;
                titleSpan.append(operation);
                int sosStart = 0;
                int sos = operation.length();
                titleSpan.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.negativeRed)), sosStart, sos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Only filled legs count. Buy sides (0, 3, 5) subtract risk × delta and sell sides
                // (1, 2, 4) add it. Buying 2 at 10 and selling 2 at 12 gives -20 + 24 = 4. A leg
                // with no venue counts as not filled.
                double profit = 0;
                for (PositionEntry pos : ops) {
                    if ("F".equalsIgnoreCase(pos.getVenue())) {
                        if (pos.getSide() == 0 || pos.getSide() == 3 || pos.getSide() == 5) {
                            profit -= (pos.getRisk() * pos.getDelta());
                        } else if (pos.getSide() == 1 || pos.getSide() == 2 || pos.getSide() == 4) {
                            profit += (pos.getRisk() * pos.getDelta());
                        }
                    }
                }

                // The profit is followed by the symbol text of the order. The bold span starts
                // right after the 9-character "Profit = " prefix and covers the number and the
                // symbol.
                String opTxt = AppHelper.formatPrice(profit) + " " + currency;
                operation = "Profit = " + opTxt;
                titleSpan_.append(operation);

                int op2 = new String("Profit = ").length();
                int sos2 = opTxt.length() + op2;
                titleSpan_.setSpan(new StyleSpan(Typeface.BOLD), op2, sos2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            break;

            case 2: {
                operation = "Canceled at Op. " + op;
                titleSpan.append(operation);
                int sosStart = 0;
                int sos = operation.length();
                titleSpan.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.negativeRed)), sosStart, sos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Same filled-leg profit sum as for status 1, this time under a red "Canceled"
                // headline.
                double profit = 0;
                for (PositionEntry pos : ops) {
                    if ("F".equalsIgnoreCase(pos.getVenue())) {
                        if (pos.getSide() == 0 || pos.getSide() == 3 || pos.getSide() == 5) {
                            profit -= (pos.getRisk() * pos.getDelta());
                        } else if (pos.getSide() == 1 || pos.getSide() == 2 || pos.getSide() == 4) {
                            profit += (pos.getRisk() * pos.getDelta());
                        }
                    }
                }

                String opTxt = AppHelper.formatPrice(profit) + " " + currency;
                operation = "Profit = " + opTxt;
                titleSpan_.append(operation);

                int op2 = new String("Profit = ").length();
                int sos2 = opTxt.length() + op2;
                titleSpan_.setSpan(new StyleSpan(Typeface.BOLD), op2, sos2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            break;

            case 3: {
                operation = "Completed with stop order";
                titleSpan.append(operation);
                int sosStart = 0;
                int sos = operation.length();
                titleSpan.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.negativeRed)), sosStart, sos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Same profit sum, with the stop-order completion headline in red.
                double profit = 0;
                for (PositionEntry pos : ops) {
                    if ("F".equalsIgnoreCase(pos.getVenue())) {
                        if (pos.getSide() == 0 || pos.getSide() == 3 || pos.getSide() == 5) {
                            profit -= (pos.getRisk() * pos.getDelta());
                        } else if (pos.getSide() == 1 || pos.getSide() == 2 || pos.getSide() == 4) {
                            profit += (pos.getRisk() * pos.getDelta());
                        }
                    }
                }

                String opTxt = AppHelper.formatPrice(profit) + " " + currency;
                operation = "Profit = " + opTxt;
                titleSpan_.append(operation);

                int op2 = new String("Profit = ").length();
                int sos2 = opTxt.length() + op2;
                titleSpan_.setSpan(new StyleSpan(Typeface.BOLD), op2, sos2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            break;

            case 4: {
                operation = "Completed successfully";
                titleSpan.append(operation);
                int sosStart = 0;
                int sos = operation.length();
                titleSpan.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.positiveGreen)), sosStart, sos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Same profit sum. Successful completion is the only headline drawn in green.
                double profit = 0;
                for (PositionEntry pos : ops) {
                    if ("F".equalsIgnoreCase(pos.getVenue())) {
                        if (pos.getSide() == 0 || pos.getSide() == 3 || pos.getSide() == 5) {
                            profit -= (pos.getRisk() * pos.getDelta());
                        } else if (pos.getSide() == 1 || pos.getSide() == 2 || pos.getSide() == 4) {
                            profit += (pos.getRisk() * pos.getDelta());
                        }
                    }
                }

                String opTxt = AppHelper.formatPrice(profit) + " " + currency;
                operation = "Profit = " + opTxt;
                titleSpan_.append(operation);

                int op2 = new String("Profit = ").length();
                int sos2 = opTxt.length() + op2;
                titleSpan_.setSpan(new StyleSpan(Typeface.BOLD), op2, sos2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            break;

            case 5: {
                // Finishing by the user shows the headline with no colour span, still followed by
                // the filled-leg profit.
                operation = "Finished by user";
                titleSpan.append(operation);

                double profit = 0;
                for (PositionEntry pos : ops) {
                    if ("F".equalsIgnoreCase(pos.getVenue())) {
                        if (pos.getSide() == 0 || pos.getSide() == 3 || pos.getSide() == 5) {
                            profit -= (pos.getRisk() * pos.getDelta());
                        } else if (pos.getSide() == 1 || pos.getSide() == 2 || pos.getSide() == 4) {
                            profit += (pos.getRisk() * pos.getDelta());
                        }
                    }
                }

                String opTxt = AppHelper.formatPrice(profit) + " " + currency;
                operation = "Profit = " + opTxt;
                titleSpan_.append(operation);

                int op2 = new String("Profit = ").length();
                int sos2 = opTxt.length() + op2;
                titleSpan_.setSpan(new StyleSpan(Typeface.BOLD), op2, sos2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            break;
        }

        // Pausing replaces only the headline. Any profit line built above is still shown.
        if (strategyOrder.isPaused()) {
            titleSpan.clear();
            titleSpan.append("Paused by user");
        }

        // The result view is hidden when no profit line was built, so a recycled holder does not
        // keep a profit from another order.
        if (!titleSpan_.toString().isEmpty()) {
            holder.resultStatusText.setText(titleSpan_);
            holder.resultStatusText.setVisibility(View.VISIBLE);
        } else {
            holder.resultStatusText.setVisibility(View.GONE);
        }

        holder.resumeStatusText.setText(titleSpan);

        // A zero value clears the label.
        if (strategyOrder.getQuoteValue() != 0) {
            String askValue = AppHelper.formatPrice(strategyOrder.getQuoteValue());
            holder.askValueLabel.setText(askValue);
        } else {
            holder.askValueLabel.setText("");
        }

        // Same rule as the quote value: the entry price is formatted only when it is not zero.
        if (strategyOrder.getEntryPrice() != 0) {
            String bidValue = AppHelper.formatPrice(strategyOrder.getEntryPrice());
            holder.bidValueLabel.setText(bidValue);
        } else {
            holder.bidValueLabel.setText("");
        }

        // Each bind sets new listeners tied to the current order, so a recycled holder never
        // reports clicks for the order it showed before.
        holder.currencyView.setOnClickListener(new TradingBotRowClickListener(this, strategyOrder));
        holder.containerView.setOnClickListener(new TradingBotRowTapListener(this, strategyOrder));
        holder.copyButton.setOnClickListener(new TradingBotEditClickListener(this, strategyOrder));

        // The logo is shown only for a non-empty broker id other than "KRK" that AppHelper can
        // name. The drawable is looked up by name from "logo_transparent_" plus the lowercased id.
        // Any exception on this path hides the logo.
        if (strategyOrder.getBrokerId() != null &&
                !strategyOrder.getBrokerId().isEmpty() &&
                !strategyOrder.getBrokerId().equalsIgnoreCase("KRK")) {
            try {
                String exchangeName = AppHelper.getExchangeName(strategyOrder.getBrokerId());
                if (exchangeName != null && !exchangeName.isEmpty()) {
                    holder.exchangeLogo.setVisibility(View.VISIBLE);
                    String sp = "logo_transparent_" + strategyOrder.getBrokerId().toLowerCase();
                    int lastExchangeLogo = context.getResources().getIdentifier(sp,
                            "drawable", context.getPackageName());
                    holder.exchangeLogo.setImageResource(lastExchangeLogo);
                    holder.exchangeLogo.setOnClickListener(new InfoPopupClickListener2(this, exchangeName, holder));
                } else {
                    holder.exchangeLogo.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                holder.exchangeLogo.setVisibility(View.GONE);
            }

        } else {
            holder.exchangeLogo.setVisibility(View.GONE);
        }

        // The copy button's text colour shows whether the order is good-till-cancel. The click
        // listener is set the same way in both cases.
        if (strategyOrder.isGoodTillCancel()) {
            holder.copyButton.setTextColor(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));
        } else {
            holder.copyButton.setTextColor(AppHelper.resolveThemeColor(context, R.attr.disabledButtonTextColor));
        }

        // A non-empty error text makes the aggregate block appear. Its "#"-separated segments are
        // counted as earlier completions, so "a#b#c" reads as 3 times, and the net position is
        // shown as the earlier total profit, followed by the symbol.
        if (strategyOrder.getErrorText() != null && !strategyOrder.getErrorText().isEmpty()) {
            int times = strategyOrder.getErrorText().split("#").length;
            double rnl = strategyOrder.getNetPosition();
            AppHelper.formatPrice(rnl);
            holder.aggregateView.setVisibility(View.VISIBLE);
            SpannableStringBuilder sp_ = new SpannableStringBuilder("");
            sp_.append("Previously completed " + times + " times");
            int sosStart = new String("Previously completed ").length();
            int sos = String.valueOf(times).length() + sosStart;
            sp_.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.colorPrimary)), sosStart, sos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.aggregateCountText.setText(sp_);

            SpannableStringBuilder sp2 = new SpannableStringBuilder("");
            String opTxt = AppHelper.formatPrice(rnl) + " " + currency;
            sp2.append("Previously total profit: " + opTxt);
            int op2 = new String("Previously total profit: ").length();
            int sos2 = opTxt.length() + op2;
            sp2.setSpan(new StyleSpan(Typeface.BOLD), op2, sos2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.aggregateProfitText.setText(sp2);

            // The info icon is shown only for locked orders, which are also the only ones whose
            // legs are listed.
            if (strategyOrder.isLocked()) {
                holder.aggregateInfoIcon.setVisibility(View.VISIBLE);
                holder.aggregateInfoIcon.setOnClickListener(new ExchangeClickListener2(this, strategyOrder));
            } else {
                holder.aggregateInfoIcon.setVisibility(View.GONE);
            }
        } else {
            holder.aggregateView.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // Always reached in practice, because the constructor creates the list and nothing sets it
        // to null.
        if (items != null) {
            return items.size();
        }

        return 0;
    }

    public void setListener(OpActionListener listener) {
        this.listener = listener;
    }
    /**
     * Callbacks for the item, copy and currency taps. The adapter only stores the instance;
     * dispatch happens in code outside this class.
     */
    public interface OpActionListener {
        public void onItemClick(StrategyOrder pairx);
        public void onCopyClick(StrategyOrder pairx);
        public void onCurrencyClick(StrategyOrder pairx);
    }

    /**
     * Finds the order by reference identity (==), not equals, counting the entries before it, then
     * asks the RecyclerView to rebind that position. The entry must be the same object held in the
     * list for the right row to refresh.
     */
    public void refreshItem(StrategyOrder entry) {
        int index = 0;
        if (items != null) {
            for (Iterator<StrategyOrder> iterator = items.iterator(); iterator.hasNext(); ) {
                StrategyOrder value = iterator.next();
                if (value == entry) {
                    break;
                }
                index++;
            }
        }

        notifyItemChanged(index);
    }

    /**
     * Replaces the contents of the list in place instead of swapping the reference, then asks for
     * a full rebind. The new list's elements are copied as references.
     */
    public void setItems(ArrayList<StrategyOrder> items) {
        if (this.items != null) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

}
