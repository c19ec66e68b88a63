/*
 * While TemplateAdapter has a listener, builds a new PopupMenu from the template item menu
 * resource on each tap and shows it. The item listener is given this object.
 */
package app.trading.bot.adapter;

import android.support.v7.widget.PopupMenu;
import android.view.View;

import com.profittrading.forkraken.R;

import app.trading.model.SecurityHolding;

/**
 * Opens the template options menu for one row, with choices handled by
 * TemplateMenuItemListener.
 */
class TemplateMenuClickListener implements View.OnClickListener {

  final TemplateAdapter host;
  final TemplateAdapter.TemplateViewHolder holder;
  final SecurityHolding item;

  TemplateMenuClickListener(TemplateAdapter host, TemplateAdapter.TemplateViewHolder holder, SecurityHolding item) {
    this.host = host;
    this.holder = holder;
    this.item = item;
  }

  @Override
  public void onClick(View v) {
    if (host.listener != null) {
      // The menu is anchored to holder.optionsButton rather than v, so it opens under the row's
      // options icon.
      PopupMenu popupMenu = new PopupMenu(host.context, holder.optionsButton);
      popupMenu.inflate(R.menu.bot_template_item_menu);
      popupMenu.setOnMenuItemClickListener(new TemplateMenuItemListener(this));
      popupMenu.show();
    }
  }
}
