/*
 * Robolectric tests that drive the app's markets screens end to end. Each test stores holdings
 * straight into the hodl database, builds a main activity, steers it with taps, menu clicks,
 * spinner picks and typed text, then checks rows, labels and stored items. Two pieces of state are
 * shared: a local HTTP server started once for the class, and the singleton hodl database, which
 * is emptied before every test so row counts start at zero. The helpers pump the main looper while
 * background threads answer: await polls a condition, settle waits a fixed span, and tap clicks
 * then idles. Row helpers read RecyclerView children, so they see only rows that are laid out.
 */
package com.zalvelio.forbittrex.modules.markets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.profittrading.forkraken.R;
import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainActivity;
import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainRDActivity;
import com.zalvelio.forbittrex.modules.markets.presentation.ui.activity.AddHodlItemActivity;
import com.zalvelio.forbittrex.modules.markets.presentation.ui.fragment.SignalGroupsRDFragment;
import com.zalvelio.forbittrex.modules.trading.TradingJobsTest;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.function.BooleanSupplier;

import app.database.HodlDatabaseHelper;
import app.kraken.orders.KrakenClient;
import app.melsatra.model.HodlItem;
import stubserver.StubServer;

/**
 * The markets section's jobs as the app joins them, against the stand-in Kraken and rates server:
 * the hodl portfolio (the main screen's default section), adding and editing a holding, the market
 * ranking and its search, the donate pager and the signal groups (locked while unpaid).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp") // tall enough that every market row of the stand-in is laid out
public class MarketsJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // One server answers every test in the class. A test that points the app elsewhere must
        // put the setting back itself.
        StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Before
    public void emptyPortfolio() {
        // The helper is a process-wide instance whose rows survive from test to test. Deleting
        // them item by item here is what lets counts such as rows == 1 hold.
        HodlDatabaseHelper db = HodlDatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
        for (HodlItem item : db.getAllItems()) {
            db.deleteItem(item);
        }
    }

    /** Runs the main looper (the io threads answer meanwhile) until the condition holds. */
    static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // Each round gives the looper 20 ms and sleeps 5 ms of real time, so the background
        // threads can post their results. The limit of 1500 rounds gives up after 30 s of looper
        // time. The final assert checks the condition once more and fails with the message what.
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    /** Lets the loads still in flight (a section loads on start and on resume) come back. */
    static void settle() throws InterruptedException {
        // There is no condition and no failure here: 60 rounds advance the looper 1.2 s and sleep
        // at least 1.2 s of real time.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** Taps a view and lets the looper run, as the bound (debounced) click handlers expect. */
    static void tap(View view) {
        view.performClick();
        // Idling runs whatever the click posted to the main thread before the caller checks the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int rows(Activity activity, int id) {
        RecyclerView list = (RecyclerView) activity.findViewById(id);
        // Returns -1 when the list is missing or has no adapter, which is kept apart from an empty
        // list (0). The count is of attached children, not of adapter items.
        return list == null || list.getAdapter() == null ? -1 : list.getChildCount();
    }

    static View row(Activity activity, int id, int n) {
        // n indexes laid-out children. A missing id fails with a NullPointerException.
        return ((RecyclerView) activity.findViewById(id)).getChildAt(n);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Picks an item of the row popup menu (a support PopupMenu, shown in its own window). */
    static void pickPopupItem(String title) throws Exception {
        // Idles first so the popup's window is attached before the window roots are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The popup lives in its own window, so the roots of all windows are taken from the
        // private mViews list by reflection.
        java.lang.reflect.Field views = Class.forName("android.view.WindowManagerGlobal").getDeclaredField("mViews");
        views.setAccessible(true);
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        // Copies the roots into a new list, so changes to the windows during the walk do not touch
        // the list being iterated.
        ArrayList<View> roots = new ArrayList<>((java.util.List<View>) views.get(global));
        // Walks backwards from the last-added root, so the newest window's list is tried first.
        for (int r = roots.size() - 1; r >= 0; r--) {
            android.widget.ListView list = findList(roots.get(r));
            if (list == null) continue;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (title.equals(String.valueOf(((android.view.MenuItem) list.getAdapter().getItem(i)).getTitle()))) {
                    // Uses child i as the clicked view, which relies on the popup list not being
                    // scrolled.
                    list.performItemClick(list.getChildAt(i), i, list.getAdapter().getItemId(i));
                    return;
                }
            }
        }
        // Reached only when no window's list has an item with this title.
        throw new AssertionError("no popup item " + title);
    }

    static android.widget.ListView findList(View view) {
        // A depth-first search; the first ListView found in a window is the only one tried there.
        if (view instanceof android.widget.ListView) return (android.widget.ListView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.widget.ListView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    static HodlItem store(String coin, double boughtAt, double units) {
        // The tests read the units back through getCost and the buying price through getAmount.
        // The quote currency is always BTC.
        HodlItem item = new HodlItem(coin, coin + " coin", boughtAt, units, new Date(), "BTC");
        HodlDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).insertItem(item);
        return item;
    }

    /** The markets section's tabs; the store section, also added at start, has a tab_layout too. */
    static TabLayout tabs(MainRDActivity main) throws InterruptedException {
        // The section is found by its fragment tag rather than by view id, because the store
        // section's tab_layout would match the id as well.
        android.support.v4.app.FragmentManager fm = main.getSupportFragmentManager();
        await("the markets section is shown", () -> fm.findFragmentByTag("MARKETS_FRAGMENT") != null
                && fm.findFragmentByTag("MARKETS_FRAGMENT").getView() != null);
        return (TabLayout) fm.findFragmentByTag("MARKETS_FRAGMENT").getView().findViewById(R.id.tab_layout);
    }

    /** The main screen, once its start has loaded the Kraken pairs that the market lists read. */
    static MainRDActivity main() throws InterruptedException {
        // setup runs create, start and resume; visible attaches the window so the lists get laid
        // out.
        MainRDActivity main = Robolectric.buildActivity(MainRDActivity.class).setup().visible().get();
        // Polls the client's hasOpenOrders check, and returns only once it is true.
        await("the pairs are loaded", () -> KrakenClient.getInstance(main).hasOpenOrders());
        return main;
    }

    /** The add/edit screen as the hodl list opens it: the + menu item, or a row's edit option. */
    static AddHodlItemActivity addScreen(MainRDActivity main, long id) throws Exception {
        await("the hodl list is shown", () -> main.findViewById(R.id.hodlRecyclerView) != null);
        // An id of 0 opens a new holding. Any other id takes the edit path through row 0, so the
        // portfolio must list exactly one holding.
        if (id == 0) {
            shadowOf(main).clickMenuItem(R.id.add);
        } else {
            await("the holding is listed", () -> rows(main, R.id.hodlRecyclerView) == 1);
            tap(row(main, R.id.hodlRecyclerView, 0).findViewById(R.id.optionsIcon));
            pickPopupItem("Edit");
        }
        // The hodl screen starts the add screen by intent. The test checks the target class and
        // builds the activity from that same intent, so its extras reach the new screen.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AddHodlItemActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AddHodlItemActivity.class, intent).setup().visible().get();
    }

    /** 10 ETH bought at 0.05 BTC, listed and priced; the stand-in quotes ETH at 0.06 BTC and BTC at 30000 USD. */
    private MainRDActivity mainWithAPricedHolding() throws Exception {
        store("ETH", 0.05, 10);
        MainRDActivity activity = main();
        // lastPrice reads "0" until the rates arrive, so the wait also requires a real price.
        await("the holding is priced", () -> rows(activity, R.id.hodlRecyclerView) == 1
                && !text(row(activity, R.id.hodlRecyclerView, 0), R.id.lastPrice).equals("0"));
        return activity;
    }

    @Test
    public void hodlSectionShowsStoredHoldingsWithFiatTotals() throws Exception {
        MainRDActivity activity = mainWithAPricedHolding();
        View row = row(activity, R.id.hodlRecyclerView, 0);
        assertEquals("ETH", text(row, R.id.currencySymbol));
        // (0.06 / 0.05 − 1) = +20%. The gain of (0.06 − 0.05) × 10 = 0.1 BTC times 30000 gives
        // 3000 USD.
        assertEquals("+20.00%", text(row, R.id.increment));
        assertEquals("+3000.00 $", text(row, R.id.incrementFiat));
        // The BTC total is the 0.1 BTC gain, shown with two decimals.
        assertEquals("0.10", text(activity.getWindow().getDecorView(), R.id.btcTotalBalance));
        assertEquals("+3000.00 $", text(activity.getWindow().getDecorView(), R.id.fiatTotalBalance));
    }

    @Test
    public void hodlLoadingEndsWhenTheRatesCannotBeFetched() throws Exception {
        MainRDActivity activity = mainWithAPricedHolding();
        // Lets the loads from start and resume finish, so the refresh below is the only request in
        // flight.
        settle();
        // Offline, the list is pulled down and the rate request fails.
        String server = System.getProperty(StubServer.SETTING);
        // Repoints the server setting at an address where nothing answers, so the rate request
        // made on refresh fails.
        System.setProperty(StubServer.SETTING, "http://127.0.0.1:1");
        try {
            // Climbs two parents to the container that holds both the list and its loadingView;
            // this depends on the layout's nesting.
            View hodl = (View) activity.findViewById(R.id.hodlRecyclerView).getParent().getParent();
            TradingJobsTest.pullToRefresh(hodl);
            await("the loading view goes", () -> hodl.findViewById(R.id.loadingView).getVisibility() == View.GONE);
        } finally {
            // The setting is restored in finally, so the other tests reach the server even if the
            // wait fails.
            System.setProperty(StubServer.SETTING, server);
        }
    }

    @Test
    public void aHoldingIsAddedFromTheMarketListAndEdited() throws Exception {
        AddHodlItemActivity add = addScreen(main(), 0);
        await("the BTC markets are listed", () -> rows(add, R.id.marketsRecyclerView) > 0);
        int eth = -1;
        // Keeps the last row whose symbol is ETH. If there is none, eth stays -1, row returns null
        // and the tap throws.
        for (int i = 0; i < rows(add, R.id.marketsRecyclerView); i++) {
            if (text(row(add, R.id.marketsRecyclerView, i), R.id.currencySymbol).equals("ETH")) eth = i;
        }
        tap(row(add, R.id.marketsRecyclerView, eth));
        await("the coin card shows", () -> add.findViewById(R.id.selectedCoinView).getVisibility() == View.VISIBLE);
        ((EditText) add.findViewById(R.id.unitsValue)).setText("4");
        tap(add.findViewById(R.id.saveButton));
        // A successful save finishes the add screen.
        assertTrue(add.isFinishing());
        ArrayList<HodlItem> items = HodlDatabaseHelper.getInstance(add).getAllItems();
        assertEquals(1, items.size());
        assertEquals("ETH", items.get(0).getName());
        // The 4 typed units come back through getCost, and the ETH quote of 0.06 BTC, taken as the
        // buying price, through getAmount.
        assertEquals(4, items.get(0).getCost(), 0);
        assertEquals(0.06, items.get(0).getAmount(), 1e-9);

        // A fresh main screen lists the saved holding. The edit path needs it to be the only row,
        // which emptyPortfolio ensures.
        AddHodlItemActivity edit = addScreen(main(), items.get(0).getId());
        assertEquals("4", ((EditText) edit.findViewById(R.id.unitsValue)).getText().toString());
        ((EditText) edit.findViewById(R.id.unitsValue)).setText("6.5");
        tap(edit.findViewById(R.id.saveButton));
        assertTrue(edit.isFinishing());
        // A delta of 0 demands the exact stored value.
        assertEquals(6.5, HodlDatabaseHelper.getInstance(edit).getItem(items.get(0).getId()).getCost(), 0);
    }

    @Test
    public void aHoldingIsEditedInTheMainScreensHodlTab() throws Exception {
        HodlItem item = store("ETH", 0.05, 10);
        // Builds the other main activity and switches sections through its presenter field
        // directly.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.presenter.navigateToSection(R.id.hodl_section);
        settle();
        // the tab lists the holdings when pulled down
        TradingJobsTest.pullToRefresh(main.getWindow().getDecorView());
        await("the holding is listed", () -> rows(main, R.id.walletRecyclerView) == 1);
        tap(row(main, R.id.walletRecyclerView, 0).findViewById(R.id.optionsIcon));
        pickPopupItem("Edit");
        // This screen fills in the units with two decimals, while the add screen showed "4".
        assertEquals("10.00", ((EditText) main.findViewById(R.id.unitsValue)).getText().toString());
        ((EditText) main.findViewById(R.id.unitsValue)).setText("6.5");
        tap(main.findViewById(R.id.saveButton));
        // Reading back by the original id checks that the edit updates the row in place.
        HodlItem edited = HodlDatabaseHelper.getInstance(main).getItem(item.getId());
        assertNotNull("the edit keeps the holding", edited);
        assertEquals(6.5, edited.getCost(), 0);
        // The buying price is left as stored.
        assertEquals(0.05, edited.getAmount(), 0);
    }

    @Test
    public void rankingListsTheMarketsAndSearchFiltersThem() throws Exception {
        MainRDActivity activity = main();
        // Tab 1 is the MARKETS tab.
        tabs(activity).getTabAt(1).select();
        await("the ranking is listed", () -> rows(activity, R.id.marketsRecyclerView) > 0);
        settle();
        ((android.widget.Spinner) activity.findViewById(R.id.marketSpinner)).setSelection(0);
        await("the BTC markets are listed", () -> rows(activity, R.id.marketsRecyclerView) == 3);
        settle();
        // The first spinner picks the quote currency: EUR lists BTC, ETH and LTC.
        ((android.widget.Spinner) activity.findViewById(R.id.marketSpinner)).setSelection(4);
        await("the EUR markets are listed", () -> symbols(activity, R.id.marketsRecyclerView).contains("BTC"));
        ((EditText) activity.findViewById(R.id.searchFilter)).setText("lt");
        await("only LTC is left", () -> rows(activity, R.id.marketsRecyclerView) == 1);
        assertEquals("LTC", text(row(activity, R.id.marketsRecyclerView, 0), R.id.currencySymbol));
        assertEquals("unpaid, the rows leave out the volume, as the header does", View.GONE,
                row(activity, R.id.marketsRecyclerView, 0).findViewById(R.id.volume).getVisibility());

        // A quote currency without pairs (JPY) ends the load with the empty message.
        ((EditText) activity.findViewById(R.id.searchFilter)).setText("");
        ((android.widget.Spinner) activity.findViewById(R.id.marketSpinner)).setSelection(7);
        // The empty view and its text are read from the markets fragment's own view.
        View markets = activity.getSupportFragmentManager().findFragmentByTag("MARKETS_FRAGMENT").getView();
        await("the empty message is shown", () -> markets.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE
                && text(markets, R.id.empty_text).equals("Currently there is no data available"));
    }

    @Test
    public void marketsSectionOffersTheHodlAndMarketsTabs() throws Exception {
        MainRDActivity activity = main();
        TabLayout tabs = tabs(activity);
        // Exactly two tabs, in this order.
        assertEquals(2, tabs.getTabCount());
        assertEquals("HODL", tabs.getTabAt(0).getText().toString());
        assertEquals("MARKETS", tabs.getTabAt(1).getText().toString());
    }

    @Test
    public void signalGroupsStayLockedWithoutTheClub() throws Exception {
        // the lock names the points that the groups' club level (3) needs
        com.zalvelio.forbittrex.modules.splash.StartTest.fresh(java.util.Collections.singletonMap("tcPoints3", "500"));
        // Fetching with a zero cache expiry and then activating makes the config value just set
        // the active one before the screen is built.
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().fetch(0);
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().activateFetched();
        MainRDActivity activity = main();
        // commitNow adds the fragment synchronously, so its view exists when the wait starts.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.rootLayout, new SignalGroupsRDFragment()).commitNow();
        await("the lock shows", () -> activity.findViewById(R.id.clubFeatureNotAvailableView) != null
                && activity.findViewById(R.id.clubFeatureNotAvailableView).isShown());
        assertEquals("Feature available for Club Members with at least 500 points",
                text(activity.findViewById(R.id.clubFeatureNotAvailableView), R.id.not_available_text));
        // -1 means the groups list is absent or has no adapter, so no groups are shown while
        // locked.
        assertEquals(-1, rows(activity, R.id.groupsRecyclerView));
        // Resets the config values, so later tests do not see the 500-point level.
        com.zalvelio.forbittrex.modules.splash.StartTest.fresh(new java.util.HashMap<>());
    }

    // Rules and error paths

    static String symbols(Activity activity, int id) {
        // Joins the laid-out symbols with commas in display order. It returns "" when there are no
        // rows or the list is missing, since rows then gives 0 or -1 and the loop never runs.
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < rows(activity, id); i++) {
            out.append(i > 0 ? "," : "").append(text(row(activity, id, i), R.id.currencySymbol));
        }
        return out.toString();
    }

    @Test
    public void rankingHeadersToggleTheSortOrder() throws Exception {
        MainRDActivity activity = main();
        tabs(activity).getTabAt(1).select();
        await("the ranking is listed", () -> rows(activity, R.id.marketsRecyclerView) > 0);
        settle();
        ((android.widget.Spinner) activity.findViewById(R.id.marketSpinner)).setSelection(0);
        await("the BTC markets are listed", () -> rows(activity, R.id.marketsRecyclerView) == 3);
        settle();
        ((android.widget.Spinner) activity.findViewById(R.id.marketSpinner)).setSelection(4);
        await("the EUR markets are listed", () -> symbols(activity, R.id.marketsRecyclerView).contains("BTC"));
        // The first tap on the price header sorts highest first, and a second tap on the same
        // header reverses the order.
        tap(activity.findViewById(R.id.priceTitleView));
        await("highest price first", () -> symbols(activity, R.id.marketsRecyclerView).equals("BTC,ETH,LTC"));
        tap(activity.findViewById(R.id.priceTitleView));
        await("lowest price first", () -> symbols(activity, R.id.marketsRecyclerView).equals("LTC,ETH,BTC"));
        // Switching to the coin header starts ascending by name; a repeat tap turns it descending.
        tap(activity.findViewById(R.id.coinTitleView));
        await("names ascending", () -> symbols(activity, R.id.marketsRecyclerView).equals("BTC,ETH,LTC"));
        tap(activity.findViewById(R.id.coinTitleView));
        await("names descending", () -> symbols(activity, R.id.marketsRecyclerView).equals("LTC,ETH,BTC"));
    }

    @Test
    public void aHoldingWithoutUnitsIsRefused() throws Exception {
        AddHodlItemActivity add = addScreen(main(), 0);
        await("the BTC markets are listed", () -> rows(add, R.id.marketsRecyclerView) > 0);
        // Any coin will do, so the first row is picked.
        tap(row(add, R.id.marketsRecyclerView, 0));
        await("the coin card shows", () -> add.findViewById(R.id.selectedCoinView).getVisibility() == View.VISIBLE);
        // An empty, a non-numeric and a zero unit count are each refused with a dialog, and the
        // screen stays open.
        for (String units : new String[]{"", "abc", "0"}) {
            ((EditText) add.findViewById(R.id.unitsValue)).setText(units);
            tap(add.findViewById(R.id.saveButton));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertNotNull(dialog);
            assertTrue(dialog.isShowing());
            // Dismissing the dialog means the next round's getLatestDialog must be a new one, or
            // isShowing fails.
            dialog.dismiss();
            assertFalse(add.isFinishing());
        }
        // None of the refused saves stored anything.
        assertTrue(HodlDatabaseHelper.getInstance(add).getAllItems().isEmpty());
    }

    @Test
    public void lossesTotalNegativeAndDeletedHoldingsLeave() throws Exception {
        // 2 ETH bought at 0.08 BTC and 1 ETH bought at 0.05 BTC, now quoted at 0.06 BTC.
        store("ETH", 0.08, 2);
        // Two holdings of the same coin are kept as separate rows.
        store("ETH", 0.05, 1);
        MainRDActivity activity = main();
        // Only row 0 is checked for a price, so the wait stops as soon as that row is priced.
        await("both holdings are priced", () -> rows(activity, R.id.hodlRecyclerView) == 2
                && !text(row(activity, R.id.hodlRecyclerView, 0), R.id.lastPrice).equals("0"));
        // (0.06 - 0.08) * 2 + (0.06 - 0.05) * 1 = -0.03 BTC, shown as a magnitude, and -900 USD
        assertEquals("0.03", text(activity.getWindow().getDecorView(), R.id.btcTotalBalance));
        // −0.03 BTC × 30000 = −900 USD. The fiat total keeps its sign.
        assertEquals("-900.00 $", text(activity.getWindow().getDecorView(), R.id.fiatTotalBalance));
        // The arrow image is shown with the negative totals.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.arrowImage).getVisibility());

        // Which holding sits in row 0 is not pinned down, so the test checks only the counts.
        View options = row(activity, R.id.hodlRecyclerView, 0).findViewById(R.id.optionsIcon);
        tap(options);
        pickPopupItem("Delete");
        // The database is checked right after the pick. The list's update is waited for
        // separately.
        assertEquals(1, HodlDatabaseHelper.getInstance(activity).getAllItems().size());
        await("one row is left", () -> rows(activity, R.id.hodlRecyclerView) == 1);
    }
}
