/*
 * Forwards the account spinner's selection to the buy fragment's presenter as onBaseSelected. When
 * the selection is cleared, nothing is called, so the presenter keeps whatever position it last
 * received.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class BuyAccountSelectedListener implements AdapterView.OnItemSelectedListener {
    final BuyFragment fragment;

    BuyAccountSelectedListener(BuyFragment buyFragment) {
        this.fragment = buyFragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // The adapter position i is passed on as is, with no mapping to an item, and the row view
        // and id are not used.
        this.fragment.presenter.onBaseSelected(i);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
