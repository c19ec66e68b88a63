/*
 * Tracks page changes in the StoreFragment pager. When a swipe settles it logs an Answers custom
 * event naming the new tab, and on each selection it has the selected page's fragment reload or
 * reset its presenter, then refreshes the main activity's presenter. Two layouts are handled: five
 * pages with a club page at index 1, or four pages without one. Event names follow clubEnabled,
 * while onPageSelected picks its layout from the subscription state and the type of page 1, so the
 * two can differ. storeFragment.tabIndex is read and written here.
 */
package com.zalvelio.forbittrex.modules.store.presentation.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

class PageChangeListener implements ViewPager.OnPageChangeListener {
  /**
   * Selects the five-tab event names in onPageScrollStateChanged; onPageSelected does not consult
   * it.
   */
  final boolean clubEnabled;

  final StoreFragment storeFragment;

  PageChangeListener(StoreFragment storeFragment, boolean clubEnabled) {
    this.storeFragment = storeFragment;
    this.clubEnabled = clubEnabled;
  }

  @Override
  public void onPageScrollStateChanged(int state) {
    // Logs only when scrolling comes to rest on a page other than the recorded tabIndex, so a drag
    // that snaps back or a repeated idle state logs nothing.
    if(state == ViewPager.SCROLL_STATE_IDLE &&
            storeFragment.mPager.getCurrentItem()!=storeFragment.tabIndex)
    {
      // tabIndex changes before logging and even for an index with no event name, such as 4 in the
      // four-tab layout.
      storeFragment.tabIndex = storeFragment.mPager.getCurrentItem();
      // With the club tab, later tabs shift by one: index 2 logs Other apps tab here but
      // Announcements tab in the else branch.
      if(clubEnabled)
      {
        if(storeFragment.tabIndex == 0){
          Answers.getInstance().logCustom(new CustomEvent("Store tab"));
        }else if(storeFragment.tabIndex == 1){
          Answers.getInstance().logCustom(new CustomEvent("Club tab"));
        }else if(storeFragment.tabIndex == 2){
          Answers.getInstance().logCustom(new CustomEvent("Other apps tab"));
        }else if(storeFragment.tabIndex == 3){
          Answers.getInstance().logCustom(new CustomEvent("Announcements tab"));
        }else if(storeFragment.tabIndex == 4){
          Answers.getInstance().logCustom(new CustomEvent("Surveys tab"));
        }
      }
      else
      {
        if(storeFragment.tabIndex == 0){
          Answers.getInstance().logCustom(new CustomEvent("Store tab"));
        }else if(storeFragment.tabIndex == 1){
          Answers.getInstance().logCustom(new CustomEvent("Other apps tab"));
        }else if(storeFragment.tabIndex == 2){
          Answers.getInstance().logCustom(new CustomEvent("Announcements tab"));
        }else if(storeFragment.tabIndex == 3){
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
    // Page 1 is fetched only to test its type; the five-page mapping needs both an active
    // subscription and a ClubFragment there, otherwise the four-page mapping applies.
    Fragment secondFragment = (Fragment) storeFragment.pagerAdapter.instantiateItem(storeFragment.mPager,1);
    boolean isClubFragment = secondFragment!=null&&secondFragment instanceof ClubFragment;
    if(storeFragment.presenter.hasActiveSubscription() && isClubFragment){
      if(position==0){
        // Each cast relies on the adapter ordering pages as in the chosen layout; a null page
        // skips its calls.
        StoreListFragment listFragment = (StoreListFragment) storeFragment.pagerAdapter.instantiateItem(storeFragment.mPager, 0);
        if(listFragment!=null){
          listFragment.resumePresenter();
          listFragment.stopPresenter();
        }
      }else if(position==1){
        ClubFragment clubFragmentReloaded = (ClubFragment) storeFragment.pagerAdapter.instantiateItem(storeFragment.mPager,1);
        if(clubFragmentReloaded!=null){
          clubFragmentReloaded.requestData();
          clubFragmentReloaded.detachPresenter();
        }
      }else if(position==2){
        OtherAppsFragment otherAppsFragment = (OtherAppsFragment) storeFragment.pagerAdapter.instantiateItem(storeFragment.mPager, 2);
        if(otherAppsFragment!=null){
          otherAppsFragment.refreshData();
        }
      }else if(position==3){
        AnnouncementsFragment announcementsFragment = (AnnouncementsFragment) storeFragment.pagerAdapter.instantiateItem(storeFragment.mPager,3);
        if(announcementsFragment!=null){
          announcementsFragment.releasePresenter();
        }
      }
      else if(position==4){
        SurveysFragment surveysFragment = (SurveysFragment) storeFragment.pagerAdapter.instantiateItem(storeFragment.mPager,4);
        if(surveysFragment!=null){
          surveysFragment.refreshCode();
        }
      }
    }else{
      if(position==0){
        StoreListFragment listFragment = (StoreListFragment) storeFragment.pagerAdapter.instantiateItem(storeFragment.mPager,0);
        if(listFragment!=null){
          listFragment.resumePresenter();
          listFragment.stopPresenter();
        }
      }else if(position==1){
        OtherAppsFragment otherAppsFragment = (OtherAppsFragment) storeFragment.pagerAdapter.instantiateItem(storeFragment.mPager,1);
        if(otherAppsFragment!=null){
          otherAppsFragment.refreshData();
        }
      }else if(position==2){
        AnnouncementsFragment announcementsFragment = (AnnouncementsFragment) storeFragment.pagerAdapter.instantiateItem(storeFragment.mPager,2);
        if(announcementsFragment!=null){
          announcementsFragment.releasePresenter();
        }
      }else if(position==3){
        SurveysFragment surveysFragment = (SurveysFragment) storeFragment.pagerAdapter.instantiateItem(storeFragment.mPager,3);
        if(surveysFragment!=null){
          surveysFragment.refreshCode();
        }
      }
    }
    // Runs on every selection, even a position that matches no page in either layout.
    storeFragment.mainActivity.refreshPresenter();
  }
}
