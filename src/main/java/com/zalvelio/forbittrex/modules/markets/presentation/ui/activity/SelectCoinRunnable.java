/*
 * End action of the selected panel's 150 ms fade-out once a coin is already chosen. It binds the
 * newly picked coin, whose values were captured at construction, and fades the panel back in over
 * 150 ms. The details therefore change while the panel is invisible.
 */
package com.zalvelio.forbittrex.modules.markets.presentation.ui.activity;

class SelectCoinRunnable implements Runnable {
    final AddHodlItemActivity activity;
    final String currency;
    final String currencySymbol;
    final double price;

    SelectCoinRunnable(AddHodlItemActivity activity, String currency, String currencySymbol, double price) {
        this.activity = activity;
        this.currency = currency;
        this.currencySymbol = currencySymbol;
        this.price = price;
    }

    @Override
    public void run() {
        activity.bindCoin(currency, currencySymbol, price);
        activity.mSelectedCoinView.animate()
                .alpha(1f)
                .setDuration(150)
                .withEndAction(new NoOpAnimationRunnable(this))
                .start();
    }
}
