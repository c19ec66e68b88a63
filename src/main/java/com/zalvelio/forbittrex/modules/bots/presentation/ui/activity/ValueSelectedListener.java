/*
 * Sends the spinner position of the chosen pair to selectPairIndex and then hides the keyboard, so
 * picking a pair while typing also dismisses the keyboard.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class ValueSelectedListener implements AdapterView.OnItemSelectedListener {

    final CreateTradingBotNewRDActivity activity;

    ValueSelectedListener(CreateTradingBotNewRDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.presenter.selectPairIndex(position);
        activity.hideKeyboard();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}
}
