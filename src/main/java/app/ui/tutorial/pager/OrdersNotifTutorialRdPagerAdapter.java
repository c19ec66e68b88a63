/*
 * Tutorial pager of two pages titled by the order notifications string; TutorialPagerAdapter
 * builds every page, so only title and count differ.
 */
package app.ui.tutorial.pager;

import android.view.View;

import com.profittrading.forkraken.R;

/**
 * Pages of the order notifications tutorial.
 */
public class OrdersNotifTutorialRdPagerAdapter extends TutorialPagerAdapter {

    public OrdersNotifTutorialRdPagerAdapter(View rootView) {
        super(rootView, R.string.tutorial_orders_notif_title, 2);
    }
}
