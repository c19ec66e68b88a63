/*
 * Turns push messages handed over by the wakeful receiver into a system notification, an in-app
 * broadcast, or nothing, and then releases the receiver's wake lock. onHandleIntent runs on the
 * IntentService worker thread, keeps only non-empty messages of type "gcm", and passes their
 * extras to showNotification. That method reads a title, a body and a "type" key, then filters by
 * app version and by user settings from SessionManager. It picks sound, vibration, priority and
 * channel, and posts a notification whose tap opens DeepLinkActivity with the type and an optional
 * url.
 */
package com.zalvelio.forbittrex.modules.notifications.domain.services;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.util.Log;

import app.billing.orders.sync.SessionManager;
import app.util.AppHelper;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import com.zalvelio.forbittrex.modules.common.presentation.ui.activity.DeepLinkActivity;
import com.profittrading.forkraken.R;

import java.util.Random;

/**
 * Handles one intent at a time; it must be started through startWakefulService so that
 * completeWakefulIntent has a wake lock to release.
 */
public class GcmIntentService extends IntentService {

    public GcmIntentService() {
        // The name given to the superclass becomes the name of the worker thread.
        super("GcmIntentService");
    }

    /**
     * Only hands the raw extras on; every decision about what to show is made in showNotification.
     */
    private void handleIntentExtras(Intent intent) {
        Bundle extras = intent.getExtras();
        showNotification(extras);

    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        String messageType = gcm.getMessageType(intent);

        // An empty message posts nothing, but it still reaches the wake lock release below.
        if (!extras.isEmpty()) { // has effect of unparcelling Bundle
            // Only regular data messages are shown; any other message type is dropped.
            if ("gcm".equals(messageType)) {
                handleIntentExtras(intent);
            }
        }
        // Release the wake lock taken by the receiver.
        WakefulBroadcastReceiver.completeWakefulIntent(intent);
    }

    /**
     * The early returns come in a fixed order: version check, then bot update broadcast, then the
     * order filled settings. A message stopped by any of them posts no notification.
     */
    private void showNotification(Bundle bundle) {


        if (bundle != null) {
            // Logs every extra under the tag NOTIF.
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                Log.d("NOTIF", key + "-" + value.toString());
            }
        }

        Context context = getApplicationContext();
        // The empty defaults hold only when the bundle is null; a bundle without the key yields
        // null, so the later checks test for both null and empty.
        String title = "";
        String msg = "";
        String type = "";
        if (bundle != null) {
            title = bundle.getString("gcm.notification.title");
            msg = bundle.getString("gcm.notification.body");
            type = bundle.getString("type");
        }


