/*
 * Debounced click handler for a SellFragment view. Each accepted click calls the fragment's
 * onDismissKeyboardView, while ButterKnife's base class drops repeat taps that come too fast.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class SellDismissKeyboardClickListener extends DebouncingOnClickListener {

    final SellFragment_ViewBinding binding;

    final SellFragment fragment;

    SellDismissKeyboardClickListener(SellFragment_ViewBinding binding, SellFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onDismissKeyboardView();
    }
}
