/*
 * Runnable that puts the captured text into the activity's buy info label and fades the label to
 * full opacity over 200 ms.
 */
package com.zalvelio.forbittrex.modules.demo.presentation.ui.activity;

class DemoActivityBuyInfoUpdater implements Runnable {
    final DemoActivity activity;
    final String text;

    DemoActivityBuyInfoUpdater(DemoActivity activity, String text) {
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
