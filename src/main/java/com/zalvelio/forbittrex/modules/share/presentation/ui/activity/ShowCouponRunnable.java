/*
 * A delayed task that ShareRDActivity.showCouponDialog posts; when it runs, it gives the inflated
 * coupon card to the activity presenter's showCouponImage.
 */
package com.zalvelio.forbittrex.modules.share.presentation.ui.activity;

import android.view.View;

class ShowCouponRunnable implements  Runnable {
    final ShareRDActivity activity;
    final View view;

    ShowCouponRunnable(ShareRDActivity shareRDActivity, View couponLayoutView) {
        this.activity = shareRDActivity;
        this.view = couponLayoutView;
    }

    @Override
    public void run() {
        // If the presenter field is null when the task runs, the hand-off is skipped.
        if(this.activity.presenter != null) {
            this.activity.presenter.showCouponImage(view);
        }
    }
}
