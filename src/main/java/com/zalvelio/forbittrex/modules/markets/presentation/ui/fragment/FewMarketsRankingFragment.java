/*
 * Holds the views of a ranking list: coin, price, volume and increment title texts, a volume title
 * container, the list with its swipe refresh layout, and loading and error views. The four
 * no-argument handlers match the title views by name.
 */
package com.zalvelio.forbittrex.modules.markets.presentation.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.base.fragment.ViewFragment;
import app.melsatra.contract.ContractTag;

public class FewMarketsRankingFragment extends ViewFragment implements ContractTag {
    /**
     * These fields are package-private so code in this package can assign them directly, as the
     * bindings classes here do for the sibling fragments.
     */
    TextView mPriceTitle;
    TextView mVolumeTitle;
    TextView mIncrementTitle;
    View mLoadingView;
    ViewGroup mVolumeTitleView;
    TextView mErrorText;
    ProgressBar mProgressLoading;
    RecyclerView mMarketsRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    ViewGroup mErrorView;
    TextView mCoinTitle;

    public void onVolumeTitleView() {
        throw null;
    }

    public void onPriceTitleView() {
        throw null;
    }

    public void onIncrementTitleView() {
        throw null;
    }

    public void onCoinTitleView() {
        throw null;
    }
}
