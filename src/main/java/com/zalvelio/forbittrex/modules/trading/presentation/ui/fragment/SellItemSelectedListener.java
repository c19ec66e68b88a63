/*
 * Forwards the sell fragment's order-type spinner position to the presenter through
 * onOrderTypeSelected. Clearing the selection is ignored.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class SellItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final SellFragment fragment;

    SellItemSelectedListener(SellFragment sellFragment) {
        this.fragment = sellFragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // Position i is passed through untouched; the row view and id go unused, so the presenter
        // works from the index alone.
        this.fragment.presenter.onOrderTypeSelected(i);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
