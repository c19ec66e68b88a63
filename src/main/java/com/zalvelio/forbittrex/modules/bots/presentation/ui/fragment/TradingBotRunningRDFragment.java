/*
 * Shows the running trading bots in a fragment that binds its layout views, builds a presenter in
 * onActivityCreated and then serves as that presenter's view, with the presenter calling back into
 * the show/hide, list and dialog methods. List data flows from the presenter into setupList, which
 * creates one adapter per view lifetime; updateList, refreshItem and animatePriceChange act only
 * once that adapter exists. showAggregate parses an encoded operations string from a StrategyOrder
 * into nested cycle and operation rows, with bold amounts and a profit per cycle. The lifecycle
 * methods pair presenter calls with registering and unregistering a broadcast receiver for the
 * "update_trading_bot" action, and onDestroyView clears the adapter so the next view gets a new
 * one.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.ImageViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.trading.model.StrategyOrder;
import app.bots.presenter.TradingBotPresenter;
import app.reader.callback.FilterView;
import app.trading.bot.adapter.TradingBotAdapter3;
import app.base.fragment.ViewFragment;
import app.util.AppHelper;
import app.util.DialogHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainRDActivity;
import com.profittrading.forkraken.R;

import java.util.ArrayList;

/**
 * Besides the presenter's view callbacks, the class implements FilterView.FilterListener, and its
 * public methods are the entry points that other code and click bindings use.
 */
public class TradingBotRunningRDFragment extends ViewFragment implements FilterView.FilterListener
{
    /**
     * Comes from ButterKnife.bind in onCreateView and is released in onDestroyView; it stays null
     * until the first view is created.
     */
    private Unbinder unbinder = null;

    /**
     * Holds the receiver registered in onResume; null means nothing is registered, which
     * unregisterUpdateReceiver relies on.
     */
    private BroadcastReceiver updateReceiver = null;
    /**
     * Mirrors the last setUserVisibleHint value and is reset to false at the end of
     * onActivityCreated; in this code it is read only inside setUserVisibleHint.
     */
    private boolean visible = false;

