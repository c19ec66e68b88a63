/*
 * Tutorial pager of seven pages titled by the trading club string; page building is inherited from
 * TutorialPagerAdapter.
 */
package app.ui.tutorial.pager;

import android.view.View;

import com.profittrading.forkraken.R;

/**
 * Pages of the trading club tutorial.
 */
public class TradingClubTutorialPagerAdapter extends TutorialPagerAdapter {

    public TradingClubTutorialPagerAdapter(View rootView) {
        super(rootView, R.string.tutorial_trading_club_title, 7);
    }
}
