/*
 * Delayed task from MainActivity.setUserEmail that makes the highlights banner visible, and does
 * nothing once unbinding has set the view field to null.
 */
package com.zalvelio.forbittrex.modules.main.presentation.ui.activity;

import android.view.View;

class ShowHighlightsRunnable implements Runnable {
    final MainActivity activity;

    ShowHighlightsRunnable(MainActivity target) {
        this.activity = target;
    }

    @Override
    public void run() {
        if (activity.mHighlightsView != null) {
            activity.mHighlightsView.setVisibility(View.VISIBLE);
        }
    }
}
