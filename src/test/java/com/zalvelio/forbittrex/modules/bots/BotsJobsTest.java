/*
 * Runs the bots section end to end in Robolectric. MainRDActivity is opened and its bots section
 * tapped, then each test acts on fragments, list rows, popup menus and dialogs. Bot data lives in
 * Firebase database references, alongside a StubServer started once per class. Before each test,
 * signedInUser resets the cached singletons, re-enables clicks, signs in a fresh user and gives
 * them a new access date. storeBot and storeGrid write bots under that date, and the screens read
 * and write them there. Work finishes on other threads and on the main looper, so await polls a
 * condition while advancing the looper, pass advances it for a fixed time, and tap idles after
 * every click.
 */
package com.zalvelio.forbittrex.modules.bots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.FirebaseDatabase;
import com.profittrading.forkraken.R;
import com.zalvelio.forbittrex.modules.bots.presentation.ui.activity.BotTemplatesRDActivity;
import com.zalvelio.forbittrex.modules.bots.presentation.ui.activity.CreateBotTemplateRDActivity;
import com.zalvelio.forbittrex.modules.bots.presentation.ui.activity.CreateTradingBotNewRDActivity;
import com.zalvelio.forbittrex.modules.bots.presentation.ui.activity.GridBotDetailRDActivity;
import com.zalvelio.forbittrex.modules.bots.presentation.ui.activity.PumpGroupsActivity;
import com.zalvelio.forbittrex.modules.bots.presentation.ui.activity.RankingUserBotsRDActivity;
import com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment.BotsRDFragment;
import com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment.CustomTemplatesRDFragment;
import com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment.GridBotRDFragment;
import com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment.PumpRDFragment;
import com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment.RankingUserActiveBotsRDFragment;
import com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment.TradingBotFinishedRDFragment;
import com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment.TradingBotRDFragment;
import com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment.TradingBotRunningRDFragment;
import com.zalvelio.forbittrex.modules.main.presentation.navigation.Navigator;
import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainRDActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.billing.orders.sync.SessionManager;
import app.feed.presenter.SignalPresenter;
import app.notify.topics.TopicManager;
import app.trading.model.PositionBook;
import stubserver.StubServer;

/**
 * The bots section's jobs as the app joins them (MainRDActivity's bots section and the screens it
 * opens), against the stand-in Kraken server and the stand-in bots databases.
 */
@RunWith(RobolectricTestRunner.class)
public class BotsJobsTest {

    /**
     * Set anew by signedInUser for every test. runningBots, storeGrid and the user's node all use
     * it, so each test's bots sit under their own key.
     */
    static String accessDate;

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    /** Each test starts afresh with a signed-in user whose access date names their bot nodes. */
    @Before
    public void signedInUser() throws Exception {
        // Each listed singleton is dropped by nulling its static field named instance or
        // singletonInstance. A class lacking either name is skipped by the catch. Without this,
        // the previous test's user and bots would stay cached.
        for (Class<?> singleton : new Class<?>[]{SessionManager.class, SignalPresenter.class, app.bot.parse.BotSyncService.class, app.bot.parse.GridBotCache.class, app.feed.presenter.ArticlePresenter.class, TopicManager.class}) {
            for (String name : new String[]{"instance", "singletonInstance"}) {
                try {
                    java.lang.reflect.Field f = singleton.getDeclaredField(name);
                    f.setAccessible(true);
                    f.set(null, null);
                } catch (NoSuchFieldException ignored) {
                }
            }
        }
        // Butter Knife's debouncer ignores clicks while its static flag is false. Setting it true
        // stops a flag left over from an earlier test from swallowing the first taps.
        java.lang.reflect.Field clicks = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        Context context = RuntimeEnvironment.getApplication();
        // A fixed device id gives the session's device check the same value in every test.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "bots-test-device");
        // The session's first start (its device check) comes before the user signs in.
        SessionManager.getInstance(context);
        // Signing out first makes the new user the current one, and their uid names the node
        // written below.
        FirebaseAuth.getInstance().signOut();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("bots" + System.nanoTime() + "@test.example", "secret1");
        // nanoTime makes the access date unique, so bots stored by earlier tests are not under it.
        accessDate = "d" + System.nanoTime();
        FirebaseDatabase.getInstance().getReference().child("users")
                .child(FirebaseAuth.getInstance().getCurrentUser().getUid()).child("allowedAccessDate").setValue(accessDate);
    }

