/*
 * Holds the ranking screen's views as package-visible fields, which
 * FewMarketsRankingRDFragment_ViewBinding fills by id and nulls again on unbind. It also declares
 * four public handlers for the coin, price, volume and increment column titles; that binding gives
 * those title views click listeners constructed with this fragment.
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

public class FewMarketsRankingRDFragment extends ViewFragment implements ContractTag {
  
  SwipeRefreshLayout mSwipeRefreshLayout;
  
  RecyclerView mMarketsRecyclerView;

  View mLoadingView;

  ProgressBar mProgressLoading;

  ViewGroup mErrorView;
  
  TextView mErrorText;


  TextView mCoinTitle;
  
  TextView mPriceTitle;

  ViewGroup mVolumeTitleView;

  TextView mVolumeTitle;
  
  TextView mIncrementTitle;

  
  public void onVolumeTitleView() {
    throw null;
  }

  public void onIncrementTitleView() {
    throw null;
  }
  
  public void onPriceTitleView() {
    throw null;
  }
  
  public void onCoinTitleView() {
    throw null;
  }
}
