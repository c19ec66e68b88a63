/*
 * Runs on the main thread after DeepLinkActivity's delay: it starts the prepared link intent and
 * then finishes that activity, which stayed open while waiting.
 */
package com.zalvelio.forbittrex.modules.common.presentation.ui.activity;

import android.content.Intent;

class DeepLinkLauncher implements Runnable {
    final DeepLinkActivity activity;

    final Intent intent;

    DeepLinkLauncher(DeepLinkActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }
    @Override
    public void run() {
        activity.startActivity(this.intent);
        activity.finish();
    }
}
