/*
 * Feeds the Rd store screen's tabs to a ViewPager, creating a new Rd fragment per page and an
 * upper-cased title from string resources. The withReferral flag, set once in the constructor,
 * inserts a referral tab at index 1. That pushes other apps, announcements and surveys one
 * position later, so count, fragment and title lookups all switch on the same flag. Any change to
 * tab order has to be made in both getItem and getPageTitle, or titles will sit over the wrong
 * fragments.
 */
package app.store.presentation.adapter;

import android.content.Context;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.zalvelio.forbittrex.modules.store.presentation.ui.fragment.AnnouncementsRDFragment;
import com.zalvelio.forbittrex.modules.store.presentation.ui.fragment.OtherAppsRDFragment;
import com.zalvelio.forbittrex.modules.store.presentation.ui.fragment.ReferralRDFragment;
import com.zalvelio.forbittrex.modules.store.presentation.ui.fragment.StoreListRDFragment;
import com.zalvelio.forbittrex.modules.store.presentation.ui.fragment.SurveysRDFragment;
import com.profittrading.forkraken.R;

public class StoreRdPagerAdapter extends FragmentPagerAdapter {

    /**
     * True gives five tabs with referral second; false gives four.
     */
    private boolean withReferral;
    private Context context;

    public StoreRdPagerAdapter(FragmentManager fragmentManager, Context context, boolean withReferral) {
        super(fragmentManager);

        this.context = context;
        this.withReferral = withReferral;
    }

    @Override
    public int getCount() {
        return withReferral ? 5 : 4;
    }

    @Override
    public Fragment getItem(int position) {
        // For example, position 1 is the referral tab when the flag is set but the other apps tab
        // when it is not.
        if(withReferral) {

            switch (position) {
                case 0:
                    return new StoreListRDFragment();
                case 1:
                    return new ReferralRDFragment();
                case 2:
                    return new OtherAppsRDFragment();
                case 3:
                    return new AnnouncementsRDFragment();
                case 4:
                    return new SurveysRDFragment();
            }

        } else {
            switch (position) {
                case 0:
                    return new StoreListRDFragment();
                case 1:
                    return new OtherAppsRDFragment();
                case 2:
                    return new AnnouncementsRDFragment();
                case 3:
                    return new SurveysRDFragment();
            }
        }

        // Only returned for positions no case matches; the pager stays below getCount, which is 5
        // or 4 to match the cases.
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // The last tab is the default branch, so out-of-range positions fall back to the surveys
        // title instead of null.
        if(withReferral) {

            switch (position) {
                case 0:
                    return context.getString(R.string.store_tab_title)
                            .toUpperCase();

                case 1:
                    return context.getString(R.string.referral_tab_title)
                            .toUpperCase();

                case 2:
                    return context.getString(R.string.other_apps_tab_title)
                            .toUpperCase();

                case 3:
                    return context.getString(R.string.announcements_tab_title)
                            .toUpperCase();

                default:
                    return context.getString(R.string.surveys_tab_title)
                            .toUpperCase();
            }

        } else {
            switch (position) {
                case 0:
                    return context.getString(R.string.store_tab_title)
                            .toUpperCase();

                case 1:
                    return context.getString(R.string.other_apps_tab_title)
                            .toUpperCase();

                case 2:
                    return context.getString(R.string.announcements_tab_title)
                            .toUpperCase();

                default:
                    return context.getString(R.string.surveys_tab_title)
                            .toUpperCase();
            }
        }
    }
}
