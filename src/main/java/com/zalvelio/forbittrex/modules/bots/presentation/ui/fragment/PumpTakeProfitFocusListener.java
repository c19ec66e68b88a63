/*
 * Focus listener on the pump fragment's take-profit field.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.view.View;

class PumpTakeProfitFocusListener implements View.OnFocusChangeListener {

    final PumpFragment fragment;

    PumpTakeProfitFocusListener(PumpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean keyboardVisible) {
        // keyboardVisible is the focus flag Android passes, so this branch runs on focus loss. The
        // field's raw text then goes unparsed to applyTakeProfit.
        if (!keyboardVisible) {
            fragment.pumpPresenter.applyTakeProfit(fragment.mTakeProfitValue.getText().toString());
        }
    }

}
