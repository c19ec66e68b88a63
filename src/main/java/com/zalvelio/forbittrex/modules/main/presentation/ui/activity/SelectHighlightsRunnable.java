/*
 * Delayed task from MainActivity.setUserEmail that marks the highlights text selected, and does
 * nothing once unbinding has set the field to null.
 */
package com.zalvelio.forbittrex.modules.main.presentation.ui.activity;

class SelectHighlightsRunnable implements Runnable {
    final MainActivity activity;

    SelectHighlightsRunnable(MainActivity target) {
        this.activity = target;
    }

    @Override
    public void run() {
        if (activity.mHighlights != null) {
            activity.mHighlights.setSelected(true);
        }
    }
}
