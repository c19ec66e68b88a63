/*
 * Hosts the store section as a tabbed ViewPager of child fragments and passes lifecycle and
 * visibility changes on to those children and to a PlanPresenter. onCreateView inflates the layout
 * and binds the view fields. onActivityCreated caches the MainRDActivity, then creates and starts
 * the presenter. setFilterEnabled, an OrdersFilterView callback, builds the pager adapter, and
 * setFilterFlags shows or hides the tab badges.
 */
package com.zalvelio.forbittrex.modules.store.presentation.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.base.fragment.ContextFragment;
import app.base.fragment.ViewFragment;
import app.billing.purchase2.PlanPresenter;
import app.orders.OrdersFilterContract.OrdersFilterView;
import app.store.presentation.adapter.StoreRdPagerAdapter;

import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainRDActivity;
import com.profittrading.forkraken.R;

public class StoreRDFragment extends ViewFragment implements OrdersFilterView {

    /**
     * None of these view fields is assigned anywhere in this class. setFilterEnabled and
     * setFilterFlags dereference them, so they must already be filled before either runs.
     */
    TabLayout mTabLayout;
    ViewPager mPager;
    TextView mReferralBadge;
    ViewGroup mReferralBadgeContainer;
    TextView mStoreBadge;
    TextView mAnnouncementsBadge;
    TextView mOtherAppsBadge;
    TextView mSurveysBadge;

    StoreRdPagerAdapter pagerAdapter;
    PlanPresenter presenter;
    MainRDActivity mainActivity;
    private Unbinder unbinder;
    /**
     * Set to 0 in onActivityCreated. This class only writes it and never reads it.
     */
    int pageIndex = 0;

