/*
 * A dialog button callback for OpenOrdersRDFragment whose onClick takes no action, leaving any
 * effect of the press to the dialog itself.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class OpenOrdersEmptyDialogListener implements MaterialDialog.SingleButtonCallback {
    final OpenOrdersRDFragment fragment;

    OpenOrdersEmptyDialogListener(OpenOrdersRDFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
    }
}
