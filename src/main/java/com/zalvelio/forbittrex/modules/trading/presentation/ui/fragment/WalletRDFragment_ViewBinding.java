/*
 * Connects a wallet fragment to its layout. The constructor looks up each required view by id in
 * source, stores it in the fragment's fields and attaches click listeners to five views, keeping
 * those views so they can be detached later. unbind is the counterpart and works once per binding:
 * it nulls every field the constructor set, removes the five listeners and refuses any later call.
 * source must already contain every id looked up, and fragment code must expect these fields to be
 * null after unbind.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.profittrading.forkraken.R;

public class WalletRDFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected and rejected.
     */
    private WalletRDFragment target;

    /**
     * These five views keep their click listeners so unbind can clear them; only the options and
     * add-balance buttons are also stored on the fragment.
     */
    private View optionsButtonView;
    private View addVirtualBalanceButtonView;
    private View coinTitleView;
    private View holdingsTitleView;
    private View priceTitleView;

    public WalletRDFragment_ViewBinding(final WalletRDFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException naming the quoted field if the id is
        // missing from source, so the layout must contain every id used here.
        target.mMainContainerView = Utils.findRequiredView(source, R.id.mainContainerView, "field 'mMainContainerView'");
        // findRequiredViewAsType also casts to the given class, and reports the quoted field if
        // the view has a different type.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mWalletRecyclerView = Utils.findRequiredViewAsType(source, R.id.walletRecyclerView, "field 'mWalletRecyclerView'", RecyclerView.class);
        target.mLoadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'mLoadingView'");
        target.mLoadingImage = Utils.findRequiredViewAsType(source, R.id.loadingImage, "field 'mLoadingImage'", ImageView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'mEmptyView'", ViewGroup.class);
        target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'mEmptyText'", TextView.class);
        target.mErrorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'mErrorView'", ViewGroup.class);
        target.mErrorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'mErrorText'", TextView.class);
        target.mBtcBalance = Utils.findRequiredViewAsType(source, R.id.btcBalance, "field 'mBtcBalance'", TextView.class);
        target.mFiatBalance = Utils.findRequiredViewAsType(source, R.id.fiatBalance, "field 'mFiatBalance'", TextView.class);
        target.mCoinTitle = Utils.findRequiredViewAsType(source, R.id.coinTitleRD, "field 'mCoinTitle'", TextView.class);
        target.mHoldingsTitle = Utils.findRequiredViewAsType(source, R.id.holdingsTitleRD, "field 'mHoldingsTitle'", TextView.class);
        target.mPriceTitle = Utils.findRequiredViewAsType(source, R.id.priceTitleRD, "field 'mPriceTitle'", TextView.class);
        target.mCoinSortIcon = Utils.findRequiredViewAsType(source, R.id.coinSortIcon, "field 'mCoinSortIcon'", ImageView.class);
        target.mPriceSortIcon = Utils.findRequiredViewAsType(source, R.id.priceSortIcon, "field 'mPriceSortIcon'", ImageView.class);
        target.mHoldingsSortIcon = Utils.findRequiredViewAsType(source, R.id.holdingsSortIcon, "field 'mHoldingsSortIcon'", ImageView.class);
        target.mVirtualWalletLabel = Utils.findRequiredViewAsType(source, R.id.virtualWalletLabel, "field 'mVirtualWalletLabel'", TextView.class);
        target.mBtcIncrementView = Utils.findRequiredViewAsType(source, R.id.btcIncrementView, "field 'mBtcIncrementView'", ViewGroup.class);
        target.mBtcBalanceIncrement = Utils.findRequiredViewAsType(source, R.id.btcBalanceIncrement, "field 'mBtcBalanceIncrement'", TextView.class);
        target.mBtcSymbolIncrement = Utils.findRequiredViewAsType(source, R.id.btcSymbolIncrement, "field 'mBtcSymbolIncrement'", ImageView.class);
        // The options button is looked up once and used for both the fragment field and the
        // listener; the description names both the field and the method, so an error for a missing
        // id mentions each.
        view = Utils.findRequiredView(source, R.id.optionsButton, "field 'mOptionsButton' and method 'onOptionsButtonClicked'");
        target.mOptionsButton = Utils.castView(view, R.id.optionsButton, "field 'mOptionsButton'", TextView.class);
        // Kept in the binding as well as on the fragment, because unbind removes this listener
        // through the binding's reference.
        optionsButtonView = view;
        // The listener receives both this binding and the fragment.
        view.setOnClickListener(new WalletOptionsClickListener(this, target));
        target.mSinceBTCIncrement = Utils.findRequiredViewAsType(source, R.id.sinceBTCIncrement, "field 'mSinceBTCIncrement'", TextView.class);
        view = Utils.findRequiredView(source, R.id.addVirtualBalanceButton, "field 'mAddVirtualBalanceButton' and method 'addVirtualBalanceButtonClicked'");
        target.mAddVirtualBalanceButton = Utils.castView(view, R.id.addVirtualBalanceButton, "field 'mAddVirtualBalanceButton'", FloatingActionButton.class);
        addVirtualBalanceButtonView = view;
        view.setOnClickListener(new WalletAddVirtualBalanceClickListener(this, target));
        // The three header views get no fragment field; only their listeners and this binding
        // refer to them.
        view = Utils.findRequiredView(source, R.id.coinTitleView, "method 'onCoinTitleView'");
        coinTitleView = view;
        view.setOnClickListener(new WalletCoinTitleClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.holdingsTitleView, "method 'onHoldingsTitleView'");
        holdingsTitleView = view;
        view.setOnClickListener(new WalletHoldingsTitleClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.priceTitleView, "method 'onPriceTitleView'");
        priceTitleView = view;
        view.setOnClickListener(new WalletPriceTitleClickListener(this, target));
    }

    @Override
    public void unbind() {
        // Copying target to a local before nulling the field lets the clearing below go ahead
        // while any later call sees null and throws.
        WalletRDFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the fragment's references to the view hierarchy, so any
        // fragment code that touches them afterwards must handle null.
        target.mMainContainerView = null;
        target.mSwipeRefreshLayout = null;
        target.mWalletRecyclerView = null;
        target.mLoadingView = null;
        target.mLoadingImage = null;
        target.mEmptyView = null;
        target.mEmptyText = null;
        target.mErrorView = null;
        target.mErrorText = null;
        target.mBtcBalance = null;
        target.mFiatBalance = null;
        target.mCoinTitle = null;
        target.mHoldingsTitle = null;
        target.mPriceTitle = null;
        target.mCoinSortIcon = null;
        target.mPriceSortIcon = null;
        target.mHoldingsSortIcon = null;
        target.mVirtualWalletLabel = null;
        target.mBtcIncrementView = null;
        target.mBtcBalanceIncrement = null;
        target.mBtcSymbolIncrement = null;
        target.mOptionsButton = null;
        target.mSinceBTCIncrement = null;
        target.mAddVirtualBalanceButton = null;

        // The listeners were given the fragment, so removing each one cuts the link from these
        // views back to it; the binding's own view references are dropped next.
        optionsButtonView.setOnClickListener(null);
        optionsButtonView = null;
        addVirtualBalanceButtonView.setOnClickListener(null);
        addVirtualBalanceButtonView = null;
        coinTitleView.setOnClickListener(null);
        coinTitleView = null;
        holdingsTitleView.setOnClickListener(null);
        holdingsTitleView = null;
        priceTitleView.setOnClickListener(null);
        priceTitleView = null;
    }
}
