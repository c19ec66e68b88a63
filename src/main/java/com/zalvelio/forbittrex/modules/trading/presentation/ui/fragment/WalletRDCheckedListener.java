/*
 * Relays each state change of a WalletRDFragment toggle to the presenter's setVirtualMode, passing
 * true when the button becomes checked and false when it is unchecked.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.widget.CompoundButton;

class WalletRDCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final WalletRDFragment fragment;

    WalletRDCheckedListener(WalletRDFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.presenter.setVirtualMode(isChecked);
    }
}
