/*
 * Runnable that shows a given message in the sell fragment's info label and fades the label in to
 * full opacity over 200 ms.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.widget.TextView;

class SellInfoLabelRunnable implements Runnable {
    final SellFragment fragment;
    final String text;

    SellInfoLabelRunnable(SellFragment sellFragment, String str) {
        this.fragment = sellFragment;
        this.text = str;
    }

    @Override
    public void run() {
        TextView label = this.fragment.mSellInfoLabel;
        // A null label field means the runnable does nothing, so neither the text nor the alpha
        // changes.
        if (label != null) {
            label.setText(this.text);
            // The 200 ms animation starts from the label's current alpha and ends at 1.0, fully
            // opaque.
            this.fragment.mSellInfoLabel.animate().setDuration(200).alpha(1.0f).start();
        }
    }
}
