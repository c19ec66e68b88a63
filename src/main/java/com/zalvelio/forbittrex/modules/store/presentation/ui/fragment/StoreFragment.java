/*
 * Runs the store screen: a tab strip tied to a pager of child pages, plus a row of badge views,
 * all driven by a PlanPresenter that gets this fragment as its view. onCreateView binds the views,
 * and onActivityCreated creates and starts the presenter. The OrdersFilterView callbacks then
 * build the pager (setFilterEnabled) and show or hide the badges (setFilterFlags). onHiddenChanged
 * refreshes purchases when the screen is shown and passes the hidden state to each page, whose
 * order depends on whether the club page is present. Views, presenter and adapter are filled in at
 * different lifecycle steps, so most methods need those steps to have run first.
 */
package com.zalvelio.forbittrex.modules.store.presentation.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.base.fragment.ViewFragment;
import app.orders.OrdersFilterContract;
import app.billing.purchase2.PlanPresenter;
import app.store.presentation.adapter.StorePagerAdapter;

import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainActivity;
import com.profittrading.forkraken.R;

public class StoreFragment extends ViewFragment implements OrdersFilterContract.OrdersFilterView {

	/**
	 * The view fields are package-private and not final because StoreFragment_ViewBinding assigns
	 * them and later sets them to null.
	 */
	TabLayout mTabLayout;
	ViewPager mPager;
	ViewGroup mClubBadgeContainer;
	TextView mStoreBadge;
	TextView mClubBadge;
	TextView mOtherAppsBadge;
	TextView mAnnouncementsBadge;
	TextView mSurveysBadge;
	/**
	 * Set in onActivityCreated and used for the toolbar title and to build the pager adapter.
	 */
	MainActivity mainActivity;
	PlanPresenter presenter;
	/**
	 * Null until setFilterEnabled runs, and replaced by a new adapter on each call.
	 */
	StorePagerAdapter pagerAdapter;

	private Unbinder unbinder;

	int tabIndex = 0;

	/**
	 * Does nothing when the views are not bound yet or were already unbound.
	 */
	public void resetToStoreTab() {
		if (mPager != null) {
			mPager.setCurrentItem(0);
		}
	}

