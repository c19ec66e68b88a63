/*
 * Passes the position of a newly selected spinner item to the presenter's selectCoin.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class PositionSelectedListener implements AdapterView.OnItemSelectedListener {

    final CreateTradingBotNewRDActivity activity;

    PositionSelectedListener(CreateTradingBotNewRDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.presenter.selectCoin(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}
}
