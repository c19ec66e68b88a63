/*
 * Passes each change of a CompoundButton's checked state to the presenter as the virtual mode
 * flag. Unchecking turns the mode off as well.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.activity;

import android.widget.CompoundButton;

class TradingBotCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final CreateTradingBotNewRDActivity activity;

    TradingBotCheckedListener(CreateTradingBotNewRDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.presenter.setVirtualMode(isChecked);
    }
}