    @Override
    public boolean isContextRequired() {
        boolean isContextRequired = false;

        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof ContextFragment) {
                isContextRequired = ((ContextFragment) fragment).isContextRequired();
                if (isContextRequired) {
                    break;
                }
            }
        }

        return isContextRequired;
    }

    /**
     * Does nothing before the view fields are bound, because mPager is still null then.
     */
    public void resetToFirstPage() {
        if (mPager != null) {
            mPager.setCurrentItem(0);
        }
    }

    public void refreshStore() {
        // presenter exists only after onActivityCreated has run.
        if (presenter != null) {
            presenter.loadPlanState();
        }
    }

    @Override
    public void onHiddenChanged(boolean isVisible) {
        super.onHiddenChanged(isVisible);

        // Android passes true here when the fragment becomes hidden, so this block runs when it is
        // shown. It restores the toolbar title and, if the presenter exists, restores purchases
        // and then updates the activity's presenter.
        if (!isVisible) {
            mainActivity.setToolbarTitle(getString(R.string.profile_section_title));

            StoreListRDFragment fragment = (StoreListRDFragment) pagerAdapter.instantiateItem(mPager, 0);
            if (fragment != null) {
                if (presenter != null) {
                    presenter.restorePurchases();
                    mainActivity.updatePresenter();
                }
            }
        }

        // presenter and pagerAdapter are used without null checks, so onActivityCreated and setFilterEnabled must
        // have run first. Each page is cast at a fixed index, and a different fragment type there
        // throws ClassCastException. For example, with the referral tab shown, surveys is at index
        // 4; without it, surveys is at index 3.
        Fragment fragment = (Fragment) pagerAdapter.instantiateItem(mPager, 1);
        // instanceof is already false for null, so this is true only when the page at index 1
        // really is a ReferralRDFragment.
        boolean isReferralVisible = fragment != null && (fragment instanceof ReferralRDFragment);

        // With the referral tab at position 1, the following tabs move one position further.
        if (presenter.hasActiveSubscription() && isReferralVisible) {
            StoreListRDFragment storeListFragment = (StoreListRDFragment) pagerAdapter.instantiateItem(mPager, 0);
            if (storeListFragment != null) {
                storeListFragment.onHiddenChanged(isVisible);
            }

            ReferralRDFragment referralFragment = (ReferralRDFragment) pagerAdapter.instantiateItem(mPager, 1);
            if (referralFragment != null) {
                referralFragment.onHiddenChanged(isVisible);
            }

            OtherAppsRDFragment otherAppsFragment = (OtherAppsRDFragment) pagerAdapter.instantiateItem(mPager, 2);
            if (otherAppsFragment != null) {
                otherAppsFragment.onHiddenChanged(isVisible);
            }

            AnnouncementsRDFragment newsListFragment = (AnnouncementsRDFragment) pagerAdapter.instantiateItem(mPager, 3);
            if (newsListFragment != null) {
                newsListFragment.onHiddenChanged(isVisible);
            }

            SurveysRDFragment surveysListFragment = (SurveysRDFragment) pagerAdapter.instantiateItem(mPager, 4);
            if (surveysListFragment != null) {
                surveysListFragment.onHiddenChanged(isVisible);
            }

        } else {
            // Four-page layout: store, other apps, announcements and surveys at indices 0 to 3,
            // each cast to its class before being notified.
            StoreListRDFragment storeListFragment = (StoreListRDFragment) pagerAdapter.instantiateItem(mPager, 0);
            if (storeListFragment != null) {
                storeListFragment.onHiddenChanged(isVisible);
            }

            OtherAppsRDFragment otherAppsFragment = (OtherAppsRDFragment) pagerAdapter.instantiateItem(mPager, 1);
            if (otherAppsFragment != null) {
                otherAppsFragment.onHiddenChanged(isVisible);
            }

            AnnouncementsRDFragment newsListFragment = (AnnouncementsRDFragment) pagerAdapter.instantiateItem(mPager, 2);
            if (newsListFragment != null) {
                newsListFragment.onHiddenChanged(isVisible);
            }

            SurveysRDFragment surveysListFragment = (SurveysRDFragment) pagerAdapter.instantiateItem(mPager, 3);
            if (surveysListFragment != null) {
                surveysListFragment.onHiddenChanged(isVisible);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Views are unbound before the presenter's onDestroy. unbinder stays null if onCreateView
        // never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }

        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // No null check is made here because the presenter is created in onActivityCreated, which
        // the lifecycle runs before onResume and onPause.
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mainActivity = (MainRDActivity) getActivity();
        mainActivity.setToolbarTitle(getString(R.string.profile_section_title));

        pageIndex = 0;

        // Built only after mainActivity has been cached, since the activity is one of its
        // constructor arguments.
        presenter = new PlanPresenter(this, context, mainActivity, this);
        presenter.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = createView(inflater, container, savedInstanceState, R.layout.fragment_store_rd);

        // Fills the view fields and returns the unbinder that onDestroy releases.
        unbinder = ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void setFilterEnabled(boolean isEnabled) {
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // A fresh adapter is built on each call. isEnabled goes to both this adapter and the
        // page-change listener, and their own classes decide what it changes.
        pagerAdapter = new StoreRdPagerAdapter(getChildFragmentManager(), mainActivity, isEnabled);

        mPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the adapter's pages, so it comes after
        // setAdapter for the tabs to match this adapter.
        mTabLayout.setupWithViewPager(mPager);
        // Keeps one page on each side of the current page attached, so neighbouring child
        // fragments stay alive while the user swipes.
        mPager.setOffscreenPageLimit(1);
        mPager.addOnPageChangeListener(new RDPageChangeListener(this, isEnabled));
    }

    @Override
    public void setFilterFlags(boolean isReferralContainerVisible, boolean isStoreVisible, boolean isReferralVisible, boolean isOtherAppsVisible, boolean isAnnouncementsVisible, boolean isSurveysVisible) {
        // Each flag controls one badge. true makes it VISIBLE, and false makes it GONE, so a
        // hidden badge takes up no layout space.
        if(isReferralContainerVisible)
            mReferralBadgeContainer.setVisibility(View.VISIBLE);
        else
            mReferralBadgeContainer.setVisibility(View.GONE);

        if (isStoreVisible)
            mStoreBadge.setVisibility(View.VISIBLE);
        else
            mStoreBadge.setVisibility(View.GONE);

        if(isReferralVisible)
            mReferralBadge.setVisibility(View.VISIBLE);
        else
            mReferralBadge.setVisibility(View.GONE);

        if(isOtherAppsVisible)
            mOtherAppsBadge.setVisibility(View.VISIBLE);
        else
            mOtherAppsBadge.setVisibility(View.GONE);

        if(isAnnouncementsVisible)
            mAnnouncementsBadge.setVisibility(View.VISIBLE);
        else
            mAnnouncementsBadge.setVisibility(View.GONE);

        if (isSurveysVisible)
            mSurveysBadge.setVisibility(View.VISIBLE);
        else
            mSurveysBadge.setVisibility(View.GONE);
    }
}
