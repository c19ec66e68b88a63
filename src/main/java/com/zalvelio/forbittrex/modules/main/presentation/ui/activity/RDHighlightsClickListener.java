/*
 * Click handler that MainRDActivity_ViewBinding attaches to the highlights banner; the ButterKnife
 * debouncing base filters rapid repeat clicks and passes each accepted click to
 * MainRDActivity.onHighlightsViewClicked.
 */
package com.zalvelio.forbittrex.modules.main.presentation.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RDHighlightsClickListener extends DebouncingOnClickListener {
    final MainRDActivity_ViewBinding binding;
    final MainRDActivity activity;

    RDHighlightsClickListener(MainRDActivity_ViewBinding binding, MainRDActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onHighlightsViewClicked();
    }
}