    /**
     * Runs up to 1000 rounds, each advancing the looper clock by 20 ms and sleeping 5 ms. That is
     * about 20 seconds of looper time, after which the condition is asserted with the given
     * message.
     */
    static void await(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    /**
     * Runs millis / 20 rounds, so pass(500) runs 25 rounds and anything under 20 runs none.
     */
    static void pass(int millis) throws InterruptedException {
        for (int i = 0; i < millis / 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
    }

    static void tap(View view) {
        view.performClick();
        // Idling after the click runs whatever the click posted, such as fragment changes or
        // popups, before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The value stored at a node of a stand-in database, read as the app reads it. */
    static Object value(DatabaseReference node) {
        // The array holds the read because the anonymous listener can only capture a final
        // variable. The result is null if the node is empty or the answer did not arrive during
        // the idle.
        Object[] read = new Object[1];
        node.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                read[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return read[0];
    }

    /**
     * Returns the first showing MaterialDialog whose content contains the words, or null, so that
     * assertNull can show no such dialog is up.
     */
    static MaterialDialog dialog(String words) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof MaterialDialog && d.isShowing()
                    && ((MaterialDialog) d).getContentView().getText().toString().contains(words)) {
                return (MaterialDialog) d;
            }
        }
        return null;
    }

    /** Picks an item of the shown popup menu by its title, as a tap on it does. */
    static void pickPopupItem(String title) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        // Popup menus live in their own window roots, so the WindowManagerGlobal root list is read
        // by reflection. It is copied so that clicks cannot change it during the loop.
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> roots = new ArrayList<>((List<View>) views.get(global.getMethod("getInstance").invoke(null)));
        // Roots are searched from the last added backwards, so the newest popup is tried first.
        // Only the first ListView in each root is checked.
        for (int r = roots.size() - 1; r >= 0; r--) {
            ListView items = findList(roots.get(r));
            for (int i = 0; items != null && i < items.getAdapter().getCount(); i++) {
                if (title.equals(String.valueOf(((MenuItem) items.getAdapter().getItem(i)).getTitle()))) {
                    // The click goes through the list, as a tap would, and the idle that follows
                    // runs the menu action before the method returns.
                    items.performItemClick(items.getChildAt(i), i, items.getAdapter().getItemId(i));
                    shadowOf(Looper.getMainLooper()).idle();
                    return;
                }
            }
        }
        throw new AssertionError("no popup item " + title);
    }

