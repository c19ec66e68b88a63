/*
 * End action of the unselected panel's 150 ms fade-out; sets it GONE so it stops taking layout
 * space, and skips this if the views were unbound meanwhile.
 */
package com.zalvelio.forbittrex.modules.markets.presentation.ui.activity;

import android.view.View;

class HideUnselectedRunnable implements Runnable {
    final AddHodlItemActivity activity;

    HideUnselectedRunnable(AddHodlItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.mUnselectedCoinView != null) {
            activity.mUnselectedCoinView.setVisibility(View.GONE);
        }
    }
}
