/*
 * Feeds push messages through the app the way the cloud messaging receiver gets them. `push`
 * broadcasts the message, runs the `GcmIntentService` that the receiver starts, and waits for its
 * wake lock to be released. The tests then read the posted notifications or broadcasts. Tapping a
 * notification runs its content intent into `DeepLinkActivity`, which opens the main or splash
 * screen and then any page. Each test starts from `freshProcess`, with the app marked as not in
 * the foreground. The last test checks that a group's bell subscribes its topic through
 * `TopicManager` and shows as subscribed on the next visit.
 */
package com.zalvelio.forbittrex.modules.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.widget.ImageButton;

import com.google.firebase.messaging.FirebaseMessaging;
import com.profittrading.forkraken.R;
import com.zalvelio.forbittrex.modules.bots.presentation.ui.activity.PumpGroupsActivity;
import com.zalvelio.forbittrex.modules.common.presentation.ui.activity.DeepLinkActivity;
import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainRDActivity;
import com.zalvelio.forbittrex.modules.notifications.domain.services.GcmIntentService;
import com.zalvelio.forbittrex.modules.splash.StartTest;
import com.zalvelio.forbittrex.modules.splash.presentation.ui.SplashActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;

import android.support.v7.widget.RecyclerView;

import app.billing.orders.sync.SessionManager;
import app.notify.topics.TopicManager;
import stubserver.StubServer;

