/*
 * Handles taps on the save button of the leverage update view by calling the fragment's
 * onSaveUpdateLeverageViewButtonClicked. The base class filters out rapid repeat taps.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SellSaveLeverageListener extends DebouncingOnClickListener {
    final SellRDFragment_ViewBinding binding;
    final SellRDFragment fragment;

    SellSaveLeverageListener(SellRDFragment_ViewBinding binding, SellRDFragment target) {
        this.binding = binding;
        this.fragment = target;
    }

    @Override
    public void doClick(View view) {
        // Uses only the fragment captured at construction; the tapped view is not checked.
        this.fragment.onSaveUpdateLeverageViewButtonClicked();
    }
}
