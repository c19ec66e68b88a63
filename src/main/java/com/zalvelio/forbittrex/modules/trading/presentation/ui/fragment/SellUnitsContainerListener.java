/*
 * Handles clicks on the units container by calling the sell fragment's
 * onUnitsContainerViewClicked. Rapid repeat clicks are dropped by the DebouncingOnClickListener
 * base.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SellUnitsContainerListener extends DebouncingOnClickListener {
    final SellRDFragment_ViewBinding binding;
    final SellRDFragment fragment;

    SellUnitsContainerListener(SellRDFragment_ViewBinding binding, SellRDFragment target) {
        this.binding = binding;
        this.fragment = target;
    }

    @Override
    public void doClick(View view) {
        // Ignores which view was clicked and calls the fragment passed to the constructor.
        this.fragment.onUnitsContainerViewClicked();
    }
}
