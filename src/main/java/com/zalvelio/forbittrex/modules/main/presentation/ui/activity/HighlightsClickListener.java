/*
 * Click handler that MainActivity_ViewBinding attaches to the highlights banner; the ButterKnife
 * debouncing base filters rapid repeat clicks and passes each accepted click to
 * MainActivity.onHighlightsViewClicked.
 */
package com.zalvelio.forbittrex.modules.main.presentation.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HighlightsClickListener extends DebouncingOnClickListener {
    final MainActivity_ViewBinding binding;
    final MainActivity activity;

    HighlightsClickListener(MainActivity_ViewBinding target, MainActivity activity) {
        this.binding = target;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onHighlightsViewClicked();
    }
}
