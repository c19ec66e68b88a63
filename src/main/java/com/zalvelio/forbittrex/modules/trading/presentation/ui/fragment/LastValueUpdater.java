/*
 * Runnable that puts the given text into the fragment's mLastValue view and fades it to full
 * opacity over 200 ms; it does nothing while that view is null.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.widget.TextView;

class LastValueUpdater implements Runnable {

    final BuyRDFragment fragment;
    final String text;

    LastValueUpdater(BuyRDFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public void run() {
        TextView lastValue = fragment.mLastValue;
        if (lastValue != null) {
            lastValue.setText(this.text);
            fragment.mLastValue.animate().setDuration(200).alpha(1).start();
        }
    }
}
