/*
 * Installed by MainRDActivity.refreshMenu; each tap on a bottom navigation item checks that item
 * and passes its id to presenter.selectSection.
 */
package com.zalvelio.forbittrex.modules.main.presentation.ui.activity;

import android.support.design.widget.BottomNavigationView;
import android.view.MenuItem;

class MainRDNavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    final MainRDActivity activity;

    MainRDNavigationListener(MainRDActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        item.setChecked(true);
        activity.presenter.selectSection(item.getItemId());
        // Returning false stops the view from applying the selection itself; the setChecked above
        // marks the item.
        return false;
    }
}
