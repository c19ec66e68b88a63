/*
 * Debounced click handler for the back view, attached by AddHodlItemActivity_ViewBinding; doClick
 * forwards to onBackButtonPressed, which runs the activity's normal back handling.
 */
package com.zalvelio.forbittrex.modules.markets.presentation.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackClickListener extends DebouncingOnClickListener {
    final AddHodlItemActivity_ViewBinding binding;
    final AddHodlItemActivity activity;

    BackClickListener(AddHodlItemActivity_ViewBinding binding, AddHodlItemActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
        activity.onBackButtonPressed();
    }
}
