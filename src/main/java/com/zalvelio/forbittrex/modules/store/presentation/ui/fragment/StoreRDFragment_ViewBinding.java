/*
 * Binds and releases the store fragment's tab layout, pager, badge container and badge text views
 * under ButterKnife's Unbinder contract. The constructor looks each view up by id in the given
 * root and writes it straight into the fragment's fields, and unbind nulls them all so the
 * fragment keeps no views after they are destroyed.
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

public class StoreRDFragment_ViewBinding implements Unbinder {
  private StoreRDFragment target;

  public StoreRDFragment_ViewBinding(StoreRDFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from source or the view has another type; the
    // quoted field name is used in that error message.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mPager'", ViewPager.class);
    target.mReferralBadgeContainer = Utils.findRequiredViewAsType(source, R.id.referral_badge_container, "field 'mReferralBadgeContainer'", ViewGroup.class);
    target.mStoreBadge = Utils.findRequiredViewAsType(source, R.id.store_badge, "field 'mStoreBadge'", TextView.class);
    target.mReferralBadge = Utils.findRequiredViewAsType(source, R.id.referral_badge, "field 'mReferralBadge'", TextView.class);
    target.mOtherAppsBadge = Utils.findRequiredViewAsType(source, R.id.other_apps_badge, "field 'mOtherAppsBadge'", TextView.class);
    target.mAnnouncementsBadge = Utils.findRequiredViewAsType(source, R.id.announcements_badge, "field 'mAnnouncementsBadge'", TextView.class);
    target.mSurveysBadge = Utils.findRequiredViewAsType(source, R.id.surveys_badge, "field 'mSurveysBadge'", TextView.class);
  }

  @Override
  public void unbind() {
    StoreRDFragment target = this.target;
    // Clearing target below makes a second unbind on the same instance throw, so each binding may
    // be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mPager = null;
    target.mReferralBadgeContainer = null;
    target.mStoreBadge = null;
    target.mReferralBadge = null;
    target.mOtherAppsBadge = null;
    target.mAnnouncementsBadge = null;
    target.mSurveysBadge = null;
  }
}
