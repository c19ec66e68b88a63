/*
 * Asks the fragment's presenter to close its panels on every touch event the view receives.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

class BuyRDTouchListener implements View.OnTouchListener {
    final BuyRDFragment fragment;

    BuyRDTouchListener(BuyRDFragment rDFragment) {
        this.fragment = rDFragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        this.fragment.presenter.closePanels();
        // Returning false leaves the event unconsumed, so the view still handles the touch itself;
        // closePanels runs for down, move and up events alike.
        return false;
    }
}
