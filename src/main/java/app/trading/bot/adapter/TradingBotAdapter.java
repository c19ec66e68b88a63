/*
 * Binds a list of StrategyOrder runs into RecyclerView rows of two layouts. getItemViewType and
 * onBindViewHolder apply the same test, whether the order has operations. Orders without
 * operations get a fixed three-step row. The others get a row holding one block per leg; a data
 * key of V3 selects bindV3Row and any other key selects bindNewRow. Each bind method turns numeric
 * status codes and one-letter leg venue codes into texts, colors, visibility and a profit figure,
 * using the shared DecimalFormat fields and the Context set up in the constructor.
 */
package app.trading.bot.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.trading.model.PositionEntry;
import app.trading.model.StrategyOrder;
import app.util.AppHelper;
import app.util.LocaleConstants;

import com.profittrading.forkraken.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * RecyclerView reuses a holder for other orders, so whatever a bind method sets on a view stays
 * there until a later bind sets it again. That is why visibility and colors are set in every
 * branch of the checks below rather than only in the branch that shows something.
 */
public class TradingBotAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder.
     * NORMAL_ITEM builds the three-step legacy row and NEW_ITEM builds the row with a container
     * for per-leg blocks. The two values must differ from each other so each order gets the holder
     * class its bind method casts to.
     */
    private static final int NORMAL_ITEM = 1000;
    private static final int NEW_ITEM = 1001;

    /**
     * The caller's own ArrayList is held here, not a copy. Indexes into it are the adapter
     * positions used by onBindViewHolder, getItemViewType and refreshItem, and updateItems clears
     * and refills it in place.
     */
    private ArrayList<StrategyOrder> items;
    Context context;
    /**
     * All these formats truncate because they use RoundingMode.DOWN, so extra digits are dropped
     * rather than rounded: 1.23456789 prints as 1.23 in twoDigitFormat, and -0.129 prints as
     * -0.12. eightDigitFormat is the general amount format, and twoDigitFormat replaces it
     * wherever the currency is BTC.
     */
    private DecimalFormat eightDigitFormat;
    private DecimalFormat twoDigitFormat;
    private DecimalFormat threeDigitFormat;
    private DecimalFormat fourDigitFormat;
    /**
     * Only created at the declaration; the constructor sets its rounding mode and its pattern
     * 0.00######, which prints two to eight decimals: 0.5 gives 0.50 and 0.123456789 gives
     * 0.12345678.
     */
    DecimalFormat freeDigitFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
    /**
     * Set through setListener. The click listener objects created in the bind methods are given
     * the adapter itself (this), not this field directly.
     */
    TradingBotAdapter.TradingBotListener listener;
    /**
     * Fixed for the adapter's lifetime. When false, bindV3Row hides the repeat icon, notification
     * icon and aggregate view of every row; bindNewRow hides them whatever this flag says.
     */
    private boolean showActions;

    /**
     * Per-order action callbacks, each receiving the StrategyOrder of the row. No method of this
     * class calls them itself; the class only stores the implementation passed to setListener.
     */
    public interface TradingBotListener {

        void onStart(StrategyOrder order);
        void onStop(StrategyOrder order);
        void onPause(StrategyOrder order);
        void onResume(StrategyOrder order);
        void onDelete(StrategyOrder order);
        void onEdit(StrategyOrder order);
        void onDuplicate(StrategyOrder order);

        void onRestart(StrategyOrder order);

        void onShowHistory(StrategyOrder order);
    }

    /**
     * Pattern gives two-digit day, month and year followed by 24-hour hours and minutes. No locale
     * is passed, so SimpleDateFormat uses the default format locale of the device.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yy HH:mm");

    /**
     * Each DecimalFormat comes from a NumberFormat for the locale held in LocaleConstants rather
     * than the device default, so digit separators stay the same on every device. Each format then
     * gets truncating rounding and its own pattern before first use.
     */
    public TradingBotAdapter(Context context, ArrayList<StrategyOrder> items, boolean showActions) {

        this.context = context;
        // This empty list is replaced by the caller's list at the end of the constructor. After
        // construction, items is therefore null exactly when the caller passed null, which
        // getItemCount, getItemViewType, refreshItem and updateItems all check for.
        this.items = new ArrayList<>();
        this.eightDigitFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);

        eightDigitFormat.setRoundingMode(RoundingMode.DOWN);
        // Pattern 0.00000000 always prints exactly eight decimals: 12 gives 12.00000000 and
        // 0.123456789 gives 0.12345678.
        eightDigitFormat.applyPattern("0.00000000");

        this.twoDigitFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
        twoDigitFormat.setRoundingMode(RoundingMode.DOWN);
        // Pattern 0.00 always prints two decimals: 2.5 gives 2.50, and 1.239 gives 1.23 because of
        // the DOWN rounding set just above.
        twoDigitFormat.applyPattern("0.00");

        this.threeDigitFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
        threeDigitFormat.setRoundingMode(RoundingMode.DOWN);
        // The optional # digit lets this format show two or three decimals: 1.5 gives 1.50 and
        // 1.23456 gives 1.234.
        threeDigitFormat.applyPattern("0.00#");

        this.fourDigitFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
        fourDigitFormat.setRoundingMode(RoundingMode.DOWN);
        // Two to four decimals: 2 gives 2.00 and 2.345678 gives 2.3456. Used for the step titles'
        // first price and for leg prices.
        fourDigitFormat.applyPattern("0.00##");

        freeDigitFormat.setRoundingMode(RoundingMode.DOWN);
        freeDigitFormat.applyPattern("0.00######");

        // From here on the adapter and its caller share one list object, so changes either side
        // makes are seen by the other.
        this.items = items;
        this.showActions = showActions;
    }


    /**
     * Inflates with the parent but attachToRoot false, which is what RecyclerView expects: the
     * parent supplies layout params while RecyclerView attaches the row itself. The viewType comes
     * from getItemViewType for the position about to be bound.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {
            case NORMAL_ITEM:
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.trading_bot_item_row, parent, false);

                viewHolder = new LegacyRowViewHolder(itemView);
                break;

            case NEW_ITEM:
                // This reuses the itemView variable declared in the NORMAL_ITEM case; the whole
                // switch is one scope, and this case assigns it before using it.
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.trading_bot_item_new_row, parent, false);

                viewHolder = new NewRowViewHolder(itemView);
                break;
        }
        return viewHolder;
    }

    /**
     * The casts below rely on getItemViewType having applied the same operations test to this
     * position when the holder was created, so an order without operations always gets a
     * LegacyRowViewHolder and any other order a NewRowViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        StrategyOrder order = items.get(position);

        if (order.getOperations() == null || order.getOperations().isEmpty()) {
            bindLegacyRow((LegacyRowViewHolder) holder, order, position);
        } else {

            // The data key is null-checked and compared ignoring case, so v3 also selects
            // bindV3Row and a missing key falls to bindNewRow. Both methods draw into
            // NewRowViewHolder, which is why bindNewRow hides views that only bindV3Row shows.
            if (order.getDataKey() != null && order.getDataKey().equalsIgnoreCase("V3")) {
                bindV3Row((NewRowViewHolder) holder, order, position);
            } else {
                bindNewRow((NewRowViewHolder) holder, order, position);
            }
        }
    }

    /**
     * Fills the three fixed step slots from scalar fields of the order. The status switch decides
     * each step's status text, which result rows show, the left-bar colors and the summary line;
     * the code after it sets step titles, step colors by direction, and the third step, which is
     * hidden when commission is zero.
     */
    private void bindLegacyRow(LegacyRowViewHolder holder, StrategyOrder order, int position) {

        // getComment() is dereferenced directly, so an order reaching this method needs a non-null
        // comment. isBuy then sets the step colors after the switch and the sign of profit in
        // statuses 4 and 5.
        boolean isBuy = order.getComment().equalsIgnoreCase("BUY");

        // The icon key is the lowercased id, with an underscore added when it starts with a digit:
        // 1abc becomes _1abc while btc stays btc. getStrategyId() is dereferenced before the null
        // check, so the id must already be non-null here.
        String strategyCode = order.getStrategyId().toLowerCase();

        if (strategyCode != null && !strategyCode.isEmpty()) {
            if (Character.isDigit(strategyCode.charAt(0))) {
                strategyCode = "_" + strategyCode;
            }
        }

        // currency keeps the id's original case. Every BTC test compares with equalsIgnoreCase, so
        // btc and BTC both switch amounts from eight decimals to two.
        String currency = order.getStrategyId();

        String uri = AppHelper.getCoinPngPath(strategyCode, context);
        // Glide loads the icon asynchronously into the holder's ImageView, so the image can appear
        // after the rest of the row is already drawn.
        com.bumptech.glide.Glide.with(context).load(uri).into(holder.currencyIcon);
        // Symbol and id go on two lines, the first ending in a hyphen: symbol ABC with id XYZ
        // reads ABC- then XYZ.
        holder.currencyText.setText(order.getSymbol() + "-\n" + order.getStrategyId());

        // These stay empty when a status case does not set them. op2Result is set only for status
        // 4 and op3Result only for status 5, so in every other status those result texts are
        // written as empty strings.
        String op1Status = "";
        String op2Status = "";
        String op3Status = "";

        String resumeStatus = "";
        String resultStatus = "";

        String op1Result = "";
        String op2Result = "";
        String op3Result = "";

        // Codes handled: 7 and any unlisted value are errors; 0 and 1 wait at step 1; 2 waits at
        // step 2; 3 waits at stop loss; 4 completes; 5 completes with stop loss; 6 and 11 to 13
        // are cancellations; 8 to 10 are errors at steps 1 to 3. The default label sits among the
        // cases, which Java permits; it still runs only when no case matches.
        switch (order.getStatus()) {

            case 7:

                op1Status = this.context.getString(R.string.trading_bot_status_error);
                op2Status = this.context.getString(R.string.trading_bot_status_error);
                op3Status = this.context.getString(R.string.trading_bot_status_error);

                holder.op1ResultContainer.setVisibility(View.GONE);
                holder.op2ResultContainer.setVisibility(View.GONE);
                holder.op3ResultContainer.setVisibility(View.GONE);

                holder.op1LeftView.setBackgroundColor(ContextCompat.getColor(context, R.color.sell_left_view_background));
                holder.op2LeftView.setBackgroundColor(ContextCompat.getColor(context, R.color.sell_left_view_background));
                holder.op3LeftView.setBackgroundColor(ContextCompat.getColor(context, R.color.sell_left_view_background));

                resumeStatus = "" + "Error";
                resultStatus = "" + "";
                holder.resultStatusText.setVisibility(View.GONE);
                holder.resumeView.setBackgroundColor(ContextCompat.getColor(context, R.color.sell_background));
                break;

            default:

                op1Status = this.context.getString(R.string.trading_bot_status_error);
                op2Status = this.context.getString(R.string.trading_bot_status_error);
                op3Status = this.context.getString(R.string.trading_bot_status_error);

                holder.op1ResultContainer.setVisibility(View.GONE);
                holder.op2ResultContainer.setVisibility(View.GONE);
                holder.op3ResultContainer.setVisibility(View.GONE);

                holder.op1LeftView.setBackgroundColor(ContextCompat.getColor(context, R.color.sell_left_view_background));
                holder.op2LeftView.setBackgroundColor(ContextCompat.getColor(context, R.color.sell_left_view_background));
                holder.op3LeftView.setBackgroundColor(ContextCompat.getColor(context, R.color.sell_left_view_background));

                resumeStatus = "" + "Unknown error";
                resultStatus = "" + "";
                holder.resultStatusText.setVisibility(View.GONE);
                holder.resumeView.setBackgroundColor(ContextCompat.getColor(context, R.color.sell_background));
                break;

            case 0:

                op1Status = this.context.getString(R.string.trading_bot_status_initializing);
                op2Status = this.context.getString(R.string.trading_bot_status_initializing);
                op3Status = this.context.getString(R.string.trading_bot_status_initializing);

                holder.op1ResultContainer.setVisibility(View.GONE);
                holder.op2ResultContainer.setVisibility(View.GONE);
                holder.op3ResultContainer.setVisibility(View.GONE);

                holder.op1LeftView.setBackgroundColor(ContextCompat.getColor(context, R.color.sell_left_view_background));
                holder.op2LeftView.setBackgroundColor(ContextCompat.getColor(context, R.color.sell_left_view_background));
                holder.op3LeftView.setBackgroundColor(ContextCompat.getColor(context, R.color.sell_left_view_background));

                resumeStatus = "" + "Waiting at step 1";
                resultStatus = "" + "";
                holder.resultStatusText.setVisibility(View.GONE);
                holder.resumeView.setBackgroundColor(ContextCompat.getColor(context, R.color.ticker_background));
                break;

            case 1:

                // Status 1 differs from status 0 only in step 1's text: the order is placed but
                // not filled instead of initializing.
                op1Status = this.context.getString(R.string.trading_bot_status_placed_not_filled);
                op2Status = this.context.getString(R.string.trading_bot_status_waiting);
                op3Status = this.context.getString(R.string.trading_bot_status_waiting);

                holder.op1ResultContainer.setVisibility(View.GONE);
                holder.op2ResultContainer.setVisibility(View.GONE);
                holder.op3ResultContainer.setVisibility(View.GONE);

                holder.op1LeftView.setBackgroundColor(ContextCompat.getColor(context, R.color.sell_left_view_background));
                holder.op2LeftView.setBackgroundColor(ContextCompat.getColor(context, R.color.sell_left_view_background));
                holder.op3LeftView.setBackgroundColor(ContextCompat.getColor(context, R.color.sell_left_view_background));

                resumeStatus = "" + "Waiting at step 1";
                resultStatus = "" + "";
                holder.resultStatusText.setVisibility(View.GONE);
                holder.resumeView.setBackgroundColor(ContextCompat.getColor(context, R.color.ticker_background));
                break;

            case 2:

                op1Status = this.context.getString(R.string.trading_bot_status_filled);
                op2Status = isBuy ? this.context.getString(R.string.trading_bot_status_placed_not_filled) : this.context.getString(R.string.trading_bot_status_placed_not_filled);
                op3Status = this.context.getString(R.string.trading_bot_status_waiting);

                // The AT value of step 1 is getProfit with eight decimals, or two for BTC, while
                // maxPrice always gets two. With comment BUY, maxPrice 2 and getProfit 100 the
                // result reads BUY 2.00 AT 100.00000000.
                String op1Value = eightDigitFormat.format(order.getProfit());

                if (currency.equalsIgnoreCase("BTC")) {
                    op1Value = twoDigitFormat.format(order.getProfit());
                }

                op1Result = order.getComment() + " " + twoDigitFormat.format(order.getMaxPrice()) + " AT " + op1Value;

                holder.op1ResultContainer.setVisibility(View.VISIBLE);
                holder.op2ResultContainer.setVisibility(View.GONE);
                holder.op3ResultContainer.setVisibility(View.GONE);

                holder.op1LeftView.setBackgroundColor(ContextCompat.getColor(context, R.color.buy_left_view_background));
                holder.op2LeftView.setBackgroundColor(ContextCompat.getColor(context, R.color.sell_left_view_background));
                holder.op3LeftView.setBackgroundColor(ContextCompat.getColor(context, R.color.sell_left_view_background));

                resumeStatus = "" + "Waiting at step 2";
                resultStatus = "" + "";
                holder.resultStatusText.setVisibility(View.GONE);
                holder.resumeView.setBackgroundColor(ContextCompat.getColor(context, R.color.ticker_background));
                break;

            case 4:

                op1Status = this.context.getString(R.string.trading_bot_status_filled);
                op2Status = isBuy ? this.context.getString(R.string.trading_bot_status_filled) : this.context.getString(R.string.trading_bot_status_filled);
                op3Status = this.context.getString(R.string.trading_bot_status_discarded);

                String op1Value2 = eightDigitFormat.format(order.getProfit());

                if (currency.equalsIgnoreCase("BTC")) {
                    op1Value2 = twoDigitFormat.format(order.getProfit());
                }

                op1Result = order.getComment() + " " + order.getMaxPrice() + " AT " + op1Value2;

                String op2Value = eightDigitFormat.format(order.getStopPrice());

                if (currency.equalsIgnoreCase("BTC")) {
                    op2Value = twoDigitFormat.format(order.getStopPrice());
                }

                op2Result = order.getRemark() + " " + twoDigitFormat.format(order.getClosePrice()) + " AT " + op2Value;

                holder.op1ResultContainer.setVisibility(View.VISIBLE);
                holder.op2ResultContainer.setVisibility(View.VISIBLE);
                holder.op3ResultContainer.setVisibility(View.GONE);

                holder.op1LeftView.setBackgroundColor(ContextCompat.getColor(context, R.color.buy_left_view_background));
                holder.op2LeftView.setBackgroundColor(ContextCompat.getColor(context, isBuy ? R.color.buy_left_view_background : R.color.buy_left_view_background));
                holder.op3LeftView.setBackgroundColor(ContextCompat.getColor(context, R.color.sell_left_view_background));

                // Profit is the step 2 product minus the step 1 product for a buy, and the reverse
                // for a sell. With maxPrice 2, getProfit 100, closePrice 2 and stopPrice 110, a
                // buy gives 2*110 - 2*100 = 20, shown as Profit = 20.00000000, or 20.00 for BTC; a
                // sell gives -20.
                double profit = 0;

                if (isBuy) {
                    profit = order.getClosePrice() * order.getStopPrice() - order.getMaxPrice() * order.getProfit();
                } else {
                    profit = order.getMaxPrice() * order.getProfit() - order.getClosePrice() * order.getStopPrice();
                }

                String op3Value = eightDigitFormat.format(profit);

                if (currency.equalsIgnoreCase("BTC")) {
                    op3Value = twoDigitFormat.format(profit);
                }

                resumeStatus = "" + "Completed successfully";
                resultStatus = "Profit = " + op3Value;

                holder.resultStatusText.setVisibility(View.VISIBLE);
                holder.resumeView.setBackgroundColor(ContextCompat.getColor(context, R.color.buy_background));
                break;

            case 5:

                op1Status = this.context.getString(R.string.trading_bot_status_filled);
                op2Status = this.context.getString(R.string.trading_bot_status_discarded);
                op3Status = this.context.getString(R.string.trading_bot_status_filled);

                String op1Value3 = eightDigitFormat.format(order.getProfit());

                if (currency.equalsIgnoreCase("BTC")) {
                    op1Value3 = twoDigitFormat.format(order.getProfit());
                }

                op1Result = order.getComment() + " " + twoDigitFormat.format(order.getMaxPrice()) + " AT " + op1Value3;

                String op2Value2 = eightDigitFormat.format(order.getFixedCost());

                if (currency.equalsIgnoreCase("BTC")) {
                    op2Value2 = twoDigitFormat.format(order.getFixedCost());
                }

                // The stop-loss result goes in the third result row, which this case makes
                // visible, and is built from unit, closePrice with two decimals, and fixedCost
                // with eight (two for BTC).
                op3Result = order.getUnit() + " " + twoDigitFormat.format(order.getClosePrice()) + " AT " + op2Value2;

                holder.op1ResultContainer.setVisibility(View.VISIBLE);
                holder.op2ResultContainer.setVisibility(View.GONE);
                holder.op3ResultContainer.setVisibility(View.VISIBLE);

                holder.op1LeftView.setBackgroundColor(ContextCompat.getColor(context, R.color.buy_left_view_background));
                holder.op2LeftView.setBackgroundColor(ContextCompat.getColor(context, R.color.sell_left_view_background));
                holder.op3LeftView.setBackgroundColor(ContextCompat.getColor(context, R.color.buy_left_view_background));

                double profit2 = 0;

                // Same formula as status 4 with fixedCost in place of stopPrice. With maxPrice 2,
                // getProfit 100, closePrice 2 and fixedCost 90, a buy gives 180 - 200 = -20 and a
                // sell gives 20.
                if (isBuy) {
                    profit2 = order.getClosePrice() * order.getFixedCost() - order.getMaxPrice() * order.getProfit();
                } else {
                    profit2 = order.getMaxPrice() * order.getProfit() - order.getClosePrice() * order.getFixedCost();
                }

                String op3Value2 = eightDigitFormat.format(profit2);

                if (currency.equalsIgnoreCase("BTC")) {
                    op3Value2 = twoDigitFormat.format(profit2);
                }

                resumeStatus = "" + "Completed with stop loss";
                resultStatus = "Profit = " + op3Value2;

                holder.resultStatusText.setVisibility(View.VISIBLE);
                holder.resumeView.setBackgroundColor(ContextCompat.getColor(context, R.color.sell_background));
                break;

            case 3:

                op1Status = this.context.getString(R.string.trading_bot_status_filled);
                op2Status = isBuy ? this.context.getString(R.string.trading_bot_status_discarded) : this.context.getString(R.string.trading_bot_status_discarded);
                op3Status = this.context.getString(R.string.trading_bot_status_placed_not_filled);

                String op1Value4 = eightDigitFormat.format(order.getProfit());

                if (currency.equalsIgnoreCase("BTC")) {
                    op1Value4 = twoDigitFormat.format(order.getProfit());
                }

                op1Result = order.getComment() + " " + twoDigitFormat.format(order.getMaxPrice()) + " AT " + op1Value4;

                holder.op1ResultContainer.setVisibility(View.VISIBLE);
                holder.op2ResultContainer.setVisibility(View.GONE);
                holder.op3ResultContainer.setVisibility(View.GONE);

                holder.op1LeftView.setBackgroundColor(ContextCompat.getColor(context, R.color.buy_left_view_background));
                holder.op2LeftView.setBackgroundColor(ContextCompat.getColor(context, R.color.sell_left_view_background));
                holder.op3LeftView.setBackgroundColor(ContextCompat.getColor(context, R.color.sell_left_view_background));

                resumeStatus = "" + "Waiting at stop loss";
                resultStatus = "" + "";
                holder.resultStatusText.setVisibility(View.GONE);
                holder.resumeView.setBackgroundColor(ContextCompat.getColor(context, R.color.ticker_background));
                break;

            case 6:

                op1Status = this.context.getString(R.string.trading_bot_status_canceled);
                op2Status = isBuy ? this.context.getString(R.string.trading_bot_status_canceled) : this.context.getString(R.string.trading_bot_status_canceled);
                op3Status = this.context.getString(R.string.trading_bot_status_canceled);

                holder.op1ResultContainer.setVisibility(View.GONE);
                holder.op2ResultContainer.setVisibility(View.GONE);
                holder.op3ResultContainer.setVisibility(View.GONE);

                holder.op1LeftView.setBackgroundColor(ContextCompat.getColor(context, R.color.sell_left_view_background));
                holder.op2LeftView.setBackgroundColor(ContextCompat.getColor(context, R.color.sell_left_view_background));
                holder.op3LeftView.setBackgroundColor(ContextCompat.getColor(context, R.color.sell_left_view_background));

                resumeStatus = "" + "Canceled by user";
                resultStatus = "" + "";
                holder.resultStatusText.setVisibility(View.GONE);
                holder.resumeView.setBackgroundColor(ContextCompat.getColor(context, R.color.sell_background));
                break;

            case 11:

                op1Status = this.context.getString(R.string.trading_bot_status_canceled_by_user);
                op2Status = isBuy ? this.context.getString(R.string.trading_bot_status_canceled) : this.context.getString(R.string.trading_bot_status_canceled);
                op3Status = this.context.getString(R.string.trading_bot_status_canceled);

                holder.op1ResultContainer.setVisibility(View.GONE);
                holder.op2ResultContainer.setVisibility(View.GONE);
                holder.op3ResultContainer.setVisibility(View.GONE);

                holder.op1LeftView.setBackgroundColor(ContextCompat.getColor(context, R.color.sell_left_view_background));
                holder.op2LeftView.setBackgroundColor(ContextCompat.getColor(context, R.color.sell_left_view_background));
                holder.op3LeftView.setBackgroundColor(ContextCompat.getColor(context, R.color.sell_left_view_background));

                resumeStatus = "" + "Canceled at step 1";
                resultStatus = "" + "";
                holder.resultStatusText.setVisibility(View.GONE);
                holder.resumeView.setBackgroundColor(ContextCompat.getColor(context, R.color.sell_background));
                break;

            case 12:

                op1Status = this.context.getString(R.string.trading_bot_status_filled);
                op2Status = this.context.getString(R.string.trading_bot_status_canceled_by_user);
                op3Status = this.context.getString(R.string.trading_bot_status_canceled);

                String op1Value5 = eightDigitFormat.format(order.getProfit());

                if (currency.equalsIgnoreCase("BTC")) {
                    op1Value5 = twoDigitFormat.format(order.getProfit());
                }

                op1Result = order.getComment() + " " + twoDigitFormat.format(order.getMaxPrice()) + " AT " + op1Value5;

                holder.op1ResultContainer.setVisibility(View.VISIBLE);
                holder.op2ResultContainer.setVisibility(View.GONE);
                holder.op3ResultContainer.setVisibility(View.GONE);

                holder.op1LeftView.setBackgroundColor(ContextCompat.getColor(context, R.color.buy_left_view_background));
                holder.op2LeftView.setBackgroundColor(ContextCompat.getColor(context, R.color.sell_left_view_background));
                holder.op3LeftView.setBackgroundColor(ContextCompat.getColor(context, R.color.sell_left_view_background));

                resumeStatus = "" + "Canceled at step 2";

                // Only step 1 was filled, so the figure is step 1's value with a sign: a BUY
                // comment with maxPrice 2 and getProfit 100 shows -200, any other comment shows
                // 200. The test repeats isBuy's own comparison, and statuses 13, 9 and 10 compute
                // the same figure.
                double profit3 = 0;

                if (order.getComment().equalsIgnoreCase("BUY")) {
                    profit3 = -(order.getMaxPrice() * order.getProfit());
                } else {
                    profit3 = order.getMaxPrice() * order.getProfit();
                }

                String op3Value3 = eightDigitFormat.format(profit3);

                if (currency.equalsIgnoreCase("BTC")) {
                    op3Value3 = twoDigitFormat.format(profit3);
                }

                resultStatus = "Profit = " + op3Value3;

                holder.resultStatusText.setVisibility(View.VISIBLE);
                holder.resumeView.setBackgroundColor(ContextCompat.getColor(context, R.color.sell_background));
                break;

            case 13:

                op1Status = this.context.getString(R.string.trading_bot_status_filled);
                op2Status = isBuy ? this.context.getString(R.string.trading_bot_status_discarded) : this.context.getString(R.string.trading_bot_status_discarded);
                op3Status = this.context.getString(R.string.trading_bot_status_canceled_by_user);

                String op1Value6 = eightDigitFormat.format(order.getProfit());

                if (currency.equalsIgnoreCase("BTC")) {
                    op1Value6 = twoDigitFormat.format(order.getProfit());
                }

                op1Result = order.getComment() + " " + twoDigitFormat.format(order.getMaxPrice()) + " AT " + op1Value6;

                holder.op1ResultContainer.setVisibility(View.VISIBLE);
                holder.op2ResultContainer.setVisibility(View.GONE);
                holder.op3ResultContainer.setVisibility(View.GONE);

                holder.op1LeftView.setBackgroundColor(ContextCompat.getColor(context, R.color.buy_left_view_background));
                holder.op2LeftView.setBackgroundColor(ContextCompat.getColor(context, R.color.sell_left_view_background));
                holder.op3LeftView.setBackgroundColor(ContextCompat.getColor(context, R.color.sell_left_view_background));

                resumeStatus = "" + "Canceled at step 3";

                double profit4 = 0;

                if (order.getComment().equalsIgnoreCase("BUY")) {
                    profit4 = -(order.getMaxPrice() * order.getProfit());
                } else {
                    profit4 = order.getMaxPrice() * order.getProfit();
                }

                String op3Value4 = eightDigitFormat.format(profit4);

                if (currency.equalsIgnoreCase("BTC")) {
                    op3Value4 = twoDigitFormat.format(profit4);
                }

                resultStatus = "Profit = " + op3Value4;

                holder.resultStatusText.setVisibility(View.VISIBLE);
                holder.resumeView.setBackgroundColor(ContextCompat.getColor(context, R.color.sell_background));
                break;

            case 8:

                // Step 1's error text gets the order's reference appended after a hyphen, or
                // UNKNOWN when the reference is null, giving the error string followed by -
                // UNKNOWN.
                String buyTradeNumber = order.getReference();

                if (buyTradeNumber == null) {
                    buyTradeNumber = "UNKNOWN";
                }

                op1Status = this.context.getString(R.string.trading_bot_status_error);
                op1Status += " - " + buyTradeNumber;
                op2Status = this.context.getString(R.string.trading_bot_status_discarded);
                op3Status = this.context.getString(R.string.trading_bot_status_discarded);

                holder.op1ResultContainer.setVisibility(View.GONE);
                holder.op2ResultContainer.setVisibility(View.GONE);
                holder.op3ResultContainer.setVisibility(View.GONE);

                holder.op1LeftView.setBackgroundColor(ContextCompat.getColor(context, R.color.sell_left_view_background));
                holder.op2LeftView.setBackgroundColor(ContextCompat.getColor(context, R.color.sell_left_view_background));
                holder.op3LeftView.setBackgroundColor(ContextCompat.getColor(context, R.color.sell_left_view_background));

                resumeStatus = "" + "Error at step 1";
                resultStatus = "" + "";

                holder.resultStatusText.setVisibility(View.GONE);
                holder.resumeView.setBackgroundColor(ContextCompat.getColor(context, R.color.sell_background));

                // A status longer than 35 characters gets two lines, otherwise one: a 20-character
                // error string plus the 3-character separator plus a 15-character reference makes
                // 38, so two lines.
                if (op1Status.length() > 35) {
                    holder.op1StatusValueText.setMaxLines(2);
                } else {
                    holder.op1StatusValueText.setMaxLines(1);
                }

                break;

            case 9:

                // Status 9 appends getTradeType to step 2's error text, with the same UNKNOWN
                // fallback and the same 35-character line rule applied to op2StatusValueText.
                String sellTradeNumber = order.getTradeType();

                if (sellTradeNumber == null) {
                    sellTradeNumber = "UNKNOWN";
                }

                op1Status = this.context.getString(R.string.trading_bot_status_filled);
                op2Status = this.context.getString(R.string.trading_bot_status_error);
                op2Status += " - " + sellTradeNumber;
                op3Status = this.context.getString(R.string.trading_bot_status_discarded);

                String op1Value7 = eightDigitFormat.format(order.getProfit());

                if (currency.equalsIgnoreCase("BTC")) {
                    op1Value7 = twoDigitFormat.format(order.getProfit());
                }

                op1Result = order.getComment() + " " + twoDigitFormat.format(order.getMaxPrice()) + " AT " + op1Value7;

                holder.op1ResultContainer.setVisibility(View.VISIBLE);
                holder.op2ResultContainer.setVisibility(View.GONE);
                holder.op3ResultContainer.setVisibility(View.GONE);

                holder.op1LeftView.setBackgroundColor(ContextCompat.getColor(context, R.color.buy_left_view_background));
                holder.op2LeftView.setBackgroundColor(ContextCompat.getColor(context, R.color.sell_left_view_background));
                holder.op3LeftView.setBackgroundColor(ContextCompat.getColor(context, R.color.sell_left_view_background));

                resumeStatus = "" + "Error at step 2";

                double profit5 = 0;

                if (order.getComment().equalsIgnoreCase("BUY")) {
                    profit5 = -(order.getMaxPrice() * order.getProfit());
                } else {
                    profit5 = order.getMaxPrice() * order.getProfit();
                }

                String op3Value5 = eightDigitFormat.format(profit5);

                if (currency.equalsIgnoreCase("BTC")) {
                    op3Value5 = twoDigitFormat.format(profit5);
                }

                resultStatus = "Profit = " + op3Value5;

                holder.resultStatusText.setVisibility(View.VISIBLE);
                holder.resumeView.setBackgroundColor(ContextCompat.getColor(context, R.color.sell_background));

                if (op2Status.length() > 35) {
                    holder.op2StatusValueText.setMaxLines(2);
                } else {
                    holder.op2StatusValueText.setMaxLines(1);
                }

                break;

            case 10:

                // Status 10 appends getOrderRef to step 3's error text, again with the UNKNOWN
                // fallback and the 35-character rule applied to op3StatusValueText.
                String stopTradeNumber = order.getOrderRef();

                if (stopTradeNumber == null) {
                    stopTradeNumber = "UNKNOWN";
                }

                op1Status = this.context.getString(R.string.trading_bot_status_filled);
                op2Status = this.context.getString(R.string.trading_bot_status_discarded);
                op3Status = this.context.getString(R.string.trading_bot_status_error);
                op3Status += " - " + stopTradeNumber;

                String op1Value8 = eightDigitFormat.format(order.getProfit());

                if (currency.equalsIgnoreCase("BTC")) {
                    op1Value8 = twoDigitFormat.format(order.getProfit());
                }

                op1Result = order.getComment() + " " + twoDigitFormat.format(order.getMaxPrice()) + " AT " + op1Value8;

                holder.op1ResultContainer.setVisibility(View.VISIBLE);
                holder.op2ResultContainer.setVisibility(View.GONE);
                holder.op3ResultContainer.setVisibility(View.GONE);

                holder.op1LeftView.setBackgroundColor(ContextCompat.getColor(context, R.color.buy_left_view_background));
                holder.op2LeftView.setBackgroundColor(ContextCompat.getColor(context, R.color.sell_left_view_background));
                holder.op3LeftView.setBackgroundColor(ContextCompat.getColor(context, R.color.sell_left_view_background));

                resumeStatus = "" + "Error at step 3";

                double profit6 = 0;

                if (order.getComment().equalsIgnoreCase("BUY")) {
                    profit6 = -(order.getMaxPrice() * order.getProfit());
                } else {
                    profit6 = order.getMaxPrice() * order.getProfit();
                }

                String op3Value6 = eightDigitFormat.format(profit6);

                if (currency.equalsIgnoreCase("BTC")) {
                    op3Value6 = twoDigitFormat.format(profit6);
                }

                resultStatus = "Profit = " + op3Value6;

                holder.resultStatusText.setVisibility(View.VISIBLE);
                holder.resumeView.setBackgroundColor(ContextCompat.getColor(context, R.color.sell_background));

                if (op3Status.length() > 35) {
                    holder.op3StatusValueText.setMaxLines(2);
                } else {
                    holder.op3StatusValueText.setMaxLines(1);
                }

                break;
        }

        // Step colors depend only on direction, not on status, so they are set once after the
        // switch: a buy shows step 1 in the buy color and steps 2 and 3 in the sell color, and any
        // other comment reverses this.
        if (isBuy) {

            holder.op1View.setBackgroundColor(ContextCompat.getColor(context, R.color.buy_background));
            holder.op2View.setBackgroundColor(ContextCompat.getColor(context, R.color.sell_background));
            holder.op3View.setBackgroundColor(ContextCompat.getColor(context, R.color.sell_background));

        } else {

            holder.op1View.setBackgroundColor(ContextCompat.getColor(context, R.color.sell_background));
            holder.op2View.setBackgroundColor(ContextCompat.getColor(context, R.color.buy_background));
            holder.op3View.setBackgroundColor(ContextCompat.getColor(context, R.color.buy_background));
        }

        // Step 1's title uses four decimals for maxPrice and eight (two for BTC) for minPrice:
        // comment BUY, maxPrice 2.5 and minPrice 0.5 give 1. BUY 2.50 AT 0.50000000.
        String formattedMaxPrice = fourDigitFormat.format(order.getMaxPrice());
        String formattedMinPrice = this.eightDigitFormat.format(order.getMinPrice());

        if (currency.equalsIgnoreCase("BTC")) {
            formattedMinPrice = this.twoDigitFormat.format(order.getMinPrice());
        }

        String formattedClosePrice = fourDigitFormat.format(order.getClosePrice());
        String formattedOpenPrice = eightDigitFormat.format(order.getOpenPrice());

        if (currency.equalsIgnoreCase("BTC")) {
            formattedOpenPrice = this.twoDigitFormat.format(order.getOpenPrice());
        }

        String op1Title = "1. " + order.getComment() + " " + formattedMaxPrice + " AT " + formattedMinPrice;

        // A maxPrice of exactly 0 marks step 1 as skipped: the title becomes 1. plus the
        // uppercased skip string, and status and result both show the skip string, except that
        // status 0 keeps the initializing text. Result visibility stays as the switch set it.
        if (order.getMaxPrice() == 0) {

            op1Title = "1. " + this.context.getString(R.string.trading_bot_status_skip).toUpperCase();
            op1Status = context.getString(R.string.trading_bot_status_skip);
            op1Result = context.getString(R.string.trading_bot_status_skip);

            if (order.getStatus() == 0) {
                op1Status = context.getString(R.string.trading_bot_status_initializing);
            }
        }

        holder.op1TitleText.setText(op1Title);
        holder.op1StatusValueText.setText(op1Status);
        holder.op1ResultText.setText(op1Result);

        // Step 2's title uses remark, closePrice with four decimals and openPrice with eight (two
        // for BTC).
        String op2Title = "2. " + order.getRemark() + " " + formattedClosePrice + " AT " + formattedOpenPrice;
        holder.op2TitleText.setText(op2Title);
        holder.op2StatusValueText.setText(op2Status);
        holder.op2ResultText.setText(op2Result);

        // A commission of 0 hides the whole third step, and its title, status and result texts are
        // then left as they were.
        if (order.getCommission() == 0) {

            holder.op3View.setVisibility(View.GONE);

        } else {

            // closePrice is reused as the amount in the stop-loss title, and commission is the
            // trigger value. getUnit() is dereferenced directly below, so it must be non-null
            // whenever commission is non-zero.
            String formattedAskPrice = fourDigitFormat.format(order.getClosePrice());
            String formattedBuyPrice = eightDigitFormat.format(order.getCommission());

            if (currency.equalsIgnoreCase("BTC")) {
                formattedBuyPrice = this.twoDigitFormat.format(order.getCommission());
            }

            holder.op3View.setVisibility(View.VISIBLE);

            String op3Title;

            // Unit BUY triggers on ASK rising to the value (>=), any other unit on BID falling to
            // it (<=). A fee above 0 adds its formatted value: unit BUY, closePrice 2, commission
            // 110, margin 1.01 and fee 112.5 give STOP LOSS., BUY 2.00 WHEN >= 110.00000000, and
            // PRICE: ASK * 1.01 = 112.50000000 on three lines.
            if (order.getUnit().equalsIgnoreCase("BUY")) {


                if (order.getFee() > 0){

                    String formattedMargin = eightDigitFormat.format(order.getFee());

                    if (currency.equalsIgnoreCase("BTC")) {
                        formattedMargin = this.twoDigitFormat.format(order.getFee());
                    }

                    op3Title = "STOP LOSS.\n" + order.getUnit() + " " + formattedAskPrice
                            + " WHEN >= " + formattedBuyPrice
                            + "\nPRICE: ASK * " + order.getMargin() + " = " + formattedMargin;
                }else{
                    op3Title = "STOP LOSS.\n" + order.getUnit() + " " + formattedAskPrice
                            + " WHEN >= " + formattedBuyPrice
                            + "\nPRICE: ASK * " + order.getMargin();
                }
            } else {


                if (order.getFee() > 0){

                    String formattedMargin = eightDigitFormat.format(order.getFee());

                    if (currency.equalsIgnoreCase("BTC")) {
                        formattedMargin = this.twoDigitFormat.format(order.getFee());
                    }

                    op3Title = "STOP LOSS.\n" + order.getUnit() + " " + formattedAskPrice
                            + " WHEN <= " + formattedBuyPrice + "\nPRICE: BID * " +  order.getMargin() + " = " + formattedMargin;
                } else {

                    op3Title = "STOP LOSS.\n" + order.getUnit() + " " + formattedAskPrice
                            + " WHEN <= " + formattedBuyPrice + "\nPRICE: BID * " +  order.getMargin();
                }
            }


            holder.op3TitleText.setText(op3Title);
            holder.op3StatusValueText.setText(op3Status);
            holder.op3ResultText.setText(op3Result);
        }

        // The summary texts are written for every status; when the switch left resultStatus empty
        // it also hid the result text.
        holder.resumeStatusText.setText(resumeStatus);
        holder.resultStatusText.setText(resultStatus);

        // A zero quote value or entry price shows as an empty label; any other value goes through
        // AppHelper.formatPrice.
        if (order.getQuoteValue() != 0){
            holder.askValueText.setText(AppHelper.formatPrice(order.getQuoteValue()));
        } else {
            holder.askValueText.setText("");
        }

        if (order.getEntryPrice() != 0){
            holder.bidValueText.setText(AppHelper.formatPrice(order.getEntryPrice()));
        } else {
            holder.bidValueText.setText("");
        }

        // New listener objects are made on each bind and replace those of the holder's previous
        // order, so taps act on the order now shown. Both get the adapter and the order; the menu
        // listener also gets the holder.
        holder.currencyView.setOnClickListener(new RunningBotClickListener(this, order));
        holder.optionsIcon.setOnClickListener(new RunningBotMenuClickListener(this, holder, order));

    }



    /**
     * Draws one block per leg from getLegs into opsContainer, then a summary from the order
     * status, then, when showActions is set, the repeat and notification toggles and an aggregate
     * of earlier runs. Beyond what bindNewRow does, it shows floating price changes, gives
     * trailing legs (sides 4 and 5) their own title and status lines, handles venue T, and counts
     * sides 4 and 5 in profit.
     */
    private void bindV3Row(NewRowViewHolder viewHolder, StrategyOrder item,  int position) {

        if (item != null) {

            // The id is dereferenced before the null check, so it must already be non-null; the
            // lowercased, underscore-prefixed form is only used as the icon key.
            String strategyId = item.getStrategyId().toLowerCase();

            if (strategyId != null && !strategyId.isEmpty()) {
                if (Character.isDigit(strategyId.charAt(0))) {
                    strategyId = "_" + strategyId;
                }
            }

            item.getStrategyId();

            String uri = AppHelper.getCoinPngPath(strategyId, context);
            com.bumptech.glide.Glide.with(context).load(uri).into(viewHolder.currencyIcon);

            viewHolder.currencyText.setText(item.getSymbol() + "-\n" + item.getStrategyId());

            ArrayList<PositionEntry> positions = item.getLegs();

            // The holder may have drawn another order's legs, so its container is emptied first;
            // without this, blocks from earlier binds would pile up under the new ones.
            viewHolder.opsContainer.removeAllViews();

            int count = 0;

            // getLegs() is iterated directly, so it must be non-null. An empty list leaves the
            // container empty while the summary below is still drawn.
            for (PositionEntry pos : positions) {

                // Each block is inflated fresh on every bind and added to the container at the end
                // of the loop, so nothing in a block carries over between orders.
                View opView = LayoutInflater.from(context).inflate(R.layout.trading_bot_item_new_row_op_layout, null);

                TextView opTitleText = (TextView) opView.findViewById(R.id.opTitle);
                TextView opStatusValueText = (TextView) opView.findViewById(R.id.opStatus);

                View opLeftView = opView.findViewById(R.id.opLeftView);
                View opColorView = opView.findViewById(R.id.opView);

                View opResultContainer = opView.findViewById(R.id.opResultContainer);
                TextView opResultText = (TextView) opView.findViewById(R.id.opResult);

                String opText = "";
                String opAltText = "";

                // side: 0 buy, 1 sell, 2 stop loss, 3 buy stop, 4 trailing sell, 5 trailing buy
                switch (pos.getSide()){
                    case 0:
                        opText = context.getString(R.string.trading_bot_buy_title);
                        opAltText = context.getString(R.string.trading_bot_buy_title);
                        break;
                    case 1:
                        opText = context.getString(R.string.trading_bot_sell_title);
                        opAltText = context.getString(R.string.trading_bot_sell_title);
                        break;
                    case 2:
                        opText = context.getString(R.string.trading_bot_stoploss_title) + "\n" + context.getString(R.string.trading_bot_sell_title);
                        opAltText = context.getString(R.string.trading_bot_sell_title);
                        break;

                    case 3:
                        opText = context.getString(R.string.trading_bot_buystop_title) + "\n" + context.getString(R.string.trading_bot_buy_title);
                        opAltText = context.getString(R.string.trading_bot_buy_title);
                        break;

                    case 4:
                        opText = context.getString(R.string.trading_bot_trailing_sell_title) + "\n" + context.getString(R.string.trading_bot_trigger_price_title);
                        opAltText = context.getString(R.string.trading_bot_trailing_sell_title);

                        break;

                    case 5:
                        opText = context.getString(R.string.trading_bot_trailing_buy_title) + "\n" + context.getString(R.string.trading_bot_trigger_price_title);
                        opAltText = context.getString(R.string.trading_bot_trailing_buy_title);

                        break;
                }

                // Sides 0, 3 and 5 take the buy color; every other side, including values the
                // switch above does not name, takes the sell color.
                if (pos.getSide() == 0 || pos.getSide() == 3 || pos.getSide() == 5) {
                    opColorView.setBackgroundColor(ContextCompat.getColor(context, R.color.buy_background));
                } else {
                    opColorView.setBackgroundColor(ContextCompat.getColor(context, R.color.sell_background));
                }

                // count numbers blocks from 1 in the order of getLegs, so the first block's title
                // starts with 1.
                count += 1;

                // The title price is getPrice with four decimals, except for sides 2 and 3, which
                // show getDelta. For sides 4 and 5 this same value later appears after UNITS.
                String formattedOpPrice = this.fourDigitFormat.format(pos.getPrice());
                double opPrice = pos.getStrike();
                double opWeight = pos.getWeight();

                if (pos.getSide() == 2 || pos.getSide() == 3) {

                    formattedOpPrice = this.fourDigitFormat.format(pos.getDelta());
                }

                // Floating legs append a change in parentheses to the strike text: with strike
                // above 0 it reads the formatted strike, then ( arrow change % bookCode ); with
                // strike 0 the number is dropped and only arrow, change, % and bookSide remain,
                // with no parentheses.
                String formattedOpBidPrice = AppHelper.formatPrice(opPrice);

                if (pos.isFloating()){

                    String opMark = pos.getBookSide();

                    if (opPrice > 0){
                        formattedOpBidPrice = formattedOpBidPrice + " (";
                        opMark = pos.getBookCode();
                    } else {
                        formattedOpBidPrice = "";
                    }

                    formattedOpBidPrice = formattedOpBidPrice + pos.getChangeArrow() + pos.getPriceChange() + "%" + opMark;

                    if (opPrice > 0){
                        formattedOpBidPrice += ")";
                    }
                }

                // The weight text is built the same way as the strike text, using getArrow and
                // getLastChange instead of getChangeArrow and getPriceChange.
                String formattedOpAskPrice = AppHelper.formatPrice(opWeight);

                if (pos.isFloating()){

                    String opMark = pos.getBookSide();

                    if (opWeight > 0){
                        formattedOpAskPrice = formattedOpAskPrice + " (";
                        opMark  =  pos.getBookCode();
                    } else {
                        formattedOpAskPrice = "";
                    }

                    formattedOpAskPrice = formattedOpAskPrice + pos.getArrow() + pos.getLastChange() + "%" + opMark;

                    if (opWeight > 0){
                        formattedOpAskPrice += ")";
                    }
                }

                String formattedCount = String.valueOf(count);
                String formattedBuyPrice = AppHelper.formatPrice(pos.getLotSize());
                String formattedQty = AppHelper.formatPrice(pos.getRisk());

                // Base title form: number, operation text, price, IF, ASK for sides 0, 3 and 5 or
                // BID otherwise, the leg's note, and the weight text. Side 0 with price 2.5, note
                // >= and weight text W gives 1. then the buy title then 2.50 IF ASK >= W.
                String fullOpTitle = formattedCount + ". " + opText + " " + formattedOpPrice + " IF " +
                        (pos.getSide() == 0
                                || pos.getSide() == 3 || pos.getSide() == 5 ? "ASK" : "BID")
                        + " " + pos.getNote() + " " + formattedOpAskPrice;



                // Sides 0 and 1 add a BUY or SELL PRICE line with the strike text. Sides 2 and 3
                // add BID or ASK times rate, and, when lot size is above 0, its formatted value
                // after an equals sign.
                if (pos.getSide() == 0) {

                    fullOpTitle += "\nBUY PRICE: " + formattedOpBidPrice;

                } else if (pos.getSide() == 1) {

                    fullOpTitle += "\nSELL PRICE: " + formattedOpBidPrice;

                } else if (pos.getSide() == 2) {

                    if (pos.getLotSize() > 0) {
                        fullOpTitle += "\nPRICE: BID * " + pos.getRate() + " = " + formattedBuyPrice;
                    } else {
                        fullOpTitle += "\nPRICE: BID * " + pos.getRate() + "";
                    }
                } else if (pos.getSide() == 3) {

                    if (pos.getLotSize() > 0) {
                        fullOpTitle += "\nPRICE: ASK * " + pos.getRate() + " = " + formattedBuyPrice;
                    } else {
                        fullOpTitle += "\nPRICE: ASK * " + pos.getRate() + "";
                    }
                }  else if (pos.getSide() == 4) {

                    // Trailing legs rebuild the title without the price and the IF clause, since
                    // their operation text already ends with the trigger title. The price (four
                    // decimals) then appears as UNITS and getFee as the stop percent; a positive
                    // lot size puts BID times rate on its own line with its value.
                    fullOpTitle = formattedCount + ". " + opText + " " + pos.getNote() + " " + formattedOpAskPrice;

                    if (pos.getLotSize() > 0) {
                            fullOpTitle += "\nSELL PRICE:" + "\nBID * " + pos.getRate() + " = " + formattedBuyPrice;
                            fullOpTitle += "\n▼STOP: " + pos.getFee() + "% / UNITS: " + formattedOpPrice;
                    } else {
                            fullOpTitle += "\nSELL PRICE: " + "BID * " + pos.getRate();
                            fullOpTitle += "\n▼STOP: " + pos.getFee() + "% / UNITS: " + formattedOpPrice;
                    }
                }  else if (pos.getSide() == 5) {

                    fullOpTitle = formattedCount + ". " + opText + " " + pos.getNote() + " " + formattedOpAskPrice;

                    if (pos.getLotSize() > 0) {
                        fullOpTitle += "\nBUY PRICE:" + "\nASK * " + pos.getRate() + " = " + formattedBuyPrice;
                        fullOpTitle += "\n▲STOP: " + pos.getFee() + "% / UNITS: " + formattedOpPrice;
                    } else {
                        fullOpTitle += "\nBUY PRICE: " + "ASK * " + pos.getRate();
                        fullOpTitle += "\n▲STOP: " + pos.getFee() + "% / UNITS: " + formattedOpPrice;

                    }
                }

                // The whole title is uppercased, including localized resource strings and the
                // note.
                opTitleText.setText(fullOpTitle.toUpperCase());

                // A null venue becomes empty, so it matches none of the codes and leaves the
                // status text empty and the result hidden.
                String opVenue = pos.getVenue();

                if (opVenue == null) {
                    opVenue = "";
                }

                String statusText = "";

                // Status -1 shows initializing on every leg whatever its venue; only the status
                // text is affected, and colors and result lines still follow the venue.
                if (item.getStatus() == -1){
                    statusText = this.context.getString(R.string.trading_bot_status_initializing);
                } else if (opVenue.equalsIgnoreCase("W")) {
                    statusText = this.context.getString(R.string.trading_bot_status_waiting);
                } else if (opVenue.equalsIgnoreCase("F")) {

                    // A filled trailing leg gets a first line with the order's average price with
                    // eight decimals; the text starts with a line break, so the status block
                    // begins with an empty line.
                    if (pos.getSide() == 4) {

                        statusText = "\nTOP BID: " + this.eightDigitFormat.format(item.getAveragePrice());
                        statusText +=  "\n" +  this.context.getString(R.string.trading_bot_status_filled);

                    } else if (pos.getSide() == 5) {

                        statusText = "\nLOW ASK: " + this.eightDigitFormat.format(item.getAveragePrice());
                        statusText +=  "\n" +  this.context.getString(R.string.trading_bot_status_filled);

                    } else {

                        statusText = this.context.getString(R.string.trading_bot_status_filled);
                    }

                } else if (opVenue.equalsIgnoreCase("P")) {

                    if (pos.getSide() == 4) {

                        statusText = "\nTOP BID: " + this.eightDigitFormat.format(item.getAveragePrice());
                        statusText +=  "\n" +  this.context.getString(R.string.trading_bot_status_stop_sell_placed_not_filled);

                    } else if (pos.getSide() == 5) {

                        statusText = "\nLOW ASK: " + this.eightDigitFormat.format(item.getAveragePrice());
                        statusText +=  "\n" +  this.context.getString(R.string.trading_bot_status_stop_buy_placed_not_filled);

                    } else {

                        statusText = this.context.getString(R.string.trading_bot_status_placed_not_filled);
                    }

                } else if (opVenue.equalsIgnoreCase("D")) {
                    statusText = this.context.getString(R.string.trading_bot_status_discarded);
                } else if (opVenue.equalsIgnoreCase("E")) {
                    // Venue E shows the error string with the order's getAccountId appended after
                    // a colon.
                    statusText = this.context.getString(R.string.trading_bot_status_error) + ": " + item.getAccountId();
                } else if (opVenue.equalsIgnoreCase("C")) {
                    statusText = this.context.getString(R.string.trading_bot_status_canceled);
                } else if (opVenue.equalsIgnoreCase("T")) {

                    // Venue T produces text only for sides 4 and 5; legs of other sides with this
                    // venue keep an empty status.
                    if (pos.getSide() == 4) {

                        String formattedTop = AppHelper.formatPrice(item.getAveragePrice());

                        // For a trailing sell, with entry price below average price and both
                        // positive, the drop is (entry / average - 1) * 100: average 100 and entry
                        // 95 give -5.0000000000000044, printed -5.00, and the minus sign is then
                        // removed, giving TOP BID with the formatted 100 and ▼5.00%. Any other
                        // case prints 0.00.
                        double dropPercent = item.getAveragePrice();
                        double savedPercent = item.getEntryPrice();

                        if (savedPercent < dropPercent && dropPercent > 0 && savedPercent > 0) {
                            dropPercent = ((savedPercent / dropPercent) - 1.0) * 100;
                        } else {
                            dropPercent = 0;
                        }

                        DecimalFormat calculedFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
                        calculedFormat.setRoundingMode(RoundingMode.DOWN);
                        calculedFormat.applyPattern("0.00");

                        String drop = calculedFormat.format(dropPercent).replace("-", "");

                        statusText = "\nTOP BID: " + formattedTop + " ▼" + drop + "%";
                        statusText +=  "\n" +  this.context.getString(R.string.trading_bot_status_trailing);

                    } else if (pos.getSide() == 5) {

                        String formattedTop = AppHelper.formatPrice(item.getAveragePrice());

                        // For a trailing buy the quote value must be above the average price, both
                        // positive: average 100 and quote 103 give 3.0000000000000027, printed
                        // 3.00, so the line ends ▲3.00%. The minus removal only matters if a
                        // negative value is ever formatted.
                        double dropPercent = item.getAveragePrice();
                        double savedPercent = item.getQuoteValue();

                        if (savedPercent > dropPercent && dropPercent > 0 && savedPercent > 0) {
                            dropPercent = ((savedPercent / dropPercent) - 1.0) * 100;
                        } else {
                            dropPercent = 0;
                        }

                        DecimalFormat calculedFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
                        calculedFormat.setRoundingMode(RoundingMode.DOWN);
                        calculedFormat.applyPattern("0.00");

                        String drop = calculedFormat.format(dropPercent).replace("-", "");

                        statusText = "\nLOW ASK: " + formattedTop + " ▲" + drop + "%";
                        statusText +=  "\n" +  this.context.getString(R.string.trading_bot_status_trailing);
                    }

                }

                opStatusValueText.setText(statusText);

                // Only a filled leg (venue F) gets the buy-colored left bar; every other venue,
                // empty included, gets the sell color.
                if (opVenue.equalsIgnoreCase("F")) {
                    opLeftView.setBackgroundColor(ContextCompat.getColor(context, R.color.buy_left_view_background));
                } else {
                    opLeftView.setBackgroundColor(ContextCompat.getColor(context, R.color.sell_left_view_background));
                }

                // A filled leg shows a result line with getDelta at two to three decimals and
                // getRisk through formatPrice. Sides 4 and 5 use the plain sell and buy titles
                // instead of their trailing titles: delta 1.23456 gives the sell title, 1.234, AT
                // and the risk text.
                if (opVenue.equalsIgnoreCase("F")) {

                    String formattedResult = this.threeDigitFormat.format(pos.getDelta());

                    String formattedResultQty = "";

                    if (pos.getSide() == 4) {
                        formattedResultQty = context.getString(R.string.trading_bot_sell_title)
                                + " " + formattedResult + " AT " + formattedQty;
                    } else if (pos.getSide() == 5) {
                        formattedResultQty = context.getString(R.string.trading_bot_buy_title)
                                + " " + formattedResult + " AT " + formattedQty;
                    } else {
                        formattedResultQty = opAltText + " " + formattedResult + " AT " + formattedQty;
                    }

                    opResultText.setText(formattedResultQty);
                    opResultContainer.setVisibility(View.VISIBLE);
                } else {
                    opResultContainer.setVisibility(View.GONE);
                }

                viewHolder.opsContainer.addView(opView);
            }

            // The summary names the next operation as 1-based: an open count of 2 gives Waiting at
            // op 3.
            int position2 = item.getOpenCount() + 1;

            String statusValue = "";
            String profitValue = "";

            // status: -1/0 waiting, 1 error, 2 canceled, 3 stop order filled, 4 completed
            switch (item.getStatus()) {
                case -1:

                    statusValue = "" + "Waiting at op " + position2;
                    viewHolder.resumeView.setBackgroundColor(ContextCompat.getColor(context, R.color.ticker_background));
                    break;

                case 0:

                    statusValue = "" + "Waiting at op " + position2;
                    viewHolder.resumeView.setBackgroundColor(ContextCompat.getColor(context, R.color.ticker_background));
                    break;

                case 1:

                    statusValue = "" + "Error at op " + position2;
                    viewHolder.resumeView.setBackgroundColor(ContextCompat.getColor(context, R.color.sell_background));

                    // Profit sums risk times delta over filled legs only, subtracting buy-type
                    // sides 0, 3 and 5 and adding sell-type sides 1, 2 and 4: a filled buy with
                    // risk 100 and delta 2 and a filled sell with risk 110 and delta 2 give -200 +
                    // 220 = 20.
                    double profitValue2 = 0.0;

                    for (PositionEntry pos : positions) {

                        // The literal comes first, so a leg whose venue is null is just skipped
                        // instead of failing.
                        if ("F".equalsIgnoreCase(pos.getVenue())) {

                            if (pos.getSide() == 0 || pos.getSide() == 3 || pos.getSide() == 5) {
                                profitValue2 -= pos.getRisk() * pos.getDelta();
                            } else if (pos.getSide() == 1 || pos.getSide() == 2 || pos.getSide() == 4) {
                                profitValue2 += pos.getRisk() * pos.getDelta();
                            }
                        }
                    }

                    // Status 1 prints profit with eight decimals, while statuses 4, 2 and 3 pass
                    // it through AppHelper.formatPrice.
                    profitValue = "Profit = " + this.eightDigitFormat.format(profitValue2);
                    break;

                case 4:
                    statusValue = "" + "Completed successfully";
                    viewHolder.resumeView.setBackgroundColor(ContextCompat.getColor(context, R.color.buy_background));

                    double profitValue3 = 0.0;

                    for (PositionEntry pos : positions) {

                        if ("F".equalsIgnoreCase(pos.getVenue())) {

                            if (pos.getSide() == 0 || pos.getSide() == 3 || pos.getSide() == 5) {
                                profitValue3 -= (pos.getRisk() * pos.getDelta());
                            } else if (pos.getSide() == 1 || pos.getSide() == 2 || pos.getSide() == 4) {
                                profitValue3 += pos.getRisk() * pos.getDelta();
                            }
                        }
                    }

                    String profit = AppHelper.formatPrice(profitValue3);
                    profitValue = "Profit = " + profit;

                    break;

                case 2:
                    statusValue = "" + "Canceled at op " + position2;
                    viewHolder.resumeView.setBackgroundColor(ContextCompat.getColor(context, R.color.sell_background));

                    double profitValue4 = 0.0;

                    for (PositionEntry pos : positions) {

                        if ("F".equalsIgnoreCase(pos.getVenue())) {

                            if (pos.getSide() == 0 || pos.getSide() == 3 || pos.getSide() == 5) {
                                profitValue4 -= pos.getRisk() * pos.getDelta();
                            } else if (pos.getSide() == 1 || pos.getSide() == 2 || pos.getSide() == 4) {
                                profitValue4 += pos.getRisk() * pos.getDelta();
                            }
                        }
                    }

                    String profit2 = AppHelper.formatPrice(profitValue4);
                    profitValue = "Profit = " + profit2;
                    break;

                case 3:
                    statusValue = "" + "Completed with stop order";
                    viewHolder.resumeView.setBackgroundColor(ContextCompat.getColor(context, R.color.sell_background));

                    double profitStop = 0.0;

                    for (PositionEntry pos : positions) {

                        if ("F".equalsIgnoreCase(pos.getVenue())) {

                            if (pos.getSide() == 0 || pos.getSide() == 3 || pos.getSide() == 5) {
                                profitStop -= pos.getRisk() * pos.getDelta();
                            } else if (pos.getSide() == 1 || pos.getSide() == 2 || pos.getSide() == 4) {
                                profitStop += pos.getRisk() * pos.getDelta();
                            }
                        }
                    }

                    String profitStopString = AppHelper.formatPrice(profitStop);
                    profitValue = "Profit = " + profitStopString;

                    break;

                // Any other status leaves both texts empty, so the summary line is blank and the
                // result text is hidden below.
                default:
                    statusValue = "";
                    break;
            }

            // A paused item always shows "PAUSED BY USER", whatever status text the switch above
            // chose.
            if (item.isPaused()) {
                statusValue = "PAUSED BY USER";
            }

            // Profit is only computed for statuses 1 to 4; for -1, 0 and any unlisted status it
            // stays empty and the result text is hidden.
            if (!profitValue.isEmpty()) {
                viewHolder.resultStatusText.setText(profitValue);
                viewHolder.resultStatusText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.resultStatusText.setVisibility(View.GONE);
            }

            viewHolder.resumeStatusText.setText(statusValue);

            // Same header rule as the legacy row: zero shows an empty label, anything else goes
            // through AppHelper.formatPrice.
            if (item.getQuoteValue() != 0){
                viewHolder.askValueText.setText(AppHelper.formatPrice(item.getQuoteValue()));
            } else {
                viewHolder.askValueText.setText("");
            }

            if (item.getEntryPrice() != 0){
                viewHolder.bidValueText.setText(AppHelper.formatPrice(item.getEntryPrice()));
            } else {
                viewHolder.bidValueText.setText("");
            }

            // V3 rows use BotMenuClickListener3 for the options icon, where bindNewRow uses
            // BotMenuClickListener2; the currency view uses BotClickListener2 in both.
            viewHolder.currencyView.setOnClickListener(new BotClickListener2(this, item));
            viewHolder.optionsIcon.setOnClickListener(new BotMenuClickListener3(this, viewHolder, item));

            if (this.showActions){

                // Repeat and notification toggles are offered only for items that are not finished.
                // Both branches set visibility, so a recycled holder never keeps icons from an
                // earlier row.
                if (!item.isMarkedFinished()) {

                    viewHolder.repeatIcon.setVisibility(View.VISIBLE);

                    if (item.isSent()) {
                        viewHolder.repeatIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_repeat_on));

                    } else {
                        viewHolder.repeatIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_repeat_off));
                    }

                    // The toggle listeners get the adapter, the order and the holder; the icon
                    // drawn now reflects isSent for repeat and isEnabled for notifications.
                    viewHolder.repeatIcon.setOnClickListener(new RepeatToggleListener(this, item, viewHolder));

                    viewHolder.notifIcon.setVisibility(View.VISIBLE);

                    if (item.isEnabled()) {
                        viewHolder.notifIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icn_notifications_on));
                    } else {
                        viewHolder.notifIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icn_notifications_off));
                    }

                    viewHolder.notifIcon.setOnClickListener(new RemindToggleListener(this, item, viewHolder));

                } else {
                    viewHolder.repeatIcon.setVisibility(View.GONE);
                    viewHolder.notifIcon.setVisibility(View.GONE);
                }


                // A non-empty error text turns on the aggregate view, and its count is the number
                // of pieces after splitting on #: a#b#c gives 3, while a#b# gives 2 because
                // String.split drops trailing empty pieces. getNetPosition supplies the total
                // profit text.
                if (item.getErrorText() == null || item.getErrorText().isEmpty()) {
                    viewHolder.aggregateView.setVisibility(View.GONE);
                } else {

                    int aggregatedCount = item.getErrorText().split("#").length;
                    double aggregatedValue = item.getNetPosition();

                    viewHolder.aggregateView.setVisibility(View.VISIBLE);
                    viewHolder.aggregateCountText.setText("PREVIOUSLY COMPLETED " + aggregatedCount + " TIMES");

                    String profit = AppHelper.formatPrice(aggregatedValue);

                    viewHolder.aggregateProfitText.setText("PREVIOUSLY TOTAL PROFIT: " + profit);
                    // The info listener is only attached while the aggregate view is visible; when
                    // hidden, the icon keeps whatever listener an earlier bind gave it.
                    viewHolder.aggregateInfoIcon.setOnClickListener(new ButtonClickListener5(this, item));
                }

            } else {
                // Without actions, all three views are hidden, which also clears any that an
                // earlier bind of this holder showed.
                viewHolder.repeatIcon.setVisibility(View.GONE);
                viewHolder.notifIcon.setVisibility(View.GONE);
                viewHolder.aggregateView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Draws the same leg blocks and summary as bindV3Row with simpler rules: prices use eight or
     * two decimals by currency, there is no floating price text, trailing legs get single-line
     * titles and no special status, venue T has no text, and profit counts only sides 0 to 3. The
     * repeat, notification and aggregate views are always hidden.
     */
    private void bindNewRow(NewRowViewHolder viewHolder, StrategyOrder item, int position) {

        if (item != null) {

            String strategyId = item.getStrategyId().toLowerCase();

            if (strategyId != null && !strategyId.isEmpty()) {
                if (Character.isDigit(strategyId.charAt(0))) {
                    strategyId = "_" + strategyId;
                }
            }

            String currency = item.getStrategyId();

            String uri = AppHelper.getCoinPngPath(strategyId, context);
            com.bumptech.glide.Glide.with(context).load(uri).into(viewHolder.currencyIcon);

            viewHolder.currencyText.setText(item.getSymbol() + "-\n" + item.getStrategyId());

            ArrayList<PositionEntry> positions = item.getLegs();

            viewHolder.opsContainer.removeAllViews();

            int count = 0;

            for (PositionEntry pos : positions) {

                View opView = LayoutInflater.from(context).inflate(R.layout.trading_bot_item_new_row_op_layout, null);

                TextView opTitleText = (TextView) opView.findViewById(R.id.opTitle);
                TextView opStatusValueText = (TextView) opView.findViewById(R.id.opStatus);

                View opLeftView = opView.findViewById(R.id.opLeftView);
                View opColorView = opView.findViewById(R.id.opView);

                View opResultContainer = opView.findViewById(R.id.opResultContainer);
                TextView opResultText = (TextView) opView.findViewById(R.id.opResult);

                String opText = "";
                String opAltText = "";

                // side: 0 buy, 1 sell, 2 stop loss, 3 buy stop, 4 trailing sell, 5 trailing buy
                switch (pos.getSide()){
                    case 0:
                        opText = context.getString(R.string.trading_bot_buy_title);
                        opAltText = context.getString(R.string.trading_bot_buy_title);
                        break;
                    case 1:
                        opText = context.getString(R.string.trading_bot_sell_title);
                        opAltText = context.getString(R.string.trading_bot_sell_title);
                        break;
                    case 2:
                        opText = context.getString(R.string.trading_bot_stoploss_title) + "\n" + context.getString(R.string.trading_bot_sell_title);
                        opAltText = context.getString(R.string.trading_bot_sell_title);
                        break;

                    case 3:
                        opText = context.getString(R.string.trading_bot_buystop_title) + "\n" + context.getString(R.string.trading_bot_buy_title);
                        opAltText = context.getString(R.string.trading_bot_buy_title);
                        break;

                    // Here trailing legs get only their trailing title, with no trigger line, and
                    // the general title form below applies to them too.
                    case 5:
                        opText = context.getString(R.string.trading_bot_trailing_buy_title);
                        opAltText = context.getString(R.string.trading_bot_trailing_buy_title);
                        break;

                    case 4:
                        opText = context.getString(R.string.trading_bot_trailing_sell_title);
                        opAltText = context.getString(R.string.trading_bot_trailing_sell_title);
                        break;
                }

                if (pos.getSide() == 0 || pos.getSide() == 3 || pos.getSide() == 5) {
                    opColorView.setBackgroundColor(ContextCompat.getColor(context, R.color.buy_background));
                } else {
                    opColorView.setBackgroundColor(ContextCompat.getColor(context, R.color.sell_background));
                }

                count += 1;

                // Sides 2 and 3 show getDelta as the title price and take the compared price from
                // getWeight; all other sides compare against getStrike.
                String formattedOpPrice = this.fourDigitFormat.format(pos.getPrice());
                double opPrice = pos.getStrike();

                if (pos.getSide() == 2 || pos.getSide() == 3) {
                    opPrice = pos.getWeight();
                    formattedOpPrice = this.fourDigitFormat.format(pos.getDelta());
                }

                // The compared price is plain: eight decimals, or two when the currency is BTC,
                // with no floating change added.
                String formattedOpBidPrice = this.eightDigitFormat.format(opPrice);

                if (currency.equalsIgnoreCase("BTC")) {
                    formattedOpBidPrice = this.twoDigitFormat.format(opPrice);
                }

                String formattedCount = String.valueOf(count);
                String formattedBuyPrice = this.eightDigitFormat.format(pos.getLotSize());

                if (currency.equalsIgnoreCase("BTC")) {
                    formattedBuyPrice = this.twoDigitFormat.format(pos.getLotSize());
                }

                String formattedQty = this.eightDigitFormat.format(pos.getRisk());

                if (currency.equalsIgnoreCase("BTC")) {
                    formattedQty = this.twoDigitFormat.format(pos.getRisk());
                }

                String fullOpTitle = formattedCount + ". " + opText + " " + formattedOpPrice + " IF " +
                        (pos.getSide() == 0
                                || pos.getSide() == 3 || pos.getSide() == 5 ? "ASK" : "BID")
                        + " " + pos.getNote() + " " + formattedOpBidPrice;

                // Side 0 with note >= and side 1 with note <= add the price scaled by rate: a
                // compared price of 100 and rate 1.02 add (MULT: 1.02 -> 102.00000000), or 102.00
                // for BTC. getNote() is dereferenced, so these sides need a non-null note.
                if (pos.getSide() == 0) {

                    if (pos.getNote().equalsIgnoreCase(">=")) {

                        double opPriceMult = opPrice * pos.getRate();
                        String formattedMult = this.eightDigitFormat.format(opPriceMult);

                        if (currency.equalsIgnoreCase("BTC")) {
                            formattedMult = this.twoDigitFormat.format(opPriceMult);
                        }

                        fullOpTitle += " (MULT: " + pos.getRate() + " -> " + formattedMult + ")";
                    }
                } else if (pos.getSide() == 1) {

                    if (pos.getNote().equalsIgnoreCase("<=")) {

                        double opPriceMult = opPrice * pos.getRate();
                        String formattedMult = this.eightDigitFormat.format(opPriceMult);

                        if (currency.equalsIgnoreCase("BTC")) {
                            formattedMult = this.twoDigitFormat.format(opPriceMult);
                        }

                        fullOpTitle += " (MULT: " + pos.getRate() + " -> " + formattedMult + ")";
                    }
                } else if (pos.getSide() == 2) {

                    if (pos.getLotSize() > 0) {
                        fullOpTitle += "\nPRICE: BID * " + pos.getRate() + " = " + formattedBuyPrice;
                    } else {
                        fullOpTitle += "\nPRICE: BID * " + pos.getRate() + "";
                    }
                } else if (pos.getSide() == 3) {

                    if (pos.getLotSize() > 0) {
                        fullOpTitle += "\nPRICE: ASK * " + pos.getRate() + " = " + formattedBuyPrice;
                    } else {
                        fullOpTitle += "\nPRICE: ASK * " + pos.getRate() + "";
                    }
                }

                opTitleText.setText(fullOpTitle.toUpperCase());

                String opVenue = pos.getVenue();

                if (opVenue == null) {
                    opVenue = "";
                }

                String statusText = "";

                // Status -1 again overrides every leg's text; only venues W, F, P, D, E and C give
                // text here, and all others leave it empty.
                if (item.getStatus() == -1){
                    statusText = this.context.getString(R.string.trading_bot_status_initializing);
                } else if (opVenue.equalsIgnoreCase("W")) {
                    statusText = this.context.getString(R.string.trading_bot_status_waiting);
                } else if (opVenue.equalsIgnoreCase("F")) {
                    statusText = this.context.getString(R.string.trading_bot_status_filled);
                } else if (opVenue.equalsIgnoreCase("P")) {
                    statusText = this.context.getString(R.string.trading_bot_status_placed_not_filled);
                } else if (opVenue.equalsIgnoreCase("D")) {
                    statusText = this.context.getString(R.string.trading_bot_status_discarded);
                } else if (opVenue.equalsIgnoreCase("E")) {
                    statusText = this.context.getString(R.string.trading_bot_status_error) + ": " + item.getAccountId();
                } else if (opVenue.equalsIgnoreCase("C")) {
                    statusText = this.context.getString(R.string.trading_bot_status_canceled);
                }

                opStatusValueText.setText(statusText);

                if (opVenue.equalsIgnoreCase("F")) {
                    opLeftView.setBackgroundColor(ContextCompat.getColor(context, R.color.buy_left_view_background));
                } else {
                    opLeftView.setBackgroundColor(ContextCompat.getColor(context, R.color.sell_left_view_background));
                }

                // A filled leg's result uses opAltText for every side, so trailing legs show their
                // trailing title; the amount uses eight decimals, or two for BTC.
                if (opVenue.equalsIgnoreCase("F")) {

                    String formattedResult = this.threeDigitFormat.format(pos.getDelta());

                    String formattedResultQty = opAltText + " " + formattedResult + " AT " + formattedQty;

                    opResultText.setText(formattedResultQty);
                    opResultContainer.setVisibility(View.VISIBLE);
                } else {
                    opResultContainer.setVisibility(View.GONE);
                }

                viewHolder.opsContainer.addView(opView);
            }

            int position2 = item.getOpenCount() + 1;

            String statusValue = "";
            String profitValue = "";

            // status: -1/0 waiting, 1 error, 2 canceled, 3 stop order filled, 4 completed
            switch (item.getStatus()) {

                case -1:

                    statusValue = "" + "Waiting at op " + position2;
                    viewHolder.resumeView.setBackgroundColor(ContextCompat.getColor(context, R.color.ticker_background));
                    break;

                case 0:

                    statusValue = "" + "Waiting at op " + position2;
                    viewHolder.resumeView.setBackgroundColor(ContextCompat.getColor(context, R.color.ticker_background));
                    break;

                case 1:

                    statusValue = "" + "Error at op " + position2;
                    viewHolder.resumeView.setBackgroundColor(ContextCompat.getColor(context, R.color.sell_background));

                    double profitValue2 = 0.0;

                    // Only sides 0 to 3 are counted; filled legs with side 4 or 5 add nothing
                    // here. A filled buy with risk 100 and delta 2 plus a filled stop loss with
                    // risk 90 and delta 2 give -200 + 180 = -20.
                    for (PositionEntry pos : positions) {

                        if ("F".equalsIgnoreCase(pos.getVenue())) {

                            if (pos.getSide() == 0 || pos.getSide() == 3) {
                                profitValue2 -= pos.getRisk() * pos.getDelta();
                            } else if (pos.getSide() == 1 || pos.getSide() == 2) {
                                profitValue2 += pos.getRisk() * pos.getDelta();
                            }
                        }
                    }

                    profitValue = "Profit = " + this.eightDigitFormat.format(profitValue2);
                    break;

                case 4:

                    statusValue = "" + "Completed successfully";
                    viewHolder.resumeView.setBackgroundColor(ContextCompat.getColor(context, R.color.buy_background));

                    double profitValue3 = 0.0;

                    for (PositionEntry pos : positions) {

                        if ("F".equalsIgnoreCase(pos.getVenue())) {

                            if (pos.getSide() == 0 || pos.getSide() == 3) {
                                profitValue3 -= (pos.getRisk() * pos.getDelta());
                            } else if (pos.getSide() == 1 || pos.getSide() == 2) {
                                profitValue3 += pos.getRisk() * pos.getDelta();
                            }
                        }
                    }

                    // Every status in this method prints profit with eight decimals, with no BTC
                    // switch.
                    profitValue = "Profit = " + this.eightDigitFormat.format(profitValue3);
                    break;

                case 2:

                    statusValue = "" + "Canceled at op " + position2;
                    viewHolder.resumeView.setBackgroundColor(ContextCompat.getColor(context, R.color.sell_background));

                    double profitValue4 = 0.0;

                    for (PositionEntry pos : positions) {

                        if ("F".equalsIgnoreCase(pos.getVenue())) {

                            if (pos.getSide() == 0 || pos.getSide() == 3) {
                                profitValue4 -= pos.getRisk() * pos.getDelta();
                            } else if (pos.getSide() == 1 || pos.getSide() == 2) {
                                profitValue4 += pos.getRisk() * pos.getDelta();
                            }
                        }
                    }

                    profitValue = "Profit = " + this.eightDigitFormat.format(profitValue4);
                    break;

                case 3:

                    statusValue = "" + "Completed with stop order";
                    viewHolder.resumeView.setBackgroundColor(ContextCompat.getColor(context, R.color.sell_background));

                    double profitStop = 0.0;

                    for (PositionEntry pos : positions) {

                        if ("F".equalsIgnoreCase(pos.getVenue())) {

                            if (pos.getSide() == 0 || pos.getSide() == 3) {
                                profitStop -= pos.getRisk() * pos.getDelta();
                            } else if (pos.getSide() == 1 || pos.getSide() == 2) {
                                profitStop += pos.getRisk() * pos.getDelta();
                            }
                        }
                    }

                    profitValue = "Profit = " + this.eightDigitFormat.format(profitStop);
                    break;

                default:
                    statusValue = "";
                    break;

            }

            if (!profitValue.isEmpty()) {
                viewHolder.resultStatusText.setText(profitValue);
                viewHolder.resultStatusText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.resultStatusText.setVisibility(View.GONE);
            }

            viewHolder.resumeStatusText.setText(statusValue);

            if (item.getQuoteValue() != 0){
                viewHolder.askValueText.setText(AppHelper.formatPrice(item.getQuoteValue()));
            } else {
                viewHolder.askValueText.setText("");
            }

            if (item.getEntryPrice() != 0){
                viewHolder.bidValueText.setText(AppHelper.formatPrice(item.getEntryPrice()));
            } else {
                viewHolder.bidValueText.setText("");
            }

            viewHolder.currencyView.setOnClickListener(new BotClickListener2(this, item));
            // The options icon uses BotMenuClickListener2 here, unlike the listener bindV3Row
            // attaches.
            viewHolder.optionsIcon.setOnClickListener(new BotMenuClickListener2(this, viewHolder, item));

            // These views belong to NewRowViewHolder, which V3 rows share, so a holder last used
            // for a V3 row would otherwise keep its icons and aggregate line.
            viewHolder.repeatIcon.setVisibility(View.GONE);
            viewHolder.notifIcon.setVisibility(View.GONE);

            viewHolder.aggregateView.setVisibility(View.GONE);

        }
    }

    /**
     * Uses the same operations test as onBindViewHolder, which keeps each holder's class matching
     * the cast done when it is bound.
     */
    @Override
    public int getItemViewType(int position) {

        if (items != null) {

            StrategyOrder item = items.get(position);

            if (item.getOperations() == null || item.getOperations().isEmpty()) {
                return NORMAL_ITEM;
            } else {
                return NEW_ITEM;
            }
        }

        // Reached only when the list is null; getItemCount is then 0, so no row is requested.
        return 0;
    }

    @Override
    public int getItemCount() {
        return (items != null) ? items.size() : 0;
    }

    /**
     * Replaces any earlier listener; passing null clears it.
     */
    public void setListener(TradingBotListener listener)
    {
        this.listener = listener;
    }

    /**
     * Finds the row by object identity, not equals, so the argument must be the very instance held
     * in the list; the position of the first match is passed to notifyItemChanged, which rebinds
     * that row through onBindViewHolder.
     */
    public void refreshItem(StrategyOrder itemm) {

        int position = 0;

        if (items != null) {
            for (StrategyOrder item : items) {
                if (item == itemm) {
                    break;
                }
                position += 1;
            }
        }

        notifyItemChanged(position);
    }

    /**
     * Replaces the held list's contents with the given elements and rebinds every row. When the
     * adapter was built with a null list, nothing is copied and no change is signalled.
     */
    public void updateItems(ArrayList<StrategyOrder> items) {

        if (this.items != null) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * Caches the legacy row's views once per holder so binds do not search the layout again. The
     * row has three fixed step slots, each with a title, status label and value, a result
     * container and text, a colored view and a left bar.
     */
    public static class LegacyRowViewHolder extends RecyclerView.ViewHolder {

        public TextView askValueText;
        public TextView bidValueText;

        public View containerView;
        public View colorView;

        public View currencyView;
        public ImageView currencyIcon;
        public TextView currencyText;

        public TextView op1TitleText;
        public TextView op1StatusText;
        public TextView op1StatusValueText;
        public View op1ResultContainer;
        public TextView op1ResultText;

        public TextView op2TitleText;
        public TextView op2StatusText;
        public TextView op2StatusValueText;
        public View op2ResultContainer;
        public TextView op2ResultText;

        public TextView op3TitleText;
        public TextView op3StatusText;
        public TextView op3StatusValueText;
        public View op3ResultContainer;
        public TextView op3ResultText;

        public TextView optionsIcon;

        public View op1View;
        public View op1LeftView;

        public View op2View;
        public View op2LeftView;

        public View op3View;
        public View op3LeftView;

        public View resumeView;
        public TextView resumeStatusText;
        public TextView resultStatusText;

        /**
         * Assigning findViewById results without casts relies on View.findViewById being generic;
         * each id must name a view of the field's type in trading_bot_item_row.
         */
        public LegacyRowViewHolder(View itemView) {

            super(itemView);

            this.askValueText = itemView.findViewById(R.id.askValueLabel);
            this.bidValueText = itemView.findViewById(R.id.bidValueLabel);

            this.containerView = itemView.findViewById(R.id.containerView);
            this.colorView = itemView.findViewById(R.id.colorView);

            this.currencyView = itemView.findViewById(R.id.currency_view);

            this.currencyIcon = itemView.findViewById(R.id.currency_icon);
            this.currencyText = itemView.findViewById(R.id.currency);

            this.op1TitleText = itemView.findViewById(R.id.op1Title);
            this.op1StatusText = itemView.findViewById(R.id.op1Status);
            this.op1StatusValueText = itemView.findViewById(R.id.op1StatusValue);

            this.op1ResultContainer = itemView.findViewById(R.id.op1ResultContainer);
            this.op1ResultText = itemView.findViewById(R.id.op1ResultValue);

            this.op2TitleText = itemView.findViewById(R.id.op2Title);
            this.op2StatusText = itemView.findViewById(R.id.op2Status);
            this.op2StatusValueText = itemView.findViewById(R.id.op2StatusValue);

            this.op2ResultContainer = itemView.findViewById(R.id.op2ResultContainer);
            this.op2ResultText = itemView.findViewById(R.id.op2ResultValue);

            this.op3TitleText = itemView.findViewById(R.id.op3Title);
            this.op3StatusText = itemView.findViewById(R.id.op3Status);
            this.op3StatusValueText = itemView.findViewById(R.id.op3StatusValue);

            this.op3ResultContainer = itemView.findViewById(R.id.op3ResultContainer);
            this.op3ResultText = itemView.findViewById(R.id.op3ResultValue);

            this.optionsIcon = itemView.findViewById(R.id.optionsIcon);

            this.op1View = itemView.findViewById(R.id.op1View);
            this.op1LeftView = itemView.findViewById(R.id.op1LeftView);

            this.op2View = itemView.findViewById(R.id.op2View);
            this.op2LeftView = itemView.findViewById(R.id.op2LeftView);

            this.op3View = itemView.findViewById(R.id.op3View);
            this.op3LeftView = itemView.findViewById(R.id.op3LeftView);

            this.resumeView = itemView.findViewById(R.id.resumeView);
            this.resumeStatusText = itemView.findViewById(R.id.resumeStatusText);
            this.resultStatusText = itemView.findViewById(R.id.resultStatusText);

        }
    }

    /**
     * Holder for both V3 and other operation-based rows. Leg blocks go into opsContainer at bind
     * time, while the repeat, notification and aggregate views are shown only by bindV3Row.
     */
    public static class NewRowViewHolder extends RecyclerView.ViewHolder {

        public TextView askValueText;
        public TextView bidValueText;

        public View containerView;
        public View colorView;

        public View currencyView;
        public ImageView currencyIcon;

        public LinearLayout opsContainer;
        public TextView currencyText;

        public ImageView repeatIcon;
        public ImageView notifIcon;
        public TextView optionsIcon;

        public View resumeView;
        public TextView resumeStatusText;
        public TextView resultStatusText;

        public View aggregateView;
        public TextView aggregateCountText;
        public TextView aggregateProfitText;
        public ImageView aggregateInfoIcon;

        public NewRowViewHolder(View itemView) {

            super(itemView);

            this.askValueText = itemView.findViewById(R.id.askValueLabel);
            this.bidValueText = itemView.findViewById(R.id.bidValueLabel);

            this.containerView = itemView.findViewById(R.id.containerView);
            this.colorView = itemView.findViewById(R.id.colorView);

            this.currencyView = itemView.findViewById(R.id.currency_view);

            this.currencyIcon = itemView.findViewById(R.id.currency_icon);
            this.currencyText = itemView.findViewById(R.id.currency);

            this.repeatIcon = itemView.findViewById(R.id.repeatIcon);
            this.notifIcon = itemView.findViewById(R.id.notifIcon);

            this.optionsIcon = itemView.findViewById(R.id.optionsIcon);

            // The op_view id must be a LinearLayout in the layout, since the field is typed that
            // way and the bind methods add one block per leg to it.
            this.opsContainer = itemView.findViewById(R.id.op_view);
            this.resumeView = itemView.findViewById(R.id.resumeView);
            this.resumeStatusText = itemView.findViewById(R.id.resumeStatusText);
            this.resultStatusText = itemView.findViewById(R.id.resultStatusText);

            // The aggregate line lives under resumeAggregateView, with its own count text, profit
            // text and info icon.
            this.aggregateView = itemView.findViewById(R.id.resumeAggregateView);
            this.aggregateCountText = itemView.findViewById(R.id.aggregateCountText);
            this.aggregateProfitText = itemView.findViewById(R.id.aggregateProfitText);
            this.aggregateInfoIcon = itemView.findViewById(R.id.aggregateInfoIcon);

        }
    }
}
