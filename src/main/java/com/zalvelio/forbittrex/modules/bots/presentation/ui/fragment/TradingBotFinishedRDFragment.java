/*
 * Shows finished trading-bot orders in a list and, on request, a per-cycle breakdown of one
 * order's operations. onActivityCreated styles the search bar, sets the swipe-refresh and search
 * listeners, then creates an OrdersPresenter and calls its onResume. From then on the presenter
 * drives the screen by calling back into the view methods here: setupList, updateList,
 * refreshItem, showAggregate, and the show and hide methods for loading, empty, error, search and
 * dialogs. Public methods and lifecycle hooks forward to presenter methods. The presenter field is
 * shared state: some entry points check it for null and others assume onActivityCreated has
 * already run.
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
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.fragment.ViewFragment;
import app.trading.model.StrategyOrder;
import app.bots.presenter.OrdersPresenter;
import app.reader.callback.ProgressView.ProgressListener;
import app.trading.bot.adapter.TradingBotAdapter2;
import app.util.AppHelper;
import app.util.DialogHelper;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainRDActivity;
import com.profittrading.forkraken.R;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Implements ProgressListener, so the presenter can be handed this fragment as a callback target.
 * The context field used throughout is inherited, since it is not declared here.
 */
public class TradingBotFinishedRDFragment extends ViewFragment implements ProgressListener {

    /**
     * Adapter last installed on mTradingRecyclerView. setupList compares it with the list's
     * current adapter to decide whether to rebuild or only replace the items.
     */
    private TradingBotAdapter2 botAdapter;

    private Unbinder unbinder;

    /**
     * Cast from getActivity in onActivityCreated. showAggregate inflates its rows with this
     * activity's layout inflater, so that method needs this field set.
     */
    private MainRDActivity mainActivity;

    private boolean userVisible;

    /**
     * Created once in onActivityCreated and null before that, which is why some callers check it
     * first.
     */
    OrdersPresenter presenter;

    SwipeRefreshLayout mSwipeRefreshLayout;

    ViewGroup mBotAggregateView;

    ViewGroup mEmptyView;

    ViewGroup mErrorView;

    /**
     * Receives one inflated view per cycle in showAggregate and is emptied at the start of each
     * call.
     */
    LinearLayout mAggregateContainerView;

    TextView mAggregateCount;

    TextView mAggregateTotalProfit;

    TextView mEmptyText;

    TextView mErrorText;

    ImageView mLoadingImage;

    View mLoadingView;

    ViewGroup mSearchContainer;

    SearchView mSearchView;

    RecyclerView mTradingRecyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = this.createView(inflater, container, savedInstanceState, R.layout.fragment_trading_bot_finished_rd);
        // The unbinder is kept so onDestroy can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        this.mainActivity = (MainRDActivity) getActivity();

