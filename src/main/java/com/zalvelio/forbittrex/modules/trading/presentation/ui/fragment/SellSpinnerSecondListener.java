/*
 * Forwards each position selected in a spinner of SellRDFragment to the presenter's
 * onPriceTypeSelected; a cleared selection does nothing.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class SellSpinnerSecondListener implements AdapterView.OnItemSelectedListener {
    final SellRDFragment fragment;

    SellSpinnerSecondListener(SellRDFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View selectedItemView, int position, long id) {
        // The presenter is read on every call, so it must be set before any selection arrives.
        this.fragment.presenter.onPriceTypeSelected(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }
}