/**
 * Push messages as the cloud service delivers them: the receiver hands each to the intent service,
 * which acts by its type; a tapped notification opens the app and then its page; and the topics
 * that the group bells subscribe to.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Set in `freshProcess` and used by every helper to broadcast, read started services and reach
     * the notification manager.
     */
    private Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    /** A fresh process: the app hasn't come to the foreground yet. */
    @Before
    public void freshProcess() throws Exception {
        StartTest.fresh(new HashMap<>());
        // Marks the app as not in the foreground. The splash-screen test depends on this, and
        // `aUrlPushIsNotifiedAndItsTapOpensTheAppThenThePage` calls `StartTest.startApp` first.
        com.zalvelio.forbittrex.modules.main.presentation.Application.setForeground(false);
        app = RuntimeEnvironment.getApplication();
    }

    /** Delivers a message to the app's receiver and runs the service that it starts, to its end. */
    private void push(String... pairs) throws InterruptedException {
        // `pairs` alternates key and value, so its length must be even, or `pairs[i + 1]` throws
        // `ArrayIndexOutOfBoundsException`. The RECEIVE action with the app's package as category
        // is the messaging broadcast the receiver is registered for.
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName());
        for (int i = 0; i < pairs.length; i += 2) {
            message.putExtra(pairs[i], pairs[i + 1]);
        }
        app.sendOrderedBroadcast(message, null);
        shadowOf(Looper.getMainLooper()).idle();
        // The receiver only starts the service; Robolectric records that start without running it,
        // so the service is built and started by hand below.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(GcmIntentService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(GcmIntentService.class, service).create().startCommand(0, 1);
        // The service's work is done once the latest wake lock it took is no longer held, which
        // `StartTest.await` polls for.
        PowerManager.WakeLock held = ShadowPowerManager.getLatestWakeLock();
        StartTest.await("the service ends and lets the device sleep", () -> !held.isHeld());
    }

    private List<Notification> notifications() {
        // The shadow keeps every posted notification, so counts add up across the pushes of one
        // test.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private Notification titled(String title) {
        // Matches on the title text. `get()` throws `NoSuchElementException` when no notification
        // has that title.
        return notifications().stream().filter(n -> title.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))).findFirst().get();
    }

    @Test
    public void aUrlPushIsNotifiedAndItsTapOpensTheAppThenThePage() throws Exception {
        StartTest.startApp(new Intent(Intent.ACTION_MAIN));
        // The `gcm.notification.*` extras give the notification's title and body; `url` gives the
        // page to open.
        push("type", "url", "url", "https://news.example/launch", "gcm.notification.title", "Launch", "gcm.notification.body", "Read it");
        Notification shown = notifications().get(0);
        assertEquals("Launch", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Read it", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Sending the content intent acts like tapping the notification.
        shown.contentIntent.send();
        Intent tap = shadowOf(app).getNextStartedActivity();
        assertEquals(DeepLinkActivity.class.getName(), tap.getComponent().getClassName());
        DeepLinkActivity link = Robolectric.buildActivity(DeepLinkActivity.class, tap).setup().get();
        assertEquals(MainRDActivity.class.getName(), shadowOf(link).getNextStartedActivity().getComponent().getClassName());
        // `DeepLinkActivity` first opens the main screen and stays alive. Only after 5 s of looper
        // time does it open the page and finish.
        assertFalse(link.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent page = shadowOf(link).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://news.example/launch", page.getDataString());
        assertTrue(link.isFinishing());
    }

    @Test
    public void aTapWhileTheAppIsClosedStartsItAtTheSplashScreen() throws Exception {
        push("type", "news", "gcm.notification.body", "Hello");
        Notification shown = notifications().get(0);
        // Without a title extra, the notification shows a fixed title.
        assertEquals("ForKraken", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        shown.contentIntent.send();
        DeepLinkActivity link = Robolectric.buildActivity(DeepLinkActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals(SplashActivity.class.getName(), shadowOf(link).getNextStartedActivity().getComponent().getClassName());
        // A news push has no page to open, so the link activity starts the splash screen and
        // finishes at once.
        assertTrue("no page to open", link.isFinishing());
    }

    @Test
    public void eachTypeFollowsItsRule() throws Exception {
        SessionManager session = SessionManager.getInstance(app);
        push("type", "version", "version", "1.0", "gcm.notification.title", "Same version");
        push("type", "version", "gcm.notification.title", "No version");
        // Neither "1.0" nor a missing version posts anything; only "1.1" below does.
        assertEquals("only a newer version is told", 0, notifications().size());
        push("type", "version", "version", "1.1", "gcm.notification.title", "New version");
        assertEquals(1, notifications().size());

        push("type", "bot_update", "bot_key", "bot-7");
        assertEquals("a bot update is silent", 1, notifications().size());
        // A bot update posts no notification; it sends an `update_trading_bot` broadcast that
        // carries the pushed `bot_key`.
        Intent update = shadowOf(app).getBroadcastIntents().stream().filter(i -> "update_trading_bot".equals(i.getAction())).findFirst().get();
        assertEquals("bot-7", update.getStringExtra("bot_key"));

        push("type", "order_filled_buy", "gcm.notification.title", "Filled");
        assertEquals("order alerts are off", 1, notifications().size());
        // Order alerts post only after they are enabled, and then on the high-priority channel; a
        // bot sale uses the default channel.
        session.setOrdersNotifEnabled(true);
        push("type", "order_filled_buy", "gcm.notification.title", "Filled");
        assertEquals(2, notifications().size());
        assertEquals(app.getString(R.string.default_notification_channel_high_pr_id), titled("Filled").getChannelId());

        push("type", "trading_bot_sold", "gcm.notification.title", "Bot sold");
        assertEquals(3, notifications().size());
        assertEquals(app.getString(R.string.default_notification_channel_id), titled("Bot sold").getChannelId());
    }

    @Test
    public void aGroupsBellSubscribesItsTopicAndTheNextVisitShowsIt() throws Exception {
        PumpGroupsActivity groups = Robolectric.buildActivity(PumpGroupsActivity.class).setup().visible().get();
        RecyclerView list = groups.findViewById(R.id.groupsRecyclerView);
        // Waits until the list has laid out a row at position 1.
        StartTest.await("the groups", () -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(1) != null);
        // The bell of row 1 subscribes topic `g2` only, leaving `g1` untouched.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.notifButton).performClick();
        assertTrue(TopicManager.getInstance(app).isSubscribed("g2"));
        assertFalse(TopicManager.getInstance(app).isSubscribed("g1"));

        // A new activity shows the subscription from `TopicManager`'s stored state, and a second
        // tap unsubscribes it.
        PumpGroupsActivity again = Robolectric.buildActivity(PumpGroupsActivity.class).setup().visible().get();
        RecyclerView shown = again.findViewById(R.id.groupsRecyclerView);
        StartTest.await("the groups again", () -> shown.getAdapter() != null && shown.findViewHolderForAdapterPosition(1) != null);
        ImageButton bell = shown.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.notifButton);
        assertEquals(R.drawable.notification_icon_filled, shadowOf(bell.getDrawable()).getCreatedFromResId());
        bell.performClick();
        assertFalse(TopicManager.getInstance(app).isSubscribed("g2"));
    }
}