        // The same primary color is passed three times, so the refresh spinner shows one color
        // throughout its animation.
        mSwipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(this.context, R.color.colorPrimary),
                ContextCompat.getColor(this.context, R.color.colorPrimary),
                ContextCompat.getColor(this.context, R.color.colorPrimary));
        // The listener is given this fragment, so its callbacks can reach the methods here.
        mSwipeRefreshLayout.setOnRefreshListener(new FinishedSwipeRefreshListener(this));

        // The field is expanded with setIconified(false) and given an upper-case input flag.
        // clearFocus runs last, so the expanded field does not keep any focus taken while it was
        // set up.
        mSearchView.setFocusable(false);
        mSearchView.setIconified(false);
        mSearchView.setQueryHint("Search");
        mSearchView.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        mSearchView.clearFocus();

        try {
            // The inner text field and icons are looked up by these ids, and each lookup is
            // checked for null. Any exception in this block is swallowed, so setup still reaches
            // the query listener below.
            EditText searchEditText = (EditText)mSearchView.findViewById(R.id.search_src_text);
            if (searchEditText != null){
                searchEditText.setTextColor(AppHelper.resolveThemeColor(this.context, R.attr.textPrimaryColor));
                searchEditText.setHintTextColor(AppHelper.resolveThemeColor(this.context, R.attr.textHintColor));

                // This is its own try block, so a failed reflective lookup does not skip the icon
                // tinting that follows.
                try {
                    Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
                    mCursorDrawableRes.setAccessible(true);
                    mCursorDrawableRes.set(searchEditText, 0); //this sets the cursor resource ID to 0 or @null
                } catch (Exception e) {e.printStackTrace();}
            }

            ImageView imageSearchView = (ImageView)mSearchView.findViewById(R.id.search_mag_icon);
            if (imageSearchView != null) {
                // The magnifier icon is tinted with the hint color and the close button with the
                // primary text color, both resolved from the current theme.
                ImageViewCompat.setImageTintList(
                        imageSearchView,
                        ColorStateList.valueOf(AppHelper.resolveThemeColor(this.context,R.attr.textHintColor)));
            }

            ImageView imageCloseView = (ImageView)mSearchView.findViewById(R.id.search_close_btn);
            if (imageCloseView != null) {
                ImageViewCompat.setImageTintList(
                        imageCloseView,
                        ColorStateList.valueOf(AppHelper.resolveThemeColor(this.context,R.attr.textPrimaryColor)));
            }
        } catch (Exception ignored) {}
        // Installed after styling, so it receives every query the user types.
        mSearchView.setOnQueryTextListener(new FinishedSearchQueryListener(this));

        // The fragment is passed twice, once for each role the constructor takes, together with
        // the context and the activity. presenter.onResume is called at once, and the fragment's
        // own onResume later calls presenter.onReload as well.
        this.presenter = new OrdersPresenter(this, this.context, this.mainActivity, this);
        this.presenter.onResume();

        // The fragment starts as not visible to the user until onHiddenChanged reports otherwise.
        this.userVisible = false;
    }

    /**
     * Each of these four public entry points forwards to one presenter method and does nothing
     * while the presenter is null. refreshData calls onAddOrderTapped, stopUpdates calls
     * openSupportEmail, loadMoreBots calls openSettings, and reloadAggregate calls
     * scheduleRefresh.
     */
    public void refreshData(){
        if(this.presenter != null) {
            this.presenter.onAddOrderTapped();
        }
    }

    public void stopUpdates(){
        if(this.presenter != null) {
            this.presenter.openSupportEmail();
        }
    }

    public void loadMoreBots() {
        if(this.presenter != null) {
            this.presenter.openSettings();
        }
    }

    public void reloadAggregate(){
        if(this.presenter != null) {
            this.presenter.scheduleRefresh();
        }
    }

    @Override
    public void onHiddenChanged(boolean visible) {
        super.onHiddenChanged(visible);

        // Stores the argument unchanged. When it is false, presenter.openSettings runs, which is
        // the same call loadMoreBots makes.
        this.userVisible = visible;

        if(!visible) {
            if(this.presenter != null) {
                this.presenter.openSettings();
            }
        }
    }

    public void onCheckButtonClicked() {
        // presenter is not null-checked here or in the next two handlers. They must only run after
        // onActivityCreated has created it.
        this.presenter.openTutorial();
    }

    public void onCloseAggregateButtonClicked() {
        this.presenter.onFilterCleared();
    }

    public void onShowSearchViewButtonClicked() {
        // toggleSettingsPanel runs before the search field is focused. requestFocusFromTouch gives
        // the field focus even while the device is in touch mode.
        this.presenter.toggleSettingsPanel();
        this.mSearchView.requestFocusFromTouch();
    }

    @Override
    public void onPause() {
        super.onPause();

        // No null check, so this relies on onActivityCreated having created the presenter.
        this.presenter.onDestroyHook();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, including the first one after onActivityCreated has already called
        // presenter.onResume.
        this.presenter.onReload();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // stopPriceUpdates runs before the views are unbound, and each step is skipped when its
        // object is null.
        if(this.presenter != null) {
            this.presenter.stopPriceUpdates();
        }

        if (this.unbinder != null) {
            this.unbinder.unbind();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setupList(ArrayList<StrategyOrder> tracks, boolean totalProfitAggregate, int toggleOrderIndex) {
        // Tracks are dropped if the list view is not bound yet. The adapter is built once for each
        // view, so totalProfitAggregate only takes effect on that view's first call. Later calls
        // just replace the items.
        if(this.mTradingRecyclerView != null) {
            // The second test catches a list that holds another adapter or none, for example a
            // view recreated after the adapter was built. In that case a new adapter, listener and
            // layout manager are installed.
            if(this.botAdapter == null || this.mTradingRecyclerView.getAdapter() != this.botAdapter) {
                this.botAdapter = new TradingBotAdapter2(this.getActivity(), tracks, totalProfitAggregate);
                this.botAdapter.setListener(new FinishedBotActionListener(this));

                // The list's own size does not depend on its contents, so item changes need no
                // relayout of the RecyclerView itself.
                this.mTradingRecyclerView.setHasFixedSize(true);
                this.mTradingRecyclerView.setAdapter(this.botAdapter);

                // A vertical layout that is not reversed, so the first track is drawn at the top.
                LinearLayoutManager layoutManager = new LinearLayoutManager(this.getActivity(), LinearLayoutManager.VERTICAL, false);
                this.mTradingRecyclerView.setLayoutManager(layoutManager);
            } else {
                this.botAdapter.replaceItems(tracks);
            }
        }
    }

    @Override
    public void refreshItem(StrategyOrder track) {
        if(this.botAdapter != null) {
            // Redraws the given track's row. Nothing
            // happens until the adapter exists.
            this.botAdapter.refreshItem(track);
        }
    }

    @Override
    public void updateList(ArrayList<StrategyOrder> tracks) {
        // Replaces every item. Tracks that arrive before setupList has built the adapter are
        // dropped.
        if(this.botAdapter != null) {
            this.botAdapter.replaceItems(tracks);
        }
    }

    @Override
    public void showAggregate(StrategyOrder track) {
        // The string from getErrorText is parsed here as encoded operation data, and the net
        // position is shown as the total profit.
        String operationsData = track.getErrorText();

        // The panel is shown and emptied before the null check, so a null string leaves it visible
        // and empty, while the count and total texts keep their previous values.
        this.mBotAggregateView.setVisibility(View.VISIBLE);
        mAggregateContainerView.removeAllViews();

        if(operationsData == null) {
            return;
        }

        // cycles are separated by '#', operations by ';', operation fields by '/'
        String[] cycles = operationsData.isEmpty() ? new String[0] : operationsData.split("#");
        // An empty string gives zero cycles instead of split's single empty element, so the count
        // reads "(0 cycles)". Trailing '#' characters are dropped by split.
        int numberOfCycles = cycles.length;
        int cycleIndex = 1;
        String totalProfitAsString = AppHelper.formatPrice(track.getNetPosition());

        mAggregateTotalProfit.setText("Total Profit: " + totalProfitAsString);

        // The singular form is used only for exactly one cycle: 1 gives "(1 cycle)", while 0 and 3
        // give "(0 cycles)" and "(3 cycles)".
        String cycleText = "(" + numberOfCycles + " cycle" + ")";
        if(numberOfCycles != 1) {
            cycleText = "(" + numberOfCycles + " cycles" + ")";
        }
        mAggregateCount.setText(cycleText);

        for (String cycle : cycles) {
            // Inflated without a parent and then added with addView, one view per cycle, numbered
            // from 1.
            View cycleContainer = this.mainActivity.getLayoutInflater().inflate(R.layout.trading_bot_aggregate_ops_cycle_rd_view, null, false);
            TextView cycleText2 = (TextView) cycleContainer.findViewById(R.id.cycleIndex);
            LinearLayout opsContainer = (LinearLayout) cycleContainer.findViewById(R.id.cycleContainer);

            // Running sum for this cycle: buys subtract price times quantity and sells add it. For
            // "B/2/3;S/2.5/3" the buy costs 6 and the sell brings 7.5, so the cycle profit is 1.5
            // before formatting.
            double cycleProfit = 0.0;
            String[] operationsRaw = cycle.split(";");
            int opIndex = 1;
            for (String operationRaw : operationsRaw) {
                View opContainer = this.mainActivity.getLayoutInflater().inflate(R.layout.trading_bot_aggregate_op_rd_view, null, false);
                // Field 0 is the type code and fields 1 and 2 are price and quantity. Fewer than
                // three fields, a non-numeric value, or an empty cycle such as the middle one in
                // "a##b" throws here, and the remaining cycles are not drawn.
                String[] operationMeta = operationRaw.split("/");
                String operationType = operationMeta[0];
                double price = Double.valueOf(operationMeta[1]);
                double quantity = Double.valueOf(operationMeta[2]);
                double total = price * quantity;
                ViewGroup opTypeWrapper = (ViewGroup) opContainer.findViewById(R.id.opTypeView);
                TextView opIndexText = (TextView) opContainer.findViewById(R.id.opIndex);

                TextView opTypeText = (TextView) opContainer.findViewById(R.id.opType);
                TextView opDetails = (TextView) opContainer.findViewById(R.id.opDescription);
                String opTitle = "";
                String orderName = "";
                String resultString = "";
                SpannableStringBuilder styledText = new SpannableStringBuilder("");

                String priceText = AppHelper.formatPrice(price);
                // Quantity formatting receives the price and a limit of 8 as well. Its output
                // length feeds the span offsets below, so they always match the text actually
                // shown.
                String qtyText = AppHelper.formatAdaptivePrice(quantity, price, false, 8);
                String totalText = AppHelper.formatPrice(total);

                // Codes B, BS and TB count as buys, and S, SL and TS count as sells. Each code
                // keeps its own title but writes the plain buy or sell name in the sentence. Any
                // other code leaves the title and text empty and the profit unchanged.
                switch (operationType) {
                    case "B":
                        opTitle = context.getString(R.string.trading_bot_buy_title);
                        orderName = context.getString(R.string.trading_bot_buy_title);
                        resultString = orderName + " " + qtyText + " AT " + priceText + " = -" + totalText;
                        cycleProfit -= total;
                        styledText.append(resultString);
                        // Bold spans cover the quantity, price and total, and each start is the
                        // length of the text before that part. With a 3-character order name and a
                        // 4-character qtyText, the quantity spans from 4 to 8.
                        int buyStartIndex1 = new String(orderName + " ").length();
                        int buyEndIndex1 = buyStartIndex1 + qtyText.length();
                        styledText.setSpan(new StyleSpan(Typeface.BOLD), buyStartIndex1, buyEndIndex1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        int buyStartIndex2 = new String(orderName + " " + qtyText + " AT ").length();
                        int buyEndIndex2 = buyStartIndex2 + priceText.length();
                        styledText.setSpan(new StyleSpan(Typeface.BOLD), buyStartIndex2, buyEndIndex2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        int buyStartIndex3 = new String(orderName + " " + qtyText + " AT " + priceText + " = ").length();
                        // The extra 1 makes this span also cover the minus sign written before a
                        // buy total.
                        int buyEndIndex3 = buyStartIndex3 + totalText.length() + 1;
                        styledText.setSpan(new StyleSpan(Typeface.BOLD), buyStartIndex3, buyEndIndex3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        opTypeText.setBackground(ContextCompat.getDrawable(this.context, R.drawable.rounded_positive_button));
                        break;
                    case "S":
                        opTitle = context.getString(R.string.trading_bot_sell_title);
                        orderName = context.getString(R.string.trading_bot_sell_title);
                        // Sell totals carry no sign, so the last span is exactly as long as
                        // totalText.
                        resultString = orderName + " " + qtyText + " AT " + priceText + " = " + totalText;
                        cycleProfit += total;
                        styledText.append(resultString);
                        int sellStartIndex1 = new String(orderName + " ").length();
                        int sellEndIndex1 = sellStartIndex1 + qtyText.length();
                        styledText.setSpan(new StyleSpan(Typeface.BOLD), sellStartIndex1, sellEndIndex1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        int sellStartIndex2 = new String(orderName + " " + qtyText + " AT ").length();
                        int sellEndIndex2 = sellStartIndex2 + priceText.length();
                        styledText.setSpan(new StyleSpan(Typeface.BOLD), sellStartIndex2, sellEndIndex2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        int sellStartIndex3 = new String(orderName + " " + qtyText + " AT " + priceText + " = ").length();
                        int sellEndIndex3 = sellStartIndex3 + totalText.length();
                        styledText.setSpan(new StyleSpan(Typeface.BOLD), sellStartIndex3, sellEndIndex3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        opTypeText.setBackground(ContextCompat.getDrawable(this.context, R.drawable.rounded_negative_button));
                        break;
                    case "BS":
                        opTitle = context.getString(R.string.trading_bot_buystop_title);
                        orderName = context.getString(R.string.trading_bot_buy_title);
                        resultString = orderName + " " + qtyText + " AT " + priceText + " = -" + totalText;
                        cycleProfit -= total;
                        styledText.append(resultString);
                        int buyStopStartIndex1 = new String(orderName + " ").length();
                        int buyStopEndIndex1 = buyStopStartIndex1 + qtyText.length();
                        styledText.setSpan(new StyleSpan(Typeface.BOLD), buyStopStartIndex1, buyStopEndIndex1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        int buyStopStartIndex2 = new String(orderName + " " + qtyText + " AT ").length();
                        int buyStopEndIndex2 = buyStopStartIndex2 + priceText.length();
                        styledText.setSpan(new StyleSpan(Typeface.BOLD), buyStopStartIndex2, buyStopEndIndex2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        int buyStopStartIndex3 = new String(orderName + " " + qtyText + " AT " + priceText + " = ").length();
                        // As for B, the extra 1 covers the leading minus sign.
                        int buyStopEndIndex3 = buyStopStartIndex3 + totalText.length() + 1;
                        styledText.setSpan(new StyleSpan(Typeface.BOLD), buyStopStartIndex3, buyStopEndIndex3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        opTypeText.setBackground(ContextCompat.getDrawable(this.context, R.drawable.rounded_positive_button));
                        break;
                    // Drawn with the same sentence and button style as S; only the title differs.
                    case "SL":
                        opTitle = context.getString(R.string.trading_bot_stoploss_title);
                        orderName = context.getString(R.string.trading_bot_sell_title);
                        resultString = orderName + " " + qtyText + " AT " + priceText + " = " + totalText;
                        cycleProfit += total;

                        styledText.append(resultString);
                        int sellStartIndex14 = new String(orderName + " ").length();
                        int sellEndIndex14 = sellStartIndex14 + qtyText.length();
                        styledText.setSpan(new StyleSpan(Typeface.BOLD), sellStartIndex14, sellEndIndex14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        int sellStartIndex24 = new String(orderName + " " + qtyText + " AT ").length();
                        int sellEndIndex24 = sellStartIndex24 + priceText.length();
                        styledText.setSpan(new StyleSpan(Typeface.BOLD), sellStartIndex24, sellEndIndex24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        int sellStartIndex34 = new String(orderName + " " + qtyText + " AT " + priceText + " = ").length();
                        int sellEndIndex34 = sellStartIndex34 + totalText.length();
                        styledText.setSpan(new StyleSpan(Typeface.BOLD), sellStartIndex34, sellEndIndex34, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        opTypeText.setBackground(ContextCompat.getDrawable(this.context, R.drawable.rounded_negative_button));
                        break;
                    case "TS":
                        opTitle = context.getString(R.string.trading_bot_trailing_sell_title);
                        orderName = context.getString(R.string.trading_bot_sell_title);
                        resultString = orderName + " " + qtyText + " AT " + priceText + " = " + totalText;
                        cycleProfit += total;
                        styledText.append(resultString);
                        int tSellStartIndex1 = new String(orderName + " ").length();
                        int tSellEndIndex1 = tSellStartIndex1 + qtyText.length();
                        styledText.setSpan(new StyleSpan(Typeface.BOLD), tSellStartIndex1, tSellEndIndex1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        int tSellStartIndex2 = new String(orderName + " " + qtyText + " AT ").length();
                        int tSellEndIndex2 = tSellStartIndex2 + priceText.length();
                        styledText.setSpan(new StyleSpan(Typeface.BOLD), tSellStartIndex2, tSellEndIndex2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        int tSellStartIndex3 = new String(orderName + " " + qtyText + " AT " + priceText + " = ").length();
                        int tSellEndIndex3 = tSellStartIndex3 + totalText.length();
                        styledText.setSpan(new StyleSpan(Typeface.BOLD), tSellStartIndex3, tSellEndIndex3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        opTypeText.setBackground(ContextCompat.getDrawable(this.context, R.drawable.rounded_negative_button));
                        break;
                    case "TB":
                        opTitle = context.getString(R.string.trading_bot_trailing_buy_title);
                        orderName = context.getString(R.string.trading_bot_buy_title);
                        resultString = orderName + " " + qtyText + " AT " + priceText + " = -" + totalText;
                        cycleProfit -= total;
                        styledText.append(resultString);
                        int tBuyStartIndex1 = new String(orderName + " ").length();
                        int tBuyEndIndex1 = tBuyStartIndex1 + qtyText.length();
                        styledText.setSpan(new StyleSpan(Typeface.BOLD), tBuyStartIndex1, tBuyEndIndex1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        int tBuyStartIndex2 = new String(orderName + " " + qtyText + " AT ").length();
                        int tBuyEndIndex2 = tBuyStartIndex2 + priceText.length();
                        styledText.setSpan(new StyleSpan(Typeface.BOLD), tBuyStartIndex2, tBuyEndIndex2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        int tBuyStartIndex3 = new String(orderName + " " + qtyText + " AT " + priceText + " = ").length();
                        // The extra 1 again covers the minus sign before the total.
                        int tBuyEndIndex3 = tBuyStartIndex3 + totalText.length() + 1;
                        styledText.setSpan(new StyleSpan(Typeface.BOLD), tBuyStartIndex3, tBuyEndIndex3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        opTypeText.setBackground(ContextCompat.getDrawable(this.context, R.drawable.rounded_positive_button));
                        break;
                }
                // A zero price with a zero quantity replaces the sentence with the discarded text
                // in the theme's negative color. The title stays, and the zero total leaves
                // cycleProfit unchanged.
                if(price == 0 && quantity == 0) {
                    styledText.clear();
                    styledText.append(context.getString(R.string.trading_bot_status_discarded));
                    int discardedLength = context.getString(R.string.trading_bot_status_discarded).length();
                    styledText.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(this.context, R.attr.negativeRed)), 0, discardedLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // Operation numbering restarts at 1 in every cycle.
                opIndexText.setText("OP" + opIndex + ".");
                opTypeText.setText(opTitle);
                opDetails.setText(styledText);

                opsContainer.addView(opContainer);
                opIndex++;
            }

            // The cycle header is filled only after all its operations are added, because only
            // then is the profit sum complete.
            cycleText2.setText("Cycle " + cycleIndex + " - Profit: " + AppHelper.formatPrice(cycleProfit));
            this.mAggregateContainerView.addView(cycleContainer);
            cycleIndex++;
        }
    }

    @Override
    public void hideLoading() {
        if(this.mLoadingView != null) {
            this.mLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        if (this.mLoadingView != null) {
            this.mLoadingView.setVisibility(View.VISIBLE);
            // Each call starts a new Glide load of the raw loading GIF into mLoadingImage.
            com.bumptech.glide.RequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable> drawable = com.bumptech.glide.Glide.with(this).asGif();
            drawable.load(Integer.valueOf(R.raw.loading));
            drawable.into(this.mLoadingImage);
        }
    }

    @Override
    public void showAttentionDialog(String message) {
        // The dialog is not flagged for cancelling, as with the two info dialogs below.
        DialogHelper.showInfoDialog(this.context, "Attention", message, false);
    }

    @Override
    public void showEmptyView(String message) {
        // The message is written only when both the container and its text view are present.
        if (this.mEmptyView != null) {
            this.mEmptyView.setVisibility(View.VISIBLE);
            if (this.mEmptyText != null) {
                this.mEmptyText.setText(message);
            }
        }
    }

    @Override
    public void showSearchContainer() {
        // There is no null check here, so the search container must exist when the presenter calls
        // this method.
        this.mSearchContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSearchContainer() {
        this.mSearchContainer.setVisibility(View.GONE);
    }

    @Override
    public void hideBotAggregateView() {
        this.mBotAggregateView.setVisibility(View.GONE);
    }

    @Override
    public void showPremiumNotEnabledDialog() {
        // The accept action goes to a listener that holds this fragment.
        DialogHelper.showAcceptDialog(
                this.context,
                "Attention",
                this.context.getString(R.string.bot_premium_not_enabled_message),
                new FinishedEventListener(this));
    }

    @Override
    public void showMaxFreeVirtualBotsReachedDialog() {
        DialogHelper.showInfoDialog(
                this.context,
                "Info",
                this.context.getString(R.string.max_free_virtual_bots_reached_error_text),
                false);
    }

    @Override
    public void showMaxBotsReachedDialog() {
        DialogHelper.showInfoDialog(
                this.context,
                "Info",
                this.context.getString(R.string.max_bots_reached_error_text),
                false);
    }

    @Override
    public void showUserNotLoggedDialog() {
        // Confirming goes to a listener that holds this fragment.
        DialogHelper.showConfirmDialog(
                this.context,
                "Attention",
                this.context.getString(R.string.user_not_logged_error_message),
                new FinishedBotRefreshListener(this));
    }

    @Override
    public void hideEmptyView() {
        if(this.mEmptyView != null) {
            this.mEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideErrorView() {
        if(this.mErrorView != null) {
            this.mErrorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoadError() {
        // Only the error container is checked for null; mErrorText is used without a check.
        if(this.mErrorView != null) {
            this.mErrorText.setText("Couldn't load the data, please try again later");
            this.mErrorView.setVisibility(View.VISIBLE);
        }
    }
}
