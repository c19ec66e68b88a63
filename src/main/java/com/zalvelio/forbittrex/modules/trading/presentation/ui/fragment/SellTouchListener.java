/*
 * Calls the SellRDFragment presenter's onLoaded on each touch and returns false, so the view still
 * handles the touch normally.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

class SellTouchListener implements View.OnTouchListener {
    final SellRDFragment fragment;
    SellTouchListener(SellRDFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.presenter.onLoaded();
        return false;
    }
}
