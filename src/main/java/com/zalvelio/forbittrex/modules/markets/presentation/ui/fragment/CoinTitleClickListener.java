/*
 * Turns a click on the coin column title into a call to the fragment's onCoinTitleView.
 * DebouncingOnClickListener calls doClick only while it is enabled, so rapid repeat clicks are
 * suppressed.
 */
package com.zalvelio.forbittrex.modules.markets.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CoinTitleClickListener extends DebouncingOnClickListener {
    final MarketsRankingFragment_ViewBinding binding;
    final MarketsRankingFragment fragment;

    CoinTitleClickListener(MarketsRankingFragment_ViewBinding marketsRankingFragment_ViewBinding, MarketsRankingFragment marketsRankingFragment) {
        this.binding = marketsRankingFragment_ViewBinding;
        this.fragment = marketsRankingFragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onCoinTitleView();
    }
}
