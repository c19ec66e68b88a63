/*
 * Click handler on a SellFragment view that calls the fragment's onChartIconClicked. ButterKnife's
 * debouncing base means a burst of quick taps triggers it only once.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class SellChartIconClickListener extends DebouncingOnClickListener {

    final SellFragment_ViewBinding binding;

    final SellFragment fragment;

    SellChartIconClickListener(SellFragment_ViewBinding binding, SellFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onChartIconClicked();
    }
}
