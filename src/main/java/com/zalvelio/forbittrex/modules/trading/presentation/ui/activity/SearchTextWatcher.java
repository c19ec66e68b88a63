/*
 * Sends the coin search text to the virtual balance screen's presenter after each edit, so the
 * list is refiltered per keystroke.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the coin list as the search text changes.
 */
class SearchTextWatcher implements TextWatcher {
    final AddVirtualBalanceActivity activity;

    SearchTextWatcher(AddVirtualBalanceActivity activity) {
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
        // Filtering uses the final text once the edit is applied; clearing the field sends an
        // empty string, not null.
        activity.presenter.applyFilter(s.toString());
    }
}
