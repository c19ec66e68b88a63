/*
 * Handles a dialog button for one Announcement by asking the presenter of OpenOrdersRDFragment to
 * cancel that item. The item is fixed when the listener is built, so each dialog needs its own
 * listener.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import app.trading.model2.Announcement;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class OpenOrdersDialogListener implements MaterialDialog.SingleButtonCallback {
    final OpenOrdersRDFragment fragment;
    final Announcement item;

    OpenOrdersDialogListener(OpenOrdersRDFragment fragment, Announcement item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        this.fragment.presenter.cancelOrder(this.item);
    }
}
