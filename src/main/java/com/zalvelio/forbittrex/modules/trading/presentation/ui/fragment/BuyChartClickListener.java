/*
 * Click handler on a BuyFragment view that calls the fragment's onChartIconClicked. ButterKnife's
 * debouncing base drops taps that follow too quickly after one another.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class BuyChartClickListener extends DebouncingOnClickListener {

    final BuyFragment_ViewBinding binding;

    final BuyFragment fragment;

    BuyChartClickListener(BuyFragment_ViewBinding binding, BuyFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onChartIconClicked();
    }
}
