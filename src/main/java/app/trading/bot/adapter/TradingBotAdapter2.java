/*
 * Shows a list of trading strategy orders in a RecyclerView, one card per StrategyOrder, with a
 * nested stack of rows built from that order's PositionEntry legs. onCreateViewHolder inflates the
 * card and RowHolder caches its child views. onBindViewHolder passes each order to bindItem, which
 * fills the header (icons, symbols, finish time), rebuilds the leg rows from scratch, then writes
 * the summary status, the profit line, the quote and entry prices, the click handlers and the
 * optional aggregate panel. The item list is shared with the caller, and replaceItems and
 * refreshItem change it or notify about it. Leg and summary text is assembled in
 * SpannableStringBuilders whose span offsets come from the lengths of the same pieces that are
 * appended, so any change to one piece of text must also move its offsets.
 */
package app.trading.bot.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.ImageViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.melsatra.model.CoinInfo;
import app.trading.model.PositionEntry;
import app.trading.model.StrategyOrder;
import app.util.AppHelper;
import app.util.LocaleConstants;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import com.profittrading.forkraken.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Declared over the generic ViewHolder, but onCreateViewHolder only ever builds RowHolder
 * instances, so the cast in onBindViewHolder always holds.
 */
public class TradingBotAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Created inline with the US locale, so the decimal separator is a period whatever the device
     * locale. The constructor later gives it the pattern "0.00######" with DOWN rounding, so
     * 0.123456789 would print as "0.12345678".
     */
    DecimalFormat upToEightDecimalFormat = (DecimalFormat) DecimalFormat.getNumberInstance(LocaleConstants.usLocale);
    /**
     * Used to inflate leg rows, read string and drawable resources, resolve theme colors and start
     * Glide loads during binding.
     */
    Context context;
    /**
     * Only stored here. The click handler objects made in bindItem receive the adapter itself
     * rather than this field directly.
     */
    OnItemActionListener listener;
    /**
     * These formats are all built in the constructor with the US locale and RoundingMode.DOWN, so
     * extra digits are cut off rather than rounded. Example for "0.00##": 1.23456 gives "1.2345"
     * and 2 gives "2.00".
     */
    private DecimalFormat eightDecimalFormat;
    private DecimalFormat twoDecimalFormat;
    private DecimalFormat upToThreeDecimalFormat;
    private DecimalFormat upToSixDecimalFormat;
    private DecimalFormat upToFourDecimalFormat;
    private SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yy HH:mm");
    /**
     * Holds the caller's list once the constructor finishes. It can be null if the caller passed
     * null, in which case getItemCount reports 0 and replaceItems does nothing.
     */
    private ArrayList<StrategyOrder> items;
    /**
     * When true, bindItem may show the "Previously completed" panel for orders whose error text is
     * non-empty. When false, that panel is always hidden.
     */
    private boolean showAggregate;

    /**
     * The caller's list is stored by reference, so replaceItems and refreshItem work on that same
     * list.
     */
    public TradingBotAdapter2(Context context, ArrayList<StrategyOrder> items, boolean showAggreate) {
        this.context = context;
        // This fresh list is replaced by the caller's list at the end of the constructor, so it
        // only holds a value during construction.
        this.items = new ArrayList<>();
        // Every format follows the same three steps: get a US-locale number instance, set
        // truncating DOWN rounding, then apply a pattern. The pattern's "0" digits are always
        // printed, while its "#" digits appear only when they are non-zero.
        this.eightDecimalFormat = (DecimalFormat) DecimalFormat.getNumberInstance(LocaleConstants.usLocale);
        this.eightDecimalFormat.setRoundingMode(RoundingMode.DOWN);
        this.eightDecimalFormat.applyPattern("0.00000000");
        this.twoDecimalFormat = (DecimalFormat) DecimalFormat.getNumberInstance(LocaleConstants.usLocale);
        this.twoDecimalFormat.setRoundingMode(RoundingMode.DOWN);
        this.twoDecimalFormat.applyPattern("0.00");
        this.upToThreeDecimalFormat = (DecimalFormat) DecimalFormat.getNumberInstance(LocaleConstants.usLocale);
        this.upToThreeDecimalFormat.setRoundingMode(RoundingMode.DOWN);
        this.upToThreeDecimalFormat.applyPattern("0.00#");
        this.upToSixDecimalFormat = (DecimalFormat) DecimalFormat.getNumberInstance(LocaleConstants.usLocale);
        this.upToSixDecimalFormat.setRoundingMode(RoundingMode.DOWN);
        this.upToSixDecimalFormat.applyPattern("0.00####");
        this.upToFourDecimalFormat = (DecimalFormat) DecimalFormat.getNumberInstance(LocaleConstants.usLocale);
        this.upToFourDecimalFormat.setRoundingMode(RoundingMode.DOWN);
        this.upToFourDecimalFormat.applyPattern("0.00##");
        // The pattern for upToEightDecimalFormat is applied here because its field initializer
        // only picked the locale.
        this.upToEightDecimalFormat.setRoundingMode(RoundingMode.DOWN);
        this.upToEightDecimalFormat.applyPattern("0.00######");
        this.items = items;
        this.showAggregate = showAggreate;
    }

    /**
     * onCreateViewHolder inflates the same card layout whatever viewType is, so every row in this
     * adapter shares one layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false lets the card's layout_ attributes
        // resolve against the RecyclerView, which then attaches the view itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.trading_bot_item_new_row_rd, parent, false);
        return new RowHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // RecyclerView only binds positions below getItemCount, so this lookup stays inside the
        // list.
        StrategyOrder strategyOrder = items.get(position);
        bindItem((RowHolder) holder, strategyOrder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView shows no rows rather than failing.
        return items != null ? items.size() : 0;
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Finds the order by reference identity (==), not equals, so only the exact object stored in
     * the list matches. The first match stops the scan.
     */
    public void refreshItem(StrategyOrder order) {
        int index = 0;
        if (items != null) {
            for (StrategyOrder item : items) {
                if (item == order)
                    break;
                index++;
            }
        }
        // Only that one position is rebound. RecyclerView calls onBindViewHolder again for it, and
        // the whole card, including its leg rows, is rebuilt.
        notifyItemChanged(index);
    }

    /**
     * Copies the new entries into the existing list object rather than swapping the reference.
     * Because that list is the caller's, the caller sees the same contents afterwards.
     */
    public void replaceItems(ArrayList<StrategyOrder> nitems) {
        if (items != null) {
            items.clear();
            items.addAll(nitems);
            // A full data-set change is signalled because clear plus addAll can change both the
            // count and every position.
            notifyDataSetChanged();
        }
    }

    /**
     * Fills every view in a recycled or fresh RowHolder from one StrategyOrder. Each visibility is
     * set in both branches so a reused holder never keeps a previous order's state. A null item
     * returns without touching the holder.
     */
    private void bindItem(RowHolder holder, StrategyOrder item, int itemIndex) {
        if (item != null) {
            // The executed flag alone decides whether virtualView is shown for this card.
            if (item.isExecuted()) {
                holder.virtualView.setVisibility(View.VISIBLE);
            } else {
                holder.virtualView.setVisibility(View.GONE);
            }
            // A non-null source shows the link group icon, loaded with Glide and cropped to a
            // circle, and attaches a popup listener that gets the adapter, the CoinInfo and the
            // holder.
            CoinInfo coinInfo = item.getSource();
            if (coinInfo != null) {
                holder.linkGroupView.setVisibility(View.VISIBLE);
                RequestBuilder<Drawable> coinImageUrl = Glide.with(context).load(coinInfo.getIcon());
                // apply is called on the same RequestBuilder before into, so the circle crop is
                // part of the load that into starts.
                coinImageUrl.apply(RequestOptions.circleCropTransform());
                coinImageUrl.into(holder.linkGroupImage);

                holder.linkGroupImage.setOnClickListener(new BotSignalPopupListener(this, coinInfo, holder));

            } else {
                holder.linkGroupView.setVisibility(View.GONE);
            }
            // The strategy id is displayed as the currency symbol and used for the icon path. The
            // symbol is displayed as the market and is also appended as the unit of every profit
            // figure below.
            String currency = item.getStrategyId();
            String market = item.getSymbol();

            // The icon path uses the lowercased id. The emptiness check keeps charAt(0) from
            // throwing on an empty id.
            String lowerCurrencyUrl = currency.toLowerCase();
            if(lowerCurrencyUrl != null && !lowerCurrencyUrl.isEmpty()){
                // An id that starts with a digit gets a leading underscore before the path is
                // built, e.g. "3abc" becomes "_3abc".
                if(Character.isDigit(lowerCurrencyUrl.charAt(0))){
                    lowerCurrencyUrl = "_" + lowerCurrencyUrl;
                }
            }
            String coinIconUrl = AppHelper.getCoinPngPath(lowerCurrencyUrl, context);
            // Glide loads into the holder's ImageView. A reused holder therefore receives the new
            // request for its icon.
            Glide.with(context).load(coinIconUrl).into(holder.currencyIcon);
            holder.currencySymbol.setText(currency);
            holder.tradingMarket.setText(market);

            // The update time is treated as seconds. The cast applies before the multiplication,
            // so fractional seconds are dropped: 12.7 becomes 12 and then 12000 ms.
            double updateTime = item.getUpdateTime();
            if (updateTime > 0) {
                // Calendar.getInstance uses the device's default time zone, so the shown time is
                // local time.
                Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
                calendar.setTimeInMillis((long)updateTime * 1000);
                // The label has two lines: "FIN. " plus the hour and minute, then the
                // day/month/year on the next line. A zero or negative time hides the label
                // completely.
                String dateString = "FIN. " + DateFormat.format("HH:mm", calendar).toString();
                String dateStringDay = DateFormat.format("dd/MM/yyyy", calendar).toString();
                dateString = dateString + "\n" + dateStringDay;
                holder.dateLabel.setText(dateString);
                holder.dateLabel.setVisibility(View.VISIBLE);
            } else {
                holder.dateLabel.setVisibility(View.GONE);
            }

            // Legs are shown in list order, and their position in this list is the 1-based number
            // on each leg row.
            ArrayList<PositionEntry> opentries = item.getLegs();
            // Removing the old leg rows first matters because holders are recycled. Without it, a
            // reused card would pile the new legs under the ones from the order it showed before.
            holder.opView.removeAllViews();

            // Add each op row
            int opIndex = 0;
            // Each leg gets a freshly inflated row, so views changed inside this loop, such as a
            // type label set to GONE, never carry over to another bind.
            for (PositionEntry opentry : opentries) {
                // With a null root the row's own layout_ attributes are not applied. addView later
                // gives it the LinearLayout's default layout params.
                View opView = LayoutInflater.from(context).inflate(R.layout.trading_bot_item_new_row_op_rd_layout, null);
                TextView opIndexLabel = opView.findViewById(R.id.opTitleIndex);
                TextView opLabel = opView.findViewById(R.id.opTitle);
                TextView opStatusLabel = opView.findViewById(R.id.opStatus);
                TextView trailingOpStatusLabel = opView.findViewById(R.id.trailingOpStatus);
                View opLeverageLayout = opView.findViewById(R.id.leverageView);
                TextView leverageLabel = opView.findViewById(R.id.leverageValue);
                ImageView statusIcon = opView.findViewById(R.id.statusIcon);
                TextView opTypeLabel = opView.findViewById(R.id.typeLabel);
                View opResultLayout = opView.findViewById(R.id.opResultContainer);
                TextView opResultLabel = opView.findViewById(R.id.opResult);

                // Sides 0, 3 and 5 count as buy-like. This flag picks green versus red side text,
                // ASK versus BID in the condition, the bought/sold wording of the result and the
                // sign of the profit sums.
                boolean isBuyOrder = false;
                if (opentry.getSide() == 0 || opentry.getSide() == 3 || opentry.getSide() == 5)
                    isBuyOrder = true;
                String txtSide;
                // The side code selects the row heading from string resources. Sides 2 to 5
                // produce two lines joined by a newline, and any other code gives an empty
                // heading.
                switch (opentry.getSide()) {
                    case 0:
                        txtSide = context.getString(R.string.trading_bot_buy_title);
                        break;
                    case 1:
                        txtSide = context.getString(R.string.trading_bot_sell_title);
                        break;
                    case 2:
                        txtSide = context.getString(R.string.trading_bot_stoploss_title) + "\n" + context.getString(R.string.trading_bot_sell_title);
                        break;
                    case 3:
                        txtSide = context.getString(R.string.trading_bot_buystop_title) + "\n" + context.getString(R.string.trading_bot_buy_title);
                        break;
                    case 4:
                        txtSide = context.getString(R.string.trading_bot_trailing_sell_title) + "\n" + context.getString(R.string.trading_bot_trigger_price_title);
                        break;
                    case 5:
                        txtSide = context.getString(R.string.trading_bot_trailing_buy_title) + "\n" + context.getString(R.string.trading_bot_trigger_price_title);
                        break;
                    default:
                        txtSide = "";
                        break;
                }

                // The short type badge text and background follow the same split: sides 0, 3 and 5
                // get the buy background, sides 1, 2 and 4 get the sell background, and an unknown
                // side hides the badge.
                if (opentry.getSide() == 0) {
                    opTypeLabel.setText("B");
                    opTypeLabel.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_op_type_buy_background));
                } else if (opentry.getSide() == 3) {
                    opTypeLabel.setText("BS");
                    opTypeLabel.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_op_type_buy_background));
                } else if (opentry.getSide() == 5) {
                    opTypeLabel.setText("TB");
                    opTypeLabel.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_op_type_buy_background));
                } else if (opentry.getSide() == 1) {
                    opTypeLabel.setText("S");
                    opTypeLabel.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_op_type_sell_background));
                } else if (opentry.getSide() == 2) {
                    opTypeLabel.setText("SL");
                    opTypeLabel.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_op_type_sell_background));
                } else if (opentry.getSide() == 4) {
                    opTypeLabel.setText("TS");
                    opTypeLabel.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_op_type_sell_background));
                } else {
                    opTypeLabel.setText("");
                    opTypeLabel.setVisibility(View.GONE);
                }

                // The units figure uses the delta, or the price when the delta is exactly zero.
                double oldUnitsFormatted = opentry.getDelta();
                if (oldUnitsFormatted == 0)
                    oldUnitsFormatted = opentry.getPrice();
                // new BigDecimal(double) keeps the exact binary value, so 0.29 becomes
                // 0.28999999999999998…. Rounding that to 8 places first gives 0.29000000.
                // Truncating to four places then shows "0.29" rather than "0.2899".
                BigDecimal deltaBD = new BigDecimal(oldUnitsFormatted);
                deltaBD = deltaBD.setScale(8, RoundingMode.HALF_DOWN);
                String deltaUnits = upToFourDecimalFormat.format(deltaBD);

                double strike = opentry.getStrike();
                double weight = opentry.getWeight();

                // Skipped legs override the units text. With a zero delta they show a percentage
                // and a 1-based leg reference instead of an amount; for example, tenor 1 produces
                // "OP2". A non-zero delta is formatted like the units above.
                if (opentry.isSkipped()) {
                    double deltaReplicaAmount = opentry.getDelta();
                    if (deltaReplicaAmount == 0) {
                        String strDeltaReplica = "(" + opentry.getVol() + "% OP" + (opentry.getTenor() + 1) + ")";
                        deltaUnits = strDeltaReplica;
                    } else {
                        BigDecimal deltaReplicaBD = new BigDecimal(deltaReplicaAmount);
                        deltaReplicaBD = deltaReplicaBD.setScale(8, RoundingMode.HALF_DOWN);
                        deltaUnits = upToFourDecimalFormat.format(deltaReplicaBD);
                    }
                } else if (opentry.getSide() == 2 || opentry.getSide() == 3) {
                    BigDecimal deltaReplicaBD = new BigDecimal(opentry.getDelta());
                    deltaReplicaBD = deltaReplicaBD.setScale(8, RoundingMode.HALF_DOWN);
                    deltaUnits = upToFourDecimalFormat.format(deltaReplicaBD);
                }

                // The strike price is used on the BUY PRICE and SELL PRICE lines. For floating
                // legs, a positive strike becomes "price (arrow change% book code)". A zero or
                // negative strike drops the number and shows "arrow change% book side".
                String strPrice = AppHelper.formatPrice(strike);
                if (opentry.isFloating()) {
                    String strBookSide = opentry.getBookSide();
                    if (strike > 0) {
                        strPrice += " (";
                        strBookSide = opentry.getBookCode();
                    } else {
                        strPrice = "";
                    }
                    strPrice += opentry.getChangeArrow() + opentry.getPriceChange() + "%" + strBookSide;
                    if (strike > 0) {
                        strPrice = strPrice + ")";
                    }
                }

                // The weight gets the same treatment as the strike but uses getArrow and
                // getLastChange. This text is the bold price at the end of the condition sentence.
                String strPrice2 = AppHelper.formatPrice(weight);
                if (opentry.isFloating()) {
                    String strBookSide = opentry.getBookSide();
                    if (weight > 0) {
                        strPrice2 += " (";
                        strBookSide = opentry.getBookCode();
                    } else {
                        strPrice2 = "";
                    }
                    strPrice2 += opentry.getArrow() + opentry.getLastChange() + "%" + strBookSide;
                    if (weight > 0) {
                        strPrice2 = strPrice2 + ")";
                    }
                }

                // The shown index is 1-based, so the first leg reads "1. ".
                opIndexLabel.setText(String.valueOf(opIndex + 1).toUpperCase() + ". ");
                String strLotPrice = AppHelper.formatPrice(opentry.getLotSize());
                String maxTickStr = AppHelper.formatPrice(opentry.getRisk());
                // The default sentence is heading, units, " IF ", ASK or BID, the note and the
                // weight price. Sides 4 and 5 rebuild it without units further down.
                SpannableStringBuilder mNewTextMessage2 = new SpannableStringBuilder("");
                // Buy-like legs are conditioned on the ASK and sell-like legs on the BID.
                String txtTmp5 = isBuyOrder ? "ASK" : "BID";
                mNewTextMessage2.append("" + txtSide + " "
                        + deltaUnits + " IF " + txtTmp5 + " "
                        + opentry.getNote() + " " + strPrice2);

                // Apply color indicator text
                if (isBuyOrder) {
                    // The color span covers the whole heading, including any second line after its
                    // newline.
                    mNewTextMessage2.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context,R.attr.positiveGreen)), 0, txtSide.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    mNewTextMessage2.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context,R.attr.negativeRed)), 0, txtSide.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                //Apply units format
                String tmpTxt2 = new String("" + txtSide + " ");
                // The bold span starts right after the heading and its space. With a 3-character
                // heading and units "0.50", it runs from 4 to 8 and covers exactly "0.50".
                int startPos = tmpTxt2.length();
                int endPos = +startPos + deltaUnits.length();
                mNewTextMessage2.setSpan(new StyleSpan(Typeface.BOLD), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Apply color txt
                startPos = new String("" + txtSide + " " + deltaUnits + " IF ").length();
                endPos = +startPos + txtTmp5.length();
                mNewTextMessage2.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context,R.attr.colorPrimary)), startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                //Apply bold format
                startPos = new String("" + txtSide + " " + deltaUnits + " IF " + txtTmp5 + " " + opentry.getNote() + " ").length();
                endPos = +startPos + strPrice2.length();
                mNewTextMessage2.setSpan(new StyleSpan(Typeface.BOLD), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Offsets are computed from the length before the append, while the span is set
                // after it. setSpan must come second, or its range would lie past the end of the
                // text.
                if (opentry.getSide() == 0) {
                    startPos = mNewTextMessage2.length() + new String("\nBUY PRICE: ").length();
                    endPos = +startPos + strPrice.length();
                    mNewTextMessage2.append("\nBUY PRICE: " + strPrice);
                    mNewTextMessage2.setSpan(new StyleSpan(Typeface.BOLD), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (opentry.getSide() == 1) {
                    startPos = mNewTextMessage2.length() + new String("\nSELL PRICE: ").length();
                    endPos = +startPos + strPrice.length();
                    mNewTextMessage2.append("\nSELL PRICE: " + strPrice);
                    mNewTextMessage2.setSpan(new StyleSpan(Typeface.BOLD), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (opentry.getSide() == 2) {
                    // For side 2, a positive lot size shows "PRICE: BID * rate = lot price",
                    // otherwise just "PRICE: BID * rate". "\nPRICE: " is 8 characters, so the
                    // colored span starts 8 past the old end.
                    if (opentry.getLotSize() > 0) {
                        startPos = mNewTextMessage2.length() + new String("\nPRICE: ").length();
                        endPos = +startPos + new String("BID").length();
                        mNewTextMessage2.append("\nPRICE: BID * " + opentry.getRate() + " = " + strLotPrice);
                        mNewTextMessage2.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context,R.attr.colorPrimary)), startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // Each next offset skips the 3-character separator (" * " or " = ") before
                        // the bold rate or lot price. The code therefore relies on these
                        // separators staying 3 characters long.
                        startPos = +endPos + new String(" * ").length();
                        endPos = +startPos + String.valueOf(opentry.getRate()).length();
                        mNewTextMessage2.setSpan(new StyleSpan(Typeface.BOLD), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        startPos = +endPos + new String(" = ").length();
                        endPos = +startPos + String.valueOf(strLotPrice).length();
                        mNewTextMessage2.setSpan(new StyleSpan(Typeface.BOLD), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        startPos = mNewTextMessage2.length() + new String("\nPRICE: ").length();
                        endPos = +startPos + new String("BID").length();
                        mNewTextMessage2.append("\nPRICE: BID * " + opentry.getRate());
                        mNewTextMessage2.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context,R.attr.colorPrimary)), startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        startPos = +endPos + new String(" * ").length();
                        endPos = +startPos + String.valueOf(opentry.getRate()).length();
                        mNewTextMessage2.setSpan(new StyleSpan(Typeface.BOLD), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } else if (opentry.getSide() == 3) {
                    // Side 3 mirrors side 2 but prices against ASK.
                    if (opentry.getLotSize() > 0) {
                        startPos = mNewTextMessage2.length() + new String("\nPRICE: ").length();
                        endPos = +startPos + new String("ASK").length();
                        mNewTextMessage2.append("\nPRICE: ASK * " + opentry.getRate() + " = " + strLotPrice);
                        mNewTextMessage2.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context,R.attr.colorPrimary)), startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        startPos = +endPos + new String(" * ").length();
                        endPos = +startPos + String.valueOf(opentry.getRate()).length();
                        mNewTextMessage2.setSpan(new StyleSpan(Typeface.BOLD), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        startPos = +endPos + new String(" = ").length();
                        endPos = +startPos + String.valueOf(strLotPrice).length();
                        mNewTextMessage2.setSpan(new StyleSpan(Typeface.BOLD), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        startPos = mNewTextMessage2.length() + new String("\nPRICE: ").length();
                        endPos = +startPos + new String("ASK").length();
                        mNewTextMessage2.append("\nPRICE: ASK * " + opentry.getRate());
                        mNewTextMessage2.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context,R.attr.colorPrimary)), startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        startPos = +endPos + new String(" * ").length();
                        endPos = +startPos + String.valueOf(opentry.getRate()).length();
                        mNewTextMessage2.setSpan(new StyleSpan(Typeface.BOLD), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } else if (opentry.getSide() == 4) {
                    // Trailing sell legs discard the default sentence and start again as heading,
                    // note and weight price, so spans set above no longer apply and are set again
                    // here.
                    mNewTextMessage2.clear();
                    mNewTextMessage2.append("" + txtSide + " "
                            + opentry.getNote() + " " + strPrice2);
                    // The red span only covers the length of the trailing-sell title, which is the
                    // first line of the two-line heading. The trigger-price line keeps the default
                    // color.
                    startPos = context.getString(R.string.trading_bot_trailing_sell_title).length();
                    mNewTextMessage2.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context,R.attr.negativeRed)), 0, startPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tmpTxt2 = new String("" + txtSide + " " + opentry.getNote() + " ");
                    startPos = tmpTxt2.length();
                    endPos = +startPos + strPrice2.length();
                    mNewTextMessage2.setSpan(new StyleSpan(Typeface.BOLD), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // With a positive lot size the sell price sits on its own line after "SELL
                    // PRICE:". The units move from the sentence to the STOP line at the end.
                    if (opentry.getLotSize() > 0) {
                        startPos = mNewTextMessage2.length() + new String("\nSELL PRICE:\n").length();
                        endPos = +startPos + new String("BID").length();
                        mNewTextMessage2.append("\nSELL PRICE:\nBID * " + opentry.getRate() + " = " + strLotPrice);
                        mNewTextMessage2.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context,R.attr.colorPrimary)), startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        startPos = +endPos + new String(" * ").length();
                        endPos = +startPos + String.valueOf(opentry.getRate()).length();
                        mNewTextMessage2.setSpan(new StyleSpan(Typeface.BOLD), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        startPos = +endPos + new String(" = ").length();
                        endPos = +startPos + String.valueOf(strLotPrice).length();
                        mNewTextMessage2.setSpan(new StyleSpan(Typeface.BOLD), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // "\n▼STOP: " is 8 characters. The bold span covers the max tick value
                        // plus its "%" sign, and the next span covers the units after " / UNITS:
                        // ", which is 10 characters.
                        startPos = mNewTextMessage2.length() + new String("\n\u25BC" + "STOP: ").length();
                        endPos = +startPos + new String(opentry.getMaxTick() + "%").length();
                        mNewTextMessage2.append("\n\u25BC" + "STOP: " + opentry.getMaxTick() + "% / UNITS: " + deltaUnits);
                        mNewTextMessage2.setSpan(new StyleSpan(Typeface.BOLD), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        startPos = +endPos + new String(" / UNITS: ").length();
                        endPos = +startPos + deltaUnits.length();
                        mNewTextMessage2.setSpan(new StyleSpan(Typeface.BOLD), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        // The offset text ends in a newline while the appended text ends in a
                        // space. Both are 13 characters, so the BID span lands on the same
                        // letters.
                        startPos = mNewTextMessage2.length() + new String("\nSELL PRICE:\n").length();
                        endPos = +startPos + new String("BID").length();
                        mNewTextMessage2.append("\nSELL PRICE: BID * " + opentry.getRate());
                        mNewTextMessage2.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context,R.attr.colorPrimary)), startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        startPos = +endPos + new String(" * ").length();
                        endPos = +startPos + String.valueOf(opentry.getRate()).length();
                        mNewTextMessage2.setSpan(new StyleSpan(Typeface.BOLD), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        startPos = mNewTextMessage2.length() + new String("\n\u25BC" + "STOP: ").length();
                        endPos = +startPos + new String(opentry.getMaxTick() + "%").length();
                        mNewTextMessage2.append("\n\u25BC" + "STOP: " + opentry.getMaxTick() + "% / UNITS: " + deltaUnits);
                        mNewTextMessage2.setSpan(new StyleSpan(Typeface.BOLD), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        startPos = +endPos + new String(" / UNITS: ").length();
                        endPos = +startPos + deltaUnits.length();
                        mNewTextMessage2.setSpan(new StyleSpan(Typeface.BOLD), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } else if (opentry.getSide() == 5) {
                    // Trailing buy legs follow the trailing sell layout with a green heading span,
                    // ASK in the price text and an upward triangle on the STOP line.
                    mNewTextMessage2.clear();
                    mNewTextMessage2.append("" + txtSide + " "
                            + opentry.getNote() + " " + strPrice2);
                    startPos = context.getString(R.string.trading_bot_trailing_buy_title).length();
                    mNewTextMessage2.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context,R.attr.positiveGreen)), 0, startPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tmpTxt2 = new String("" + txtSide + " " + opentry.getNote() + " ");
                    startPos = tmpTxt2.length();
                    endPos = +startPos + strPrice2.length();
                    mNewTextMessage2.setSpan(new StyleSpan(Typeface.BOLD), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    if (opentry.getLotSize() > 0) {
                        // The span width is measured with "BID" although the text reads ASK. Both
                        // are 3 characters, so the span covers ASK.
                        startPos = mNewTextMessage2.length() + new String("\nBUY PRICE:\n").length();
                        endPos = +startPos + new String("BID").length();
                        mNewTextMessage2.append("\nBUY PRICE:\nASK * " + opentry.getRate() + " = " + strLotPrice);
                        mNewTextMessage2.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context,R.attr.colorPrimary)), startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        startPos = +endPos + new String(" * ").length();
                        endPos = +startPos + String.valueOf(opentry.getRate()).length();
                        mNewTextMessage2.setSpan(new StyleSpan(Typeface.BOLD), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        startPos = +endPos + new String(" = ").length();
                        endPos = +startPos + String.valueOf(strLotPrice).length();
                        mNewTextMessage2.setSpan(new StyleSpan(Typeface.BOLD), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        startPos = mNewTextMessage2.length() + new String("\n\u25B2" + "STOP: ").length();
                        endPos = +startPos + new String(opentry.getMaxTick() + "%").length();
                        mNewTextMessage2.append("\n\u25B2" + "STOP: " + opentry.getMaxTick() + "% / UNITS: " + deltaUnits);
                        mNewTextMessage2.setSpan(new StyleSpan(Typeface.BOLD), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        startPos = +endPos + new String(" / UNITS: ").length();
                        endPos = +startPos + deltaUnits.length();
                        mNewTextMessage2.setSpan(new StyleSpan(Typeface.BOLD), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        startPos = mNewTextMessage2.length() + new String("\nBUY PRICE:\n").length();
                        endPos = +startPos + new String("ASK").length();
                        mNewTextMessage2.append("\nBUY PRICE: ASK * " + opentry.getRate());
                        mNewTextMessage2.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context,R.attr.colorPrimary)), startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        startPos = +endPos + new String(" * ").length();
                        endPos = +startPos + String.valueOf(opentry.getRate()).length();
                        mNewTextMessage2.setSpan(new StyleSpan(Typeface.BOLD), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        startPos = mNewTextMessage2.length() + new String("\n\u25B2" + "STOP: ").length();
                        endPos = +startPos + new String(opentry.getMaxTick() + "%").length();
                        mNewTextMessage2.append("\n\u25B2" + "STOP: " + opentry.getMaxTick() + "% / UNITS: " + deltaUnits);
                        mNewTextMessage2.setSpan(new StyleSpan(Typeface.BOLD), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        startPos = +endPos + new String(" / UNITS: ").length();
                        endPos = +startPos + deltaUnits.length();
                        mNewTextMessage2.setSpan(new StyleSpan(Typeface.BOLD), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                // The row text is set only after every branch has finished appending and styling.
                opLabel.setText(mNewTextMessage2);

                // Leverage
                String tmpTier = opentry.getTier();
                // Leverage is shown unless the tier is null, empty or the text "0". The null check
                // on the layout is there because findViewById returns null if the inflated row has
                // no leverage view.
                if (tmpTier != null && !tmpTier.isEmpty() && !tmpTier.equalsIgnoreCase("0")) {
                    if (opLeverageLayout != null) {
                        opLeverageLayout.setVisibility(View.VISIBLE);
                        leverageLabel.setText(opentry.getTier());
                    }
                } else {
                    if (opLeverageLayout != null) {
                        opLeverageLayout.setVisibility(View.GONE);
                    }
                }

                // A null venue is treated as an empty string so the equalsIgnoreCase checks below
                // cannot throw.
                String strStatus = opentry.getVenue();
                if (strStatus == null)
                    strStatus = "";
                String strExtraStatus = "";
                // The reference price for the extra status line is the leg's settle price, or the
                // order's average price when the settle price is exactly zero.
                double executedPrice = opentry.getSettle();
                if (executedPrice == 0)
                    executedPrice = item.getAveragePrice();
                // An order status of -1 labels every leg as initializing, whatever the leg's own
                // venue letter, and leaves the extra line empty.
                if (item.getStatus() == -1) {
                    strStatus = context.getString(R.string.trading_bot_status_initializing);
                } else if (strStatus.equalsIgnoreCase("W")) {
                    strStatus = context.getString(R.string.trading_bot_status_waiting);
                } else if (strStatus.equalsIgnoreCase("F")) {
                    // A filled trailing leg also shows the reached price: TOP BID for side 4 and
                    // LOW ASK for side 5.
                    if (opentry.getSide() == 4) {
                        strExtraStatus = "TOP BID: " + AppHelper.formatPrice(executedPrice);
                        strStatus = context.getString(R.string.trading_bot_status_filled);
                    } else if (opentry.getSide() == 5) {
                        strExtraStatus = "LOW ASK: " + AppHelper.formatPrice(executedPrice);
                        strStatus = context.getString(R.string.trading_bot_status_filled);
                    } else {
                        strStatus = context.getString(R.string.trading_bot_status_filled);
                    }
                } else if (strStatus.equalsIgnoreCase("P")) {
                    // Placed but unfilled trailing legs get side-specific wording plus the
                    // reference price. Other sides get the generic placed-not-filled text with no
                    // extra line.
                    if (opentry.getSide() == 4) {
                        strExtraStatus = "TOP ASK: " + AppHelper.formatPrice(executedPrice);
                        strStatus = context.getString(R.string.trading_bot_status_stop_sell_placed_not_filled);
                    } else if (opentry.getSide() == 5) {
                        strExtraStatus = "LOW ASK: " + AppHelper.formatPrice(executedPrice);
                        strStatus = context.getString(R.string.trading_bot_status_stop_buy_placed_not_filled);
                    } else {
                        strStatus = context.getString(R.string.trading_bot_status_placed_not_filled);
                    }
                } else if (strStatus.equalsIgnoreCase("D")) {
                    strStatus = context.getString(R.string.trading_bot_status_discarded);
                } else if (strStatus.equalsIgnoreCase("E")) {
                    // The error label has the order's account id appended after a colon.
                    strStatus = context.getString(R.string.trading_bot_status_error) + ": " + item.getAccountId();
                } else if (strStatus.equalsIgnoreCase("C")) {
                    strStatus = context.getString(R.string.trading_bot_status_canceled);
                } else if (strStatus.equalsIgnoreCase("T")) {
                    // trailing stop orders
                    if (opentry.getSide() == 4) {
                        // For side 4 the distance is measured from the order's entry price, and
                        // only when that price is below the reference price and both are positive.
                        // Example: 95 against 100 gives -(1 - 0.95) × 100 = -5, shown as "▼5.00%"
                        // once the minus sign is removed.
                        String tmpNum = AppHelper.formatPrice(executedPrice);
                        double currentValue = item.getEntryPrice();
                        double priceDiff = 0;
                        if (currentValue < executedPrice && executedPrice > 0 && currentValue > 0) {
                            priceDiff = -(1 - (currentValue / executedPrice)) * 100;
                        }
                        // A new two-digit truncating format is built on each pass, so 4.999 shows
                        // as "4.99". A distance of 0 shows as "0.00".
                        DecimalFormat mDcmFormat = (DecimalFormat) DecimalFormat.getNumberInstance(LocaleConstants.usLocale);
                        mDcmFormat.setRoundingMode(RoundingMode.DOWN);
                        mDcmFormat.applyPattern("0.00");
                        strExtraStatus = "TOP BID: " + tmpNum + " \u25BC" + mDcmFormat.format(priceDiff).replace("-", "") + "%";
                        strStatus = context.getString(R.string.trading_bot_status_trailing);
                    } else if (opentry.getSide() == 5) {
                        String tmpNum = AppHelper.formatPrice(executedPrice);
                        double currentValue = item.getQuoteValue();
                        double priceDiff = 0;
                        // For side 5 the distance uses the quote value and only counts when it is
                        // above the reference price. 105 against 100 gives -(1 - 1.05) × 100 = 5,
                        // shown as "▲5.00%".
                        if (currentValue > executedPrice && executedPrice > 0 && currentValue > 0) {
                            priceDiff = -(1 - (currentValue / executedPrice)) * 100;
                        }
                        DecimalFormat mDcmFormat = (DecimalFormat) DecimalFormat.getNumberInstance(LocaleConstants.usLocale);
                        mDcmFormat.setRoundingMode(RoundingMode.DOWN);
                        mDcmFormat.applyPattern("0.00");
                        strExtraStatus = "LOW ASK: " + tmpNum + " \u25B2" + mDcmFormat.format(priceDiff).replace("-", "") + "%";
                        strStatus = context.getString(R.string.trading_bot_status_trailing);
                    } else {
                        // A T status on a non-trailing side and any unknown venue letter leave the
                        // status label blank.
                        strStatus = "";
                    }
                } else {
                    strStatus = "";
                }

                opStatusLabel.setText(strStatus);
                // The extra line is hidden whenever no branch above filled it.
                if (strExtraStatus != null && !strExtraStatus.isEmpty()) {
                    trailingOpStatusLabel.setText(strExtraStatus);
                    trailingOpStatusLabel.setVisibility(View.VISIBLE);
                }else {
                    trailingOpStatusLabel.setVisibility(View.GONE);
                }

                // The icon follows the venue letter: F shows a green tick, D, E or C show a red
                // cross, and anything else falls through to the current-leg check.
                if ("F".equalsIgnoreCase(opentry.getVenue())) {
                    statusIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.green_tick2));
                    ImageViewCompat.setImageTintList(statusIcon, ColorStateList.valueOf(AppHelper.resolveThemeColor(context, R.attr.positiveGreen)));
                    statusIcon.setVisibility(View.VISIBLE);
                } else if ("D".equalsIgnoreCase(opentry.getVenue()) ||
                        "E".equalsIgnoreCase(opentry.getVenue()) ||
                        "C".equalsIgnoreCase(opentry.getVenue())) {
                    statusIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.red_cross2));
                    ImageViewCompat.setImageTintList(statusIcon, ColorStateList.valueOf(AppHelper.resolveThemeColor(context, R.attr.negativeRed)));
                    statusIcon.setVisibility(View.VISIBLE);
                } else {
                    // The leg whose zero-based index equals the order's open count gets the arrow.
                    // This is the same leg the summary names as "Op." open count + 1.
                    if (opIndex == item.getOpenCount()) {
                        statusIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.right_arrow));
                        ImageViewCompat.setImageTintList(statusIcon, ColorStateList.valueOf(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor)));
                        statusIcon.setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE keeps the icon's space in the row, unlike GONE.
                        statusIcon.setVisibility(View.INVISIBLE);
                    }
                }

                // Filled result details
                if ("F".equalsIgnoreCase(opentry.getVenue())) {
                    // The filled amount is the delta truncated to at most six decimals, e.g.
                    // 0.1234567 shows as "0.123456". It does not take the price fallback used for
                    // the units above.
                    String tmpNumber = upToSixDecimalFormat.format(opentry.getDelta());
                    SpannableStringBuilder mNewTextMessage = new SpannableStringBuilder("");
                    String txtSide2 = "";
                    if (isBuyOrder)
                        txtSide2 = context.getString(R.string.trading_bot_bought_title);
                    else
                        txtSide2 = context.getString(R.string.trading_bot_sold_title);

                    // The result reads "bought" or "sold", then the amount, " AT " and the text
                    // formatted from getRisk. The amount and the risk text are bold.
                    mNewTextMessage.append("" + txtSide2 + " "
                            + tmpNumber + " AT " + maxTickStr);

                    // Apply color indicator text
                    if (isBuyOrder) {
                        mNewTextMessage.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context,R.attr.positiveGreen)), 0, txtSide2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        mNewTextMessage.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context,R.attr.negativeRed)), 0, txtSide2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    //Apply units format
                    String mTmpTxt = new String("" + txtSide2 + " ");
                    startPos = mTmpTxt.length();
                    endPos = +startPos + tmpNumber.length();
                    mNewTextMessage.setSpan(new StyleSpan(Typeface.BOLD), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The bold range for the risk text starts after the 4-character " AT " that
                    // follows the amount.
                    startPos = new String("" + txtSide2 + " "
                            + tmpNumber + " AT ").length();
                    endPos = startPos + maxTickStr.length();
                    mNewTextMessage.setSpan(new StyleSpan(Typeface.BOLD), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    opResultLabel.setText(mNewTextMessage);
                    opResultLayout.setVisibility(View.VISIBLE);
                } else {
                    opResultLayout.setVisibility(View.GONE);
                }

                // The row joins the card's leg container in list order.
                holder.opView.addView(opView);
                opIndex++;
            }

            String finalOpStatus = "";
            SpannableStringBuilder mNewTextMessage2 = new SpannableStringBuilder("");
            SpannableStringBuilder mupplementaryBuilder = new SpannableStringBuilder("");
            String upplementaryMsg = "";

            // The summary counts legs from 1. An open count of 2 reads "Op. 3", matching the
            // arrowed leg labeled "3. ".
            int totalOps = item.getOpenCount() + 1;
            // Each known order status sets the summary text. Every status except -1 and 0 also
            // sums a profit line. A status outside -1 to 5 leaves both texts empty, so the profit
            // line is hidden.
            switch (item.getStatus()) {
                case -1:
                    finalOpStatus = "Waiting at Op. " + totalOps;
                    mNewTextMessage2.append(finalOpStatus);
                    break;
                case 0:
                    finalOpStatus = "Waiting at Op. " + totalOps;
                    mNewTextMessage2.append(finalOpStatus);
                    break;
                case 1:
                    finalOpStatus = "Error at Op. " + totalOps;
                    mNewTextMessage2.append(finalOpStatus);
                    // endPos and b are declared inside this case, but all cases share one switch
                    // scope, so the cases below reuse them.
                    int endPos = mNewTextMessage2.toString().length();
                    mNewTextMessage2.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.negativeRed)), 0, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    double profit1 = 0;
                    // The profit sums risk × delta over filled legs only, subtracting buy-like
                    // sides and adding sell-like sides. Example: a filled buy with risk 100 and
                    // delta 0.5 plus a filled sell with risk 110 and delta 0.5 gives -50 + 55 = 5.
                    for (PositionEntry ope : opentries) {
                        if ("F".equalsIgnoreCase(ope.getVenue())) {
                            double formerAmount = ope.getRisk();
                            if (ope.getSide() == 0 ||
                                    ope.getSide() == 3 ||
                                    ope.getSide() == 5)
                                profit1 -= formerAmount * ope.getDelta();
                            else if (ope.getSide() == 1 ||
                                    ope.getSide() == 2 ||
                                    ope.getSide() == 4)
                                profit1 += formerAmount * ope.getDelta();
                        }
                    }
                    // The profit is labeled with the order's market symbol as its unit.
                    String profitTxt1 = AppHelper.formatPrice(profit1) + " " + market;
                    upplementaryMsg = "Profit = " + profitTxt1;
                    mupplementaryBuilder.append(upplementaryMsg);
                    // "Profit = " is 9 characters, so the bold span runs from 9 to 9 plus the
                    // length of the profit text.
                    endPos = new String("Profit = ").length();
                    int b = profitTxt1.length() + endPos;
                    mupplementaryBuilder.setSpan(new StyleSpan(Typeface.BOLD), endPos, b, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                // A canceled order gets a red summary but still shows the profit of the legs that
                // filled before the cancel.
                case 2:
                    finalOpStatus = "Canceled at Op. " + totalOps;
                    mNewTextMessage2.append(finalOpStatus);
                    endPos = mNewTextMessage2.toString().length();
                    mNewTextMessage2.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.negativeRed)), 0, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    double profitCanceled = 0;
                    for (PositionEntry ope : opentries) {
                        if ("F".equalsIgnoreCase(ope.getVenue())) {
                            double formerAmount = ope.getRisk();
                            if (ope.getSide() == 0 ||
                                    ope.getSide() == 3 ||
                                    ope.getSide() == 5)
                                profitCanceled -= formerAmount * ope.getDelta();
                            else if (ope.getSide() == 1 ||
                                    ope.getSide() == 2 ||
                                    ope.getSide() == 4)
                                profitCanceled += formerAmount * ope.getDelta();
                        }
                    }
                    String profitTxtCanceled = AppHelper.formatPrice(profitCanceled) + " " + market;
                    upplementaryMsg = "Profit = " + profitTxtCanceled;
                    mupplementaryBuilder.append(upplementaryMsg);
                    endPos = new String("Profit = ").length();
                    b = profitTxtCanceled.length() + endPos;
                    mupplementaryBuilder.setSpan(new StyleSpan(Typeface.BOLD), endPos, b, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                // Case 4 is green "Completed successfully". It uses its own end variable b2 while
                // reusing the shared endPos.
                case 4:
                    finalOpStatus = "Completed successfully";
                    mNewTextMessage2.append(finalOpStatus);
                    endPos = mNewTextMessage2.toString().length();
                    mNewTextMessage2.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.positiveGreen)), 0, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    double profit2 = 0;
                    for (PositionEntry ope : opentries) {
                        if ("F".equalsIgnoreCase(ope.getVenue())) {
                            double formerAmount = ope.getRisk();
                            if (ope.getSide() == 0 ||
                                    ope.getSide() == 3 ||
                                    ope.getSide() == 5)
                                profit2 -= formerAmount * ope.getDelta();
                            else if (ope.getSide() == 1 ||
                                    ope.getSide() == 2 ||
                                    ope.getSide() == 4)
                                profit2 += formerAmount * ope.getDelta();
                        }
                    }
                    String profitTxt2 = AppHelper.formatPrice(profit2) + " " + market;
                    upplementaryMsg = "Profit = " + profitTxt2;
                    mupplementaryBuilder.append(upplementaryMsg);
                    endPos = new String("Profit = ").length();
                    int b2 = profitTxt2.length() + endPos;
                    mupplementaryBuilder.setSpan(new StyleSpan(Typeface.BOLD), endPos, b2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                // Case 3, completed with a stop order, gets a red summary but uses the same profit
                // sum.
                case 3:
                    finalOpStatus = "Completed with stop order";
                    mNewTextMessage2.append(finalOpStatus);
                    endPos = mNewTextMessage2.toString().length();
                    mNewTextMessage2.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.negativeRed)), 0, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    double profit = 0;
                    for (PositionEntry ope : opentries) {
                        if ("F".equalsIgnoreCase(ope.getVenue())) {
                            double formerAmount = ope.getRisk();
                            if (ope.getSide() == 0 ||
                                    ope.getSide() == 3 ||
                                    ope.getSide() == 5)
                                profit -= formerAmount * ope.getDelta();
                            else if (ope.getSide() == 1 ||
                                    ope.getSide() == 2 ||
                                    ope.getSide() == 4)
                                profit += formerAmount * ope.getDelta();
                        }
                    }
                    String profitTxt = AppHelper.formatPrice(profit) + " " + market;
                    upplementaryMsg = "Profit = " + profitTxt;
                    mupplementaryBuilder.append(upplementaryMsg);
                    endPos = new String("Profit = ").length();
                    b = profitTxt.length() + endPos;
                    mupplementaryBuilder.setSpan(new StyleSpan(Typeface.BOLD), endPos, b, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                // Finished-by-user gets no color span, so the summary uses the view's default text
                // color.
                case 5:
                    finalOpStatus = "Finished by user";
                    mNewTextMessage2.append(finalOpStatus);
                    double profit3 = 0;
                    for (PositionEntry ope : opentries) {
                        double formerAmount = ope.getRisk();
                        if ("F".equalsIgnoreCase(ope.getVenue())) {
                            if (ope.getSide() == 0 ||
                                    ope.getSide() == 3 ||
                                    ope.getSide() == 5)
                                profit3 -= formerAmount * ope.getDelta();
                            else if (ope.getSide() == 1 ||
                                    ope.getSide() == 2 ||
                                    ope.getSide() == 4)
                                profit3 += formerAmount * ope.getDelta();
                        }
                    }
                    // profitTxt was declared in case 3's body. The shared switch scope lets case 5
                    // assign it here.
                    profitTxt = AppHelper.formatPrice(profit3) + " " + market;
                    upplementaryMsg = "Profit = " + profitTxt;
                    mupplementaryBuilder.append(upplementaryMsg);
                    endPos = new String("Profit = ").length();
                    b = profitTxt.length() + endPos;
                    mupplementaryBuilder.setSpan(new StyleSpan(Typeface.BOLD), endPos, b, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
            }

            // When isPaused is true the summary reads "Paused by user", but the profit line computed
            // above is still shown.
            if (item.isPaused()) {
                mNewTextMessage2.clear();
                mNewTextMessage2.append("Paused by user");
            }
            // The profit line is shown only when a case built one. A paused order still shows it.
            if (!upplementaryMsg.isEmpty()){
                holder.resultStatusText.setText(mupplementaryBuilder);
                holder.resultStatusText.setVisibility(View.VISIBLE);
            }else{
                holder.resultStatusText.setVisibility(View.GONE);
            }
            // The summary text is always set, so a recycled card never keeps the previous order's
            // status, even when it is empty.
            holder.resumeStatusText.setText(mNewTextMessage2);

            // A zero quote or entry price clears the label.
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

            // New listener objects are made on each bind, each holding this adapter and the
            // current order, so a recycled card's clicks act on the order it now shows.
            holder.currencyView.setOnClickListener(new TradingBotClickCallbackListener(this, item));
            holder.containerView.setOnClickListener(new TradingBotClickRecordListener(this, item));
            holder.optionsIcon.setOnClickListener(new TradingBotPopupMenuListener(this, holder, item));

            // The repeat and notification icons are hidden on every bind, whatever showAggregate
            // is.
            holder.repeatIcon.setVisibility(View.GONE);
            holder.notifIcon.setVisibility(View.GONE);

            if (showAggregate) {
                if (item.getErrorText() != null && !item.getErrorText().isEmpty()) {
                    // The number of past runs is the count of "#"-separated pieces of the error
                    // text: "a#b#c" gives 3. String.split drops trailing empty pieces, so "a#b#"
                    // gives 2.
                    int orderCount = item.getErrorText().split("#").length;
                    // The previous total profit comes from the order's net position and is labeled
                    // with the market symbol, like the current profit line.
                    double totalProfit = item.getNetPosition();

                    holder.resumeAggregateView.setVisibility(View.VISIBLE);
                    SpannableStringBuilder mCountTxt = new SpannableStringBuilder("");
                    String tmpTxt = "Previously completed " + orderCount + " times";
                    mCountTxt.append(tmpTxt);

                    // "Previously completed " is 21 characters, so a count of 3 is colored from 21
                    // to 22.
                    int startPos = new String("Previously completed ").length();
                    int endPos = startPos + String.valueOf(orderCount).length();
                    mCountTxt.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.colorPrimary)), startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    holder.aggregateCountText.setText(mCountTxt);

                    SpannableStringBuilder mProfitTxt = new SpannableStringBuilder("");
                    String strProfitTxt = AppHelper.formatPrice(totalProfit) + " " + market;
                    tmpTxt = "Previously total profit: " + strProfitTxt;
                    mProfitTxt.append(tmpTxt);

                    // "Previously total profit: " is 25 characters. The bold span covers the
                    // formatted profit and its market unit.
                    startPos = new String("Previously total profit: ").length();
                    endPos = startPos + strProfitTxt.length();
                    mProfitTxt.setSpan(new StyleSpan(Typeface.BOLD), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    holder.aggregateProfitText.setText(mProfitTxt);

                    // The info icon gets a new listener holding this adapter and the order, built
                    // only when the panel is shown.
                    holder.aggregateInfoIcon.setOnClickListener(new EntryButtonClickListener(this, item));
                } else {
                    holder.resumeAggregateView.setVisibility(View.GONE);
                }
            } else {
                // Without aggregation the icons and the aggregate panel are hidden again, so
                // recycled cards never show panels left from an earlier bind.
                holder.repeatIcon.setVisibility(View.GONE);
                holder.notifIcon.setVisibility(View.GONE);
                holder.resumeAggregateView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * These are the callbacks a host registers through setListener. Each one receives the
     * StrategyOrder of the row that was acted on.
     */
    public interface OnItemActionListener {
        void onItemClick(StrategyOrder item);

        void onItemEdit(StrategyOrder item);

        void onItemDelete(StrategyOrder item);

        void onItemStop(StrategyOrder item);

        void onItemRepeat(StrategyOrder item);
    }

    /**
     * Looks up every child view of the card once per inflated row, so binding reads fields instead
     * of calling findViewById again. Its public fields are filled by the constructor and read by
     * bindItem.
     */
    public static class RowHolder extends RecyclerView.ViewHolder {
        public View virtualView;
        public View containerView;
        public View colorView;
        public TextView tradingMarket;
        public TextView dateLabel;
        public View currencyView;
        public ImageView currencyIcon;
        public TextView currencySymbol;
        public View linkGroupView;
        public ImageView linkGroupImage;
        public LinearLayout opView;
        public TextView askValueLabel;
        public TextView bidValueLabel;
        public View resumeView;
        public TextView resumeStatusText;
        public TextView resultStatusText;
        public ImageView repeatIcon;
        public ImageView notifIcon;
        public TextView optionsIcon;
        public View resumeAggregateView;
        public TextView aggregateCountText;
        public TextView aggregateProfitText;
        public ImageView aggregateInfoIcon;

        /**
         * The ids must exist in the card layout inflated by onCreateViewHolder. A missing id
         * leaves its field null, and the bind step that uses it would then fail.
         */
        public RowHolder(View itemView) {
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
            opView = itemView.findViewById(R.id.op_view);
            resumeView = itemView.findViewById(R.id.resumeView);
            resumeStatusText = itemView.findViewById(R.id.resumeStatusText);
            resultStatusText = itemView.findViewById(R.id.resultStatusText);
            resumeAggregateView = itemView.findViewById(R.id.resumeAggregateView);
            aggregateCountText = itemView.findViewById(R.id.aggregateCountText);
            aggregateProfitText = itemView.findViewById(R.id.aggregateProfitText);
            aggregateInfoIcon = itemView.findViewById(R.id.aggregateInfoIcon);
        }
    }
}
