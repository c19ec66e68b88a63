/*
 * Runnable that puts a given string into the activity's last-value text view and fades that view
 * to full opacity over 200 ms. It skips the work when the view is null.
 */
package com.zalvelio.forbittrex.modules.newcharts.presentation.ui.activity;

class LastValueUpdater implements Runnable {
    final NewChartsActivity activity;
    final String text;

    LastValueUpdater(NewChartsActivity newChartsActivity, String str) {
        activity = newChartsActivity;
        text = str;
    }

    @Override
    public void run() {
        if (activity.mLastValue != null) {
            activity.mLastValue.setText(text);
            activity.mLastValue.animate().setDuration(200).alpha(1.0f).start();
        }
    }
}
