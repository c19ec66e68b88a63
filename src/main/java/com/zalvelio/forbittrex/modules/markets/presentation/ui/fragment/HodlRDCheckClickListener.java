/*
 * A debounced click listener for the check button of HodlRDFragment. DebouncingOnClickListener
 * hands an accepted click to doClick, which calls onCheckButtonClicked. Taps that arrive before
 * clicks are re-enabled are ignored.
 */
package com.zalvelio.forbittrex.modules.markets.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HodlRDCheckClickListener extends DebouncingOnClickListener {
    final HodlRDFragment_ViewBinding binding;
    final HodlRDFragment fragment;

    HodlRDCheckClickListener(HodlRDFragment_ViewBinding binding, HodlRDFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onCheckButtonClicked();
    }
}
