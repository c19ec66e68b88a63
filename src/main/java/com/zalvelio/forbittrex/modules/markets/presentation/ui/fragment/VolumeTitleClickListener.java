/*
 * Turns a click on the volume column title into a call to the fragment's onVolumeTitleView.
 * DebouncingOnClickListener calls doClick only while it is enabled, so rapid repeat clicks are
 * suppressed.
 */
package com.zalvelio.forbittrex.modules.markets.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VolumeTitleClickListener extends DebouncingOnClickListener {
    final MarketsRankingFragment_ViewBinding binding;
    final MarketsRankingFragment fragment;

    VolumeTitleClickListener(MarketsRankingFragment_ViewBinding marketsRankingFragment_ViewBinding, MarketsRankingFragment marketsRankingFragment) {
        this.binding = marketsRankingFragment_ViewBinding;
        this.fragment = marketsRankingFragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onVolumeTitleView();
    }
}
