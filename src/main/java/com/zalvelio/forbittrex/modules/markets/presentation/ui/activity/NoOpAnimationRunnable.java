/*
 * End action for the fade-in started by SelectCoinRunnable; run does nothing, so that animation
 * ends with no follow-up step.
 */
package com.zalvelio.forbittrex.modules.markets.presentation.ui.activity;

class NoOpAnimationRunnable implements Runnable {
    final SelectCoinRunnable selectCoinRunnable;

    NoOpAnimationRunnable(SelectCoinRunnable selectCoinRunnable) {
        this.selectCoinRunnable = selectCoinRunnable;
    }

    @Override
    public void run() {

    }
}
