/*
 * Connects a CreateTradingBotNewActivity to the views of its layout and later releases them. The
 * constructor looks up each required view under a root view by resource id and stores it in the
 * activity's fields. It also attaches click listeners to three views and keeps those three in its
 * own fields. unbind reverses this: it nulls the activity's view fields, detaches the three
 * listeners and drops its own references. The constructor runs first, and unbind may succeed only
 * once.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.activity;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.profittrading.forkraken.R;

import me.grantland.widget.AutofitTextView;

public class CreateTradingBotNewActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; it is set to null by unbind, which is how a second unbind call is
     * detected.
     */
    private CreateTradingBotNewActivity target;
    /**
     * These three views are kept only so unbind can clear their click listeners; for the close
     * settings button this is the only reference, since the activity has no field for it.
     */
    private View currentCoinValueView;
    private View addOperationButtonView;
    private View closeSettingsButtonView;

    /**
     * Every lookup is required: Utils.findRequiredView throws if the id is not found under source,
     * and the quoted text names the field or method in that error. The AsType and castView
     * variants also fail if the view is not of the given class, so a layout missing any id or
     * holding a wrong view type fails here instead of leaving a null field.
     */
    public CreateTradingBotNewActivity_ViewBinding(final CreateTradingBotNewActivity target, View source) {
        this.target = target;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mNormalMarketView = Utils.findRequiredView(source, com.profittrading.forkraken.R.id.normal_market_view, "field 'mNormalMarketView'");
        target.mCoinEditText = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.coinEditText, "field 'mCoinEditText'", EditText.class);
        target.mProgressLoadCoin = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.progressLoadCoin, "field 'mProgressLoadCoin'", ProgressBar.class);
        target.mLoadingView = Utils.findRequiredView(source, com.profittrading.forkraken.R.id.loadingView, "field 'mLoadingView'");
        target.mEmptyView = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.emptyView, "field 'mEmptyView'", ViewGroup.class);
        target.mNoCoinView = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.noCoinView, "field 'mNoCoinView'", ViewGroup.class);
        target.mSettingsView = Utils.findRequiredView(source, com.profittrading.forkraken.R.id.settingsView, "field 'mSettingsView'");
        target.mRootView = Utils.findRequiredView(source, com.profittrading.forkraken.R.id.tradingBotView, "field 'mRootView'");
        target.mBotsRecyclerView = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.botsRecyclerView, "field 'mBotsRecyclerView'", RecyclerView.class);
        target.mMarketSpinner = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.marketSpinner, "field 'mMarketSpinner'", Spinner.class);
        target.mCurrentCoinLabel = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.currentCoinLabel, "field 'mCurrentCoinLabel'", TextView.class);
        View view;
        // Clickable views are looked up once as a plain View, so the same instance can be cast
        // into the activity field, remembered for unbind and given its listener.
        view = Utils.findRequiredView(source, com.profittrading.forkraken.R.id.currentCoinValue, "field 'mCurrentCoinValue' and method 'onCurrentCoinValueClicked'");
        target.mCurrentCoinValue = Utils.castView(view, com.profittrading.forkraken.R.id.currentCoinValue, "field 'mCurrentCoinValue'", AutofitTextView.class);
        currentCoinValueView = view;
        // Each listener is built with both this binding and the activity.
        view.setOnClickListener(new CurrentCoinValueClickListener(this, target));
        target.mDismissKeyboardView = Utils.findRequiredView(source, com.profittrading.forkraken.R.id.dismissKeyboardView, "field 'mDismissKeyboardView'");
        view = Utils.findRequiredView(source, com.profittrading.forkraken.R.id.addOperationButton, "field 'mAddOperationButton' and method 'onAddOperationButtonClicked'");
        target.mAddOperationButton = Utils.castView(view, com.profittrading.forkraken.R.id.addOperationButton, "field 'mAddOperationButton'", FloatingActionButton.class);
        addOperationButtonView = view;
        view.setOnClickListener(new AddOperationClickListener(this, target));
        target.mBuyTriggerMultEditText = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.buyTriggerMultEditText, "field 'mBuyTriggerMultEditText'", EditText.class);
        target.mSellTriggerMultEditText = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.sellTriggerMultEditText, "field 'mSellTriggerMultEditText'", EditText.class);
        target.mCustomMarketView = Utils.findRequiredView(source, com.profittrading.forkraken.R.id.custom_market_view, "field 'mCustomMarketView'");
        target.mCustomTradingMarketSpinner = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.customTradingMarketSpinner, "field 'mCustomTradingMarketSpinner'", Spinner.class);
        target.mCustomTradingCoinSpinner = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.customTradingCoinSpinner, "field 'mCustomTradingCoinSpinner'", Spinner.class);
        // This view gets a listener but no activity field, so it is not cast.
        view = Utils.findRequiredView(source, com.profittrading.forkraken.R.id.closeSettingsButton, "method 'onCloseSettingsButton'");
        closeSettingsButtonView = view;
        view.setOnClickListener(new CloseSettingsClickListener(this, target));
    }

    @Override
    public void unbind() {
        CreateTradingBotNewActivity target = this.target;
        // A repeated call finds target already null and throws, so each binding is released only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared before the fields are nulled, so any later call fails the check above.
        this.target = null;

        target.mToolbar = null;
        target.mNormalMarketView = null;
        target.mCoinEditText = null;
        target.mProgressLoadCoin = null;
        target.mLoadingView = null;
        target.mEmptyView = null;
        target.mNoCoinView = null;
        target.mSettingsView = null;
        target.mRootView = null;
        target.mBotsRecyclerView = null;
        target.mMarketSpinner = null;
        target.mCurrentCoinLabel = null;
        target.mCurrentCoinValue = null;
        target.mDismissKeyboardView = null;
        target.mAddOperationButton = null;
        target.mBuyTriggerMultEditText = null;
        target.mSellTriggerMultEditText = null;
        target.mCustomMarketView = null;
        target.mCustomTradingMarketSpinner = null;
        target.mCustomTradingCoinSpinner = null;

        // Listeners are removed through the views this binding remembered, because the activity's
        // own fields were just set to null. This also reaches the close settings button, which the
        // activity never referenced.
        currentCoinValueView.setOnClickListener(null);
        currentCoinValueView = null;
        addOperationButtonView.setOnClickListener(null);
        addOperationButtonView = null;
        closeSettingsButtonView.setOnClickListener(null);
        closeSettingsButtonView = null;
    }
}
