/*
 * Turns a tap on a template row into onCopyTemplate for that row's SecurityHolding on the
 * TemplateAdapter listener, and does nothing when no listener is set.
 */
package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.SecurityHolding;

class TemplateRowClickListener implements View.OnClickListener {
    final TemplateAdapter owner;
    final SecurityHolding item;

    TemplateRowClickListener(TemplateAdapter owner, SecurityHolding item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onCopyTemplate(item);
        }
    }
}
