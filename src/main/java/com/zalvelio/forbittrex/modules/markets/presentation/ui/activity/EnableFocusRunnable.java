/*
 * Posted by clearFields to run 1000 ms later on the main thread; lets the search, price and units
 * fields take focus when touched, undoing onCreate's setFocusable(false).
 */
package com.zalvelio.forbittrex.modules.markets.presentation.ui.activity;

class EnableFocusRunnable implements Runnable {
    final AddHodlItemActivity activity;

    EnableFocusRunnable(AddHodlItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mSearchFilter.setFocusableInTouchMode(true);
        activity.mPriceValue.setFocusableInTouchMode(true);
        activity.mUnitsValue.setFocusableInTouchMode(true);
    }
}
