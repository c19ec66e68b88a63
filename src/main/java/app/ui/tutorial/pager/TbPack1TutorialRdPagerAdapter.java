/*
 * Tutorial pager of nine pages titled by the pack 1 string; TutorialPagerAdapter builds every
 * page, so only title and count differ.
 */
package app.ui.tutorial.pager;

import android.view.View;

import com.profittrading.forkraken.R;

/**
 * Pages of the trading bot pack 1 tutorial.
 */
public class TbPack1TutorialRdPagerAdapter extends TutorialPagerAdapter {

    public TbPack1TutorialRdPagerAdapter(View rootView) {
        super(rootView, R.string.tutorial_tb_pack1_title, 9);
    }
}