    /**
     * All bound views are filled in onCreateView and reset by unbind in onDestroyView, which is
     * why the show and hide methods check them for null first.
     */
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.mTradingRecyclerView)
    RecyclerView mTradingRecyclerView;

    @BindView(R.id.mSearchContainer)
    ViewGroup mSearchContainer;

    @BindView(R.id.mSearchView)
    SearchView mSearchView;

    @BindView(R.id.mEmptyView)
    ViewGroup mEmptyView;

    @BindView(R.id.mEmptyText)
    TextView mEmptyText;

    @BindView(R.id.mErrorView)
    ViewGroup mErrorView;

    @BindView(R.id.mErrorText)
    TextView mErrorText;

    @BindView(R.id.mLoadingView)
    View mLoadingView;

    @BindView(R.id.mLoadingImage)
    ImageView mLoadingImage;

    @BindView(R.id.mRemainingView)
    ViewGroup mRemainingView;

    @BindView(R.id.mRemainingValue)
    TextView mRemainingValue;

    @BindView(R.id.mBotAggregateView)
    ViewGroup mBotAggregateView;

    @BindView(R.id.mAggregateCount)
    TextView mAggregateCount;

    @BindView(R.id.mAggregateTotalProfit)
    TextView mAggregateTotalProfit;

    @BindView(R.id.mAggregateContainerView)
    LinearLayout mAggregateContainerView;

    /**
     * Stays null until the first setupList after each onCreateView; onDestroyView sets it back to
     * null so the next view builds its own adapter.
     */
    private TradingBotAdapter3 adapter;
    /**
     * The cast in onActivityCreated throws ClassCastException if the fragment is hosted by another
     * activity; showAggregate uses this reference for its layout inflater.
     */
    private MainRDActivity activity;
    /**
     * Created in onActivityCreated with this fragment passed as two of its arguments; the click
     * handlers below call it without a null check.
     */
    TradingBotPresenter presenter;

    /**
     * Each call creates a new receiver and overwrites the field; any failure is printed and
     * swallowed, so onResume carries on even if registration fails.
     */
    private void registerUpdateReceiver()
    {
        try {
            updateReceiver = new BotKeyReceiver(this);
            // Only broadcasts whose action matches this exact string reach the receiver.
            IntentFilter intentFilter = new IntentFilter("update_trading_bot");
            context.registerReceiver(updateReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skips the call when nothing is registered or the context is gone, and clears the field so a
     * second call does nothing; an exception from unregisterReceiver, such as for a receiver that
     * is not registered, is printed and ignored.
     */
    private void unregisterUpdateReceiver()
    {
        try {
            if (updateReceiver != null && context != null) {
                context.unregisterReceiver(updateReceiver);
            }
            updateReceiver = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs after onCreateView, so the bound views exist here. The presenter is created only after
     * all widgets are configured, so any callback from registerAndLoad lands on configured views.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        activity = (MainRDActivity) getActivity();
        // Passing the same colour three times gives the refresh spinner a single colour.
        mSwipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(context, R.color.colorPrimary),
                ContextCompat.getColor(context, R.color.colorPrimary),
                ContextCompat.getColor(context, R.color.colorPrimary)
        );
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshListener(this));
        // The view is made non-focusable, expanded with setIconified(false) and then cleared of
        // focus, so the screen opens without the search field taking focus.
        mSearchView.setFocusable(false);
        mSearchView.setIconified(false);
        mSearchView.setQueryHint("Search");
        mSearchView.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        mSearchView.clearFocus();
        try {
            // search_src_text is the support SearchView's inner text field; the lookup can return
            // null, so styling runs only when the field is found.
            EditText searchEditText = mSearchView.findViewById(R.id.search_src_text);
            if (searchEditText != null) {
                int textColorPrimary = AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor);
                int hintColor = AppHelper.resolveThemeColor(context, R.attr.textHintColor);
                searchEditText.setTextColor(textColorPrimary);
                searchEditText.setHintTextColor(hintColor);

                // Remove cursor drawable if possible
                try {
                    // Uses reflection to set TextView's private cursor drawable field to 0; if the
                    // field is absent or inaccessible, the exception is printed and the rest of
                    // the styling still runs.
                    java.lang.reflect.Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
                    field.setAccessible(true);
                    field.set(searchEditText, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Tint search and close icons
            ImageView searchIcon = mSearchView.findViewById(R.id.search_mag_icon);
            if (searchIcon != null) {
                int hintColor = AppHelper.resolveThemeColor(context, R.attr.textHintColor);
                ImageViewCompat.setImageTintList(searchIcon, ColorStateList.valueOf(hintColor));
            }
            ImageView closeIcon = mSearchView.findViewById(R.id.search_close_btn);
            if (closeIcon != null) {
                int textColorPrimary = AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor);
                ImageViewCompat.setImageTintList(closeIcon, ColorStateList.valueOf(textColorPrimary));
            }
        } catch (Exception e) {
        }
        // Any exception in the styling block above is swallowed without logging, and the query
        // listener is still installed afterwards.
        mSearchView.setOnQueryTextListener(new SearchQueryListener3(this));

        presenter = new TradingBotPresenter(this, context, activity, this);
        // The initial load starts here, once per activity creation; later reloads go through
        // scheduleReload.
        presenter.registerAndLoad();

        visible = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = createView(inflater, container, savedInstanceState, R.layout.fragment_trading_bot_running_rd);
        // Binding must follow inflation, because ButterKnife looks the annotated ids up in
        // rootView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * The presenter is told to stop before the views are unbound, and the adapter is dropped
     * because it belongs to the RecyclerView that is being destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.onDestroy();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        adapter = null;
    }

    /**
     * The receiver is registered on every resume and unregistered on every pause, so broadcasts
     * are handled only while the fragment is resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
        registerUpdateReceiver();
    }

    /**
     * Makes the same presenter.onDestroy call as onDestroyView, then unregisters the receiver so
     * no update broadcast arrives while paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onDestroy();
        }
        unregisterUpdateReceiver();
    }

    @Override
    public void hideErrorView() {
        if (mErrorView != null) {
            mErrorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showUserNotLoggedDialog() {
        // The dialog's action is handled by a listener that holds this fragment.
        DialogHelper.showActionDialog(context, "Attention", context.getString(R.string.user_not_logged_error_message), new RunningDialogListener(this));
    }

    @Override
    public void showErrorView() {
        if (mErrorView != null) {
            // The error message is a fixed English string, written only when the error container
            // is bound.
            mErrorText.setText("Couldn't load the data, please try again later");
            mErrorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Can be called before onActivityCreated, when presenter is still null, so the reload is
     * scheduled only when the fragment becomes hidden and a presenter exists.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visible = isVisibleToUser;
        if (!visible && presenter != null) {
            presenter.scheduleReload();
        }
    }

    @Override
    public void showPauseNotAvailableDialog() {
        // Uses a different listener type from showBotPremiumNotEnabledDialog below, though both
        // show a choice dialog titled "Attention".
        DialogHelper.showChoiceDialog(context, "Attention", context.getString(R.string.tb_pause_not_available_message), new EmptyRunningDialogCloseListener(this));
    }

    @Override
    public void showBotPremiumNotEnabledDialog() {
        DialogHelper.showChoiceDialog(context, "Attention", context.getString(R.string.bot_premium_not_enabled_message), new EmptyRunningDialogListener(this));
    }

    @Override
    public void hideBotAggregateView() {
        if (mBotAggregateView != null) {
            mBotAggregateView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSearchContainer() {
        if (mSearchContainer != null) {
            mSearchContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideSearchContainer() {
        if (mSearchContainer != null) {
            mSearchContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideRemainingView() {
        if (mRemainingView != null) {
            mRemainingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRemainingView() {
        if (mRemainingView != null) {
            mRemainingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showMaxBotsReachedMessage() {
        DialogHelper.showMessageDialog(context, "Info", context.getString(R.string.max_bots_reached_error_text), false);
    }

    @Override
    public void showMaxFreeVirtualBotsReachedMessage() {
        DialogHelper.showMessageDialog(context, "Info", context.getString(R.string.max_free_virtual_bots_reached_error_text), false);
    }

    @Override
    public void showPauseNeededForEditMessage() {
        DialogHelper.showMessageDialog(context, "Info", context.getString(R.string.pause_needed_for_edit_message), false);
    }

    @Override
    public void hideEmptyView() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * The argument is used as the message text of the empty view; the text is set only when both
     * views are bound.
     */
    @Override
    public void showEmptyView(String name) {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.VISIBLE);
            if (mEmptyText != null) {
                mEmptyText.setText(name);
            }
        }
    }

    @Override
    public void setupList(final ArrayList<StrategyOrder> items, boolean clearPrevious, int remaining) {
        if (mTradingRecyclerView!=null) {
            // The adapter and layout manager are set up only on the first call for each view.
            // clearPrevious matters only then, and later calls just replace the items.
            if (adapter==null) {
                adapter = new TradingBotAdapter3(getActivity(), items, clearPrevious);
                adapter.setListener(new BotEventForwarder(this));

                mTradingRecyclerView.setHasFixedSize(true);
                mTradingRecyclerView.setAdapter(adapter);

                LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                mTradingRecyclerView.setLayoutManager(llm);
            } else {
                adapter.setItems(items);
            }

            // The remaining count is written on every call, including calls that only replace the
            // items.
            mRemainingValue.setText(String.valueOf(remaining));
        }
    }

    @Override
    public void updateList(ArrayList<StrategyOrder> items) {
        // Items that arrive before the first setupList call are dropped.
        if (adapter!=null) {
            adapter.setItems(items);
        }
    }

    @Override
    public void refreshItem(StrategyOrder item) {
        if (adapter!=null) {
            adapter.updateItem(item);
        }
    }

    @Override
    public void animatePriceChange(double prevPrice, double newPrice, int position)
    {
        // Requires an adapter built by setupList; the position must refer to that adapter's
        // list.
        if (adapter!=null) {
            // RecyclerView returns null for a position whose row is not laid out, such as one
            // scrolled off screen, and that null is passed to the adapter as is.
            RecyclerView.ViewHolder vh = mTradingRecyclerView.findViewHolderForAdapterPosition(position);
            adapter.animatePriceChange(prevPrice, newPrice, vh);
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingView!=null) {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAttentionDialog(String text) {
        DialogHelper.showMessageDialog(context, "Attention", text, false);
    }

    @Override
    public void showLoading() {
        if (mLoadingView!=null) {
            mLoadingView.setVisibility(View.VISIBLE);
            // Glide is tied to this fragment's lifecycle, and the raw GIF is loaded into the image
            // again each time the loading view is shown.
            com.bumptech.glide.RequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable> requestBuilder = com.bumptech.glide.Glide.with(this).asGif();
            requestBuilder.load(Integer.valueOf(R.raw.loading));
            requestBuilder.into(mLoadingImage);
        }
    }

    /**
     * Shows the aggregate panel for one order and rebuilds its rows from item.getErrorText(),
     * which holds cycles separated by '#', operations separated by ';' and fields separated by
     * '/'; for example "B/100/2;S/110/2#B/50/1" gives two cycles, the first with two operations
     * and the second with one.
     */
    @Override
    public void showAggregate(StrategyOrder item) {
        if (mBotAggregateView!=null) {
            mBotAggregateView.setVisibility(View.VISIBLE);

            // Old rows are removed first so repeated calls do not stack cycles; this happens even
            // when the operations string turns out to be null.
            mAggregateContainerView.removeAllViews();

            String ops = item.getErrorText();
            // With a null string the panel stays visible but empty, and the count and total profit
            // labels keep whatever text they had before.
            if (ops!=null) {
                String symbol = item.getSymbol();

                // Split the string into each cycle
                String[] cycles = ops.isEmpty() ? new String[0] : ops.split("#");
                int numCycles = cycles.length;
                // The total shown comes from the order's net position, not from summing the cycle
                // profits computed below.
                String totalProfitStr = AppHelper.formatPrice(item.getNetPosition());
                mAggregateTotalProfit.setText("Total Profit: " + totalProfitStr);
                // Singular only for exactly one cycle: 1 gives "(1 cycle)", while 0 or 3 give "(0
                // cycles)" and "(3 cycles)".
                String countLabel = numCycles == 1 ? "(" + numCycles + " cycle)" : "(" + numCycles + " cycles)";
                mAggregateCount.setText(countLabel);

                int cycleIndex = 1;
                for (String cycle : cycles) {
                    // Each row is inflated with a null parent and added to its container
                    // afterwards.
                    View cycleView = activity.getLayoutInflater().inflate(R.layout.trading_bot_aggregate_ops_cycle_rd_view, null, false);
                    TextView cycleIndexView = cycleView.findViewById(R.id.cycleIndex);
                    LinearLayout cycleOpsView = cycleView.findViewById(R.id.cycleContainer);

                    // Each operation needs at least three '/'-separated fields: type, price and
                    // quantity. A shorter part, such as the empty string from "##", or a
                    // non-numeric price or quantity throws out of showAggregate and leaves the
                    // panel partly built.
                    String[] operations = cycle.split(";");
                    int opIndex = 1;
                    double cycleNetPosition = 0D;
                    for (String operation : operations) {
                        View aggregateOpsView = activity.getLayoutInflater().inflate(R.layout.trading_bot_aggregate_op_rd_view, null, false);
                        String[] fields = operation.split("/");
                        String type = fields[0];
                        double price = Double.valueOf(fields[1]);
                        double quantity = Double.valueOf(fields[2]);
                        // For "B/100/2" the total is 100 × 2 = 200, which is subtracted from the
                        // cycle's net position.
                        double total = (price * quantity);

                        ViewGroup opTypeView = aggregateOpsView.findViewById(R.id.opTypeView);
                        TextView opIndexView = aggregateOpsView.findViewById(R.id.opIndex);
                        TextView opTypeNameView = aggregateOpsView.findViewById(R.id.opType);
                        TextView opDescView = aggregateOpsView.findViewById(R.id.opDescription);

                        SpannableStringBuilder strBuilder = new SpannableStringBuilder("");
                        String priceStr = AppHelper.formatPrice(price);
                        // Quantity uses adaptive formatting that also takes the price and a limit
                        // of 8, while price and total use the plain price format.
                        String quantityStr = AppHelper.formatAdaptivePrice(quantity, price, false, 8);
                        String totalStr = AppHelper.formatPrice(total);
                        String typeName;
                        // B, BS and TB subtract the total and get the positive badge; S, SL and TS
                        // add it and get the negative badge. An unknown type leaves the badge and
                        // description empty and does not change the net position.
                        switch (type) {
                            case "B":
                                typeName = context.getString(R.string.trading_bot_buy_title);
                                String textBuy = context.getString(R.string.trading_bot_buy_title);
                                strBuilder.append(textBuy + " " + quantityStr + " AT " + priceStr + " = -" + totalStr + " " + symbol);
                                cycleNetPosition -= total;
                                // The bold ranges are found from prefix lengths. If the buy title
                                // were "Buy" with quantity "2", price "100" and total "200", the
                                // text "Buy 2 AT 100 = -200 USD" would get quantity [4,5), price
                                // [9,12) and a total range starting at 16 that ends one character
                                // past the total.
                                int startIndex = new String(textBuy + " ").length();
                                int endIndex = quantityStr.length() + startIndex;
                                strBuilder.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                startIndex = new String(textBuy + " " + quantityStr + " AT ").length();
                                endIndex = priceStr.length() + startIndex;
                                strBuilder.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                startIndex = new String(textBuy + " " + quantityStr + " AT " + priceStr + " = -").length();
                                endIndex = totalStr.length() + startIndex + 1;
                                strBuilder.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                opTypeNameView.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_positive_button));
                                break;
                            case "S":
                                typeName = context.getString(R.string.trading_bot_sell_title);
                                String textSell = context.getString(R.string.trading_bot_sell_title);
                                // The sell text has no minus sign, so its total range starts right
                                // after "= " and ends exactly at the end of the total.
                                strBuilder.append(textSell + " " + quantityStr +  " AT " + priceStr + " = " + totalStr + " " + symbol);
                                cycleNetPosition += total;
                                startIndex = new String(textSell + " ").length();
                                endIndex = quantityStr.length() + startIndex;
                                strBuilder.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                startIndex = new String(textSell + " " + quantityStr + " AT ").length();
                                endIndex = priceStr.length() + startIndex;
                                strBuilder.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                startIndex = new String(textSell + " " + quantityStr + " AT " + priceStr + " = ").length();
                                endIndex = totalStr.length() + startIndex;
                                strBuilder.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                opTypeNameView.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_negative_button));
                                break;
                            // The badge shows the stop-loss title, but the description uses the
                            // sell title, and the total counts as money received.
                            case "SL":
                                typeName = context.getString(R.string.trading_bot_stoploss_title);
                                String textSl = context.getString(R.string.trading_bot_sell_title);
                                strBuilder.append(textSl + " " + quantityStr +  " AT " + priceStr + " = " + totalStr + " " + symbol);
                                cycleNetPosition += total;
                                startIndex = new String(textSl + " ").length();
                                endIndex = quantityStr.length() + startIndex;
                                strBuilder.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                startIndex = new String(textSl + " " + quantityStr + " AT ").length();
                                endIndex = priceStr.length() + startIndex;
                                strBuilder.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                startIndex = new String(textSl + " " + quantityStr + " AT " + priceStr + " = ").length();
                                endIndex = totalStr.length() + startIndex;
                                strBuilder.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                opTypeNameView.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_negative_button));
                                break;
                            // The badge shows the buy-stop title, but the description is built
                            // exactly like a plain buy, with its minus sign and span offsets.
                            case "BS":
                                typeName = context.getString(R.string.trading_bot_buystop_title);
                                String textBs = context.getString(R.string.trading_bot_buy_title);
                                strBuilder.append(textBs + " " + quantityStr + " AT " + priceStr + " = -" + totalStr + " " + symbol);
                                cycleNetPosition -= total;
                                startIndex = new String(textBs + " ").length();
                                endIndex = quantityStr.length() + startIndex;
                                strBuilder.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                startIndex = new String(textBs + " " + quantityStr + " AT ").length();
                                endIndex = priceStr.length() + startIndex;
                                strBuilder.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                startIndex = new String(textBs + " " + quantityStr + " AT " + priceStr + " = -").length();
                                endIndex = totalStr.length() + startIndex + 1;
                                strBuilder.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                opTypeNameView.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_positive_button));
                                break;
                            // Same layout as a buy: the trailing-buy title goes only on the badge.
                            case "TB":
                                typeName = context.getString(R.string.trading_bot_trailing_buy_title);
                                String textTb = context.getString(R.string.trading_bot_buy_title);
                                strBuilder.append(textTb + " " + quantityStr + " AT " + priceStr + " = -" + totalStr + " " + symbol);
                                cycleNetPosition -= total;
                                startIndex = new String(textTb + " ").length();
                                endIndex = quantityStr.length() + startIndex;
                                strBuilder.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                startIndex = new String(textTb + " " + quantityStr + " AT ").length();
                                endIndex = priceStr.length() + startIndex;
                                strBuilder.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                startIndex = new String(textTb + " " + quantityStr + " AT " + priceStr + " = -").length();
                                endIndex = totalStr.length() + startIndex + 1;
                                strBuilder.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                opTypeNameView.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_positive_button));
                                break;
                            // Same layout as a sell: the trailing-sell title goes only on the
                            // badge.
                            case "TS":
                                typeName = context.getString(R.string.trading_bot_trailing_sell_title);
                                String textTs = context.getString(R.string.trading_bot_sell_title);
                                strBuilder.append(textTs + " " + quantityStr +  " AT " + priceStr + " = " + totalStr + " " + symbol);
                                cycleNetPosition += total;
                                startIndex = new String(textTs + " ").length();
                                endIndex = quantityStr.length() + startIndex;
                                strBuilder.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                startIndex = new String(textTs + " " + quantityStr + " AT ").length();
                                endIndex = priceStr.length() + startIndex;
                                strBuilder.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                startIndex = new String(textTs + " " + quantityStr + " AT " + priceStr + " = ").length();
                                endIndex = totalStr.length() + startIndex;
                                strBuilder.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                opTypeNameView.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_negative_button));
                                break;
                            default:
                                typeName = "";
                        }

                        // A discarded order shows the discarded status text instead
                        if (price==0 && quantity==0) {
                            strBuilder.clear();
                            strBuilder.append(context.getString(R.string.trading_bot_status_discarded));
                            int textLength = context.getString(R.string.trading_bot_status_discarded).length();
                            int redColor = AppHelper.resolveThemeColor(context, R.attr.negativeRed);
                            strBuilder.setSpan(new ForegroundColorSpan(redColor), 0, textLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                        // Operation and cycle numbers start at 1 and restart for each cycle and
                        // each call.
                        opIndexView.setText("OP" + opIndex + ".");
                        opTypeNameView.setText(typeName);
                        opDescView.setText(strBuilder);

                        cycleOpsView.addView(aggregateOpsView);
                        opIndex++;
                    }
                    // Cycle profit is sells minus buys. For "B/100/2;S/110/2" it is −200 + 220 =
                    // 20, formatted with formatPrice.
                    cycleIndexView.setText("Cycle " + cycleIndex + " - Profit: " + AppHelper.formatPrice(cycleNetPosition));
                    mAggregateContainerView.addView(cycleView);
                    cycleIndex++;
                }
            }
        }
    }

    /**
     * Like the four methods below it, this forwards a single call to the presenter and does
     * nothing before onActivityCreated has created one.
     */
    public void startBots() {
        if (presenter!=null) {
            presenter.openBotMenu();
        }
    }

    public void pauseBots() {
        if (presenter!=null) {
            presenter.openTradingBotActivity();
        }
    }

    public void resumeBots() {
        if (presenter!=null) {
            presenter.openTradingOrders();
        }
    }

    public void refreshBots() {
        if (presenter!=null) {
            presenter.scheduleReload();
        }
    }

    public void reloadBots()
    {
        if (presenter!=null) {
            presenter.openSettings();
        }
    }

    /**
     * Clicks arrive only after binding, but presenter is assigned later in onActivityCreated and
     * is not null-checked here.
     */
    @OnClick(R.id.mCheckButton)
    public void onCheckButtonClicked() {
        presenter.onTrackRequested();
    }

    @OnClick(R.id.mCloseAggregateButton)
    public void onCloseAggregateButtonClicked() {
        presenter.refreshUi();
    }

    @OnClick(R.id.mShowSearchViewButton)
    public void onShowSearchViewButtonClicked() {
        // Focus is requested after the presenter toggles the view, even though the search view was
        // made non-focusable during setup.
        presenter.toggleView();
        mSearchView.requestFocusFromTouch();
    }
}
