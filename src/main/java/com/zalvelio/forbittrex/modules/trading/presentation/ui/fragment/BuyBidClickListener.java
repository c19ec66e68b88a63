/*
 * Click handler for a BuyRDFragment view that calls the fragment's onBidViewClicked. It extends
 * ButterKnife's debouncing base, so rapid repeat taps are dropped before doClick.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class BuyBidClickListener extends DebouncingOnClickListener {

    final BuyRDFragment_ViewBinding binding;

    final BuyRDFragment fragment;

    BuyBidClickListener(BuyRDFragment_ViewBinding binding, BuyRDFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onBidViewClicked();
    }
}
