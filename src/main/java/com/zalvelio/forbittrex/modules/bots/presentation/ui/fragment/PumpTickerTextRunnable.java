/*
 * Runnable that writes a ticker text into the pump fragment's ticker label in the theme's primary
 * text colour. It then fades the label to full opacity over 200 ms.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import app.util.AppHelper;
import com.profittrading.forkraken.R;

class PumpTickerTextRunnable implements Runnable {

    final PumpRDFragment fragment;
    final String text;

    PumpTickerTextRunnable(PumpRDFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public void run() {
        if (fragment.mTickerValue != null) {
            fragment.mTickerValue.setText(text);
            // The colour is reset on every run, which replaces any green or red an earlier
            // coloured update left on the label.
            fragment.mTickerValue.setTextColor(
                    AppHelper.resolveThemeColor(fragment.context, R.attr.textPrimaryColor));
            fragment.mTickerValue.animate().setDuration(200).alpha(1f).start();
        }
    }

}
