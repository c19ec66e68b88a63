/*
 * Runnable that writes a fixed string into the sell fragment's bid label and then fades the label
 * to full opacity over 200 ms.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.widget.TextView;

class SellBidValueRunnable implements Runnable {
    final SellFragment fragment;
    final String text;

    SellBidValueRunnable(SellFragment sellFragment, String str) {
        this.fragment = sellFragment;
        this.text = str;
    }

    @Override
    public void run() {
        TextView label = this.fragment.mBidValue;
        // If the label field is null when this runs, nothing is set or animated.
        if (label != null) {
            label.setText(this.text);
            // Animates from the label's current alpha to 1.0, so a label that was faded out
            // beforehand reappears gradually.
            this.fragment.mBidValue.animate().setDuration(200).alpha(1.0f).start();
        }
    }
}
