/*
 * Dispatches a popup menu choice for a template row: edit calls onEditTemplate and delete calls
 * onRemoveTemplate, using the host listener and the item held by the TemplateMenuClickListener.
 */
package app.trading.bot.adapter;

import android.view.MenuItem;

import com.profittrading.forkraken.R;

class TemplateMenuItemListener implements android.support.v7.widget.PopupMenu.OnMenuItemClickListener {
    final TemplateMenuClickListener holder;

    TemplateMenuItemListener(TemplateMenuClickListener holder) {
        this.holder = holder;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.edit:
                if (holder.host.listener != null) {
                    holder.host.listener.onEditTemplate(holder.item);
                }
                break;
            case R.id.delete:
                if (holder.host.listener != null) {
                    holder.host.listener.onRemoveTemplate(holder.item);
                }
        }
        // Every item is reported as consumed, including ids that match neither case.
        return true;
    }
}
