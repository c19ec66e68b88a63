/*
 * End action for the selected panel's first fade-in; run does nothing.
 */
package com.zalvelio.forbittrex.modules.markets.presentation.ui.activity;

class NoOpRunnable implements Runnable {
    final AddHodlItemActivity activity;

    NoOpRunnable(AddHodlItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

    }
}
