/*
 * Passes the currency code chosen in WalletRDFragment's balance list straight to the presenter's
 * openCurrency, so the presenter decides what opening it means.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import app.trading.orders.list.BalanceAdapter;

class WalletRDSearchTextListener implements BalanceAdapter.OnBalanceSelectedListener {

    final WalletRDFragment fragment;

    WalletRDSearchTextListener(WalletRDFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCurrencySelected(String currency) {
        fragment.presenter.openCurrency(currency);
    }
}
