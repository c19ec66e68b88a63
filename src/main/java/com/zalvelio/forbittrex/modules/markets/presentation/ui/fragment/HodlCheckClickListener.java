/*
 * A debounced click listener for the check button. DebouncingOnClickListener passes an accepted
 * click to doClick, which calls HodlFragment.onCheckButtonClicked. Taps that arrive before clicks
 * are re-enabled are dropped.
 */
package com.zalvelio.forbittrex.modules.markets.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HodlCheckClickListener extends DebouncingOnClickListener {
    final HodlFragment_ViewBinding binding;
    final HodlFragment fragment;

    HodlCheckClickListener(HodlFragment_ViewBinding binding, HodlFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onCheckButtonClicked();
    }
}
