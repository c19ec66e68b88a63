/*
 * Displays an editable list of trading-bot operations in a RecyclerView, one row per
 * PositionEntry, with six row layouts chosen by the entry's side value 0 to 5. addOperation and
 * removeOperation change the operations list and request a redraw. getItemViewType gives each
 * position its own view type that carries the position in its last three digits,
 * onCreateViewHolder reads those digits back to pick a layout, and onBindViewHolder fills the row
 * through a side-specific bind method before storing the holder in viewHolders under its position.
 * The update methods find an entry by identity in operations, fetch its stored holder and rewrite
 * only the affected fields without a full rebind. Edits typed into a row are handled by per-field
 * listener objects, and commitFocusedInputs pushes focused text to the OperationListener set
 * through setListener.
 */
package app.trading.bot.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import app.trading.model.PositionEntry;
import app.util.AppHelper;
import app.util.LocaleConstants;

import com.zalvelio.forbittrex.modules.utils.widget.CustomSelectableSpinner;
import com.profittrading.forkraken.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class BotSettingsView extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The eight label lists come straight from the constructor without copying, so a later change
     * the caller makes to one shows up in any spinner bound after it. Any of them may be null, and
     * then the bind methods leave the matching spinner without an adapter.
     */
    private ArrayList<String> buyConditions;
    private ArrayList<String> sellConditions;
    private ArrayList<String> comparatorSymbols;
    ArrayList<String> buyTotals;
    ArrayList<String> sellTotals;
    private ArrayList<String> buyStopOffsets;
    private ArrayList<String> sellStopOffsets;
    private ArrayList<String> fixedProperties;
    /**
     * Starts at 0.0 and is changed only by setBalance; each bind method prints it into the row's
     * currentMarketBalance label followed by the entry's tag.
     */
    private double balance;
    /**
     * List order is row order: position n in the RecyclerView is operations.get(n). The lookups in
     * this class match entries by reference (==), so two equal but distinct entries are treated as
     * different rows.
     */
    private ArrayList<PositionEntry> operations;
    /**
     * Pattern 0.######## with RoundingMode.DOWN, used when a row is bound. It truncates rather
     * than rounds and drops trailing zeros: 0.123456789 becomes "0.12345678" and 2.0 becomes "2".
     */
    private DecimalFormat decimalFormat;
    /**
     * The constructor replaces this instance with one using pattern 0.00###### and
     * RoundingMode.DOWN, used by the update methods. It always keeps two decimals and truncates
     * after eight: 3.0 becomes "3.00" and 0.000123456789 becomes "0.00012345".
     */
    DecimalFormat numberFormat = (DecimalFormat)NumberFormat.getNumberInstance(LocaleConstants.usLocale);
    /**
     * editable controls whether a floating entry may show the dynamic price layout, and whether
     * the change-dynamic button is shown at all; see applyPriceModeVisibility.
     */
    private boolean showPrices, editable;

    /**
     * Maps an adapter position to the holder most recently bound there. The update methods use it
     * to reach on-screen fields directly. An entry stays until it is overwritten by a later bind
     * at the same position, removed by removeOperation or wiped by clear, so a key can point past
     * the end of operations after a removal.
     */
    private HashMap<Integer, RecyclerView.ViewHolder> viewHolders;
    /**
     * Maps a position to the view type that getItemViewType handed out for it, so the same
     * position keeps reporting the same type until removeOperation or clear drops the entry.
     */
    private HashMap <Integer, Integer> stableIds;
    Context context;

    /**
     * May be null; commitFocusedInputs then forwards nothing and leaves the keyboard open.
     */
    OperationListener listener;

    /**
     * Removes the entry from the list and updates the maps keyed by its position. The position is
     * found by reference, its stored holder and stable id are discarded, and the whole list is
     * then redrawn. Dropping the stable id means the next operation added at that position draws a
     * new random view type and so gets a holder created for its own side.
     */
    public void removeOperation(PositionEntry op)
    {
        int index = -1;

        RecyclerView.ViewHolder holder;

        // Walks the list counting positions until it reaches the same object; index then equals
        // op's adapter position, which is also its key in viewHolders and stableIds.
        if(viewHolders != null && operations != null)
        {
            index = 0;
            holder = null;

            for(PositionEntry entry : operations)
            {
                if(entry == op)
                {
                    holder = viewHolders.get(index);
                    stableIds.remove(index);
                    break;
                }

                index++;
            }

            // Only when a holder was stored for the position is its map entry removed and the
            // holder marked as recyclable, so an entry that was never bound changes nothing here.
            if(holder != null)
            {
                viewHolders.remove(index);
                holder.setIsRecyclable(true);
            }

        }

        // ArrayList.remove(Object) removes the first element that equals op. This step runs even
        // when op was not found by the identity search above.
        operations.remove(op);

        // notifyDataSetChanged throws IllegalStateException when RecyclerView is computing a
        // layout or scrolling; the empty catch drops that exception, and the list is then left
        // unredrawn until the next notify.
        try
        {
            notifyDataSetChanged();

        } catch (Exception e) { }
    }

    /**
     * Shows a small tooltip under the row's dynamic-price info icon explaining the operation type.
     * Side 0 uses the buy explanation string and side 1 uses the sell one; any other side leaves
     * the text empty, so the popup still opens with a blank label.
     */
    public void showInfoPopup(BaseHolder holder, PositionEntry op)
    {
        String infoText = "";

        switch(op.getSide())
        {
            case 0:

                infoText = context.getString(R.string.dyn_op_type_buy_info);

                break;

            case 1:

                infoText = context.getString(R.string.dyn_op_type_sell_info);

                break;

            default:

                break;
        }

        // A new PopupWindow is built each time; it wraps its content in both directions and is
        // focusable and outside-touchable, so a touch outside it or the back key closes it.
        PopupWindow tooltipPopUp = new PopupWindow(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View tvTooltipUsingPopUpWindow = inflater.inflate(R.layout.popup_content, null);
        tooltipPopUp.setContentView(tvTooltipUsingPopUpWindow);
        tooltipPopUp.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        tooltipPopUp.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        tooltipPopUp.setOutsideTouchable(true);

        tooltipPopUp.setFocusable(true);
        TextView info = (TextView) tvTooltipUsingPopUpWindow.findViewById(R.id.info);
        info.setText(infoText);

        tooltipPopUp.setBackgroundDrawable(new BitmapDrawable());
        // showAsDropDown anchors the popup just below the dynPriceInfo icon of the given holder,
        // so the holder must come from a layout that contains that icon.
        tooltipPopUp.showAsDropDown(holder.dynPriceInfo);
    }

    /**
     * Stores the balance for future binds and then rewrites the label in every row already bound,
     * so both new and visible rows show the same figure.
     */
    public void setBalance(double newBalance)
    {
        this.balance = newBalance;
        updateBalanceLabels(newBalance);
    }

    /**
     * Rewrites currentMarketBalance in each stored holder without rebinding. It loops over
     * viewHolders rather than operations, so only rows bound at least once change, and it skips
     * keys that no longer fall inside the list.
     */
    public void updateBalanceLabels(double newBalance)
    {
        if(viewHolders != null && operations != null)
        {
            DecimalFormat mFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
            mFormat.setRoundingMode(RoundingMode.DOWN);

            for (Map.Entry<Integer, RecyclerView.ViewHolder> pair : viewHolders.entrySet()) {
                BaseHolder orderHolder = (BaseHolder) pair.getValue();

                int index = pair.getKey();

                if(index >= 0 && index < operations.size())
                {
                    PositionEntry op = operations.get(index);

                    if(orderHolder.currentMarketBalance != null)
                    {
                        // The decimals depend on the entry's code, matched ignoring case, while
                        // the suffix is the entry's tag. With balance 12.3456789, a code of USDT
                        // gives "12.34" and any other code gives "12.345678", both truncated.
                        if(op.getCode() != null && op.getCode().equalsIgnoreCase("USDT"))
                            mFormat.applyPattern("0.00");
                        else
                            mFormat.applyPattern("0.00####");

                        orderHolder.currentMarketBalance.setText("(" + mFormat.format(newBalance) + op.getTag() + ")");
                    }
                }
            }
        }
    }

    /**
     * Refreshes the threshold and offset text of every stored row, using pattern 0.00# with
     * truncation: a threshold of 1.23456 reads "1.234" and a threshold of 2 reads "2.00".
     */
    public void updateAmountLabels()
    {
        if(viewHolders != null && operations != null)
        {
            DecimalFormat mFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
            mFormat.setRoundingMode(RoundingMode.DOWN);
            mFormat.applyPattern("0.00#");

            for (Map.Entry<Integer, RecyclerView.ViewHolder> pair : viewHolders.entrySet()) {
                BaseHolder orderHolder = (BaseHolder) pair.getValue();

                int index = pair.getKey();

                if(index >= 0 && index < operations.size())
                {
                    PositionEntry op = operations.get(index);

                    if(orderHolder.amountValue != null)
                    {
                        // The offset's sign picks the text. Exactly zero shows the threshold
                        // alone, a positive offset is added with " + ", and a negative one is
                        // shown as its absolute value after " - ". For example, threshold 10 with
                        // offset -2.5 gives "(10.00 - 2.50)".
                        if(op.getOffset() == 0.0)
                            orderHolder.amountValue.setText("(" + mFormat.format(op.getThreshold()) + ")");
                        else if(op.getOffset() > 0.0)
                            orderHolder.amountValue.setText("(" + mFormat.format(op.getThreshold()) + " + " + mFormat.format(op.getOffset()) + ")");
                        else if(op.getOffset() < 0.0)
                            orderHolder.amountValue.setText("(" + mFormat.format(op.getThreshold()) + " - " + mFormat.format(Math.abs(op.getOffset())) + ")");
                    }
                }
            }
        }
    }

    /**
     * Pushes an entry's price back into its visible row after the value changes. Stop-loss and
     * buy-stop rows show the strike in the trigger field. Trailing rows show the weight there as
     * raw text from String.valueOf. All other rows show the strike in priceValue. A zero strike
     * clears the field.
     */
    public void updatePriceFields(PositionEntry op)
    {
        if(viewHolders != null && operations != null)
        {
            int index = 0;

            for (PositionEntry entry : operations) {
                if (entry == op) {
                    BaseHolder orderHolder = (BaseHolder) viewHolders.get(index);

                    if (orderHolder != null) {
                        // StopLossHolder and BuyStopHolder are handled alike; the cast to
                        // BaseHolder only reaches the shared triggerPriceValue field.
                        if (orderHolder instanceof StopLossHolder) {
                            BaseHolder holder = (StopLossHolder) orderHolder;

                            if (op.getStrike() == 0.0) {
                                holder.triggerPriceValue.setText("");
                            } else {
                                holder.triggerPriceValue.setText(numberFormat.format(entry.getStrike()));
                            }
                        } else if (orderHolder instanceof BuyStopHolder) {
                            BaseHolder holder = (BuyStopHolder) orderHolder;

                            if (op.getStrike() == 0.0) {
                                holder.triggerPriceValue.setText("");
                            } else {
                                holder.triggerPriceValue.setText(numberFormat.format(entry.getStrike()));
                            }
                        } else if (orderHolder instanceof TrailingSellHolder) {
                            // Unlike the other branches, the trailing branches use String.valueOf,
                            // so a weight of 2 reads "2.0", not "2.00", and a zero weight is shown
                            // as "0.0", not cleared.
                            TrailingSellHolder holder = (TrailingSellHolder) orderHolder;
                            holder.triggerPriceValue.setText(String.valueOf(op.getWeight()));
                        } else if (orderHolder instanceof TrailingBuyHolder) {
                            TrailingBuyHolder holder = (TrailingBuyHolder) orderHolder;
                            holder.triggerPriceValue.setText(String.valueOf(op.getWeight()));
                        } else {
                            if (orderHolder.priceValue != null) {
                                if (op.getStrike() == 0.0) {
                                    orderHolder.priceValue.setText("");
                                } else {
                                    orderHolder.priceValue.setText(numberFormat.format(entry.getStrike()));
                                }
                            }
                        }
                        // The loop stops only once a stored holder is found; when op's row has not
                        // been bound yet, the walk just runs on to the end of the list.
                        break;
                    }
                }

                index++;
            }
        }
    }

    /**
     * Shows the entry's price value in the units field of its visible row, formatted by
     * numberFormat, and clears the field when the price is zero. Rows whose layout has no units
     * field are left alone.
     */
    public void updateUnitsField(PositionEntry op)
    {
        if(viewHolders != null && operations != null)
        {
            int index = 0;

            for (PositionEntry entry : operations) {
                if (entry == op) {
                    BaseHolder orderHolder = (BaseHolder) viewHolders.get(index);

                    if (orderHolder != null) {
                        if (orderHolder.unitsValue != null) {
                            if (op.getPrice() == 0.0) {
                                orderHolder.unitsValue.setText("");
                            } else {
                                orderHolder.unitsValue.setText(numberFormat.format(entry.getPrice()));
                            }
                            break;
                        }
                    }
                }

                index++;
            }
        }
    }

    /**
     * Shows the entry's quantity in the total field of its visible row, or clears it for zero.
     * applyPriceModeVisibility also calls this while binding a row in fixed-price mode.
     */
    public void updateTotalField(PositionEntry op)
    {
        if(viewHolders != null && operations != null)
        {
            int index = 0;

            for (PositionEntry entry : operations) {
                if (entry == op) {
                    BaseHolder orderHolder = (BaseHolder) viewHolders.get(index);

                    if (orderHolder != null) {

                        if (orderHolder.totalValue != null) {
                            if (op.getQuantity() == 0.0) {
                                orderHolder.totalValue.setText("");
                            } else {
                                orderHolder.totalValue.setText(numberFormat.format(entry.getQuantity()));
                            }
                            break;
                        }
                    }
                }

                index++;
            }
        }
    }

    /**
     * Writes the detail line of a stop-loss or buy-stop row from a string resource taking three
     * arguments. A stop-loss gets "SELL" and "BID" and a buy-stop gets "BUY" and "ASK", followed
     * by the price as raw text, so a price of 0.5 becomes "0.5". Other row types are left
     * unchanged.
     */
    public void updateStopLossDetail(PositionEntry op, double liquidPrice)
    {
        if(viewHolders != null && operations != null)
        {
            int index = 0;

            for (PositionEntry entry : operations) {
                if (entry == op) {
                    BaseHolder orderHolder = (BaseHolder) viewHolders.get(index);

                    if (orderHolder instanceof StopLossHolder) {
                        StopLossHolder holder = (StopLossHolder)orderHolder;
                        holder.stopOffsetLabel.setText(String.format(context.getString(R.string.trading_bot_stop_loss_detail_title), "SELL", "BID", String.valueOf(liquidPrice)));
                    } else if(orderHolder instanceof BuyStopHolder) {
                        BuyStopHolder holder = (BuyStopHolder)orderHolder;
                        holder.stopOffsetLabel.setText(String.format(context.getString(R.string.trading_bot_stop_loss_detail_title), "BUY", "ASK", String.valueOf(liquidPrice)));
                    }

                    break;
                }

                index++;
            }
        }
    }

    /**
     * Shows the entry's weight in the trigger price field of its visible row using numberFormat,
     * or clears it for a zero weight. Unlike updatePriceFields, this path formats trailing rows
     * too, so 2.0 reads "2.00" here.
     */
    public void updateTriggerPriceField(PositionEntry op)
    {
        if(viewHolders != null && operations != null)
        {
            int index = 0;

            for (PositionEntry entry : operations) {
                if (entry == op) {
                    BaseHolder orderHolder = (BaseHolder) viewHolders.get(index);

                    if (orderHolder != null) {

                        if (orderHolder.triggerPriceValue != null) {
                            if (op.getWeight() == 0.0) {
                                orderHolder.triggerPriceValue.setText("");
                            } else {
                                orderHolder.triggerPriceValue.setText(numberFormat.format(entry.getWeight()));
                            }
                        }
                        break;
                    }
                }

                index++;
            }
        }
    }

    /**
     * Copies the entry's fee into the stop-offset input of a trailing row, truncated to at most
     * two decimals: 1.239 becomes "1.23" and 2.0 becomes "2". Both trailing holder types declare
     * their own stopOffsetInput, so each needs its own cast.
     */
    public void updateStopOffsetField(PositionEntry op)
    {
        if(viewHolders != null && operations != null)
        {
            int index = 0;

            for(PositionEntry entry : operations)
            {
                if(entry == op)
                {
                    RecyclerView.ViewHolder orderHolder = viewHolders.get(index);

                    if(orderHolder instanceof TrailingSellHolder)
                    {
                        // A new formatter is built on each call because numberFormat keeps a
                        // different pattern and the three-digit scale here must not leak into it.
                        DecimalFormat format = (DecimalFormat)NumberFormat.getNumberInstance(LocaleConstants.usLocale);
                        format.setRoundingMode(RoundingMode.DOWN);
                        format.applyPattern("0.##");

                        TrailingSellHolder holder = (TrailingSellHolder)orderHolder;
                        holder.stopOffsetInput.setText(format.format(entry.getFee()));
                    }

                    if(orderHolder instanceof TrailingBuyHolder)
                    {
                        DecimalFormat format = (DecimalFormat)NumberFormat.getNumberInstance(LocaleConstants.usLocale);
                        format.setRoundingMode(RoundingMode.DOWN);
                        format.applyPattern("0.##");

                        TrailingBuyHolder holder = (TrailingBuyHolder)orderHolder;
                        holder.stopOffsetInput.setText(format.format(entry.getFee()));
                    }

                    break;
                }

                index++;
            }
        }
    }

    /**
     * Shows the entry's last change value as the trigger offset of its visible row, truncated to
     * two decimals, so 0.456 reads "0.45". Rows without a trigger offset field are skipped.
     */
    public void updateTriggerOffsetField(PositionEntry op)
    {
        if(viewHolders != null && operations != null)
        {
            int index = 0;

            for(PositionEntry entry : operations)
            {
                if(entry == op)
                {
                    BaseHolder orderHolder = (BaseHolder)viewHolders.get(index);

                    if(orderHolder.triggerOffsetValue != null)
                    {
                        DecimalFormat format = (DecimalFormat)NumberFormat.getNumberInstance(LocaleConstants.usLocale);
                        format.setRoundingMode(RoundingMode.DOWN);
                        format.applyPattern("0.##");

                        orderHolder.triggerOffsetValue.setText(format.format(entry.getLastChange()));
                    }

                    break;
                }

                index++;
            }
        }
    }

    /**
     * Shows the entry's price change as the price offset of its visible row with the same
     * two-decimal truncation, so -1.005 reads "-1". Rows without a price offset field are skipped.
     */
    public void updatePriceOffsetField(PositionEntry op)
    {
        if(viewHolders != null && operations != null)
        {
            int index = 0;

            for(PositionEntry entry : operations)
            {
                if(entry == op)
                {
                    BaseHolder orderHolder = (BaseHolder)viewHolders.get(index);

                    if(orderHolder.priceOffsetValue != null)
                    {
                        DecimalFormat format = (DecimalFormat)NumberFormat.getNumberInstance(LocaleConstants.usLocale);
                        format.setRoundingMode(RoundingMode.DOWN);
                        format.applyPattern("0.##");

                        orderHolder.priceOffsetValue.setText(format.format(entry.getPriceChange()));
                    }

                    break;
                }

                index++;
            }
        }
    }

    /**
     * Fills the floating-price widgets of a row, namely the two arrow labels and the two offset
     * inputs, but only for a floating entry. Offsets are written as raw text, so 0.5 reads "0.5".
     * Each widget is checked for null because only some row layouts contain it.
     */
    private void bindFloatingFields(BaseHolder holder, PositionEntry op)
    {
        if(op.isFloating())
        {
            if(holder.triggerSign != null)
                holder.triggerSign.setText(op.getArrow());

            if(holder.priceSign != null)
                holder.priceSign.setText(op.getChangeArrow());

            if(holder.triggerOffsetValue != null)
                holder.triggerOffsetValue.setText(String.valueOf(op.getLastChange()));

            if(holder.priceOffsetValue != null)
                holder.priceOffsetValue.setText(String.valueOf(op.getPriceChange()));
        }
    }

    /**
     * Empties the list and both maps without notifying the RecyclerView, so the caller has to
     * request a redraw afterwards or the view keeps its old rows.
     */
    public void clear()
    {
        operations.clear();
        viewHolders.clear();
        stableIds.clear();
    }

    /**
     * Sends the text of whichever inputs of op's row currently hold focus to the listener and
     * hides the keyboard for each one sent. Each field is checked on its own, so if several report
     * focus, all of them are sent in the order total, multiplier, trigger price, units and stop
     * offset. Nothing is sent without a listener or a stored holder.
     */
    public void commitFocusedInputs(PositionEntry op)
    {
        if(viewHolders != null && operations != null)
        {
            int index = 0;

            for(PositionEntry entry : operations)
            {
                if(entry == op)
                {
                    BaseHolder orderHolder = (BaseHolder)viewHolders.get(index);

                    if(orderHolder != null)
                    {
                        // hasFocus limits forwarding to the field being edited, so an untouched
                        // field in the same row does not send its unchanged text to the listener.
                        if(orderHolder.totalValue != null && orderHolder.totalValue.hasFocus())
                        {
                            String totalValue = orderHolder.totalValue.getText().toString();

                            if(listener != null)
                            {
                                listener.onTotalChanged(op, totalValue);
                                AppHelper.hideKeyboard(context, orderHolder.totalValue);
                            }
                        }

                        if(orderHolder.multValue != null && orderHolder.multValue.hasFocus())
                        {
                            String rateValue = orderHolder.multValue.getText().toString();

                            if(listener != null)
                            {
                                listener.onMultChanged(op, rateValue);
                                AppHelper.hideKeyboard(context, orderHolder.multValue);
                            }
                        }

                        if(orderHolder.triggerPriceValue != null && orderHolder.triggerPriceValue.hasFocus())
                        {
                            String triggerValue = orderHolder.triggerPriceValue.getText().toString();

                            if(listener != null)
                            {
                                listener.onTriggerPriceChanged(op, triggerValue);
                                AppHelper.hideKeyboard(context, orderHolder.triggerPriceValue);
                            }
                        }

                        if(orderHolder.unitsValue != null && orderHolder.unitsValue.hasFocus())
                        {
                            String amountValue = orderHolder.unitsValue.getText().toString();

                            if(listener != null)
                            {
                                listener.onUnitsChanged(op, amountValue);
                                AppHelper.hideKeyboard(context, orderHolder.unitsValue);
                            }
                        }

                        // The stop-offset input exists only on trailing rows, and the two trailing
                        // holders declare it separately, so each type is tested and cast on its
                        // own.
                        if(orderHolder instanceof TrailingSellHolder)
                        {
                            TrailingSellHolder holder = (TrailingSellHolder)orderHolder;

                            if(holder.stopOffsetInput.hasFocus())
                            {
                                String offsetValue = holder.stopOffsetInput.getText().toString();

                                if(listener != null)
                                {
                                    listener.onStopOffsetChanged(op, offsetValue);
                                    AppHelper.hideKeyboard(context, holder.stopOffsetInput);
                                }
                            }
                        }

                        if(orderHolder instanceof TrailingBuyHolder)
                        {
                            TrailingBuyHolder holder = (TrailingBuyHolder)orderHolder;

                            if(holder.stopOffsetInput.hasFocus())
                            {
                                String offsetValue = holder.stopOffsetInput.getText().toString();

                                if(listener != null)
                                {
                                    listener.onStopOffsetChanged(op, offsetValue);
                                    AppHelper.hideKeyboard(context, holder.stopOffsetInput);
                                }
                            }
                        }
                    }

                    break;
                }

                index++;
            }

        }
    }

    /**
     * Buy rows, side 0, need nothing beyond the shared widgets of BaseHolder.
     */
    public static class BuyHolder extends BaseHolder
    {
        public BuyHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Sell rows, side 1, need nothing beyond the shared widgets of BaseHolder.
     */
    public static class SellHolder extends BaseHolder
    {
        public SellHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Stop-loss rows, side 2, add the detail label that updateStopLossDetail writes.
     */
    public static class StopLossHolder extends BaseHolder
    {
        public TextView stopOffsetLabel;

        public StopLossHolder(View itemView) {
            super(itemView);
            stopOffsetLabel = (TextView)itemView.findViewById(R.id.opDetailLabel);
        }
    }

    /**
     * Buy-stop rows, side 3, add the same detail label under the same view id as stop-loss rows.
     */
    public static class BuyStopHolder extends BaseHolder
    {
        public TextView stopOffsetLabel;

        public BuyStopHolder(View itemView) {
            super(itemView);
            stopOffsetLabel = (TextView)itemView.findViewById(R.id.opDetailLabel);
        }
    }

    /**
     * Trailing sell rows, side 4, add an editable stop offset that shows the entry's fee value.
     */
    public static class TrailingSellHolder extends BaseHolder
    {
        public EditText stopOffsetInput;

        public TrailingSellHolder(View itemView) {
            super(itemView);
            stopOffsetInput = (EditText)itemView.findViewById(R.id.opStopOffsetValue);
        }
    }

    /**
     * Trailing buy rows, side 5, add the stop offset input and a spinner for the fixed-property
     * flag.
     */
    public static class TrailingBuyHolder extends BaseHolder
    {
        public EditText stopOffsetInput;
        public Spinner fixedPropertySpinner;

        public TrailingBuyHolder(View itemView) {
            super(itemView);
            stopOffsetInput = (EditText)itemView.findViewById(R.id.opStopOffsetValue);
            fixedPropertySpinner = (Spinner)itemView.findViewById(R.id.fixedPropertySpinner);
        }
    }

    /**
     * Looks up every widget any row layout might hold, whichever layout it was inflated from.
     * findViewById returns null for an id absent from that layout, which is why the update and
     * focus methods null-check each field before use.
     */
    public static class BaseHolder extends RecyclerView.ViewHolder
    {
        public TextView titleLabel, titleLabel2, amountValue, currentMarketBalance, stopOffsetSign, triggerSign, priceSign, triggerTip, feeLabel, changeDynButton, refPriceLabel;
        public EditText triggerPriceValue, priceValue, unitsValue, totalValue, multValue, triggerOffsetValue, priceOffsetValue;
        public Spinner comparatorSignSpinner;
        public CustomSelectableSpinner unitsSpinner, totalSpinner, stopOffsetSpinner, triggerSignSpinner, priceSignSpinner;
        public ImageView totalArrow, unitsArrow, removeButton, dynPriceInfo;
        public View opView, opLeftView, unitsContainer, totalContainer, pricesView, dynPricesView, dynInfoView, multView, totalView;

        public BaseHolder(View itemView) {
            super(itemView);

            opView = itemView.findViewById(R.id.opView);
            opLeftView = itemView.findViewById(R.id.opLeftView);
            titleLabel = (TextView)itemView.findViewById(R.id.opTitleLabel);
            titleLabel2 = (TextView)itemView.findViewById(R.id.opTitleLabel2);
            comparatorSignSpinner = (Spinner)itemView.findViewById(R.id.comparatorSignSpinner);
            unitsContainer = itemView.findViewById(R.id.opUnitsContainerView);
            unitsArrow = (ImageView)itemView.findViewById(R.id.opUnitsArrow);
            unitsSpinner = (CustomSelectableSpinner)itemView.findViewById(R.id.opUnitsSpinner);
            totalContainer = itemView.findViewById(R.id.opTotalContainerView);
            totalArrow = (ImageView)itemView.findViewById(R.id.opTotalArrow);
            totalSpinner = (CustomSelectableSpinner)itemView.findViewById(R.id.opTotalSpinner);
            feeLabel = (TextView)itemView.findViewById(R.id.opFeeLabel);
            unitsValue = (EditText)itemView.findViewById(R.id.opUnitsValue);
            pricesView = itemView.findViewById(R.id.opPricesView);
            triggerPriceValue = (EditText)itemView.findViewById(R.id.opTriggerPriceValue);
            totalView = itemView.findViewById(R.id.opTotalView);
            priceValue = (EditText)itemView.findViewById(R.id.opPriceValue);
            totalValue = (EditText)itemView.findViewById(R.id.opTotalValue);
            amountValue = (TextView)itemView.findViewById(R.id.opAmountValue);
            currentMarketBalance = (TextView)itemView.findViewById(R.id.opCurrentMarketBalance);
            multView = itemView.findViewById(R.id.opMultView);
            multValue = (EditText)itemView.findViewById(R.id.opMultValue);
            removeButton = (ImageView)itemView.findViewById(R.id.removeOpButton);
            triggerTip = (TextView)itemView.findViewById(R.id.triggerTip);

            dynPricesView = itemView.findViewById(R.id.opDynPricesView);
            triggerSign = (TextView)itemView.findViewById(R.id.opTriggerSign);
            triggerSignSpinner = (CustomSelectableSpinner)itemView.findViewById(R.id.opTriggerSignSpinner);
            triggerOffsetValue = (EditText)itemView.findViewById(R.id.opTriggerOffsetValue);
            priceSign = (TextView)itemView.findViewById(R.id.opPriceSign);
            priceSignSpinner = (CustomSelectableSpinner)itemView.findViewById(R.id.opPriceSignSpinner);
            priceOffsetValue = (EditText)itemView.findViewById(R.id.opPriceOffsetValue);
            stopOffsetSpinner = (CustomSelectableSpinner) itemView.findViewById(R.id.opStopOffsetSpinner);
            stopOffsetSign = (TextView)itemView.findViewById(R.id.opStopOffsetSign);
            dynInfoView = itemView.findViewById(R.id.dynInfoView);
            refPriceLabel = (TextView)itemView.findViewById(R.id.refPriceLabel);
            dynPriceInfo = (ImageView)itemView.findViewById(R.id.dynPriceInfo);
            changeDynButton = (TextView)itemView.findViewById(R.id.changeDynButton);
        }
    }

    /**
     * Stores the context, the label lists and the two mode flags, and builds the shared formatters
     * and empty maps. The operations list starts empty; rows appear only through addOperation.
     */
    public BotSettingsView(Context context, ArrayList<String> buyConditionNames, ArrayList<String> sellConditionNames,
                           ArrayList<String> comparatorSymbolNames, ArrayList<String> buyTotalNames, ArrayList<String> sellTotalNames,
                           ArrayList<String> buyStopOffsetNames, ArrayList<String> sellStopOffsetNames, ArrayList<String> fixedPropertyFlags,
                           boolean priceMode, boolean editable)
    {
        this.context = context;
        operations = new ArrayList<>();
        // The field initializer's formatter is replaced here so that the rounding mode and pattern
        // below apply to it.
        numberFormat = (DecimalFormat)NumberFormat.getNumberInstance(LocaleConstants.usLocale);

        decimalFormat = (DecimalFormat)NumberFormat.getNumberInstance(LocaleConstants.usLocale);
        decimalFormat.setRoundingMode(RoundingMode.DOWN);
        decimalFormat.applyPattern("0.########");
        numberFormat.setRoundingMode(RoundingMode.DOWN);
        numberFormat.applyPattern("0.00######");

        operations = new ArrayList<>();
        buyConditions = buyConditionNames;
        sellConditions = sellConditionNames;
        comparatorSymbols = comparatorSymbolNames;
        buyTotals = buyTotalNames;
        sellTotals = sellTotalNames;
        buyStopOffsets = buyStopOffsetNames;
        sellStopOffsets = sellStopOffsetNames;
        fixedProperties = fixedPropertyFlags;

        this.showPrices = priceMode;
        this.editable = editable;
        balance = 0.0;

        // Both maps are keyed by adapter position and start empty. viewHolders is filled by
        // binding and stableIds by getItemViewType.
        viewHolders = new HashMap<Integer, RecyclerView.ViewHolder>();
        stableIds = new HashMap<Integer, Integer>();
    }

    /**
     * Switches a row between the dynamic-offset layout and the fixed-price layout. The dynamic one
     * is used only when the adapter is editable and the entry is floating. Fixed prices are made
     * INVISIBLE rather than GONE in dynamic mode, so the row keeps its height when toggled.
     */
    final void applyPriceModeVisibility(BaseHolder holder, PositionEntry op)
    {
        if(editable && op.isFloating())
        {
            if(holder.pricesView != null)
                holder.pricesView.setVisibility(View.INVISIBLE);

            if(holder.dynPricesView != null)
                holder.dynPricesView.setVisibility(View.VISIBLE);

            if(holder.changeDynButton != null)
                holder.changeDynButton.setText("# PRICES");

            if(holder.dynInfoView != null)
                holder.dynInfoView.setVisibility(View.VISIBLE);

            // In dynamic mode the total field is visible only for an active entry; otherwise it is
            // INVISIBLE and still holds its space.
            if(holder.totalView != null)
            {
                if(op.isActive())
                    holder.totalView.setVisibility(View.VISIBLE);
                else
                    holder.totalView.setVisibility(View.INVISIBLE);
            }

            if(holder.triggerTip != null)
                holder.triggerTip.setVisibility(View.INVISIBLE);
        }
        else
        {
            if(holder.pricesView != null)
                holder.pricesView.setVisibility(View.VISIBLE);

            if(holder.dynPricesView != null)
                holder.dynPricesView.setVisibility(View.INVISIBLE);

            if(holder.changeDynButton != null)
                holder.changeDynButton.setText("% PRICES");

            if(holder.dynInfoView != null)
                holder.dynInfoView.setVisibility(View.GONE);

            if(holder.totalView != null)
                holder.totalView.setVisibility(View.VISIBLE);

            if(holder.triggerTip != null)
                holder.triggerTip.setVisibility(View.VISIBLE);

            // updateTotalField reaches the row through viewHolders, which onBindViewHolder fills
            // only after the bind method returns. During a bind it therefore writes to whatever
            // holder was stored earlier for this position, if any, while the bind methods set
            // totalValue themselves.
            updateTotalField(op);
        }

        // changeDynButton is used without a null check, so every row layout bound here must
        // contain it.
        if(editable)
            holder.changeDynButton.setVisibility(View.VISIBLE);
        else
            holder.changeDynButton.setVisibility(View.GONE);
    }

    /**
     * A null list counts as zero rows, although the constructor always creates one.
     */
    @Override
    public int getItemCount() {

        return operations != null ? operations.size() : 0;
    }

    // Every row gets its own view type: a random prefix followed by the position in the last three digits.
    @Override
    public int getItemViewType(int position) {
        int baseId = -1;

        // A position that already has a type keeps it, so repeated layout passes do not create new
        // holder types for the same row.
        if(stableIds.containsKey(position))
        {
            baseId = stableIds.get(position);
            return baseId;
        }


        Random random = new Random();
        // nextInt(999999) yields 0 to 999998; this random prefix keeps a new type apart from one
        // given earlier to a removed row at the same position.
        baseId = random.nextInt(999999);

        // The prefix and a three-digit position are joined as text and parsed back. A prefix of
        // 4521 at position 7 gives "4521007", so the type is 4521007, and onCreateViewHolder
        // recovers 4521007 % 1000 = 7.
        baseId = Integer.valueOf(String.format("%d%03d", baseId, position));

        stableIds.put(position, baseId);

        return baseId;
    }

    /**
     * Rebuilds the row position from the view type and inflates the layout matching that entry's
     * side. Because every position has its own type, a holder is only ever reused for the same
     * position, so its listeners stay tied to the right entry.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseHolder holder = null;
        View view = null;

        // The last three digits of the view type are the row position.
        int relativeType = viewType % 1000;
        // The entry must still be at the decoded position when the holder is created, otherwise
        // get throws or the layout is picked from a different entry.
        int opType = operations.get(relativeType).getSide();

        // Sides 0 to 5 map to buy, sell, stop-loss, buy-stop, trailing sell and trailing buy
        // layouts and holders. Any other side leaves holder null.
        switch(opType)
        {
            case 0:

                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_trading_bot_buy_item_row, parent, false);
                holder = new BuyHolder(view);

                break;

            case 1:

                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_trading_bot_sell_item_row, parent, false);
                holder = new SellHolder(view);

                break;

            case 2:

                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_trading_bot_stoploss_item_row, parent, false);
                holder = new StopLossHolder(view);

                break;

            case 3:

                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_trading_bot_buystop_item_row, parent, false);
                holder = new BuyStopHolder(view);

                break;

            case 4:

                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_trading_bot_trailing_sell_item_row, parent, false);
                holder = new TrailingSellHolder(view);

                break;

            case 5:

                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_trading_bot_trailing_buy_item_row, parent, false);
                holder = new TrailingBuyHolder(view);

                break;

            default:

                break;
        }

        return holder;
    }

    /**
     * Fills a buy row: title, comparator, dynamic-price widgets, the four price and amount fields,
     * multiplier, threshold and balance labels, total spinner and remove button. Every editable
     * widget gets a listener object built from this adapter, the holder and op, so edits reach the
     * entry held by this row. Nothing is done for a null entry.
     */
    private void bindBuy(BuyHolder holder, PositionEntry op, final int position)
    {
        if(op != null)
        {
            double triggerPrice = op.getWeight();
            double strikePrice = op.getStrike();

            double totalAmount = op.getPrice();

            double marketAmount = op.getQuantity();

            String marketMode = op.getTag();

            // Titles are numbered from one by position, so position 0 reads "OP1"; titles are only
            // renumbered when rows are bound again.
            String opTitle = "OP" + (position + 1);
            holder.titleLabel.setText(opTitle);

            if(comparatorSymbols != null)
            {
                ArrayAdapter<String> comparatorAdapter = new ArrayAdapter<String>(context, R.layout.spinner_comparator_symbol_main_item, comparatorSymbols);
                comparatorAdapter.setDropDownViewResource(R.layout.spinner_comparator_symbol_layout);
                holder.comparatorSignSpinner.setAdapter(comparatorAdapter);

                // An entry whose note is "<=", matched ignoring case, selects the first
                // comparator; any other note selects the second, so the comparator list is
                // expected to hold those two choices in that order. A null note throws here.
                if(op.getNote().equalsIgnoreCase("<="))
                    holder.comparatorSignSpinner.setSelection(0);
                else
                    holder.comparatorSignSpinner.setSelection(1);

                // The listener is attached after setSelection so the initial selection is made
                // before this listener is installed on the spinner.
                holder.comparatorSignSpinner.setOnItemSelectedListener(new OperationTriggerSignSelectListener(this, holder, op));
            }

            // Visibility is applied before the floating widgets are wired, so both layouts are set
            // up even when only one is shown.
            applyPriceModeVisibility(holder, op);

            holder.changeDynButton.setOnClickListener(new ConditionAddClickListener(this, holder, op));

            if(op.isFloating())
            {
                holder.triggerSign.setOnClickListener(new TriggerSignClickListener(this, holder));

                if(buyTotals != null)
                {
                    // The trigger sign spinner offers only the first and last buy total labels.
                    // With labels [A, B, C] it shows [A, C]; with one label both entries are the
                    // same, and an empty list throws on get(0).
                    ArrayList<String> filteredTotals = new ArrayList<>();
                    filteredTotals.add(buyTotals.get(0));
                    filteredTotals.add(buyTotals.get(buyTotals.size()-1));

                    ArrayAdapter<String> triggerSignAdapter = new ArrayAdapter<String>(context, R.layout.spinner_buy_total_main_item, filteredTotals);
                    triggerSignAdapter.setDropDownViewResource(R.layout.spinner_buy_total_layout);
                    holder.triggerSignSpinner.setAdapter(triggerSignAdapter);

                    bindFloatingFields(holder, op);

                    holder.triggerSignSpinner.setOnItemSelectedEvenIfUnchangedListener(new SpinnerSelectionListener(this, holder, op));
                }

                holder.priceSign.setOnClickListener(new ConfigProxyButtonListener(this, holder));

                if(buyTotals != null)
                {
                    ArrayAdapter<String> priceSignAdapter = new ArrayAdapter<String>(context, R.layout.spinner_buy_total_main_item, buyTotals);
                    priceSignAdapter.setDropDownViewResource(R.layout.spinner_buy_total_layout);
                    holder.priceSignSpinner.setAdapter(priceSignAdapter);

                    bindFloatingFields(holder, op);

                    holder.priceSignSpinner.setOnItemSelectedListener(new BotSettingsOptionSelectedListener(this, op));
                }

                holder.triggerOffsetValue.setOnEditorActionListener(new FieldEditorActionListener2(this, holder, op));
                holder.triggerOffsetValue.setOnFocusChangeListener(new TradeFocusListener(this, holder, op));

                holder.priceOffsetValue.setOnEditorActionListener(new BuyOffsetEditorDoneListener(this, holder, op));
                holder.priceOffsetValue.setOnFocusChangeListener(new BuyOffsetFocusLostListener(this, holder, op));

                holder.refPriceLabel.setText(op.getBookSide());
                holder.dynPriceInfo.setOnClickListener(new DispatchClickListener(this, holder, op));
            }

            // A zero value is shown as an empty field rather than "0", and anything else uses
            // decimalFormat, so 0.5 reads "0.5".
            if(triggerPrice == 0.0)
                holder.triggerPriceValue.setText("");
            else
                holder.triggerPriceValue.setText(decimalFormat.format(triggerPrice));

            if(strikePrice == 0.0)
                holder.priceValue.setText("");
            else
                holder.priceValue.setText(decimalFormat.format(strikePrice));

            if(totalAmount == 0.0)
                holder.unitsValue.setText("");
            else
                holder.unitsValue.setText(decimalFormat.format(totalAmount));

            if(marketAmount == 0.0)
                holder.totalValue.setText("");
            else
                holder.totalValue.setText(decimalFormat.format(marketAmount));

            // The multiplier is written with String.valueOf, so a rate of 1 reads "1.0", unlike
            // the formatted price fields.
            holder.multValue.setText(String.valueOf(op.getRate()));
            holder.multValue.setOnEditorActionListener(new SecondaryEditorSubmitListener(this, holder, op));
            holder.multValue.setOnFocusChangeListener(new BotSettingsFocusSaveTitleListener(this, holder, op));

            // One formatter serves two labels: the threshold line first with pattern 0.00###, then
            // the balance with a pattern chosen by the tag.
            DecimalFormat mFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
            mFormat.setRoundingMode(RoundingMode.DOWN);
            mFormat.applyPattern("0.00###");

            if(holder.amountValue != null)
            {
                if(op.getOffset() == 0.0)
                    holder.amountValue.setText("(" + mFormat.format(op.getThreshold()) + ")");
                else if(op.getOffset() > 0.0)
                    holder.amountValue.setText("(" + mFormat.format(op.getThreshold()) + " + " + mFormat.format(op.getOffset()) + ")");
                else if(op.getOffset() < 0.0)
                    holder.amountValue.setText("(" + mFormat.format(op.getThreshold()) + " - " + mFormat.format(Math.abs(op.getOffset())) + ")");
            }

            // The tag is tested here against "USD", ignoring case. A balance of 12.3456789 then
            // reads "12.34" for USD and "12.345678" otherwise, and the tag is appended, so a null
            // tag is printed as "null".
            if(marketMode!= null && marketMode.equalsIgnoreCase("USD"))
                mFormat.applyPattern("0.00");
            else
                mFormat.applyPattern("0.00####");

            holder.currentMarketBalance.setText("(" + mFormat.format(balance) + marketMode + ")");
            // On buy rows the units arrow is hidden and its container cannot be tapped, so the
            // units spinner cannot be opened from it.
            holder.unitsArrow.setVisibility(View.GONE);
            holder.unitsContainer.setClickable(false);

            if(sellConditions != null)
            {
                ArrayAdapter<String> totalSpinnerAdapter = new ArrayAdapter<String>(context, R.layout.spinner_buy_total_main_item, sellConditions);
                totalSpinnerAdapter.setDropDownViewResource(R.layout.spinner_buy_total_layout);
                holder.totalSpinner.setAdapter(totalSpinnerAdapter);

                holder.totalSpinner.setOnItemSelectedEvenIfUnchangedListener(new ConfigSpinnerListener(this, op));
            }

            // The fee text is fixed in code and does not change with the entry or the market.
            holder.feeLabel.setText("(FEE 0.16% M\n0.26% TAKER)");

            holder.triggerPriceValue.setOnEditorActionListener(new BuyPriceEditorDoneListener(this, holder, op));
            holder.triggerPriceValue.setOnFocusChangeListener(new OperationTriggerPriceFocusListener(this, holder, op));

            holder.priceValue.setOnEditorActionListener(new OperationPriceEditorListener(this, holder, op));
            holder.priceValue.setOnFocusChangeListener(new OperationPriceFocusListener(this, holder, op));

            holder.unitsValue.setOnEditorActionListener(new OperationUnitsEditorListener(this, holder, op));
            holder.unitsValue.setOnFocusChangeListener(new FieldTextFocusListener(this, holder, op));

            holder.unitsContainer.setOnClickListener(new ProxyClickListener(this, holder));

            holder.totalValue.setOnEditorActionListener(new PairFieldEditorActionListener(this, holder, op));
            holder.totalValue.setOnFocusChangeListener(new PairFieldFocusListener(this, holder, op));

            holder.totalContainer.setOnClickListener(new TabProxyFocusClickListener(this, holder));

            // Only the last row shows a remove button, so operations can only be removed from the
            // end of the list; other rows hide the button but keep the listener set by any earlier
            // bind.
            if(position == operations.size() - 1)
            {
                holder.removeButton.setVisibility(View.VISIBLE);
                holder.removeButton.setOnClickListener(new BotSettingsClickCallbackListener(this, op));
            }
            else
                holder.removeButton.setVisibility(View.GONE);
        }
    }

    /**
     * Fills a sell row much like bindBuy, but the units spinner is offered instead of the total
     * spinner, which is hidden, and the total field cannot take focus. The trigger sign spinner
     * and price sign spinner use the sell total labels.
     */
    private void bindSell(SellHolder holder, PositionEntry op, final int position)
    {
        if(op != null)
        {

            double triggerPrice = op.getWeight();
            double strikePrice = op.getStrike();

            double totalAmount = op.getPrice();

            double marketAmount = op.getQuantity();

            String marketMode = op.getTag();

            String opTitle = "OP" + (position + 1);
            holder.titleLabel.setText(opTitle);

            if(comparatorSymbols != null)
            {
                ArrayAdapter<String> comparatorAdapter = new ArrayAdapter<String>(context, R.layout.spinner_comparator_symbol_main_item, comparatorSymbols);
                comparatorAdapter.setDropDownViewResource(R.layout.spinner_comparator_symbol_layout);
                holder.comparatorSignSpinner.setAdapter(comparatorAdapter);

                if(op.getNote().equalsIgnoreCase("<="))
                    holder.comparatorSignSpinner.setSelection(0);
                else
                    holder.comparatorSignSpinner.setSelection(1);

                holder.comparatorSignSpinner.setOnItemSelectedListener(new BotSettingsSelectionListener(this, holder, op));
            }

            applyPriceModeVisibility(holder, op);

            holder.changeDynButton.setOnClickListener(new BotSettingsSubmitClickListener(this, holder, op));

            if(op.isFloating())
            {
                holder.triggerSign.setOnClickListener(new ClickForwarderT(this, holder));

                if(sellTotals != null)
                {
                    ArrayList<String> filteredTotals = new ArrayList<>();
                    // As for buys, only the first and last sell total labels are offered, and an
                    // empty list throws on get(0).
                    filteredTotals.add(sellTotals.get(0));
                    filteredTotals.add(sellTotals.get(sellTotals.size()-1));

                    ArrayAdapter<String> triggerSignAdapter = new ArrayAdapter<String>(context, R.layout.spinner_buy_total_main_item, filteredTotals);
                    triggerSignAdapter.setDropDownViewResource(R.layout.spinner_buy_total_layout);
                    holder.triggerSignSpinner.setAdapter(triggerSignAdapter);

                    bindFloatingFields(holder, op);

                    holder.triggerSignSpinner.setOnItemSelectedEvenIfUnchangedListener(new TypeSpinnerListener(this, holder, op));
                }

                holder.priceSign.setOnClickListener(new ClickForwarderW(this, holder));

                if(sellTotals != null)
                {
                    ArrayAdapter<String> priceSignAdapter = new ArrayAdapter<String>(context, R.layout.spinner_buy_total_main_item, sellTotals);
                    priceSignAdapter.setDropDownViewResource(R.layout.spinner_buy_total_layout);
                    holder.priceSignSpinner.setAdapter(priceSignAdapter);

                    bindFloatingFields(holder, op);

                    holder.priceSignSpinner.setOnItemSelectedListener(new OperationPriceSignSelectListener(this, op));
                }

                holder.triggerOffsetValue.setOnEditorActionListener(new ConfigEditorActionListener(this, holder, op));
                holder.triggerOffsetValue.setOnFocusChangeListener(new ConfigFocusChangeListener(this, holder, op));

                holder.priceOffsetValue.setOnEditorActionListener(new ConfigSecondEditorActionListener(this, holder, op));
                holder.priceOffsetValue.setOnFocusChangeListener(new ValueFocusListener(this, holder, op));

                holder.refPriceLabel.setText(op.getBookSide());
                holder.dynPriceInfo.setOnClickListener(new TradeClickListener(this, holder, op));
            }

            if(triggerPrice == 0.0)
                holder.triggerPriceValue.setText("");
            else
                holder.triggerPriceValue.setText(decimalFormat.format(triggerPrice));

            if(strikePrice == 0.0)
                holder.priceValue.setText("");
            else
                holder.priceValue.setText(decimalFormat.format(strikePrice));

            if(totalAmount == 0.0)
                holder.unitsValue.setText("");
            else
                holder.unitsValue.setText(decimalFormat.format(totalAmount));

            if(marketAmount == 0.0)
                holder.totalValue.setText("");
            else
                holder.totalValue.setText(decimalFormat.format(marketAmount));

            holder.multValue.setText(String.valueOf(op.getRate()));
            holder.multValue.setOnEditorActionListener(new TradeEditorDoneListener(this, holder, op));
            holder.multValue.setOnFocusChangeListener(new ValueFocusChangeListener(this, holder, op));

            // The multiplier is hidden but keeps its space when the
            // comparator is ">=".
            if(op.getNote().equalsIgnoreCase(">="))
                holder.multView.setVisibility(View.INVISIBLE);
            else
                holder.multView.setVisibility(View.VISIBLE);

            DecimalFormat mFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
            mFormat.setRoundingMode(RoundingMode.DOWN);
            mFormat.applyPattern("0.00###");

            if(holder.amountValue != null)
            {
                if(op.getOffset() == 0.0)
                    holder.amountValue.setText("(" + mFormat.format(op.getThreshold()) + ")");
                else if(op.getOffset() > 0.0)
                    holder.amountValue.setText("(" + mFormat.format(op.getThreshold()) + " + " + mFormat.format(op.getOffset()) + ")");
                else if(op.getOffset() < 0.0)
                    holder.amountValue.setText("(" + mFormat.format(op.getThreshold()) + " - " + mFormat.format(Math.abs(op.getOffset())) + ")");
            }

            if(marketMode!= null && marketMode.equalsIgnoreCase("USD"))
                mFormat.applyPattern("0.00");
            else
                mFormat.applyPattern("0.00####");

            holder.currentMarketBalance.setText("(" + mFormat.format(balance) + marketMode + ")");

            // The sell row's units spinner lists the buy condition labels; buy rows use the sell
            // condition labels for their total spinner.
            if(buyConditions != null)
            {
                ArrayAdapter<String> unitSpinnerAdapter = new ArrayAdapter<String>(context, R.layout.spinner_buy_total_main_item, buyConditions);
                unitSpinnerAdapter.setDropDownViewResource(R.layout.spinner_buy_total_layout);
                holder.unitsSpinner.setAdapter(unitSpinnerAdapter);

                holder.unitsSpinner.setOnItemSelectedEvenIfUnchangedListener(new OperationSecondSpinnerListener(this, op));
            }

            // The total cannot be opened or typed into on a sell row; setFocusable(false) is
            // called again further down with the same effect.
            holder.totalArrow.setVisibility(View.GONE);
            holder.totalContainer.setClickable(false);
            holder.totalValue.setFocusable(false);

            holder.feeLabel.setText("(FEE 0.16% M\n0.26% TAKER)");

            holder.triggerPriceValue.setOnEditorActionListener(new BuyValueEditorActionListener(this, holder, op));
            holder.triggerPriceValue.setOnFocusChangeListener(new OperationSellTriggerPriceFocusListener(this, holder, op));

            holder.priceValue.setOnEditorActionListener(new OperationSellPriceEditorListener(this, holder, op));
            holder.priceValue.setOnFocusChangeListener(new OperationSellPriceFocusListener(this, holder, op));

            holder.unitsValue.setOnEditorActionListener(new OperationSellUnitsEditorListener(this, holder, op));
            holder.unitsValue.setOnFocusChangeListener(new OperationSellUnitsFocusListener(this, holder, op));

            holder.unitsContainer.setOnClickListener(new ButtonClickListener(this, holder));
            holder.totalValue.setFocusable(false);
            holder.totalSpinner.setVisibility(View.GONE);

            // As with buy rows, only the last row shows and wires the remove button.
            if(position == operations.size() - 1)
            {
                holder.removeButton.setVisibility(View.VISIBLE);
                holder.removeButton.setOnClickListener(new BotSettingsClickCallbackTabListener(this, op));
            }
            else
                holder.removeButton.setVisibility(View.GONE);
        }
    }

    /**
     * Fills a stop-loss row: the trigger price from the entry's weight, the multiplier, the remove
     * button on the last row, the price mode and the trigger offset spinner with the buy
     * stop-offset labels. Unlike buy and sell rows, it wires the trigger sign and offset widgets
     * whether or not the entry is floating.
     */
    private void bindStopLoss(StopLossHolder holder, PositionEntry op, final int position)
    {
        if(op != null)
        {
            double price = 0.0;
            String opTitle = "OP" + (position + 1);
            holder.titleLabel.setText(opTitle);

            holder.triggerPriceValue.setOnEditorActionListener(new BotSettingsEditorActionHideListener(this, holder, op));
            holder.triggerPriceValue.setOnFocusChangeListener(new BotSettingsFocusHideListener(this, holder, op));

            // The trigger field shows the weight, not the strike; zero is shown as an empty field.
            price = op.getWeight();

            if(price == 0.0)
                holder.triggerPriceValue.setText("");
            else
                holder.triggerPriceValue.setText(decimalFormat.format(price));

            holder.multValue.setText(String.valueOf(op.getRate()));
            holder.multValue.setOnEditorActionListener(new FieldEditorActionListener7(this, holder, op));
            holder.multValue.setOnFocusChangeListener(new BotSettingsFocusSaveListener(this, holder, op));

            if(position == operations.size() - 1)
            {
                holder.removeButton.setVisibility(View.VISIBLE);
                holder.removeButton.setOnClickListener(new BotSettingsRowClickListener(this, op));
            }
            else
                holder.removeButton.setVisibility(View.GONE);

            // Here the price mode is applied after the remove button is set up, but since the two
            // touch different widgets the order does not change the result.
            applyPriceModeVisibility(holder, op);

            holder.changeDynButton.setOnClickListener(new BotSettingsClickActionListener(this, holder, op));

            holder.triggerSign.setOnClickListener(new BotSettingsClickPerformTitleListener(this, holder));

            // The stop-loss trigger spinner lists buy stop-offset labels, and bindFloatingFields
            // still fills the arrow and offsets only for floating entries.
            if(buyStopOffsets != null)
            {
                ArrayAdapter<String> triggerSignAdapter = new ArrayAdapter<String>(context, R.layout.spinner_buy_total_main_item, buyStopOffsets);
                triggerSignAdapter.setDropDownViewResource(R.layout.spinner_buy_total_layout);
                holder.triggerSignSpinner.setAdapter(triggerSignAdapter);

                bindFloatingFields(holder, op);

                holder.triggerSignSpinner.setOnItemSelectedEvenIfUnchangedListener(new ComparatorSpinnerListener(this, op));
            }

            holder.triggerOffsetValue.setOnEditorActionListener(new TradeEditorActionListener(this, holder, op));
            holder.triggerOffsetValue.setOnFocusChangeListener(new TradeFocusTextListener(this, holder, op));
        }
    }

    /**
     * Fills a buy-stop row the same way as bindStopLoss, with its own listener types and the sell
     * stop-offset labels for the trigger spinner.
     */
    private void bindBuyStop(BuyStopHolder holder, PositionEntry op, final int position)
    {
        if(op != null)
        {
            double price = 0.0;
            String opTitle = "OP" + (position + 1);
            holder.titleLabel.setText(opTitle);

            holder.triggerPriceValue.setOnEditorActionListener(new TradeAmountEditorActionListener(this, holder, op));
            holder.triggerPriceValue.setOnFocusChangeListener(new FieldFocusLostListener(this, holder, op));

            price = op.getWeight();

            if(price == 0.0)
                holder.triggerPriceValue.setText("");
            else
                holder.triggerPriceValue.setText(decimalFormat.format(price));

            holder.multValue.setText(String.valueOf(op.getRate()));
            holder.multValue.setOnEditorActionListener(new BuyStopOffsetEditorDoneListener(this, holder, op));
            holder.multValue.setOnFocusChangeListener(new BuyStopOffsetFocusLostListener(this, holder, op));

            if(position == operations.size() - 1)
            {
                holder.removeButton.setVisibility(View.VISIBLE);
                holder.removeButton.setOnClickListener(new ConfigClickListener(this, op));
            }
            else
                holder.removeButton.setVisibility(View.GONE);

            applyPriceModeVisibility(holder, op);

            holder.changeDynButton.setOnClickListener(new BuyStopClickListener(this, holder, op));

            holder.triggerSign.setOnClickListener(new OperationTriggerSignClickListener(this, holder));

            // Buy-stop rows take the sell stop-offset labels, the reverse of stop-loss rows.
            if(sellStopOffsets != null)
            {
                ArrayAdapter<String> triggerSignAdapter = new ArrayAdapter<String>(context, R.layout.spinner_buy_total_main_item, sellStopOffsets);
                triggerSignAdapter.setDropDownViewResource(R.layout.spinner_buy_total_layout);
                holder.triggerSignSpinner.setAdapter(triggerSignAdapter);

                bindFloatingFields(holder, op);

                holder.triggerSignSpinner.setOnItemSelectedEvenIfUnchangedListener(new OperationExtraOptionListener(this, op));
            }

            holder.triggerOffsetValue.setOnEditorActionListener(new OperationTriggerOffsetEditorListener(this, holder, op));
            holder.triggerOffsetValue.setOnFocusChangeListener(new OperationTriggerOffsetFocusListener(this, holder, op));
        }
    }

    /**
     * Fills a trailing sell row: the stop offset from the fee, trigger price from weight, units
     * from price and total from quantity, threshold and balance labels, units spinner, multiplier,
     * both offset spinners and the remove button. The total is shown but locked, and its spinner
     * hidden, as on sell rows.
     */
    private void bindTrailingSell(TrailingSellHolder holder, PositionEntry op, final int position)
    {
        if(op != null)
        {
            double triggerPrice = op.getWeight();
            double triggerOffset = op.getFee();

            double units = op.getPrice();

            double total = op.getQuantity();

            String currencyTag = op.getTag();

            String opTitle = "OP" + (position + 1);

            holder.titleLabel.setText(opTitle);

            // The fee is written as raw text, so 2.0 reads "2.0" here but "2" after
            // updateStopOffsetField.
            holder.stopOffsetInput.setText(String.valueOf(triggerOffset));

            if(triggerPrice == 0.0)
                holder.triggerPriceValue.setText("");
            else
                holder.triggerPriceValue.setText(decimalFormat.format(triggerPrice));

            if(units == 0.0)
                holder.unitsValue.setText("");
            else
                holder.unitsValue.setText(decimalFormat.format(units));

            if(total == 0.0)
                holder.totalValue.setText("");
            else
                holder.totalValue.setText(decimalFormat.format(total));

            DecimalFormat mFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
            mFormat.setRoundingMode(RoundingMode.DOWN);
            mFormat.applyPattern("0.00###");

            if(holder.amountValue != null)
            {
                if(op.getOffset() == 0.0)
                    holder.amountValue.setText("(" + mFormat.format(op.getThreshold()) + ")");
                else if(op.getOffset() > 0.0)
                    holder.amountValue.setText("(" + mFormat.format(op.getThreshold()) + " + " + mFormat.format(op.getOffset()) + ")");
                else if(op.getOffset() < 0.0)
                    holder.amountValue.setText("(" + mFormat.format(op.getThreshold()) + " - " + mFormat.format(Math.abs(op.getOffset())) + ")");
            }

            if(currencyTag != null && currencyTag.equalsIgnoreCase("USD"))
                mFormat.applyPattern("0.00");
            else
                mFormat.applyPattern("0.00####");

            holder.currentMarketBalance.setText("(" + mFormat.format(balance) + currencyTag + ")");

            if(buyConditions != null)
            {
                ArrayAdapter<String> unitSpinnerAdapter = new ArrayAdapter<String>(context, R.layout.spinner_buy_total_main_item, buyConditions);
                unitSpinnerAdapter.setDropDownViewResource(R.layout.spinner_buy_total_layout);
                holder.unitsSpinner.setAdapter(unitSpinnerAdapter);

                holder.unitsSpinner.setOnItemSelectedEvenIfUnchangedListener(new OperationSpinnerListener(this, op));
            }

            holder.totalArrow.setVisibility(View.GONE);
            holder.totalContainer.setClickable(false);
            holder.totalValue.setFocusable(false);

            holder.feeLabel.setText("(FEE 0.16% M\n0.26% TAKER)");

            holder.triggerPriceValue.setOnEditorActionListener(new TradingEditorActionListener(this, holder, op));
            holder.triggerPriceValue.setOnFocusChangeListener(new TradingEditorFocusListener(this, holder, op));

            holder.multValue.setText(String.valueOf(op.getRate()));
            holder.multValue.setOnEditorActionListener(new TradingFieldEditorActionListener(this, holder, op));
            holder.multValue.setOnFocusChangeListener(new BotSettingsPriceFocusListener(this, holder, op));

            holder.stopOffsetSign.setOnClickListener(new BotSettingsClickPerformListener(this, holder));

            // The stop-offset spinner uses the buy stop-offset labels while the trigger sign
            // spinner further down uses the sell ones.
            if(buyStopOffsets != null)
            {
                ArrayAdapter<String> stopOffsetAdapter = new ArrayAdapter<String>(context, R.layout.spinner_buy_total_main_item, buyStopOffsets);
                stopOffsetAdapter.setDropDownViewResource(R.layout.spinner_buy_total_layout);
                holder.stopOffsetSpinner.setAdapter(stopOffsetAdapter);

                bindFloatingFields(holder, op);

                holder.stopOffsetSpinner.setOnItemSelectedEvenIfUnchangedListener(new OperationComparatorSelectListener(this, op));
            }

            holder.stopOffsetInput.setOnEditorActionListener(new BotSettingsStopOffsetEditorListener(this, holder, op));
            holder.stopOffsetInput.setOnFocusChangeListener(new NameFocusLostListener(this, holder, op));

            holder.unitsValue.setOnEditorActionListener(new ThirdEditorSubmitListener(this, holder, op));
            holder.unitsValue.setOnFocusChangeListener(new FocusLostTextListener(this, holder, op));

            holder.unitsContainer.setOnClickListener(new ConfigProxyClickListener(this, holder));
            holder.totalValue.setFocusable(false);
            holder.totalSpinner.setVisibility(View.GONE);

            if(position == operations.size() - 1)
            {
                holder.removeButton.setVisibility(View.VISIBLE);
                holder.removeButton.setOnClickListener(new ItemClickListener2(this, op));
            }
            else
                holder.removeButton.setVisibility(View.GONE);

            applyPriceModeVisibility(holder, op);

            holder.changeDynButton.setOnClickListener(new ConfigRowClickListener2(this, holder, op));

            holder.triggerSign.setOnClickListener(new TradeButtonProxyClickListener(this, holder));

            if(sellStopOffsets != null)
            {
                ArrayAdapter<String> triggerSignAdapter = new ArrayAdapter<String>(context, R.layout.spinner_buy_total_main_item, sellStopOffsets);
                triggerSignAdapter.setDropDownViewResource(R.layout.spinner_buy_total_layout);
                holder.triggerSignSpinner.setAdapter(triggerSignAdapter);

                bindFloatingFields(holder, op);

                holder.triggerSignSpinner.setOnItemSelectedEvenIfUnchangedListener(new SpinnerItemSelectListener(this, op));
            }

            holder.triggerOffsetValue.setOnEditorActionListener(new TradingBotEditorActionListener(this, holder, op));
            holder.triggerOffsetValue.setOnFocusChangeListener(new PriceFocusChangeListener(this, holder, op));
        }
    }

    /**
     * Fills a trailing buy row like bindTrailingSell, but both the units and total spinners are
     * bound, the total field stays editable and the fixed-property spinner is added. The
     * stop-offset spinner uses the sell labels and the trigger sign spinner the buy labels, the
     * reverse of trailing sell rows.
     */
    private void bindTrailingBuy(TrailingBuyHolder holder, PositionEntry op, final int position)
    {
        if(op != null)
        {
            double triggerPrice = op.getWeight();
            double triggerOffset = op.getFee();

            double units = op.getPrice();

            double total = op.getQuantity();

            String currencyTag = op.getTag();

            String opTitle = "OP" + (position + 1);
            holder.titleLabel.setText(opTitle);

            holder.stopOffsetInput.setText(String.valueOf(triggerOffset));

            if(triggerPrice == 0.0)
                holder.triggerPriceValue.setText("");
            else
                holder.triggerPriceValue.setText(decimalFormat.format(triggerPrice));

            if(units == 0.0)
                holder.unitsValue.setText("");
            else
            {
                holder.unitsValue.setText(decimalFormat.format(units));
            }

            if(total == 0.0)
                holder.totalValue.setText("");
            else
                holder.totalValue.setText(decimalFormat.format(total));

            DecimalFormat mFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
            mFormat.setRoundingMode(RoundingMode.DOWN);
            mFormat.applyPattern("0.00###");

            if(holder.amountValue != null)
            {
                if(op.getOffset() == 0.0)
                    holder.amountValue.setText("(" + mFormat.format(op.getThreshold()) + ")");
                else if(op.getOffset() > 0.0)
                    holder.amountValue.setText("(" + mFormat.format(op.getThreshold()) + " + " + mFormat.format(op.getOffset()) + ")");
                else if(op.getOffset() < 0.0)
                    holder.amountValue.setText("(" + mFormat.format(op.getThreshold()) + " - " + mFormat.format(Math.abs(op.getOffset())) + ")");
            }

            if(currencyTag != null && currencyTag.equalsIgnoreCase("USD"))
                mFormat.applyPattern("0.00");
            else
                mFormat.applyPattern("0.00####");

            holder.currentMarketBalance.setText("(" + mFormat.format(balance) + currencyTag + ")");

            if(buyConditions != null)
            {
                ArrayAdapter<String> unitSpinnerAdapter = new ArrayAdapter<String>(context, R.layout.spinner_buy_total_main_item, buyConditions);
                unitSpinnerAdapter.setDropDownViewResource(R.layout.spinner_buy_total_layout);
                holder.unitsSpinner.setAdapter(unitSpinnerAdapter);

                holder.unitsSpinner.setOnItemSelectedEvenIfUnchangedListener(new TradeSpinnerListener(this, op));
            }

            // The total spinner is bound here as on buy rows, so a trailing buy row can change
            // both units and total.
            if(sellConditions != null)
            {
                ArrayAdapter<String> totalSpinnerAdapter = new ArrayAdapter<String>(context, R.layout.spinner_buy_total_main_item, sellConditions);
                totalSpinnerAdapter.setDropDownViewResource(R.layout.spinner_buy_total_layout);
                holder.totalSpinner.setAdapter(totalSpinnerAdapter);

                holder.totalSpinner.setOnItemSelectedEvenIfUnchangedListener(new TradeSpinnerSelectListener(this, op));
            }

            if(fixedProperties != null)
            {
                ArrayAdapter<String> fixPropAdapter = new ArrayAdapter<String>(context, R.layout.spinner_fixed_property_main_item, fixedProperties);
                fixPropAdapter.setDropDownViewResource(R.layout.spinner_fixed_property_layout);
                holder.fixedPropertySpinner.setAdapter(fixPropAdapter);

                // A flag of "FT", matched ignoring case, selects the first fixed-property label
                // and any other flag selects the second; a null flag throws here.
                if(op.getFlag().equalsIgnoreCase("FT"))
                    holder.fixedPropertySpinner.setSelection(0);
                else
                    holder.fixedPropertySpinner.setSelection(1);

                holder.fixedPropertySpinner.setOnItemSelectedListener(new OperationOptionListener(this, op));
            }

            holder.feeLabel.setText("(FEE 0.16% M\n0.26% TAKER)");

            holder.triggerPriceValue.setOnEditorActionListener(new OperationTrailingTriggerPriceEditorListener(this, holder, op));
            holder.triggerPriceValue.setOnFocusChangeListener(new OperationTrailingTriggerPriceFocusListener(this, holder, op));

            holder.multValue.setText(String.valueOf(op.getRate()));
            holder.multValue.setOnEditorActionListener(new OperationTrailingMultEditorListener(this, holder, op));
            holder.multValue.setOnFocusChangeListener(new OperationTrailingMultFocusListener(this, holder, op));

            holder.stopOffsetSign.setOnClickListener(new BotSettingsStopOffsetClickListener(this, holder));

            if(sellStopOffsets != null)
            {
                ArrayAdapter<String> stopOffsetAdapter = new ArrayAdapter<String>(context, R.layout.spinner_buy_total_main_item, sellStopOffsets);
                stopOffsetAdapter.setDropDownViewResource(R.layout.spinner_buy_total_layout);
                holder.stopOffsetSpinner.setAdapter(stopOffsetAdapter);

                bindFloatingFields(holder, op);

                holder.stopOffsetSpinner.setOnItemSelectedEvenIfUnchangedListener(new TradeSpinnerSelectListenerB(this, op));
            }

            holder.stopOffsetInput.setOnEditorActionListener(new FieldEditorActionListener(this, holder, op));
            holder.stopOffsetInput.setOnFocusChangeListener(new FieldFocusListener2(this, holder, op));

            holder.unitsValue.setOnEditorActionListener(new BotSettingsEditorActionSaveListener(this, holder, op));
            holder.unitsValue.setOnFocusChangeListener(new BotSettingsFocusSaveKeyListener(this, holder, op));

            holder.unitsContainer.setOnClickListener(new HolderClickPerformListener(this, holder));
            holder.totalValue.setOnEditorActionListener(new FieldEditorActionListener5(this, holder, op));
            holder.totalValue.setOnFocusChangeListener(new FieldFocusListener5(this, holder, op));
            holder.totalContainer.setOnClickListener(new PerformClickListener2(this, holder));

            if(position == operations.size() - 1)
            {
                holder.removeButton.setVisibility(View.VISIBLE);
                holder.removeButton.setOnClickListener(new RowClickListener(this, op));
            }
            else
                holder.removeButton.setVisibility(View.GONE);

            applyPriceModeVisibility(holder, op);

            holder.changeDynButton.setOnClickListener(new TradeButtonClickListener(this, holder, op));

            holder.triggerSign.setOnClickListener(new TradeRowClickProxyListener(this, holder));

            if(buyStopOffsets != null)
            {
                ArrayAdapter<String> triggerSignAdapter = new ArrayAdapter<String>(context, R.layout.spinner_buy_total_main_item, buyStopOffsets);
                triggerSignAdapter.setDropDownViewResource(R.layout.spinner_buy_total_layout);
                holder.triggerSignSpinner.setAdapter(triggerSignAdapter);

                bindFloatingFields(holder, op);

                holder.triggerSignSpinner.setOnItemSelectedEvenIfUnchangedListener(new BuyTotalSelectListener(this, op));
            }

            holder.triggerOffsetValue.setOnEditorActionListener(new TradeEditorActionListenerB(this, holder, op));
            holder.triggerOffsetValue.setOnFocusChangeListener(new TradeFocusTextListenerB(this, holder, op));
        }
    }

    /**
     * Binds the entry at the position with the bind method for its side, then records the holder
     * under that position so the update methods can reach it.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        PositionEntry op = operations.get(position);

        int type = op.getSide();

        // The casts rely on onCreateViewHolder having built the holder from the same side. If an
        // entry's side changes after its holder was created, the cast fails with
        // ClassCastException.
        switch(type)
        {
            case 0:

                bindBuy((BuyHolder)holder, op, position);

                break;

            case 1:

                bindSell((SellHolder)holder, op, position);

                break;

            case 2:

                bindStopLoss((StopLossHolder)holder, op, position);

                break;

            case 3:

                bindBuyStop((BuyStopHolder)holder, op, position);

                break;

            case 4:

                bindTrailingSell((TrailingSellHolder) holder, op, position);

                break;

            case 5:

                bindTrailingBuy((TrailingBuyHolder)holder, op, position);

                break;

            default:

                break;
        }

        // put replaces any holder stored earlier for this position, so viewHolders holds the
        // latest bound holder for each position.
        if(holder != null)
            viewHolders.put(position, holder);
    }

    /**
     * Receives row edits as raw text or spinner indexes, leaving parsing and checking to the
     * implementer. Within this class only commitFocusedInputs calls it, using five of the methods:
     * total, multiplier, trigger price, units and stop offset.
     */
    public interface OperationListener
    {
        void onOperationAdded(PositionEntry op);
        void onOperationRemoved(PositionEntry op);
        void onPriceChanged(PositionEntry op, String text);
        void onTotalChanged(PositionEntry op, String text);
        void onTypeChanged(PositionEntry op, int flag);
        void onMultChanged(PositionEntry op, String text);
        void onTriggerPriceChanged(PositionEntry op, String text);
        void onTriggerOffsetChanged(PositionEntry op, String text);
        void onPriceOffsetChanged(PositionEntry op, String text);
        void onUnitsChanged(PositionEntry op, String text);
        void onStopOffsetChanged(PositionEntry op, String text);
        void onSideChanged(PositionEntry op, int side);
        void onUnitsSpinnerChanged(PositionEntry op, int index);
        void onTotalSpinnerChanged(PositionEntry op, int index);
        void onStopOffsetSpinnerChanged(PositionEntry op, int index);
        void onPriceSignChanged(PositionEntry op, int index);
        void onStopOffsetSignChanged(PositionEntry op, int index);
    }

    /**
     * Appends the entry as the last row and redraws all rows. The previous last row then loses its
     * remove button, since only the last position shows one.
     */
    public void addOperation(PositionEntry entry)
    {
        operations.add(entry);

        // The empty catch drops an exception from notifying during layout, as in removeOperation.
        try
        {
            notifyDataSetChanged();

        } catch (Exception e) { }
    }

    /**
     * Re-runs bindFloatingFields for op's visible row only, leaving its other fields alone;
     * nothing happens if the row has not been bound.
     */
    public void refreshFloatingFields(PositionEntry op)
    {
        if(viewHolders != null && operations != null)
        {
            int i = 0;

            BaseHolder holder = null;

            for(PositionEntry entry : operations)
            {
                if(entry == op)
                {
                    holder = (BaseHolder)viewHolders.get(i);

                    if(holder != null)
                    {
                        bindFloatingFields(holder, op);
                        break;
                    }
                }

                i++;
            }
        }
    }

    /**
     * Rebinds just the entry's row when it is found by reference; if it is not in the list, the
     * whole list is redrawn instead.
     */
    public void notifyOperationChanged(PositionEntry op)
    {
        if(operations != null)
        {
            int index = -1;
            int i = 0;

            for(PositionEntry entry : operations)
            {
                if(entry == op)
                {
                    index = i;
                    break;
                }

                i++;
            }

            try
            {
                if(index != -1)
                    notifyItemChanged(index);
                else
                    notifyDataSetChanged();

            } catch (Exception e) { }
        }
    }

    /**
     * Clears focus from every EditText declared in BaseHolder that the row's layout contains; the
     * stopOffsetInput of trailing holders is not cleared here.
     */
    public void clearInputFocus(BaseHolder holder)
    {
        if(holder.triggerPriceValue != null)
            holder.triggerPriceValue.clearFocus();

        if(holder.priceValue != null)
            holder.priceValue.clearFocus();

        if(holder.unitsValue != null)
            holder.unitsValue.clearFocus();

        if(holder.totalValue != null)
            holder.totalValue.clearFocus();

        if(holder.multValue != null)
            holder.multValue.clearFocus();

        if(holder.triggerOffsetValue != null)
            holder.triggerOffsetValue.clearFocus();

        if(holder.priceOffsetValue != null)
            holder.priceOffsetValue.clearFocus();
    }

    /**
     * Replaces any earlier listener; passing null stops commitFocusedInputs from forwarding text.
     */
    public void setListener(OperationListener listener) {
        this.listener = listener;
    }
}
