/*
 * Forwards a debounced tap on the grid-bot fragment's check button to its onCheckButtonClicked
 * handler. Rapid repeated taps are absorbed by the ButterKnife base class before reaching the
 * handler.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.view.View;

class GridBotCheckClickListener extends butterknife.internal.DebouncingOnClickListener {

    final GridBotRDFragment_ViewBinding binding;
    final GridBotRDFragment fragment;

    GridBotCheckClickListener(GridBotRDFragment_ViewBinding binding, GridBotRDFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onCheckButtonClicked();
    }

}
