/*
 * Debounced click handler for a BuyRDFragment view: ButterKnife's base class drops repeat taps
 * that arrive in quick succession, and each accepted click calls the fragment's onAskViewClicked.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class BuyAskClickListener2 extends DebouncingOnClickListener {

    final BuyRDFragment_ViewBinding binding;

    final BuyRDFragment fragment;

    BuyAskClickListener2(BuyRDFragment_ViewBinding binding, BuyRDFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onAskViewClicked();
    }
}
