/*
 * Debounced click handler on a SellFragment view. ButterKnife's base class filters rapid repeat
 * taps, and each accepted click calls the fragment's onOrderTypeInfoClicked.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class SellOrderTypeInfoClickListener extends DebouncingOnClickListener {

    final SellFragment_ViewBinding binding;

    final SellFragment fragment;

    SellOrderTypeInfoClickListener(SellFragment_ViewBinding binding, SellFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onOrderTypeInfoClicked();
    }
}
