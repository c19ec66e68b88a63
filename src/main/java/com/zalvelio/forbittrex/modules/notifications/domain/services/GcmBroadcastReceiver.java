package com.zalvelio.forbittrex.modules.notifications.domain.services;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * Hands every GCM push to GcmIntentService under a wake lock, so the device cannot sleep before
 * the service starts.
 */
public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Explicitly specify that GcmIntentService will handle the intent.
        ComponentName comp = new ComponentName(context.getPackageName(),
                GcmIntentService.class.getName());
        // Start the service, keeping the device awake while it is launching.
        WakefulBroadcastReceiver.startWakefulService(context, intent.setComponent(comp));
        // Keep the ordered broadcast from reaching other receivers.
        abortBroadcast();
    }

}
