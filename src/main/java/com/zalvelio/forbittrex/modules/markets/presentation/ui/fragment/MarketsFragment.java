/*
 * Shows the markets section inside MainActivity: a tab strip over a view pager whose pages come
 * from HodlTabsAdapter, plus a panel with a wallet address, a copy button and rate, login and
 * email buttons. A DonatePresenter is built in onActivityCreated and gets this fragment as its
 * DeleteHodlView, so setupPager, showDeleteSuccess and showDeleteError are callbacks into the
 * view. ButterKnife fills the view fields in onCreateView through MarketsFragment_ViewBinding, and
 * the button handlers each pass straight to the presenter. Show and hide changes are passed on to
 * the child pages at index 0, index 1 and, when the presenter reports a wallet, index 2.
 */
package com.zalvelio.forbittrex.modules.markets.presentation.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainActivity;
import com.profittrading.forkraken.R;

import app.base.fragment.ViewFragment;
import app.melsatra.contract.DeleteHodlContract;
import app.melsatra.presenter.DonatePresenter;
import app.market.adapter.HodlTabsAdapter;

public class MarketsFragment extends ViewFragment implements DeleteHodlContract.DeleteHodlView{

    /**
     * Set in onActivityCreated; setupPager hands it to the adapter and onHiddenChanged uses it for
     * the toolbar title, so both need that setup first.
     */
    private MainActivity activity;

    TabLayout mTabLayout;

    ViewPager mPager;

    TextView mBtcAddress;

    View mLoginRequiredView;

    ScrollView mPremiumViewScrollView;

    /**
     * Built by setupPager; onHiddenChanged reads it without a null check, so setupPager must have
     * run before the section is hidden or shown.
     */
    HodlTabsAdapter pagerAdapter;
    int currentPage = 0;

    /**
     * Holds the ButterKnife binding from onCreateView; after it is released in onDestroy, every
     * bound view field is null.
     */
    private Unbinder unbinder;
    private DonatePresenter presenter;

    /**
     * The host is cast to MainActivity, so this fragment only works inside that activity. The
     * presenter is created here, and setupPager, onHiddenChanged, onPause and onResume use it without a null check.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (MainActivity) getActivity();
        activity.setToolbarTitle(getString(R.string.markets_long_section_title));
        currentPage = 0;

        // The fragment is passed both as the first argument and as the view contract, together
        // with the host cast to MainActivity again.
        presenter = new DonatePresenter(this, context, (MainActivity) getActivity(), this);
        presenter.onConfirmClick();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opts in to options-menu callbacks; this class adds no menu items of its own.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // createView comes from ViewFragment; the ids bound next must exist in fragment_markets,
        // because required lookups fail on a missing id.
        View view = createView(inflater, container, savedInstanceState, R.layout.fragment_markets);

        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void setupPager() {
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // The tab set is fixed by this flag when the adapter is built; onHiddenChanged asks the
        // presenter again before it looks up the third page.
        boolean hasWallet = presenter.hasWallet();

        pagerAdapter = new HodlTabsAdapter(getChildFragmentManager(), activity, hasWallet);

        mTabLayout.setupWithViewPager(mPager);
        // Pages at indices 0 to 2 are looked up in onHiddenChanged; a limit of 2 keeps up to that many
        // neighbours of the current page alive.
        mPager.setOffscreenPageLimit(2);
        // The listener is given this fragment and is added before setAdapter, so it is in place
        // when the first page is set.
        mPager.addOnPageChangeListener(new MarketsPageChangeListener(this));
        mPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // The toolbar title and presenter.onStart run only when the section becomes visible;
        // hiding skips both.
        if (!hidden) {
            activity.setToolbarTitle(getString(R.string.markets_long_section_title));
            presenter.onStart();
        }

        // instantiateItem returns the page fragment already held for a position or creates one, so
        // each child hears of the change even when off screen; the casts expect HodlFragment at 0
        // and MarketsRankingFragment at 1.
        HodlFragment hodlFragment = (HodlFragment) pagerAdapter.instantiateItem(mPager, 0);
        if (hodlFragment != null) {
            hodlFragment.onHiddenChanged(hidden);
        }
        MarketsRankingFragment rankingFragment = (MarketsRankingFragment) pagerAdapter.instantiateItem(mPager, 1);
        if (rankingFragment != null) {
            rankingFragment.onHiddenChanged(hidden);
        }

        // Page 2 is looked up only when the presenter reports a wallet, which is the same flag the
        // adapter was built with in setupPager.
        if (presenter.hasWallet()) {
            SignalGroupsFragment signalsFragment = (SignalGroupsFragment) pagerAdapter.instantiateItem(mPager, 2);
            if (signalsFragment != null) {
                signalsFragment.onHiddenChanged(hidden);
            }
        }
    }

    @Override
    public void showDeleteSuccess() {
        mPremiumViewScrollView.setVisibility(View.GONE);
    }

    @Override
    public void showDeleteError(String walletAddress) {
        // Puts the given wallet address into mBtcAddress; onCopyButtonClicked copies whatever that
        // view shows at the time.
        mBtcAddress.setText(walletAddress);
    }

    /**
     *  Copy the shown wallet address.
     */
    public void onCopyButtonClicked(){
        // Reads the displayed text rather than a stored field, so the copy matches the last value
        // showDeleteError wrote.
        String walletAddress = mBtcAddress.getText().toString();
        presenter.copyAddress(walletAddress);
    }

    /***
     *  Rate our app
     */
    public void onFiveStarsClicked(){
        presenter.rateApp(context);
    }

    public void onLoginButtonClicked(){
        presenter.onActionClick();
    }

    public void onSendEmailClicked() {
        presenter.onSupportEmailClick();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume calls shareAddress on the presenter, and onPause calls its onPause, so these
        // two calls bracket the visible period.
        presenter.shareAddress();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The null checks cover a fragment destroyed before onCreateView or onActivityCreated ran.
        if (unbinder != null)
            unbinder.unbind();

        if (presenter != null)
            presenter.onDestroy();
    }
}
