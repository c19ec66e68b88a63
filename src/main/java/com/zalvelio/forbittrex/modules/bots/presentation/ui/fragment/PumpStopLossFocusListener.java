/*
 * Focus listener on the pump fragment's stop-loss field.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.view.View;

class PumpStopLossFocusListener implements View.OnFocusChangeListener {

    final PumpFragment fragment;

    PumpStopLossFocusListener(PumpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean keyboardVisible) {
        // keyboardVisible is the focus flag Android passes, so this branch runs on focus loss. The
        // field's raw text then goes unparsed to applyStopLoss.
        if (!keyboardVisible) {
            fragment.pumpPresenter.applyStopLoss(fragment.mStopLossValue.getText().toString());
        }
    }

}
