/*
 * Delayed task from MainRDActivity.setUserEmail that makes the highlights banner visible, and does
 * nothing once unbinding has set the view field to null.
 */
package com.zalvelio.forbittrex.modules.main.presentation.ui.activity;

import android.view.View;

class ShowRDHighlightsRunnable implements Runnable {
    final MainRDActivity activity;

    ShowRDHighlightsRunnable(MainRDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.mHighlightsView != null) {
            activity.mHighlightsView.setVisibility(View.VISIBLE);
        }
    }
}
