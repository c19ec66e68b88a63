/*
 * Delayed task that hides the MainActivity highlights banner; the null check makes it do nothing
 * once unbinding has cleared the view field.
 */
package com.zalvelio.forbittrex.modules.main.presentation.ui.activity;

import android.view.View;

class HideHighlightsRunnable implements Runnable {
    final MainActivity activity;

    HideHighlightsRunnable(MainActivity target) {
        this.activity = target;
    }

    @Override
    public void run() {
        if (activity.mHighlightsView != null) {
            activity.mHighlightsView.setVisibility(View.GONE);
        }
    }
}
