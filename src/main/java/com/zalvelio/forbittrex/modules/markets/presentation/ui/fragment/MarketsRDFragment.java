/*
 * Markets section for MainRDActivity: a tab strip and pager filled by HodlRdTabsAdapter, driven by
 * an RdDonatePresenter that is built in onActivityCreated with this fragment as its
 * DeleteHodlView. Only the tab layout and pager are bound, so the delete callbacks have nothing to
 * update and do nothing. Show and hide changes are passed to the pages at index 0 and index 1, and
 * refresh asks page 1 to hide the keyboard.
 */
package com.zalvelio.forbittrex.modules.markets.presentation.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainRDActivity;
import com.profittrading.forkraken.R;

import app.base.fragment.ViewFragment;
import app.melsatra.contract.DeleteHodlContract;
import app.melsatra.presenter.RdDonatePresenter;
import app.market.adapter.HodlRdTabsAdapter;

public class MarketsRDFragment extends ViewFragment implements DeleteHodlContract.DeleteHodlView {

    /**
     * Set in onActivityCreated and passed to the adapter in setupPager.
     */
    private MainRDActivity activity;

    TabLayout mTabLayout;

    ViewPager mPager;

    /**
     * Built in setupPager; refresh and onHiddenChanged read it without a null check, so setupPager
     * must run first.
     */
    HodlRdTabsAdapter pagerAdapter;
    int currentPage = 0;

    private Unbinder unbinder;
    private RdDonatePresenter presenter;

    /**
     * The presenter is created here, and setupPager, onHiddenChanged, onPause and onResume use it without a null check.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast means this fragment works only inside MainRDActivity.
        activity = (MainRDActivity) getActivity();
        activity.setToolbarTitle(getString(R.string.markets_long_section_title));

        presenter = new RdDonatePresenter(this, context, activity, this);
        presenter.onConfirmClick();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView(inflater, container, savedInstanceState, R.layout.fragment_markets_rd);

        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void setupPager() {
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // Read once and fixed into the adapter; unlike MarketsFragment, onHiddenChanged here never
        // looks for a third page.
        boolean hasWallet = presenter.hasWallet();

        pagerAdapter = new HodlRdTabsAdapter(getChildFragmentManager(), activity, hasWallet);

        mTabLayout.setupWithViewPager(mPager);
        // Keeps up to two pages on each side of the current one alive, so pages 0 and 1 stay
        // attached when the user moves between them.
        mPager.setOffscreenPageLimit(2);
        // The listener is given this fragment; refresh is final and package-visible, so classes in
        // this package, such as this listener, can call it.
        mPager.addOnPageChangeListener(new MarketsPageChangeListener2(this));
        mPager.setAdapter(pagerAdapter);
    }

    final void refresh() {
        // instantiateItem hands back the page already held at index 1 or creates it; the cast
        // expects MarketsRankingRDFragment there.
        MarketsRankingRDFragment rankingFragment = (MarketsRankingRDFragment) pagerAdapter.instantiateItem(mPager, 1);
        if (rankingFragment != null) {
            rankingFragment.hideKeyboard();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // The toolbar title and presenter.onStart run only when the fragment becomes visible.
        if (!hidden) {
            activity.setToolbarTitle(getString(R.string.markets_long_section_title));
            presenter.onStart();
        }

        // Both pages get the new state even when off screen, because instantiateItem supplies
        // them.
        HodlRDFragment hodlFragment = (HodlRDFragment) pagerAdapter.instantiateItem(mPager, 0);
        if (hodlFragment != null) {
            hodlFragment.onHiddenChanged(hidden);
        }

        MarketsRankingRDFragment rankingFragment = (MarketsRankingRDFragment) pagerAdapter.instantiateItem(mPager, 1);
        if (rankingFragment != null) {
            rankingFragment.onHiddenChanged(hidden);
        }
    }

    @Override
    public void showDeleteSuccess() {

    }

    @Override
    public void showDeleteError(String walletAddress) {

    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming calls the presenter's onActionClick, where MarketsFragment calls shareAddress.
        presenter.onActionClick();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The null checks cover destruction before onCreateView or onActivityCreated ran.
        if (unbinder != null)
            unbinder.unbind();

        if (presenter != null)
            presenter.onDestroy();
    }
}
