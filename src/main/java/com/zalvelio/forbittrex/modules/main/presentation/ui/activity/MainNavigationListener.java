/*
 * Installed by MainActivity.refreshMenu; each tap on a bottom navigation item checks that item and
 * passes its id to presenter.navigateToSection.
 */
package com.zalvelio.forbittrex.modules.main.presentation.ui.activity;

import android.support.design.widget.BottomNavigationView;
import android.view.MenuItem;

class MainNavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    final MainActivity activity;

    MainNavigationListener(MainActivity target) {
        this.activity = target;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        item.setChecked(true);
        activity.presenter.navigateToSection(item.getItemId());
        // Returning false stops the view from applying the selection itself; the setChecked above
        // marks the item instead.
        return false;
    }
}
