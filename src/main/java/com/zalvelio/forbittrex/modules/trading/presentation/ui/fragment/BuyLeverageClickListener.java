/*
 * Click handler for a BuyRDFragment view that calls the fragment's
 * onLeverageValueViewButtonClicked. Because it extends ButterKnife's debouncing base, taps in
 * quick succession are dropped.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class BuyLeverageClickListener extends DebouncingOnClickListener {

    final BuyRDFragment_ViewBinding binding;

    final BuyRDFragment fragment;

    BuyLeverageClickListener(BuyRDFragment_ViewBinding binding, BuyRDFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onLeverageValueViewButtonClicked();
    }
}
