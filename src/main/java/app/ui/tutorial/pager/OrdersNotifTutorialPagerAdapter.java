/*
 * Tutorial pager of two pages titled by the order notifications string; page building is inherited
 * from TutorialPagerAdapter.
 */
package app.ui.tutorial.pager;

import android.view.View;

import com.profittrading.forkraken.R;

/**
 * Pages of the order notifications tutorial.
 */
public class OrdersNotifTutorialPagerAdapter extends TutorialPagerAdapter {

    public OrdersNotifTutorialPagerAdapter(View rootView) {
        super(rootView, R.string.tutorial_orders_notif_title, 2);
    }
}
