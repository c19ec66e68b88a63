/*
 * End action of the selected panel's fade-out when showSummary runs with coinSelectionPending set.
 * It holds the name, symbol and balance passed to showSummary at that moment. run refills the
 * still-invisible panel through showCoin and fades it back to full opacity over 150 ms.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.activity;

class ShowSelectedCoinRunnable implements Runnable {
    final AddVirtualBalanceActivity activity;
    final String currencyName;
    final String currencySymbol;
    final double balance;

    ShowSelectedCoinRunnable(AddVirtualBalanceActivity activity, String currencyName, String currencySymbol, double balance) {
        this.activity = activity;
        this.currencyName = currencyName;
        this.currencySymbol = currencySymbol;
        this.balance = balance;
    }

    @Override
    public void run() {
        activity.showCoin(currencyName, currencySymbol, balance);
        activity.mSelectedCoinView.animate().alpha(1f).setDuration(150).withEndAction(new AnimationEndRunnable(this)).start();
    }
}
