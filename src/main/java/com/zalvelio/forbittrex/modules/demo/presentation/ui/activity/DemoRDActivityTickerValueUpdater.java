/*
 * Runnable that puts the captured text into DemoRDActivity's ticker value view and fades it to
 * full opacity over 200 ms.
 */
package com.zalvelio.forbittrex.modules.demo.presentation.ui.activity;

class DemoRDActivityTickerValueUpdater implements Runnable {
    final DemoRDActivity activity;
    final String text;

    DemoRDActivityTickerValueUpdater(DemoRDActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        // Does nothing when the view field is null, so a run after the field is cleared cannot
        // throw.
        if (activity.mTickerValue != null) {
            activity.mTickerValue.setText(text);
            activity.mTickerValue.animate().setDuration(200).alpha(1.0F).start();
        }
    }
}
