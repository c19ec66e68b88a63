/*
 * End action for the selected panel's fade-in in showSummary; its run does nothing.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.activity;

class NoopRunnable implements Runnable {
    final AddVirtualBalanceActivity activity;

    NoopRunnable(AddVirtualBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

    }
}
