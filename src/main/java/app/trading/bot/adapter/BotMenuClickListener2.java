/*
 * Opens a popup menu anchored on the row's options icon and shows only the actions that fit the
 * bot's state. Item choices go to a BotMenuItemListener, which reads this object's adapter and
 * order back to make its call.
 */
package app.trading.bot.adapter;

import android.support.v7.widget.PopupMenu;
import android.view.Menu;
import android.view.View;

import app.trading.model.StrategyOrder;
import com.profittrading.forkraken.R;

class BotMenuClickListener2 implements View.OnClickListener {
	final TradingBotAdapter owner;
	final TradingBotAdapter.NewRowViewHolder holder;
	final StrategyOrder model;

	BotMenuClickListener2(TradingBotAdapter adapter, TradingBotAdapter.NewRowViewHolder newRowViewHolder, StrategyOrder entry) {
		owner = adapter;
		holder = newRowViewHolder;
		model = entry;
	}

	@Override
	public void onClick(View v) {
		// With no listener the menu is never built or shown, since its items would have nothing to
		// call.
		if (owner.listener != null) {
			PopupMenu popup = new PopupMenu(owner.context, holder.optionsIcon);
			popup.inflate(R.menu.trading_bot_running_item_menu);
			popup.setOnMenuItemClickListener(new BotMenuItemListener(this));
			Menu menu = popup.getMenu();
			if (menu != null) {
				// Show only the actions that fit the bot's current state
				if (model.isMarkedFinished()) {
					// A finished bot offers restart and hides both pause and continue; the other
					// two branches leave restart as the menu resource sets it.
					menu.findItem(R.id.restart).setVisible(true);
					menu.findItem(R.id.pause).setVisible(false);
					menu.findItem(R.id.cont).setVisible(false);
				} else if (model.isPaused()) {
					menu.findItem(R.id.pause).setVisible(false);
					menu.findItem(R.id.cont).setVisible(true);
				} else {
					menu.findItem(R.id.pause).setVisible(true);
					menu.findItem(R.id.cont).setVisible(false);
				}
				popup.show();
			}

		}

	}
}
