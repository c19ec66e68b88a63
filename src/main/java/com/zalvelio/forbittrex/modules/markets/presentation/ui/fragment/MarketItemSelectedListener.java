/*
 * Passes each position chosen in a spinner to the fragment presenter's selectCurrency.
 */
package com.zalvelio.forbittrex.modules.markets.presentation.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class MarketItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final MarketsRankingFragment fragment;

    MarketItemSelectedListener(MarketsRankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.fragment.presenter.selectCurrency(position);
    }

    /**
     * A cleared selection is ignored, so the presenter is not told about it.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
