/*
 * Tutorial pager of six pages titled by the API keys string; page building is inherited from
 * TutorialPagerAdapter.
 */
package app.ui.tutorial.pager;

import android.view.View;

import com.profittrading.forkraken.R;

/**
 * Pages of the API keys tutorial.
 */
public class PumpApiKeyPagerAdapter extends TutorialPagerAdapter {

    public PumpApiKeyPagerAdapter(View rootView) {
        super(rootView, R.string.tutorial_api_keys_title, 6);
    }
}
