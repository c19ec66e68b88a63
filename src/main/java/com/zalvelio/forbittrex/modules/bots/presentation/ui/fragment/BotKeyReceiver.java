/*
 * Listens for a broadcast and asks the running-bots presenter to reload everything for the bot key
 * carried in the intent extras.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BotKeyReceiver extends BroadcastReceiver {
    final TradingBotRunningRDFragment fragment;

    BotKeyReceiver(TradingBotRunningRDFragment tradingBotRunningRDFragment) {
        this.fragment = tradingBotRunningRDFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or null extras give an empty key. Extras without a "bot_key" entry make
        // Bundle.getString return null, so reloadAll can receive null.
        String botKey = (intent == null || intent.getExtras() == null) ? "" : intent.getExtras().getString("bot_key");
        // A broadcast that arrives while the presenter is null is ignored rather than queued.
        if (this.fragment.presenter != null) {
            this.fragment.presenter.reloadAll(botKey);
        }
    }
}
