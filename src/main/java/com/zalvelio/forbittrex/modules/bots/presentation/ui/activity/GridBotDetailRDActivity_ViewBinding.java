/*
 * Connects a GridBotDetailRDActivity to the views of an already inflated layout and undoes that
 * connection later. The constructor looks up each required view by id, stores it in a field of the
 * activity, and attaches click listeners to the open-orders and closed-orders buttons. unbind()
 * clears the activity reference first, then nulls every view field, then detaches the two
 * listeners. The constructor must run once the layout exists. unbind() may run only once; a second
 * call throws.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.profittrading.forkraken.R;

public class GridBotDetailRDActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind() sets it to null. That null value is the marker
     * unbind() checks to refuse a second call.
     */
    private GridBotDetailRDActivity target;
    /**
     * Keeps the open-orders button view itself, so unbind() can still remove its listener after
     * target.mOpenOrdersButton has been nulled.
     */
    private View openOrdersButtonView;
    /**
     * Serves the closed-orders button the same way the field above serves the open-orders button.
     */
    private View closedOrdersButtonView;

    /**
     * Each ButterKnife Utils lookup throws IllegalStateException if the id is missing from source.
     * The quoted description names the field in that error message. Any view the layout lacks
     * therefore fails here, not later when the field is used.
     */
    public GridBotDetailRDActivity_ViewBinding(GridBotDetailRDActivity target, View source) {
        this.target = target;
        // R.id.toolbar and R.id.date use the imported R, which is the same
        // com.profittrading.forkraken.R that the other lines name in full. All ids come from one
        // resource class.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.genericToolbarTitle, "field 'mToolbarTitle'", TextView.class);
        target.mLastValueLabel = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.lastValueLabel, "field 'mLastValueLabel'", TextView.class);
        target.mLastResumeValueLabel = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.lastResumeValueLabel, "field 'mLastResumeValueLabel'", TextView.class);
        target.mInChannelLabel = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.inChannelLabel, "field 'mInChannelLabel'", TextView.class);
        target.mInChannelValueLabel = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.inChannelValueLabel, "field 'mInChannelValueLabel'", TextView.class);
        target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
        // findRequiredView with no type is used where the activity field is a plain View, so no
        // cast is needed.
        target.mContainerView = Utils.findRequiredView(source, com.profittrading.forkraken.R.id.containerView, "field 'mContainerView'");
        target.mCurrencyView = Utils.findRequiredView(source, com.profittrading.forkraken.R.id.currency_view, "field 'mCurrencyView'");
        target.mCurrencyIcon = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.currency_icon, "field 'mCurrencyIcon'", ImageView.class);
        target.mCurrencySymbol = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.currencySymbol, "field 'mCurrencySymbol'", TextView.class);
        target.mTradingMarket = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.tradingMarket, "field 'mTradingMarket'", TextView.class);
        target.mCompletedValue = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.completedValue, "field 'mCompletedValue'", TextView.class);
        target.mTotalProfitLabelValue = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.totalProfitLabelValue, "field 'mTotalProfitLabelValue'", TextView.class);
        target.mProfitValue = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.profitValue, "field 'mProfitValue'", TextView.class);
        target.mMaxPriceValue = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.maxPriceValue, "field 'mMaxPriceValue'", TextView.class);
        target.mMinPriceValue = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.minPriceValue, "field 'mMinPriceValue'", TextView.class);
        target.mInvestValue = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.investValue, "field 'mInvestValue'", TextView.class);
        target.mStopLossValue = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.stopLossValue, "field 'mStopLossValue'", TextView.class);
        target.mNGridsValue = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.nGridsValue, "field 'mNGridsValue'", TextView.class);
        target.mAmountPerGridValue = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.amountPerGridValue, "field 'mAmountPerGridValue'", TextView.class);
        target.mResumeView = Utils.findRequiredView(source, com.profittrading.forkraken.R.id.resumeView, "field 'mResumeView'");
        target.mResumeStatusText = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.resumeStatusText, "field 'mResumeStatusText'", TextView.class);
        target.mResumeStatusValue = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.resumeStatusValue, "field 'mResumeStatusValue'", TextView.class);
        target.mAnnualizedValue = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.annualizedValue, "field 'mAnnualizedValue'", TextView.class);
        target.mTotalFeesValue = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.totalFeesValue, "field 'mTotalFeesValue'", TextView.class);
        target.maxBuyPrice = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.maxBuyPrice, "field 'maxBuyPrice'", TextView.class);
        target.minSellPrice = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.minSellPrice, "field 'minSellPrice'", TextView.class);
        target.mLoadingView = Utils.findRequiredView(source, com.profittrading.forkraken.R.id.loadingView, "field 'mLoadingView'");
        target.mLoadingImage = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.loadingImage, "field 'mLoadingImage'", ImageView.class);
        // The button is looked up once and used in three ways: cast to ViewGroup for the field,
        // kept in openOrdersButtonView, and given a listener. The description names both the field
        // and the click method, so a missing id reports both uses.
        View openView = Utils.findRequiredView(source, com.profittrading.forkraken.R.id.openOrdersButton, "field 'mOpenOrdersButton' and method 'onOpenOrdersButtonPressed'");
        target.mOpenOrdersButton = Utils.castView(openView, com.profittrading.forkraken.R.id.openOrdersButton, "field 'mOpenOrdersButton'", ViewGroup.class);
        this.openOrdersButtonView = openView;
        // The listener is given both this binding and the activity, as the shown
        // CloseSettingsClickListener is.
        openView.setOnClickListener(new OpenOrdersClickListener(this, target));
        View closedView = Utils.findRequiredView(source, com.profittrading.forkraken.R.id.closedOrdersButton, "field 'mClosedOrdersButton' and method 'onClosedOrdersButtonPressed'");
        target.mClosedOrdersButton = Utils.castView(closedView, com.profittrading.forkraken.R.id.closedOrdersButton, "field 'mClosedOrdersButton'", ViewGroup.class);
        this.closedOrdersButtonView = closedView;
        // Done in the same order as the open-orders button: look up, cast, store the raw view,
        // then attach the listener.
        closedView.setOnClickListener(new ClosedOrdersClickListener(this, target));
        target.mOpenDetailContainer = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.openDetailContainer, "field 'mOpenDetailContainer'", ViewGroup.class);
        target.mClosedDetailContainer = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.closedDetailContainer, "field 'mClosedDetailContainer'", ViewGroup.class);
        target.mClosedOrdersRecyclerView = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.closedOrdersRecyclerView, "field 'mClosedOrdersRecyclerView'", RecyclerView.class);
        target.mClosedOrdersEmptyView = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.closedOrdersEmptyView, "field 'mClosedOrdersEmptyView'", ViewGroup.class);
        target.mClosedOrdersEmptyText = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.closed_orders_empty_text, "field 'mClosedOrdersEmptyText'", TextView.class);
        target.mBuyOrdersListContainer = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.buyOrdersListContainer, "field 'mBuyOrdersListContainer'", LinearLayout.class);
        target.mSellOrdersListContainer = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.sellOrdersListContainer, "field 'mSellOrdersListContainer'", LinearLayout.class);
        target.mGridChartLayout = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.gridChartLayout, "field 'mGridChartLayout'", LinearLayout.class);
    }

    /**
     * Releases every view reference held by the activity and removes both click listeners.
     * Afterwards the activity no longer points into the destroyed view tree.
     */
    @Override
    public void unbind() {
        GridBotDetailRDActivity target = this.target;
        // A null target means unbind() has already run. Calling it twice throws and does not
        // silently do nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared before any field is touched, so even an exception further down
        // leaves this binding marked as cleared.
        this.target = null;
        // Every field set in the constructor is nulled here. Adding a binding to the constructor
        // without a matching null line keeps that view alive after unbind.
        target.mToolbar = null;
        target.mToolbarTitle = null;
        target.mLastValueLabel = null;
        target.mLastResumeValueLabel = null;
        target.mInChannelLabel = null;
        target.mInChannelValueLabel = null;
        target.mDate = null;
        target.mContainerView = null;
        target.mCurrencyView = null;
        target.mCurrencyIcon = null;
        target.mCurrencySymbol = null;
        target.mTradingMarket = null;
        target.mCompletedValue = null;
        target.mTotalProfitLabelValue = null;
        target.mProfitValue = null;
        target.mMaxPriceValue = null;
        target.mMinPriceValue = null;
        target.mInvestValue = null;
        target.mStopLossValue = null;
        target.mNGridsValue = null;
        target.mAmountPerGridValue = null;
        target.mResumeView = null;
        target.mResumeStatusText = null;
        target.mResumeStatusValue = null;
        target.mAnnualizedValue = null;
        target.mTotalFeesValue = null;
        target.maxBuyPrice = null;
        target.minSellPrice = null;
        target.mLoadingView = null;
        target.mLoadingImage = null;
        target.mOpenOrdersButton = null;
        target.mClosedOrdersButton = null;
        target.mOpenDetailContainer = null;
        target.mClosedDetailContainer = null;
        target.mClosedOrdersRecyclerView = null;
        target.mClosedOrdersEmptyView = null;
        target.mClosedOrdersEmptyText = null;
        target.mBuyOrdersListContainer = null;
        target.mSellOrdersListContainer = null;
        target.mGridChartLayout = null;

        // The listeners are removed through the stored views, because target.mOpenOrdersButton and
        // target.mClosedOrdersButton were nulled just above.
        this.openOrdersButtonView.setOnClickListener(null);
        this.openOrdersButtonView = null;
        this.closedOrdersButtonView.setOnClickListener(null);
        this.closedOrdersButtonView = null;
    }
}
