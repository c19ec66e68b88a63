/*
 * A Runnable that sets the ticker value text and fades it to full opacity.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.widget.TextView;

class TickerValueUpdater implements Runnable {
    final PumpFragment fragment;
    final String text;

    TickerValueUpdater(PumpFragment pumpFragment, String text) {
        this.fragment = pumpFragment;
        this.text = text;
    }

    @Override
    public void run() {
        // The ticker view may be null when the view is not bound. In that case nothing is updated.
        TextView tickerValue = this.fragment.mTickerValue;
        if (tickerValue != null) {
            tickerValue.setText(this.text);
            // The fade to alpha 1 takes 200 ms and has no visible effect if the view is already
            // opaque.
            this.fragment.mTickerValue.animate().setDuration(200).alpha(1.0f).start();
        }
    }
}
