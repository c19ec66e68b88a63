/*
 * End action given to the fade-in started by ShowSelectedCoinRunnable; its run does nothing, so
 * that fade has no follow-up step.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.activity;

class AnimationEndRunnable implements Runnable {
    final ShowSelectedCoinRunnable showCoinRunnable;

    AnimationEndRunnable(ShowSelectedCoinRunnable showCoinRunnable) {
        this.showCoinRunnable = showCoinRunnable;
    }

    @Override
    public void run() {

    }
}
