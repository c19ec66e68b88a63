/*
 * Shows a list of Quote objects as editable order rows in a RecyclerView, with one row layout and
 * holder class for each Quote type from 0 to 5. Each position gets its own view type, so a holder
 * is only ever bound to the position it was created for. onBindViewHolder records each holder in a
 * map keyed by position, and the refresh and commit methods use that map to reach the row of a
 * given Quote, found by reference in the orders list. addOrder and removeOrder change the list,
 * report the change to RecyclerView and move the remove button so that only the last row shows it.
 * Field edits go out through the OrderActionListener set with setListener, and the spinner option
 * lists come from the constructor.
 */
package app.trading.bot.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import app.trading.model.Quote;
import app.util.AppHelper;
import app.util.LocaleConstants;

import com.zalvelio.forbittrex.modules.utils.widget.CustomSelectableSpinner;
import com.profittrading.forkraken.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/**
 * A Quote's index in orders is also its key in holders and itemIds, so the two maps stay in line
 * with the list only while it changes at its end, as addOrder and removeOrder do.
 */
public class OrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Stays null until setListener is called; while it is null, commitFocusedText neither reports
     * text nor hides the keyboard.
     */
    OrderActionListener listener;
    /**
     * Used to build spinner adapters, load and tint popup drawables from the theme, and hide the
     * keyboard.
     */
    Context context;
    private ArrayList<Quote> orders;
    /**
     * The constructor replaces this with pattern "0.00######" and rounding DOWN, so 1.5 formats as
     * 1.50 and 0.123456789 as 0.12345678, using the decimal separator of LocaleConstants.usLocale.
     * The refresh methods build their own local formatter with the same name.
     */
    DecimalFormat priceFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
    /**
     * Pattern "0.########" with rounding DOWN keeps up to eight decimals and no forced zeros: 1.5
     * gives 1.5, 2 gives 2 and 0.123456789 gives 0.12345678.
     */
    private DecimalFormat quantityFormat;
    /**
     * Labels for sell rows. Their trigger spinner gets only the first and last entries, and their
     * price spinner gets the whole list.
     */
    ArrayList<String> sellTotals;
    /**
     * Labels for the early-orders spinner on trailing rows. At bind time index 0 is selected when
     * the Quote's isEsl is false and index 1 when it is true, so the list needs at least two
     * entries.
     */
    ArrayList<String> earlyOrderOptions;
    /**
     * Labels for buy rows, used like sellTotals: first and last entries for the trigger spinner,
     * the whole list for the price spinner.
     */
    ArrayList<String> buyTotals;
    /**
     * Fixed at construction; when false, trailing rows hide their early-orders section completely.
     */
    private boolean showEarlyOrders;
    /**
     * Shown on buy and sell rows, where binding selects index 0 when the Quote's name equals "<="
     * ignoring case and index 1 otherwise.
     */
    private ArrayList<String> comparatorSymbols;
    /**
     * Feeds the stop-loss trigger spinner, the stop offset spinner of trailing sell rows and the
     * trigger spinner of trailing buy rows.
     */
    private ArrayList<String> triggerOptions;
    /**
     * Feeds the buy-stop trigger spinner, the trigger spinner of trailing sell rows and the stop
     * offset spinner of trailing buy rows.
     */
    private ArrayList<String> stopOptions;
    private boolean addPending = false;
    private boolean removePending = false;
    /**
     * Position to the holder last bound there, filled by onBindViewHolder. The refresh methods,
     * commitFocusedText, addOrder and removeOrder read it, and a position with no entry has no row
     * that can be updated.
     */
    private HashMap<Integer, RecyclerView.ViewHolder> holders;
    /**
     * Caches the view type made for each position, so getItemViewType returns the same value for a
     * position on every call until removeOrder drops that entry.
     */
    private HashMap<Integer, Integer> itemIds;


    /**
     * Callbacks through which row edits reach the owner. In this adapter's own code,
     * commitFocusedText calls onUnitsEdited and onStopOffsetEdited directly.
     */
    public interface OrderActionListener
    {
        void onStopTypeSelected(Quote object, int pos);
        void onSellTypeSelected(Quote object, int pos);
        void onOrderRemoved(Quote object);
        void onTriggerSignSelected(Quote object, int pos);
        void onTriggerOffsetEdited(Quote object, String value);
        void onUnitsEdited(Quote object, String value);
        void onPriceSignSelected(Quote object, int pos);
        void onPriceOffsetEdited(Quote object, String value);
        void onStopOffsetEdited(Quote object, String value);
        void onEarlyOrdersSelected(Quote object, int pos);
    }

    /**
     * Can be replaced at any time; it takes effect on the next callback. Passing null stops
     * commitFocusedText from sending text.
     */
    public void setListener(OrderActionListener listener)
    {
        this.listener = listener;
    }


    /**
     * Finds the Quote by reference (==), not equals, and uses its index as the key into holders.
     * Only the two sign labels and two offset fields are rewritten through bindCommonFields;
     * spinners, mult and stop offset fields keep their text. If the matching index has no stored
     * holder, nothing is updated.
     */
    public void refreshRow(Quote object)
    {
        if(holders!=null&&orders!=null) {
            int count = 0;
            for (Quote item : orders) {
                if (item == object) {
                    OrderHolder holder = (OrderHolder)holders.get(count);
                    if(holder!=null) {
                        bindCommonFields(holder, object);
                        return;
                    }
                }
                count++;
            }
        }
    }

    /**
     * Writes getChange into the trigger offset field with at most two decimals, truncated toward
     * zero: 1.239 shows as 1.23, -1.239 as -1.23 and 2.0 as 2. bindCommonFields would write 2.0
     * for the same value.
     */
    public void refreshTriggerOffset(Quote object)
    {
        if(holders!=null&&orders!=null) {
            int count = 0;
            for (Quote item : orders) {

                // The first reference match ends the search, whether or not a holder was found to
                // update.
                if (item == object) {
                    OrderHolder holder = (OrderHolder) holders.get(count);
                    if (holder != null && holder.triggerOffsetValue != null) {
                        // A new formatter is built on each call, so the field formatter with its
                        // eight-decimal pattern is left unchanged.
                        DecimalFormat priceFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
                        priceFormat.setRoundingMode(RoundingMode.DOWN);
                        priceFormat.applyPattern("0.##");
                        holder.triggerOffsetValue.setText(priceFormat.format(object.getChange()));
                    }
                    return;
                }
                count++;
            }
        }
    }

    /**
     * Same lookup and two-decimal truncation as refreshTriggerOffset, applied to getChangePercent
     * in the price offset field: 0.456 shows as 0.45 and 3.0 as 3.
     */
    public void refreshPriceOffset(Quote object)
    {
        if(holders!=null&&orders!=null) {

            int count = 0;
            for (Quote item : orders) {

                if (item == object) {
                    OrderHolder holder = (OrderHolder) holders.get(count);
                    if (holder != null && holder.priceOffsetValue != null) {
                        DecimalFormat priceFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
                        priceFormat.setRoundingMode(RoundingMode.DOWN);
                        priceFormat.applyPattern("0.##");
                        // Only the text changes; the listeners attached at bind time stay in
                        // place.
                        holder.priceOffsetValue.setText(priceFormat.format(object.getChangePercent()));
                    }
                    return;
                }
                count++;
            }
        }
    }

    /**
     * Sends the current text of whichever field in the row has focus to the listener. This way a
     * value typed but not yet confirmed through the editor action or a focus change still arrives.
     * The mult field reports through onUnitsEdited, and the stop offset field of trailing rows
     * through onStopOffsetEdited, as their editor listeners do. With no listener set, nothing is
     * sent and the keyboard stays open.
     */
    public void commitFocusedText(Quote object)
    {
        // Like the refresh methods, this matches by reference and treats the index as the holder
        // key.
        if(holders!=null&&orders!=null) {

            int count = 0;
            for (Quote item : orders) {

                if (item == object) {
                    OrderHolder holder = (OrderHolder) holders.get(count);
                    if(holder!=null) {
                        // multValue is null when the row's layout has no opMultValue view, so the
                        // null check must come before hasFocus.
                        if (holder.multValue!=null&&holder.multValue.hasFocus())
                        {
                            // The raw text is sent unparsed, so an empty or non-numeric entry
                            // reaches the listener as it is.
                            String text = holder.multValue.getText().toString();
                            if(listener!=null) {
                                listener.onUnitsEdited(object, text);
                                AppHelper.hideKeyboard(context, holder.multValue);
                            }
                        }
                        // The instanceof test runs before the cast, so other holder kinds skip
                        // this branch. Only one view in a window holds focus at a time, so at most
                        // one of the three branches sends text.
                        if (holder instanceof TrailingSellHolder&&((TrailingSellHolder) holder).stopOffsetValue.hasFocus())
                        {
                            String text = ((TrailingSellHolder) holder).stopOffsetValue.getText().toString();
                            if(listener!=null) {
                                listener.onStopOffsetEdited(object, text);
                                AppHelper.hideKeyboard(context, ((TrailingSellHolder) holder).stopOffsetValue);
                            }
                        }
                        if (holder instanceof TrailingBuyHolder&&((TrailingBuyHolder) holder).stopOffsetValue.hasFocus())
                        {
                            String text = ((TrailingBuyHolder) holder).stopOffsetValue.getText().toString();
                            if(listener!=null) {
                                listener.onStopOffsetEdited(object, text);
                                AppHelper.hideKeyboard(context, ((TrailingBuyHolder) holder).stopOffsetValue);
                            }
                        }
                    }
                    // Returns after the first match even when no holder was stored for it.
                    return;
                }
                count++;
            }
        }
    }

    /**
     * Writes the Quote's volume into the stop offset field of a trailing sell or trailing buy row,
     * truncated to two decimals (0.755 shows as 0.75). The binders fill the same field from
     * getVolume.
     */
    public void refreshStopOffset(Quote object)
    {
        if(holders!=null&&orders!=null) {
            int count = 0;
            for (Quote item : orders) {
                if (item == object) {
                    OrderHolder holder = (OrderHolder)holders.get(count);
                    // instanceof is false for a null holder, so a matched Quote with no stored
                    // holder falls through to the return without any change.
                    if(holder instanceof TrailingSellHolder) {
                        DecimalFormat priceFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
                        priceFormat.setRoundingMode(RoundingMode.DOWN);
                        priceFormat.applyPattern("0.##");
                        ((TrailingSellHolder) holder).stopOffsetValue.setText(priceFormat.format(object.getVolume()));
                    }
                    else if(holder instanceof TrailingBuyHolder) {
                        DecimalFormat priceFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
                        priceFormat.setRoundingMode(RoundingMode.DOWN);
                        priceFormat.applyPattern("0.##");
                        ((TrailingBuyHolder) holder).stopOffsetValue.setText(priceFormat.format(object.getVolume()));
                    }
                    return;
                }
                count++;
            }
        }
    }


    /**
     * addOrder and removeOrder call this to move the remove button to the current last row. When
     * hiding, q may be null and the old click listener is left on the now GONE view. When showing,
     * an ItemClickListener bound to q replaces the type-specific listener set at bind time.
     */
    private void bindRemoveButton(OrderHolder holder, boolean visible, Quote q)
    {
        if(visible)
        {
            holder.removeOpButton.setVisibility(View.VISIBLE);
            holder.removeOpButton.setOnClickListener(new ItemClickListener(this, q));
        }
        else
        {
            holder.removeOpButton.setVisibility(View.GONE);
        }
    }

    // Every position gets its own random view type; the last three digits hold the position.
    @Override
    public int getItemViewType(int position) {
        if(itemIds.containsKey(position))
        {
            return itemIds.get(position);
        }
        else
        {
            // nextInt(999999) returns 0 to 999998, and the position is padded to three digits. A
            // draw of 42 at position 7 gives "42007", so the type is 42007; a draw of 0 gives
            // "0007", so the type is 7. The largest value, 999998999, fits in an int. For
            // positions 0 to 999 the last three digits differ, so the types differ, and
            // RecyclerView keeps a separate recycle pool for each type.
            int id = Integer.valueOf(String.format("%d%03d", (new Random()).nextInt(999999), position));
            // Caching makes the random draw happen once per position. Without it, each call would
            // produce a new type for the same row.
            itemIds.put(position, id);
            return id;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Recover the position encoded in the view type
        viewType = viewType%1000;


        View v;
        RecyclerView.ViewHolder viewHolder;

        // The position recovered above selects the Quote whose type decides the layout: 0 buy, 1
        // sell, 2 stop-loss, 3 buy-stop, 4 trailing sell, 5 trailing buy. Type 42007, for example,
        // reads orders.get(7).getType(). Any other type returns null.
        switch (orders.get(viewType).getType()) {

            case 0:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_bot_template_buy_item_rd_row, parent, false);
                viewHolder = new BuyHolder(v);
                break;
            case 1:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_bot_template_sell_item_rd_row, parent, false);
                viewHolder = new SellHolder(v);
                break;
            case 2:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_bot_template_stoploss_item_rd_row, parent, false);
                viewHolder = new StopLossHolder(v);
                break;
            case 3:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_bot_template_buystop_item_rd_row, parent, false);
                viewHolder = new BuyStopHolder(v);
                break;
            case 4:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_bot_template_trailing_sell_item_rd_row, parent, false);
                viewHolder = new TrailingSellHolder(v);
                break;
            case 5:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_bot_template_trailing_buy_item_rd_row, parent, false);
                viewHolder = new TrailingBuyHolder(v);
                break;
            default:
                viewHolder = null;
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {


        // The cast in each case matches the holder created in onCreateViewHolder only while the
        // Quote at this position keeps the type it had when that holder was created. A Quote of
        // any other type binds nothing but is still recorded below.
        final Quote object = orders.get(position);
        switch (object.getType()) {
            case 0:
                bindBuyHolder((BuyHolder) holder, object, position);
                break;
            case 1:
                bindSellHolder((SellHolder) holder, object, position);
                break;
            case 2:
                bindStopLossHolder((StopLossHolder)holder,object,position);
                break;
            case 3:
                bindBuyStopHolder((BuyStopHolder)holder, object, position);
                break;
            case 4:
                bindTrailingSellHolder((TrailingSellHolder)holder, object, position);
                break;
            case 5:
                bindTrailingBuyHolder((TrailingBuyHolder)holder, object, position);
                break;
        }
        // Overwrites any earlier entry for this position, so holders always points at the latest
        // holder bound there.
        if(holder!=null)
            holders.put(position, holder);
    }

    @Override
    public int getItemCount() {
        // orders is set in the constructor, so the zero branch is not reached through this class's
        // own code.
        if(orders!=null)
            return orders.size();
        else
            return 0;
    }

    /**
     * Removes a row, clears the maps for its index and shows the remove button on the row that
     * becomes last. The bind methods put the button only on the last row, so removals started from
     * that button are of the last Quote.
     */
    public void removeOrder(Quote object)
    {
        addPending = false;
        removePending = true;
        OrderHolder holder = null;
        int count = 0;
        if(holders!=null&&orders!=null)
        {
            for (Quote item : orders) {
                if (item == object) {
                    holder = (OrderHolder)holders.get(count);
                    // Drops the cached view type for the removed index. Entries for later indices
                    // keep their old keys.
                    itemIds.remove(count);
                    break;
                }
                count++;
            }
        }
        if(holder!=null)
        {
            holders.remove(count);
            // Lets RecyclerView recycle the holder now that the adapter has dropped it.
            holder.setIsRecyclable(true);
        }
        // ArrayList.remove(Object) takes out the first element that equals the Quote, while the
        // search above matched by reference.
        orders.remove(object);
        try {
            // Reports the removal at the new size, which is the former last index. With four rows,
            // removing the one at index 3 leaves a size of 3 and reports index 3.
            notifyItemRemoved(orders.size());
            if (orders.size() > 0) {
                // The new last row regains its button, bound to its own Quote. If no holder is
                // stored for it, the exception is caught below and the button shows only when that
                // row is next bound.
                OrderHolder holder1 = (OrderHolder) holders.get(orders.size() - 1);
                bindRemoveButton(holder1, true, orders.get(orders.size() - 1));
            }
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Appends the Quote, reports the new last index and hides the button on the row that was last.
     * With three rows, the new Quote lands at index 3, index 3 is reported and the holder at index
     * 2 loses its button.
     */
    public void addOrder(Quote object)
    {
        addPending = true;
        removePending = false;
        orders.add(object);
        // An exception here, such as no stored holder for the previous last row, is swallowed, and
        // the list change and insertion report stay in effect.
        try {
            notifyItemInserted(orders.size() - 1);
            if (orders.size() > 1) {
                OrderHolder holder = (OrderHolder) holders.get(orders.size() - 2);
                bindRemoveButton(holder, false, null);
            }
        }
        catch (Exception e)
        {
        }
    }

    /**
     * The option lists are kept by reference, so changes made to them later show up in rows bound
     * afterwards. None of them is checked for null here; each bind method tests the list it needs.
     */
    public OrderListAdapter(Context context, ArrayList<String> comparatorSymbols, ArrayList<String> buyTotals, ArrayList<String> sellTotals, ArrayList<String> triggerOptions, ArrayList<String> stopOptions, ArrayList<String> earlyOrderOptions, boolean showEarlyOrders)
    {
        this.context = context;
        orders = new ArrayList<>();
        priceFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
        quantityFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
        quantityFormat.setRoundingMode(RoundingMode.DOWN);
        quantityFormat.applyPattern("0.########");
        // Price rounding and pattern are set here, overriding the formatter created at the field
        // declaration.
        priceFormat.setRoundingMode(RoundingMode.DOWN);
        priceFormat.applyPattern("0.00######");
        orders = new ArrayList<>();
        this.comparatorSymbols = comparatorSymbols;
        this.buyTotals = buyTotals;
        this.sellTotals = sellTotals;

        this.triggerOptions = triggerOptions;
        this.stopOptions = stopOptions;
        this.earlyOrderOptions = earlyOrderOptions;
        this.showEarlyOrders = showEarlyOrders;
        // Both maps start empty; they fill only as RecyclerView asks for view types and binds
        // rows.
        holders = new HashMap<>();
        itemIds = new HashMap<>();
    }


    /**
     * Each view is null-checked because a layout without that id leaves the holder field null.
     * Offsets are written with String.valueOf, so 2.0 shows as 2.0, while the refresh methods show
     * 2.
     */
    private void bindCommonFields(OrderHolder holder, Quote object)
    {
        if(holder.triggerSign!=null)
            holder.triggerSign.setText(object.getChangeArrow());
        if(holder.priceSign!=null)
            holder.priceSign.setText(object.getPercentArrow());
        if(holder.triggerOffsetValue!=null)
            holder.triggerOffsetValue.setText(String.valueOf(object.getChange()));
        if(holder.priceOffsetValue!=null)
            holder.priceOffsetValue.setText(String.valueOf(object.getChangePercent()));

    }

    private void bindBuyHolder(final BuyHolder holder, final Quote object, final int position)
    {
        if(object==null)
            return;
        // Titles are 1-based: position 0 shows OP1 and position 4 shows OP5.
        holder.titleLabel.setText("OP" + String.valueOf(position+1));
        if(comparatorSymbols!=null) {
            ArrayAdapter<String> itemAdapter = new ArrayAdapter<>(context, R.layout.spinner_comparator_symbol_main_item, comparatorSymbols);
            itemAdapter.setDropDownViewResource(R.layout.spinner_comparator_symbol_rd_layout);
            holder.comparatorSignSpinner.setAdapter(itemAdapter);
            // Selection 0 stands for "<=". Any other name, including ">=" or an empty string,
            // selects index 1.
            if (object.getName().equalsIgnoreCase("<="))
                holder.comparatorSignSpinner.setSelection(0);
            else
                holder.comparatorSignSpinner.setSelection(1);
            holder.comparatorSignSpinner.setOnItemSelectedListener(new AlertSpinnerSelectListener(this, object));

            // If the drawable or theme color cannot be resolved, the exception is ignored and the
            // spinner keeps its default popup background.
            try {
                Drawable drawable = context.getResources().getDrawable(R.drawable.abc_popup_background_mtrl_mult);
                android.support.v4.graphics.drawable.DrawableCompat.setTint(drawable, AppHelper.resolveThemeColor(context, R.attr.backgroundPrimaryColor));

                holder.comparatorSignSpinner.setPopupBackgroundDrawable(drawable);
            } catch (Exception e) {
            }
        }
        holder.triggerSign.setOnClickListener(new QuoteTriggerSignClickListener(this, holder));
        if(buyTotals!=null) {

            // Only the first and last labels are offered here: ["A","B","C"] becomes ["A","C"],
            // and a one-entry list yields that entry twice. An empty buyTotals throws
            // IndexOutOfBoundsException, which nothing here catches.
            ArrayList<String> trigTotal = new ArrayList<>();
            trigTotal.add(buyTotals.get(0));
            trigTotal.add(buyTotals.get(buyTotals.size() - 1));

            ArrayAdapter<String> itemAdapter = new ArrayAdapter<>(context, R.layout.spinner_buy_total_main_item, trigTotal);
            itemAdapter.setDropDownViewResource(R.layout.spinner_buy_total_rd_layout);
            holder.triggerSignSpinner.setAdapter(itemAdapter);

            // This call sits inside the null check, so when buyTotals is null the sign and offset
            // views keep whatever text they already had.
            bindCommonFields(holder, object);
            holder.triggerSignSpinner.setOnItemSelectedEvenIfUnchangedListener(new RuleSpinnerListener(this, holder, object));

            try {
                Drawable drawable = context.getResources().getDrawable(R.drawable.abc_popup_background_mtrl_mult);
                android.support.v4.graphics.drawable.DrawableCompat.setTint(drawable, AppHelper.resolveThemeColor(context, R.attr.backgroundPrimaryColor));

                holder.triggerSignSpinner.setPopupBackgroundDrawable(drawable);
            } catch (Exception e) {
            }
        }

        holder.priceSign.setOnClickListener(new OrderPriceClickListener(this, holder));
        if(buyTotals!=null) {
            ArrayAdapter<String> itemAdapter = new ArrayAdapter<>(context, R.layout.spinner_buy_total_main_item, buyTotals);
            itemAdapter.setDropDownViewResource(R.layout.spinner_buy_total_rd_layout);
            holder.priceSignSpinner.setAdapter(itemAdapter);

            // Runs again after the price spinner gets its adapter. Writing the same four fields
            // twice leaves the same result.
            bindCommonFields(holder, object);
            holder.priceSignSpinner.setOnItemSelectedEvenIfUnchangedListener(new BuyOrderSpinnerSelectListener(this, object));

            try {
                Drawable drawable = context.getResources().getDrawable(R.drawable.abc_popup_background_mtrl_mult);
                android.support.v4.graphics.drawable.DrawableCompat.setTint(drawable, AppHelper.resolveThemeColor(context, R.attr.backgroundPrimaryColor));

                holder.priceSignSpinner.setPopupBackgroundDrawable(drawable);
            } catch (Exception e) {
            }
        }

        // Each field gets both an editor action listener and a focus listener, so a value can be
        // committed through either path.
        holder.triggerOffsetValue.setOnEditorActionListener(new OrderBuyTriggerOffsetEditorListener(this, holder, object));
        holder.triggerOffsetValue.setOnFocusChangeListener(new OrderBuyTriggerOffsetFocusListener(this, holder, object));
        holder.priceOffsetValue.setOnEditorActionListener(new OrderBuyPriceOffsetEditorListener(this, holder, object));
        holder.priceOffsetValue.setOnFocusChangeListener(new OrderFocusListener(this, holder, object));

        // Only the last row shows the remove button, which addOrder and removeOrder keep true as
        // rows are added and removed.
        if(position==orders.size()-1) {
            holder.removeOpButton.setVisibility(View.VISIBLE);
            holder.removeOpButton.setOnClickListener(new OrderTypeClickListener(this, object));
        }
        else
        {
            holder.removeOpButton.setVisibility(View.GONE);
        }

    }

    /**
     * Follows bindBuyHolder step for step but takes its labels from sellTotals and uses the sell
     * listener classes.
     */
    private void bindSellHolder(final SellHolder holder, final Quote object, final int position)
    {
        if(object==null)
            return;
        holder.titleLabel.setText("OP" + String.valueOf(position+1));
        if(comparatorSymbols!=null) {
            ArrayAdapter<String> itemAdapter = new ArrayAdapter<>(context, R.layout.spinner_comparator_symbol_main_item, comparatorSymbols);
            itemAdapter.setDropDownViewResource(R.layout.spinner_comparator_symbol_rd_layout);
            holder.comparatorSignSpinner.setAdapter(itemAdapter);
            if (object.getName().equalsIgnoreCase("<="))
                holder.comparatorSignSpinner.setSelection(0);
            else
                holder.comparatorSignSpinner.setSelection(1);
            holder.comparatorSignSpinner.setOnItemSelectedListener(new OrderItemSpinnerListener(this, object));

            try {
                Drawable drawable = context.getResources().getDrawable(R.drawable.abc_popup_background_mtrl_mult);
                android.support.v4.graphics.drawable.DrawableCompat.setTint(drawable, AppHelper.resolveThemeColor(context, R.attr.backgroundPrimaryColor));

                holder.comparatorSignSpinner.setPopupBackgroundDrawable(drawable);
            } catch (Exception e) {
            }
        }
        holder.triggerSign.setOnClickListener(new OrderEditClickListener(this, holder));

        if(sellTotals!=null) {

            // Same first-and-last reduction as for buy rows, so sellTotals must not be empty when
            // it is non-null.
            ArrayList<String> trigTotal = new ArrayList<>();
            trigTotal.add(sellTotals.get(0));
            trigTotal.add(sellTotals.get(sellTotals.size() - 1));
            ArrayAdapter<String> itemAdapter = new ArrayAdapter<>(context, R.layout.spinner_buy_total_main_item, trigTotal);
            itemAdapter.setDropDownViewResource(R.layout.spinner_buy_total_rd_layout);
            holder.triggerSignSpinner.setAdapter(itemAdapter);
            bindCommonFields(holder, object);
            holder.triggerSignSpinner.setOnItemSelectedEvenIfUnchangedListener(new OrderTypeSpinnerListener(this, holder, object));

            try {
                Drawable drawable = context.getResources().getDrawable(R.drawable.abc_popup_background_mtrl_mult);
                android.support.v4.graphics.drawable.DrawableCompat.setTint(drawable, AppHelper.resolveThemeColor(context, R.attr.backgroundPrimaryColor));

                holder.triggerSignSpinner.setPopupBackgroundDrawable(drawable);
            } catch (Exception e) {
            }
        }
        holder.priceSign.setOnClickListener(new OrderSellPriceSignClickListener(this, holder));

        if(sellTotals!=null) {
            ArrayAdapter<String> itemAdapter = new ArrayAdapter<>(context, R.layout.spinner_buy_total_main_item, sellTotals);
            itemAdapter.setDropDownViewResource(R.layout.spinner_buy_total_rd_layout);
            holder.priceSignSpinner.setAdapter(itemAdapter);
            // Sets the common fields again after the price spinner's adapter is attached. When
            // sellTotals is null they are never set.
            bindCommonFields(holder, object);
            holder.priceSignSpinner.setOnItemSelectedEvenIfUnchangedListener(new QuotePriceSignSelectListener(this, object));

            try {
                Drawable drawable = context.getResources().getDrawable(R.drawable.abc_popup_background_mtrl_mult);
                android.support.v4.graphics.drawable.DrawableCompat.setTint(drawable, AppHelper.resolveThemeColor(context, R.attr.backgroundPrimaryColor));

                holder.priceSignSpinner.setPopupBackgroundDrawable(drawable);
            } catch (Exception e) {
            }
        }
        holder.triggerOffsetValue.setOnEditorActionListener(new OrderSellTriggerOffsetEditorListener(this, holder, object));
        holder.triggerOffsetValue.setOnFocusChangeListener(new OrderSellTriggerOffsetFocusListener(this, holder, object));
        holder.priceOffsetValue.setOnEditorActionListener(new OrderSellPriceOffsetEditorListener(this, holder, object));
        holder.priceOffsetValue.setOnFocusChangeListener(new FieldFocusListener(this, holder, object));


        // The remove button follows the same last-row rule as every other row type.
        if(position==orders.size()-1) {
            holder.removeOpButton.setVisibility(View.VISIBLE);
            holder.removeOpButton.setOnClickListener(new ButtonClickListener3(this, object));
        }
        else
        {
            holder.removeOpButton.setVisibility(View.GONE);
        }
    }

    /**
     * Stop-loss rows have a mult field and a trigger spinner but no price spinner. Their common
     * fields are set only when triggerOptions is non-null.
     */
    private void bindStopLossHolder(final StopLossHolder holder, final Quote object, final int position)
    {
        if(object==null)
            return;
        holder.titleLabel.setText("OP" + String.valueOf(position+1));
        // Shows getPrice through String.valueOf, so 1.5 appears as 1.5 and 2 as 2.0.
        holder.multValue.setText(String.valueOf(object.getPrice()));
        holder.multValue.setOnEditorActionListener(new FieldEditorActionListener6(this, holder, object));
        holder.multValue.setOnFocusChangeListener(new HolderFocusSaveListener(this, holder, object));
        holder.triggerSign.setOnClickListener(new BuyOrderClickPerformListener(this, holder));

        if(triggerOptions!=null) {
            ArrayAdapter<String> itemAdapter = new ArrayAdapter<>(context, R.layout.spinner_buy_total_main_item, triggerOptions);
            itemAdapter.setDropDownViewResource(R.layout.spinner_buy_total_rd_layout);
            holder.triggerSignSpinner.setAdapter(itemAdapter);
            bindCommonFields(holder, object);
            holder.triggerSignSpinner.setOnItemSelectedEvenIfUnchangedListener(new OrderOptionListener(this, object));

            try {
                Drawable drawable = context.getResources().getDrawable(R.drawable.abc_popup_background_mtrl_mult);
                android.support.v4.graphics.drawable.DrawableCompat.setTint(drawable, AppHelper.resolveThemeColor(context, R.attr.backgroundPrimaryColor));

                holder.triggerSignSpinner.setPopupBackgroundDrawable(drawable);
            } catch (Exception e) {
            }
        }

        holder.triggerOffsetValue.setOnEditorActionListener(new BuyOrderEditorActionSaveListener(this, holder, object));
        holder.triggerOffsetValue.setOnFocusChangeListener(new BuyOrderFocusSaveListener(this, holder, object));

        // The remove button follows the same last-row rule.
        if(position==orders.size()-1) {
            holder.removeOpButton.setVisibility(View.VISIBLE);
            holder.removeOpButton.setOnClickListener(new BuyOrderClickCallbackListener(this, object));
        }
        else
        {
            holder.removeOpButton.setVisibility(View.GONE);
        }
    }

    /**
     * Same layout logic as stop-loss rows, but the trigger spinner lists stopOptions and the row
     * has its own listener classes.
     */
    private void bindBuyStopHolder(final BuyStopHolder holder, final Quote object, final int position)
    {
        if(object==null)
            return;
        holder.titleLabel.setText("OP" + String.valueOf(position+1));
        // The mult field of this row also shows getPrice.
        holder.multValue.setText(String.valueOf(object.getPrice()));
        holder.multValue.setOnEditorActionListener(new AlertEditorActionListener(this, holder, object));
        holder.multValue.setOnFocusChangeListener(new AlertFocusTextListener(this, holder, object));
        holder.triggerSign.setOnClickListener(new AlertRowProxyClickListener(this, holder));

        if(stopOptions!=null) {
            ArrayAdapter<String> itemAdapter = new ArrayAdapter<>(context, R.layout.spinner_buy_total_main_item, stopOptions);
            itemAdapter.setDropDownViewResource(R.layout.spinner_buy_total_rd_layout);
            holder.triggerSignSpinner.setAdapter(itemAdapter);
            bindCommonFields(holder, object);
            holder.triggerSignSpinner.setOnItemSelectedEvenIfUnchangedListener(new AlertSpinnerSelectListenerB(this, object));

            try {
                Drawable drawable = context.getResources().getDrawable(R.drawable.abc_popup_background_mtrl_mult);
                android.support.v4.graphics.drawable.DrawableCompat.setTint(drawable, AppHelper.resolveThemeColor(context, R.attr.backgroundPrimaryColor));

                holder.triggerSignSpinner.setPopupBackgroundDrawable(drawable);
            } catch (Exception e) {
            }
        }

        holder.triggerOffsetValue.setOnEditorActionListener(new SearchEditorDoneListener(this, holder, object));
        holder.triggerOffsetValue.setOnFocusChangeListener(new SearchFocusLostListener(this, holder, object));

        // The remove button follows the same last-row rule.
        if(position==orders.size()-1) {
            holder.removeOpButton.setVisibility(View.VISIBLE);
            holder.removeOpButton.setOnClickListener(new SearchClickListener(this, object));
        }
        else
        {
            holder.removeOpButton.setVisibility(View.GONE);
        }
    }

    /**
     * Trailing sell rows show volume in the stop offset field and price in the mult field. The
     * stop offset spinner lists triggerOptions and the trigger spinner lists stopOptions, the
     * reverse of trailing buy rows.
     */
    private void bindTrailingSellHolder(final TrailingSellHolder holder, final Quote object, final int position)
    {
        if(object==null)
            return;

        // Read once here and written with String.valueOf, so 0.5 shows as 0.5. refreshStopOffset
        // later writes the same value truncated to two decimals.
        double volume = object.getVolume();

        holder.titleLabel.setText("OP" + String.valueOf(position+1));

        holder.stopOffsetValue.setText(String.valueOf(volume));
        holder.multValue.setText(String.valueOf(object.getPrice()));

        holder.multValue.setOnEditorActionListener(new SearchHeaderEditorListener(this, holder, object));
        holder.multValue.setOnFocusChangeListener(new QuoteMultFocusListener(this, holder, object));
        holder.stopOffsetSign.setOnClickListener(new QuoteStopOffsetClickListener(this, holder));

        if(triggerOptions!=null) {
            ArrayAdapter<String> itemAdapter = new ArrayAdapter<>(context, R.layout.spinner_buy_total_main_item, triggerOptions);
            itemAdapter.setDropDownViewResource(R.layout.spinner_buy_total_rd_layout);
            // The stop offset spinner of this row type takes triggerOptions.
            holder.stopOffsetSpinner.setAdapter(itemAdapter);
            bindCommonFields(holder, object);
            holder.stopOffsetSpinner.setOnItemSelectedEvenIfUnchangedListener(new OrderItemSpinnerListener2(this, object));

            try {
                Drawable drawable = context.getResources().getDrawable(R.drawable.abc_popup_background_mtrl_mult);
                android.support.v4.graphics.drawable.DrawableCompat.setTint(drawable, AppHelper.resolveThemeColor(context, R.attr.backgroundPrimaryColor));

                holder.stopOffsetSpinner.setPopupBackgroundDrawable(drawable);
            } catch (Exception e) {
            }
        }

        holder.stopOffsetValue.setOnEditorActionListener(new QuoteStopOffsetEditorListener(this, holder, object));
        holder.stopOffsetValue.setOnFocusChangeListener(new SettingsTextFocusListener(this, holder, object));
        holder.triggerSign.setOnClickListener(new ProxyFocusClickListener(this, holder));

        if(stopOptions!=null) {
            ArrayAdapter<String> itemAdapter = new ArrayAdapter<>(context, R.layout.spinner_buy_total_main_item, stopOptions);
            itemAdapter.setDropDownViewResource(R.layout.spinner_buy_total_rd_layout);
            // The trigger spinner of this row type takes stopOptions.
            holder.triggerSignSpinner.setAdapter(itemAdapter);
            bindCommonFields(holder, object);
            holder.triggerSignSpinner.setOnItemSelectedEvenIfUnchangedListener(new SpinnerBotSelectListener(this, object));

            try {
                Drawable drawable = context.getResources().getDrawable(R.drawable.abc_popup_background_mtrl_mult);
                android.support.v4.graphics.drawable.DrawableCompat.setTint(drawable, AppHelper.resolveThemeColor(context, R.attr.backgroundPrimaryColor));

                holder.triggerSignSpinner.setPopupBackgroundDrawable(drawable);
            } catch (Exception e) {
            }
        }

        holder.triggerOffsetValue.setOnEditorActionListener(new TradingTextEditorActionListener(this, holder, object));
        holder.triggerOffsetValue.setOnFocusChangeListener(new OrderListTriggerOffsetFocusListener(this, holder, object));

        // showEarlyOrders decides whether the section is shown, and earlyOrderOptions decides
        // whether its spinner gets an adapter.
        if(showEarlyOrders) {
            if(earlyOrderOptions!=null) {
                ArrayAdapter<String> earlyOrdersAdapter = new ArrayAdapter<>(context, R.layout.spinner_early_orders_main_item_rd, earlyOrderOptions);
                earlyOrdersAdapter.setDropDownViewResource(R.layout.spinner_early_orders_rd_layout);
                holder.earlyOrdersSpinner.setAdapter(earlyOrdersAdapter);

                if(!object.isEsl())
                    holder.earlyOrdersSpinner.setSelection(0);
                else
                    holder.earlyOrdersSpinner.setSelection(1);

                // INVISIBLE hides the mult view but keeps its space, so the row's height does not
                // change when isEsl flips.
                if(object.isEsl())
                    holder.multView5.setVisibility(View.INVISIBLE);
                else
                    holder.multView5.setVisibility(View.VISIBLE);

                holder.earlyOrdersSpinner.setOnItemSelectedListener(new OrderListEarlyOrderSelectedListener(this, object, holder));

                try {
                    Drawable drawable = context.getResources().getDrawable(R.drawable.abc_popup_background_mtrl_mult);
                    android.support.v4.graphics.drawable.DrawableCompat.setTint(drawable, AppHelper.resolveThemeColor(context, R.attr.backgroundPrimaryColor));

                    holder.earlyOrdersSpinner.setPopupBackgroundDrawable(drawable);
                } catch (Exception e) {
                }
            }

            // The section is made visible even when earlyOrderOptions is null, leaving the spinner
            // without an adapter.
            holder.earlyOrdersView.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.earlyOrdersView.setVisibility(View.GONE);
        }

        if(position==orders.size()-1) {
            holder.removeOpButton.setVisibility(View.VISIBLE);
            holder.removeOpButton.setOnClickListener(new OrderListRowClickListener(this, object));
        }
        else
        {
            holder.removeOpButton.setVisibility(View.GONE);
        }
    }

    /**
     * Mirrors bindTrailingSellHolder with the option lists swapped: stopOptions feeds the stop
     * offset spinner and triggerOptions feeds the trigger spinner. It hides multView4 where the
     * sell version hides multView5.
     */
    private void bindTrailingBuyHolder(final TrailingBuyHolder holder, final Quote object, final int position)
    {
        if(object==null)
            return;

        double volume = object.getVolume();

        holder.titleLabel.setText("OP" + String.valueOf(position+1));

        // Volume fills the stop offset field and price fills the mult field, as in trailing sell
        // rows.
        holder.stopOffsetValue.setText(String.valueOf(volume));
        holder.multValue.setText(String.valueOf(object.getPrice()));

        holder.multValue.setOnEditorActionListener(new NameEditorSubmitListener(this, holder, object));
        holder.multValue.setOnFocusChangeListener(new RuleFocusLostListener(this, holder, object));
        holder.stopOffsetSign.setOnClickListener(new ClickForwarderY(this, holder));

        if(stopOptions!=null) {
            ArrayAdapter<String> itemAdapter = new ArrayAdapter<>(context, R.layout.spinner_buy_total_main_item, stopOptions);
            itemAdapter.setDropDownViewResource(R.layout.spinner_buy_total_rd_layout);
            holder.stopOffsetSpinner.setAdapter(itemAdapter);
            bindCommonFields(holder, object);
            holder.stopOffsetSpinner.setOnItemSelectedEvenIfUnchangedListener(new NotificationSpinnerListener(this, object));

            try {
                Drawable drawable = context.getResources().getDrawable(R.drawable.abc_popup_background_mtrl_mult);
                android.support.v4.graphics.drawable.DrawableCompat.setTint(drawable, AppHelper.resolveThemeColor(context, R.attr.backgroundPrimaryColor));

                holder.stopOffsetSpinner.setPopupBackgroundDrawable(drawable);
            } catch (Exception e) {
            }
        }

        holder.stopOffsetValue.setOnEditorActionListener(new AlertEditorActionListener2(this, holder, object));
        holder.stopOffsetValue.setOnFocusChangeListener(new AlertFocusChangeListener(this, holder, object));
        holder.triggerSign.setOnClickListener(new AlertProxyClickListener(this, holder));

        if(triggerOptions!=null) {
            ArrayAdapter<String> itemAdapter = new ArrayAdapter<>(context, R.layout.spinner_buy_total_main_item, triggerOptions);
            itemAdapter.setDropDownViewResource(R.layout.spinner_buy_total_rd_layout);
            holder.triggerSignSpinner.setAdapter(itemAdapter);
            bindCommonFields(holder, object);
            holder.triggerSignSpinner.setOnItemSelectedEvenIfUnchangedListener(new OrderSpinnerListener(this, object));

            try {
                Drawable drawable = context.getResources().getDrawable(R.drawable.abc_popup_background_mtrl_mult);
                android.support.v4.graphics.drawable.DrawableCompat.setTint(drawable, AppHelper.resolveThemeColor(context, R.attr.backgroundPrimaryColor));

                holder.triggerSignSpinner.setPopupBackgroundDrawable(drawable);
            } catch (Exception e) {
            }
        }

        holder.triggerOffsetValue.setOnEditorActionListener(new OrderEditorDoneListener(this, holder, object));
        holder.triggerOffsetValue.setOnFocusChangeListener(new OrderEditorFocusListener(this, holder, object));

        if(showEarlyOrders) {
            if(earlyOrderOptions!=null) {
                ArrayAdapter<String> earlyOrdersAdapter = new ArrayAdapter<>(context, R.layout.spinner_early_orders_main_item_rd, earlyOrderOptions);
                earlyOrdersAdapter.setDropDownViewResource(R.layout.spinner_early_orders_rd_layout);
                holder.earlyOrdersSpinner.setAdapter(earlyOrdersAdapter);

                if(!object.isEsl())
                    holder.earlyOrdersSpinner.setSelection(0);
                else
                    holder.earlyOrdersSpinner.setSelection(1);

                // multView4 is the same view as multView, so it is hidden while isEsl is true and
                // the space it takes is kept.
                if(object.isEsl())
                    holder.multView4.setVisibility(View.INVISIBLE);
                else
                    holder.multView4.setVisibility(View.VISIBLE);

                holder.earlyOrdersSpinner.setOnItemSelectedListener(new OrderSpinnerListener2(this, object, holder));

                try {
                    Drawable drawable = context.getResources().getDrawable(R.drawable.abc_popup_background_mtrl_mult);
                    android.support.v4.graphics.drawable.DrawableCompat.setTint(drawable, AppHelper.resolveThemeColor(context, R.attr.backgroundPrimaryColor));

                    holder.earlyOrdersSpinner.setPopupBackgroundDrawable(drawable);
                } catch (Exception e) {
                }
            }

            holder.earlyOrdersView.setVisibility(View.VISIBLE);
        }
        else
        {
            // With early orders turned off, GONE removes the section from the layout entirely.
            holder.earlyOrdersView.setVisibility(View.GONE);
        }

        // The remove button follows the same last-row rule.
        if(position==orders.size()-1) {
            holder.removeOpButton.setVisibility(View.VISIBLE);
            holder.removeOpButton.setOnClickListener(new OrderRowClickListener(this, object));
        }
        else
        {
            holder.removeOpButton.setVisibility(View.GONE);
        }
    }




    /**
     * Looks up every view id any order layout might have. findViewById returns null for ids absent
     * from the inflated layout, so many fields are null depending on the row type. Each bind
     * method touches only the views of its own type, and shared code null-checks before use.
     */
    public static class OrderHolder extends RecyclerView.ViewHolder {
        public View opView;
        public TextView titleLabel;
        public TextView titleLabel2;
        public Spinner comparatorSignSpinner;
        public EditText unitsValue;
        public View multView;
        public EditText multValue;
        public ImageView removeOpButton;
        public TextView triggerTip;
        public View dynPricesView;
        public TextView triggerSign;
        public CustomSelectableSpinner triggerSignSpinner;
        public EditText triggerOffsetValue;
        public View opLeftView;
        public TextView priceSign;
        public CustomSelectableSpinner priceSignSpinner;
        public EditText priceOffsetValue;
        public CustomSelectableSpinner stopOffsetSpinner;
        public TextView stopOffsetSign;
        public View leverageView;
        public CustomSelectableSpinner leverageSpinner;
        public TextView leverageValue;
        public View dynInfoView;
        public TextView refPriceLabel;
        public ImageView dynPriceInfo;
        public TextView changeDynButton;
        public View infoView;
        public EditText priceValue;
        public EditText triggerPriceValue;
        public EditText totalValue;
        public TextView feeLabel;
        public View pricesView;
        public View totalView;
        public View totalContainerView;
        public CustomSelectableSpinner totalSpinner;
        public ImageView totalArrow;
        public View unitsContainerView;
        public CustomSelectableSpinner unitsSpinner;
        public ImageView unitsArrow;
        public TextView amountValue;
        public TextView currentMarketBalance;

        public OrderHolder(View view) {
            super(view);

            // The lookups run once when the holder is created and the results are reused on every
            // bind.
            opView = view.findViewById(R.id.opView);
            opLeftView = view.findViewById(R.id.opLeftView);
            titleLabel = (TextView) view.findViewById(R.id.opTitleLabel);
            titleLabel2 = (TextView) view.findViewById(R.id.opTitleLabel2);
            comparatorSignSpinner = (Spinner) view.findViewById(R.id.comparatorSignSpinner);
            unitsContainerView = view.findViewById(R.id.opUnitsContainerView);
            unitsArrow = (ImageView) view.findViewById(R.id.opUnitsArrow);
            unitsSpinner = (CustomSelectableSpinner) view.findViewById(R.id.opUnitsSpinner);
            totalContainerView = view.findViewById(R.id.opTotalContainerView);
            totalArrow = (ImageView) view.findViewById(R.id.opTotalArrow);
            totalSpinner = (CustomSelectableSpinner) view.findViewById(R.id.opTotalSpinner);
            feeLabel = (TextView) view.findViewById(R.id.opFeeLabel);
            unitsValue = (EditText) view.findViewById(R.id.opUnitsValue);
            pricesView = view.findViewById(R.id.opPricesView);
            triggerPriceValue = (EditText) view.findViewById(R.id.opTriggerPriceValue);
            totalView = view.findViewById(R.id.opTotalView);
            priceValue = (EditText) view.findViewById(R.id.opPriceValue);
            totalValue = (EditText) view.findViewById(R.id.opTotalValue);
            amountValue = (TextView) view.findViewById(R.id.opAmountValue);
            currentMarketBalance = (TextView) view.findViewById(R.id.opCurrentMarketBalance);
            multView = view.findViewById(R.id.opMultView);
            multValue = (EditText) view.findViewById(R.id.opMultValue);
            removeOpButton = (ImageView) view.findViewById(R.id.removeOpButton);
            triggerTip = (TextView) view.findViewById(R.id.triggerTip);
            dynPricesView = view.findViewById(R.id.opDynPricesView);
            triggerSign = (TextView) view.findViewById(R.id.opTriggerSign);
            triggerSignSpinner = (CustomSelectableSpinner) view.findViewById(R.id.opTriggerSignSpinner);
            triggerOffsetValue = (EditText) view.findViewById(R.id.opTriggerOffsetValue);
            priceSign = (TextView) view.findViewById(R.id.opPriceSign);
            priceSignSpinner = (CustomSelectableSpinner) view.findViewById(R.id.opPriceSignSpinner);
            priceOffsetValue = (EditText) view.findViewById(R.id.opPriceOffsetValue);
            stopOffsetSpinner = (CustomSelectableSpinner) view.findViewById(R.id.opStopOffsetSpinner);
            stopOffsetSign = (TextView) view.findViewById(R.id.opStopOffsetSign);
            leverageView = view.findViewById(R.id.leverageView);
            leverageSpinner = (CustomSelectableSpinner) view.findViewById(R.id.leverageSpinner);
            leverageValue = (TextView) view.findViewById(R.id.leverageValue);
            dynInfoView = view.findViewById(R.id.dynInfoView);
            refPriceLabel = (TextView) view.findViewById(R.id.refPriceLabel);
            dynPriceInfo = (ImageView) view.findViewById(R.id.dynPriceInfo);
            changeDynButton = (TextView) view.findViewById(R.id.changeDynButton);
            infoView = view.findViewById(R.id.infoView);

        }
    }

    /**
     * Adds no views; the separate class is what onBindViewHolder casts to for type 0 rows.
     */
    public static class BuyHolder extends OrderHolder {

        public BuyHolder(View view) {
            super(view);
        }
    }

    /**
     * Adds the percentage views that sell layouts can contain; the bind code here does not touch
     * them.
     */
    public static class SellHolder extends OrderHolder {
        public EditText unitsPercentageValue;
        public View percentageTypeView;
        public Spinner percentageTypeSpinner;
        public ImageView percentageTypeInfo;

        public SellHolder(View view) {
            super(view);
            unitsPercentageValue = (EditText) view.findViewById(R.id.opUnitsPercentageValue);
            percentageTypeView = view.findViewById(R.id.sellPercentageTypeSpinnerView);
            percentageTypeInfo = (ImageView) view.findViewById(R.id.sellPercentageTypeInfo);
            percentageTypeSpinner = (Spinner) view.findViewById(R.id.sellPercentageTypeSpinner);
        }
    }

    /**
     * Adds a detail label and a recommended-mult label for stop-loss layouts.
     */
    public static class StopLossHolder extends OrderHolder {
        public TextView detailLabel;
        public TextView recommendedMult;

        public StopLossHolder(View view) {
            super(view);
            detailLabel = (TextView) view.findViewById(R.id.opDetailLabel);
            recommendedMult = (TextView) view.findViewById(R.id.recommendedMult);
        }
    }

    /**
     * Looks up the same two extra ids as StopLossHolder, in the buy-stop layout.
     */
    public static class BuyStopHolder extends OrderHolder {
        public TextView detailLabel;
        public TextView recommendedMult;

        public BuyStopHolder(View view) {
            super(view);
            detailLabel = (TextView) view.findViewById(R.id.opDetailLabel);
            recommendedMult = (TextView) view.findViewById(R.id.recommendedMult);
        }
    }

    /**
     * Holds the stop offset field that refreshStopOffset and commitFocusedText reach through
     * instanceof, plus the early-orders views.
     */
    public static class TrailingSellHolder extends OrderHolder {
        public EditText stopOffsetValue;
        public EditText unitsPercentageValue;
        public View percentageTypeView;
        public Spinner percentageTypeSpinner;
        public ImageView percentageTypeInfo;
        public View multView5;
        public Spinner earlyOrdersSpinner;
        public View earlyOrdersView;

        public TrailingSellHolder(View view) {
            super(view);
            stopOffsetValue = (EditText) view.findViewById(R.id.opStopOffsetValue);
            unitsPercentageValue = (EditText) view.findViewById(R.id.opUnitsPercentageValue);
            percentageTypeView = view.findViewById(R.id.sellPercentageTypeSpinnerView);
            percentageTypeInfo = (ImageView) view.findViewById(R.id.sellPercentageTypeInfo);
            percentageTypeSpinner = (Spinner) view.findViewById(R.id.sellPercentageTypeSpinner);
            // Uses the same id as multView, so both fields refer to one view; the early-orders
            // logic hides it through this name.
            multView5 = view.findViewById(R.id.opMultView);
            earlyOrdersView = view.findViewById(R.id.earlyOrdersView);
            earlyOrdersSpinner = (Spinner) view.findViewById(R.id.earlyOrdersSpinner);
        }
    }

    /**
     * The buy-side trailing holder, with its own stop offset field and early-orders views.
     */
    public static class TrailingBuyHolder extends OrderHolder {
        public EditText stopOffsetValue;
        public Spinner fixedPropertySpinner;
        public View multView4;
        public TextView triggerTip3;
        public Spinner earlyOrdersSpinner;
        public View earlyOrdersView;


        public TrailingBuyHolder(View view) {
            super(view);
            stopOffsetValue = (EditText) view.findViewById(R.id.opStopOffsetValue);
            fixedPropertySpinner = (Spinner) view.findViewById(R.id.fixedPropertySpinner);
            // Same id as multView, so this is an alias for that view, as multView5 is in trailing
            // sell rows.
            multView4 = view.findViewById(R.id.opMultView);
            earlyOrdersView = view.findViewById(R.id.earlyOrdersView);
            earlyOrdersSpinner = (Spinner) view.findViewById(R.id.earlyOrdersSpinner);
            // Reads the triggerTip id again, so triggerTip3 and triggerTip refer to the same view.
            triggerTip3 = (TextView) view.findViewById(R.id.triggerTip);
        }
    }



}
