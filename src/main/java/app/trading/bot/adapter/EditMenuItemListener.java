/*
 * Maps a chosen popup item to the matching call on the listener of the adapter held by a
 * BotMenuClickListener3, passing that object's bot. Besides continue, delete, pause and restart,
 * it handles an edit action.
 */
package app.trading.bot.adapter;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import com.profittrading.forkraken.R;

class EditMenuItemListener implements PopupMenu.OnMenuItemClickListener {
	final BotMenuClickListener3 owner;

	EditMenuItemListener(BotMenuClickListener3 clickListener) {
		owner = clickListener;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.cont:
				if (owner.adapter.listener != null) owner.adapter.listener.onResume(owner.bot);
				break;
			case R.id.delete:
				if (owner.adapter.listener != null) owner.adapter.listener.onDelete(owner.bot);
				break;
			case R.id.edit:
				if (owner.adapter.listener != null) owner.adapter.listener.onEdit(owner.bot);
				break;
			case R.id.pause:
				if (owner.adapter.listener != null) owner.adapter.listener.onPause(owner.bot);
				break;
			case R.id.restart:
				if (owner.adapter.listener != null) owner.adapter.listener.onRestart(owner.bot);
				break;
			default:
				break;
		}
		// Every item, matched or not, is reported as handled.
		return true;
	}
}
