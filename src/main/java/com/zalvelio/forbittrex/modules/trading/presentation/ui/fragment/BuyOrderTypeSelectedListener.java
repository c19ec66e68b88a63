/*
 * Passes the order-type spinner's selected position to the buy fragment's presenter through
 * onOrderTypeSelected. Losing the selection calls nothing on the presenter.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class BuyOrderTypeSelectedListener implements AdapterView.OnItemSelectedListener {
    final BuyFragment fragment;

    BuyOrderTypeSelectedListener(BuyFragment buyFragment) {
        this.fragment = buyFragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // The presenter receives the spinner's raw position i, not the selected item or its row
        // id.
        this.fragment.presenter.onOrderTypeSelected(i);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
