/*
 * Clears the presenter's views on each touch event delivered to the view.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class BotSettingsTouchListenerAlt implements View.OnTouchListener {

    final CreateTradingBotNewRDActivity activity;

    BotSettingsTouchListenerAlt(CreateTradingBotNewRDActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.presenter.clearViews();
        // The event is not consumed, so normal touch processing continues after the clear.
        return false;
    }
}
