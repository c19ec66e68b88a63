/*
 * Debounced click handler for a SellFragment view: each accepted click calls the fragment's
 * onAskViewClicked. ButterKnife's base class drops rapid repeat taps.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class SellAskClickListener extends DebouncingOnClickListener {

    final SellFragment_ViewBinding binding;

    final SellFragment fragment;

    SellAskClickListener(SellFragment_ViewBinding binding, SellFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onAskViewClicked();
    }
}
