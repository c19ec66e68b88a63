package com.zalvelio.forbittrex.modules.markets.presentation.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * DebouncingOnClickListener ignores taps that land before the next frame, so a quick double tap
 * saves only once.
 */
class SaveClickListener extends DebouncingOnClickListener {
    final AddHodlItemActivity_ViewBinding binding;
    final AddHodlItemActivity activity;

    SaveClickListener(AddHodlItemActivity_ViewBinding binding, AddHodlItemActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
        activity.onSaveButtonPressed();
    }
}
