/*
 * Delayed task from MainRDActivity.setUserEmail that marks the highlights text selected, and does
 * nothing once unbinding has set the field to null.
 */
package com.zalvelio.forbittrex.modules.main.presentation.ui.activity;

class SelectRDHighlightsRunnable implements Runnable {
    final MainRDActivity activity;

    SelectRDHighlightsRunnable(MainRDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.mHighlights != null) {
            activity.mHighlights.setSelected(true);
        }
    }
}
