/*
 * Click handler for a SellFragment view that calls the fragment's onUnitsContainerViewClicked. It
 * extends ButterKnife's debouncing base, so a burst of quick taps triggers it only once.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class SellUnitsContainerClickListener extends DebouncingOnClickListener {

    final SellFragment_ViewBinding binding;

    final SellFragment fragment;

    SellUnitsContainerClickListener(SellFragment_ViewBinding binding, SellFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onUnitsContainerViewClicked();
    }
}
