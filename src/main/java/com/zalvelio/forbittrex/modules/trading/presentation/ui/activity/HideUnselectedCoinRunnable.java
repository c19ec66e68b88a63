/*
 * End action of the unselected panel's 150 ms fade-out in showSummary; it sets the panel to GONE
 * so the invisible panel stops taking layout space.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.activity;

import android.view.View;

class HideUnselectedCoinRunnable implements Runnable {
    final AddVirtualBalanceActivity activity;

    HideUnselectedCoinRunnable(AddVirtualBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The fade can end after unbind has nulled the field, hence the check.
        if (this.activity.mUnselectedCoinView != null) {
            this.activity.mUnselectedCoinView.setVisibility(View.GONE);
        }
    }
}
