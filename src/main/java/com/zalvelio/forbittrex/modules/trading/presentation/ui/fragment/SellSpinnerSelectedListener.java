/*
 * Forwards each position selected in a spinner of SellRDFragment to the presenter's
 * onOrderTypeSelected; a cleared selection does nothing.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class SellSpinnerSelectedListener implements AdapterView.OnItemSelectedListener {
    final SellRDFragment fragment;

    SellSpinnerSelectedListener(SellRDFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View selectedItemView, int position, long id) {
        // The presenter is read on every call, so it must be set before any selection arrives.
        this.fragment.presenter.onOrderTypeSelected(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }
}
