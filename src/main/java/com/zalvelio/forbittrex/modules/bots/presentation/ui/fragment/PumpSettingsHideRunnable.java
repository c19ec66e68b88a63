/*
 * Runnable that sets the pump fragment's settings view to GONE. The view then takes no layout
 * space at all, rather than only being invisible.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.view.View;

class PumpSettingsHideRunnable implements Runnable {

    final PumpRDFragment fragment;

    PumpSettingsHideRunnable(PumpRDFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.mSettingsView.setVisibility(View.GONE);
    }

}
