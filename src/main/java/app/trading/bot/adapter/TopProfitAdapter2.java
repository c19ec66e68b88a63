/*
 * Binds a list of trading strategy orders to RecyclerView rows, one row per StrategyOrder, each
 * showing a coin header, a breakdown of its legs, a status and profit summary, quote prices and an
 * exchange logo. The constructor and setEntries copy orders into the adapter's own list.
 * onCreateViewHolder inflates one row layout and caches its views in TopProfitViewHolder, and
 * onBindViewHolder passes each order to bindEntry, which rebuilds the row from that order alone.
 * Leg rows are inflated fresh on each bind and styled with spans whose offsets come from the same
 * string pieces that are appended, so text and span offsets must be changed together. Click
 * handlers receive this adapter and the bound order, and refreshEntry re-binds a single order that
 * it finds by reference.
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

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * The adapter has a single view type, so every position gets a TopProfitViewHolder built from the
 * same row layout. The list it shows is owned by the adapter and is filled only by the constructor
 * and setEntries.
 */
public class TopProfitAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    /**
     * Only the cast instance is created here; the constructor sets it to truncate and to show
     * between two and eight decimals, so it is fully configured only once the constructor has run.
     */
    DecimalFormat numberFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
    Context context;
    private ArrayList<StrategyOrder> sessions;
    private boolean showDetails;
    /**
     * Day-month-year with a two-digit year, then hours and minutes on a 24-hour clock. The row
     * date shown below is built with android.text.format.DateFormat instead.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yy HH:mm");
    /**
     * Holds whatever was passed to setListener and stays null until that call.
     */
    TopProfitListener listener;
    /**
     * Each price format is set to US locale and RoundingMode.DOWN in the constructor, so digits
     * past the pattern are cut off rather than rounded. priceFormat8 always prints eight decimals,
     * priceFormat2 exactly two, priceFormat3 two to three and priceFormat4 two to four. For
     * example, priceFormat4 turns 1.23459 into "1.2345", not "1.2346".
     */
    private DecimalFormat priceFormat8;
    private DecimalFormat priceFormat2;
    private DecimalFormat priceFormat3;
    private DecimalFormat priceFormat4;

    /**
     * Declares the three callbacks a host can register through setListener, each receiving the
     * order of the row that was acted on.
     */
    public interface TopProfitListener {
        void onItemClick(StrategyOrder entry);
        void onCopyClick(StrategyOrder entry);
        void onInfoClick(StrategyOrder entry);
    }

    /**
     * A fresh list is always created, so a null or empty argument gives an empty adapter. Later
     * changes to the caller's list are not seen until setEntries is called. showDetails is stored
     * but is not read by the binding code shown here.
     */
    public TopProfitAdapter2(Context context, ArrayList<StrategyOrder> sessions, boolean showDetails) {
        this.context = context;
        this.sessions = new ArrayList<>();
        priceFormat8 = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
        // DOWN truncates toward zero. With pattern "0.00000000", 0.123456789 prints as
        // "0.12345678".
        priceFormat8.setRoundingMode(RoundingMode.DOWN);
        priceFormat8.applyPattern("0.00000000");
        priceFormat2 = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
        priceFormat2.setRoundingMode(RoundingMode.DOWN);
        priceFormat2.applyPattern("0.00");
        priceFormat3 = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
        priceFormat3.setRoundingMode(RoundingMode.DOWN);
        // The "#" digits are optional: 1.5 prints as "1.50" and 1.2349 as "1.234".
        priceFormat3.applyPattern("0.00#");
        priceFormat4 = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
        priceFormat4.setRoundingMode(RoundingMode.DOWN);
        priceFormat4.applyPattern("0.00##");
        // The field initializer only fetched the instance. The pattern "0.00######" gives at least
        // two and at most eight decimals, so 2 prints "2.00" and 0.000012345 prints "0.00001234".
        numberFormat.setRoundingMode(RoundingMode.DOWN);
        numberFormat.applyPattern("0.00######");

        // Guards against a null argument, because addAll(null) would throw.
        if (sessions != null && !sessions.isEmpty()) {
            this.sessions.addAll(sessions);
        }

        this.showDetails = showDetails;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself; passing parent
        // still lets the layout's root attributes become LayoutParams.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.trading_bot_top_profit_item_row_rd, parent, false);
        return new TopProfitViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {
        // The cast holds because onCreateViewHolder only ever returns TopProfitViewHolder.
        TopProfitViewHolder holder = (TopProfitViewHolder) rawHolder;
        StrategyOrder entry = this.sessions.get(position);
        bindEntry(holder, entry, position);
    }

    @Override
    public int getItemCount() {
        // The constructor always assigns a list, so this returns the list size and the null branch
        // is only a guard.
        return (this.sessions != null) ? this.sessions.size() : 0;
    }

    /**
     * Replaces any earlier listener. Passing null clears it.
     */
    public void setListener(TopProfitListener listener) {
        this.listener = listener;
    }

    /**
     * Rebuilds one row in a fixed order: header and date, the leg rows (only when the order is
     * locked), the status and profit summary, ask and bid labels, click handlers, exchange logo,
     * copy-button colour and the aggregate block. Every view the row uses is set on each call,
     * because holders are recycled between orders. When strategyOrder is null the method returns
     * without changing the holder.
     */
    private void bindEntry(final TopProfitViewHolder holder, StrategyOrder strategyOrder, final int position) {

        if (strategyOrder != null) {

            // The rank comes from getSelectedIndex as is, so an index of 3 shows "#3".
            String rank = "#" + strategyOrder.getSelectedIndex();
            holder.rankValue.setText(rank);

            // The strategy id is the text shown as the coin symbol and the source of the icon key.
            // The symbol is the market name, and it is reused later as the unit after each profit
            // figure.
            String currencySymbolName = strategyOrder.getStrategyId();
            String tradingMarketName = strategyOrder.getSymbol();
            // getStrategyId must not return null here, since toLowerCase runs before the null
            // check on the next line.
            String currencyKeyName = currencySymbolName.toLowerCase();

            // The key gets a leading underscore when it starts with a digit, so "3abc" is passed
            // to getCoinPngPath as "_3abc". Keys that start with a letter are passed through
            // unchanged.
            boolean startsWithNumber = false;
            if (currencyKeyName != null && !currencyKeyName.isEmpty() && Character.isDigit(currencyKeyName.charAt(0)))
                startsWithNumber = true;
            if (startsWithNumber)
                currencyKeyName = "_" + currencyKeyName;

            String pngAssetName = AppHelper.getCoinPngPath(currencyKeyName, context);
            // Glide loads the path returned by AppHelper into the icon asynchronously and binds
            // the request to this context.
            com.bumptech.glide.Glide.with(context).load(pngAssetName).into(holder.currencyIcon);

            holder.currencySymbol.setText(currencySymbolName);
            holder.tradingMarket.setText(tradingMarketName);

            // Picks the timestamp and its label. A non-zero update time is shown with "FIN. ", and
            // when it is zero the last update time is used with "START ". Both values are in
            // seconds.
            double dateValue = strategyOrder.getUpdateTime();
            String dateLabel = "START ";

            if (dateValue == 0) {
                dateValue = strategyOrder.getLastUpdateTime();
                dateLabel = "START ";
            } else
                dateLabel = "FIN. ";

            // A zero or negative chosen timestamp hides the date view entirely instead of showing
            // the epoch.
            if (dateValue > 0) {
                Calendar cal = Calendar.getInstance(Locale.ENGLISH);
                // The cast to long is applied before the multiplication, so fractional seconds are
                // dropped and then the value is scaled to milliseconds.
                cal.setTimeInMillis((long) dateValue * 1000);
                // The label and time form the first line and the date the second, for example
                // "START 09:30" above a dd/MM/yyyy date.
                String time = dateLabel + DateFormat.format("HH:mm", cal).toString();
                String date = DateFormat.format("dd/MM/yyyy", cal).toString();
                holder.date.setText(time + "\n" + date);
                holder.date.setVisibility(View.VISIBLE);
            } else
                holder.date.setVisibility(View.GONE);

            ArrayList<PositionEntry> positionEntries = strategyOrder.getLegs();
            // The holder may still hold leg rows from the order it showed before, so they are
            // cleared before any new ones are added.
            holder.opView.removeAllViews();

            // Leg rows are built only for a locked order; otherwise the no-details view is shown
            // and opView stays empty.
            if (strategyOrder.isLocked()) {
                holder.noDetailsView.setVisibility(View.GONE);

                // One-based counter for the leg label. It is also compared with getOpenCount when
                // picking the status icon.
                int pos = 0;
                for (PositionEntry positionEntry : positionEntries) {

                    // Inflated with no parent, so the root's layout attributes are not turned into
                    // LayoutParams; opView.addView supplies default ones. Because each leg gets a
                    // new view, nothing set on it needs resetting.
                    View view = LayoutInflater.from(context).inflate(R.layout.trading_bot_item_new_row_op_rd_layout, null);

                    TextView textViewIndex = (TextView) view.findViewById(R.id.opTitleIndex);
                    TextView textViewTitle = (TextView) view.findViewById(R.id.opTitle);
                    TextView textViewStatus = (TextView) view.findViewById(R.id.opStatus);
                    TextView textViewTrailingStatus = (TextView) view.findViewById(R.id.trailingOpStatus);
                    ImageView statusIcon = (ImageView) view.findViewById(R.id.statusIcon);
                    TextView typeLabel = (TextView) view.findViewById(R.id.typeLabel);
                    View opResultContainer = (View) view.findViewById(R.id.opResultContainer);
                    TextView textViewResult = (TextView) view.findViewById(R.id.opResult);

                    // sides 0, 3 and 5 are buy orders
                    boolean buy = false;
                    if (positionEntry.getSide() == 0 || (positionEntry.getSide() == 3) || (positionEntry.getSide() == 5)) {
                        buy = true;
                    }

                    // Builds the leg title for the side code. Sides 2 to 5 get a two-line title,
                    // and any other side leaves strSide empty, so the coloured title span covers
                    // nothing.
                    String strSide = "";
                    switch (positionEntry.getSide()) {
                        case 0:
                            strSide = context.getString(R.string.trading_bot_buy_title);
                            context.getString(R.string.trading_bot_buy_title);
                            break;
                        case 1:
                            strSide = context.getString(R.string.trading_bot_sell_title);
                            context.getString(R.string.trading_bot_sell_title);
                            break;
                        case 2:
                            strSide = context.getString(R.string.trading_bot_stoploss_title) + "\n" + context.getString(R.string.trading_bot_sell_title);
                            context.getString(R.string.trading_bot_sell_title);
                            break;
                        case 3:
                            strSide = context.getString(R.string.trading_bot_buystop_title) + "\n" + context.getString(R.string.trading_bot_buy_title);
                            context.getString(R.string.trading_bot_buy_title);
                            break;
                        case 4:
                            strSide = context.getString(R.string.trading_bot_trailing_sell_title) + "\n" + context.getString(R.string.trading_bot_trigger_price_title);
                            context.getString(R.string.trading_bot_trailing_sell_title);
                            break;
                        case 5:
                            strSide = context.getString(R.string.trading_bot_trailing_buy_title) + "\n" + context.getString(R.string.trading_bot_trigger_price_title);
                            context.getString(R.string.trading_bot_trailing_buy_title);
                            break;
                        default:
                            break;
                    }

                    // Short badge text for the side: B, BS and TB on the buy background, S, SL and
                    // TS on the sell background. An unknown side hides the badge.
                    if (positionEntry.getSide() == 0) {
                        typeLabel.setText("B");
                        typeLabel.setBackground(ContextCompat.getDrawable(context,R.drawable.rounded_op_type_buy_background));
                    } else if (positionEntry.getSide() == 3) {
                        typeLabel.setText("BS");
                        typeLabel.setBackground(ContextCompat.getDrawable(context,R.drawable.rounded_op_type_buy_background));
                    } else if (positionEntry.getSide() == 5) {
                        typeLabel.setText("TB");
                        typeLabel.setBackground(ContextCompat.getDrawable(context,R.drawable.rounded_op_type_buy_background));
                    } else if (positionEntry.getSide() == 1) {
                        typeLabel.setText("S");
                        typeLabel.setBackground(ContextCompat.getDrawable(context,R.drawable.rounded_op_type_sell_background));
                    } else if (positionEntry.getSide() == 2) {
                        typeLabel.setText("SL");
                        typeLabel.setBackground(ContextCompat.getDrawable(context,R.drawable.rounded_op_type_sell_background));
                    } else if (positionEntry.getSide() == 4) {
                        typeLabel.setText("TS");
                        typeLabel.setBackground(ContextCompat.getDrawable(context,R.drawable.rounded_op_type_sell_background));
                    } else {
                        typeLabel.setText("");
                        typeLabel.setVisibility(View.GONE);
                    }

                    // The default units text is the leg price truncated to four decimals. The
                    // branches below replace it for paired legs and for unpaired sides 2 and 3.
                    String stringUnit =  this.priceFormat4.format(positionEntry.getPrice());
                    // The strike value feeds the buy and sell price lines and the weight value
                    // feeds the trailing amount in the title line, each formatted below.
                    double stringCross = positionEntry.getStrike();
                    double stopLossPrice = positionEntry.getWeight();

                    // For a paired leg with zero delta, the units become a reference to the next
                    // op. A vol of 50 with tenor 2 gives "(50% OP3)". A non-zero delta is shown as
                    // a number instead.
                    if (positionEntry.isPaired()) {
                        double delta = positionEntry.getDelta();

                        if (delta == 0) {
                            int nextOp = positionEntry.getTenor() + 1;
                            stringUnit = "(" + positionEntry.getVol() + "% OP" + nextOp + ")";
                        } else {
                            // new BigDecimal(double) keeps the exact binary value, which setScale
                            // cuts to eight places with HALF_DOWN before priceFormat4 truncates to
                            // four. A delta of 0.123456789 becomes 0.12345679 and prints "0.1234".
                            BigDecimal remainingUnits = new BigDecimal(delta).setScale(8, RoundingMode.HALF_DOWN);
                            stringUnit = this.priceFormat4.format(remainingUnits);
                        }
                    } else {

                        // Unpaired sides 2 and 3 show delta, formatted the same way as above,
                        // instead of the leg price.
                        if (positionEntry.getSide() == 2 || positionEntry.getSide() == 3) {
                            BigDecimal remainingUnits = new BigDecimal(positionEntry.getDelta()).setScale(8, RoundingMode.HALF_DOWN);
                            stringUnit = this.priceFormat4.format(remainingUnits);

                        }
                    }

                    // For a floating leg with a positive strike, the price is followed by a
                    // bracket, giving "price (" + arrow + change + "%" + book code + ")". With no
                    // positive strike the price is dropped and only arrow, change, "%" and the
                    // book side remain.
                    String stringCrossPrice = AppHelper.formatPrice(stringCross);
                    if (positionEntry.isFloating()) {
                        String fixFloating =  positionEntry.getBookSide();

                        if(stringCross > 0) {
                            stringCrossPrice += " (";
                            fixFloating = positionEntry.getBookCode();
                        }
                        else
                            stringCrossPrice = "";

                        stringCrossPrice += positionEntry.getChangeArrow() + positionEntry.getPriceChange() + "%" + fixFloating;

                        if(stringCross > 0)
                            stringCrossPrice  = stringCrossPrice + ")";
                    }

                    // Same construction as the cross price, but it uses getArrow and
                    // getLastChange, and the weight decides between the bracketed and the bare
                    // form.
                    String stringStopLossPrice = AppHelper.formatPrice(stopLossPrice);
                    if (positionEntry.isFloating()) {
                        String fixFloating =  positionEntry.getBookSide();

                        if(stopLossPrice > 0) {
                            stringStopLossPrice += " (";
                            fixFloating = positionEntry.getBookCode();
                        }
                        else
                            stringStopLossPrice = "";

                        stringStopLossPrice += positionEntry.getArrow() + positionEntry.getLastChange() + "%" + fixFloating;

                        if(stopLossPrice > 0)
                            stringStopLossPrice  = stringStopLossPrice + ")";
                    }

                    pos++;
                    // Produces labels such as "1. " and "2. ".
                    textViewIndex.setText(String.valueOf(pos).toUpperCase() + ". ");

                    // stringCost appears only in the "= cost" part of the price lines for sides 2
                    // to 5. orderRise appears only in the filled-result line after "AT".
                    String stringCost = AppHelper.formatPrice(positionEntry.getLotSize());

                    String orderRise = AppHelper.formatPrice(positionEntry.getRisk());
                    // Buy legs compare against the ask and sell legs against the bid.
                    String orderSide = "ASK";

                    if (buy)
                        orderSide = "ASK";
                    else
                        orderSide = "BID";

                    // Builds the main line "<side> <units> IF <ASK|BID> <note> <stop>". The span
                    // offsets below are the lengths of the leading pieces of this same text, so
                    // changing a separator here means changing the matching offset expression.
                    StringBuilder html = new StringBuilder();
                    html.append(strSide + " " + stringUnit + " IF " + orderSide + " " + positionEntry.getNote() + " " + stringStopLossPrice);

                    SpannableStringBuilder ssb = new SpannableStringBuilder("");
                    ssb.append(html.toString());

                    // Colours the whole side title, both lines for sides 2 to 5, green for buy
                    // legs and red for the others.
                    if (buy) {
                        int pos1 = strSide.length();
                        ssb.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.positiveGreen)), 0, pos1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        int pos1 = strSide.length();
                        ssb.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.negativeRed)), 0, pos1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    // Bolds the units. For a title of length 3 and units "0.50", posA is 4 and
                    // posB is 8.
                    int posA = new String(strSide + " ").length();
                    int posB = posA + stringUnit.length();
                    ssb.setSpan(new StyleSpan(Typeface.BOLD), posA, posB, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // The ASK or BID word starts after "<side> <units> IF " and takes the theme's
                    // primary colour.
                    posA = new String(strSide + " " + stringUnit + " IF ").length();
                    posB = posA + orderSide.length();
                    ssb.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.colorPrimary)), posA, posB, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // Bolds the stop or trailing value at the end of the line. It is empty for a
                    // floating leg with a non-positive weight, which gives a zero-length span.
                    posA = new String(strSide + " " + stringUnit + " IF " + orderSide + " " + positionEntry.getNote() + " ").length();
                    posB = posA + stringStopLossPrice.length();
                    ssb.setSpan(new StyleSpan(Typeface.BOLD), posA, posB, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // Start offsets are taken before appending: ssb.length() is the current end,
                    // plus the label length. With a current length of 40, "\nBUY PRICE: " (12
                    // characters) puts the bold price at 52.
                    if (positionEntry.getSide() == 0) {
                        html = new StringBuilder();
                        html.append("\nBUY PRICE: " + stringCrossPrice);

                        int pos1 = ssb.length() + new String("\nBUY PRICE: ").length();
                        int pos2 = pos1 + stringCrossPrice.length();
                        ssb.append(html.toString());
                        ssb.setSpan(new StyleSpan(Typeface.BOLD), pos1, pos2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    } else if (positionEntry.getSide() == 1) {
                        html = new StringBuilder();
                        html.append("\nSELL PRICE: " + stringCrossPrice);
                        int pos1 = ssb.length() + new String("\nSELL PRICE: ").length();
                        int pos2 = pos1 + stringCrossPrice.length();
                        ssb.append(html.toString());
                        ssb.setSpan(new StyleSpan(Typeface.BOLD), pos1, pos2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    } else if (positionEntry.getSide() == 2) {
                        // The stop-loss line is "PRICE: BID * fee", with "= cost" added only when
                        // the lot size is positive. The bold span after the branch lands on the
                        // cost in the first case and on the fee in the second, because pos1 and
                        // pos2 end on different pieces.
                        int pos1 = -1;
                        int pos2 = -1;
                        if (positionEntry.getLotSize() > 0){

                            pos1 = ssb.length() + new String("\nPRICE: ").length();
                            pos2 = pos1 + new String("BID").length();
                            ssb.append("\nPRICE: BID * " + positionEntry.getFee() + " = " +stringCost);
                            ssb.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.colorPrimary)), pos1, pos2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            pos1 = pos2 + new String(" * ").length();
                            pos2 = pos1 + String.valueOf(positionEntry.getFee()).length();
                            ssb.setSpan(new StyleSpan(Typeface.BOLD), pos1, pos2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            pos1 = pos2 + new String(" = ").length();
                            pos2 = pos1 + String.valueOf(stringCost).length();
                        }else{
                            pos1 = ssb.length() + new String("\nPRICE: ").length();
                            pos2 = pos1 + new String("BID").length();
                            ssb.append("\nPRICE: BID * " + positionEntry.getFee());
                            ssb.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.colorPrimary)), pos1, pos2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            pos1 = pos2 + new String(" * ").length();
                            pos2 = pos1 + String.valueOf(positionEntry.getFee()).length();
                        }


                        ssb.setSpan(new StyleSpan(Typeface.BOLD), pos1, pos2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                    } else if (positionEntry.getSide() == 3) {
                        // Mirrors side 2 with ASK in place of BID, including the shared bold span
                        // after the branch.
                        int pos1 = -1;
                        int pos2 = -1;
                        if (positionEntry.getLotSize() > 0){

                            pos1 = ssb.length() + new String("\nPRICE: ").length();
                            pos2 = pos1 + new String("ASK").length();
                            ssb.append("\nPRICE: ASK * " + positionEntry.getFee() + " = " +stringCost);
                            ssb.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.colorPrimary)), pos1, pos2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            pos1 = pos2 + new String(" * ").length();
                            pos2 = pos1 + String.valueOf(positionEntry.getFee()).length();
                            ssb.setSpan(new StyleSpan(Typeface.BOLD), pos1, pos2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            pos1 = pos2 + new String(" = ").length();
                            pos2 = pos1 + String.valueOf(stringCost).length();
                        }else {
                          pos1 = ssb.length() + new String("\nPRICE: ").length();
                          pos2 = pos1 + new String("ASK").length();
                          ssb.append("\nPRICE: ASK * " + positionEntry.getFee());
                          ssb.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.colorPrimary)), pos1, pos2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                          pos1 = pos2+ new String(" * ").length();
                          pos2 = pos1 + String.valueOf(positionEntry.getFee()).length();
                        }

                        ssb.setSpan(new StyleSpan(Typeface.BOLD), pos1, pos2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    } else if (positionEntry.getSide() == 4) {
                        // A trailing sell drops units, IF and ASK or BID from the first line and
                        // rebuilds it as "<side> <note> <stop>". Only the length of the
                        // trailing-sell title, the first line of the two-line side text, is
                        // coloured red.
                        ssb.clear();
                        ssb.append(strSide + " " + positionEntry.getNote() + " " + stringStopLossPrice);

                        int posTitle = this.context.getString(R.string.trading_bot_trailing_sell_title).length();
                        ssb.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.negativeRed)), 0, posTitle, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        posA = new String(strSide + " " + positionEntry.getNote() + " ").length();
                        posB = posA + stringStopLossPrice.length();
                        ssb.setSpan(new StyleSpan(Typeface.BOLD), posA, posB, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        int pos1 = -1;
                        int pos2 = -1;
                        // With a positive lot size, a "BID * fee = cost" line follows a "SELL
                        // PRICE:" heading, then a "STOP: fee% / UNITS: units" line headed by a
                        // downward triangle. The same getFee value is shown as both the multiplier
                        // and the stop percentage.
                        if (positionEntry.getLotSize() > 0){
                            pos1 = ssb.length() + new String("\nSELL PRICE:\n").length();
                            pos2 = pos1 + new String("BID").length();
                            ssb.append("\nSELL PRICE:\nBID * " + positionEntry.getFee() + " = " + stringCost);
                            ssb.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.colorPrimary)), pos1, pos2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            pos1 = pos2 + new String(" * ").length();
                            pos2 = pos1 + String.valueOf(positionEntry.getFee()).length();
                            ssb.setSpan(new StyleSpan(Typeface.BOLD), pos1, pos2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            pos1 = pos2 + new String(" = ").length();
                            pos2 = pos1 + String.valueOf(stringCost).length();
                            ssb.setSpan(new StyleSpan(Typeface.BOLD), pos1, pos2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            pos1 = ssb.length() + new String("\n\u25bcSTOP: ").length();
                            pos2 = pos1 + new String(positionEntry.getFee() + "%").length();
                            ssb.append("\n\u25bcSTOP: " + positionEntry.getFee() + "%" + " / UNITS: " + stringUnit);
                            ssb.setSpan(new StyleSpan(Typeface.BOLD), pos1, pos2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            pos1 = pos2 + new String(" / UNITS: ").length();
                            pos2 = pos1 + String.valueOf(stringUnit).length();
                            ssb.setSpan(new StyleSpan(Typeface.BOLD), pos1, pos2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        }else {

                            // The offset is computed from "\nSELL PRICE:\n" while "\nSELL PRICE: "
                            // is appended. Both are 13 characters, so the BID span still starts
                            // where BID does.
                            pos1 = ssb.length() + new String("\nSELL PRICE:\n").length();
                            pos2 = pos1 + new String("BID").length();
                            ssb.append("\nSELL PRICE: BID * " + positionEntry.getFee());
                            ssb.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.colorPrimary)), pos1, pos2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            pos1 = pos2+ new String(" * ").length();
                            pos2 = pos1 + String.valueOf(positionEntry.getFee()).length();
                            ssb.setSpan(new StyleSpan(Typeface.BOLD), pos1, pos2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            pos1 = ssb.length() + new String("\n\u25bcSTOP: ").length();
                            pos2 = pos1 + new String(positionEntry.getFee() + "%").length();
                            ssb.append("\n\u25bcSTOP: " + positionEntry.getFee() + "%" + " / UNITS: " + stringUnit);
                            ssb.setSpan(new StyleSpan(Typeface.BOLD), pos1, pos2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            pos1 = pos2 + new String(" / UNITS: ").length();
                            pos2 = pos1 + String.valueOf(stringUnit).length();
                            ssb.setSpan(new StyleSpan(Typeface.BOLD), pos1, pos2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        }

                    } else if (positionEntry.getSide() == 5) {
                        // Mirrors side 4 for a trailing buy: green title, an ASK-based price line
                        // and an upward triangle before STOP.
                        ssb.clear();
                        ssb.append(strSide + " " + positionEntry.getNote() + " " + stringStopLossPrice);

                        int posTitle = this.context.getString(R.string.trading_bot_trailing_buy_title).length();
                        ssb.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.positiveGreen)), 0, posTitle, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        posA = new String(strSide + " " + positionEntry.getNote() + " ").length();
                        posB = posA + stringStopLossPrice.length();
                        ssb.setSpan(new StyleSpan(Typeface.BOLD), posA, posB, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        int pos1 = -1;
                        int pos2 = -1;
                        if (positionEntry.getLotSize() > 0){
                            // The highlight width is taken from "BID" while the text holds "ASK".
                            // Both are three characters, so the coloured span covers ASK.
                            pos1 = ssb.length() + new String("\nBUY PRICE:\n").length();
                            pos2 = pos1 + new String("BID").length();
                            ssb.append("\nBUY PRICE:\nASK * " + positionEntry.getFee() + " = " + stringCost);
                            ssb.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.colorPrimary)), pos1, pos2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            pos1 = pos2 + new String(" * ").length();
                            pos2 = pos1 + String.valueOf(positionEntry.getFee()).length();
                            ssb.setSpan(new StyleSpan(Typeface.BOLD), pos1, pos2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            pos1 = pos2 + new String(" = ").length();
                            pos2 = pos1 + String.valueOf(stringCost).length();
                            ssb.setSpan(new StyleSpan(Typeface.BOLD), pos1, pos2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            pos1 = ssb.length() + new String("\n\u25b2STOP: ").length();
                            pos2 = pos1 + new String(positionEntry.getFee() + "%").length();
                            ssb.append("\n\u25b2STOP: " + positionEntry.getFee() + "%" + " / UNITS: " + stringUnit);
                            ssb.setSpan(new StyleSpan(Typeface.BOLD), pos1, pos2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            pos1 = pos2 + new String(" / UNITS: ").length();
                            pos2 = pos1 + String.valueOf(stringUnit).length();
                            ssb.setSpan(new StyleSpan(Typeface.BOLD), pos1, pos2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        }else {

                                // As in the side 4 fallback, the offset label ends in a newline
                                // and the appended text in a space of equal length, so the offsets
                                // match.
                                pos1 = ssb.length() + new String("\nBUY PRICE:\n").length();
                                pos2 = pos1 + new String("ASK").length();
                                ssb.append("\nBUY PRICE: ASK * " + positionEntry.getFee());
                                ssb.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.colorPrimary)), pos1, pos2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                pos1 = pos2 + new String(" * ").length();
                                pos2 = pos1 + String.valueOf(positionEntry.getFee()).length();
                                ssb.setSpan(new StyleSpan(Typeface.BOLD), pos1, pos2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                pos1 = ssb.length() + new String("\n\u25b2STOP: ").length();
                                pos2 = pos1 + new String(positionEntry.getFee() + "%").length();
                                ssb.append("\n\u25b2STOP: " + positionEntry.getFee() + "%" + " / UNITS: " + stringUnit);
                                ssb.setSpan(new StyleSpan(Typeface.BOLD), pos1, pos2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                pos1 = pos2 + new String(" / UNITS: ").length();
                                pos2 = pos1 + String.valueOf(stringUnit).length();
                                ssb.setSpan(new StyleSpan(Typeface.BOLD), pos1, pos2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        }
                    }

                    // Every side, including unknown ones, ends here with the assembled title.
                    textViewTitle.setText(ssb);

                    // The venue field holds a one-letter leg status (W, F, P, D, E, C or T) that
                    // is compared without regard to case. A null becomes empty so the comparisons
                    // below cannot throw, and it then matches none of them.
                    String orderStatus = positionEntry.getVenue();

                    if (orderStatus == null)
                        orderStatus = "";

                    // Falls back to the order-level last tick when the leg has no max tick of its
                    // own.
                    double lastTick = positionEntry.getMaxTick();

                    if (lastTick == 0) {
                        lastTick = strategyOrder.getLastTick();
                    }

                    String opStatus = "";
                    String trailingStatus = "";

                    // An order status of -1 overrides every leg's own status, so all legs show the
                    // initializing text.
                    if (strategyOrder.getStatus() == -1) {

                        opStatus = context.getString(R.string.trading_bot_status_initializing);

                    } else if (orderStatus.equalsIgnoreCase("W")) {

                        opStatus = context.getString(R.string.trading_bot_status_waiting);

                    } else if (orderStatus.equalsIgnoreCase("F")) {

                        // A filled trailing leg also reports the tick it was tracking: TOP BID for
                        // side 4 and LOW ASK for side 5.
                        if (positionEntry.getSide() == 4) {

                            trailingStatus = "TOP BID: " + AppHelper.formatPrice(lastTick);
                            opStatus = "" + context.getString(R.string.trading_bot_status_filled);
                        } else if (positionEntry.getSide() == 5) {

                            trailingStatus = "LOW ASK: " + AppHelper.formatPrice(lastTick);
                            opStatus = "" + context.getString(R.string.trading_bot_status_filled);
                        } else {

                            opStatus = context.getString(R.string.trading_bot_status_filled);
                        }
                    } else if (orderStatus.equalsIgnoreCase("P")) {

                        // A placed trailing leg gets a stop-specific status text and a tick line.
                        // Side 4 shows TOP ASK here but TOP BID when filled.
                        if (positionEntry.getSide() == 4) {

                            trailingStatus = "TOP ASK: " + AppHelper.formatPrice(lastTick);
                            opStatus = "" + context.getString(R.string.trading_bot_status_stop_sell_placed_not_filled);
                        } else if (positionEntry.getSide() == 5) {

                            trailingStatus = "LOW ASK: " + AppHelper.formatPrice(lastTick);
                            opStatus = "" + context.getString(R.string.trading_bot_status_stop_buy_placed_not_filled);
                        } else {

                            opStatus = context.getString(R.string.trading_bot_status_placed_not_filled);
                        }

                    } else if (orderStatus.equalsIgnoreCase("D")) {

                        opStatus = context.getString(R.string.trading_bot_status_discarded);

                    } else if (orderStatus.equalsIgnoreCase("E")) {
                        // The error text is followed by the order's account id.
                        opStatus = context.getString(R.string.trading_bot_status_error) + ": " + strategyOrder.getAccountId();

                    } else if (orderStatus.equalsIgnoreCase("C")) {
                        opStatus = context.getString(R.string.trading_bot_status_canceled);

                    } else if (orderStatus.equalsIgnoreCase("T")) {

                        // While trailing a sell, the gap is measured from the entry price up to
                        // the tick. It is computed only when entry is below tick and both are
                        // positive, otherwise it stays 0.
                        if (positionEntry.getSide() == 4) {
                            String price = AppHelper.formatPrice(lastTick);

                            double btcPrice = strategyOrder.getEntryPrice();

                            double priceDiff = 0.0;
                            if (btcPrice < lastTick && lastTick > 0 && btcPrice > 0) {
                                // With entry 95 and tick 100 this gives -(1 - 0.95) * 100, about
                                // -5. The truncating format yields "-5.00", and the minus is then
                                // stripped so the line reads "TOP BID: <price> ▼5.00%".
                                priceDiff = -(1 - btcPrice / lastTick);
                                priceDiff = priceDiff * 100;
                            }

                            // A new formatter is built on each call, with the same settings as
                            // priceFormat2: US locale, two decimals, truncation.
                            DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
                            decimalFormat.setRoundingMode(RoundingMode.DOWN);
                            decimalFormat.applyPattern("0.00");

                            trailingStatus = "TOP BID: " + price + " \u25bc" + decimalFormat.format(priceDiff).replace("-", "") + "%";
                            opStatus = "" + this.context.getString(R.string.trading_bot_status_trailing);
                        } else if (positionEntry.getSide() == 5) {
                            String price = AppHelper.formatPrice(lastTick);

                            // While trailing a buy, the quote value is used instead of the entry
                            // price, and the gap is computed only when the quote is above the
                            // tick. With a quote of 110 and a tick of 100 the line ends in
                            // "▲10.00%". Legs of other sides under T keep an empty status.
                            double btcPrice = strategyOrder.getQuoteValue();

                            double priceDiff = 0.0;
                            if (btcPrice > lastTick && lastTick > 0 && btcPrice > 0) {
                                priceDiff = -(1 - btcPrice / lastTick);
                                priceDiff = priceDiff * 100;
                            }

                            DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
                            decimalFormat.setRoundingMode(RoundingMode.DOWN);
                            decimalFormat.applyPattern("0.00");

                            trailingStatus = "LOW ASK: " + price + " \u25b2" + decimalFormat.format(priceDiff).replace("-", "") + "%";
                            opStatus = "" + this.context.getString(R.string.trading_bot_status_trailing);
                        }
                    }

                    textViewStatus.setText(opStatus);

                    // trailingStatus starts empty and is never set to null, so the line is hidden
                    // unless one of the trailing branches filled it.
                    if (trailingStatus != null && !trailingStatus.isEmpty()) {
                        textViewTrailingStatus.setText(trailingStatus);
                        textViewTrailingStatus.setVisibility(View.VISIBLE);
                    } else
                        textViewTrailingStatus.setVisibility(View.GONE);

                    // Filled legs get a green tick and discarded, errored or cancelled legs a red
                    // cross. Any other leg shows an arrow only if it is the currently open op.
                    if (orderStatus.equalsIgnoreCase("F")) {
                        statusIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.green_tick2));
                        ImageViewCompat.setImageTintList(statusIcon, ColorStateList.valueOf(AppHelper.resolveThemeColor(context, R.attr.positiveGreen)));
                        statusIcon.setVisibility(View.VISIBLE);
                    } else if (orderStatus.equalsIgnoreCase("D") || orderStatus.equalsIgnoreCase("E") || orderStatus.equalsIgnoreCase("C")) {
                        statusIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.red_cross2));
                        ImageViewCompat.setImageTintList(statusIcon, ColorStateList.valueOf(AppHelper.resolveThemeColor(context, R.attr.negativeRed)));
                        statusIcon.setVisibility(View.VISIBLE);
                    } else {

                        // pos already counts this row, the open op index is zero-based
                        if (pos - 1 == strategyOrder.getOpenCount()) {
                            // With getOpenCount returning 2, only the third leg row (pos 3) gets
                            // the arrow. The other pending rows use INVISIBLE rather than GONE, so
                            // the icon keeps its space and the text stays aligned.
                            statusIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.right_arrow));
                            ImageViewCompat.setImageTintList(statusIcon, ColorStateList.valueOf(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor)));
                            statusIcon.setVisibility(View.VISIBLE);
                        } else
                            statusIcon.setVisibility(View.INVISIBLE);
                    }

                    // A filled leg gets an extra result line "<BOUGHT|SOLD> <delta> AT <risk>",
                    // with delta truncated to two or three decimals, so 0.12345 prints "0.123".
                    // The side title is reused for the bought or sold word and coloured the same
                    // way.
                    if (orderStatus.equalsIgnoreCase("F")) {

                        String stringPrice = priceFormat3.format(positionEntry.getDelta());

                        ssb = new SpannableStringBuilder("");

                        strSide = "";
                        if (buy)
                            strSide = this.context.getString(R.string.trading_bot_bought_title);
                        else
                            strSide = this.context.getString(R.string.trading_bot_sold_title);

                        StringBuilder html1 = new StringBuilder();
                        html1.append(strSide + " " + stringPrice + " AT " + orderRise);
                        ssb.append(html1.toString());

                        if (buy) {
                            posA = strSide.length();
                            ssb.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.positiveGreen)), 0, posA, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            posA = strSide.length();
                            ssb.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.negativeRed)), 0, posA, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                        posA = new String(strSide + " ").length();
                        posB = posA + stringPrice.length();
                        ssb.setSpan(new StyleSpan(Typeface.BOLD), posA, posB, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        posA = new String(strSide + " " + stringPrice + " AT ").length();
                        posB = posA + orderRise.length();

                        ssb.setSpan(new StyleSpan(Typeface.BOLD), posA, posB, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        textViewResult.setText(ssb);
                        opResultContainer.setVisibility(View.VISIBLE);
                    } else
                        opResultContainer.setVisibility(View.GONE);

                    // The leg row is added in list order, so row order follows getLegs.
                    holder.opView.addView(view);
                }

            } else
                holder.noDetailsView.setVisibility(View.VISIBLE);

            // Both builders start empty, and an empty profit builder later hides the profit label.
            SpannableStringBuilder ssbStatus = new SpannableStringBuilder("");
            SpannableStringBuilder ssbProfit = new SpannableStringBuilder("");
            int status = strategyOrder.getStatus();

            // The open-op count is zero-based, so a count of 0 reads "Op. 1".
            int opNumber = strategyOrder.getOpenCount() + 1;

            // Statuses -1 and 0 only show a waiting text. 1 to 5 show a final text plus a profit,
            // coloured red for 1 to 3, green for 4 and left plain for 5. Any other value leaves
            // both texts empty. The legs list is iterated even when the order is not locked.
            switch (status) {
                case -1:
                    StringBuilder statusString = new StringBuilder();
                    statusString.append("Waiting at Op. " + opNumber);
                    ssbStatus.append(statusString.toString());

                    break;
                case 0:

                    statusString = new StringBuilder();
                    statusString.append("Waiting at Op. " + opNumber);
                    ssbStatus.append(statusString.toString());

                    break;
                case 1: // error

                    statusString = new StringBuilder();
                    statusString.append("Error at Op. " + opNumber);
                    ssbStatus.append(statusString.toString());

                    int pos1 = ssbStatus.toString().length();
                    ssbStatus.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.negativeRed)), 0, pos1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // Profit is summed over filled legs only: buy sides 0, 3 and 5 subtract risk
                    // times delta and sell sides 1, 2 and 4 add it. A buy at risk 100 with delta
                    // 0.5 and a sell at risk 110 with delta 0.5 give -50 + 55 = 5, shown as
                    // "Profit = " and the formatted 5 followed by the market name.
                    double current_Position_Profit = 0;
                    String temp;
                    for (PositionEntry positionEntry : positionEntries) {

                        if ("F".equalsIgnoreCase(positionEntry.getVenue())) {
                            if (positionEntry.getSide() == 0 || (positionEntry.getSide() == 3) || (positionEntry.getSide() == 5)) {
                                current_Position_Profit -= positionEntry.getRisk() * positionEntry.getDelta();
                            } else if (positionEntry.getSide() == 1 || positionEntry.getSide() == 2 || (positionEntry.getSide() == 4)) {
                                current_Position_Profit += positionEntry.getRisk() * positionEntry.getDelta();
                            }
                        }
                    }

                    temp = AppHelper.formatPrice(current_Position_Profit);
                    String profitString = temp + " " + tradingMarketName;
                    ssbProfit.append("Profit = " + profitString);
                    pos1 = new String("Profit = ").length();
                    int pos2 = pos1 + profitString.length();
                    ssbProfit.setSpan(new StyleSpan(Typeface.BOLD), pos1, pos2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    break;
                case 2:

                    statusString = new StringBuilder();
                    statusString.append("Canceled at Op. " + opNumber);
                    ssbStatus.append(statusString.toString());

                    pos1 = ssbStatus.toString().length();
                    ssbStatus.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.negativeRed)), 0, pos1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // Same filled-leg sum as in the error case.
                    current_Position_Profit = 0;
                    for (PositionEntry positionEntry : positionEntries) {

                        if ("F".equalsIgnoreCase(positionEntry.getVenue())) {
                            if (positionEntry.getSide() == 0 || (positionEntry.getSide() == 3) || (positionEntry.getSide() == 5)) {
                                current_Position_Profit -= positionEntry.getRisk() * positionEntry.getDelta();
                            } else if (positionEntry.getSide() == 1 || positionEntry.getSide() == 2 || (positionEntry.getSide() == 4)) {
                                current_Position_Profit += positionEntry.getRisk() * positionEntry.getDelta();
                            }
                        }
                    }

                    temp = AppHelper.formatPrice(current_Position_Profit);
                    profitString = temp + " " + tradingMarketName;
                    ssbProfit.append("Profit = " + profitString);
                    pos1 = new String("Profit = ").length();
                    pos2 = pos1 + profitString.length();
                    ssbProfit.setSpan(new StyleSpan(Typeface.BOLD), pos1, pos2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    break;
                case 3: // completed on a stop order

                    statusString = new StringBuilder();
                    statusString.append("Completed with stop order");
                    ssbStatus.append(statusString.toString());

                    pos1 = ssbStatus.toString().length();
                    ssbStatus.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.negativeRed)), 0, pos1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // Same filled-leg sum as in the error case.
                    current_Position_Profit = 0;
                    for (PositionEntry positionEntry : positionEntries) {

                        if ("F".equalsIgnoreCase(positionEntry.getVenue())) {
                            if (positionEntry.getSide() == 0 || (positionEntry.getSide() == 3) || (positionEntry.getSide() == 5)) {
                                current_Position_Profit -= positionEntry.getRisk() * positionEntry.getDelta();
                            } else if (positionEntry.getSide() == 1 || positionEntry.getSide() == 2 || (positionEntry.getSide() == 4)) {
                                current_Position_Profit += positionEntry.getRisk() * positionEntry.getDelta();
                            }
                        }
                    }

                    temp = AppHelper.formatPrice(current_Position_Profit);
                    profitString = temp + " " + tradingMarketName;
                    ssbProfit.append("Profit = " + profitString);
                    pos1 = new String("Profit = ").length();
                    pos2 = pos1 + profitString.length();
                    ssbProfit.setSpan(new StyleSpan(Typeface.BOLD), pos1, pos2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    break;
                case 4: // completed

                    statusString = new StringBuilder();
                    statusString.append("Completed successfully");
                    ssbStatus.append(statusString.toString());

                    pos1 = ssbStatus.toString().length();
                    ssbStatus.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.positiveGreen)), 0, pos1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // Same filled-leg sum as in the error case.
                    current_Position_Profit = 0;
                    for (PositionEntry positionEntry : positionEntries) {

                        if ("F".equalsIgnoreCase(positionEntry.getVenue())) {
                            if (positionEntry.getSide() == 0 || (positionEntry.getSide() == 3) || (positionEntry.getSide() == 5)) {
                                current_Position_Profit -= positionEntry.getRisk() * positionEntry.getDelta();
                            } else if (positionEntry.getSide() == 1 || positionEntry.getSide() == 2 || (positionEntry.getSide() == 4)) {
                                current_Position_Profit += positionEntry.getRisk() * positionEntry.getDelta();
                            }
                        }
                    }

                    temp = AppHelper.formatPrice(current_Position_Profit);
                    profitString = temp + " " + tradingMarketName;
                    ssbProfit.append("Profit = " + profitString);
                    pos1 = new String("Profit = ").length();
                    pos2 = pos1 + profitString.length();
                    ssbProfit.setSpan(new StyleSpan(Typeface.BOLD), pos1, pos2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    break;

                // Unlike statuses 1 to 4, the user-stopped text gets no colour span.
                case 5: // user stopped
                    statusString = new StringBuilder();
                    statusString.append("Finished by user");
                    ssbStatus.append(statusString.toString());

                    // Same filled-leg sum as in the error case.
                    current_Position_Profit = 0;
                    for (PositionEntry positionEntry : positionEntries) {

                        if ("F".equalsIgnoreCase(positionEntry.getVenue())) {
                            if (positionEntry.getSide() == 0 || (positionEntry.getSide() == 3) || (positionEntry.getSide() == 5)) {
                                current_Position_Profit -= positionEntry.getRisk() * positionEntry.getDelta();
                            } else if (positionEntry.getSide() == 1 || positionEntry.getSide() == 2 || (positionEntry.getSide() == 4)) {
                                current_Position_Profit += positionEntry.getRisk() * positionEntry.getDelta();
                            }
                        }
                    }

                    temp = AppHelper.formatPrice(current_Position_Profit);
                    profitString = temp + " " + tradingMarketName;
                    ssbProfit.append("Profit = " + profitString);
                    pos1 = new String("Profit = ").length();
                    pos2 = pos1 + profitString.length();
                    ssbProfit.setSpan(new StyleSpan(Typeface.BOLD), pos1, pos2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    break;
            }

            // A paused order always shows "Paused by user", whatever text the status switch
            // produced.
            if (strategyOrder.isPaused()) {
                // clear() also drops any colour span set by the switch, so the paused text is
                // always uncoloured.
                ssbStatus.clear();
                ssbStatus.append("Paused by user");
            }

            // Non-empty only for statuses 1 to 5, so waiting and unknown statuses hide the profit
            // label.
            if (!ssbProfit.toString().isEmpty()) {
                holder.resultStatusText.setText(ssbProfit);
                holder.resultStatusText.setVisibility(View.VISIBLE);

            } else
                holder.resultStatusText.setVisibility(View.GONE);

            holder.resumeStatusText.setText(ssbStatus);

            // The ask and bid labels show non-zero values; a zero clears the label.
            if (strategyOrder.getQuoteValue() != 0) {
                // The quote value fills the ask label and the entry price fills the bid label.
                // These are the same two values the trailing percentages above are measured
                // against.
                String price = AppHelper.formatPrice(strategyOrder.getQuoteValue());
                holder.askValue.setText(price);

            } else {
                holder.askValue.setText("");
            }

            if (strategyOrder.getEntryPrice() != 0) {
                String price = AppHelper.formatPrice(strategyOrder.getEntryPrice());
                holder.bidValue.setText(price);
            } else {
                holder.bidValue.setText("");
            }

            // The handlers are replaced on every bind so a recycled row acts on the order it now
            // shows. Each one receives this adapter and the order.
            holder.currencyView.setOnClickListener(new ExchangeEntryClickListener(this, strategyOrder));
            holder.container.setOnClickListener(new ExchangeRemoveClickListener(this, strategyOrder));
            holder.copyButton.setOnClickListener(new ExchangeCancelClickListener(this, strategyOrder));

            // The logo shows only when the broker id is non-empty, is not "KRK" in any case, and
            // AppHelper gives it a non-empty exchange name. Any exception in that lookup hides the
            // logo.
            if (strategyOrder.getBrokerId() != null && !strategyOrder.getBrokerId().isEmpty() && !strategyOrder.getBrokerId().equalsIgnoreCase("KRK")) {

            try{
                String exchangeName = AppHelper.getExchangeName(strategyOrder.getBrokerId());

                if (exchangeName != null && !exchangeName.isEmpty()) {
                    holder.exchangeLogo.setVisibility(View.VISIBLE);
                    // The drawable is found by name at run time, for example "logo_transparent_"
                    // followed by the lower-cased broker id. getIdentifier returns 0 when no
                    // drawable has that name.
                    String name = "logo_transparent_" + strategyOrder.getBrokerId().toLowerCase();
                    int resourceId = this.context.getResources().getIdentifier(name, "drawable", this.context.getPackageName());
                    holder.exchangeLogo.setImageResource(resourceId);
                    // The popup listener gets the resolved exchange name and the holder in
                    // addition to the adapter.
                    holder.exchangeLogo.setOnClickListener(new ExchangeInfoPopupListener(this, exchangeName, holder));

                } else
                    holder.exchangeLogo.setVisibility(View.GONE);
            }catch (Exception ex){
                holder.exchangeLogo.setVisibility(View.GONE);
            }
            } else
                holder.exchangeLogo.setVisibility(View.GONE);

            // Only the text colour depends on the good-till-cancel flag. The click handler set
            // above is attached either way.
            if (strategyOrder.isGoodTillCancel()) {
                holder.copyButton.setTextColor(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));
            } else {
                holder.copyButton.setTextColor(AppHelper.resolveThemeColor(context, R.attr.disabledButtonTextColor));
            }

            // The aggregate block appears only when the error text is non-empty. Its run count is
            // the number of pieces from splitting on "#", so "a#b#c" counts 3. String.split drops
            // trailing empty pieces, so "a#b#" counts 2.
            if (strategyOrder.getErrorText() != null && !strategyOrder.getErrorText().isEmpty()) {

                int attempts = strategyOrder.getErrorText().split("#").length;
                // The previous total comes straight from getNetPosition rather than from the legs,
                // unlike the profit in the status summary.
                double current_Position_Net_Profit = strategyOrder.getNetPosition();
                String netPositionValue = AppHelper.formatPrice(current_Position_Net_Profit);
                holder.resumeAggregateView.setVisibility(View.VISIBLE);

                SpannableStringBuilder ssb = new SpannableStringBuilder("");
                ssb.append("Previously completed " + attempts + " times");
                // Colours just the number: the count starts right after "Previously completed "
                // and spans its own digits.
                int pos1 = new String("Previously completed ").length();
                int pos2 = pos1 + String.valueOf(attempts).length();
                ssb.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.colorPrimary)), pos1, pos2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.aggregateCountText.setText(ssb);
                ssb = new SpannableStringBuilder("");

                String temp = netPositionValue;
                String profitString = temp + " " + tradingMarketName;
                ssb.append("Previously total profit: " + profitString);
                pos1 = new String("Previously total profit: ").length();
                pos2 = pos1 + profitString.length();
                ssb.setSpan(new StyleSpan(Typeface.BOLD), pos1, pos2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.aggregateProfitText.setText(ssb);

                // The info icon and its handler appear only for locked orders, the same condition
                // that shows the leg rows.
                if (strategyOrder.isLocked()) {
                    holder.aggregateInfoIcon.setVisibility(View.VISIBLE);
                    holder.aggregateInfoIcon.setOnClickListener(new ButtonClickListener7(this, strategyOrder));
                } else
                    holder.aggregateInfoIcon.setVisibility(View.GONE);

            } else
                holder.resumeAggregateView.setVisibility(View.GONE);
        }
    }

    /**
     * Finds the order by reference (==), not by equals, so an equal but separate instance does not
     * match. If the order is absent the loop runs to the end and position equals the list size.
     * Only that item is re-bound, which rebuilds all of its leg rows.
     */
    public void refreshEntry(StrategyOrder entry) {
        int position = 0;

        if (this.sessions != null) {
            for (StrategyOrder session : this.sessions) {
                if (session == entry)
                    break;
                position++;
            }
        }

        notifyItemChanged(position);
    }

    /**
     * Replaces the contents of the adapter's own list in place and re-binds every row. sessions
     * must not be null, since addAll runs right after the list has been cleared.
     */
    public void setEntries(ArrayList<StrategyOrder> sessions) {
        if (this.sessions != null) {
            this.sessions.clear();
            this.sessions.addAll(sessions);

            notifyDataSetChanged();
        }
    }

    /**
     * Caches the row's views once per inflated item so that binds do not look them up again. Leg
     * rows are not cached here: bindEntry inflates them into opView on every bind.
     */
    public static class TopProfitViewHolder extends RecyclerView.ViewHolder {
        public TextView askValue;
        public TextView bidValue;
        public TextView date;

        public View container;

        public View colorView;
        public View currencyView;

        public ImageView currencyIcon;
        public TextView currencySymbol;
        public TextView tradingMarket;
        public TextView rankValue;
        public ImageView exchangeLogo;


        public TextView copyButton;
        public LinearLayout opView;

        public View resumeView;
        public TextView resumeStatusText;
        public TextView resultStatusText;

        public View resumeAggregateView;
        public TextView aggregateCountText;
        public ImageView aggregateInfoIcon;
        public TextView aggregateProfitText;

        public RelativeLayout noDetailsView;
        public TextView emptyText;

        /**
         * Every id is looked up in the row layout inflated by onCreateViewHolder. A missing id
         * leaves its field null, and bindEntry would then fail on the first use of that field.
         */
        public TopProfitViewHolder(View itemView) {
            super(itemView);

            askValue = (TextView) itemView.findViewById(R.id.askValueLabel);
            bidValue = (TextView) itemView.findViewById(R.id.bidValueLabel);
            date = (TextView) itemView.findViewById(R.id.date);

            container = (View) itemView.findViewById(R.id.containerView);
            colorView = (View) itemView.findViewById(R.id.colorView);
            currencyView = (View) itemView.findViewById(R.id.currency_view);
            currencyIcon = (ImageView) itemView.findViewById(R.id.currency_icon);
            currencySymbol = (TextView) itemView.findViewById(R.id.currencySymbol);
            tradingMarket = (TextView) itemView.findViewById(R.id.tradingMarket);
            copyButton = (TextView) itemView.findViewById(R.id.copyButton);
            opView = (LinearLayout) itemView.findViewById(R.id.op_view);

            resumeView = (View) itemView.findViewById(R.id.resumeView);
            resumeStatusText = (TextView) itemView.findViewById(R.id.resumeStatusText);
            resultStatusText = (TextView) itemView.findViewById(R.id.resultStatusText);
            resumeAggregateView = (View) itemView.findViewById(R.id.resumeAggregateView);
            aggregateCountText = (TextView) itemView.findViewById(R.id.aggregateCountText);
            aggregateProfitText = (TextView) itemView.findViewById(R.id.aggregateProfitText);

            aggregateInfoIcon = (ImageView) itemView.findViewById(R.id.aggregateInfoIcon);
            noDetailsView = (RelativeLayout) itemView.findViewById(R.id.no_details_view);
            emptyText = (TextView) itemView.findViewById(R.id.empty_text);
            rankValue = (TextView) itemView.findViewById(R.id.rankValue);
            exchangeLogo = (ImageView) itemView.findViewById(R.id.exchangeLogo);
        }
    }
}
