/*
 * Relays each state change of a ClosedOrdersRDFragment toggle to the presenter's setVirtualMode,
 * passing true when the button becomes checked and false when it is unchecked.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.widget.CompoundButton;

class ClosedOrdersCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final ClosedOrdersRDFragment fragment;

    ClosedOrdersCheckedListener(ClosedOrdersRDFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.presenter.setVirtualMode(isChecked);
    }
}
