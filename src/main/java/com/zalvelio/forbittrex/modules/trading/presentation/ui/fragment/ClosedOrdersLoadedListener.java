/*
 * Dialog button callback tied to a ClosedOrdersRDFragment. Its onClick returns without acting on
 * the dialog, the pressed button or the fragment.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class ClosedOrdersLoadedListener implements MaterialDialog.SingleButtonCallback {

    final ClosedOrdersRDFragment fragment;

    ClosedOrdersLoadedListener(ClosedOrdersRDFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {

    }
}
