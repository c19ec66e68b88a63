/*
 * Shows the list of trading bots and serves as the view that BotListPresenter works with.
 * onCreateView inflates the layout and binds the fields with ButterKnife. onActivityCreated then
 * configures the refresh spinner and the search box before it builds and starts the presenter.
 * Menu selections and bound button clicks are forwarded to the presenter, and the overridden show,
 * hide and list methods update the bound views. The presenter is registered on pause or when the
 * page is hidden and unregistered on resume, and onDestroyView disconnects it before releasing the
 * bindings.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.fragment.ViewFragment;
import app.trading.model.StrategyOrder;
import app.bots.presenter.BotListPresenter;
import app.reader.callback.FilterView.FilterListener;
import app.trading.bot.adapter.TradingBotAdapter;
import app.util.DialogHelper;
import app.util.LocaleConstants;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainActivity;
import com.profittrading.forkraken.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

public class TradingBotFragment extends ViewFragment implements FilterListener {
    /**
     * These view fields are assigned by the generated binding in onCreateView and set back to null
     * by unbind in onDestroyView; the methods that null-check them do nothing after that.
     */
    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mTradingRecyclerView;
    ViewGroup mRemainingView;
    TextView mRemainingValue;
    View mLoadingView;
    ViewGroup mEmptyView;
    ViewGroup mErrorView;
    TextView mErrorText;
    ViewGroup mBotAggregateView;
    LinearLayout mAggregateContainerView;
    TextView mAggregateTotalProfit;
    TextView mAggregateCount;
    ViewGroup mSearchContainer;
    SearchView mSearchView;
    /**
     * Reassigned every time the options menu is created; null when the menu was not inflated.
     */
    private MenuItem sponsorItem;
    /**
     * Created in onActivityCreated and null before that, a case the null checks in
     * setUserVisibleHint and onDestroyView allow for.
     */
    BotListPresenter presenter;
    /**
     * Holds the last visibility hint, but onActivityCreated resets it to false.
     */
    private boolean visible;
    private MainActivity activity;
    private Unbinder unbinder;
    /**
     * Null until the first setupList call.
     */
    private TradingBotAdapter adapter;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The hosting activity must be a MainActivity, or this cast throws. onCreateOptionsMenu
        // and showAggregate both rely on this field.
        activity = (MainActivity) getActivity();
        // The same primary color is passed three times, so the refresh spinner uses a single
        // color.
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.colorPrimary), ContextCompat.getColor(context, R.color.colorPrimary), ContextCompat.getColor(context, R.color.colorPrimary));
        mSwipeRefreshLayout.setOnRefreshListener(new TradingBotRefreshListener(this));
        mSearchView.setFocusable(false);
        // The search box stays expanded rather than collapsed to an icon, and its focus is cleared
        // afterwards so it does not take input until the user selects it.
        mSearchView.setIconified(false);
        mSearchView.setQueryHint("Search");
        // Asks the soft keyboard for capital-letter input in the search text.
        mSearchView.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        mSearchView.clearFocus();
        mSearchView.setOnQueryTextListener(new TradingBotSearchListener(this));
        // Built and started only after all the views above are configured, so anything onStart
        // shows uses those settings.
        presenter = new BotListPresenter(this, context, (MainActivity) getActivity(), this);
        presenter.onStart();
        // Set after the presenter starts, overriding any value that setUserVisibleHint stored
        // before this point.
        visible = false;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required for onCreateOptionsMenu and onOptionsItemSelected to be called on this
        // fragment.
        setHasOptionsMenu(true);

    }


    @Override
    public void hideErrorView() {
        // The null check makes this a no-op once unbind has cleared the field.
        if (mErrorView != null) mErrorView.setVisibility(View.GONE);
    }

    @Override
    public void showBotPremiumNotEnabledDialog() {
        DialogHelper.showAcceptDialog(context, "Attention", context.getString(R.string.bot_premium_not_enabled_message), new TradingBotEmptyListener(this));
    }

    @Override
    public void showRemainingView() {
        mRemainingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideBotAggregateView() {
        mBotAggregateView.setVisibility(View.GONE);
    }

    @Override
    public void hideEmptyView() {
        if (mEmptyView != null) mEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void hideRemainingView() {
        mRemainingView.setVisibility(View.GONE);
    }

    @Override
    public void showSearchContainer() {
        mSearchContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSearchContainer() {
        mSearchContainer.setVisibility(View.GONE);
    }

    @Override
    public void showMaxFreeVirtualBotsReachedMessage() {
        DialogHelper.showInfoDialog(context, "Info", context.getString(R.string.max_free_virtual_bots_reached_error_text), false);
    }

    @Override
    public void showPauseNotAvailableDialog() {
        DialogHelper.showAcceptDialog(context, "Attention", context.getString(R.string.tb_pause_not_available_message), new TradingBotIdleListener(this));
    }

    public void showPremiumRequiredDialog() {
        DialogHelper.showAcceptDialog(context, "Attention", context.getString(R.string.bot_premium_not_enabled_message), new TradingBotNoopListener(this));
    }

    @Override
    public void showMaxBotsReachedMessage() {
        DialogHelper.showInfoDialog(context, "Info", context.getString(R.string.max_bots_reached_error_text), false);
    }

    @Override
    public void showUserNotLoggedDialog() {
        DialogHelper.showInfoDialog(context, "Attention", context.getString(R.string.user_not_logged_error_message), false);
    }

    @Override
    public void showPauseNeededForEditMessage() {
        DialogHelper.showInfoDialog(context, "Info", context.getString(R.string.pause_needed_for_edit_message), false);
    }

    @Override
    public void showErrorView() {
        if (mErrorView != null) {
            // The message is fixed text, and mErrorText is only changed when the error container
            // is bound.
            mErrorText.setText("Couldn't load the data, please try again later");
            mErrorView.setVisibility(View.VISIBLE);
        }
    }

    public void onCheckButtonClicked() {
        presenter.onTutorial();
    }

    public void onCloseAggregateButtonClicked() {
        presenter.showHelp();
    }

    public void onShowSearchViewButtonClicked() {
        presenter.toggleExpanded();
        // Focus is requested after the toggle so the search field is ready for typing when it is
        // shown.
        mSearchView.requestFocusFromTouch();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stores the hint, and when the page becomes hidden registers the presenter the same way
        // onPause does; the presenter null check covers hints that arrive before
        // onActivityCreated.
        visible = isVisibleToUser;
        if (!isVisibleToUser && presenter != null)
            presenter.register();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPause: the presenter is unregistered while the fragment is resumed and
        // registered again when it pauses.
        presenter.unregister();

    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.register();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView(inflater, container, savedInstanceState, R.layout.fragment_trading_bot);
        // The unbinder is kept so onDestroyView can clear the bound fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void showLoading() {
        if (mLoadingView != null) mLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        if (mLoadingView != null) mLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first stops entries from an earlier inflation from piling up; the menu stays
        // empty while activity has not been set.
        menu.clear();
        if (activity != null && inflater != null) inflater.inflate(R.menu.trading_bot_fragment_menu, menu);

        // findItem returns null when the menu was not inflated above.
        sponsorItem = menu.findItem(R.id.sponsor);

        // Runs on every menu creation and requires presenter to have been set in
        // onActivityCreated.
        presenter.cleanup();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is disconnected before unbind nulls the view fields.
        if (presenter != null) presenter.disconnect();
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items return true to end dispatch; any other id returns false so the activity or
        // another fragment can handle it.
        switch (item.getItemId()) {
            case R.id.add_trading_bot:
                presenter.onAddBotClicked();
                return true;
            case R.id.refresh_trading_bots:
                presenter.onRefresh();
                return true;
            case R.id.orders:
                presenter.showMenu();
                return true;
            case R.id.sponsor:
                presenter.sendEmail();
                return true;
            default:
                return false;
        }
    }

    @Override
    public void showAttentionDialog(String text) {
        DialogHelper.showInfoDialog(context, "Attention", text, false);
    }

    @Override
    public void showEmptyView(String value) {
        if (mEmptyView != null) mEmptyView.setVisibility(View.VISIBLE);
    }

    public void updateView() {

    }

    @Override
    public void setupList(ArrayList<StrategyOrder> orders, boolean remaining, int required) {
        // Skipped entirely once the views are unbound.
        if (mTradingRecyclerView != null) {
            // Each call builds a new adapter and layout manager, replacing the list wholesale.
            // updateList and refreshItem only update this adapter and do nothing until it
            // exists.
            adapter = new TradingBotAdapter(getActivity(), orders, remaining);
            adapter.setListener(new TradingBotOrderListener(this));
            mTradingRecyclerView.setHasFixedSize(true);
            mTradingRecyclerView.setAdapter(adapter);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            mTradingRecyclerView.setLayoutManager(layoutManager);
            // The remaining counter shows the required value passed in, which does not depend on
            // the list contents.
            mRemainingValue.setText(String.valueOf(required));
        }
    }

    @Override
    public void updateList(ArrayList<StrategyOrder> orders) {
        // Reuses the adapter built by setupList rather than creating a new one.
        if (adapter != null) adapter.updateItems(orders);
    }

    @Override
    public void animatePriceChange(double lowestValue, double highestValue, int currentProgress) {

    }

    @Override
    public void refreshItem(StrategyOrder order) {
        if (adapter != null) adapter.refreshItem(order);
    }

    @Override
    public void showAggregate(StrategyOrder order) {
        // The container is emptied before parsing, so repeated calls replace the earlier breakdown
        // instead of appending to it; when the text is null the panel is shown with no cycles.
        mBotAggregateView.setVisibility(View.VISIBLE);
        mAggregateContainerView.removeAllViews();
        String aggregateOps = order.getErrorText();
        if (aggregateOps != null) {
            // A US-locale formatter keeps '.' as the decimal separator, and DOWN truncates instead
            // of rounding, so 1.239 becomes 1.23 under the two-decimal pattern.
            DecimalFormat myFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
            myFormat.setRoundingMode(RoundingMode.DOWN);
            // A strategy id of BTC, in any case, gets two fixed decimals and no forced integer
            // digit, so 0.5 prints as .50; any other id prints up to eight decimals, so
            // 0.123456789 becomes 0.12345678.
            if (order.getStrategyId().equalsIgnoreCase("BTC")) myFormat.applyPattern("#.00");
            else myFormat.applyPattern("0.########");

            // Cycles are separated by '#', operations by ';', and operation fields (type/price/amount) by '/'
            String[] ops = aggregateOps.split("#");
            // split drops trailing empty pieces, so "B/0.5/2;S/0.6/2#B/1/1#" still counts as 2
            // cycles.
            int size = ops.length;
            // The header total comes from the order's net position and does not depend on the
            // per-cycle profits summed below.
            double totalProfit = order.getNetPosition();
            String totalProfitText = myFormat.format(totalProfit);
            mAggregateTotalProfit.setText("Total Profit: " + totalProfitText);

            String countText;
            // The singular wording is used only for exactly one cycle.
            if (size == 1) {
                countText = "(" + size + " cycle)";
            } else {
                countText = "(" + size + " cycles)";
            }
            mAggregateCount.setText(countText);
            int h = 1;
            for (String op : ops) {
                // Inflated without a parent, so the root's layout_ attributes are not applied, and
                // the view is added to the container by hand further down.
                View cycleView = activity.getLayoutInflater().inflate(R.layout.trading_bot_aggregate_ops_cycle_view, null, false);
                TextView cycleIndexTextView = cycleView.findViewById(R.id.cycleIndex);
                LinearLayout cycleContainer = cycleView.findViewById(R.id.cycleContainer);
                double cycleProfit = 0;
                // Worked example: the cycle "B/0.5/2;S/0.6/2" has a buy worth 1.0 and a sell worth
                // 1.2, so cycleProfit ends at 0.2.
                String[] ss = op.split(";");
                int i = 1;
                for (String opDetail : ss) {
                    View opView = activity.getLayoutInflater().inflate(R.layout.trading_bot_aggregate_op_view, null, false);
                    // Each operation needs at least three '/' fields with a numeric price and
                    // amount; fewer fields or a non-number throws and stops the whole rendering.
                    String[] opDetailSplit = opDetail.split("/");
                    String opTypeStr = opDetailSplit[0];
                    double fixedOpPrice = Double.valueOf(opDetailSplit[1]);
                    double fixedOpAmount = Double.valueOf(opDetailSplit[2]);
                    double opPrice = fixedOpPrice * fixedOpAmount;
                    ViewGroup opTypeView = opView.findViewById(R.id.opTypeView);
                    TextView opTypeTextView = opView.findViewById(R.id.opType);
                    TextView opDescription = opView.findViewById(R.id.opDescription);
                    String opPriceText = myFormat.format(fixedOpPrice);
                    String opAmountText = myFormat.format(fixedOpAmount);
                    String opTotalPriceText = myFormat.format(opPrice);
                    String opDescriptionText = "";
                    String opTypeText = "";

                    // Sell-side codes add the operation's value to the cycle profit and buy-side
                    // codes subtract it; an unknown code matches no case, which leaves the label
                    // and description empty and the profit unchanged.
                    switch (opTypeStr) {
                        case "S":
                            opTypeText = context.getString(R.string.trading_bot_sell_title);
                            opTypeView.setBackgroundColor(ContextCompat.getColor(context, R.color.sell_background));
                            opDescriptionText = context.getString(R.string.trading_bot_sell_title) + " " + opAmountText + " AT " + opPriceText + " = " + opTotalPriceText;
                            cycleProfit += opPrice;
                            break;
                        case "B":
                            opTypeText = context.getString(R.string.trading_bot_buy_title);
                            opTypeView.setBackgroundColor(ContextCompat.getColor(context, R.color.buy_background));
                            opDescriptionText = context.getString(R.string.trading_bot_buy_title) + " " + opAmountText + " AT " + opPriceText + " = -" + opTotalPriceText;
                            cycleProfit -= opPrice;
                            break;
                        case "SL":
                            opTypeText = context.getString(R.string.trading_bot_stoploss_title);
                            opTypeView.setBackgroundColor(ContextCompat.getColor(context, R.color.sell_background));
                            opDescriptionText = context.getString(R.string.trading_bot_sell_title) + " " + opAmountText + " AT " + opPriceText + " = " + opTotalPriceText;
                            cycleProfit += opPrice;
                            break;
                        case "TS":
                            opTypeText = context.getString(R.string.trading_bot_trailing_sell_title);
                            opTypeView.setBackgroundColor(ContextCompat.getColor(context, R.color.sell_background));
                            opDescriptionText = context.getString(R.string.trading_bot_sell_title) + " " + opAmountText + " AT " + opPriceText + " = " + opTotalPriceText;
                            cycleProfit += opPrice;
                            break;
                        case "TB":
                            opTypeText = context.getString(R.string.trading_bot_trailing_buy_title);
                            opTypeView.setBackgroundColor(ContextCompat.getColor(context, R.color.buy_background));
                            opDescriptionText = context.getString(R.string.trading_bot_buy_title) + " " + opAmountText + " AT " + opPriceText + " = " + opTotalPriceText;
                            cycleProfit -= opPrice;
                            break;
                        case "BS":
                            opTypeText = context.getString(R.string.trading_bot_buystop_title);
                            opTypeView.setBackgroundColor(ContextCompat.getColor(context, R.color.buy_background));
                            opDescriptionText = context.getString(R.string.trading_bot_buy_title) + " " + opAmountText + " AT " + opPriceText + " = -" + opTotalPriceText;
                            cycleProfit -= opPrice;
                            break;
                    }

                    // An operation with zero price and zero amount is labelled as discarded; its
                    // value is already zero, so the cycle profit does not change.
                    if (fixedOpPrice == 0 && fixedOpAmount == 0)
                        opDescriptionText = context.getString(R.string.trading_bot_status_discarded);

                    // i numbers the operations from 1 within each cycle, just as h numbers the
                    // cycles from 1.
                    opTypeTextView.setText("OP" + i + ". " + opTypeText);
                    opDescription.setText(opDescriptionText);
                    cycleContainer.addView(opView);

                    i++;
                }

                String cycleIndexText = "CYCLE " + h + " - PROFIT: " + myFormat.format(cycleProfit);
                cycleIndexTextView.setText(cycleIndexText);

                mAggregateContainerView.addView(cycleView);
                h++;
            }
        }

    }

}
