/*
 * Turns a popup menu choice into a numeric operation kind and asks the template presenter to add
 * an operation of that kind.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.activity;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import com.profittrading.forkraken.R;

class BotTemplateMenuListener implements PopupMenu.OnMenuItemClickListener {

    final CreateBotTemplateRDActivity activity;

    BotTemplateMenuListener(CreateBotTemplateRDActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            // Codes follow menu order: buy 0, sell 1, stop loss 2, buy stop 3, trailing sell 4,
            // trailing buy 5; choosing trailing sell calls addOperation(4).
            case R.id.buy:
                activity.presenter.addOperation(0);
                return true;
            case R.id.sell:
                activity.presenter.addOperation(1);
                return true;
            case R.id.stoploss:
                activity.presenter.addOperation(2);
                return true;
            case R.id.buystop:
                activity.presenter.addOperation(3);
                return true;
            case R.id.trailingsell:
                activity.presenter.addOperation(4);
                return true;
            case R.id.trailingbuy:
                activity.presenter.addOperation(5);
                return true;
        }
        // Any other item id is reported as unhandled.
        return false;
    }
}
