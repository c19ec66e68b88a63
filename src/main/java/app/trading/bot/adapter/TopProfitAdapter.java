/*
 * Shows a ranked list of StrategyOrder entries in a RecyclerView, one card per order, with the
 * coin icon, market, a start or finish time, ask and bid values, a status summary and a profit
 * line. onCreateViewHolder inflates one card layout, and onBindViewHolder passes each order to
 * bindItem, which fills every view of the recycled holder. For a locked order, bindItem also
 * inflates one sub-row per PositionEntry leg into the holder's op container. Each sub-row's styled
 * text comes from spans whose offsets are measured from the same string pieces that get appended.
 * Clicks go to listener objects built from this adapter and the row's order, and the adapter keeps
 * its own copy of the item list, which setItems replaces in place.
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

public class TopProfitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * All formatters are set up in the constructor with the US locale, so the decimal separator is
     * a point, and with RoundingMode.DOWN, so extra digits are cut rather than rounded. Each
     * pattern fixes how many fraction digits appear. For example, unitsFormat ("0.00##") turns
     * 1.23456 into "1.2345" and 1.2 into "1.20".
     */
    private DecimalFormat priceFormat,twoDecimalFormat,shortPriceFormat,unitsFormat;
    /**
     * Gets the same US-locale, truncating setup in the constructor, with pattern "0.00######": at
     * least two and at most eight fraction digits, so 0.5 prints "0.50" and 0.123456789 prints
     * "0.12345678".
     */
    DecimalFormat amountFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);

    /**
     * Day, month and two-digit year with 24-hour time. No locale is passed, so SimpleDateFormat
     * uses the device default.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yy HH:mm");

    /**
     * The adapter's own list of orders, never null after construction. An index into it is the
     * adapter position that RecyclerView binds and that refreshItem notifies.
     */
    private ArrayList<StrategyOrder> items;

    /**
     * Used to inflate the leg rows, resolve strings and theme colours, load icons through Glide
     * and look up logo drawables.
     */
    Context context;
    /**
     * Set only through setListener and left package-visible; the click listener classes built in
     * bindItem receive this adapter.
     */
    ItemActionListener listener;

    /**
     * When true, unlocked orders do not get the "Details not available" text, so the empty text
     * view keeps whatever text it already had.
     */
    private boolean hideEmptyText = false;
    private boolean showAll = false;

    /**
     * Callbacks for the three row actions, each given the order of the row that was acted on.
     */
    public interface ItemActionListener{
        void onItemClick(StrategyOrder item);
        void onCopyClick(StrategyOrder item);
        void onInfoClick(StrategyOrder item);
    }

    /**
     * Holds the views of one order card, found once by id when the card is inflated, so binding
     * each position does not repeat findViewById.
     */
    public static class TopProfitViewHolder extends RecyclerView.ViewHolder{
        public TextView askValue;
        public TextView bidValue;
        public TextView date;
        public TextView currencySymbol;
        public TextView tradingMarket;
        public TextView copyButton;
        public View containerView;
        public View colorView;
        public View currencyView;
        public View resumeView;
        public LinearLayout opView;
        public View resumeAggregateView;
        public ImageView currencyIcon;
        public TextView resumeStatusText;
        public TextView resultStatusText;
        public TextView aggregateCountText;
        public TextView aggregateProfitText;
        public ImageView aggregateInfoIcon;
        public RelativeLayout noDetailsView;
        public TextView emptyText;
        public TextView rankValue;
        public ImageView exchangeLogo;

        /**
         * Every field is a lookup in the card layout inflated by onCreateViewHolder. A field is
         * null if that layout has no view with the id.
         */
        public TopProfitViewHolder(View itemView) {
            super(itemView);

            this.askValue = (TextView) itemView.findViewById(R.id.askValueLabel);
            this.bidValue = (TextView) itemView.findViewById(R.id.bidValueLabel);
            this.date = (TextView) itemView.findViewById(R.id.date);
            this.containerView = (View) itemView.findViewById(R.id.containerView);
            this.colorView = (View) itemView.findViewById(R.id.colorView);
            this.currencyView = (View) itemView.findViewById(R.id.currency_view);
            this.currencyIcon = (ImageView) itemView.findViewById(R.id.currency_icon);
            this.currencySymbol = (TextView) itemView.findViewById(R.id.currencySymbol);
            this.tradingMarket = (TextView) itemView.findViewById(R.id.tradingMarket);
            this.copyButton = (TextView) itemView.findViewById(R.id.copyButton);
            this.opView = (LinearLayout) itemView.findViewById(R.id.op_view);
            this.resumeView = (View) itemView.findViewById(R.id.resumeView);
            this.resumeStatusText = (TextView) itemView.findViewById(R.id.resumeStatusText);
            this.resultStatusText = (TextView) itemView.findViewById(R.id.resultStatusText);
            this.resumeAggregateView = (View) itemView.findViewById(R.id.resumeAggregateView);
            this.aggregateCountText = (TextView) itemView.findViewById(R.id.aggregateCountText);
            this.aggregateProfitText = (TextView) itemView.findViewById(R.id.aggregateProfitText);
            this.aggregateInfoIcon = (ImageView) itemView.findViewById(R.id.aggregateInfoIcon);
            this.noDetailsView = (RelativeLayout) itemView.findViewById(R.id.no_details_view);
            this.emptyText = (TextView) itemView.findViewById(R.id.empty_text);
            this.rankValue = (TextView) itemView.findViewById(R.id.rankValue);
            this.exchangeLogo = (ImageView) itemView.findViewById(R.id.exchangeLogo);
        }
    }

    /**
     * The incoming orders are copied into a fresh list, so later changes to the caller's list do
     * not show until setItems is called. Null or empty input gives an adapter with zero rows.
     */
    public TopProfitAdapter(Context context, ArrayList<StrategyOrder>  items, boolean showAll, boolean hideEmptyText) {
        this.context = context;
        this.items = new ArrayList<>();
        // With "0.00000000" and RoundingMode.DOWN, 0.123456789 formats as "0.12345678": always
        // eight fraction digits, and the ninth is dropped, not rounded.
        priceFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
        priceFormat.setRoundingMode(RoundingMode.DOWN);
        priceFormat.applyPattern("0.00000000");
        // With "0.00" and truncation, 2.999 becomes "2.99" and 3 becomes "3.00".
        twoDecimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
        twoDecimalFormat.setRoundingMode(RoundingMode.DOWN);
        twoDecimalFormat.applyPattern("0.00");
        // With "0.00#", 2.5 prints "2.50" and 2.12399 prints "2.123". bindItem uses it for the
        // filled amount in a leg's result line.
        shortPriceFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
        shortPriceFormat.setRoundingMode(RoundingMode.DOWN);
        shortPriceFormat.applyPattern("0.00#");
        // bindItem uses this for a leg's units text, after the value has first been scaled to
        // eight places.
        unitsFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
        unitsFormat.setRoundingMode(RoundingMode.DOWN);
        unitsFormat.applyPattern("0.00##");
        amountFormat.setRoundingMode(RoundingMode.DOWN);
        amountFormat.applyPattern("0.00######");
        // Only the copy is kept, so the adapter never holds the caller's list itself.
        if (items != null && !items.isEmpty()) {
            this.items.addAll(items);
        }
        this.showAll = showAll;
        this.hideEmptyText = hideEmptyText;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves every viewType. attachToRoot is false because RecyclerView attaches
        // the returned row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.trading_bot_top_profit_item_row_rd, parent, false);
        return new TopProfitViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast in the next call holds because onCreateViewHolder returns only
        // TopProfitViewHolder, whatever the viewType.
        StrategyOrder order = this.items.get(position);
        bindItem((TopProfitViewHolder)holder, order, position);
    }

    /**
     * Fills one recycled card for one order. Most views are set on both branches (visible or gone,
     * text or blank) so that values from the order this holder showed before do not carry over.
     * The leg container is emptied and rebuilt on each bind.
     */
    private void bindItem(TopProfitViewHolder holder, StrategyOrder groupOwner, int idx){
        // A null order returns at once and leaves the holder's views as they were.
        if(groupOwner==null)
            return;

        // The rank is "#" followed by the order's selected index; an index of 3 shows "#3".
        String rank = "#"+String.valueOf(groupOwner.getSelectedIndex());
        holder.rankValue.setText(rank);

        // The coin name comes from getStrategyId and the market from getSymbol. The market string
        // also ends every profit amount built further down.
        String currencySymbol = groupOwner.getStrategyId();
        String tradingMarket = groupOwner.getSymbol();
        // The lowercased coin name gets a leading underscore when it starts with a digit, so
        // "3abc" becomes "_3abc". The result goes to AppHelper.getCoinPngPath, and Glide loads the
        // returned path into the icon.
        String coinLowerCase = currencySymbol.toLowerCase();
        if (coinLowerCase != null && !coinLowerCase.isEmpty() && Character.isDigit(coinLowerCase.charAt(0))) {
            coinLowerCase = "_" + coinLowerCase;
        }
        String base64 = AppHelper.getCoinPngPath(coinLowerCase, context);
        com.bumptech.glide.Glide.with(context).load(base64).into(holder.currencyIcon);
        holder.currencySymbol.setText(currencySymbol);
        holder.tradingMarket.setText(tradingMarket);

        String date = "";

        // The time is in seconds; it is cast to long and then multiplied by 1000 for Calendar. A
        // zero update time falls back to lastUpdateTime with the prefix "START "; otherwise the
        // prefix is "FIN. ".
        double endTime = groupOwner.getUpdateTime();

        if(endTime==0){
            endTime = groupOwner.getLastUpdateTime();
            date = "START ";
        } else{
            date = "FIN. ";
        }

        // If the chosen time is not positive, the date view is hidden. Otherwise the text has two
        // lines: the prefix and "HH:mm", then "dd/MM/yyyy" on the second line, both from the same
        // calendar.
        if (endTime > 0) {
            // The calendar is built in English in the default time zone, so the clock time shown
            // follows the device zone.
            Calendar cal = Calendar.getInstance(Locale.ENGLISH);
            cal.setTimeInMillis((long)(endTime)*1000);
            String time = DateFormat.format("HH:mm", cal).toString();
            String dateEnd = date+time;
            date = DateFormat.format("dd/MM/yyyy", cal).toString();
            date = dateEnd + "\n" + date;
            holder.date.setText(date);
            holder.date.setVisibility(View.VISIBLE);
        } else{
            holder.date.setVisibility(View.GONE);
        }

        // When the order is locked, the legs list must be non-null for the loop below. The profit
        // loops for statuses 1 to 5 iterate it as well, locked or not.
        ArrayList<PositionEntry> ops = groupOwner.getLegs();

        // Needed because holders are recycled: without it, leg rows from earlier binds would pile
        // up under this order.
        holder.opView.removeAllViews();

        // A locked order lists its legs and hides the placeholder. Any other order shows the
        // no-details view instead.
        if(groupOwner.isLocked()){

            // A one-based leg counter, used for the "1. " prefix and compared with the open count
            // to place the arrow.
            int idxOP = 0;
            holder.noDetailsView.setVisibility(View.GONE);

            for(PositionEntry gO : ops) {
                idxOP += 1;
                // A new sub-row is inflated for each leg on every bind; rows are not reused
                // between binds.
                View rowItemView = LayoutInflater.from(context).inflate(R.layout.trading_bot_item_new_row_op_rd_layout, null);
                TextView opTitleIndex = (TextView) rowItemView.findViewById(R.id.opTitleIndex);
                TextView opTitle = (TextView) rowItemView.findViewById(R.id.opTitle);
                TextView opStatus = (TextView) rowItemView.findViewById(R.id.opStatus);
                TextView trailingOpStatus = (TextView) rowItemView.findViewById(R.id.trailingOpStatus);
                ImageView statusIcon = (ImageView) rowItemView.findViewById(R.id.statusIcon);
                TextView typeLabel = (TextView) rowItemView.findViewById(R.id.typeLabel);
                View opResultContainer = (View) rowItemView.findViewById(R.id.opResultContainer);
                TextView opResult = (TextView) rowItemView.findViewById(R.id.opResult);

                // Side codes 0 (buy), 3 (buy stop) and 5 (trailing buy) count as buys, so they are
                // compared with ASK and coloured green. Sides 1, 2 and 4 are sells. Any other
                // value gives an empty title and a hidden type badge, and is coloured and labelled
                // as a sell.
                boolean isBUY = gO.getSide() == 0 || gO.getSide() == 3 || gO.getSide() == 5;
                String symbolBUYSELL = "";
                // Sides 2 to 5 get a two-line title: the order type on the first line, then the
                // plain action or the trigger-price caption.
                switch (gO.getSide()) {
                    case 0:
                        symbolBUYSELL = context.getString(R.string.trading_bot_buy_title);
                        context.getString(R.string.trading_bot_buy_title);
                        break;
                    case 1:
                        symbolBUYSELL = context.getString(R.string.trading_bot_sell_title);
                        context.getString(R.string.trading_bot_sell_title);
                        break;
                    case 2:
                        symbolBUYSELL = context.getString(R.string.trading_bot_stoploss_title) + "\n" + context.getString(R.string.trading_bot_sell_title);
                        context.getString(R.string.trading_bot_sell_title);
                        break;
                    case 3:
                        symbolBUYSELL = context.getString(R.string.trading_bot_buystop_title) + "\n" + context.getString(R.string.trading_bot_buy_title);
                        context.getString(R.string.trading_bot_buy_title);
                        break;
                    case 4:
                        symbolBUYSELL = context.getString(R.string.trading_bot_trailing_sell_title) + "\n" + context.getString(R.string.trading_bot_trigger_price_title);
                        context.getString(R.string.trading_bot_trailing_sell_title);
                        break;
                    case 5:
                        symbolBUYSELL = context.getString(R.string.trading_bot_trailing_buy_title) + "\n" + context.getString(R.string.trading_bot_trigger_price_title);
                        context.getString(R.string.trading_bot_trailing_buy_title);
                        break;
                }

                // A one- or two-letter badge per side: green background for the buy sides 0, 3 and
                // 5, red for the sell sides 1, 2 and 4.
                if(gO.getSide()==0){
                    typeLabel.setText("B");
                    typeLabel.setBackground(ContextCompat.getDrawable(context,R.drawable.rounded_op_type_buy_background));
                } else if(gO.getSide()==3){
                    typeLabel.setText("BS");
                    typeLabel.setBackground(ContextCompat.getDrawable(context,R.drawable.rounded_op_type_buy_background));
                } else if(gO.getSide()==5){
                    typeLabel.setText("TB");
                    typeLabel.setBackground(ContextCompat.getDrawable(context,R.drawable.rounded_op_type_buy_background));
                } else if(gO.getSide()==1){
                    typeLabel.setText("S");
                    typeLabel.setBackground(ContextCompat.getDrawable(context,R.drawable.rounded_op_type_sell_background));
                } else if(gO.getSide()==2){
                    typeLabel.setText("SL");
                    typeLabel.setBackground(ContextCompat.getDrawable(context,R.drawable.rounded_op_type_sell_background));
                } else if(gO.getSide()==4){
                    typeLabel.setText("TS");
                    typeLabel.setBackground(ContextCompat.getDrawable(context,R.drawable.rounded_op_type_sell_background));
                } else{
                    typeLabel.setText("");
                    typeLabel.setVisibility(View.GONE);
                }

                // Default units are the leg price scaled to eight places with HALF_DOWN, then cut
                // to two to four places by unitsFormat. For example, 0.123456789 becomes
                // 0.12345679 and then "0.1234".
                String units = unitsFormat.format(new BigDecimal(gO.getPrice()).setScale(8, RoundingMode.HALF_DOWN));
                double strike = gO.getStrike();
                double weight = gO.getWeight();

                // A paired leg with zero delta shows its share instead of units, as "(vol% OPn)".
                // Tenor counts from zero, so tenor 0 with vol 50 shows "(50% OP1)". A paired leg
                // with a nonzero delta, or an unpaired stop leg (side 2 or 3), shows the delta
                // formatted like the default units.
                if(gO.isPaired()){
                    double delta = gO.getDelta();
                    if(delta==0){
                        int op = gO.getTenor()+1;
                        units = "("+gO.getVol()+"% OP"+op+")";
                    } else{
                        units = unitsFormat.format(new BigDecimal(delta).setScale(8, RoundingMode.HALF_DOWN));
                    }
                } else if(gO.getSide()==2 || gO.getSide()==3){
                    units = unitsFormat.format(new BigDecimal(gO.getDelta()).setScale(8, RoundingMode.HALF_DOWN));
                }

                // For a floating leg with a positive strike, the text is the price followed by
                // "(arrow change% bookCode)". With a zero or negative strike, the price is dropped
                // and the text is "arrow change% bookSide", without parentheses.
                String strikeStr = AppHelper.formatPrice(strike);
                if(gO.isFloating()){
                    String b = gO.getBookSide();
                    if(strike>0){
                        strikeStr = strikeStr + " (";
                        b = gO.getBookCode();
                    } else{
                        strikeStr = "";
                    }
                    strikeStr = strikeStr + gO.getChangeArrow()+ gO.getPriceChange() + "%" + b;
                    if(strike>0){
                        strikeStr = strikeStr + ")";
                    }
                }

                // Built the same way as the strike text, but from getArrow and getLastChange. The
                // result closes the first line of the leg title.
                String weightStr = AppHelper.formatPrice(weight);
                if(gO.isFloating()){
                    String b = gO.getBookSide();
                    if(weight>0){
                        weightStr = weightStr + " (";
                        b = gO.getBookCode();
                    } else{
                        weightStr = "";
                    }
                    weightStr = weightStr + gO.getArrow() + gO.getLastChange()+ "%" + b;
                    if(weight>0){
                        weightStr = weightStr + ")";
                    }
                }

                // Produces text such as "1. "; toUpperCase does not change digits.
                opTitleIndex.setText(String.valueOf(idxOP).toUpperCase() + ". ");
                // Despite the names, risk holds the formatted lot size and ends the "* rate ="
                // price lines of sides 2 to 5. feeAndMargin holds the formatted getRisk value and
                // follows "AT" in a filled leg's result line.
                String risk = AppHelper.formatPrice(gO.getLotSize());
                String feeAndMargin = AppHelper.formatPrice(gO.getRisk());

                // Buys are conditioned on the ASK and sells on the BID.
                String bidOrAsk = isBUY ? "ASK" : "BID";

                String targetSelection = symbolBUYSELL + " " + units;

                SpannableStringBuilder sb = new SpannableStringBuilder("");

                // The first line reads "title units IF ASK|BID note weight". The spans below index
                // into this exact text, so any change to its pieces or spacing must be matched in
                // the offsets.
                sb.append( targetSelection + " IF " + bidOrAsk +" " + gO.getNote() + " " + weightStr);

                // The colour covers the whole title. For a two-line title it covers both lines,
                // since the newline is counted in the length.
                if(isBUY){
                    int index = symbolBUYSELL.length();
                    sb.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.positiveGreen)), 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else{
                    int index = symbolBUYSELL.length();
                    sb.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.negativeRed)), 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // Each start offset is the length of the text in front of that piece, built from
                // the same strings that were appended. Example: with a three-character title and
                // units "1.20", the bold units span is 4 to 8, and ASK or BID starts at 12.
                int startB = new String(symbolBUYSELL+" ").length();
                int endB = startB + units.length();
                sb.setSpan(new StyleSpan(Typeface.BOLD), startB, endB, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                int startBIDASK = new String(symbolBUYSELL + " " + units + " IF ").length();
                int endBIDASK = startBIDASK + bidOrAsk.length();
                sb.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.colorPrimary)), startBIDASK, endBIDASK, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                // The note's length is part of this offset, so the bold span lands on the weight
                // text whatever the note contains.
                int startT = new String(symbolBUYSELL + " " + units + " IF " + bidOrAsk + " " + gO.getNote() + " ").length();
                int endT  = startT + weightStr.length();
                sb.setSpan(new StyleSpan(Typeface.BOLD), startT, endT, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Every start is taken before the append, as the current length plus the prefix
                // length, which puts it where the new text will begin. Computing it after the
                // append would push each span past the end of the text.
                if(gO.getSide()==0){
                    int startA = sb.length() + new String("\nBUY PRICE: ").length();
                    int endA = startA + strikeStr.length();
                    sb.append("\nBUY PRICE: " + strikeStr);
                    sb.setSpan(new StyleSpan(Typeface.BOLD), startA, endA, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if(gO.getSide()==1){
                    int startA = sb.length() + new String("\nSELL PRICE: ").length();
                    int endA = startA + strikeStr.length();
                    sb.append("\nSELL PRICE: " + strikeStr);
                    sb.setSpan(new StyleSpan(Typeface.BOLD), startA, endA, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if(gO.getSide()==2){
                    // stoploss
                    if(gO.getLotSize()>0){
                        // If the lot size is positive, the line ends with " = " and the formatted
                        // lot size; otherwise it stops after the rate. BID is coloured, and the
                        // rate is made bold using String.valueOf(rate), which gives the same text
                        // that the concatenation wrote.
                        int startA = sb.length() + new String("\nPRICE: ").length();
                        int endA = startA + new String("BID").length();
                        sb.append("\nPRICE: BID * "+ gO.getRate()+" = "+risk);
                        sb.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.colorPrimary)), startA, endA, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        int start2 = endA + new String(" * ").length();
                        int end2 = start2 + String.valueOf(gO.getRate()).length();
                        sb.setSpan(new StyleSpan(Typeface.BOLD), start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        int start3 = end2 + new String(" = ").length();
                        int end3 = start3 + String.valueOf(risk).length();
                        sb.setSpan(new StyleSpan(Typeface.BOLD), start3, end3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }  else{
                        int startA = sb.length() + new String("\nPRICE: ").length();
                        int endA = startA + new String("BID").length();
                        sb.append("\nPRICE: BID * "+ gO.getRate());
                        sb.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.colorPrimary)), startA, endA, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        int start2 = endA + new String(" * ").length();
                        int end2 = start2 + String.valueOf(gO.getRate()).length();
                        sb.setSpan(new StyleSpan(Typeface.BOLD), start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } else if(gO.getSide()==3){
                    // buystop
                    if(gO.getLotSize()>0){
                        // Mirrors the stop-loss line for a buy stop, with ASK as the coloured
                        // reference instead of BID.
                        int startA = sb.length() + new String("\nPRICE: ").length();
                        int endA = startA + new String("ASK").length();
                        sb.append("\nPRICE: ASK * "+ gO.getRate()+" = "+risk);
                        sb.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.colorPrimary)), startA, endA, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        int start2 = endA + new String(" * ").length();
                        int end2 = start2 + String.valueOf(gO.getRate()).length();
                        sb.setSpan(new StyleSpan(Typeface.BOLD), start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        int start3 = end2 + new String(" = ").length();
                        int end3 = start3 + String.valueOf(risk).length();
                        sb.setSpan(new StyleSpan(Typeface.BOLD), start3, end3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }  else{
                        int startA = sb.length() + new String("\nPRICE: ").length();
                        int endA = startA + new String("ASK").length();
                        sb.append("\nPRICE: ASK * "+ gO.getRate());
                        sb.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.colorPrimary)), startA, endA, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        int start2 = endA + new String(" * ").length();
                        int end2 = start2 + String.valueOf(gO.getRate()).length();
                        sb.setSpan(new StyleSpan(Typeface.BOLD), start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } else if(gO.getSide()==4){
                    // trailing sell
                    sb.clear();
                    // A trailing sell drops the first line built above and starts over without the
                    // units and the IF clause. The units reappear on the STOP line further down.
                    sb.append(symbolBUYSELL + " " + gO.getNote() + " " + weightStr);

                    // Only the trailing-sell title is coloured red, which is the first line of the
                    // two-line title; the trigger-price caption keeps the default colour.
                    int end = context.getString(R.string.trading_bot_trailing_sell_title).length();
                    sb.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.negativeRed)), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    int startT1 = new String(symbolBUYSELL + " " + gO.getNote() + " ").length();
                    int endT1 = startT1 + weightStr.length();
                    sb.setSpan(new StyleSpan(Typeface.BOLD), startT1, endT1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    if(gO.getLotSize()>0){
                        // Produces "SELL PRICE:" on its own line, then "BID * rate = lot size",
                        // then "▼STOP: fee% / UNITS: units". The fee percentage and the units are
                        // bold.
                        int startA = sb.length() + new String("\nSELL PRICE:\n").length();
                        int endA = startA + new String("BID").length();
                        sb.append("\nSELL PRICE:\nBID * "+ gO.getRate()+" = "+risk);
                        sb.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.colorPrimary)), startA, endA, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        int start2 = endA + new String(" * ").length();
                        int end2 = start2 + String.valueOf(gO.getRate()).length();
                        sb.setSpan(new StyleSpan(Typeface.BOLD), start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        int start3 = end2 + new String(" = ").length();
                        int end3 = start3 + String.valueOf(risk).length();
                        sb.setSpan(new StyleSpan(Typeface.BOLD), start3, end3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        int startTraling = sb.length() + new String("\n\u25BCSTOP: ").length();
                        int endTraling = startTraling + new String(gO.getFee()+"%").length();
                        sb.append("\n\u25BCSTOP: "+gO.getFee()+"% / UNITS: "+units);
                        sb.setSpan(new StyleSpan(Typeface.BOLD), startTraling, endTraling, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        int start4 = endTraling + new String(" / UNITS: ").length();
                        int end4 = start4 + String.valueOf(units).length();
                        sb.setSpan(new StyleSpan(Typeface.BOLD), start4, end4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }  else{
                        // This text has a space after "SELL PRICE:" where the offset was measured
                        // with a newline. Both are one character, so the colour still lands on
                        // BID.
                        int startA = sb.length() + new String("\nSELL PRICE:\n").length();
                        int endA = startA + new String("BID").length();
                        sb.append("\nSELL PRICE: BID * "+ gO.getRate());
                        sb.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.colorPrimary)), startA, endA, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        int start2 = endA + new String(" * ").length();
                        int end2 = start2 + String.valueOf(gO.getRate()).length();
                        sb.setSpan(new StyleSpan(Typeface.BOLD), start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        int startTraling = sb.length() + new String("\n\u25BCSTOP: ").length();
                        int endTraling = startTraling + new String(gO.getFee()+"%").length();
                        sb.append("\n\u25BCSTOP: "+gO.getFee()+"% / UNITS: "+units);
                        sb.setSpan(new StyleSpan(Typeface.BOLD), startTraling, endTraling, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        int start4 = endTraling + new String(" / UNITS: ").length();
                        int end4 = start4 + String.valueOf(units).length();
                        sb.setSpan(new StyleSpan(Typeface.BOLD), start4, end4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } else if(gO.getSide()==5){
                    // trailing buy
                    sb.clear();
                    // Same rebuild for a trailing buy: green title, ASK as the reference, and ▲
                    // before STOP.
                    sb.append(symbolBUYSELL + " " + gO.getNote() + " " + weightStr);

                    int end = context.getString(R.string.trading_bot_trailing_buy_title).length();
                    sb.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.positiveGreen)), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    int startT1 = new String(symbolBUYSELL + " " + gO.getNote() + " ").length();
                    int endT1 = startT1 + weightStr.length();
                    sb.setSpan(new StyleSpan(Typeface.BOLD), startT1, endT1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    if(gO.getLotSize()>0){
                        // The end offset is measured with "BID", but the text written there is
                        // "ASK". Both are three characters, so the colour covers ASK.
                        int startA = sb.length() + new String("\nBUY PRICE:\n").length();
                        int endA = startA + new String("BID").length();
                        sb.append("\nBUY PRICE:\nASK * "+ gO.getRate()+" = "+risk);
                        sb.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.colorPrimary)), startA, endA, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        int start2 = endA + new String(" * ").length();
                        int end2 = start2 + String.valueOf(gO.getRate()).length();
                        sb.setSpan(new StyleSpan(Typeface.BOLD), start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        int start3 = end2 + new String(" = ").length();
                        int end3 = start3 + String.valueOf(risk).length();
                        sb.setSpan(new StyleSpan(Typeface.BOLD), start3, end3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        int startTraling = sb.length() + new String("\n\u25B2STOP: ").length();
                        int endTraling = startTraling + new String(gO.getFee()+"%").length();
                        sb.append("\n\u25B2STOP: "+gO.getFee()+"% / UNITS: "+units);
                        sb.setSpan(new StyleSpan(Typeface.BOLD), startTraling, endTraling, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        int start4 = endTraling + new String(" / UNITS: ").length();
                        int end4 = start4 + String.valueOf(units).length();
                        sb.setSpan(new StyleSpan(Typeface.BOLD), start4, end4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }  else{
                        // As in the sell branch, a space stands where the offset assumed a
                        // newline; the lengths match, so the spans still line up.
                        int startA = sb.length() + new String("\nBUY PRICE:\n").length();
                        int endA = startA + new String("ASK").length();
                        sb.append("\nBUY PRICE: ASK * "+ gO.getRate());
                        sb.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.colorPrimary)), startA, endA, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        int start2 = endA + new String(" * ").length();
                        int end2 = start2 + String.valueOf(gO.getRate()).length();
                        sb.setSpan(new StyleSpan(Typeface.BOLD), start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        int startTraling = sb.length() + new String("\n\u25B2STOP: ").length();
                        int endTraling = startTraling + new String(gO.getFee()+"%").length();
                        sb.append("\n\u25B2STOP: "+gO.getFee()+"% / UNITS: "+units);
                        sb.setSpan(new StyleSpan(Typeface.BOLD), startTraling, endTraling, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        int start4 = endTraling + new String(" / UNITS: ").length();
                        int end4 = start4 + String.valueOf(units).length();
                        sb.setSpan(new StyleSpan(Typeface.BOLD), start4, end4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

                opTitle.setText(sb);

                // The venue string is read as a one-letter fill state. Null becomes "", which
                // matches no letter below, so the leg shows no status, no trailing line and no
                // result.
                String name = gO.getVenue() == null ? "" : gO.getVenue();
                // The price on the trailing line is the leg's max tick, or the order's average
                // price when the max tick is zero.
                double price = gO.getMaxTick()==0 ? groupOwner.getAveragePrice() : gO.getMaxTick();

                String status = "";
                String tStatus = "";

                // An order status of -1 labels every leg as initializing, whatever its letter.
                if(groupOwner.getStatus()==-1){
                    status = context.getString(R.string.trading_bot_status_initializing);
                } else{
                    // Letters W, F, P, D, E, C and T pick the status text, ignoring case. For F
                    // and P, sides 4 and 5 also get a trailing line with the reference price. An E
                    // status ends with the order's account id.
                    if(name.equalsIgnoreCase("W")){
                        status = context.getString(R.string.trading_bot_status_waiting);
                    } else if(name.equalsIgnoreCase("F")){
                        if(gO.getSide()==4){
                            tStatus = "TOP BID: "+AppHelper.formatPrice(price);
                            status = status + context.getString(R.string.trading_bot_status_filled);
                        } else if(gO.getSide()==5){
                            tStatus = "LOW ASK: "+AppHelper.formatPrice(price);
                            status = status + context.getString(R.string.trading_bot_status_filled);
                        } else{
                            status = context.getString(R.string.trading_bot_status_filled);
                        }
                    } else if(name.equalsIgnoreCase("P")){
                        if(gO.getSide()==4){
                            tStatus = "TOP ASK: "+AppHelper.formatPrice(price);
                            status = status + context.getString(R.string.trading_bot_status_stop_sell_placed_not_filled);
                        } else if(gO.getSide()==5){
                            tStatus = "LOW ASK: "+AppHelper.formatPrice(price);
                            status = status + context.getString(R.string.trading_bot_status_stop_buy_placed_not_filled);
                        } else {
                            status = context.getString(R.string.trading_bot_status_placed_not_filled);
                        }
                    } else if(name.equalsIgnoreCase("D")){
                        status = context.getString(R.string.trading_bot_status_discarded);
                    } else if(name.equalsIgnoreCase("E")){
                        status = context.getString(R.string.trading_bot_status_error)+": "+groupOwner.getAccountId();
                    } else if(name.equalsIgnoreCase("C")){
                        status = context.getString(R.string.trading_bot_status_canceled);
                    } else if(name.equalsIgnoreCase("T")){
                        // T only writes text for sides 4 and 5. For any other side, both status
                        // strings stay empty.
                        if(gO.getSide()==4){
                            String bidText = AppHelper.formatPrice(price);
                            double bestTop = groupOwner.getEntryPrice();
                            double profit = 0;
                            // The percentage counts only when the entry price is below the tick
                            // price. Example: price 100 and entry 95 give 1 - 0.95 = 0.05, so
                            // profit is -5. That formats as "-5.00", and with the minus removed
                            // the line ends "▼5.00%".
                            if(bestTop<price && price>0 && bestTop>0){
                                double ratePercentage = 1 - (bestTop/price);
                                profit = -(ratePercentage*100);
                            }
                            DecimalFormat f = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
                            f.setRoundingMode(RoundingMode.DOWN);
                            f.applyPattern("0.00");
                            tStatus = "TOP BID: "+bidText+" \u25BC"+f.format(profit).replace("-","")+"%";
                            status = status + context.getString(R.string.trading_bot_status_trailing);
                        } else if(gO.getSide()==5){
                            String askText = AppHelper.formatPrice(price);
                            double bestTop = groupOwner.getQuoteValue();
                            double profit = 0;
                            // Here the quote value must be above the price. Example: price 100 and
                            // quote 104 give 1 - 1.04 = -0.04, so profit is 4, and the line ends
                            // "▲4.00%".
                            if(bestTop>price && price>0 && bestTop>0){
                                double ratePercentage = 1 - (bestTop/price);
                                profit = -(ratePercentage*100);
                            }
                            DecimalFormat f = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
                            f.setRoundingMode(RoundingMode.DOWN);
                            f.applyPattern("0.00");
                            tStatus = "LOW ASK: "+askText+" \u25B2"+f.format(profit).replace("-","")+"%";
                            status = status + context.getString(R.string.trading_bot_status_trailing);
                        }
                    }
                }

                opStatus.setText(status);
                // tStatus is never null at this point; an empty string hides the trailing line.
                if(tStatus!=null && !tStatus.isEmpty()){
                    trailingOpStatus.setText(tStatus);
                    trailingOpStatus.setVisibility(View.VISIBLE);
                } else{
                    trailingOpStatus.setVisibility(View.GONE);
                }

                // A tick for F, a red cross for D, E and C. Other letters get the arrow or an
                // invisible placeholder, which keeps the row's width.
                if(name.equalsIgnoreCase("F")) {
                    statusIcon.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.green_tick2));
                    ImageViewCompat.setImageTintList(statusIcon, ColorStateList.valueOf(AppHelper.resolveThemeColor(context, R.attr.positiveGreen)));
                    statusIcon.setVisibility(View.VISIBLE);
                } else if(name.equalsIgnoreCase("D") ||
                        name.equalsIgnoreCase("E") ||
                        name.equalsIgnoreCase("C")){
                    statusIcon.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.red_cross2));
                    ImageViewCompat.setImageTintList(statusIcon, ColorStateList.valueOf(AppHelper.resolveThemeColor(context, R.attr.negativeRed)));
                    statusIcon.setVisibility(View.VISIBLE);
                } else{
                    // the arrow marks the operation the strategy currently stands at (zero-based)
                    if((idxOP - 1)==groupOwner.getOpenCount()){
                        statusIcon.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.right_arrow));
                        ImageViewCompat.setImageTintList(statusIcon, ColorStateList.valueOf(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor)));
                        statusIcon.setVisibility(View.VISIBLE);
                    } else{
                        statusIcon.setVisibility(View.INVISIBLE);
                    }
                }

                // A filled leg gets a result line "bought|sold amount AT price", where the amount
                // is the delta in shortPriceFormat and the price is the formatted getRisk value.
                if(name.equalsIgnoreCase("F")){
                    String amount = shortPriceFormat.format(gO.getDelta());
                    String buyOrSell = "";
                    SpannableStringBuilder sb2 = new SpannableStringBuilder("");
                    if (isBUY){
                        buyOrSell = context.getString(R.string.trading_bot_bought_title);
                        sb2.append(buyOrSell + " " + amount + " AT " + feeAndMargin );
                    }
                    else {
                        buyOrSell = context.getString(R.string.trading_bot_sold_title);
                        sb2.append(buyOrSell + " " + amount + " AT " + feeAndMargin );
                    }

                    if(isBUY){
                        int index = buyOrSell.length();
                        sb2.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.positiveGreen)), 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else{
                        int index = buyOrSell.length();
                        sb2.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.negativeRed)), 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    // Offsets are taken from the same pieces that were appended: the amount starts
                    // after the verb and a space, and the price starts after " AT ".
                    int start = new String(buyOrSell+ " ").length();
                    int end = start + amount.length();
                    sb2.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    int start2 = new String(buyOrSell + " " + amount + " AT ").length();
                    int end2 = start2 + feeAndMargin.length();
                    sb2.setSpan(new StyleSpan(Typeface.BOLD), start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    opResult.setText(sb2);
                    opResultContainer.setVisibility(View.VISIBLE);
                } else{
                    opResultContainer.setVisibility(View.GONE);
                }

                // The finished sub-row is added in leg order, so its visual position matches
                // idxOP.
                holder.opView.addView(rowItemView);
            }
        } else{
            // An unlocked order shows the placeholder. The empty text is written only when
            // hideEmptyText is false.
            holder.noDetailsView.setVisibility(View.VISIBLE);
            if(!hideEmptyText)
                holder.emptyText.setText("Details not available");
        }

        // sb becomes the status line and sbProfit the profit line. A status other than -1 to 5
        // leaves both empty, which blanks the status text and hides the result line.
        SpannableStringBuilder sb = new SpannableStringBuilder("");
        SpannableStringBuilder sbProfit = new SpannableStringBuilder("");

        // filled buys count against the profit, filled sells for it
        switch (groupOwner.getStatus()) {
            // openCount is zero-based, so an openCount of 2 shows "Waiting at Op. 3". Waiting
            // states build no profit line.
            case -1:
                int status = groupOwner.getOpenCount() + 1;
                sb.append("Waiting at Op. " + status);
                break;
            case 0:
                int status1 = groupOwner.getOpenCount() + 1;
                sb.append("Waiting at Op. " + status1);
                break;
            // The profit adds up only filled legs (venue "F"), each weighted as getRisk times
            // getDelta. Example: a filled buy of 100 times 2 subtracts 200 and a filled sell of
            // 110 times 2 adds 220, so the line reads "Profit = " plus the formatted 20 and the
            // market. Legs with sides outside 0 to 5 are skipped.
            case 4:
                sb.append("Completed successfully");
                int end = sb.toString().length();
                sb.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.positiveGreen)), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                double profit = 0;
                for(PositionEntry gO : ops) {
                    if("F".equalsIgnoreCase(gO.getVenue())){
                        if(gO.getSide()==0 || gO.getSide()==3 || gO.getSide()==5){
                            profit -= gO.getRisk()*gO.getDelta();
                        } else if(gO.getSide()==1 || gO.getSide()==2 || gO.getSide()==4){
                            profit += gO.getRisk()*gO.getDelta();
                        }
                    }
                }
                String profitAmount = AppHelper.formatPrice(profit) + " " + groupOwner.getSymbol();
                sbProfit.append("Profit = " + profitAmount);
                int start2 = new String("Profit = " ).length();
                int end2 = start2 + profitAmount.length();
                sbProfit.setSpan(new StyleSpan(Typeface.BOLD), start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            // The same filled-leg sum as above, under a red "Completed with stop order" line.
            case 3:
                sb.append("Completed with stop order");
                int endStop = sb.toString().length();
                sb.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.negativeRed)), 0, endStop, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                double profitStop = 0;
                for(PositionEntry gO : ops) {
                    if("F".equalsIgnoreCase(gO.getVenue())){
                        if(gO.getSide()==0 || gO.getSide()==3 || gO.getSide()==5){
                            profitStop -= gO.getRisk()*gO.getDelta();
                        } else if(gO.getSide()==1 || gO.getSide()==2 || gO.getSide()==4){
                            profitStop += gO.getRisk()*gO.getDelta();
                        }
                    }
                }
                String profitStopAmount = AppHelper.formatPrice(profitStop) + " " + groupOwner.getSymbol();
                sbProfit.append("Profit = " + profitStopAmount);
                int start3 = new String("Profit = " ).length();
                int end3 = start3 + profitStopAmount.length();
                sbProfit.setSpan(new StyleSpan(Typeface.BOLD), start3, end3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            // The error line names the one-based operation where the order stopped, in red, and
            // still shows the profit from the legs already filled.
            case 1:
                int status2 = groupOwner.getOpenCount() + 1;
                sb.append("Error at Op. " + status2);
                int end4 = sb.toString().length();
                sb.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.negativeRed)), 0, end4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                double profitError = 0;
                for(PositionEntry gO : ops) {
                    if("F".equalsIgnoreCase(gO.getVenue())){
                        if(gO.getSide()==0 || gO.getSide()==3 || gO.getSide()==5){
                            profitError -= gO.getRisk()*gO.getDelta();
                        } else if(gO.getSide()==1 || gO.getSide()==2 || gO.getSide()==4){
                            profitError += gO.getRisk()*gO.getDelta();
                        }
                    }
                }
                String profitErrorAmount = AppHelper.formatPrice(profitError) + " " + groupOwner.getSymbol();
                sbProfit.append("Profit = " + profitErrorAmount);
                int start4 = new String("Profit = " ).length();
                int end5 = start4 + profitErrorAmount.length();
                sbProfit.setSpan(new StyleSpan(Typeface.BOLD), start4, end5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            // The canceled line works the same way: a red operation number plus the sum over
            // filled legs.
            case 2:
                int status3 = groupOwner.getOpenCount() + 1;
                sb.append("Canceled at Op. " + status3);
                int end6 = sb.toString().length();
                sb.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.negativeRed)), 0, end6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                double profitCancel = 0;
                for(PositionEntry gO : ops) {
                    if("F".equalsIgnoreCase(gO.getVenue())){
                        if(gO.getSide()==0 || gO.getSide()==3 || gO.getSide()==5){
                            profitCancel -= gO.getRisk()*gO.getDelta();
                        } else if(gO.getSide()==1 || gO.getSide()==2 || gO.getSide()==4){
                            profitCancel += gO.getRisk()*gO.getDelta();
                        }
                    }
                }
                String profitCancelAmount = AppHelper.formatPrice(profitCancel) + " " + groupOwner.getSymbol();
                sbProfit.append("Profit = " + profitCancelAmount);
                int start5 = new String("Profit = ").length();
                int end7 = start5 + profitCancelAmount.length();
                sbProfit.setSpan(new StyleSpan(Typeface.BOLD), start5, end7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            // Finishing by user gets no colour span on the status text, but the profit line is
            // built the same way.
            case 5:
                sb.append("Finished by user");

                double profitUser = 0;
                for(PositionEntry gO : ops) {
                    if("F".equalsIgnoreCase(gO.getVenue())){
                        if(gO.getSide()==0 || gO.getSide()==3 || gO.getSide()==5){
                            profitUser -= gO.getRisk()*gO.getDelta();
                        } else if(gO.getSide()==1 || gO.getSide()==2 || gO.getSide()==4){
                            profitUser += gO.getRisk()*gO.getDelta();
                        }
                    }
                }
                String profitCU = AppHelper.formatPrice(profitUser) + " " + groupOwner.getSymbol();
                sbProfit.append("Profit = " + profitCU);
                int start8 = new String("Profit = " ).length();
                int end8 = start8 + profitCU.length();
                sbProfit.setSpan(new StyleSpan(Typeface.BOLD), start8, end8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
        }

        // A paused flag replaces the status line, but keeps any profit line already built above.
        if(groupOwner.isPaused()){
            sb.clear();
            sb.append("Paused by user");
        }

        // Without a profit line the result view is hidden, so no stale profit from a recycled
        // holder stays visible.
        if(!sbProfit.toString().isEmpty()){
            holder.resultStatusText.setText(sbProfit);
            holder.resultStatusText.setVisibility(View.VISIBLE);
        } else{
            holder.resultStatusText.setVisibility(View.GONE);
        }

        holder.resumeStatusText.setText(sb);

        // A zero quote or entry price shows as blank text, not as a formatted zero.
        if(groupOwner.getQuoteValue()!=0)
            holder.askValue.setText(AppHelper.formatPrice(groupOwner.getQuoteValue()));
        else
            holder.askValue.setText("");

        if(groupOwner.getEntryPrice()!=0)
            holder.bidValue.setText(AppHelper.formatPrice(groupOwner.getEntryPrice()));
        else
            holder.bidValue.setText("");

        // The listeners are replaced on every bind so that a recycled holder's clicks refer to the
        // order it now shows.
        holder.currencyView.setOnClickListener(new GroupOwnerClickListener(this, groupOwner));
        holder.containerView.setOnClickListener(new TopProfitRowClickListener(this, groupOwner));
        holder.copyButton.setOnClickListener(new TopProfitCopyClickListener(this, groupOwner));

        // The logo shows only for a non-empty broker id other than "KRK" (ignoring case) that
        // AppHelper maps to a non-empty name. The drawable is found by name, so "ABC" looks up
        // "logo_transparent_abc"; getIdentifier returns 0 when no such drawable exists. Any
        // exception on this path hides the logo.
        if(groupOwner.getBrokerId()!=null && !groupOwner.getBrokerId().isEmpty() && !groupOwner.getBrokerId().equalsIgnoreCase("KRK")){
            try{
                String exchangeName = AppHelper.getExchangeName(groupOwner.getBrokerId());
                if(exchangeName!=null && !exchangeName.isEmpty()) {
                    holder.exchangeLogo.setVisibility(View.VISIBLE);
                    String name = "logo_transparent_" + groupOwner.getBrokerId().toLowerCase();
                    int resID = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
                    holder.exchangeLogo.setImageResource(resID);
                    holder.exchangeLogo.setOnClickListener(new TopProfitInfoPopupListener(this, exchangeName, holder));
                } else {
                    holder.exchangeLogo.setVisibility(View.GONE);
                }
            } catch (Exception e){
                holder.exchangeLogo.setVisibility(View.GONE);
            }
        } else{
            holder.exchangeLogo.setVisibility(View.GONE);
        }



        // The copy button text uses the primary colour for good-till-cancel orders and the
        // disabled colour for all others. Its click listener is attached either way.
        if(groupOwner.isGoodTillCancel()){
            holder.copyButton.setTextColor(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));
        } else{
            holder.copyButton.setTextColor(AppHelper.resolveThemeColor(context, R.attr.disabledButtonTextColor));
        }

        // The error text is split on "#", and the number of pieces is shown as the number of
        // earlier completions: "a#b#c" counts 3, and because String.split drops trailing empty
        // pieces, "a#b#" counts 2. The net position is shown as the earlier total profit.
        if(groupOwner.getErrorText()!=null && !groupOwner.getErrorText().isEmpty()){
            String[] iterations = groupOwner.getErrorText().split("#");
            int val = iterations.length;
            double totalProfit = groupOwner.getNetPosition();
            holder.resumeAggregateView.setVisibility(View.VISIBLE);

            SpannableStringBuilder sbAggContent = new SpannableStringBuilder("");
            sbAggContent.append("Previously completed "+val+" times");
            int startA = new String("Previously completed " ).length();
            int endA = startA + String.valueOf(val).length();
            sbAggContent.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.colorPrimary)), startA, endA, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            holder.aggregateCountText.setText(sbAggContent);

            SpannableStringBuilder sb2 = new SpannableStringBuilder("");
            String amount = AppHelper.formatPrice(totalProfit) + " " + groupOwner.getSymbol();

            sb2.append("Previously total profit: "+amount);
            int start7 = new String("Previously total profit: ").length();
            int end7 = start7 + amount.length();
            sb2.setSpan(new StyleSpan(Typeface.BOLD), start7, end7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.aggregateProfitText.setText(sb2);

            // The info icon and its listener appear only for locked orders; for others it is
            // hidden.
            if(!groupOwner.isLocked()){
                holder.aggregateInfoIcon.setVisibility(View.GONE);
            } else{
                holder.aggregateInfoIcon.setVisibility(View.VISIBLE);
                holder.aggregateInfoIcon.setOnClickListener(new RuleItemClickListener(this, groupOwner));
            }
        } else{
            holder.resumeAggregateView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        if (items != null)
            return items.size();
        else
            return 0;
    }

    /**
     * Replaces any earlier listener; null is stored as given.
     */
    public void setListener(ItemActionListener listener){
        this.listener = listener;
    }

    /**
     * Orders are matched by reference (==), not equals, so the instance passed in must be the one
     * held in the list. The position where the loop stops is what gets notified.
     */
    public void refreshItem(StrategyOrder item) {
        int index = 0;
        if(items!=null){
            for(StrategyOrder gO : items){
                if(gO==item){
                    break;
                }
                index++;
            }
        }

        this.notifyItemChanged(index);
    }

    /**
     * The list object is kept and its contents are swapped, then every row is rebound. The
     * argument must be non-null, because ArrayList.addAll throws a NullPointerException on null.
     */
    public void setItems(ArrayList<StrategyOrder> items) {
        if (this.items != null) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }
}
