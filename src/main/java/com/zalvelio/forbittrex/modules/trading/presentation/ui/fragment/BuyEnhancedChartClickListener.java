/*
 * Click handler for a BuyRDFragment view that calls the fragment's onEnhancedChartIconClicked. It
 * extends ButterKnife's debouncing base, so quick repeat taps reach it only once.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class BuyEnhancedChartClickListener extends DebouncingOnClickListener {

    final BuyRDFragment_ViewBinding binding;

    final BuyRDFragment fragment;

    BuyEnhancedChartClickListener(BuyRDFragment_ViewBinding binding, BuyRDFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onEnhancedChartIconClicked();
    }
}
