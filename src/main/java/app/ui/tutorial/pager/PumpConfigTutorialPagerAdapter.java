/*
 * Tutorial pager of six pages titled by the pump configuration string; page building is inherited
 * from TutorialPagerAdapter.
 */
package app.ui.tutorial.pager;

import android.view.View;

import com.profittrading.forkraken.R;

/**
 * Pages of the pump configuration tutorial.
 */
public class PumpConfigTutorialPagerAdapter extends TutorialPagerAdapter {

    public PumpConfigTutorialPagerAdapter(View rootView) {
        super(rootView, R.string.tutorial_pump_config_title, 6);
    }
}
