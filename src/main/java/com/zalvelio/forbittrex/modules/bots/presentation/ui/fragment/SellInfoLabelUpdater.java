/*
 * A Runnable that sets the sell info label to a fixed text and fades the label to full opacity.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.widget.TextView;

class SellInfoLabelUpdater implements Runnable {
    final PumpFragment fragment;
    final String text;

    SellInfoLabelUpdater(PumpFragment pumpFragment, String text) {
        this.fragment = pumpFragment;
        this.text = text;
    }

    @Override
    public void run() {
        // Does nothing if the label is null, which can happen when the view is not bound.
        TextView label = this.fragment.mSellInfoLabel;
        if (label != null) {
            label.setText(this.text);
            // Animates alpha to 1 over 200 ms. A label that is already opaque shows no change.
            this.fragment.mSellInfoLabel.animate().setDuration(200).alpha(1.0f).start();
        }
    }
}