    /**
     * A depth-first search that returns the first ListView found, or null when the tree has none.
     */
    static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    static View row(RecyclerView list, int position) {
        // Measuring and laying out at 1080 by 4000 makes the rows these tests look up exist and be
        // bound before the holder is read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Searches added fragments and then their child managers, because the bots pages sit inside
     * BotsRDFragment.
     */
    static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (f == null || !f.isAdded()) continue;
            if (type.isInstance(f)) return type.cast(f);
            T nested = find(f.getChildFragmentManager(), type);
            if (nested != null) return nested;
        }
        return null;
    }

    /** The user's node of running bots in the main bots database. */
    static DatabaseReference runningBots() {
        // This is a separately named database instance, not the default one, with the user's bots
        // under tradingBots and their access date.
        return FirebaseDatabase.getInstance("https://bots-main.example/").getReference().child("tradingBots").child(accessDate);
    }

    /**
     * All flags are stored as strings such as "false" and "1", while status and currentOp are
     * numbers. The operations string holds two legs separated by ";", with matching statusList and
     * orderIds entries. The finished argument decides which list the bot belongs to.
     */
    static void storeBot(DatabaseReference node, String key, String finished) {
        node.child(key).child("tradingMarket").setValue("BTC");
        node.child(key).child("market").setValue("ETH");
        node.child(key).child("status").setValue(1);
        node.child(key).child("deleted").setValue("false");
        node.child(key).child("finished").setValue(finished);
        node.child(key).child("finishedByUser").setValue("false");
        node.child(key).child("paused").setValue("false");
        node.child(key).child("notifEnabled").setValue("1");
        node.child(key).child("creationDate").setValue(1700000000.0);
        node.child(key).child("operations").setValue("B/ETH_BTC/0.05/0/1/0/<=/0/1/N/0/N;S/ETH_BTC/0.06/0/1/0/>=/0/1/N/0/N");
        node.child(key).child("statusList").setValue("F/0/0/0/0/0;W/0/0/0/0/0");
        node.child(key).child("orderIds").setValue("0;0");
        node.child(key).child("currentOp").setValue(1);
    }

    static MainRDActivity bots() throws InterruptedException {
        MainRDActivity main = Robolectric.buildActivity(MainRDActivity.class).setup().visible().get();
        // The half second lets the main screen finish its start-up before the bots section is
        // tapped.
        pass(500);
        main.findViewById(R.id.bots_section).performClick();
        await("the bots section is shown", () -> find(main.getSupportFragmentManager(), BotsRDFragment.class) != null);
        return main;
    }

    static <T extends Fragment> T page(android.support.v4.app.FragmentActivity main, Class<T> type) throws InterruptedException {
        await(type.getSimpleName() + " is shown", () -> find(main.getSupportFragmentManager(), type) != null);
        return find(main.getSupportFragmentManager(), type);
    }

    static RecyclerView listed(View parent, int id, int rows) throws InterruptedException {
        RecyclerView list = parent.findViewById(id);
        // The wait ends only when the count is exactly rows, so a list that overshoots also fails.
        await(rows + " rows are listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        return list;
    }

    @Test
    public void runningBotsAreListedPausedAndFinished() throws Exception {
        storeBot(runningBots(), "bot1", "false");
        MainRDActivity main = bots();
        TradingBotRunningRDFragment running = page(main, TradingBotRunningRDFragment.class);
        RecyclerView list = listed(running.getView(), R.id.tradingRecyclerView, 1);
        tap(row(list, 0).findViewById(R.id.optionsIcon));
        pickPopupItem("Pause");
        // The pause must reach the stored bot's paused flag as the string "true".
        await("the bot is paused in the database", () -> "true".equals(value(runningBots().child("bot1").child("paused"))));

        tap(row(list, 0).findViewById(R.id.optionsIcon));
        pickPopupItem("Finish");
        await("the bot is finished by the user", () -> "true".equals(value(runningBots().child("bot1").child("finishedByUser"))));
        // Finishing also copies the bot into a second named database, under the same path, which
        // is checked through its market.
        DatabaseReference archive = FirebaseDatabase.getInstance("https://bots-archive.example/").getReference().child("tradingBots").child(accessDate);
        await("the bot is archived", () -> "ETH".equals(value(archive.child("bot1").child("market"))));
    }

    @Test
    public void aUserNoServerHasGrantedSeesTheLoadErrorInsteadOfBots() throws Exception {
        // Without an allowedAccessDate on the user's node, the running page must show its error
        // view instead of a list.
        FirebaseDatabase.getInstance().getReference().child("users")
                .child(FirebaseAuth.getInstance().getCurrentUser().getUid()).child("allowedAccessDate").removeValue();
        MainRDActivity main = bots();
        TradingBotRunningRDFragment running = page(main, TradingBotRunningRDFragment.class);
        await("the load error is shown", () -> running.getView().findViewById(R.id.errorView).getVisibility() == View.VISIBLE);
    }

    @Test
    public void creatingABotShowsTheLockedStateToAnUnpaidUser() throws Exception {
        MainRDActivity main = bots();
        page(main, TradingBotRunningRDFragment.class);
        // A pause of 1.5 seconds lets the session settle whether the user has paid before the add
        // button is tried.
        pass(1500);
        shadowOf(main).clickMenuItem(R.id.add_trading_bot);
        await("the premium dialog is shown", () -> dialog(main.getString(R.string.bot_premium_not_enabled_message)) != null);
        // An unpaid user gets only the dialog, and no create screen is started.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** The create screen as the running list opens it for a paying user. */
    static CreateTradingBotNewRDActivity createScreen() {
        MainRDActivity main = Robolectric.buildActivity(MainRDActivity.class).setup().get();
        // The navigator's started intent is captured from the shadow, and the create screen is
        // built from it as the app would open it.
        Navigator.openTradingBot(main, false, false);
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(CreateTradingBotNewRDActivity.class, intent).setup().visible().get();
    }

    static void addOperation(CreateTradingBotNewRDActivity create, String kind) throws Exception {
        tap(create.findViewById(R.id.addOperationButton));
        pickPopupItem(kind);
    }

    @Test
    public void theEditorRefusesIncompleteBotsOperationsOutOfOrderAndTooMany() throws Exception {
        CreateTradingBotNewRDActivity create = createScreen();
        pass(500);
        shadowOf(create).clickMenuItem(R.id.save_new_bot);
        // Saving with no coin chosen is refused with a dialog, and the screen stays open.
        assertNotNull(dialog("Please, select a valid coin"));
        assertFalse(create.isFinishing());

        // A stop loss needs a sell before it and a buy stop needs a buy before it, so on an empty
        // bot both are refused.
        addOperation(create, "Stop loss");
        assertNotNull(dialog("StopLoss operation should be preceded by a sell operation"));
        addOperation(create, "Buy stop");
        assertNotNull(dialog("BuyStop operation should be preceded by a buy operation"));
        // Ten buys fill the limit. The eleventh is refused with a dialog, and the list still holds
        // ten.
        for (int i = 0; i < 10; i++) addOperation(create, "Buy");
        listed(create.getWindow().getDecorView(), R.id.botsRecyclerView, 10);
        addOperation(create, "Buy");
        assertNotNull(dialog("Max operations allowed is 10"));
        listed(create.getWindow().getDecorView(), R.id.botsRecyclerView, 10);
    }

    static <T extends Fragment> T tab(MainRDActivity main, String title, Class<T> type) throws InterruptedException {
        ViewPager pager = page(main, BotsRDFragment.class).getView().findViewById(R.id.viewpager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // Page titles are matched without regard to case. If none matches, the pager stays put
            // and page() fails after its wait.
            if (title.equalsIgnoreCase(String.valueOf(pager.getAdapter().getPageTitle(i)))) pager.setCurrentItem(i);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return page(main, type);
    }

    @Test
    public void aSavedTemplateIsPickedForTheNewBot() throws Exception {
        // The user's saved templates, which the session reads from the user's node.
        FirebaseDatabase.getInstance().getReference().child("users").child(FirebaseAuth.getInstance().getCurrentUser().getUid())
                .child("botTemplates").setValue("t1--Mine--BTC--0/ETH/-1/0/0/0.5/N;1/ETH/2/0/0/0.5/N");
        CreateTradingBotNewRDActivity create = createScreen();
        tap(create.findViewById(R.id.addOperationButton));
        pickPopupItem("Templates");
        // The template picker is opened for a result with request code 103, which the create
        // screen expects back.
        ShadowActivity.IntentForResult opened = shadowOf(create).getNextStartedActivityForResult();
        assertEquals(103, opened.requestCode);
        BotTemplatesRDActivity templates = Robolectric.buildActivity(BotTemplatesRDActivity.class, opened.intent).setup().visible().get();
        await("the custom templates tab is shown", () -> templates.getSupportFragmentManager().findFragmentByTag(CustomTemplatesRDFragment.class.getName()) != null);
        RecyclerView list = listed(templates.getSupportFragmentManager().findFragmentByTag(CustomTemplatesRDFragment.class.getName()).getView(), R.id.templatesRecyclerView, 1);
        tap(row(list, 0).findViewById(R.id.selectButton));
        // Picking a template sets RESULT_OK and closes the picker.
        assertEquals(Activity.RESULT_OK, shadowOf(templates).getResultCode());
        assertTrue(templates.isFinishing());
        // The picker's result is fed back to the create screen, which must add the template's two
        // operations.
        shadowOf(create).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(templates).getResultIntent());
        listed(create.getWindow().getDecorView(), R.id.botsRecyclerView, 2);
    }

    static DatabaseReference storeGrid(String key) {
        // Grid bots are kept in the default database under gridBots and the user's access date.
        // The reference is returned so callers can change single fields.
        DatabaseReference grid = FirebaseDatabase.getInstance().getReference().child("gridBots").child(accessDate).child(key);
        grid.child("tradingMarket").setValue("BTC");
        grid.child("market").setValue("ETH");
        grid.child("status").setValue(1);
        grid.child("deleted").setValue("false");
        grid.child("finished").setValue("false");
        grid.child("creationDate").setValue(1700000000.0);
        grid.child("notifEnabled").setValue("1");
        grid.child("complOrd").setValue("B/0.05/1/grid 1");
        grid.child("gridResume").setValue("B/0.05/1/open");
        grid.child("gridQty").setValue("1");
        grid.child("minPrice").setValue("0.04");
        grid.child("maxPrice").setValue("0.06");
        grid.child("nGrids").setValue(4);
        return grid;
    }

    @Test
    public void gridBotsAreListedAndOpenTheirDetail() throws Exception {
        storeGrid("grid1");
        MainRDActivity main = bots();
        GridBotRDFragment grids = tab(main, main.getString(R.string.grid_bot_tab_title), GridBotRDFragment.class);
        // The grid page loads its list from its refresh action.
        shadowOf(main).clickMenuItem(R.id.refresh_trading_bots);
        RecyclerView list = listed(grids.getView(), R.id.tradingRecyclerView, 1);
        // The sponsor menu item stays hidden while no sponsor is set.
        assertFalse("no sponsor is on", shadowOf(main).getOptionsMenu().findItem(R.id.sponsor).isVisible());
        tap(row(list, 0).findViewById(R.id.containerView));
        Intent detail = shadowOf(main).getNextStartedActivity();
        // Tapping a grid row must open GridBotDetailRDActivity, whose header shows the bot's
        // market.
        assertEquals(GridBotDetailRDActivity.class.getName(), detail.getComponent().getClassName());
        GridBotDetailRDActivity screen = Robolectric.buildActivity(GridBotDetailRDActivity.class, detail).setup().visible().get();
        assertEquals("ETH", ((TextView) screen.findViewById(R.id.currencySymbol)).getText().toString());

        shadowOf(main).clickMenuItem(R.id.add_trading_bot);
        // Adding a grid bot is also refused for an unpaid user, with the premium dialog and no
        // started screen.
        assertNotNull(dialog(main.getString(R.string.bot_premium_not_enabled_message)));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void gridRowsScrolledToBotsWithoutALastValueShowNone() throws Exception {
        storeGrid("priced");
        // Older bots on a market the exchange has no price for.
        for (int i = 1; i <= 5; i++) {
            DatabaseReference grid = storeGrid("unpriced" + i);
            grid.child("market").setValue("ADA");
            // Giving each unpriced bot a lower creationDate than the priced one keeps the priced
            // bot at row 0.
            grid.child("creationDate").setValue(1600000000.0 - i);
        }
        MainRDActivity main = bots();
        GridBotRDFragment grids = tab(main, main.getString(R.string.grid_bot_tab_title), GridBotRDFragment.class);
        shadowOf(main).clickMenuItem(R.id.refresh_trading_bots);
        RecyclerView list = listed(grids.getView(), R.id.tradingRecyclerView, 6);
        // The wait ends only when the priced row has filled its last value, so the recycled view
        // starts out holding text.
        await("the priced bot shows its last value", () -> ((TextView) row(list, 0).findViewById(R.id.lastValueLabel)).getText().length() > 0);
        // A screen one row high, scrolled down row by row, so the priced row's view comes back for another bot.
        int height = row(list, 0).getHeight();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
        // Four scrolls of one row height each move through the unpriced bots. Every row on screen
        // after each scroll must have its last value hidden or empty, so a recycled view must not
        // keep the priced bot's value.
        for (int i = 0; i < 4; i++) {
            list.scrollBy(0, height);
            for (int k = 0; k < list.getChildCount(); k++) {
                TextView lastValue = list.getChildAt(k).findViewById(R.id.lastValueLabel);
                assertFalse("shows " + lastValue.getText(), lastValue.isShown() && lastValue.getText().length() > 0);
            }
        }
    }

    @Test
    public void thePumpBotIsLockedAndItsGroupsTakeNotifications() throws Exception {
        MainRDActivity main = bots();
        PumpRDFragment pump = tab(main, main.getString(R.string.signal_bot_tab_title), PumpRDFragment.class);
        pass(500);
        // The shown page fills its settings, so a buy multiplier of 1.5 + Done reads on the buy price.
        TextView multiplier = pump.getView().findViewById(R.id.buyMultiplierEditText);
        multiplier.setText("1.5");
        multiplier.onEditorAction(EditorInfo.IME_ACTION_DONE);
        tap(pump.getView().findViewById(R.id.closeSettingsButton));
        // The buy price label shows the 1.5 multiplier with three decimals after the closed
        // settings have been applied.
        assertEquals("(ASK x1.500)", ((TextView) pump.getView().findViewById(R.id.buyPriceValue)).getText().toString());
        tap(pump.getView().findViewById(R.id.buyButton));
        // Buying is refused until the bot has been configured.
        assertNotNull(dialog("Please, configure the bot before using it"));

        shadowOf(main).clickMenuItem(R.id.groups);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PumpGroupsActivity.class.getName(), intent.getComponent().getClassName());
        PumpGroupsActivity groups = Robolectric.buildActivity(PumpGroupsActivity.class, intent).setup().visible().get();
        // The groups screen lists three groups, and tapping the first one's notification button
        // subscribes its topic "g1".
        RecyclerView list = listed(groups.getWindow().getDecorView(), R.id.groupsRecyclerView, 3);
        tap(row(list, 0).findViewById(R.id.notifButton));
        assertTrue(TopicManager.getInstance(groups).isSubscribed("g1"));
    }

    @Test
    public void aRankedUsersBotsAreListedAndCopyingIsLocked() throws Exception {
        MainRDActivity main = bots();
        // The experts tab is a trading club feature, off for this user; the signal groups tab follows signalGroupsEnabled, off
        // in the defaults, also for a signed-in user.
        ViewPager pager = page(main, BotsRDFragment.class).getView().findViewById(R.id.viewpager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            assertFalse(main.getString(R.string.trading_bot_experts_tab_title).equalsIgnoreCase(String.valueOf(pager.getAdapter().getPageTitle(i))));
            assertFalse(main.getString(R.string.signal_groups_tab_title).equalsIgnoreCase(String.valueOf(pager.getAdapter().getPageTitle(i))));
        }

        // A ranked user's active bots are read from their node under userRankingV2, in the named
        // bots database. Each bot also carries a profit and a finishedDate.
        DatabaseReference alice = FirebaseDatabase.getInstance("https://bots-main.example/").getReference()
                .child("userRankingV2").child("alice_trader").child("activeBots");
        for (String key : new String[]{"a1", "a2"}) {
            storeBot(alice, key, "false");
            // Ranked bots carry their profit and the date it was taken.
            alice.child(key).child("usdtProfit").setValue(12.5);
            alice.child(key).child("finishedDate").setValue(1700100000.0);
        }
        RankingUserBotsRDActivity ranking = openRankedUser(main, "alice_trader", "");
        RecyclerView list = listed(page(ranking, RankingUserActiveBotsRDFragment.class).getView(), R.id.tradingRecyclerView, 2);
        // Copying a ranked bot shows the copy-not-enabled dialog to this user.
        tap(row(list, 0).findViewById(R.id.copyButton));
        assertNotNull(dialog(main.getString(R.string.copy_not_enabled_message)));
    }

    /** Opens a ranked user's bots, as a tap on the user in the ranking does. */
    static RankingUserBotsRDActivity openRankedUser(MainRDActivity main, String name, String label) {
        PositionBook user = new PositionBook();
        user.setName(name);
        user.setLabel(label);
        // The ranked user is placed on SignalPresenter's shared instance before the ranking screen
        // is opened.
        SignalPresenter.getInstance(main).setPositionBook(user);
        Navigator.openRankingUserBots(main);
        return Robolectric.buildActivity(RankingUserBotsRDActivity.class, shadowOf(main).getNextStartedActivity()).setup().visible().get();
    }

    @Test
    public void pausingOnesOwnBotAfterViewingAnotherUsersBotsPausesOnesOwn() throws Exception {
        storeBot(runningBots(), "bot1", "false");
        MainRDActivity main = bots();
        RecyclerView own = listed(page(main, TradingBotRunningRDFragment.class).getView(), R.id.tradingRecyclerView, 1);

        // A ranked user on another exchange: their bots are read from their own node.
        DatabaseReference bob = FirebaseDatabase.getInstance("https://bots-main.example/").getReference().child("tradingBots").child("bob_trader");
        storeBot(bob, "b1", "false");
        RankingUserBotsRDActivity ranking = openRankedUser(main, "bob_trader", "BNC");
        listed(page(ranking, RankingUserActiveBotsRDFragment.class).getView(), R.id.tradingRecyclerView, 1);

        // The pause is made after the ranked user's screen has loaded, and must still write to the
        // signed-in user's own node.
        tap(row(own, 0).findViewById(R.id.optionsIcon));
        pickPopupItem("Pause");
        await("the own bot is paused", () -> "true".equals(value(runningBots().child("bot1").child("paused"))));
        // Nothing may be written under the ranked user's node for the own bot's key.
        assertNull(value(bob.child("bot1")));
    }

    @Test
    public void syncedBotsAreSortedIntoRunningAndFinishedAndDeletedOnesLeftOut() throws Exception {
        storeBot(runningBots(), "running", "false");
        storeBot(runningBots(), "finished", "true");
        storeBot(runningBots(), "deleted", "false");
        // The third bot is marked deleted and the fourth loses its status field. Only the first
        // bot may appear among running bots, and only the second among finished ones.
        runningBots().child("deleted").child("deleted").setValue("true");
        storeBot(runningBots(), "unreadable", "false");
        runningBots().child("unreadable").child("status").removeValue();
        MainRDActivity main = bots();
        TradingBotRunningRDFragment running = page(main, TradingBotRunningRDFragment.class);
        listed(running.getView(), R.id.tradingRecyclerView, 1);

        tap(page(main, TradingBotRDFragment.class).getView().findViewById(R.id.finishedBotsButton));
        TradingBotFinishedRDFragment finished = page(main, TradingBotFinishedRDFragment.class);
        listed(finished.getView(), R.id.tradingRecyclerView, 1);
    }

    @Test
    public void tappingABotWithoutEarlierCyclesShowsNoCycles() throws Exception {
        storeBot(runningBots(), "running", "false");
        storeBot(runningBots(), "finished", "true");
        MainRDActivity main = bots();
        View running = page(main, TradingBotRunningRDFragment.class).getView();
        tap(row(listed(running, R.id.tradingRecyclerView, 1), 0).findViewById(R.id.containerView));
        // A bot with no earlier cycles shows "(0 cycles)" when tapped, in both the running and the
        // finished list.
        assertEquals("(0 cycles)", ((TextView) running.findViewById(R.id.aggregateCount)).getText().toString());

        tap(page(main, TradingBotRDFragment.class).getView().findViewById(R.id.finishedBotsButton));
        View finished = page(main, TradingBotFinishedRDFragment.class).getView();
        tap(row(listed(finished, R.id.tradingRecyclerView, 1), 0).findViewById(R.id.containerView));
        assertEquals("(0 cycles)", ((TextView) finished.findViewById(R.id.aggregateCount)).getText().toString());
    }

    @Test
    public void aTemplateWithTheMostOperationsAllowedIsSaved() throws Exception {
        // The bots section is opened first so the session and user are loaded before the template
        // screen starts.
        bots();
        CreateBotTemplateRDActivity create = Robolectric.buildActivity(CreateBotTemplateRDActivity.class).setup().visible().get();
        for (int i = 0; i < 10; i++) {
            tap(create.findViewById(R.id.addOperationButton));
            pickPopupItem("Buy");
        }
        shadowOf(create).clickMenuItem(R.id.save_new_bot);
        // Exactly ten operations is the limit itself, so saving succeeds with no max dialog and
        // the screen closes.
        assertNull(dialog("Max operations allowed is 10"));
        assertTrue(create.isFinishing());
    }

    @Test
    public void aTemplateSellTakesARiseOfMoreThanAHundredPercent() throws Exception {
        CreateBotTemplateRDActivity create = Robolectric.buildActivity(CreateBotTemplateRDActivity.class).setup().visible().get();
        tap(create.findViewById(R.id.addOperationButton));
        pickPopupItem("Sell");
        TextView trigger = row(listed(create.getWindow().getDecorView(), R.id.botsRecyclerView, 1), 0).findViewById(R.id.opTriggerOffsetValue);
        // A trigger of 150 percent is accepted for a template sell, without the invalid-percentage
        // dialog.
        trigger.setText("150");
        trigger.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertNull(dialog("Invalid trigger percentage"));
    }

    @Test
    public void noTemplateIsAddedPastTheTemplateLimit() throws Exception {
        StringBuilder saved = new StringBuilder();
        // maxCustomTBTemplates (10) saved
        for (int i = 1; i <= 10; i++) saved.append(i > 1 ? "#" : "").append("t").append(i).append("--T--BTC--0/ETH/-1/0/0/0.5/N");
        FirebaseDatabase.getInstance().getReference().child("users").child(FirebaseAuth.getInstance().getCurrentUser().getUid())
                .child("botTemplates").setValue(saved.toString());
        MainRDActivity main = bots();
        Navigator.openBotTemplates(main);
        BotTemplatesRDActivity templates = Robolectric.buildActivity(BotTemplatesRDActivity.class, shadowOf(main).getNextStartedActivity()).setup().visible().get();
        pass(500);
        shadowOf(templates).clickMenuItem(R.id.add_template);
        // With the limit already reached, adding a template shows the limit dialog and starts no
        // screen.
        assertNotNull(dialog(templates.getString(R.string.max_templates_reached_error_text)));
        assertNull(shadowOf(templates).getNextStartedActivity());
    }

    @Test
    public void anInitializingGridBotHasNoDetailYet() throws Exception {
        storeGrid("grid1");
        // A grid bot whose status is -1 is still initializing. It is listed, but tapping it shows
        // a dialog instead of opening the detail screen.
        FirebaseDatabase.getInstance().getReference().child("gridBots").child(accessDate).child("grid1").child("status").setValue(-1);
        MainRDActivity main = bots();
        GridBotRDFragment grids = tab(main, main.getString(R.string.grid_bot_tab_title), GridBotRDFragment.class);
        shadowOf(main).clickMenuItem(R.id.refresh_trading_bots);
        RecyclerView list = listed(grids.getView(), R.id.tradingRecyclerView, 1);
        assertFalse("no sponsor is on", shadowOf(main).getOptionsMenu().findItem(R.id.sponsor).isVisible());
        tap(row(list, 0).findViewById(R.id.containerView));
        assertNotNull(dialog("Grid detail is not available while initializing"));
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
