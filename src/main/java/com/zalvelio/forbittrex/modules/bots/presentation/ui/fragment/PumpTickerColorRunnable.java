/*
 * Runnable that writes a ticker text into the pump fragment's ticker label and can tint it by
 * sign. It then fades the label to full opacity over 200 ms. The text, colour choice and sign are
 * fixed when the runnable is built, so each posted update carries its own snapshot.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import app.util.AppHelper;
import com.profittrading.forkraken.R;

class PumpTickerColorRunnable implements Runnable {

    final PumpRDFragment fragment;
    final String text;
    final boolean colored;
    final boolean positive;

    PumpTickerColorRunnable(PumpRDFragment fragment, String text, boolean colored, boolean positive) {
        this.fragment = fragment;
        this.text = text;
        this.colored = colored;
        this.positive = positive;
    }

    @Override
    public void run() {
        // A null label means there is no view to update, so the whole update is dropped.
        if (fragment.mTickerValue != null) {
            fragment.mTickerValue.setText(text);

            // When colored is false, the label keeps whatever colour it already had. Otherwise
            // positive picks the theme's positiveGreen and false picks negativeRed, both resolved
            // through the fragment's context.
            if (colored) {
                if (positive) {
                    fragment.mTickerValue.setTextColor(
                            AppHelper.resolveThemeColor(fragment.context, R.attr.positiveGreen));
                } else {
                    fragment.mTickerValue.setTextColor(
                            AppHelper.resolveThemeColor(fragment.context, R.attr.negativeRed));
                }
            }

            fragment.mTickerValue.animate().setDuration(200).alpha(1f).start();
        }
    }

}
