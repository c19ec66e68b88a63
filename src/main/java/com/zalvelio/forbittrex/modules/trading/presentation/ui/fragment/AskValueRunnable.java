/*
 * Puts the given text into the fragment's ask-price view and fades the view to full opacity over
 * 200 ms.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.widget.TextView;

class AskValueRunnable implements Runnable {
    final BuyRDFragment fragment;
    final String text;
    AskValueRunnable(BuyRDFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public void run() {
        TextView askValue = fragment.mAskValue;
        // The view field can be null, and in that case the update is skipped.
        if (askValue != null) {
            askValue.setText(this.text);
            fragment.mAskValue.animate().setDuration(200).alpha(1f).start();
        }
    }
}
