/*
 * Debounced click handler wired to a BuyFragment view. Rapid repeat taps are filtered by
 * ButterKnife's base class, and each accepted click calls the fragment's onBuyButtonClicked.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class BuyButtonClickListener extends DebouncingOnClickListener {

    final BuyFragment_ViewBinding binding;

    final BuyFragment fragment;

    BuyButtonClickListener(BuyFragment_ViewBinding binding, BuyFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onBuyButtonClicked();
    }
}
