/*
 * Renders each StrategyOrder as a RecyclerView card. The card shows a header (rank, coin icon,
 * symbol, market, start time) and, when the order is locked, one inflated row per leg. Below that
 * come a status line with a profit figure summed from filled legs, quote and entry prices, an
 * optional exchange logo, and totals from previous cycles. The constructor copies the caller's
 * list and prepares truncating US-locale number formats. onCreateViewHolder inflates the card and
 * ItemViewHolder caches its views. onBindViewHolder hands each position to bindItem, which
 * rebuilds every view from scratch because holders are recycled. Leg kinds are the integer side
 * codes 0 to 5 below, and leg progress is a one-letter state from getVenue(). setItems and
 * refreshItem are the only ways to trigger a rebind after construction.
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
import com.bumptech.glide.Glide;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Only one view type exists, so every holder this adapter creates is an ItemViewHolder, and all
 * per-item rendering lives in bindItem.
 */
public class TradingBotAdapter4 extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    // operation types of a strategy leg
    private static final int OP_BUY = 0;
    /**
     * OP_BUY, OP_BUYSTOP and OP_TRAILING_BUY are treated as the buy side everywhere below, and the
     * other three as the sell side. That split picks the green or red colour, the BID or ASK
     * wording and the sign each filled leg adds to the profit sum.
     */
    private static final int OP_SELL = 1;
    private static final int OP_STOPLOSS = 2;
    private static final int OP_BUYSTOP = 3;
    private static final int OP_TRAILING_SELL = 4;
    private static final int OP_TRAILING_BUY = 5;

    /**
     * Built from the US locale so the decimal separator is always '.' whatever the device locale
     * is. Its rounding mode and pattern are applied in the constructor.
     */
    DecimalFormat detailFormat =(DecimalFormat) NumberFormat.getInstance(LocaleConstants.usLocale);

    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yy HH:mm");
    OnItemActionListener listener;
    Context context;
    /**
     * Adapter-owned list, created in the constructor and never reassigned or set to null in this
     * class. Changes to the caller's list are not seen until setItems is called.
     */
    private ArrayList<StrategyOrder> items;
    /**
     * Eight-decimal truncating format, used only for the error-status profit line in bindItem.
     */
    private DecimalFormat fullPriceFormat;
    private DecimalFormat twoDecimalFormat;
    private DecimalFormat threeDecimalFormat;
    private DecimalFormat unitsFormat;
    /**
     * showEmptyText is read in bindItem when an order is not locked; expanded is only stored here.
     */
    private boolean expanded, showEmptyText;

    /**
     * Copies data into the adapter's own list, so a null or empty argument simply gives an empty
     * adapter. Every formatter uses the US locale and RoundingMode.DOWN, so values are cut rather
     * than rounded when displayed.
     */
    public TradingBotAdapter4(Context context, ArrayList<StrategyOrder> data, boolean expanded, boolean emptyTextEnabled) {
        this.context = context;
        items = new ArrayList<>();


        fullPriceFormat =(DecimalFormat) NumberFormat.getInstance(LocaleConstants.usLocale);
        // DOWN truncates toward zero, for example 0.123456789 becomes "0.12345678" with the
        // eight-zero pattern instead of rounding up to ...79.
        fullPriceFormat.setRoundingMode(RoundingMode.DOWN);
        fullPriceFormat.applyPattern("0.00000000");


        twoDecimalFormat =(DecimalFormat) NumberFormat.getInstance(LocaleConstants.usLocale);
        twoDecimalFormat.setRoundingMode(RoundingMode.DOWN);
        twoDecimalFormat.applyPattern("0.00");

        threeDecimalFormat =(DecimalFormat) NumberFormat.getInstance(LocaleConstants.usLocale);
        threeDecimalFormat.setRoundingMode(RoundingMode.DOWN);
        // The '#' makes the third decimal optional: 2 formats as "2.00", 1.2 as "1.20" and 1.2345
        // as "1.234".
        threeDecimalFormat.applyPattern("0.00#");


        unitsFormat =(DecimalFormat) NumberFormat.getInstance(LocaleConstants.usLocale);
        unitsFormat.setRoundingMode(RoundingMode.DOWN);
        // Always two decimals and up to four. For example 1.234567 gives "1.2345" and 0.5 gives
        // "0.50". This format supplies opValue for every leg row.
        unitsFormat.applyPattern("0.00##");

        detailFormat.setRoundingMode(RoundingMode.DOWN);
        // Keeps at least two and at most eight decimals, truncated.
        detailFormat.applyPattern("0.00######");


        // Adds references to the same StrategyOrder objects; only the list container is new.
        if (data != null && !data.isEmpty()) {
            items.addAll(data);
        }
        this.expanded = expanded;
        this.showEmptyText = emptyTextEnabled;

    }

    /**
     * Fills one card in a fixed order: header, leg rows (or the no-details view), the summary
     * status and profit lines, prices, click listeners, the exchange logo, button colour and the
     * previous-cycle block. Each view is set in both branches of its condition because the holder
     * may still show a different order's values. pos is accepted but not read.
     */
    private void bindItem(ItemViewHolder holder, StrategyOrder item, int pos) {
        if (item != null) {
            // Rank text is "#" plus the selected index, so an index of 3 shows "#3".
            String strategyPos ="#" + String.valueOf(item.getSelectedIndex());
            holder.rankText.setText(strategyPos);
            String currencyCode = item.getStrategyId();
            String tradingMarket = item.getSymbol();
            // Lower-cased so it can match a drawable or asset name. getStrategyId() must be
            // non-null here, because toLowerCase is called before any null check.
            String iconCode = currencyCode.toLowerCase();
            // resource names may not start with a digit
            if (iconCode != null && !iconCode.isEmpty() && Character.isDigit(iconCode.charAt(0))) {
                // For example "1abc" becomes "_1abc", the same prefix rule the icon lookup
                // expects.
                iconCode = "_" + iconCode;
            }


            // Glide loads asynchronously and replaces whatever image a recycled holder was
            // showing.
            Glide.with(context).load(AppHelper.getCoinPngPath(iconCode, context)).into(holder.currencyIcon);

            holder.currencySymbol.setText(currencyCode);
            holder.marketText.setText(tradingMarket);

            // The timestamp is in seconds; zero or negative hides the date label completely.
            double dateAdded = item.getLastUpdateTime();
            if (dateAdded > 0) {
                Calendar cal = Calendar.getInstance(Locale.ENGLISH);
                // The double is cast to long before multiplying, so fractional seconds are
                // dropped; 90.7 seconds becomes 90000 ms.
                cal.setTimeInMillis((long) dateAdded * 1000L);

                // Produces two lines, "START hh:mm" above "dd/MM/yyyy", formatted in the device
                // time zone by Calendar.
                String time = "START "+ DateFormat.format("HH:mm", cal).toString();
                String date = DateFormat.format("dd/MM/yyyy", cal).toString();
                holder.dateText.setText(time+"\n"+date);
                holder.dateText.setVisibility(View.VISIBLE);
            } else {
                holder.dateText.setVisibility(View.GONE);
            }

            // This local list shadows the adapter field of the same name. From here to the end of
            // bindItem, including the profit loops in the status switch, items means this order's
            // legs and not the adapter's orders.
            ArrayList<PositionEntry> items = item.getLegs();

            // Rows are re-inflated on every bind. Clearing first stops a recycled holder from
            // accumulating rows from earlier orders.
            holder.operationsContainer.removeAllViews();

            // Leg rows are built only for locked orders; otherwise the no-details placeholder is
            // shown instead.
            if(item.isLocked()) {
                holder.noDetailsView.setVisibility(View.GONE);

                // Zero-based leg position. It is compared with item.getOpenCount() to place the
                // arrow icon, and it is shown to the user as count+1.
                int count = 0;
                for( PositionEntry entry : items ){

                    // Inflated without a parent, so the row's root layout parameters are not
                    // applied until addView below gives it default ones.
                    View optView =  LayoutInflater.from(context)
                            .inflate(R.layout.trading_bot_item_new_row_op_rd_layout, null);


                    TextView opTitleIndex = (TextView) optView.findViewById(R.id.opTitleIndex);
                    TextView opTitle = (TextView) optView.findViewById(R.id.opTitle);
                    TextView opStatus = (TextView) optView.findViewById(R.id.opStatus);
                    TextView trailingOpStatus = (TextView) optView.findViewById(R.id.trailingOpStatus);
                    ImageView statusIcon = (ImageView) optView.findViewById(R.id.statusIcon);
                    TextView typeLabel = (TextView) optView.findViewById(R.id.typeLabel);
                    View opResultContainer = optView.findViewById(R.id.opResultContainer);
                    TextView opResult = (TextView) optView.findViewById(R.id.opResult);

                    // True only for the three buy kinds. It selects the green title colour, the
                    // ASK reference and the "bought" wording in the filled result line.
                    boolean buySide = false;

                    if (entry.getSide() == OP_BUY || entry.getSide() == OP_BUYSTOP || entry.getSide() == OP_TRAILING_BUY ) {
                        buySide = true;
                    }


                    // buySellStr becomes the coloured title at the start of the row. For stop and
                    // trailing kinds it is two lines joined by "\n", and that newline counts in
                    // the span offsets computed from its length later.
                    int opType = entry.getSide();
                    String volatilityStr = "";
                    String buySellStr = "";
                    if (opType == OP_BUY) {
                        buySellStr = context.getString(R.string.trading_bot_buy_title);
                        volatilityStr = context.getString(R.string.trading_bot_buy_title);
                    } else if (opType == OP_SELL) {
                        buySellStr = context.getString(R.string.trading_bot_sell_title);
                        volatilityStr = context.getString(R.string.trading_bot_sell_title);

                    } else if (opType == OP_BUYSTOP) {
                        buySellStr = context.getString(R.string.trading_bot_buystop_title) + "\n"+context.getString(R.string.trading_bot_buy_title);
                        volatilityStr = context.getString(R.string.trading_bot_buy_title);
                    } else if (opType == OP_STOPLOSS) {
                        buySellStr = context.getString(R.string.trading_bot_stoploss_title) + "\n"+context.getString(R.string.trading_bot_sell_title);
                        volatilityStr = context.getString(R.string.trading_bot_sell_title);
                    } else if (opType == OP_TRAILING_BUY) {
                        buySellStr = context.getString(R.string.trading_bot_trailing_buy_title) + "\n"+context.getString(R.string.trading_bot_trigger_price_title);
                        volatilityStr = context.getString(R.string.trading_bot_trailing_buy_title);
                    } else if (opType == OP_TRAILING_SELL) {
                        buySellStr = context.getString(R.string.trading_bot_trailing_sell_title) + "\n"+context.getString(R.string.trading_bot_trigger_price_title);
                        volatilityStr = context.getString(R.string.trading_bot_trailing_sell_title);
                    }

                    // Short badge plus background: buy kinds use the buy drawable, sell kinds the
                    // sell drawable.
                    if (entry.getSide() == OP_BUY) {
                        typeLabel.setText("B");
                        typeLabel.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_op_type_buy_background));
                    }else if (entry.getSide() == OP_BUYSTOP) {
                        typeLabel.setText("BS");
                        typeLabel.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_op_type_buy_background));
                    }else if (entry.getSide() == OP_TRAILING_BUY) {
                        typeLabel.setText("TB");
                        typeLabel.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_op_type_buy_background));
                    }else if (entry.getSide() == OP_SELL) {
                        typeLabel.setText("S");
                        typeLabel.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_op_type_sell_background));
                    }else if (entry.getSide() == OP_STOPLOSS) {
                        typeLabel.setText("SL");
                        typeLabel.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_op_type_sell_background));
                    }else if (entry.getSide() == OP_TRAILING_SELL) {
                        typeLabel.setText("TS");
                        typeLabel.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_op_type_sell_background));
                    } else {
                        typeLabel.setText("");
                        typeLabel.setVisibility(View.GONE);
                    }

                    // Default amount text is the leg price in unitsFormat; the branches below
                    // replace it for paired legs and for unpaired stop kinds.
                    String opValue = this.unitsFormat.format(entry.getPrice());
                    double currPrice = entry.getStrike();
                    double currQty = entry.getWeight();

                    // A paired leg takes its amount from getDelta() when that is non-zero, and
                    // otherwise describes it relative to another operation.
                    if(entry.isPaired()) {
                        double delta = entry.getDelta();

                        if(delta == 0.0 ) {
                            // amount not known yet: show the percentage of the referenced operation
                            int opIndex = entry.getTenor()+1;
                            opValue = "("+entry.getVol()+"% OP" + opIndex + ")" ;
                        } else {
                            // setScale(8, HALF_DOWN) first rounds to eight places, then
                            // unitsFormat truncates to at most four. For example 0.123456789 goes
                            // to 0.12345679 and is shown as "0.1234".
                            opValue = this.unitsFormat.format(new BigDecimal(delta).setScale(8, RoundingMode.HALF_DOWN));
                        }
                    } else if (entry.getSide() == OP_STOPLOSS || entry.getSide() == OP_BUYSTOP) {
                        // Unpaired stop loss and buy stop legs also show getDelta(), not the price
                        // used in the default.
                        opValue = this.unitsFormat.format(new BigDecimal(entry.getDelta()).setScale(8, RoundingMode.HALF_DOWN));
                    }

                    // Strike price text; for floating legs it is extended with the change
                    // percentage below.
                    String priceChange = AppHelper.formatPrice(currPrice);

                    // Floating legs show a relative price. With a positive strike the text is
                    // "<strike> (" + arrow + change + "%" + bookCode + ")". With zero or negative
                    // it is just arrow + change + "%" + bookSide, with no absolute value.
                    if( entry.isFloating() ) {
                        String bookSide = entry.getBookSide();
                        String prefix;
                        if (currPrice > 0) {
                            prefix = priceChange + " (";
                            bookSide = entry.getBookCode();
                        } else {
                            prefix = "";
                        }

                        priceChange = prefix + entry.getChangeArrow()+entry.getPriceChange()+"%"+bookSide;

                        if (currPrice > 0) {
                            priceChange += ")";
                        }
                    }

                    // Same construction as priceChange, but from getWeight() with getArrow() and
                    // getLastChange(). fiatValue is the bolded condition value in the title.
                    String fiatValue = AppHelper.formatPrice(currQty);

                    if( entry.isFloating() ) {
                        String bookSide = entry.getBookSide();
                        String prefix;
                        if (currQty > 0) {
                            prefix = fiatValue + " (";
                            bookSide = entry.getBookCode();
                        } else {
                            prefix = "";
                        }

                        fiatValue = prefix + entry.getArrow()+entry.getLastChange()+"%"+bookSide;

                        if(currQty > 0 ) {
                            fiatValue += ")";
                        }
                    }


                    int index = count+1;
                    // Displayed as a one-based "1. ", "2. " and so on; toUpperCase does not change
                    // the digits.
                    opTitleIndex.setText(""+ String.valueOf(index).toUpperCase()+". ");

                    // rateValue (from getLotSize) is the computed stop or trailing price in the "=
                    // ..." part; quantityValue (from getRisk) is the fill price in the result
                    // line.
                    String rateValue = AppHelper.formatPrice(entry.getLotSize());
                    String quantityValue = AppHelper.formatPrice(entry.getRisk());

                    // Sell kinds are compared against BID and buy kinds against ASK.
                    String side = !buySide ? "BID" : "ASK";

                    SpannableStringBuilder contentMainTitle = new SpannableStringBuilder("");

                    // First line layout: "<title> <amount> IF <BID|ASK> <note> <condition value>".
                    // Span offsets below are derived by rebuilding the same prefixes, so the two
                    // must stay in step if the wording changes.
                    String mainOpTitle = buySellStr + " " + opValue + " IF " + side+ " " + entry.getNote() +" "+fiatValue;

                    contentMainTitle.append(mainOpTitle);

                    if (buySide) {
                        // Colours only the title part, from index 0 to buySellStr.length(),
                        // including its second line for two-line titles.
                        int endOp = buySellStr.length();
                        contentMainTitle.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.positiveGreen)), 0, endOp, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }else{
                        int endOp = buySellStr.length();
                        contentMainTitle.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.negativeRed)), 0, endOp, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    String e = new String(buySellStr + " ");

                    int start = e.length();
                    // Bold covers the amount. For a three-character title and opValue "0.50",
                    // start is 4 and end is 8.
                    int end = opValue.length()+start;
                    contentMainTitle.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                    String n = e+opValue+" IF ";

                    // Start sits just after " IF ", so only the BID or ASK word takes the primary
                    // colour.
                    start = n.length();
                    end = side.length()+start;
                    contentMainTitle.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.colorPrimary)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                    String st = n+side+ " " + entry.getNote() + " ";

                    // Bold covers fiatValue, which is the last text of the first line.
                    start = st.length();
                    end = fiatValue.length()+start;
                    contentMainTitle.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                    // Each second-line block reads the builder's length before appending and adds
                    // the prefix length, so start lands on the first character after the prefix.
                    // BUY and SELL legs just bold the price after "BUY PRICE: " or "SELL PRICE: ".
                    String possibleDesc = "";
                    if (entry.getSide() == OP_BUY) {
                        possibleDesc = "\nBUY PRICE: ";
                        start = contentMainTitle.length();
                        start = start + possibleDesc.length();
                        end = priceChange.length() + start;
                        contentMainTitle.append(possibleDesc + priceChange);
                        contentMainTitle.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (entry.getSide() == OP_SELL ) {
                        possibleDesc = "\nSELL PRICE: ";
                        start = contentMainTitle.length();
                        start = start + possibleDesc.length();
                        end = priceChange.length() + start;
                        contentMainTitle.append(possibleDesc + priceChange);
                        contentMainTitle.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (entry.getSide() == OP_STOPLOSS) {
                        // A positive lot size shows the full formula "BID * rate = computed";
                        // otherwise only "BID * rate". Each span start skips the three-character "
                        // * " or " = " separator.
                        if(entry.getLotSize() > 0 ) {
                            possibleDesc = "\nPRICE: ";
                            start = contentMainTitle.length();
                            start = start + possibleDesc.length();
                            // If the builder was 40 characters long, start is 40 + 8 = 48
                            // ("\nPRICE: " is 8 characters) and end is 51, covering "BID".
                            end = "BID".length() + start;

                            contentMainTitle.append(possibleDesc + "BID"+" * "+entry.getRate()+" = "+rateValue);
                            contentMainTitle.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.colorPrimary)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            start = end + " * ".length();
                            // The rate span length comes from String.valueOf(getRate()), which is
                            // the same text the concatenation above appended.
                            end = String.valueOf(entry.getRate()).length() + start;
                            contentMainTitle.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            start = end + " = ".length();
                            end = String.valueOf(rateValue).length() + start;
                            contentMainTitle.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        }else{
                            possibleDesc = "\nPRICE: ";
                            start = contentMainTitle.length();
                            start = start + possibleDesc.length();
                            end = "BID".length()+ start;

                            contentMainTitle.append(possibleDesc + "BID"+" * "+entry.getRate());
                            contentMainTitle.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.colorPrimary)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            start = end + " * ".length();
                            end = String.valueOf(entry.getRate()).length() + start;
                            contentMainTitle.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    } else if (entry.getSide() == OP_BUYSTOP) {
                        // Mirror of the stop loss block for buy stops, referencing ASK instead of
                        // BID.
                        if( entry.getLotSize() > 0 ) {
                            possibleDesc = "\nPRICE: ";
                            start = contentMainTitle.length();
                            start = start + possibleDesc.length();
                            end = "ASK".length() + start;

                            contentMainTitle.append(possibleDesc + "ASK"+" * "+entry.getRate()+" = "+rateValue);
                            contentMainTitle.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.colorPrimary)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            start = end + " * ".length();
                            end = String.valueOf(entry.getRate()).length() + start;
                            contentMainTitle.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            start = end + " = ".length();
                            end = String.valueOf(rateValue).length() + start;
                            contentMainTitle.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            possibleDesc = "\nPRICE: ";
                            start = contentMainTitle.length();
                            start = start + possibleDesc.length();
                            end = "ASK".length() + start;

                            contentMainTitle.append(possibleDesc + "ASK"+" * "+entry.getRate());
                            contentMainTitle.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.colorPrimary)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            start = end + " * ".length();
                            end = String.valueOf(entry.getRate()).length() + start;
                            contentMainTitle.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    } else if (entry.getSide() == OP_TRAILING_SELL ) {
                        // Trailing legs discard the first line built above and restart without the
                        // amount and BID/ASK parts, since the units move to the STOP line.
                        contentMainTitle.clear();
                        mainOpTitle = buySellStr + " " + entry.getNote() +" "+fiatValue;
                        contentMainTitle.append(mainOpTitle);

                        // The span ends after the trailing title's own length, so only the first
                        // line of the two-line buySellStr is red.
                        int endOp = context.getString(R.string.trading_bot_trailing_sell_title).length() ;
                        contentMainTitle.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.negativeRed)), 0, endOp, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        st = new String(buySellStr + " " + entry.getNote() + " ");

                        start = st.length();
                        end = fiatValue.length()+start;
                        contentMainTitle.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        // Trailing sell with a positive lot size puts "BID * rate = computed" on
                        // its own line after "SELL PRICE:".
                        if(entry.getLotSize() > 0 ) {
                            possibleDesc = "\nSELL PRICE:\n";
                            start = contentMainTitle.length();
                            start = start + possibleDesc.length();
                            end = "BID".length() + start;

                            contentMainTitle.append(possibleDesc + "BID"+" * "+entry.getRate()+" = "+rateValue);
                            contentMainTitle.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.colorPrimary)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            start = end + " * ".length();
                            end = String.valueOf(entry.getRate()).length() + start;
                            contentMainTitle.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            start = end + " = ".length();
                            end = String.valueOf(rateValue).length() + start;
                            contentMainTitle.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            // Adds the trailing stop percentage from getFee() and the units
                            // (opValue), both bolded.
                            final String rateDesc = "\n▼STOP: ";
                            start = contentMainTitle.length();
                            start = start + rateDesc.length();
                            end = (entry.getFee()+"%").length() + start;

                            contentMainTitle.append(rateDesc+entry.getFee()+"%"+" / UNITS: "+opValue);
                            contentMainTitle.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            start = end + " / UNITS: ".length();
                            end = opValue.length() + start;
                            contentMainTitle.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            // possibleDesc is used only for the offset here. "\nSELL PRICE:\n" and
                            // the appended "\nSELL PRICE: " are both 13 characters, so the span
                            // still falls exactly on "BID".
                            possibleDesc = "\nSELL PRICE:\n";
                            start = contentMainTitle.length();
                            start = start + possibleDesc.length();
                            end = "BID".length() + start;

                            contentMainTitle.append("\nSELL PRICE: BID * "+entry.getRate());
                            contentMainTitle.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.colorPrimary)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            start = end + " * ".length();
                            end = String.valueOf(entry.getRate()).length() + start;
                            contentMainTitle.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            final String rateDesc = "\n▼STOP: ";
                            start = contentMainTitle.length();
                            start = start + rateDesc.length();
                            end = (entry.getFee()+"%").length() + start;

                            contentMainTitle.append(rateDesc+entry.getFee()+"%"+" / UNITS: "+opValue);
                            contentMainTitle.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            start = end + " / UNITS: ".length();
                            end = opValue.length() + start;
                            contentMainTitle.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                    } else if (entry.getSide() == OP_TRAILING_BUY ) {
                        // Mirror of the trailing sell block: green title, ASK reference and a
                        // "▲STOP" line.
                        contentMainTitle.clear();
                        mainOpTitle = buySellStr + " " + entry.getNote() +" "+fiatValue;
                        contentMainTitle.append(mainOpTitle);

                        int endOp = context.getString(R.string.trading_bot_trailing_buy_title).length() ;
                        contentMainTitle.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.positiveGreen)), 0, endOp, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        st = new String(buySellStr + " " + entry.getNote() + " ");

                        start = st.length();
                        end = fiatValue.length()+start;
                        contentMainTitle.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        if(entry.getLotSize() > 0 ) {
                            possibleDesc = "\nBUY PRICE:\n";
                            start = contentMainTitle.length();
                            start = start + possibleDesc.length();
                            end = "ASK".length() + start;

                            contentMainTitle.append(possibleDesc + "ASK"+" * "+entry.getRate()+" = "+rateValue);
                            contentMainTitle.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.colorPrimary)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            start = end + " * ".length();
                            end = String.valueOf(entry.getRate()).length() + start;
                            contentMainTitle.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            start = end + " = ".length();
                            end = String.valueOf(rateValue).length() + start;
                            contentMainTitle.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            final String rateDesc = "\n▲STOP: ";
                            start = contentMainTitle.length();
                            start = start + rateDesc.length();
                            end = (entry.getFee()+"%").length() + start;

                            contentMainTitle.append(rateDesc+entry.getFee()+"%"+" / UNITS: "+opValue);
                            contentMainTitle.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            start = end + " / UNITS: ".length();
                            end = opValue.length() + start;
                            contentMainTitle.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            // As with the sell side, "\nBUY PRICE:\n" and "\nBUY PRICE: " are both
                            // 12 characters, so the ASK span offsets line up.
                            possibleDesc = "\nBUY PRICE:\n";
                            start = contentMainTitle.length();
                            start = start + possibleDesc.length();
                            end = "ASK".length() + start;

                            contentMainTitle.append("\nBUY PRICE: ASK * "+entry.getRate());
                            contentMainTitle.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.colorPrimary)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            start = end + " * ".length();
                            end = String.valueOf(entry.getRate()).length() + start;
                            contentMainTitle.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            final String rateDesc = "\n▲STOP: ";
                            start = contentMainTitle.length();
                            start = start + rateDesc.length();
                            end = (entry.getFee()+"%").length() + start;

                            contentMainTitle.append(rateDesc+entry.getFee()+"%"+" / UNITS: "+opValue);
                            contentMainTitle.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            start = end + " / UNITS: ".length();
                            end = opValue.length() + start;
                            contentMainTitle.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }

                    opTitle.setText(contentMainTitle);

                    // One-letter leg state compared case-insensitively below. Null is mapped to ""
                    // so the equalsIgnoreCase calls cannot throw and no state branch matches.
                    String operationState = entry.getVenue();
                    if ( operationState == null ) {
                        operationState = "";
                    }

                    // A zero max tick falls back to the order's average price for the trailing
                    // price texts.
                    double limitPrice = entry.getMaxTick();
                    if( limitPrice == 0 ) {
                        limitPrice = item.getAveragePrice();
                    }


                    String newOpResult = "";
                    String opEvent = "";
                    // Order status -1 takes precedence over any leg state, so every row shows the
                    // initializing text.
                    if (item.getStatus() == -1) {

                        opEvent = context.getString(R.string.trading_bot_status_initializing);
                        newOpResult = "";
                    }else if (operationState.equalsIgnoreCase("W")) {

                        opEvent = context.getString(R.string.trading_bot_status_waiting);
                        newOpResult = "";
                    }else if (operationState.equalsIgnoreCase("F")) {

                        // Filled trailing legs also show the extreme price reached, from
                        // limitPrice; other filled legs show only the status.
                        if (entry.getSide() == OP_TRAILING_SELL ) {
                            opEvent = context.getString(R.string.trading_bot_status_filled);

                            String sellPrice = AppHelper.formatPrice(limitPrice);
                            newOpResult = "TOP BID: "+sellPrice;
                        } else if (entry.getSide() == OP_TRAILING_BUY ) {
                            opEvent = context.getString(R.string.trading_bot_status_filled);
                            String sellPrice = AppHelper.formatPrice(limitPrice);
                            newOpResult = "LOW ASK: "+sellPrice;
                        } else {
                            opEvent = context.getString(R.string.trading_bot_status_filled);
                            newOpResult = "";
                        }

                    }else if (operationState.equalsIgnoreCase("P")) {
                        if (entry.getSide() == OP_TRAILING_SELL ) {
                            String sellPrice = AppHelper.formatPrice(limitPrice);
                            newOpResult = "TOP ASK: "+ sellPrice;
                            opEvent = context.getString(R.string.trading_bot_status_stop_sell_placed_not_filled);
                        } else if (entry.getSide() == OP_TRAILING_BUY ) {
                            String sellPrice = AppHelper.formatPrice( limitPrice );
                            newOpResult = "LOW ASK: "+sellPrice;
                            opEvent = context.getString(R.string.trading_bot_status_stop_buy_placed_not_filled);
                        } else {
                            newOpResult = "";
                            opEvent = context.getString(R.string.trading_bot_status_placed_not_filled);
                        }
                    }else if (operationState.equalsIgnoreCase("D")) {

                        opEvent = context.getString(R.string.trading_bot_status_discarded);
                        newOpResult = "";
                    }else if (operationState.equalsIgnoreCase("E")) {

                        // The error text appends the order's getAccountId() value after a colon.
                        opEvent = context.getString(R.string.trading_bot_status_error)+": "+item.getAccountId();
                        newOpResult = "";
                    } else if (operationState.equalsIgnoreCase("C")) {

                        opEvent = context.getString(R.string.trading_bot_status_canceled);
                        newOpResult = "";
                    } else if (operationState.equalsIgnoreCase("T")) {

                        // Trailing in progress: shows the tracked price and how far the reference
                        // price sits from it. The percentage stays 0 unless both prices are
                        // positive and ordered as the condition requires.
                        if (entry.getSide() == OP_TRAILING_SELL ) {
                            String sellPrice = AppHelper.formatPrice( limitPrice );
                            double lastChangePercentVar = 0;
                            if(item.getEntryPrice() < limitPrice && limitPrice > 0 && item.getEntryPrice() > 0 ) {
                                // For entry 95 and limit 100 the result is -(1 - 0.95) * 100 = -5,
                                // formatted as "-5.00" and shown as " ▼5.00%".
                                lastChangePercentVar = -(1 - item.getEntryPrice() / limitPrice) * 100;

                            }
                            // Formatter built per use, with the same US locale, truncation and two
                            // decimals as twoDecimalFormat.
                            DecimalFormat OUT_DF = (DecimalFormat) NumberFormat.getInstance(LocaleConstants.usLocale);
                            OUT_DF.setRoundingMode(RoundingMode.DOWN);
                            OUT_DF.applyPattern("0.00");

                            newOpResult = "TOP BID: " + sellPrice;
                            // Stripping "-" leaves the arrow as the only direction marker.
                            newOpResult +=" ▼"+OUT_DF.format(lastChangePercentVar).replace("-","")+"%";


                            opEvent = context.getString(R.string.trading_bot_status_trailing);
                        } else if (entry.getSide() == OP_TRAILING_BUY ) {
                            String sellPrice = AppHelper.formatPrice(limitPrice);
                            double lastChangePercentVar = 0;
                            if(item.getQuoteValue() > limitPrice && limitPrice > 0 && item.getQuoteValue() > 0 ) {
                                // For quote 105 and limit 100 the result is -(1 - 1.05) * 100 = 5,
                                // shown as " ▲5.00%".
                                lastChangePercentVar = -(1 - item.getQuoteValue() / limitPrice) * 100;

                            }
                            DecimalFormat OUT_DF = (DecimalFormat) NumberFormat.getInstance(LocaleConstants.usLocale);
                            OUT_DF.setRoundingMode(RoundingMode.DOWN);
                            OUT_DF.applyPattern("0.00");

                            newOpResult = "LOW ASK: " + sellPrice;
                            newOpResult +=" ▲"+OUT_DF.format(lastChangePercentVar).replace("-","")+"%";

                            opEvent = context.getString(R.string.trading_bot_status_trailing);
                        } else {
                            // A "T" state on a non-trailing leg, like any unmatched state letter,
                            // leaves both texts empty.
                            opEvent = "";
                            newOpResult = "";
                        }
                    }
                    opStatus.setText(opEvent);

                    // The secondary line is shown only when a price text was produced.
                    if (newOpResult == null || newOpResult.isEmpty() ) {
                        trailingOpStatus.setVisibility(View.GONE);
                    } else {
                        trailingOpStatus.setText(newOpResult);
                        trailingOpStatus.setVisibility(View.VISIBLE);
                    }

                    // Filled gets a green tick, and discarded, error or canceled get a red cross.
                    // Any other state shows the arrow only on the row whose zero-based count
                    // equals getOpenCount().
                    if(operationState.equalsIgnoreCase("F")) {
                        statusIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.green_tick2));
                        ImageViewCompat.setImageTintList( statusIcon, ColorStateList.valueOf( AppHelper.resolveThemeColor(context, R.attr.positiveGreen) ) );

                        statusIcon.setVisibility(View.VISIBLE);
                    } else if (!operationState.equalsIgnoreCase("D") &&
                            !operationState.equalsIgnoreCase("E") &&
                            !operationState.equalsIgnoreCase("C")) {

                        // arrow marks the operation currently being processed
                        if( count == item.getOpenCount() ) {
                            statusIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.right_arrow));
                            ImageViewCompat.setImageTintList( statusIcon, ColorStateList.valueOf( AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor) ) );
                            statusIcon.setVisibility(View.VISIBLE);
                        } else {
                            // INVISIBLE rather than GONE keeps the icon's space, so row text stays
                            // aligned with rows that show an icon.
                            statusIcon.setVisibility(View.INVISIBLE);
                        }

                    } else {
                        statusIcon.setImageDrawable(ContextCompat.getDrawable( context, R.drawable.red_cross2 ) );
                        ImageViewCompat.setImageTintList( statusIcon, ColorStateList.valueOf( AppHelper.resolveThemeColor(context, R.attr.negativeRed) ) );

                        statusIcon.setVisibility(View.VISIBLE);

                    }

                    // Filled legs get a result line "<bought|sold> <qty> AT <price>". qty is
                    // getDelta() with up to three decimals, for example 1.5 shows as "1.50", and
                    // price is getRisk().
                    if(operationState.equalsIgnoreCase("F")) {
                        String qtyStr = threeDecimalFormat.format(entry.getDelta());
                        SpannableStringBuilder content = new SpannableStringBuilder("");

                        String soldStr;
                        if( buySide ){
                            soldStr = context.getString(R.string.trading_bot_bought_title);
                        } else {
                            soldStr = context.getString(R.string.trading_bot_sold_title);
                        }


                        String title = soldStr+" "+qtyStr+" AT "+quantityValue;

                        content.append(title);

                        if (buySide) {
                            int endOp = soldStr.length();
                            content.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.positiveGreen)), 0, endOp, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }else{
                            int endOp = soldStr.length();
                            content.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.negativeRed)), 0, endOp, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                        e=new String(soldStr+" ");
                        start = e.length();
                        end = qtyStr.length()+start;
                        // Offsets are rebuilt from the same prefix strings, so the bold spans fall
                        // on qty and on price.
                        content.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        e=new String(soldStr+" "+qtyStr+" AT ");
                        start = e.length();

                        end = quantityValue.length()+start;
                        content.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                        opResult.setText(content);
                        opResultContainer.setVisibility(View.VISIBLE);
                    } else {
                        opResultContainer.setVisibility(View.GONE);
                    }
                    // Rows are appended in leg order, so on-screen order matches the count
                    // numbering.
                    holder.operationsContainer.addView(optView);
                    count++;
                }

            } else {
                // Unlocked orders show the placeholder. Its text is set only when showEmptyText is
                // false; otherwise the layout's own text stays.
                holder.noDetailsView.setVisibility(View.VISIBLE);
                if( ! this.showEmptyText ) {
                    holder.emptyText.setText("Details not available");
                }

            }

            SpannableStringBuilder content = new SpannableStringBuilder("");
            SpannableStringBuilder contentRes = new SpannableStringBuilder("");
            // One-based number of the operation the order is waiting at: open count 2 shows "Op.
            // 3".
            int currOp = item.getOpenCount()+1;

            double profit = 0;
            String e = "";
            String c = "";
            String profitPart = "";
            String operationSymbol = "";
            int start = 0;
            int end = 0;
            int opType = 0;

            // Sets the status line, and for statuses 1 to 5 the profit line. Statuses -1 and 0
            // produce no profit text, and any other value leaves both builders empty.
            switch (item.getStatus()) {
                case -1:
                    content.append("Waiting at Op. "+currOp);
                    break;

                case 0:
                    content.append("Waiting at Op. " + currOp);
                    break;

                case 1:
                    content.append("Error at Op. "+currOp);
                    c = content.toString();
                    end = c.length();
                    content.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.negativeRed)), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    profit = 0;

                    // Only filled legs count: buy kinds subtract getRisk()*getDelta() and sell
                    // kinds add it. A buy of 2 at 10 and a sell of 2 at 12 give -20 + 24 = 4.
                    for(PositionEntry position : items) {
                        if ("F".equalsIgnoreCase(position.getVenue())) {
                            opType = position.getSide();
                            if (opType == OP_BUY || opType == OP_BUYSTOP || opType == OP_TRAILING_BUY) {
                                profit -= position.getRisk() * position.getDelta();
                            } else if (opType == OP_SELL || opType == OP_STOPLOSS || opType == OP_TRAILING_SELL) {
                                profit += position.getRisk() * position.getDelta();
                            }
                        }
                    }
                    // The error status formats profit with eight truncated decimals and no market
                    // suffix; the other statuses use AppHelper.formatPrice plus the market symbol.
                    e = this.fullPriceFormat.format(profit);
                    contentRes.append("Profit = "+e);
                    profitPart = "Profit = ";
                    start = profitPart.length();
                    operationSymbol = e;
                    end = operationSymbol.length()+start;
                    contentRes.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    break;

                case 2:
                    // Canceled: red status text and the same filled-leg profit sum.
                    content.append("Canceled at Op. "+currOp);

                    c = content.toString();
                    end = c.length();
                    content.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.negativeRed)), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    profit = 0;
                    for(PositionEntry position: items) {
                        if ("F".equalsIgnoreCase(position.getVenue())) {
                            opType = position.getSide();
                            if (opType == OP_BUY || opType == OP_BUYSTOP || opType == OP_TRAILING_BUY) {

                                profit -= position.getRisk() * position.getDelta();
                            } else if (opType == OP_SELL || opType == OP_STOPLOSS  || opType == OP_TRAILING_SELL) {
                                profit += position.getRisk() * position.getDelta();
                            }
                        }
                    }

                    e = AppHelper.formatPrice(profit)+" "+tradingMarket;
                    contentRes.append("Profit = "+e);
                    profitPart = "Profit = ";
                    start = profitPart.length();
                    operationSymbol = e;
                    end = operationSymbol.length()+start;
                    contentRes.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    break;

                case 3:
                    // Completed with a stop order is shown in red, although the profit sum is
                    // computed the same way.
                    content.append("Completed with stop order");
                    c = content.toString();
                    end = c.length();
                    content.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.negativeRed)), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    profit = 0;
                    for(PositionEntry position: items) {
                        if ("F".equalsIgnoreCase(position.getVenue())) {
                            opType = position.getSide();
                            if (opType == OP_BUY || opType == OP_BUYSTOP || opType == OP_TRAILING_BUY) {

                                profit -= position.getRisk() * position.getDelta();
                            } else if (opType == OP_SELL || opType == OP_STOPLOSS  || opType == OP_TRAILING_SELL) {
                                profit += position.getRisk() * position.getDelta();
                            }
                        }
                    }

                    e = AppHelper.formatPrice(profit)+" "+tradingMarket;
                    contentRes.append("Profit = "+e);
                    profitPart = "Profit = ";
                    start = profitPart.length();
                    operationSymbol = e;
                    end = operationSymbol.length()+start;
                    contentRes.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    break;

                case 4:
                    // Successful completion is the only status coloured green.
                    content.append("Completed successfully");

                    c = content.toString();
                    end = c.length();
                    content.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.positiveGreen)), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    profit = 0;
                    for(PositionEntry position: items) {
                        if ("F".equalsIgnoreCase(position.getVenue())) {
                            opType = position.getSide();
                            if (opType == OP_BUY || opType == OP_BUYSTOP || opType == OP_TRAILING_BUY) {
                                profit -= position.getRisk() * position.getDelta();
                            } else if (opType == OP_SELL || opType == OP_STOPLOSS  || opType == OP_TRAILING_SELL) {
                                profit += position.getRisk() * position.getDelta();
                            }
                        }
                    }

                    e = AppHelper.formatPrice(profit)+" "+tradingMarket;
                    contentRes.append("Profit = "+e);
                    profitPart = "Profit = ";
                    start = profitPart.length();
                    operationSymbol = e;
                    end = operationSymbol.length()+start;
                    contentRes.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    break;

                case 5:
                    // Finished by user has no colour span on the status text.
                    content.append("Finished by user");
                    profit = 0;
                    for(PositionEntry position: items) {
                        if ("F".equalsIgnoreCase(position.getVenue())) {
                            opType = position.getSide();
                            if (opType == OP_BUY || opType == OP_BUYSTOP || opType == OP_TRAILING_BUY) {

                                profit -= position.getRisk() * position.getDelta();
                            } else if (opType == OP_SELL || opType == OP_STOPLOSS  || opType == OP_TRAILING_SELL) {
                                profit += position.getRisk() * position.getDelta();
                            }
                        }
                    }

                    e = AppHelper.formatPrice(profit)+" "+tradingMarket;
                    contentRes.append("Profit = "+e);
                    profitPart = "Profit = ";
                    start = profitPart.length();
                    operationSymbol = e;
                    end = operationSymbol.length()+start;
                    contentRes.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                    break;
            }

            // When isPaused() is true, the status text becomes "Paused by user". Any profit line
            // already built is still shown.
            if(item.isPaused()) {
                content.clear();
                content.append("Paused by user");
            }

            // An empty profit builder (statuses -1, 0 or unknown) hides the result line.
            String info = contentRes.toString();
            if( info == null || info.isEmpty() ) {
                holder.resultStatusText.setVisibility(View.GONE);
            } else {
                holder.resultStatusText.setText(contentRes);
                holder.resultStatusText.setVisibility(View.VISIBLE);
            }

            holder.resumeStatusText.setText(content);

            // A value of 0 is treated as absent, and the label is cleared in that case.
            if (item.getQuoteValue() != 0 ) {
                holder.askValue.setText(AppHelper.formatPrice(item.getQuoteValue()));
            } else {
                holder.askValue.setText("");
            }

            // Same zero-means-absent rule as the quote value, applied to the entry price.
            if (item.getEntryPrice() != 0 ) {
                holder.bidValue.setText(AppHelper.formatPrice(item.getEntryPrice()));
            } else {
                holder.bidValue.setText("");
            }

            // New listeners are created on every bind so that each one refers to the order
            // currently in this holder, not one bound earlier.
            holder.currencyView.setOnClickListener(new StrategyOrderItemClickListener(this, item));
            holder.containerView.setOnClickListener(new StrategyOrderClickListener(this, item));
            holder.copyButton.setOnClickListener(new ExchangeItemClickListener(this, item));

            // The logo is shown only for a non-empty broker id other than "KRK", and only if
            // AppHelper knows an exchange name for it.
            if( item.getBrokerId() != null && !item.getBrokerId().isEmpty() && !item.getBrokerId().equalsIgnoreCase("KRK")) {
                try {
                    String exchangeName = AppHelper.getExchangeName(item.getBrokerId());
                    if (exchangeName != null && !exchangeName.isEmpty()) {
                        holder.exchangeLogo.setVisibility(View.VISIBLE);
                        String imageName = "logo_transparent_" + item.getBrokerId().toLowerCase();
                        // Resolves a drawable named "logo_transparent_" plus the lower-cased
                        // broker id; getIdentifier returns 0 when no such drawable exists.
                        int imageResource = context.getResources().getIdentifier(imageName, "drawable", context.getPackageName() );
                        holder.exchangeLogo.setImageResource(imageResource);

                        holder.exchangeLogo.setOnClickListener(new InfoPopupClickListener(this, exchangeName, holder));
                    } else {
                        holder.exchangeLogo.setVisibility(View.GONE);
                    }

                } catch (Exception e2) {
                    // Any failure in the lookup just hides the logo instead of breaking the bind.
                    holder.exchangeLogo.setVisibility(View.GONE);
                }
            } else {
                holder.exchangeLogo.setVisibility(View.GONE);
            }

            // Button text uses the primary colour when the order is good-till-cancel, and the
            // disabled colour otherwise.
            if(item.isGoodTillCancel()) {
                holder.copyButton.setTextColor(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));
            } else {
                holder.copyButton.setTextColor(AppHelper.resolveThemeColor(context, R.attr.disabledButtonTextColor));
            }

            //
            // cycle results
            //
            if( item.getErrorText() == null || item.getErrorText().isEmpty() ) {
                holder.aggregateView.setVisibility(View.GONE);
            } else {

                // Counts "#"-separated entries in getErrorText(). "a#b#c" gives 3, and because
                // split drops trailing empty strings, "a#b#" gives 2.
                int iterations =  item.getErrorText().split("#").length;
                double netPosition = item.getNetPosition();

                holder.aggregateView.setVisibility(View.VISIBLE);
                // A fresh builder is used here, leaving the one already passed to resultStatusText
                // untouched.
                contentRes = new SpannableStringBuilder("");
                contentRes.append("Previously completed "+iterations+" times");

                c = "Previously completed ";
                start = c.length();
                // Colours only the count digits; for 12 cycles the span covers the two characters
                // after "Previously completed ".
                end = String.valueOf(iterations).length() + start;
                contentRes.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.colorPrimary)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                holder.aggregateCountText.setText(contentRes);

                contentRes = new SpannableStringBuilder("");

                e = AppHelper.formatPrice(netPosition)+" "+tradingMarket;
                contentRes.append("Previously total profit: "+e);
                profitPart = "Previously total profit: ";
                start = profitPart.length();
                operationSymbol = e;
                end = operationSymbol.length()+start;
                contentRes.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                holder.aggregateProfitText.setText(contentRes);

                // The info icon is offered only for locked orders.
                if( item.isLocked() ) {
                    holder.aggregateInfoIcon.setVisibility(View.VISIBLE);
                    holder.aggregateInfoIcon.setOnClickListener(new GroupItemClickListener(this, item));
                } else {
                    holder.aggregateInfoIcon.setVisibility(View.GONE);
                }
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the view itself; the parent is
        // passed so the layout parameters resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.trading_bot_top_active_item_row_rd, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder is the only source of holders and always
        // returns ItemViewHolder.
        StrategyOrder item = items.get(position);
        bindItem((ItemViewHolder) holder, item, position);
    }

    @Override
    public int getItemCount() {
        // items is never null after construction, so this is effectively items.size().
        return items != null ? items.size() : 0;
    }

    /**
     * Stores the callback in the package-visible listener field; bindItem itself never calls it.
     */
    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Finds the order by reference identity, not equals, and notifies only that position so just
     * one card is rebound.
     */
    public void refreshItem(StrategyOrder item) {
        int index = 0;
        if( items != null ) {
            for (StrategyOrder aItem : items) {
                if (aItem == item) {
                    break;
                }
                index++;
            }
        }
        this.notifyItemChanged(index);
    }

    /**
     * Replaces the contents of the existing list rather than keeping a reference to data, then
     * rebinds everything. data must be non-null, because addAll(null) throws.
     */
    public void setItems(ArrayList<StrategyOrder> data) {
        if( items != null ) {
            items.clear();
            items.addAll(data);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Callback for the three card actions: open, info and copy.
     */
    public interface OnItemActionListener {
        public void onItemClick(StrategyOrder item);
        public void onItemInfo(StrategyOrder item);
        public void onItemCopy(StrategyOrder item);
    }

    /**
     * Caches the card's views once per holder, so bindItem avoids findViewById on every bind; the
     * per-leg rows are still looked up each time they are inflated.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView dateText, askValue, bidValue;
        public View containerView, colorView;
        public TextView copyButton;
        public ImageView currencyIcon;
        public TextView currencySymbol;
        public TextView marketText;
        public View currencyView;
        public ImageView exchangeLogo;
        public LinearLayout operationsContainer;

        public View resumeView;
        public TextView resumeStatusText, resultStatusText;

        public View aggregateView;
        public TextView aggregateCountText;
        public TextView aggregateProfitText;
        public ImageView aggregateInfoIcon;

        public RelativeLayout noDetailsView;
        public TextView emptyText;
        public TextView rankText;

        /**
         * Every id must exist in the card layout; a missing one leaves its field null, and
         * bindItem would throw on first use of that field.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            askValue = (TextView) itemView.findViewById(R.id.askValueLabel);
            bidValue = (TextView) itemView.findViewById(R.id.bidValueLabel);

            dateText = (TextView) itemView.findViewById(com.profittrading.forkraken.R.id.date);
            containerView = itemView.findViewById(R.id.containerView);
            colorView = itemView.findViewById(R.id.colorView);

            currencyView = itemView.findViewById(R.id.currency_view);
            currencyIcon = (ImageView) itemView.findViewById(R.id.currency_icon);
            currencySymbol = (TextView) itemView.findViewById(R.id.currencySymbol);
            marketText = (TextView) itemView.findViewById(R.id.tradingMarket);
            exchangeLogo = (ImageView) itemView.findViewById(R.id.exchangeLogo);

            copyButton = (TextView) itemView.findViewById(R.id.copyButton);

            operationsContainer = (LinearLayout) itemView.findViewById(R.id.op_view);

            resumeView = itemView.findViewById(R.id.resumeView);
            resumeStatusText = (TextView) itemView.findViewById(R.id.resumeStatusText);
            resultStatusText = (TextView) itemView.findViewById(R.id.resultStatusText);

            aggregateView = itemView.findViewById(R.id.resumeAggregateView);
            aggregateCountText = (TextView) itemView.findViewById(R.id.aggregateCountText);
            aggregateProfitText = (TextView) itemView.findViewById(R.id.aggregateProfitText);

            aggregateInfoIcon = (ImageView) itemView.findViewById(R.id.aggregateInfoIcon);

            noDetailsView = (RelativeLayout) itemView.findViewById(R.id.no_details_view);
            emptyText = (TextView) itemView.findViewById(R.id.empty_text);

            rankText = (TextView) itemView.findViewById(R.id.rankValue);

        }
    }
}
