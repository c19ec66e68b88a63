/*
 * Shows a list of top-profit trading bots and a detail panel that breaks one bot's operations into
 * cycles with a profit for each cycle. onCreateView inflates the layout and calls
 * ButterKnife.bind, which fills the view fields through the binding class. onActivityCreated then
 * styles pull-to-refresh and the search box, creates the presenter and calls its onViewReady.
 * After that, the overridden show/hide, setupList, updateList, refreshItem and showBotAggregate
 * callbacks update the screen, and search input is forwarded to presenter.filterBots. onResume
 * calls reloadBots and onPause calls dispose; onDestroy releases the presenter before unbinding,
 * which nulls the view fields that most callbacks check before use.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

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

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import app.base.fragment.ViewFragment;
import app.trading.model.StrategyOrder;
import app.bots.presenter.TopProfitBotsPresenter;
import app.reader.callback.AlbumView;
import app.trading.bot.adapter.TopProfitAdapter;
import app.util.AppHelper;
import app.util.DialogHelper;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainRDActivity;
import com.profittrading.forkraken.R;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Screen for the top-profit bot list; the presenter created in onActivityCreated receives this
 * fragment and calls back into the overridden methods below.
 */
public class TradingBotTopProfitRDFragment extends ViewFragment implements AlbumView.AlbumListener {

    /**
     * Null until onActivityCreated builds it, so every lifecycle hook that can run earlier checks
     * it for null first.
     */
    TopProfitBotsPresenter presenter;

    /**
     * Every view field below is filled by the binding class during onCreateView and set back to
     * null by unbind in onDestroy.
     */
    SwipeRefreshLayout mSwipeRefreshLayout;

    RecyclerView mTradingRecyclerView;

    View mLoadingView;

    ImageView mLoadingImage;

    ViewGroup mErrorView;

    TextView mErrorText;

    ViewGroup mEmptyView;

    TextView mEmptyText;

    /**
     * Detail panel for one bot: showBotAggregate fills the container with one row per cycle and
     * sets the total and count labels.
     */
    ViewGroup mBotAggregateView;
    LinearLayout mAggregateContainerView;
    TextView mAggregateTotalProfit;
    TextView mAggregateCount;

    ViewGroup mSearchContainer;
    SearchView mSearchView;

    /**
     * Set in onActivityCreated; showBotAggregate uses its layout inflater for the cycle and op
     * rows.
     */
    private MainRDActivity mainActivity;
    /**
     * Returned by ButterKnife.bind in onCreateView and used in onDestroy to clear the bindings.
     */
    private Unbinder unbinder;

    /**
     * Stays null until the first setupList call, so updateList and refreshItem do nothing before
     * then.
     */
    private TopProfitAdapter tradingAdapter;

    /**
     * Reset to false in onActivityCreated and afterwards set from the flag onHiddenChanged
     * receives.
     */
    private boolean userVisible;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The cast throws ClassCastException unless getActivity() returns a MainRDActivity. The aggregate
        // rows are inflated through this activity.
        this.mainActivity = (MainRDActivity) getActivity();

