/*
 * Button callback for the dialog that ShareRDActivity.showCouponSuccess opens; pressing a button
 * calls the activity presenter's onBackPressed.
 */
package com.zalvelio.forbittrex.modules.share.presentation.ui.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class CouponDateErrorClickListener implements MaterialDialog.SingleButtonCallback{

    final ShareRDActivity activity;

    CouponDateErrorClickListener(ShareRDActivity shareRDActivity) {
        this.activity = shareRDActivity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        // The dialog and DialogAction arguments are ignored, so every button leads to the same
        // presenter call.
        this.activity.presenter.onBackPressed();
    }
}
