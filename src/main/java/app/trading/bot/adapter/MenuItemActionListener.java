/*
 * Maps a click in the running-order popup menu to one of the owner's listener calls for the host's
 * order. Continue goes to onResume, pause to onPause, edit to onEdit and finish to onStop.
 */
package app.trading.bot.adapter;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import com.profittrading.forkraken.R;

class MenuItemActionListener implements PopupMenu.OnMenuItemClickListener {
  final MenuButtonClickListener host;

  MenuItemActionListener(MenuButtonClickListener host) {
    this.host = host;
  }

  @Override
  public boolean onMenuItemClick(MenuItem item) {
    // Every click returns true and so counts as handled, including an unmatched id or a missing
    // listener.
    switch (item.getItemId()) {
      case R.id.cont:
        if (host.owner.listener != null) {
          host.owner.listener.onResume(host.item);
        }
        break;
      case R.id.pause:
        if (host.owner.listener != null) {
          host.owner.listener.onPause(host.item);
        }
        break;
      case R.id.edit:
        if (host.owner.listener != null) {
          host.owner.listener.onEdit(host.item);
        }
        break;
      case R.id.finish:
        if (host.owner.listener != null) {
          host.owner.listener.onStop(host.item);
        }
        break;
    }
    return true;
  }
}
