/*
 * Passes the search box text to the hodl screen's presenter on every change, so filtering runs per
 * keystroke.
 */
package com.zalvelio.forbittrex.modules.markets.presentation.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the market list as the search text changes; the Done action only closes the keyboard.
 */
class SearchTextWatcher implements TextWatcher {

    final AddHodlItemActivity activity;

    SearchTextWatcher(AddHodlItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The whole current text is sent, not the changed range, and it also fires on programmatic
        // setText calls.
        activity.presenter.filterItems(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
