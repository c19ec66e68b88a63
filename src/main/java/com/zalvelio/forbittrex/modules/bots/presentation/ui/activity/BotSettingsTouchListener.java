/*
 * Asks the presenter to clear its views on every touch that reaches the view.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class BotSettingsTouchListener implements View.OnTouchListener {

    final CreateTradingBotNewRDActivity activity;

    BotSettingsTouchListener(CreateTradingBotNewRDActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.presenter.clearViews();
        // Returning false leaves the touch unconsumed, so the view's own handling still runs.
        return false;
    }
}
