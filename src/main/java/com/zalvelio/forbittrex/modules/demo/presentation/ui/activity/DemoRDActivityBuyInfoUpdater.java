/*
 * Runnable that puts the captured text into DemoRDActivity's buy info label and fades the label to
 * full opacity over 200 ms.
 */
package com.zalvelio.forbittrex.modules.demo.presentation.ui.activity;

class DemoRDActivityBuyInfoUpdater implements Runnable {
    final DemoRDActivity activity;
    final String text;

    DemoRDActivityBuyInfoUpdater(DemoRDActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        // Does nothing when the label field is null, so a run after the field is cleared cannot
        // throw.
        if (activity.mBuyInfoLabel != null) {
            activity.mBuyInfoLabel.setText(text);
            activity.mBuyInfoLabel.animate().setDuration(200).alpha(1.0F).start();
        }
    }
}
