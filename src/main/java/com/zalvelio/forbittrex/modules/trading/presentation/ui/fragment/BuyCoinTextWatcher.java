/*
 * After every edit, toggles the buy fragment's write hint by whether the coin field holds any
 * text.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the write hint only while the coin field is empty.
 */
class BuyCoinTextWatcher implements TextWatcher {
    final BuyRDFragment fragment;

    BuyCoinTextWatcher(BuyRDFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Skipped while the label is null; INVISIBLE rather than GONE keeps its space, so the
        // layout stays put as text comes and goes.
        if (fragment.mWriteHintLabel != null) {
            fragment.mWriteHintLabel.setVisibility(s.length() == 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
