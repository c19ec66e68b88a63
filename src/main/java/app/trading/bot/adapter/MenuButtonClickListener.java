/*
 * Opens a themed popup menu at the row's options icon, showing only the actions that fit the
 * order's state. Item clicks go to a MenuItemActionListener built around this object, which reads
 * the owner and order from it. With no listener on the owner, no popup opens.
 */
package app.trading.bot.adapter;

import android.support.v7.widget.PopupMenu;
import android.view.Menu;
import android.view.View;

import com.profittrading.forkraken.R;

import app.trading.model.StrategyOrder;

class MenuButtonClickListener implements View.OnClickListener {
  final StrategyOrder item;
  final TradingBotAdapter3.BotViewHolder holder;
  final TradingBotAdapter3 owner;

  MenuButtonClickListener(TradingBotAdapter3 outerInstance, TradingBotAdapter3.BotViewHolder botViewHolder, StrategyOrder strategyOrder) {
    owner = outerInstance;
    holder = botViewHolder;
    item = strategyOrder;
  }

  @Override
  public void onClick(View view) {
    if (owner.listener != null) {
      // Wrapping the context applies PopupMenuStyle to the popup.
      android.support.v7.view.ContextThemeWrapper contextThemeWrapper = new android.support.v7.view.ContextThemeWrapper(owner.context, R.style.PopupMenuStyle);
      PopupMenu buttonPopup = new PopupMenu(contextThemeWrapper, holder.optionsIcon);
      // Inflation must come before the findItem calls below, which look up ids in this menu
      // resource.
      buttonPopup.inflate(R.menu.trading_bot_running_item_menu);
      buttonPopup.setOnMenuItemClickListener(new MenuItemActionListener(this));
      Menu menu = buttonPopup.getMenu();
      if (menu != null) {
        // isMarkedFinished is checked before isPaused, so a finished order gets all four items hidden, yet
        // the popup still opens.
        if (item.isMarkedFinished()) {
          menu.findItem(R.id.pause).setVisible(false);
          menu.findItem(R.id.cont).setVisible(false);
          menu.findItem(R.id.edit).setVisible(false);
          menu.findItem(R.id.finish).setVisible(false);
        } else if (item.isPaused()) {
          menu.findItem(R.id.pause).setVisible(false);
          menu.findItem(R.id.cont).setVisible(true);
          menu.findItem(R.id.edit).setVisible(true);
          menu.findItem(R.id.finish).setVisible(true);
        } else {
          menu.findItem(R.id.pause).setVisible(true);
          menu.findItem(R.id.cont).setVisible(false);
          menu.findItem(R.id.edit).setVisible(true);
          menu.findItem(R.id.finish).setVisible(true);
        }
        buttonPopup.show();
      }
    }
  }
}
