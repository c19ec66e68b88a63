/*
 * A Runnable that sets the buy info label to a fixed text and fades the label to full opacity.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.widget.TextView;

class BuyInfoLabelUpdater implements Runnable {
    final PumpFragment fragment;
    final String text;

    BuyInfoLabelUpdater(PumpFragment pumpFragment, String text) {
        this.fragment = pumpFragment;
        this.text = text;
    }

    @Override
    public void run() {
        // The label can be null when the view is not bound. In that case run does nothing.
        TextView label = this.fragment.mBuyInfoLabel;
        if (label != null) {
            label.setText(this.text);
            // Takes 200 ms to reach alpha 1. If the label is already opaque, there is no visible
            // change.
            this.fragment.mBuyInfoLabel.animate().setDuration(200).alpha(1.0f).start();
        }
    }
}
