/*
 * When the dialog that ShareRDActivity.showCouponError opens is cancelled, this forwards to the
 * activity presenter's onBackPressed, matching CouponUnavailableClickListener.
 */
package com.zalvelio.forbittrex.modules.share.presentation.ui.activity;

import android.content.DialogInterface;

class CouponUnavailableCancelListener implements DialogInterface.OnCancelListener{


    final ShareRDActivity activity;

    CouponUnavailableCancelListener(ShareRDActivity shareRDActivity) {
        this.activity = shareRDActivity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.activity.presenter.onBackPressed();
    }
}
