/*
 * Tutorial pager titled by the trading bot string whose page count is fixed at construction: 14
 * pages, or 23 when includePack1 is true, so the step total shown changes too.
 */
package app.ui.tutorial.pager;

import android.view.View;

import com.profittrading.forkraken.R;

/**
 * Pages of the trading bot tutorial; the pack 1 pages come on top when includePack1 is set.
 */
public class TradingNewBotTutorialPagerAdapter extends TutorialPagerAdapter {

    public TradingNewBotTutorialPagerAdapter(View rootView, boolean includePack1) {
        super(rootView, R.string.tutorial_trading_bot_title, includePack1 ? 23 : 14);
    }
}
