/*
 * Sends the base-coin spinner's selected position to the sell fragment's presenter through
 * onBaseCoinSelected. A cleared selection calls nothing.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class SellRDItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final SellRDFragment fragment;

    SellRDItemSelectedListener(SellRDFragment rDFragment) {
        this.fragment = rDFragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // The raw adapter position i is what the presenter receives; the selected item itself is
        // not looked up.
        this.fragment.presenter.onBaseCoinSelected(i);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
