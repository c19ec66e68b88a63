/*
 * When the dialog that ShareRDActivity.showCouponSuccess opens is cancelled, this forwards to the
 * activity presenter's onBackPressed, the same call that dialog's button callback makes.
 */
package com.zalvelio.forbittrex.modules.share.presentation.ui.activity;

import android.content.DialogInterface;

class CouponDateErrorCancelListener implements DialogInterface.OnCancelListener{


    final ShareRDActivity activity;

    CouponDateErrorCancelListener(ShareRDActivity shareRDActivity) {
        this.activity = shareRDActivity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.activity.presenter.onBackPressed();
    }
}
