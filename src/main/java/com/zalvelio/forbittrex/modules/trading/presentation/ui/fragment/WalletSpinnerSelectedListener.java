/*
 * Forwards the spinner position selected on WalletFragment to walletPresenter.selectCurrencyAt.
 * The presenter must resolve the index against the list it owns, and a cleared selection is not
 * reported.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class WalletSpinnerSelectedListener implements AdapterView.OnItemSelectedListener {

    final WalletFragment fragment;

    WalletSpinnerSelectedListener(WalletFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        fragment.walletPresenter.selectCurrencyAt(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
