/*
 * Debounced click handler for a BuyFragment view. Each accepted click calls the fragment's
 * onOpenTradesIconClicked, and ButterKnife's base class drops repeat taps that come too fast.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class BuyOpenTradesClickListener extends DebouncingOnClickListener {

    final BuyFragment_ViewBinding binding;

    final BuyFragment fragment;

    BuyOpenTradesClickListener(BuyFragment_ViewBinding binding, BuyFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onOpenTradesIconClicked();
    }
}
