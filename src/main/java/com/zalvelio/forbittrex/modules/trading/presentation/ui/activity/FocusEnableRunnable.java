/*
 * Posted by refresh to run after 1000 ms; it makes the search and units fields focusable in touch
 * mode, which also makes them focusable again after onCreate disabled that.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.activity;

class FocusEnableRunnable implements Runnable {
    final AddVirtualBalanceActivity activity;

    FocusEnableRunnable(AddVirtualBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.mSearchFilter.setFocusableInTouchMode(true);
        this.activity.mUnitsValue.setFocusableInTouchMode(true);
    }
}
