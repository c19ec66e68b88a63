package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards taps on the enhanced-chart icon to BuyFragment. DebouncingOnClickListener ignores a tap
 * that follows another too closely.
 */
class BuyFragmentEnhancedChartClickListener extends DebouncingOnClickListener {
    final BuyFragment_ViewBinding binding;
    final BuyFragment fragment;

    BuyFragmentEnhancedChartClickListener(BuyFragment_ViewBinding binding, BuyFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onEnhancedChartIconClicked();
    }
}
