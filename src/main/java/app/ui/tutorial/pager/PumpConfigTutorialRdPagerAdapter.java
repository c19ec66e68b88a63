/*
 * Tutorial pager of seven pages titled by the pump configuration string; page building is
 * inherited from TutorialPagerAdapter.
 */
package app.ui.tutorial.pager;

import android.view.View;

import com.profittrading.forkraken.R;

/**
 * Pages of the pump configuration tutorial.
 */
public class PumpConfigTutorialRdPagerAdapter extends TutorialPagerAdapter {

    public PumpConfigTutorialRdPagerAdapter(View rootView) {
        super(rootView, R.string.tutorial_pump_config_title, 7);
    }
}
