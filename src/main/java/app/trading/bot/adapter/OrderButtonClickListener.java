/*
 * Forwards a tap to the TemplateAdapter2 listener as onTemplateSelected with the SecurityHolding
 * captured at construction; taps are ignored while no listener is set.
 */
package app.trading.bot.adapter;

import app.trading.model.SecurityHolding;

class OrderButtonClickListener implements android.view.View.OnClickListener {

    final TemplateAdapter2 holder;
    final SecurityHolding key;

    OrderButtonClickListener(TemplateAdapter2 holder, SecurityHolding key) {
        this.holder = holder;
        this.key = key;
    }

    @Override
    public void onClick(android.view.View v) {
        if (holder.listener != null) {
            holder.listener.onTemplateSelected(key);
        }
    }
 }
