/*
 * Tracks page changes in the StoreRDFragment pager. When a swipe settles it logs an Answers custom
 * event naming the new tab, and on each selection it asks the selected page's fragment to reload
 * its data, then updates the main activity's presenter. Two layouts are handled: five pages with a
 * referral page at index 1, or four pages without one. Event names follow referralEnabled, while
 * onPageSelected chooses its layout from the subscription state and the type of page 1, so the two
 * choices can disagree. storeRDFragment.pageIndex is read and written here.
 */
package com.zalvelio.forbittrex.modules.store.presentation.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

class RDPageChangeListener implements ViewPager.OnPageChangeListener {
  /**
   * Selects the five-tab event names in onPageScrollStateChanged; onPageSelected never reads it.
   */
  final boolean referralEnabled;

  final StoreRDFragment storeRDFragment;

  RDPageChangeListener(StoreRDFragment storeRDFragment, boolean referralEnabled) {
    this.storeRDFragment = storeRDFragment;
    this.referralEnabled = referralEnabled;
  }

  @Override
  public void onPageScrollStateChanged(int state) {
    // Logs only when scrolling settles on a page different from the recorded pageIndex, so a swipe
    // that springs back to the same page logs nothing.
    if(state == ViewPager.SCROLL_STATE_IDLE &&
            storeRDFragment.mPager.getCurrentItem()!=storeRDFragment.pageIndex)
    {
      // pageIndex is stored before logging and even for an index with no event name, such as 4 in
      // the four-tab layout.
      storeRDFragment.pageIndex = storeRDFragment.mPager.getCurrentItem();
      // With the referral tab, later tabs shift by one: index 3 logs Announcements tab here but
      // Surveys tab in the else branch.
      if(referralEnabled)
      {
        if(storeRDFragment.pageIndex == 0){
          Answers.getInstance().logCustom(new CustomEvent("Store tab"));
        }else if(storeRDFragment.pageIndex == 1){
          Answers.getInstance().logCustom(new CustomEvent("Referral tab"));
        }else if(storeRDFragment.pageIndex == 2){
          Answers.getInstance().logCustom(new CustomEvent("Other apps tab"));
        }else if(storeRDFragment.pageIndex == 3){
          Answers.getInstance().logCustom(new CustomEvent("Announcements tab"));
        }else if(storeRDFragment.pageIndex == 4){
          Answers.getInstance().logCustom(new CustomEvent("Surveys tab"));
        }
      }
      else
      {
        if(storeRDFragment.pageIndex == 0){
          Answers.getInstance().logCustom(new CustomEvent("Store tab"));
        }else if(storeRDFragment.pageIndex == 1){
          Answers.getInstance().logCustom(new CustomEvent("Other apps tab"));
        }else if(storeRDFragment.pageIndex == 2){
          Answers.getInstance().logCustom(new CustomEvent("Announcements tab"));
        }else if(storeRDFragment.pageIndex == 3){
          Answers.getInstance().logCustom(new CustomEvent("Surveys tab"));
        }
      }
    }
  }

  @Override
  public void onPageScrolled(int i, float v, int i1) {
  }

  @Override
  public void onPageSelected(int position) {
    // Page 1 is fetched only to check its type; the five-page mapping needs both an active
    // subscription and a ReferralRDFragment there, otherwise the four-page mapping is used.
    Fragment fragment = (Fragment) storeRDFragment.pagerAdapter.instantiateItem(storeRDFragment.mPager,1);
    boolean isReferralFragment = fragment!=null&&fragment instanceof ReferralRDFragment;
    if(storeRDFragment.presenter.hasActiveSubscription() && isReferralFragment){
      if(position==0){
        // Each cast relies on the adapter placing pages as in the chosen layout; a null page skips
        // its calls, and reload always precedes refresh.
        StoreListRDFragment listFragment = (StoreListRDFragment) storeRDFragment.pagerAdapter.instantiateItem(storeRDFragment.mPager, 0);
        if(listFragment!=null){
          listFragment.reloadStore();
          listFragment.refreshStore();
        }
      }else if(position==1){
        ReferralRDFragment referralFragment = (ReferralRDFragment) storeRDFragment.pagerAdapter.instantiateItem(storeRDFragment.mPager,1);
        if(referralFragment!=null){
          referralFragment.reloadCoupon();
          referralFragment.refreshData();
        }
      }else if(position==2){
        OtherAppsRDFragment otherAppsFragment = (OtherAppsRDFragment) storeRDFragment.pagerAdapter.instantiateItem(storeRDFragment.mPager, 2);
        if(otherAppsFragment!=null){
          otherAppsFragment.refreshData();
        }
      }else if(position==3){
        AnnouncementsRDFragment announcementsFragment = (AnnouncementsRDFragment) storeRDFragment.pagerAdapter.instantiateItem(storeRDFragment.mPager,3);
        if(announcementsFragment!=null){
          announcementsFragment.releasePresenter();
        }
      }
      else if(position==4){
        SurveysRDFragment surveysFragment = (SurveysRDFragment) storeRDFragment.pagerAdapter.instantiateItem(storeRDFragment.mPager,4);
        if(surveysFragment!=null){
          surveysFragment.refreshCode();
        }
      }
    }else{
      if(position==0){
        StoreListRDFragment listFragment = (StoreListRDFragment) storeRDFragment.pagerAdapter.instantiateItem(storeRDFragment.mPager,0);
        if(listFragment!=null){
          listFragment.reloadStore();
          listFragment.refreshStore();
        }
      }else if(position==1){
        OtherAppsRDFragment otherAppsFragment = (OtherAppsRDFragment) storeRDFragment.pagerAdapter.instantiateItem(storeRDFragment.mPager,1);
        if(otherAppsFragment!=null){
          otherAppsFragment.refreshData();
        }
      }else if(position==2){
        AnnouncementsRDFragment announcementsFragment = (AnnouncementsRDFragment) storeRDFragment.pagerAdapter.instantiateItem(storeRDFragment.mPager,2);
        if(announcementsFragment!=null){
          announcementsFragment.releasePresenter();
        }
      }else if(position==3){
        SurveysRDFragment surveysFragment = (SurveysRDFragment) storeRDFragment.pagerAdapter.instantiateItem(storeRDFragment.mPager,3);
        if(surveysFragment!=null){
          surveysFragment.refreshCode();
        }
      }
    }
    // Runs on every selection, including a position outside both layouts where no page is touched.
    storeRDFragment.mainActivity.updatePresenter();
  }
}
