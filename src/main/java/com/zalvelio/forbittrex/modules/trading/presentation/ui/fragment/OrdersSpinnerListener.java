/*
 * Sends the orders spinner's selected position, as a zero-based index, to the OrdersFragment
 * presenter.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class OrdersSpinnerListener implements AdapterView.OnItemSelectedListener {
    final OrdersFragment fragment;
    OrdersSpinnerListener(OrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        fragment.presenter.handleSpinnerItemSelected(position);
    }

    /**
     * An empty selection is not passed on, so the presenter only ever hears about concrete
     * positions.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
