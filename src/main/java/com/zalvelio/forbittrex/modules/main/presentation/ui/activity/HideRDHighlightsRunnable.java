/*
 * Delayed task that hides the MainRDActivity highlights banner, doing nothing if unbinding has
 * already set the view field to null.
 */
package com.zalvelio.forbittrex.modules.main.presentation.ui.activity;

import android.view.View;

class HideRDHighlightsRunnable implements Runnable {
    final MainRDActivity activity;

    HideRDHighlightsRunnable(MainRDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.mHighlightsView != null) {
            activity.mHighlightsView.setVisibility(View.GONE);
        }
    }
}
