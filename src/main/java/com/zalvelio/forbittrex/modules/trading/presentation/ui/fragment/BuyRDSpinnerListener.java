/*
 * Passes the index of each item picked in a spinner to the presenter of BuyRDFragment; when the
 * selection is cleared nothing happens.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class BuyRDSpinnerListener implements AdapterView.OnItemSelectedListener {
    final BuyRDFragment fragment;

    BuyRDSpinnerListener(BuyRDFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View selectedItemView, int position, long id) {
        // The presenter is read on every call, so a selection made while it is still null would
        // throw.
        this.fragment.presenter.onSpinnerItemSelected(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }
}
