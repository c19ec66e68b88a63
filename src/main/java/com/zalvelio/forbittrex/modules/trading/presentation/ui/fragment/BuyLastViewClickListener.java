/*
 * Debounced click handler on a BuyRDFragment view. ButterKnife's base class filters rapid repeat
 * taps, and each accepted click calls the fragment's onLastViewClicked.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class BuyLastViewClickListener extends DebouncingOnClickListener {

    final BuyRDFragment_ViewBinding binding;

    final BuyRDFragment fragment;

    BuyLastViewClickListener(BuyRDFragment_ViewBinding binding, BuyRDFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onLastViewClicked();
    }
}
