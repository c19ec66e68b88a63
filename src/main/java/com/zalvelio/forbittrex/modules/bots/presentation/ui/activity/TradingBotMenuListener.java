/*
 * Turns popup menu choices into presenter calls. Operation items add an operation by numeric code.
 * The templates item opens templates. Any id not listed returns false, so the menu leaves it for
 * other handlers.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.activity;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import com.profittrading.forkraken.R;

class TradingBotMenuListener implements PopupMenu.OnMenuItemClickListener {
    final CreateTradingBotNewRDActivity activity;

    TradingBotMenuListener(CreateTradingBotNewRDActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The codes do not follow menu order: buy 0, sell 1, stoploss 2, buystop 3, trailingsell
        // 4, trailingbuy 5. Changing a case changes which operation is added.
        switch (item.getItemId()) {
            case R.id.buy:
                activity.presenter.addOperation(0);
                return true;
            case R.id.buystop:
                activity.presenter.addOperation(3);
                return true;
            case R.id.sell:
                activity.presenter.addOperation(1);
                return true;
            case R.id.stoploss:
                activity.presenter.addOperation(2);
                return true;
            case R.id.templates:
                activity.presenter.showTemplates();
                return true;
            case R.id.trailingbuy:
                activity.presenter.addOperation(5);
                return true;
            case R.id.trailingsell:
                activity.presenter.addOperation(4);
                return true;
            default:
                return false;
        }
    }
}
