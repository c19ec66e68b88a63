/*
 * Tutorial pager of five pages titled by the markets and hodl string; all page building is
 * inherited from TutorialPagerAdapter.
 */
package app.ui.tutorial.pager;

import android.view.View;

import com.profittrading.forkraken.R;

/**
 * Pages of the markets and hodl tutorial.
 */
public class MarketsHoldKeyPagerAdapter extends TutorialPagerAdapter {

    public MarketsHoldKeyPagerAdapter(View rootView) {
        super(rootView, R.string.tutorial_markets_hodl_title, 5);
    }
}
