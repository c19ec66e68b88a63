/*
 * Connects StoreFragment's view fields to the views of an inflated layout and later releases them,
 * as the Unbinder that ButterKnife.bind returns. The constructor looks up each id in the source
 * view and writes the typed result straight into the fragment's fields. unbind sets those fields
 * to null so the fragment holds no views after its view is gone. Each binding can be unbound once.
 */
package com.zalvelio.forbittrex.modules.store.presentation.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.profittrading.forkraken.R;

public class StoreFragment_ViewBinding implements Unbinder {

	/**
	 * Stays non-null until unbind and so marks the bindings as still live.
	 */
	private StoreFragment target;

	public StoreFragment_ViewBinding(StoreFragment target, View source) {
		this.target = target;

		// findRequiredViewAsType throws when an id is missing or has the wrong type, naming the
		// field in its message; for example, a layout without R.id.viewpager stops binding at the
		// next lookup.
		target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
		target.mPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mPager'", ViewPager.class);
		target.mClubBadgeContainer = Utils.findRequiredViewAsType(source, R.id.club_badge_container, "field 'mClubBadgeContainer'", ViewGroup.class);
		target.mStoreBadge = Utils.findRequiredViewAsType(source, R.id.store_badge, "field 'mStoreBadge'", TextView.class);
		target.mClubBadge = Utils.findRequiredViewAsType(source, R.id.club_badge, "field 'mClubBadge'", TextView.class);
		target.mOtherAppsBadge = Utils.findRequiredViewAsType(source, R.id.other_apps_badge, "field 'mOtherAppsBadge'", TextView.class);
		target.mAnnouncementsBadge = Utils.findRequiredViewAsType(source, R.id.announcements_badge, "field 'mAnnouncementsBadge'", TextView.class);
		target.mSurveysBadge = Utils.findRequiredViewAsType(source, R.id.surveys_badge, "field 'mSurveysBadge'", TextView.class);
	}

	@Override
	public void unbind() {
		StoreFragment target = this.target;
		// A second unbind throws instead of silently clearing again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Clearing the fields lets the views be collected while the fragment object lives on.
		target.mTabLayout = null;
		target.mPager = null;
		target.mClubBadgeContainer = null;
		target.mStoreBadge = null;
		target.mClubBadge = null;
		target.mOtherAppsBadge = null;
		target.mAnnouncementsBadge = null;
		target.mSurveysBadge = null;
	}
}
