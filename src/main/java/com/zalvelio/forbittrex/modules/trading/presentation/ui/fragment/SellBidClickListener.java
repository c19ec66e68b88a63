/*
 * Click handler on a SellFragment view that calls the fragment's onBidViewClicked. It extends
 * ButterKnife's debouncing base, so taps in quick succession are dropped.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class SellBidClickListener extends DebouncingOnClickListener {

    final SellFragment_ViewBinding binding;

    final SellFragment fragment;

    SellBidClickListener(SellFragment_ViewBinding binding, SellFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onBidViewClicked();
    }
}
