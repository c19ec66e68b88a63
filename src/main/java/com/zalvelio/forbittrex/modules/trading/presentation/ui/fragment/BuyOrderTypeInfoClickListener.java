/*
 * Click handler on a BuyRDFragment view that calls the fragment's onOrderTypeInfoClicked.
 * ButterKnife's debouncing base means a burst of quick taps triggers it only once.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class BuyOrderTypeInfoClickListener extends DebouncingOnClickListener {

    final BuyRDFragment_ViewBinding binding;

    final BuyRDFragment fragment;

    BuyOrderTypeInfoClickListener(BuyRDFragment_ViewBinding binding, BuyRDFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onOrderTypeInfoClicked();
    }
}