	/**
	 * presenter is created in onActivityCreated, so earlier calls do nothing.
	 */
	public void refreshStore() {
		if (presenter != null)
			presenter.loadPlanState();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Only when becoming visible: reset the title, then restore purchases and refresh the
		// activity's presenter once the presenter exists.
		if (!hidden) {
			mainActivity.setToolbarTitle(getString(R.string.profile_section_title));
			// The page at 0 is fetched only so that its being non-null gates the refresh.
			StoreListFragment rf = (StoreListFragment) pagerAdapter.instantiateItem(mPager, 0);
			if (rf != null) {
				if (presenter != null) {
					presenter.restorePurchases();
					mainActivity.refreshPresenter();
				}
			}
		}
		// Needs pagerAdapter from setFilterEnabled and presenter from onActivityCreated, since neither is
		// null-checked here.
		android.support.v4.app.Fragment f = (android.support.v4.app.Fragment) pagerAdapter.instantiateItem(mPager, 1);
		// The type of the page at position 1 tells the two page layouts apart.
		boolean clubFragmentShown = (f != null && f instanceof ClubFragment);
		// With the club tab at position 1 the other tabs move one place to the right.
		if (presenter.hasActiveSubscription() && clubFragmentShown) {
			// Each cast expects that page type at that index: with the club page, positions 0 to 4
			// hold store, club, other apps, announcements and surveys, and each page is told the
			// hidden state on both hide and show.
			StoreListFragment storeListFragment = (StoreListFragment) pagerAdapter.instantiateItem(mPager, 0);
			if (storeListFragment != null)
				storeListFragment.onHiddenChanged(hidden);
			ClubFragment clubFragment = (ClubFragment) pagerAdapter.instantiateItem(mPager, 1);
			if (clubFragment != null)
				clubFragment.onHiddenChanged(hidden);
			OtherAppsFragment otherAppsFragment = (OtherAppsFragment) pagerAdapter.instantiateItem(mPager, 2);
			if (otherAppsFragment != null)
				otherAppsFragment.onHiddenChanged(hidden);
			AnnouncementsFragment announcementsFragment = (AnnouncementsFragment) pagerAdapter
					.instantiateItem(mPager, 3);
			if (announcementsFragment != null)
				announcementsFragment.onHiddenChanged(hidden);
			SurveysFragment surveysFragment = (SurveysFragment) pagerAdapter.instantiateItem(mPager, 4);
			if (surveysFragment != null)
				surveysFragment.onHiddenChanged(hidden);
		} else {
			// Without the club page there are four pages at 0 to 3: store, other apps,
			// announcements and surveys.
			StoreListFragment storeListFragment = (StoreListFragment) pagerAdapter.instantiateItem(mPager, 0);
			if (storeListFragment != null)
				storeListFragment.onHiddenChanged(hidden);
			OtherAppsFragment otherAppsFragment = (OtherAppsFragment) pagerAdapter.instantiateItem(mPager, 1);
			if (otherAppsFragment != null)
				otherAppsFragment.onHiddenChanged(hidden);
			AnnouncementsFragment announcementsFragment = (AnnouncementsFragment) pagerAdapter
					.instantiateItem(mPager, 2);
			if (announcementsFragment != null)
				announcementsFragment.onHiddenChanged(hidden);
			SurveysFragment surveysFragment = (SurveysFragment) pagerAdapter.instantiateItem(mPager, 3);
			if (surveysFragment != null)
				surveysFragment.onHiddenChanged(hidden);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The null checks cover a fragment destroyed before its view was bound or before its
		// activity was created.
		if (unbinder != null)
			unbinder.unbind();
		if (presenter != null)
			presenter.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		// presenter is not null-checked; relies on onActivityCreated having run.
		presenter.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// onActivityCreated always runs before the first onResume, so the presenter exists here.
		presenter.onResume();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mainActivity = (MainActivity) getActivity();
		mainActivity.setToolbarTitle(getString(R.string.profile_section_title));
		tabIndex = 0;
		// This fragment fills two argument slots, next to context and the host activity.
		presenter = new PlanPresenter(this, context, (MainActivity) getActivity(), this);
		presenter.start();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers this fragment to add items to the options menu.
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.createView(inflater, container, savedInstanceState, R.layout.fragment_store);
		// Fills the view fields through StoreFragment_ViewBinding and keeps the Unbinder so that
		// onDestroy can release them.
		unbinder = ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void setFilterEnabled(boolean enabled) {
		mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
		// enabled goes to both the adapter and the page listener, so they agree on which pages
		// exist.
		pagerAdapter = new StorePagerAdapter(getChildFragmentManager(), mainActivity, enabled);
		mPager.setAdapter(pagerAdapter);
		mTabLayout.setupWithViewPager(mPager);
		// Keeps one page on each side of the current one alive; pages further away may be
		// destroyed and are rebuilt by instantiateItem.
		mPager.setOffscreenPageLimit(1);
		mPager.addOnPageChangeListener(new PageChangeListener(this, enabled));
	}

	@Override
	public void setFilterFlags(boolean showClubContainer, boolean showStore, boolean showClub, boolean showOtherApps, boolean showAnnouncements, boolean showSurveys) {
		// Each flag maps true to VISIBLE and false to GONE, so a hidden badge also frees its space
		// in the layout.
		if (showClubContainer)
			mClubBadgeContainer.setVisibility(View.VISIBLE);
		else
			mClubBadgeContainer.setVisibility(View.GONE);

		if (showStore)
			mStoreBadge.setVisibility(View.VISIBLE);
		else
			mStoreBadge.setVisibility(View.GONE);

		if (showClub)
			mClubBadge.setVisibility(View.VISIBLE);
		else
			mClubBadge.setVisibility(View.GONE);

		if (showOtherApps)
			mOtherAppsBadge.setVisibility(View.VISIBLE);
		else
			mOtherAppsBadge.setVisibility(View.GONE);

		if (showAnnouncements)
			mAnnouncementsBadge.setVisibility(View.VISIBLE);
		else
			mAnnouncementsBadge.setVisibility(View.GONE);

		if (showSurveys)
			mSurveysBadge.setVisibility(View.VISIBLE);
		else
			mSurveysBadge.setVisibility(View.GONE);
	}
}
