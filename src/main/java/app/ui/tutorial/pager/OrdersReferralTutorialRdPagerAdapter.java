/*
 * Tutorial pager of two pages titled by the order referral string; TutorialPagerAdapter builds
 * every page, so only title and count differ.
 */
package app.ui.tutorial.pager;

import android.view.View;

import com.profittrading.forkraken.R;

/**
 * Pages of the order notifications referral tutorial.
 */
public class OrdersReferralTutorialRdPagerAdapter extends TutorialPagerAdapter {

    public OrdersReferralTutorialRdPagerAdapter(View rootView) {
        super(rootView, R.string.tutorial_orders_referral_title, 2);
    }
}
