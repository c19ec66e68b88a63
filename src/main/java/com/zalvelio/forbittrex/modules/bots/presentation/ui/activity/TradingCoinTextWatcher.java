/*
 * After every edit, toggles the trading bot activity's write hint by whether the coin field holds
 * any text.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the write hint while the coin field is empty and hides it once a coin is typed.
 */
class TradingCoinTextWatcher implements TextWatcher {
    final CreateTradingBotNewRDActivity activity;

    TradingCoinTextWatcher(CreateTradingBotNewRDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A null label skips the update; INVISIBLE keeps the label's room in the layout, so the
        // first typed character causes no reflow.
        if (activity.mWriteHintLabel != null) {
            activity.mWriteHintLabel.setVisibility(s.length() == 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
