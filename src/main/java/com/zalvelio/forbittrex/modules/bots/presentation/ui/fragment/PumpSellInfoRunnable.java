/*
 * Runnable that writes a given text into the pump fragment's sell-info label and fades the label
 * to full opacity over 200 ms.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

class PumpSellInfoRunnable implements Runnable {

    final PumpRDFragment fragment;
    final String text;

    PumpSellInfoRunnable(PumpRDFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public void run() {
        // A null label means there is no view to update, so the text is dropped instead of causing
        // a crash.
        if (fragment.mSellInfoLabel != null) {
            fragment.mSellInfoLabel.setText(text);
            fragment.mSellInfoLabel.animate().setDuration(200).alpha(1f).start();
        }
    }

}
