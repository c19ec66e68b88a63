/*
 * Runnable holding a pump fragment reference whose run method does nothing when executed.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

class PumpIdleRunnable implements Runnable {

    final PumpRDFragment fragment;

    PumpIdleRunnable(PumpRDFragment f) {
        fragment = f;
    }

    @Override
    public void run() {
    }

}
