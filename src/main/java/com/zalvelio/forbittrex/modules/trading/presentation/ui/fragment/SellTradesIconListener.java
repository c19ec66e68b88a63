/*
 * Debounced click handler for the sell screen's trades icon. Each click that gets through the base
 * class calls the fragment's onOpenTradesIconClicked.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SellTradesIconListener extends DebouncingOnClickListener {
    final SellRDFragment_ViewBinding binding;
    final SellRDFragment fragment;

    SellTradesIconListener(SellRDFragment_ViewBinding binding, SellRDFragment target) {
        this.binding = binding;
        this.fragment = target;
    }

    @Override
    public void doClick(View view) {
        // The fragment is the one supplied at construction; the clicked view is not consulted.
        this.fragment.onOpenTradesIconClicked();
    }
}
