/*
 * Debounced click handler for the coin header; doClick calls onCoinTitleView, which asks the
 * presenter to toggle name sorting, with the new arrows appearing through showItems.
 */
package com.zalvelio.forbittrex.modules.markets.presentation.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CoinTitleClickListener extends DebouncingOnClickListener {
    final AddHodlItemActivity_ViewBinding binding;
    final AddHodlItemActivity activity;

    CoinTitleClickListener(AddHodlItemActivity_ViewBinding binding, AddHodlItemActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
        activity.onCoinTitleView();
    }
}
