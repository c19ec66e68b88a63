/*
 * Passes the currency chosen in WalletFragment's balances list straight to
 * walletPresenter.onMarketClicked, so the presenter decides which market view follows.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import app.trading.orders.list.BalancesAdapter;

class WalletSearchTextListener implements BalancesAdapter.CurrencySelectListener {

    final WalletFragment fragment;

    WalletSearchTextListener(WalletFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCurrencySelected(String currency) {
        fragment.walletPresenter.onMarketClicked(currency);
    }
}
