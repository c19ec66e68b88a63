/*
 * Runnable that sets the sell fragment's last-value label to a given string and then animates its
 * alpha up to 1.0 over 200 ms.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.widget.TextView;

class SellLastValueRunnable implements Runnable {
    final SellFragment fragment;
    final String text;

    SellLastValueRunnable(SellFragment sellFragment, String str) {
        this.fragment = sellFragment;
        this.text = str;
    }

    @Override
    public void run() {
        TextView label = this.fragment.mLastValue;
        // Does nothing at all if the fragment's label field is null when the runnable executes.
        if (label != null) {
            label.setText(this.text);
            // The fade runs from whatever alpha the label currently has, so it is only visible if
            // the label was dimmed before.
            this.fragment.mLastValue.animate().setDuration(200).alpha(1.0f).start();
        }
    }
}
