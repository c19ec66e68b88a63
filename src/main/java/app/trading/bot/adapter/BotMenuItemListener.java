/*
 * Maps the chosen popup item to the matching call on the adapter's listener, reaching adapter and
 * order through the BotMenuClickListener2 that created it.
 */
package app.trading.bot.adapter;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import com.profittrading.forkraken.R;

class BotMenuItemListener implements PopupMenu.OnMenuItemClickListener {
	final BotMenuClickListener2 owner;

	BotMenuItemListener(BotMenuClickListener2 clickListener) {
		owner = clickListener;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.cont:
				if (owner.owner.listener != null) owner.owner.listener.onResume(owner.model);
				break;
			case R.id.delete:
				if (owner.owner.listener != null) owner.owner.listener.onDelete(owner.model);
				break;
			case R.id.pause:
				if (owner.owner.listener != null) owner.owner.listener.onPause(owner.model);
				break;
			case R.id.restart:
				if (owner.owner.listener != null) owner.owner.listener.onRestart(owner.model);
				break;
			default:
				break;
		}
		// True is returned for every item, unknown ids included, so the click counts as handled
		// even when no call is made.
		return true;
	}
}
