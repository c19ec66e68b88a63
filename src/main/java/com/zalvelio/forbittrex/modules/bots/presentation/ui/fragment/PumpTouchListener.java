/*
 * Asks the pump presenter to restore the pair view whenever the view it is attached to receives a
 * touch.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

class PumpTouchListener implements View.OnTouchListener {
    final PumpRDFragment fragment;

    PumpTouchListener(PumpRDFragment pumpRDFragment) {
        this.fragment = pumpRDFragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Runs for every MotionEvent, including down, move and up, so a single gesture can call
        // restorePairView many times.
        this.fragment.presenter.restorePairView();
        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still runs.
        return false;
    }
}
