/*
 * Runs the app interactively inside one Robolectric test. main starts StubServer and runs run()
 * through JUnitCore; run() launches the manifest's launcher activity and then loops over lines
 * from standard input, handing each one to command(). Every activity the app opens becomes a
 * Screen on a stack. settle() drains what the app started (activities, permission requests,
 * services) and finishes the screens whose activity is finishing, passing their results back to
 * the caller. pump() moves the main looper's clock along with wall time and redraws dirty windows,
 * and it runs after every command and while the host waits. Views are looked up by id name or
 * text, searching the showing dialog before the top activity and skipping hidden views and
 * off-screen pager pages.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AbsSpinner;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/**
 * The host the app runs in, in place of a phone: it starts the stand-in server, launches the
 * app's launcher activity under Robolectric, starts what the app starts (its activities, with
 * their results, and its services), and reads typed commands from standard input. Time runs as
 * on a phone: the main looper's clock follows the real one while the host waits for input.
 * Type "help" for the commands. Run by README's start command (main, through JUnitCore).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = AppHost.TargetSdkToast.class)
public class AppHost {

    /**
     * A toast as the phone makes it for the app's target SDK: a text toast has its view unless the
     * app targets a later SDK than Q (Toast.CHANGE_TEXT_TOASTS_IN_THE_SYSTEM), where Robolectric's
     * toast has none whatever the target.
     */
    @Implements(android.widget.Toast.class)
    public static class TargetSdkToast extends ShadowToast {
        /**
         * Builds the toast with ShadowToast's own makeText. Only for a target at or below Q does
         * it add the view that the platform's ToastPresenter builds for that text; later targets
         * keep a toast with no view.
         */
        @Implementation
        protected static android.widget.Toast makeText(Context context, CharSequence text, int duration) {
            android.widget.Toast toast = ShadowToast.makeText(context, text, duration);
            if (context.getApplicationInfo().targetSdkVersion <= android.os.Build.VERSION_CODES.Q) {
                toast.setView(android.widget.ToastPresenter.getTextToastView(context, text));
            }
            return toast;
        }
    }

    /**
     * Printed at start and by the help command; each line names one case handled in command().
     */
    private static final String HELP = String.join("\n",
            "screen                     print the visible views: id name, class, text and state",
            "tap <id|text> [n]          tap a view (the n-th match); dialog buttons by their text",
            "type <id> <text>           focus a field and put text into it",
            "done <id>                  press the keyboard's action key (Done, Next, Search...) in a field",
            "swipe <id> x,y x,y ...     drag a finger across a view (x, y from 0 to 1 of its size)",
            "row <id> <n>               pick row n of a list, recycler or spinner",
            "menu [<id|title>]          list the options menu (or the popup menu on screen), or pick an item",
            "back                       press back",
            "push key=value ...         deliver a push message to the app's receiver",
            "link <url>                 open a link, as the phone's browser hands it to the app",
            "notifications              list the notifications the app posted",
            "open-notification <n>      tap notification n",
            "wait <ms>                  let time pass",
            "shot <file.png>            save a screenshot",
            "quit                       close the app and stop");

    /**
     * One entry on the host's activity stack. The controller drives its lifecycle, and intent,
     * requestCode and caller are kept so that finish() can hand the result to the activity that
     * started it. A requestCode of -1 or a null caller means no result is delivered.
     */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final int requestCode;
        final Activity caller;
        final Intent intent;

        Screen(ActivityController<? extends Activity> controller, Intent intent, int requestCode, Activity caller) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
            this.caller = caller;
        }

        Activity activity() {
            return controller.get();
        }
    }

    /**
     * The bottom screen is the first launched and the last element is the top, as top() reads it.
     * launch appends, finish removes by index, and the end of run empties it from the top.
     */
    private final List<Screen> stack = new ArrayList<>();
    /**
     * Set by launch to the newest activity; settle asks only this activity's shadow for activities
     * it started.
     */
    private Activity lastActivity;
    /**
     * The toast printScreen last reported, so a toast is printed only once even though it stays
     * the latest.
     */
    private android.widget.Toast lastToast;
    /**
     * The wall-clock time the main looper has been advanced to; pump moves the looper forward by
     * the gap since then. For example, clock 1000 and now 1030 give idleFor(30 ms).
     */
    private long clock = System.currentTimeMillis();
    /**
     * A reusable bitmap that draw() renders into; it is replaced only when a root of another size
     * is drawn.
     */
    private Bitmap frame;

    /**
     * Starts StubServer on the port in the "port" system property (0 when unset), then runs run()
     * through JUnitCore so the Robolectric runner sets up the Android environment. The server is
     * stopped before exit, and the exit code is 0 only when the test passed.
     */
    public static void main(String[] args) throws Exception {
        // Set before JUnitCore builds the Robolectric runner, so the setting is in force when the
        // runner loads.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        int port = StubServer.start(Integer.getInteger("port", 0));
        System.out.println("[host] stand-in server on port " + port);
        boolean ok = JUnitCore.runClasses(AppHost.class).wasSuccessful();
        StubServer.stop();
        System.exit(ok ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // Starts StubServer here only when the system property named by StubServer.SETTING is
        // absent, for example when this class is run as a plain test rather than through main.
        if (System.getProperty(StubServer.SETTING) == null) {
            System.out.println("[host] stand-in server on port " + StubServer.start(0));
        }
        Context app = RuntimeEnvironment.getApplication();
        // a phone has its own device id
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // Asks the package manager for MAIN/LAUNCHER activities within the app's own package only,
        // and the first match becomes the first screen.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        // With no launcher activity, the test returns at once and counts as passed, with no
        // screen.
        if (found.isEmpty()) {
            System.out.println("[host] the manifest names no launcher activity");
            return;
        }
        // Giving the intent an explicit component means launch uses it directly instead of
        // resolving it again.
        launcher.setComponent(new ComponentName(app.getPackageName(), found.get(0).activityInfo.name));
        // A failure while launching or during the first pump is printed, and the command loop
        // still starts, so the screen can be inspected after a crash.
        try {
            launch(launcher, -1, null);
            // the clock starts with the launcher, so the first screen shows the splash's first moment
            clock = System.currentTimeMillis();
            pump(300);
        } catch (Throwable t) {
            report(t);
        }
        System.out.println(HELP);
        printScreen();

        // A daemon thread reads standard input into this queue, so this thread can keep driving
        // the main looper while it waits; the looper is only touched from this thread.
        BlockingQueue<String> input = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; ) {
                    input.add(line);
                }
            } catch (Exception ignored) {
            }
            // End of input, or a read error, queues quit, so closing standard input ends the
            // session and destroys the screens.
            input.add("quit");
        });
        // Daemon, so a reader blocked on standard input does not keep the JVM alive.
        reader.setDaemon(true);
        reader.start();
        System.out.print("> ");
        System.out.flush();
        while (true) {
            // Waits at most 50 ms for a line. On a timeout, pump(0) runs one round, so the app's
            // timers and animations keep pace with real time while nothing is typed.
            String line = input.poll(50, TimeUnit.MILLISECONDS);
            if (line == null) {
                pump(0);
                continue;
            }
            line = line.trim();
            // Blank lines and lines starting with # are skipped, so a script piped into standard
            // input can carry comments.
            if (line.isEmpty() || line.startsWith("#")) {
                System.out.print("> ");
                System.out.flush();
                continue;
            }
            // Echoes the command, so output from piped input reads like a typed session.
            System.out.println(line);
            if (line.equals("quit")) {
                break;
            }
            // An exception from a command is reported and the loop goes on, so one failing command
            // does not end the session.
            try {
                command(line);
                pump(300);
            } catch (Throwable t) {
                report(t);
            }
            System.out.print("> ");
            System.out.flush();
        }
        // Removes from the top, so each screen is destroyed before the ones beneath it.
        while (!stack.isEmpty()) {
            destroy(stack.remove(stack.size() - 1));
        }
    }

    /**
     * Prints only stack frames outside Robolectric and java.* classes, which leaves the app's and
     * the host's own frames.
     */
    private static void report(Throwable t) {
        System.out.println("[host] the app failed: " + t);
        for (StackTraceElement e : t.getStackTrace()) {
            if (!e.getClassName().startsWith("org.robolectric") && !e.getClassName().startsWith("java.")) {
                System.out.println("    at " + e);
            }
        }
    }

    /**
     * Splits into at most three words, so the last one keeps its spaces: "type search hello world"
     * gives w[2] = "hello world". tap, menu and push re-read the raw line instead.
     */
    private void command(String line) throws Exception {
        String[] w = line.split("\\s+", 3);
        switch (w[0]) {
            case "help":
                System.out.println(HELP);
                return;
            case "screen":
                printScreen();
                return;
            case "tap": {
                // Splits off a trailing number only: "tap Buy now 2" gives key "Buy now" and n 2,
                // while "tap ok" gives just "ok". A number alone such as "tap 42" has no space
                // before it, so it stays the key.
                String[] key = line.substring(4).trim().split("\\s+(?=\\d+$)");
                View v = find(key[0], key.length > 1 ? Integer.parseInt(key[1]) : 1);
                // The covering check runs only when a view was found; find has already printed a
                // message if none was.
                View over = v == null ? null : over(v);
                if (v != null && !v.isEnabled()) {
                    // a finger on a disabled view does nothing
                    System.out.println("[host] " + key[0] + " is disabled");
                } else if (over != null) {
                    // another clickable view on top takes the finger
                    System.out.println("[host] " + key[0] + " is covered by " + (idName(over) != null ? idName(over) : over.getClass().getSimpleName()));
                } else if (v != null) {
                    // a finger focuses a view that takes focus by touch (a field), or else takes the
                    // focus from the field typed in last
                    View focused = v.getRootView().findFocus();
                    // When the tapped view takes focus, focus moves to it by itself; otherwise the
                    // view that had focus loses it, so that field stops being the focused one.
                    if (!(v.isFocusableInTouchMode() && v.requestFocus()) && focused != null) {
                        focused.clearFocus();
                    }
                    // a finger keeps the view pressed while its click runs
                    v.setPressed(true);
                    // setPressed(true) first means a click handler that checks isPressed sees the
                    // view as pressed.
                    v.performClick();
                    v.setPressed(false);
                }
                return;
            }
            case "type": {
                // field() turns a container such as a text input layout into its first EditText.
                // With no text given, the field is set to the empty string.
                View v = field(w[1]);
                if (v instanceof TextView) {
                    // the finger on the field focuses it before the keyboard types
                    v.requestFocus();
                    ((TextView) v).setText(w.length > 2 ? w[2] : "");
                }
                return;
            }
            case "done": {
                View v = field(w[1]);
                if (v instanceof TextView) {
                    // the keyboard's action key sends the action that the field asks the keyboard for
                    EditorInfo info = new EditorInfo();
                    // onCreateInputConnection fills the EditorInfo with the field's imeOptions.
                    // The mask keeps only the action bits, so actionSearch combined with a flag
                    // gives IME_ACTION_SEARCH.
                    v.onCreateInputConnection(info);
                    ((TextView) v).onEditorAction(info.imeOptions & EditorInfo.IME_MASK_ACTION);
                }
                return;
            }
            case "swipe": {
                View v = find(w[1], 1);
                if (v != null && w.length > 2) {
                    SwipeRefreshLayout layout = null;
                    // Walks up from the view itself to the nearest enclosing SwipeRefreshLayout,
                    // stopping at the root, whose parent is not a View.
                    for (View p = v; layout == null && p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                        layout = p instanceof SwipeRefreshLayout ? (SwipeRefreshLayout) p : null;
                    }
                    // The state before the swipe is kept so the refresh listener is fired only
                    // when this swipe turned refreshing on, not when it was already on.
                    boolean refreshing = layout != null && layout.isRefreshing();
                    swipe(v, w[2].split("\\s+"));
                    if (layout != null && !refreshing && layout.isRefreshing()) {
                        // a pull starts the spinner's move, whose end calls the app's OnRefreshListener;
                        // Robolectric's view animations never reach that end, so it ends here
                        java.lang.reflect.Field end = SwipeRefreshLayout.class.getDeclaredField("mRefreshListener");
                        end.setAccessible(true);
                        ((Animation.AnimationListener) end.get(layout)).onAnimationEnd(null);
                    }
                }
                return;
            }
            case "row":
                // The row number is required and parsed as an int; its meaning (position) is
                // handled by pickRow.
                pickRow(w[1], Integer.parseInt(w[2]));
                return;
            case "menu":
                // "menu" alone gives an empty key, which lists the items; otherwise the key is
                // everything after "menu ".
                menu(line.length() > 4 ? line.substring(5).trim() : "");
                return;
            case "back": {
                // A showing dialog takes back first; with no dialog and no screen, back does
                // nothing.
                Dialog dialog = topDialog();
                if (dialog != null) {
                    dialog.onBackPressed();
                } else if (!stack.isEmpty()) {
                    top().activity().onBackPressed();
                }
                return;
            }
            case "push":
                push(line.substring(4).trim());
                return;
            case "link":
                // Opens the link with ACTION_VIEW and CATEGORY_BROWSABLE. launch resolves it only
                // within the app's package and starts it with no caller, so no result is returned.
                launch(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(w[1])).addCategory(Intent.CATEGORY_BROWSABLE), -1, null);
                return;
            case "notifications":
                listNotifications();
                return;
            case "open-notification": {
                List<Notification> all = notifications();
                int n = Integer.parseInt(w[1]);
                // n is 1-based, as listNotifications numbers them; a notification without a
                // content intent cannot be opened.
                if (n < 1 || n > all.size() || all.get(n - 1).contentIntent == null) {
                    System.out.println("[host] no notification " + n + " to open");
                } else {
                    // Fires the notification's PendingIntent, as a tap on it would.
                    all.get(n - 1).contentIntent.send();
                }
                return;
            }
            case "wait":
                pump(Long.parseLong(w[1]));
                return;
            case "shot":
                screenshot(w[1]);
                return;
            default:
                System.out.println("[host] unknown command; type help");
        }
    }

    // ---- time, and what the app starts ----

    /** Lets ms of real time pass (at least one round), the main looper's clock with it. */
    private void pump(long ms) throws Exception {
        // A do-while, so even pump(0) runs one round. pump(300) runs about 30 rounds of a 10 ms
        // sleep, each advancing the looper by the time that really passed.
        long end = System.currentTimeMillis() + ms;
        do {
            Thread.sleep(10);
            long now = System.currentTimeMillis();
            // max(0, …) keeps the duration from being negative when clock is ahead of now, for
            // example just after run resets it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(0, now - clock)));
            clock = now;
            // settle runs before draw, so a screen started in this round is drawn in the same
            // round.
            settle();
            draw();
        } while (System.currentTimeMillis() < end);
    }

    /**
     * Each round runs the looper's pending tasks, launches started activities or answers
     * permission requests, starts services, and finishes finishing screens. It stops after a round
     * with no change, and the cap of ten rounds bounds an app that keeps starting things.
     */
    private void settle() throws Exception {
        for (int round = 0; round < 10; round++) {
            boolean changed = false;
            shadowOf(Looper.getMainLooper()).idle();
            // launch replaces lastActivity, so an activity that the newly launched one starts in
            // onCreate is picked up by this same loop.
            for (ShadowActivity.IntentForResult started; lastActivity != null
                    && (started = shadowOf(lastActivity).getNextStartedActivityForResult()) != null; ) {
                if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started.intent.getAction())) {
                    allow(started.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES), started.requestCode);
                } else {
                    // The caller is the top activity at that moment, which receives the result
                    // when the new screen finishes.
                    launch(started.intent, started.requestCode, stack.isEmpty() ? null : top().activity());
                }
                changed = true;
            }
            for (Intent service; (service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                startService(service);
                changed = true;
            }
            // Goes from the top down, so removing index i does not shift the indices still to be
            // visited.
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).activity().isFinishing()) {
                    finish(i);
                    changed = true;
                }
            }
            if (!changed) {
                return;
            }
        }
    }

    /** Draws what changed, as the phone does each frame: a pager's scroll, for one, moves only in draw. */
    private void draw() {
        // roots() gives the showing dialog first, then the top activity.
        for (View root : roots()) {
            // Only roots invalidated since their last draw are redrawn; zero-sized roots are
            // skipped because a bitmap cannot be zero wide or high.
            if (root.isDirty() && root.getWidth() > 0 && root.getHeight() > 0) {
                // one frame bitmap, made again only when a screen of another size draws
                if (frame == null || frame.getWidth() != root.getWidth() || frame.getHeight() != root.getHeight()) {
                    frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                }
                // The drawing is kept only in frame and never read; it is done for what runs
                // during draw, such as a pager's scroll.
                root.draw(new Canvas(frame));
            }
        }
    }

    /** Answers the top screen's permission request as a user tapping Allow: what the manifest declares is granted. */
    private void allow(String[] permissions, int requestCode) throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The permissions requested in the manifest, read through the package manager with
        // GET_PERMISSIONS.
        List<String> declared = Arrays.asList(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        int[] results = new int[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            // A permission is granted only when the manifest asks for it. results stays aligned
            // with permissions, index by index, as onRequestPermissionsResult expects.
            boolean allowed = declared.contains(permissions[i]);
            if (allowed) {
                shadowOf(app).grantPermissions(permissions[i]);
            }
            results[i] = allowed ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            System.out.println("[host] " + (allowed ? "allowed " : "denied (not in the manifest) ") + permissions[i]);
        }
        // the permission dialog pauses the screen while it shows
        top().controller.pause();
        top().activity().onRequestPermissionsResult(requestCode, permissions, results);
        top().controller.resume();
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent, int requestCode, Activity caller) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ComponentName target = intent.getComponent();
        if (target == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info != null && app.getPackageName().equals(info.activityInfo.packageName)) {
                target = new ComponentName(app.getPackageName(), info.activityInfo.name);
            }
        }
        if (target == null || !app.getPackageName().equals(target.getPackageName())) {
            System.out.println("[host] the app opened something outside it: " + describe(intent));
            return;
        }
        // The resolved class name is loaded and taken to be an Activity.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(target.getClassName());
        if (!stack.isEmpty()) {
            // The current top is paused and stopped before the new screen is created, the order
            // the phone follows.
            top().controller.pause().stop();
        }
        Screen screen = new Screen(Robolectric.buildActivity(cls, intent), intent, requestCode, caller);
        stack.add(screen);
        System.out.println("[host] started " + cls.getSimpleName());
        // setup() runs create, start, postCreate and resume, and visible() attaches the window so
        // the new screen can be laid out and drawn.
        screen.controller.setup().visible();
        lastActivity = screen.activity();
    }

    /**
     * Removes and destroys the screen, then delivers its result code and data to the caller when
     * it was started for a result. requestCode is -1 for a plain start, so no result is sent then.
     */
    private void finish(int index) {
        Screen screen = stack.remove(index);
        Activity activity = screen.activity();
        System.out.println("[host] finished " + activity.getClass().getSimpleName());
        destroy(screen);
        if (screen.requestCode >= 0 && screen.caller != null) {
            ShadowActivity finished = shadowOf(activity);
            shadowOf(screen.caller).receiveResult(screen.intent, finished.getResultCode(), finished.getResultIntent());
        }
        // Only when the finished screen was the top does the one beneath it restart. With [A, B,
        // C], finish(2) leaves size 2, equal to the index, so B resumes; finish(0) leaves the top
        // as it is.
        if (index == stack.size() && !stack.isEmpty()) {
            top().controller.restart().resume().visible();
        }
        if (stack.isEmpty()) {
            System.out.println("[host] the app has no screen left (push still works)");
        }
    }

    /**
     * When pause or stop throws, destroy is still tried on its own, so the controller always gets
     * a destroy call.
     */
    private void destroy(Screen screen) {
        try {
            screen.controller.pause().stop().destroy();
        } catch (RuntimeException e) {
            screen.controller.destroy();
        }
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ComponentName target = intent.getComponent();
        // Resolves only implicit intents; an explicit component is used as given.
        ResolveInfo info = target == null ? app.getPackageManager().resolveService(intent, 0) : null;
        if (info != null) {
            target = new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
        }
        if (target == null || !app.getPackageName().equals(target.getPackageName())) {
            System.out.println("[host] the app started an outside service: " + describe(intent));
            return;
        }
        Class<? extends Service> cls = (Class<? extends Service>) Class.forName(target.getClassName());
        System.out.println("[host] started service " + cls.getSimpleName());
        // Creates the service and delivers one start command with flags 0 and startId 1. The
        // service object is not kept, so the host never stops or destroys it.
        Robolectric.buildService(cls, intent).create().startCommand(0, 1);
    }

    private void push(String pairs) {
        Context app = RuntimeEnvironment.getApplication();
        // Uses the push-receive action with the app's package as its category, so receivers
        // registered for incoming push messages match it.
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName());
        // Splits at whitespace only where a key= follows, so values may hold spaces: "title=Price
        // alert body=BTC up" gives title "Price alert" and body "BTC up".
        for (String pair : pairs.split("\\s+(?=[\\w.]+=)")) {
            int eq = pair.indexOf('=');
            // A piece with no key before its '=' (or no '=' at all) is dropped.
            if (eq > 0) {
                intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        // The receiver count is only printed; the broadcast below goes out either way.
        int receivers = shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(intent).size();
        System.out.println("[host] push delivered to " + receivers + " receiver(s)");
        app.sendOrderedBroadcast(intent, null);
    }

    private List<Notification> notifications() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Every notification the app has posted, in the order the NotificationManager shadow keeps
        // them.
        return shadowOf(nm).getAllNotifications();
    }

    private void listNotifications() {
        // Numbered from 1, matching the n that open-notification takes.
        List<Notification> all = notifications();
        if (all.isEmpty()) {
            System.out.println("[host] no notifications");
        }
        for (int i = 0; i < all.size(); i++) {
            Notification n = all.get(i);
            System.out.println("  " + (i + 1) + ": " + n.extras.getCharSequence(Notification.EXTRA_TITLE)
                    + " | " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
    }

    // ---- the screen ----

    private Screen top() {
        // Throws on an empty stack, so callers check for that first.
        return stack.get(stack.size() - 1);
    }

    private Dialog topDialog() {
        // The shown-dialogs list keeps dialogs that were later dismissed, so the search walks back
        // from the newest to the first one still showing.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    /**
     * The dialog comes first, so find prefers a match in the dialog over one on the screen under
     * it.
     */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        Dialog dialog = topDialog();
        if (dialog != null && dialog.getWindow() != null) {
            roots.add(dialog.getWindow().getDecorView());
        }
        if (!stack.isEmpty()) {
            roots.add(top().activity().getWindow().getDecorView());
        }
        return roots;
    }

    private void printScreen() {
        if (stack.isEmpty()) {
            System.out.println("[host] no screen");
            return;
        }
        StringBuilder names = new StringBuilder();
        // Prints the stack from bottom to top, joined with " > ".
        for (Screen s : stack) {
            names.append(names.length() == 0 ? "" : " > ").append(s.activity().getClass().getSimpleName());
        }
        System.out.println("== " + names);
        Dialog dialog = topDialog();
        if (dialog != null) {
            System.out.println("-- dialog");
            print(dialog.getWindow().getDecorView(), 1, -1);
            System.out.println("-- under it");
        }
        print(top().activity().getWindow().getDecorView(), 1, -1);
        // The latest toast is printed once and then remembered in lastToast.
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) {
            lastToast = toast;
            System.out.println("-- toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * A view that is not VISIBLE is skipped with its whole subtree. row is the list position shown
     * as [row n], or -1 for none.
     */
    private void print(View v, int depth, int row) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < depth; i++) {
            line.append("  ");
        }
        if (row >= 0) {
            line.append("[row ").append(row).append("] ");
        }
        String id = idName(v);
        // A view with no id name that is neither text nor checkable is printed only when it is
        // clickable. When it is not printed, its children are not indented one level more.
        boolean plain = id == null && !(v instanceof TextView) && !(v instanceof Checkable);
        if (id != null) {
            line.append(id).append(' ');
        }
        line.append(v.getClass().getSimpleName());
        if (v instanceof TextView) {
            CharSequence text = ((TextView) v).getText();
            if (text != null && text.length() > 0) {
                line.append(" \"").append(text.toString().replace("\n", "\\n")).append('"');
            } else if (v instanceof EditText && ((EditText) v).getHint() != null) {
                line.append(" hint=\"").append(((EditText) v).getHint()).append('"');
            }
        }
        if (v instanceof WebView && ((WebView) v).getUrl() != null) {
            line.append(" url=\"").append(((WebView) v).getUrl()).append('"');
        }
        if (v instanceof Checkable) {
            line.append(((Checkable) v).isChecked() ? " [on]" : " [off]");
        }
        if (!v.isEnabled()) {
            line.append(" [disabled]");
        }
        if (v.isSelected()) {
            line.append(" [selected]");
        }
        if (v instanceof AbsSpinner) {
            Object item = ((AbsSpinner) v).getSelectedItem();
            // Prints the selected item's string form, or null when nothing is selected.
            line.append(" [").append(item).append(']');
        }
        boolean printed = !plain || v.isClickable();
        if (printed) {
            System.out.println(line);
        }
        // A spinner's children are not walked; its selected item above stands for them.
        if (v instanceof ViewGroup && !(v instanceof AbsSpinner)) {
            ViewGroup group = (ViewGroup) v;
            boolean list = v instanceof AdapterView || v instanceof RecyclerView;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // Pager pages that are off screen are left out.
                if (besideThePage(v, child)) {
                    continue;
                }
                int childRow = -1;
                // An AdapterView's child i sits at adapter position firstVisible + i. A
                // RecyclerView child with no adapter position gets -1, and no row label is printed
                // for it.
                if (v instanceof AdapterView) {
                    childRow = ((AdapterView<?>) v).getFirstVisiblePosition() + i;
                } else if (v instanceof RecyclerView) {
                    childRow = ((RecyclerView) v).getChildAdapterPosition(child);
                }
                print(child, printed ? depth + 1 : depth, list ? childRow : -1);
            }
        }
    }

    /** The field named key, or the first field inside it. */
    private View field(String key) {
        // Uses the first match only.
        View v = find(key, 1);
        return v instanceof ViewGroup ? firstField((ViewGroup) v) : v;
    }

    /** The first text field inside a group (a text input layout, a search view). */
    private static View firstField(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Depth-first; the first EditText in child order wins.
            View field = child instanceof EditText ? child : child instanceof ViewGroup ? firstField((ViewGroup) child) : null;
            if (field != null) {
                return field;
            }
        }
        return null;
    }

    /** A pager's page beside the one on screen. */
    private static boolean besideThePage(View parent, View child) {
        // A page counts as off screen when it ends at or left of scrollX, or starts at or right of
        // scrollX plus the width. With a width of 360 and scrollX 360, page 0 (0–360) and page 2
        // (720–1080) are skipped and page 1 is kept.
        return parent instanceof android.support.v4.view.ViewPager && (child.getRight() <= parent.getScrollX()
                || child.getLeft() >= parent.getScrollX() + parent.getWidth());
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID) {
            return null;
        }
        try {
            // An id with no resource entry throws and gives null, so such a view prints with no id
            // and cannot be found by one.
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The n-th shown view whose id name or text is key, in the dialog first, then the screen. */
    private View find(String key, int n) {
        List<View> matches = new ArrayList<>();
        for (View root : roots()) {
            collect(root, key, matches);
        }
        // n counts from 1 in the order the matches were collected: the dialog first, then the
        // screen, each depth-first.
        if (matches.size() < n) {
            System.out.println("[host] no view \"" + key + "\"" + (n > 1 ? " #" + n : "") + " on the screen");
            return null;
        }
        return matches.get(n - 1);
    }

    private void collect(View v, String key, List<View> matches) {
        if (!v.isShown()) {
            return;
        }
        // An id name must match exactly, while text matches ignoring case.
        if (key.equals(idName(v)) || (v instanceof TextView && key.equalsIgnoreCase(String.valueOf(((TextView) v).getText())))) {
            // Records the nearest clickable view at or above the match, so tapping a row's label
            // clicks the row.
            matches.add(clickableSelfOrParent(v));
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (!besideThePage(v, group.getChildAt(i))) {
                    collect(group.getChildAt(i), key, matches);
                }
            }
        }
    }

    private static View clickableSelfOrParent(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.isClickable()) {
                return p;
            }
        }
        // When nothing up the chain is clickable, the view itself is returned.
        return v;
    }

    /** The other clickable view topmost at v's centre, as a finger there meets it, or null (v, one of its parents or children). */
    private static View over(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // The centre in window coordinates: a view at (0, 100) measuring 200 by 50 gives (100,
        // 125).
        View top = topmost(v.getRootView(), at[0] + v.getWidth() / 2, at[1] + v.getHeight() / 2);
        // A hit on the view itself, or on one of its ancestors or descendants, does not count as
        // covering it.
        return top == null || inside(top, v) || inside(v, top) ? null : top;
    }

    /** Whether v is group or one of its children, at any depth. */
    private static boolean inside(View v, View group) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p == group) {
                return true;
            }
        }
        return false;
    }

    /** The clickable view that a touch at x, y of the window reaches first: the last child first, the deepest first. */
    private static View topmost(View v, int x, int y) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Right and bottom edges are exclusive, and a view that is not VISIBLE takes no touch for
        // itself or its children.
        if (v.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + v.getWidth() || y >= at[1] + v.getHeight()) {
            return null;
        }
        // Children are tried from last to first, since later children draw on top. A view that is
        // not a group starts at -1, so the loop is skipped.
        for (int i = v instanceof ViewGroup ? ((ViewGroup) v).getChildCount() - 1 : -1; i >= 0; i--) {
            View child = topmost(((ViewGroup) v).getChildAt(i), x, y);
            if (child != null) {
                return child;
            }
        }
        // When no child takes the touch, the view itself does if it is clickable.
        return v.isClickable() ? v : null;
    }

    private void swipe(View v, String[] points) {
        long start = android.os.SystemClock.uptimeMillis();
        float[] last = null;
        for (int i = 0; i < points.length; i++) {
            String[] xy = points[i].split(",");
            // Each point is a fraction of the view's size in its own coordinates: 0.5,0.9 on a
            // view of 360 by 640 is (180, 576).
            float[] p = {Float.parseFloat(xy[0]) * v.getWidth(), Float.parseFloat(xy[1]) * v.getHeight()};
            if (last == null) {
                // The first point is the finger going down; each later point is reached in ten
                // moves.
                v.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, p[0], p[1], 0));
            } else {
                for (int step = 1; step <= 10; step++) {
                    float x = last[0] + (p[0] - last[0]) * step / 10f, y = last[1] + (p[1] - last[1]) * step / 10f;
                    // Segment i's moves are 10 ms apart and end at start + i*100 + 100.
                    v.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 100 + step * 10, MotionEvent.ACTION_MOVE, x, y, 0));
                }
            }
            last = p;
        }
        if (last != null) {
            // The finger lifts at start + points*100, the same time as the last move; a single
            // point gives a down and then an up 100 ms later.
            v.dispatchTouchEvent(MotionEvent.obtain(start, start + points.length * 100, MotionEvent.ACTION_UP, last[0], last[1], 0));
        }
    }

    private void pickRow(String key, int n) {
        View v = find(key, 1);
        // A spinner is set to position n directly, with no dropdown opened.
        if (v instanceof AbsSpinner) {
            ((AbsSpinner) v).setSelection(n);
        } else if (v instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v;
            // The row's view is found from n minus the first visible position, and the item id
            // comes from the adapter.
            View child = list.getChildAt(n - list.getFirstVisiblePosition());
            list.performItemClick(child, n, list.getAdapter().getItemId(n));
        } else if (v instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) v;
            // Scrolling, then measuring and laying out at the current size at once, creates the
            // holder for row n without waiting for a frame.
            list.scrollToPosition(n);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(n);
            if (holder == null) {
                System.out.println("[host] " + key + " has no row " + n);
            } else {
                holder.itemView.performClick();
            }
        } else if (v != null) {
            System.out.println("[host] " + key + " is not a list");
        }
    }

    private void menu(String key) {
        // A showing popup menu takes precedence over the options menu, both for listing and for
        // picking.
        AdapterView<?> popup = popupMenuList();
        Menu options = stack.isEmpty() ? null : shadowOf(top().activity()).getOptionsMenu();
        List<MenuItem> items = new ArrayList<>();
        // The loop bound follows whichever source is in use; with neither, items stays empty.
        for (int i = 0; popup != null ? i < popup.getCount() : options != null && i < options.size(); i++) {
            items.add(popup != null ? (MenuItem) popup.getItemAtPosition(i) : options.getItem(i));
        }
        if (key.isEmpty()) {
            // The home line is printed only for the options menu, since home is picked through
            // clickMenuItem below.
            System.out.println(popup != null ? "  (popup menu)" : "  home (the toolbar's back arrow)");
            for (MenuItem item : items) {
                if (item.isVisible()) {
                    System.out.println("  " + itemName(item) + " \"" + item.getTitle() + "\"");
                }
            }
            return;
        }
        if (key.equals("home") && popup == null) {
            shadowOf(top().activity()).clickMenuItem(android.R.id.home);
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            MenuItem item = items.get(i);
            // Matches the item's id entry name exactly or its title ignoring case; the first match
            // is picked.
            if (key.equals(itemName(item)) || key.equalsIgnoreCase(String.valueOf(item.getTitle()))) {
                if (popup != null) {
                    // a finger on the popup's row
                    popup.performItemClick(popup.getChildAt(i - popup.getFirstVisiblePosition()), i, popup.getItemIdAtPosition(i));
                } else {
                    // as the phone dispatches it, so the fragments' items reach them too
                    top().activity().onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
                }
                return;
            }
        }
        System.out.println("[host] no menu item \"" + key + "\"");
    }

    /** The list of a popup menu on the screen (a support-library PopupMenu, an overflow menu), or null. */
    private static AdapterView<?> popupMenuList() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View list = popup != null && popup.isShowing() ? popup.getContentView() : null;
        // Only a list whose first item is a MenuItem counts, so other popups, such as a dropdown
        // of plain items, are ignored.
        return list instanceof AdapterView && ((AdapterView<?>) list).getCount() > 0
                && ((AdapterView<?>) list).getItemAtPosition(0) instanceof MenuItem ? (AdapterView<?>) list : null;
    }

    private static String itemName(MenuItem item) {
        try {
            return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(item.getItemId());
        } catch (RuntimeException e) {
            // An id with no resource entry is named by its number, and menu accepts that number as
            // the key.
            return String.valueOf(item.getItemId());
        }
    }

    private void screenshot(String file) throws Exception {
        if (stack.isEmpty()) {
            System.out.println("[host] no screen");
            return;
        }
        View root = top().activity().getWindow().getDecorView();
        // Each side is at least 1, because a bitmap cannot be zero wide or high.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = topDialog();
        if (dialog != null && dialog.getWindow() != null) {
            View d = dialog.getWindow().getDecorView();
            canvas.save();
            // The dialog is drawn centred over the screen, using its own window's size.
            canvas.translate((bitmap.getWidth() - d.getWidth()) / 2f, (bitmap.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[host] saved " + file + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }

    private static String describe(Intent intent) {
        // An intent carried in EXTRA_INTENT, as a chooser carries its target, is described inside
        // parentheses, one level at a time.
        Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        return intent.getAction() + (intent.getData() != null ? " " + intent.getData() : "")
                + (inner != null ? " (" + describe(inner) + ")" : "");
    }
}
