/*
 * Supplies the store screen's tabs to a ViewPager: a new fragment for each page and an upper-cased
 * tab title taken from string resources. The withClub flag is fixed at construction and decides
 * whether a club tab sits at index 1. When it does, the other apps, announcements and surveys tabs
 * each move up by one. getCount, getItem and getPageTitle must keep the same order so that each
 * title matches its fragment.
 */
package app.store.presentation.adapter;

import android.content.Context;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.zalvelio.forbittrex.modules.store.presentation.ui.fragment.AnnouncementsFragment;
import com.zalvelio.forbittrex.modules.store.presentation.ui.fragment.ClubFragment;
import com.zalvelio.forbittrex.modules.store.presentation.ui.fragment.OtherAppsFragment;
import com.zalvelio.forbittrex.modules.store.presentation.ui.fragment.StoreListFragment;
import com.zalvelio.forbittrex.modules.store.presentation.ui.fragment.SurveysFragment;
import com.profittrading.forkraken.R;

public class StorePagerAdapter extends FragmentPagerAdapter {

    /**
     * True adds the club tab, making five pages instead of four.
     */
    private boolean withClub;
    private Context context;

    public StorePagerAdapter(FragmentManager fragmentManager, Context context, boolean withClub) {
        super(fragmentManager);

        this.context = context;
        this.withClub = withClub;
    }

    @Override
    public int getCount() {
        return withClub ? 5 : 4;
    }

    @Override
    public Fragment getItem(int position) {
        // With the club tab, position 2 is other apps; without it, position 2 is announcements and
        // position 4 does not exist.
        if(withClub) {

            switch (position) {
                case 0:
                    return new StoreListFragment();
                case 1:
                    return new ClubFragment();
                case 2:
                    return new OtherAppsFragment();
                case 3:
                    return new AnnouncementsFragment();
                case 4:
                    return new SurveysFragment();
            }

        } else {
            switch (position) {
                case 0:
                    return new StoreListFragment();
                case 1:
                    return new OtherAppsFragment();
                case 2:
                    return new AnnouncementsFragment();
                case 3:
                    return new SurveysFragment();
            }
        }

        // Reached only for a position outside the matched cases; a ViewPager asks only for
        // positions below getCount, so it does not get here.
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // Surveys is the default branch here, so a position past the named cases still gets the
        // surveys title, whereas getItem returns null for it.
        if(withClub) {

            switch (position) {
                case 0:
                    return context.getString(R.string.store_tab_title)
                            .toUpperCase();

                case 1:
                    return context.getString(R.string.club_tab_title)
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
