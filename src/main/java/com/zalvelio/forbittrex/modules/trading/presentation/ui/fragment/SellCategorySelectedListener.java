/*
 * Forwards the spinner position selected on SellFragment to the presenter's onPercentSelected. The
 * presenter gets only the index, not the item, and a cleared selection is not reported.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class SellCategorySelectedListener implements AdapterView.OnItemSelectedListener {

    final SellFragment fragment;

    SellCategorySelectedListener(SellFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        fragment.presenter.onPercentSelected(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
