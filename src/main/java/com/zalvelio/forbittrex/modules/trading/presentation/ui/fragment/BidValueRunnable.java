/*
 * Puts the given text into the fragment's bid-price view and fades the view to full opacity over
 * 200 ms.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.widget.TextView;

class BidValueRunnable implements Runnable {
    final BuyRDFragment fragment;
    final String text;
    BidValueRunnable(BuyRDFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public void run() {
        TextView bidValue = fragment.mBidValue;
        // The view field can be null, and in that case the update is skipped.
        if (bidValue != null) {
            bidValue.setText(this.text);
            fragment.mBidValue.animate().setDuration(200).alpha(1f).start();
        }
    }
}
