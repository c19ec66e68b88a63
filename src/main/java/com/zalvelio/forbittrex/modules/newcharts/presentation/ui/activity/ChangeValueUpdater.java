/*
 * Runnable that writes a given string into the activity's change-value text view and fades that
 * view to full opacity over 200 ms. It does nothing when the view is null.
 */
package com.zalvelio.forbittrex.modules.newcharts.presentation.ui.activity;

class ChangeValueUpdater implements Runnable {
    final NewChartsActivity activity;
    final String text;

    ChangeValueUpdater(NewChartsActivity newChartsActivity, String str) {
        activity = newChartsActivity;
        text = str;
    }

    @Override
    public void run() {
        if (activity.mChangeValue != null) {
            activity.mChangeValue.setText(text);
            activity.mChangeValue.animate().setDuration(200).alpha(1.0f).start();
        }
    }
}
