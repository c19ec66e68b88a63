/*
 * Debounced click handler for a BuyFragment view: each accepted click calls the fragment's
 * onDismissKeyboardView, while ButterKnife's base class drops rapid repeat taps before they get
 * here.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class BuyDismissKeyboardClickListener extends DebouncingOnClickListener {

    final BuyFragment_ViewBinding binding;

    final BuyFragment fragment;

    BuyDismissKeyboardClickListener(BuyFragment_ViewBinding binding, BuyFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onDismissKeyboardView();
    }
}
