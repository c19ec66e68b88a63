/*
 * Button callback for the dialog that ShareRDActivity.showCouponError opens; pressing a button
 * calls the activity presenter's onBackPressed.
 */
package com.zalvelio.forbittrex.modules.share.presentation.ui.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class CouponUnavailableClickListener implements MaterialDialog.SingleButtonCallback{

    final ShareRDActivity activity;

    CouponUnavailableClickListener(ShareRDActivity shareRDActivity) {
        this.activity = shareRDActivity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        // Which button was pressed is not checked, so each one leads to the same presenter call.
        this.activity.presenter.onBackPressed();
    }
}
