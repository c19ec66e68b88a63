/*
 * Calls presenter.clearViews on every touch event, including each move. It returns false so the
 * touched view still handles the event.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class TradingBotTouchListener implements View.OnTouchListener {
    final CreateTradingBotNewRDActivity activity;

    TradingBotTouchListener(CreateTradingBotNewRDActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.presenter.clearViews();
        return false;
    }
}