        // check here for version notification
        if (type != null && type.equalsIgnoreCase("version")) {
            String latestVersion = bundle.getString("version");
            // isNewVersion stays false when the version extra is missing or empty, or when the
            // package lookup fails, and any of these cases ends the method without a notification.
            boolean isNewVersion = false;
            try {
                PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                String version = pInfo.versionName;
                if (latestVersion != null && !latestVersion.isEmpty()) {
                    isNewVersion = SessionManager.instance(context).isNewerVersion(latestVersion, version);
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (!isNewVersion) {
                return;
            }
        }

        //get url
        String url = "";

        // traditional way of opening up intent
        Intent backIntent = new Intent(this, DeepLinkActivity.class);
        // A new task is required because the activity is started from a service, not from an
        // activity.
        backIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A unique action makes each intent distinct under Intent.filterEquals. Otherwise every
        // PendingIntent with request code 0 would match, and FLAG_UPDATE_CURRENT would overwrite
        // the extras of earlier notifications.
        backIntent.setAction(Long.toString(System.currentTimeMillis()));
        if (type != null && !type.isEmpty()) {
            backIntent.putExtra("type", type);
        }
        // The url is copied only for type "url", matched without regard to case, and only when it
        // is non-empty.
        if (type != null && type.equalsIgnoreCase("url")) {
            url = bundle.getString("url");
            if (url != null && !url.isEmpty()) {
                backIntent.putExtra("url", url);
            }
        }

        // A "bot_update" message shows nothing. It sends a broadcast with action
        // update_trading_bot and an optional bot_key, and returns before any PendingIntent is
        // built.
        if (type != null && type.equalsIgnoreCase("bot_update")) {
            String botKey = bundle.getString("bot_key");
            Intent intent = new Intent();
            intent.setAction("update_trading_bot");
            if (botKey != null && !botKey.isEmpty()) {
                intent.putExtra("bot_key", botKey);
            }
            sendBroadcast(intent);
            return;
        }

        PendingIntent contentPendingIntent = PendingIntent.getActivity(this, 0, backIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // notify for this
        NotificationCompat.Builder mBuilder = null;


        int smallIcon = R.mipmap.ic_launcher;


        // API 21 and later get the separate launcher icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            smallIcon = R.mipmap.ic_launcher_lollipop;
        }
        Uri soundUri = null;
        boolean isRingerNormal = AppHelper.isRingerNormal(context);
        boolean hasDefaultRingtone = AppHelper.hasDefaultRingtone(context);


        // Types outside the two prefixes below keep these defaults: sound allowed when the ringer
        // is normal, vibration on, no priority.
        boolean isNotifDefault = true;
        boolean isVibrate = true;
        boolean priority = false;
        // The match is by prefix, so a type such as "trading_bot_stopped" also takes this branch.
        if (type != null && type.startsWith("trading_bot")) {
            isNotifDefault = SessionManager.instance(context).isNotifDefault();
            isVibrate = SessionManager.instance(context).isMemberFlag();
        } else if (type != null && type.startsWith("order_filled")) {
            isNotifDefault = SessionManager.instance(context).isNotifDefault();
            isVibrate = SessionManager.instance(context).isMemberFlag();

            priority = true;
            boolean alert = SessionManager.instance(this).isOrderFilledAlert();
            boolean sound = SessionManager.instance(this).isOrderFilledSound();
            // An order filled notification is posted only when both the alert and the sound
            // settings are on; if either is off, the method returns.
            if (alert && sound) {
                // continue processing
            } else {
                return;
            }
        }


        // When soundUri stays null, setSound plays no sound. If hasDefaultRingtone is true, the
        // bundled gentle_alarm raw resource is used; otherwise the system's default notification
        // sound is used.
        if (isRingerNormal && isNotifDefault) {
            // if phone is not on silent
            if (hasDefaultRingtone) {
                soundUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
                        "://" + context.getPackageName() + "/raw/gentle_alarm");
            } else {
                soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            }
        }


        long[] vibrate = null;
        if (isVibrate) {
            // Android reads the pattern as wait 1000 ms, vibrate 1000 ms, pause 1000 ms. When
            // vibrate is null, no pattern is set.
            vibrate = new long[]{1000, 1000, 1000};
        }


        // With a non-empty title it is shown as is; otherwise the app name is used as the title.
        // msg may be null in both cases.
        if (title != null && !title.isEmpty()) {

            //title exists

            mBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(smallIcon)
                    .setContentTitle(title)
                    .setContentText(msg)
                    .setAutoCancel(true)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                    .setVibrate(vibrate)
                    .setSound(soundUri)
                    .setContentIntent(contentPendingIntent);

            if (priority) {
                mBuilder.setPriority(1);
                mBuilder.setDefaults(3);
            }


        } else {
            mBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(smallIcon)
                    .setContentTitle(context.getText(R.string.app_name))
                    .setContentText(msg)
                    .setAutoCancel(true)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                    .setVibrate(vibrate)
                    .setSound(soundUri)
                    .setContentIntent(contentPendingIntent);

            if (priority) {
                mBuilder.setPriority(1);
                mBuilder.setDefaults(3);
            }
        }


        // Ids fall from 10000 to 1009998, so each message gets its own notification. Two messages
        // replace each other only if they draw the same id.
        int random = 10000 + new Random().nextInt(999999);


        NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Android O and later need a notification channel
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            String name;
            String id;
            // Priority messages go to a high importance channel and all others to a default one.
            // Re-creating an existing channel id keeps the importance it already has, so changing
            // the importance needs a new id.
            if (priority) {
                name = context.getString(R.string.app_name);// The user-visible name of the channel.
                id = context.getString(R.string.default_notification_channel_high_pr_id);
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel mChannel = new NotificationChannel(id, name, importance);
                notificationManager.createNotificationChannel(mChannel);
                mBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.logo));
                mBuilder.setChannelId(mChannel.getId());
            } else {
                name = context.getString(R.string.app_name);// The user-visible name of the channel.
                id = context.getString(R.string.default_notification_channel_id);
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel mChannel = new NotificationChannel(id, name, importance);
                notificationManager.createNotificationChannel(mChannel);
                mBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.logo));
                mBuilder.setChannelId(mChannel.getId());
            }
        }


        // On API levels below O, no channel id or large icon is set.
        notificationManager.notify(random, mBuilder.build());

    }

}