        // SwipeRefreshLayout
        {
            // The same primary color is passed three times, so the refresh spinner shows a single
            // color.
            mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.colorPrimary), ContextCompat.getColor(context, R.color.colorPrimary), ContextCompat.getColor(context, R.color.colorPrimary));
            // A pull only stops the spinner at once; this listener asks the presenter for nothing.
            mSwipeRefreshLayout.setOnRefreshListener(() -> {
                mSwipeRefreshLayout.setRefreshing(false);
            });
        }

        // Search view
        {
            // Making the view unfocusable, expanding it and then clearing focus shows the text
            // field open without raising the keyboard when the screen appears.
            mSearchView.setFocusable(false);
            mSearchView.setIconified(false);
            mSearchView.setQueryHint("Search");
            // With this flag, typed search text goes in as capitals.
            mSearchView.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
            mSearchView.clearFocus();

            // Everything in this block only restyles the search view's inner views; any exception
            // is swallowed so that the query listener below is still attached.
            try {
                // Looks up the SearchView's own inner views by their support-library ids; each one
                // is null-checked in case the layout lacks it.
                EditText searchPlate = mSearchView.findViewById(R.id.search_src_text);
                if (searchPlate != null) {
                    searchPlate.setTextColor(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));
                    searchPlate.setHintTextColor(AppHelper.resolveThemeColor(context, R.attr.textHintColor));

                    //cursor color
                    try {
                        // Writes TextView's private cursor-drawable field through reflection; if
                        // the field is missing on the running platform, the exception is printed
                        // and the color settings made above remain.
                        Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
                        field.setAccessible(true);
                        field.set(searchPlate, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Tints the magnifier icon with the hint color and the close button with the
                // primary text color, to match the theme.
                ImageView magImage = mSearchView.findViewById(R.id.search_mag_icon);
                if (magImage != null){
                    ImageViewCompat.setImageTintList(magImage, ColorStateList.valueOf(AppHelper.resolveThemeColor(context, R.attr.textHintColor)));
                }
                ImageView magImage2 = mSearchView.findViewById(R.id.search_close_btn);
                if (magImage2 != null){
                    ImageViewCompat.setImageTintList(magImage2, ColorStateList.valueOf(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor)));
                }

            } catch (Exception e) {
            }

            // Typing and submitting both filter the list through the presenter, so the list
            // updates on every keystroke.
            mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    presenter.filterBots(query);
                    // Returning false leaves the SearchView's default submit handling in place.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    presenter.filterBots(newText);
                    return false;
                }
            });
        }

        {
            // Created last, after the views are bound and styled, so that callbacks made during
            // onViewReady find the views ready.
            presenter = new TopProfitBotsPresenter(this, context, mainActivity, this);
            presenter.onViewReady();
            this.userVisible = false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCopyNotAvailableForUser() {
        // A plain info dialog with its text taken from resources.
        DialogHelper.showInfoDialog(context, "Attention", context.getString(R.string.copy_not_available_for_user_message), false);
    }

    @Override
    public void showCopyNotEnabledDialog() {
        // The accept callback is empty, so accepting only closes the dialog.
        DialogHelper.showAcceptDialog(context, "Attention", context.getString(R.string.copy_not_enabled_message), new DialogHelper.IDialogAccept() {
            @Override
            public void onAccept() {
            }
        });
    }

    @Override
    public void showSearchView() {
        // GONE, unlike INVISIBLE, also frees the container's space in the layout when
        // hideSearchView runs.
        mSearchContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSearchView() {
        mSearchContainer.setVisibility(View.GONE);
    }

    @Override
    public void hideBotAggregate() {
        mBotAggregateView.setVisibility(View.GONE);
    }

    @Override
    public void showMaxBotsReached() {
        DialogHelper.showInfoDialog(context, "Info", context.getString(R.string.max_bots_reached_error_text), false);
    }

    /**
     * The error message is a fixed English string, not a string resource.
     */
    @Override
    public void showError() {
        // This and the other guarded callbacks do nothing once unbind has cleared the fields, for
        // example when the presenter calls back after onDestroy.
        if (this.mErrorView != null){
            this.mErrorText.setText("Couldn't load the data, please try again later");
            this.mErrorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideError() {
        if (this.mErrorView != null){
            this.mErrorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideEmptyView() {
        if (this.mEmptyView != null){
            this.mEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // createView, from the base class, inflates the given layout; binding must come before
        // onActivityCreated, which uses the bound fields.
        View view = createView(inflater, container, savedInstanceState, R.layout.fragment_trading_bot_top_profit_rd);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void hideLoading() {
        if (this.mLoadingView != null){
            this.mLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        if (this.mLoadingView != null){
            this.mLoadingView.setVisibility(View.VISIBLE);
            // Each call starts a new Glide load of the raw GIF; Glide.with(this) ties the request
            // to this fragment's lifecycle.
            RequestBuilder<GifDrawable> requestBuilder = Glide.with(this)
                    .asGif();
            requestBuilder.load(R.raw.loading);

            requestBuilder.into(this.mLoadingImage);
        }
    }

    @Override
    public void showEmptyView(String name) {
        if (this.mEmptyView != null){
            this.mEmptyView.setVisibility(View.VISIBLE);

            if (this.mEmptyText != null){
                this.mEmptyText.setText(name);
            }
        }
    }

    /**
     * Wired to the close button by the binding class; it calls the presenter's showLoading and
     * does not hide the panel itself.
     */
    public void onCloseAggregateButtonClicked() {
        this.presenter.showLoading();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        // The presenter may not exist yet, because it is created only in onActivityCreated.
        if (this.presenter != null){
            // Runs before unbind so that the presenter is released while the view fields are still
            // set.
            this.presenter.releaseResources();
        }

        if (unbinder != null){
            unbinder.unbind();
        }
    }

    @Override
    public void onHiddenChanged(boolean isVisibleToUser) {
        super.onHiddenChanged(isVisibleToUser);
        this.userVisible = isVisibleToUser;

        if (isVisibleToUser == false) {
            if (this.presenter != null){
                this.presenter.scheduleRefresh();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.presenter != null){
            // dispose on pause is paired with reloadBots on resume, so each return to the screen
            // reloads the bots.
            this.presenter.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.presenter != null){
            this.presenter.reloadBots();
        }
    }

    @Override
    public void setupList(ArrayList<StrategyOrder> tradingBots, boolean searchMode, boolean tabTracking) {
        if (this.mTradingRecyclerView != null){

            if (this.tradingAdapter == null){
                // The adapter is created with the activity, while the dialogs use the base class's
                // context field.
                this.tradingAdapter = new TopProfitAdapter(getActivity(), tradingBots, searchMode, tabTracking);
                this.tradingAdapter.setListener(new TopProfitItemListener(this));

                // Fixed size tells RecyclerView that item changes will not change its own size, so
                // it can skip a full layout when the adapter updates.
                this.mTradingRecyclerView.setHasFixedSize(true);
                this.mTradingRecyclerView.setAdapter(this.tradingAdapter);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                this.mTradingRecyclerView.setLayoutManager(layoutManager);
            }
            else {
                this.tradingAdapter.setItems(tradingBots);
            }
        }
    }

    @Override
    public void updateList(ArrayList<StrategyOrder> tradingBots) {
        // Does nothing until setupList has created the adapter.
        if (this.tradingAdapter != null){
            this.tradingAdapter.setItems(tradingBots);
        }
    }

    /**
     * The ops come from getErrorText, with cycles split by '#', ops by ';' and fields by '/' as
     * type/price/quantity. For example, "B/2/10;S/2/12" gives one cycle: buy 20, sell 24, cycle profit
     * 4. A null text shows the panel with no rows, and the total and count labels keep their
     * earlier text.
     */
    @Override
    public void showBotAggregate(StrategyOrder t) {

        this.mBotAggregateView.setVisibility(View.VISIBLE);
        // Clears the rows from any earlier call so that opening the panel again does not stack a
        // second set of cycles.
        this.mAggregateContainerView.removeAllViews();

        String errorText = t.getErrorText();
        if (errorText != null){
            // Splitting an empty string would return one empty element, so an empty text is mapped
            // to zero cycles; the labels then read a zero total count of "(0 cycles)".
            String[] cycles = errorText.isEmpty() ? new String[0] : errorText.split("#");
            int cycleCount = cycles.length;
            // The total comes from the bot's net position, not from adding up the cycle profits
            // computed below, so the two can differ.
            String totalProfit = AppHelper.formatPrice(t.getNetPosition());
            mAggregateTotalProfit.setText("Total Profit: " + totalProfit);
            // One cycle gives "(1 cycle)"; any other count, zero included, gives the plural, for
            // example "(3 cycles)".
            String label = (cycleCount == 1) ? "(" + cycleCount + " cycle)" : "(" + cycleCount + " cycles)";
            mAggregateCount.setText(label);

            int cycleIndex = 1;
            for (String cycle : cycles){
                // Inflated with no parent and then added to the container by addView, so each
                // cycle gets its own view tree.
                View cycleView = mainActivity.getLayoutInflater().inflate(R.layout.trading_bot_aggregate_ops_cycle_rd_view, null, false);
                TextView cycleIndexText = cycleView.findViewById(R.id.cycleIndex);
                LinearLayout opContainerView = cycleView.findViewById(R.id.cycleContainer);

                // Reset for every cycle: buys subtract their amount and sells add it, so the label
                // shows that cycle's profit alone.
                double cycleProfit = 0;

                int opIndex = 1;
                // Ops are numbered from 1 within each cycle, giving labels like "OP1." and "OP2.".
                String[] ops = cycle.split(";");
                for (String op : ops) {
                    View opView = mainActivity.getLayoutInflater().inflate(R.layout.trading_bot_aggregate_op_rd_view, null, false);

                    // Each op needs at least three fields. Fewer throws
                    // ArrayIndexOutOfBoundsException, and a non-numeric price or quantity throws
                    // NumberFormatException. An empty errorText gives no cycles, so it never
                    // reaches here.
                    String[] data = op.split("/");

                    String opType = data[0];
                    double price = Double.valueOf(data[1]);
                    double quantity = Double.valueOf(data[2]);
                    // The amount is price times quantity, for example 2 × 10 = 20.
                    double amount = price * quantity;

                    ViewGroup typeBadge = opView.findViewById(R.id.opTypeView);
                    TextView indexText = opView.findViewById(R.id.opIndex);
                    TextView titleText = opView.findViewById(R.id.opType);
                    TextView infoText = opView.findViewById(R.id.opDescription);

                    String opTitle = "";

                    SpannableStringBuilder stringSp = new SpannableStringBuilder("");
                    // check the op
                    {
                        String priceText = AppHelper.formatPrice(price);
                        // Quantity goes through a different formatter than price and amount, one
                        // that also takes the price.
                        String quantityText = AppHelper.formatAdaptivePrice(quantity, price, false, 8);
                        String amountText = AppHelper.formatPrice(amount);

                        // B, TB and BS count as buys and subtract the amount; S, SL and TS count
                        // as sells and add it. Any other type matches no case, leaving the title
                        // and text empty, the cycle profit unchanged and the default background.
                        switch (opType) {
                            case "B": { //buy
                                opTitle = this.context.getString(R.string.trading_bot_buy_title);

                                String buyStr = this.context.getString(R.string.trading_bot_buy_title);
                                // Buys show the amount with a leading minus sign, for example "=
                                // -20", to mark money spent.
                                stringSp.append(buyStr + " " + quantityText + " AT " + priceText + " = -" + amountText);

                                cycleProfit = cycleProfit - amount;

                                // Span offsets come from the lengths of the text pieces. For
                                // example, a 3-character title and quantity "10" bold positions 4
                                // to 6.
                                int startPos = new String(buyStr + " ").length();
                                int endPos = startPos + quantityText.length();
                                stringSp.setSpan(new StyleSpan(Typeface.BOLD), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                startPos = new String(buyStr + " " + quantityText + " AT ").length();
                                endPos = startPos + priceText.length();
                                stringSp.setSpan(new StyleSpan(Typeface.BOLD), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                startPos = new String(buyStr + " " + quantityText + " AT " + priceText + " = ").length();
                                // The extra 1 widens the bold span over the minus sign that comes
                                // before the amount, since startPos points at the "-".
                                endPos = startPos + amountText.length() + 1;
                                stringSp.setSpan(new StyleSpan(Typeface.BOLD), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                // Buy-type ops get the positive background on the title; all sell
                                // types get the negative one.
                                titleText.setBackground(ContextCompat.getDrawable(this.context, R.drawable.rounded_positive_button));
                                break;
                            }
                            case "S": { // sell
                                opTitle = this.context.getString(R.string.trading_bot_sell_title);

                                String sellStr = this.context.getString(R.string.trading_bot_sell_title);
                                // Sells have no minus sign before the amount, so the last bold
                                // span is exactly the amount's length, with no extra 1.
                                stringSp.append(sellStr + " " + quantityText + " AT " + priceText + " = " + amountText);

                                cycleProfit = cycleProfit + amount;

                                int startPos = new String(sellStr + " ").length();
                                int endPos = startPos + quantityText.length();
                                stringSp.setSpan(new StyleSpan(Typeface.BOLD), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                startPos = new String(sellStr + " " + quantityText + " AT ").length();
                                endPos = startPos + priceText.length();
                                stringSp.setSpan(new StyleSpan(Typeface.BOLD), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                startPos = new String(sellStr + " " + quantityText + " AT " + priceText + " = ").length();
                                endPos = startPos + amountText.length();
                                stringSp.setSpan(new StyleSpan(Typeface.BOLD), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                titleText.setBackground(ContextCompat.getDrawable(this.context, R.drawable.rounded_negative_button));
                                break;
                            }
                            // The title shows the stop-loss label, but the body reuses the sell
                            // wording, and the amount counts as a sale.
                            case "SL": { // sell by stop loss
                                String stopLossStr = this.context.getString(R.string.trading_bot_stoploss_title);
                                String sellStr = this.context.getString(R.string.trading_bot_sell_title);
                                opTitle = stopLossStr;
                                stringSp.append(sellStr + " " + quantityText + " AT " + priceText + " = " + amountText);

                                cycleProfit = cycleProfit + amount;

                                int startPos = new String(sellStr + " ").length();
                                int endPos = startPos + quantityText.length();
                                stringSp.setSpan(new StyleSpan(Typeface.BOLD), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                startPos = new String(sellStr + " " + quantityText + " AT ").length();
                                endPos = startPos + priceText.length();
                                stringSp.setSpan(new StyleSpan(Typeface.BOLD), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                startPos = new String(sellStr + " " + quantityText + " AT " + priceText + " = ").length();
                                endPos = startPos + amountText.length();
                                stringSp.setSpan(new StyleSpan(Typeface.BOLD), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                titleText.setBackground(ContextCompat.getDrawable(this.context, R.drawable.rounded_negative_button));
                                break;
                            }
                            // Same layout as a plain sell; only the title changes to the
                            // trailing-sell label.
                            case "TS": { // sell by sell trailing stop
                                String sellTrailingStopStr = this.context.getString(R.string.trading_bot_trailing_sell_title);
                                String sellStr = this.context.getString(R.string.trading_bot_sell_title);
                                opTitle = sellTrailingStopStr;
                                stringSp.append(sellStr + " " + quantityText + " AT " + priceText + " = " + amountText);

                                cycleProfit = cycleProfit + amount;

                                int startPos = new String(sellStr + " ").length();
                                int endPos = startPos + quantityText.length();
                                stringSp.setSpan(new StyleSpan(Typeface.BOLD), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                startPos = new String(sellStr + " " + quantityText + " AT ").length();
                                endPos = startPos + priceText.length();
                                stringSp.setSpan(new StyleSpan(Typeface.BOLD), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                startPos = new String(sellStr + " " + quantityText + " AT " + priceText + " = ").length();
                                endPos = startPos + amountText.length();
                                stringSp.setSpan(new StyleSpan(Typeface.BOLD), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                titleText.setBackground(ContextCompat.getDrawable(this.context, R.drawable.rounded_negative_button));
                                break;
                            }
                            // Same layout as a plain buy, including the minus sign and the wider
                            // span; only the title is the trailing-buy label.
                            case "TB": { // buy by buy trailing stop
                                String buyTrailingStopStr = this.context.getString(R.string.trading_bot_trailing_buy_title);
                                String buyStr = this.context.getString(R.string.trading_bot_buy_title);
                                opTitle = buyTrailingStopStr;
                                stringSp.append(buyStr + " " + quantityText + " AT " + priceText + " = -" + amountText);

                                cycleProfit = cycleProfit - amount;

                                int startPos = new String(buyStr + " ").length();
                                int endPos = startPos + quantityText.length();
                                stringSp.setSpan(new StyleSpan(Typeface.BOLD), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                startPos = new String(buyStr + " " + quantityText + " AT ").length();
                                endPos = startPos + priceText.length();
                                stringSp.setSpan(new StyleSpan(Typeface.BOLD), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                startPos = new String(buyStr + " " + quantityText + " AT " + priceText + " = ").length();
                                endPos = startPos + amountText.length() + 1;
                                stringSp.setSpan(new StyleSpan(Typeface.BOLD), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                titleText.setBackground(ContextCompat.getDrawable(this.context, R.drawable.rounded_positive_button));
                                break;
                            }
                            // Same layout as a plain buy; only the title is the buy-stop label.
                            case "BS": { // buy by buy stop
                                String buyStopStr = this.context.getString(R.string.trading_bot_buystop_title);
                                String buyStr = this.context.getString(R.string.trading_bot_buy_title);
                                opTitle = buyStopStr;
                                stringSp.append(buyStr + " " + quantityText + " AT " + priceText + " = -" + amountText);

                                cycleProfit = cycleProfit - amount;

                                int startPos = new String(buyStr + " ").length();
                                int endPos = startPos + quantityText.length();
                                stringSp.setSpan(new StyleSpan(Typeface.BOLD), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                startPos = new String(buyStr + " " + quantityText + " AT ").length();
                                endPos = startPos + priceText.length();
                                stringSp.setSpan(new StyleSpan(Typeface.BOLD), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                startPos = new String(buyStr + " " + quantityText + " AT " + priceText + " = ").length();
                                endPos = startPos + amountText.length() + 1;
                                stringSp.setSpan(new StyleSpan(Typeface.BOLD), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                titleText.setBackground(ContextCompat.getDrawable(this.context, R.drawable.rounded_positive_button));
                                break;
                            }
                        }

                        // A zero price and a zero quantity replace the text with the red discarded
                        // label. The title and badge stay, and the zero amount leaves the cycle
                        // profit unchanged.
                        if (price == 0 && quantity == 0){
                            String discardStr = this.context.getString(R.string.trading_bot_status_discarded);
                            // clear drops both the text and the bold spans built above, so only
                            // the red span applies to the new text.
                            stringSp.clear();
                            stringSp.append(discardStr);
                            // The span covers the whole discarded label, from 0 to its length.
                            int discardLength = this.context.getString(R.string.trading_bot_status_discarded).length();

                            stringSp.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(this.context, R.attr.negativeRed)), 0, discardLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }

                    indexText.setText("OP" + opIndex + ".");
                    titleText.setText(opTitle);
                    infoText.setText(stringSp);

                    opContainerView.addView(opView);

                    opIndex++;
                }

                // For the sample in the method comment this reads "Cycle 1 - Profit: " followed by
                // the formatted 4.
                cycleIndexText.setText("Cycle " + cycleIndex + " - Profit: " + AppHelper.formatPrice(cycleProfit));
                mAggregateContainerView.addView(cycleView);

                cycleIndex++;
            }
        }
    }

    /**
     * Wired to the search button by the binding class; focus is requested whichever way the
     * presenter toggles the search box.
     */
    public void onShowSearchViewButtonClicked() {
        presenter.toggleView();
        this.mSearchView.requestFocusFromTouch();
    }

    @Override
    public void showMarketNotAvailableDialog(String errorMsg) {
        // With no exchange message, the generic text is shown; otherwise the message is put into
        // the exchange template through String.format.
        if (errorMsg == null || errorMsg.isEmpty()){
            DialogHelper.showInfoDialog(context, "Info", context.getString(R.string.copy_bot_market_not_available_text), false);
        }
        else {
            String fmt = String.format(context.getString(R.string.copy_bot_market_not_available_exchange_text), errorMsg);
            DialogHelper.showInfoDialog(context, "Info", fmt, false);
        }
    }

    @Override
    public void showCopyNotEnabledInfo() {
        // Same message as showCopyNotEnabledDialog, but shown in an info dialog with no accept
        // callback.
        DialogHelper.showInfoDialog(context, "Attention", context.getString(R.string.copy_not_enabled_message), false);
    }

    @Override
    public void refreshItem(StrategyOrder t) {
        if (this.tradingAdapter != null){
            this.tradingAdapter.refreshItem(t);
        }
    }
}
