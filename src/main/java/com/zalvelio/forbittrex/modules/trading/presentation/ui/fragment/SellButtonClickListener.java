/*
 * Debounced click handler for a SellFragment view. ButterKnife's base class filters rapid repeat
 * taps, and each accepted click calls the fragment's onSellButtonClicked.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class SellButtonClickListener extends DebouncingOnClickListener {

    final SellFragment_ViewBinding binding;

    final SellFragment fragment;

    SellButtonClickListener(SellFragment_ViewBinding binding, SellFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onSellButtonClicked();
    }
}
