/*
 * Robolectric tests that drive the app's trading screens end to end against the Kraken endpoint of
 * StubServer, checking the text, list rows, dialogs and started intents each screen produces. The
 * server starts once per class with the key pair, and every test then resets the app's singletons,
 * signs out, stores the keys and rebuilds the exchange client. The static helpers advance the main
 * looper in small steps while io threads answer, so waits are bounded rounds rather than fixed
 * delays. Tests chain main(), trading() and page() to reach a tab, then tap, type and await.
 * Server balances and orders persist from test to test, so tests read balances before acting and
 * compare against those readings.
 */
package com.zalvelio.forbittrex.modules.trading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.auth.FirebaseAuth;
import com.profittrading.forkraken.R;
import com.zalvelio.forbittrex.modules.club.presentation.ui.activity.ClubRDActivity;
import com.zalvelio.forbittrex.modules.demo.presentation.ui.activity.DemoRDActivity;
import com.zalvelio.forbittrex.modules.main.presentation.navigation.Navigator;
import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainActivity;
import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainRDActivity;
import com.zalvelio.forbittrex.modules.news.presentation.ui.activity.NewsRDActivity;
import com.zalvelio.forbittrex.modules.newcharts.presentation.ui.activity.NewChartsRDActivity;
import com.zalvelio.forbittrex.modules.trading.presentation.ui.activity.AddVirtualBalanceActivity;
import com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment.BuyFragment;
import com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment.BuyRDFragment;
import com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment.ClosedOrdersRDFragment;
import com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment.ClosedPositionsRDFragment;
import com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment.OpenOrdersRDFragment;
import com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment.OpenPositionsRDFragment;
import com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment.OrdersFragment;
import com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment.SellRDFragment;
import com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment.TradingRDFragment;
import com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment.WalletRDFragment;
import com.zalvelio.forbittrex.modules.tutorial.presentation.ui.activity.WebTutorialsRDActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.billing.orders.sync.SessionManager;
import app.data.cache.CoinCache;
import app.data.callbacks.TradeGateway;
import app.kraken.orders.KrakenClient;
import app.kraken.orders.OrderManager;
import app.kraken.orders.WalletManager;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import stubserver.StubServer;

/**
 * The trading section's jobs as the app joins them, against the stand-in Kraken server (its
 * balances: 0.5 BTC, 4 ETH, 10000 EUR, 5000 USD; ETH/BTC at 0.06): the buy and sell forms
 * and their orders, open orders and cancelling one, closed orders, margin positions, the
 * wallet and its virtual mode, the demo's guided trade and the links the screens open.
 */
@RunWith(RobolectricTestRunner.class)
public class TradingJobsTest {

    /**
     * KEY and SECRET are registered with the server in startServer and stored in the session
     * before each test, so the client signs its requests with the same pair the server checks.
     */
    static final String KEY = "test-api-key";
    static final String SECRET = "dGRfpMIuRQRlFXDdQz1tGDBuAKGlhJHjBP7aDTIuUFnanb==";

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the whole class, so every order a test places stays in the server's
        // books for the tests that follow.
        StubServer.start(0);
        StubServer.kraken().setKeys(KEY, SECRET);
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    /**
     * Each test starts the app afresh: its app-wide singletons go, nobody is signed in, the device
     * has an id, and the API keys are stored as the settings screen stores them, marked good as a
     * first balance call marks them.
     */
    @Before
    public void freshAppWithApiKeys() throws Exception {
        // Each class keeps its object in a static field named instance; nulling it makes the next
        // getInstance build a new one, so no cached session, wallet, orders or coins carry over. A
        // class without that field makes getDeclaredField throw, and the setup fails.
        for (Class<?> singleton : new Class<?>[]{SessionManager.class, WalletManager.class, OrderManager.class, CoinCache.class}) {
            java.lang.reflect.Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // Tests start signed out; the wallet test depends on this to get the login-required
        // dialog.
        FirebaseAuth.getInstance().signOut();
        // The bound click handlers ignore clicks until a posted runnable lets them through again;
        // the looper of an earlier test may have dropped it.
        java.lang.reflect.Field clicks = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        clicks.setAccessible(true);
        // Setting the static flag to true lets the first tap of this test through, even if an
        // earlier looper never ran the re-enabling runnable.
        clicks.set(null, true);
        Context context = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "trading-test-device");
        SessionManager.getInstance(context).setApiKey(KEY);
        SessionManager.getInstance(context).setApiSecret(SECRET);
        SessionManager.getInstance(context).setConnected(true);
        // A timer of an earlier test's screens may still reach the exchange client: it is made
        // afresh once the keys are marked good, at once and on the main thread.
        java.lang.reflect.Field client = KrakenClient.class.getDeclaredField("instance");
        client.setAccessible(true);
        // Dropping the old client discards one built from an earlier test's state before the fresh
        // one is created below.
        client.set(null, null);
        KrakenClient.getInstance(context);
    }

    /** Runs the main looper (the io threads answer meanwhile) until the condition holds. */
    static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // At most 1000 rounds, each advancing the looper clock by 20 ms and sleeping 5 ms of real
        // time so io threads can post their results. That is about 20 s of looper time and 5 s of
        // wall time. A condition that already holds costs no idling, and the final assertTrue
        // checks the condition once more, failing with the message given as what.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    /** Lets the looper run for a while, for the delayed steps of a screen. */
    static void pass(int millis) throws InterruptedException {
        // The round count comes from integer division: pass(500) runs 25 rounds and pass(30) runs
        // one. Anything under 20 ms runs none.
        for (int i = 0; i < millis / 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
    }

    /** Taps a view and lets the looper run, as the bound (debounced) click handlers expect. */
    static void tap(View view) {
        view.performClick();
        // Idling runs the runnable the debounced handler posted, so the next tap is not swallowed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into a field as the keyboard does: focus, text, then the Done key. */
    static void type(EditText field, String text) {
        field.requestFocus();
        field.setText(text);
        // The screens act on the Done action; buyForm, for example, types a coin and then waits
        // for it to be priced.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View parent, int id) {
        // The cast throws if the id names a view that is not a TextView, and a missing id throws a
        // NullPointerException.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static boolean shown(View parent, int id) {
        View view = parent.findViewById(id);
        // Only the view's own flag is checked, so a view inside a hidden parent still counts as
        // shown. A missing view, or one that is INVISIBLE or GONE, gives false.
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /** The text of the showing dialog whose message contains the given words, or null. */
    static MaterialDialog dialog(String words) {
        // Dialogs that were shown and later dismissed are still listed, which is why isShowing is
        // checked. The first match wins, and callers assertNotNull on the result.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof MaterialDialog && d.isShowing()
                    && ((MaterialDialog) d).getContentView().getText().toString().contains(words)) {
                return (MaterialDialog) d;
            }
        }
        return null;
    }

    static RecyclerView list(View parent, int id) {
        // Returns null when the id is absent; rows handles that case.
        return (RecyclerView) parent.findViewById(id);
    }

    static int rows(View parent, int id) {
        RecyclerView list = list(parent, id);
        // Counts adapter items, not laid-out rows. A list that is hidden while an error or empty
        // view shows counts 0 even if its adapter holds items, so awaitList never passes on a
        // stale hidden list.
        return list == null || list.getAdapter() == null || list.getVisibility() != View.VISIBLE ? 0 : list.getAdapter().getItemCount();
    }

    /** Picks an item of a support PopupMenu, which shows its items in a window of its own. */
    static void pickPopupItem(String title) throws Exception {
        // Idling first lets the popup that the preceding tap opened add its window.
        shadowOf(Looper.getMainLooper()).idle();
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        java.lang.reflect.Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        // mViews holds the root view of every window. It is copied because clicking an item can
        // close the popup and remove its root while the list is being walked.
        java.util.List<View> roots = new java.util.ArrayList<>((java.util.List<View>) views.get(global.getMethod("getInstance").invoke(null)));
        // Walks from the newest window to the oldest, so the popup, added last, is searched first.
        for (int r = roots.size() - 1; r >= 0; r--) {
            android.widget.ListView items = findList(roots.get(r));
            for (int i = 0; items != null && i < items.getAdapter().getCount(); i++) {
                // Every item of the list is taken to be a MenuItem and compared by title text. The
                // first exact match is clicked.
                if (title.equals(String.valueOf(((android.view.MenuItem) items.getAdapter().getItem(i)).getTitle()))) {
                    items.performItemClick(items.getChildAt(i), i, items.getAdapter().getItemId(i));
                    shadowOf(Looper.getMainLooper()).idle();
                    return;
                }
            }
        }
        // No window held an item with that title, so the test fails here.
        throw new AssertionError("no popup item " + title);
    }

    static android.widget.ListView findList(View view) {
        // Depth-first search in child order: the root itself if it is a ListView, otherwise the
        // first ListView found among its descendants.
        if (view instanceof android.widget.ListView) return (android.widget.ListView) view;
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            android.widget.ListView found = findList(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    static MainRDActivity main() {
        // setup drives the activity from create through resume, and visible attaches its window so
        // clicks and visibility checks behave as on a device.
        return Robolectric.buildActivity(MainRDActivity.class).setup().visible().get();
    }

    /** The trading section, opened from the bottom navigation as the user does. */
    static TradingRDFragment trading(MainRDActivity main) throws InterruptedException {
        // Tapping sooner would let the default section replace the trading one.
        pass(500); // the main screen shows its default section first
        tap(main.findViewById(R.id.trading_section));
        AtomicReference<TradingRDFragment> found = new AtomicReference<>();
        await("the trading section is shown", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // Only the activity's top-level fragments are scanned. If more than one visible
                // TradingRDFragment is found, the last one wins.
                if (f instanceof TradingRDFragment && f.isVisible()) found.set((TradingRDFragment) f);
            }
            return found.get() != null;
        });
        return found.get();
    }

    /** Selects a tab of the trading section and returns the page (or nested page) of that type. */
    static <T extends Fragment> T page(TradingRDFragment trading, int tab, Class<T> type) throws InterruptedException {
        ((TabLayout) trading.getView().findViewById(R.id.tab_layout)).getTabAt(tab).select();
        // The test calls give the tab order: 0 buy, 1 sell, 2 open or closed orders, 3 open or
        // closed positions, 4 wallet. A page may sit in a child manager of the pager, so find
        // searches recursively, and the wait also requires the page's view to exist.
        AtomicReference<T> found = new AtomicReference<>();
        await("the " + type.getSimpleName() + " page is shown", () -> {
            found.set(find(trading.getActivity().getSupportFragmentManager(), type));
            return found.get() != null && found.get().getView() != null;
        });
        return found.get();
    }

    /** The shown fragment of that type, among the activity's fragments and their children. */
    static <T extends Fragment> T find(android.support.v4.app.FragmentManager manager, Class<T> type) {
        // Depth-first over the fragments and their children. It returns the first added instance
        // of the type, whether or not it is visible, and skips null entries and fragments that are
        // not added.
        for (Fragment f : manager.getFragments()) {
            if (f == null || !f.isAdded()) continue;
            if (type.isInstance(f)) return type.cast(f);
            T nested = find(f.getChildFragmentManager(), type);
            if (nested != null) return nested;
        }
        return null;
    }

    static void awaitText(String what, View parent, int id, String expected) throws InterruptedException {
        // Up to 1000 one-round passes, about 20 s of looper time. The comparison is exact, and the
        // final assertEquals reports the text actually shown.
        for (int i = 0; i < 1000 && !text(parent, id).equals(expected); i++) {
            pass(20);
        }
        assertEquals(what, expected, text(parent, id));
    }

    /** Waits for a list, refreshing it as the user would when a load fails. */
    static void awaitList(String what, View page, BooleanSupplier loaded) throws Exception {
        // Up to four attempts. Each waits at most 150 rounds (about 3 s of looper time), stopping
        // early once the error view shows, then refreshes. For example, a refused first load shows
        // errorView, the inner loop ends at once and a refresh is requested right away.
        for (int attempt = 0; attempt < 4 && !loaded.getAsBoolean(); attempt++) {
            for (int i = 0; i < 150 && !loaded.getAsBoolean() && !shown(page, R.id.errorView); i++) {
                pass(20);
            }
            if (!loaded.getAsBoolean()) {
                pullToRefresh(page);
            }
        }
        // The failure message, with the error text if any, is built before await starts, so it
        // describes the page as it was at that moment.
        await(what + (shown(page, R.id.errorView) ? ": " + text(page, R.id.error_text) : ""), loaded);
    }

    /** Pulls a list down, as the user does to reload it. */
    public static void pullToRefresh(View page) throws Exception {
        View swipe = page.findViewById(R.id.swipe_refresh_layout);
        // The private mListener of SwipeRefreshLayout is called directly, skipping the drag
        // gesture and the spinner animation. A layout with no listener set would throw a
        // NullPointerException.
        java.lang.reflect.Field listener = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Row n of a list, once the list has laid it out. */
    static View row(View parent, int id, int n) throws InterruptedException {
        RecyclerView list = list(parent, id);
        // Scrolling first makes an off-screen row bind; findViewHolderForAdapterPosition gives
        // null until the row is laid out.
        list.scrollToPosition(n);
        await("row " + n + " is laid out", () -> list.findViewHolderForAdapterPosition(n) != null);
        return list.findViewHolderForAdapterPosition(n).itemView;
    }

    static BuyRDFragment buyForm(MainRDActivity main, String coin) throws InterruptedException {
        BuyRDFragment buy = page(trading(main), 0, BuyRDFragment.class);
        View form = buy.getView();
        type((EditText) form.findViewById(R.id.coinEditText), coin);
        // Only a coin priced at 0.06000 passes this wait, so callers type ETH, which trades at
        // 0.06 against BTC.
        awaitText("the coin is priced", form, R.id.lastValue, "0.06000");
        return buy;
    }

    static void placeOrder(String type, double units, double price, String leverage) throws InterruptedException {
        // Sends the order straight through the gateway, without any screen, so a test can prepare
        // orders before its activity opens. Callbacks run on the main thread and the work runs on
        // io threads.
        TradeGateway gateway = new TradeGateway(AndroidSchedulers.mainThread(), Schedulers.io(), RuntimeEnvironment.getApplication());
        AtomicReference<Object[]> placed = new AtomicReference<>();
        // BTC is the market and ETH the coin. The leverage is "NONE" for plain orders and "2" for
        // margin ones. The error is wrapped in an array so that a null error, meaning accepted,
        // can be told apart from no callback yet.
        gateway.submitBuyOrder("BTC", "ETH", units, price, false, type, leverage, (status, error) -> placed.set(new Object[]{error}));
        await("the order is placed", () -> placed.get() != null);
        assertEquals(null, placed.get()[0]);
        // One more round lets the main-thread follow-ups of the callback run.
        pass(20);
    }

    /** Confirms the order in the dialog that asks, and waits until the stand-in's balance of the coin moves. */
    static void confirmOrder(String question, double expected) throws InterruptedException {
        MaterialDialog confirm = dialog(question);
        assertNotNull(question, confirm);
        tap(confirm.getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE));
        // The balance is compared with ==, so callers pass a value derived from the balance they
        // read just before tapping, such as eth + 2.
        await("the order reaches the exchange", () -> StubServer.kraken().getBalance("XETH") == expected);
    }

    @Test
    public void buyFormListsTheCoinsPricesThePickedOneAndPlacesTheOrder() throws Exception {
        MainRDActivity main = main();
        View form = page(trading(main), 0, BuyRDFragment.class).getView();
        android.widget.Spinner coins = (android.widget.Spinner) form.findViewById(R.id.selectCoinSpinner);
        await("the first visit lists the coins", () -> coins.getCount() > 0);
        pass(500);
        // After 500 ms the spinner has items, but the price stays at eight zeros until a selection
        // is made.
        assertEquals("no coin is picked until the user picks one", "0.00000000", text(form, R.id.lastValue));
        coins.setSelection(0);
        // The first listed coin must price at 0.06000, with bid and ask one step below and above.
        awaitText("the picked coin is priced", form, R.id.lastValue, "0.06000");
        assertEquals("0.05999", text(form, R.id.bidValue));
        assertEquals("0.06001", text(form, R.id.askValue));
        double eth = StubServer.kraken().getBalance("XETH");
        // Locale.US keeps the decimal point a dot whatever the default locale; a balance of 4 ETH
        // gives "(4.00)". The value is read live because earlier tests move it.
        String held = String.format(java.util.Locale.US, "(%.2f)", eth);
        // A refused balance call (see awaitList) leaves the amounts at zero until the user refreshes.
        for (int attempt = 0; attempt < 3 && !text(form, R.id.amountValue).equals(held); attempt++) {
            for (int i = 0; i < 150 && !text(form, R.id.amountValue).equals(held); i++) pass(20);
            // After each 150 rounds without the expected amount, the buy page's refresh item
            // reloads the balances, up to three times.
            if (!text(form, R.id.amountValue).equals(held)) shadowOf(main).clickMenuItem(R.id.refresh_buy);
        }
        awaitText("the ETH balance is shown", form, R.id.amountValue, held);
        // The pattern accepts any balance below 1 BTC with a fractional part written after "0.",
        // shown in parentheses with "BTC".
        assertTrue(text(form, R.id.currentMarketBalance), text(form, R.id.currentMarketBalance).matches("\\(0\\.\\d+BTC\\)"));

        // Tapping the ask figure copies it into the price field, which the next assertion checks.
        tap(form.findViewById(R.id.askView));
        type((EditText) form.findViewById(R.id.unitsValue), "2");
        assertEquals("0.06001", text(form, R.id.priceValue));
        // 2 × 0.06001 = 0.12002; raised by 0.26% this gives 0.12002 × 1.0026 = 0.120332052, shown
        // to eight places.
        assertEquals("0.12033205", text(form, R.id.totalValue));

        tap(form.findViewById(R.id.tradingBotBuyButton));
        // Only the start of the question is matched. The ETH balance must rise by exactly 2.
        confirmOrder("Do you want to buy 2.00 units of ETH at 0.06001BTC", eth + 2);
        // The label is set once the confirmed order comes back filled.
        await("the fill is told", () -> text(form, R.id.buyInfoLabel).startsWith("SUCCESS!! Order filled"));
    }

    @Test
    public void theMainScreensBuyFormListsItsMarketsWhenShown() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // This screen's presenter is called directly rather than tapping the navigation bar.
        main.presenter.navigateToSection(R.id.trading_section);
        await("the buy page is shown", () -> find(main.getSupportFragmentManager(), BuyFragment.class) != null
                && find(main.getSupportFragmentManager(), BuyFragment.class).isResumed());
        View form = find(main.getSupportFragmentManager(), BuyFragment.class).getView();
        assertTrue("the markets are listed", ((android.widget.Spinner) form.findViewById(R.id.marketSpinner)).getCount() > 0);
    }

    @Test
    public void theMainScreensOrdersTabShowsAClosedOrder() throws Exception {
        // The order is placed before the activity exists, so the first load of the orders tab
        // already includes a filled order.
        placeOrder("market", 0.1, 0.06, "NONE");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.presenter.navigateToSection(R.id.trading_section);
        await("the orders page is shown", () -> find(main.getSupportFragmentManager(), OrdersFragment.class) != null
                && find(main.getSupportFragmentManager(), OrdersFragment.class).getView() != null);
        View page = find(main.getSupportFragmentManager(), OrdersFragment.class).getView();
        awaitList("the closed order is listed", page, () -> rows(page, R.id.closedOrdersRecyclerView) > 0);
        assertEquals("BUY", text(row(page, R.id.closedOrdersRecyclerView, 0), R.id.typeLabel));
    }

    @Test
    public void sellFormPricesTheCoinAndPlacesTheOrder() throws Exception {
        MainRDActivity main = main();
        SellRDFragment sell = page(trading(main), 1, SellRDFragment.class);
        View form = sell.getView();
        type((EditText) form.findViewById(R.id.coinEditText), "ETH");
        // The sell form is checked on its bid, since tapping the bid figure sets the price used
        // below.
        awaitText("the coin is priced", form, R.id.bidValue, "0.05999");

        tap(form.findViewById(R.id.bidView));
        type((EditText) form.findViewById(R.id.unitsValue), "2");
        // 2 × 0.05999 = 0.11998; lowered by 0.26% this gives 0.11998 × 0.9974 = 0.119668052, shown
        // to eight places.
        assertEquals("0.11966805", text(form, R.id.totalValue));

        double eth = StubServer.kraken().getBalance("XETH");
        tap(form.findViewById(R.id.tradingBotSellButton));
        // The ETH balance must fall by exactly 2.
        confirmOrder("Do you want to sell 2", eth - 2);
    }

    @Test
    public void anOpenOrderIsListedAndCancelledThenClosedOrdersAreListed() throws Exception {
        // a filled order for the closed list, whatever ran before
        placeOrder("market", 0.1, 0.06, "NONE");
        // A limit buy below the ask, which the page is expected to list as the only open order
        // (rows == 1). This holds because the test cancels the order again, and no other test
        // leaves an open order behind.
        placeOrder("limit", 0.5, 0.05, "NONE");
        MainRDActivity main = main();
        TradingRDFragment trading = trading(main);
        OpenOrdersRDFragment open = page(trading, 2, OpenOrdersRDFragment.class);
        View ordersPage = open.getView();
        // The trading fragment's view holds the toggle that switches tab 2 to closed orders.
        View tabs = trading.getView();
        awaitList("the open order is listed", ordersPage, () -> rows(ordersPage, R.id.openOrdersRecyclerView) == 1);
        View row = row(ordersPage, R.id.openOrdersRecyclerView, 0);
        assertEquals("BUY", text(row, R.id.typeLabel));
        assertEquals("LIMIT", text(row, R.id.orderTypeLabel));
        assertEquals("ETH", text(row, R.id.currencySymbol));
        assertEquals("0.5", text(row, R.id.qtyValueLabel));
        // The quantity is shown as given, while the price is padded to eight places.
        assertEquals("0.05000000", text(row, R.id.priceValueLabel));

        tap(row.findViewById(R.id.cancelButton));
        MaterialDialog confirm = dialog("Do you want to cancel the order?");
        assertNotNull(confirm);
        tap(confirm.getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE));
        // The list hides and the empty view shows once the cancelled order drops out of the
        // reload.
        await("the order is gone", () -> shown(ordersPage, R.id.emptyView));
        assertEquals("There are no open orders at this time", text(ordersPage, R.id.empty_text));

        tap(tabs.findViewById(R.id.closedOrdersButton));
        // The toggle's tap already idled the looper, so the closed-orders fragment is looked up
        // once, without waiting.
        ClosedOrdersRDFragment closed = find(main.getSupportFragmentManager(), ClosedOrdersRDFragment.class);
        assertNotNull(closed);
        awaitList("the closed orders are listed", closed.getView(), () -> rows(closed.getView(), R.id.closedOrdersRecyclerView) > 0);
    }

    @Test
    public void aLeveragedBuyIsListedAsAnOpenPosition() throws Exception {
        // A leveraged market buy of 1 ETH, listed on tab 3 as an open margin position.
        placeOrder("market", 1, 0.06, "2");
        MainRDActivity main = main();
        TradingRDFragment trading = trading(main);
        OpenPositionsRDFragment positions = page(trading, 3, OpenPositionsRDFragment.class);
        View page = positions.getView();
        awaitList("the position is listed", page, () -> rows(page, R.id.openOrdersRecyclerView) > 0);
        View row = row(page, R.id.openOrdersRecyclerView, 0);
        assertEquals("BUY", text(row, R.id.typeLabel));
        assertEquals("MARKET", text(row, R.id.orderTypeLabel));
        assertEquals("2", text(row, R.id.leverageValueLabel));
        assertEquals("0.06000000", text(row, R.id.priceValueLabel));
        // Kraken names the pair by its AssetPairs key (XETHXXBT); the row shows coin and market.
        assertEquals("ETH", text(row, R.id.currencySymbol));
        assertEquals("BTC", text(row, R.id.tradingMarket));

        AtomicReference<Object[]> sold = new AtomicReference<>();
        new TradeGateway(AndroidSchedulers.mainThread(), Schedulers.io(), RuntimeEnvironment.getApplication())
                .submitSellOrder("BTC", "ETH", 2, 0.06, false, "market", "2", (info, error) -> sold.set(new Object[]{error}));
        await("the position is closed", () -> sold.get() != null);
        // The sell closed the long and opened a short of 1, which this buy closes.
        placeOrder("market", 1, 0.06, "2");
        tap(trading.getView().findViewById(R.id.closedPositionsButton));
        // The toggle swaps tab 3's content, and page waits for the closed-positions fragment to
        // have a view.
        ClosedPositionsRDFragment closed = page(trading, 3, ClosedPositionsRDFragment.class);
        awaitList("the closed position is listed", closed.getView(), () -> rows(closed.getView(), R.id.closedOrdersRecyclerView) > 0);
        // Both ends of the list are checked: the last row must be the BUY and row 0 the SELL.
        row = row(closed.getView(), R.id.closedOrdersRecyclerView, rows(closed.getView(), R.id.closedOrdersRecyclerView) - 1);
        assertEquals("BUY", text(row, R.id.typeLabel));
        assertEquals("ETH", text(row, R.id.currencySymbol));
        assertEquals("0.06000000", text(row, R.id.priceValueLabel));
        assertFalse("the opening date is shown", text(row, R.id.orderDateLabel).isEmpty());
        assertEquals("2", text(row, R.id.leverageValueLabel));
        row = row(closed.getView(), R.id.closedOrdersRecyclerView, 0);
        assertEquals("SELL", text(row, R.id.typeLabel));
        assertEquals("the order's cost over its margin", "2", text(row, R.id.leverageValueLabel));
    }

    @Test
    public void theWalletListsTheBalancesAndItsVirtualModeNeedsALogin() throws Exception {
        MainRDActivity main = main();
        TradingRDFragment trading = trading(main);
        WalletRDFragment wallet = page(trading, 4, WalletRDFragment.class);
        View page = wallet.getView();
        // Exactly four rows, one per balance the server holds.
        awaitList("the balances are listed", page, () -> rows(page, R.id.walletRecyclerView) == 4);
        assertEquals("EUR", text(row(page, R.id.walletRecyclerView, 0), R.id.currencySymbol));
        // Balances are shown to two places; no test trades EUR, so it keeps 10000.
        assertEquals("10000.00", text(row(page, R.id.walletRecyclerView, 0), R.id.balance));

        // Gives the screen's delayed steps time to set up its options menu before the virtual item
        // is clicked.
        pass(1500);
        shadowOf(main).clickMenuItem(R.id.virtual_label);
        assertNotNull(dialog(main.getString(R.string.virtual_wallet_user_not_logged_message)));
        // With nobody signed in, the virtual checkbox must stay unchecked alongside the dialog.
        assertFalse(((CheckBox) shadowOf(main).getOptionsMenu().findItem(R.id.virtual).getActionView()).isChecked());
    }

    @Test
    public void aLoggedInUserAddsVirtualBalanceAndOpensTheTutorials() throws Exception {
        // A fresh address each run, so an account left from an earlier run cannot clash.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("virtual" + System.nanoTime() + "@test.example", "secret1");
        // The account's access date names its virtual wallet in the database.
        com.google.firebase.database.FirebaseDatabase.getInstance().getReference().child("users")
                .child(FirebaseAuth.getInstance().getCurrentUser().getUid()).child("allowedAccessDate").setValue("d" + System.nanoTime());
        MainRDActivity main = main();
        WalletRDFragment wallet = page(trading(main), 4, WalletRDFragment.class);
        pass(1500);
        shadowOf(main).clickMenuItem(R.id.virtual_label);
        // The add-balance button appears only once the virtual wallet is on.
        await("the virtual wallet controls are shown", () -> shown(wallet.getView(), R.id.addVirtualBalanceButton));
        assertEquals("Virtual Wallet", text(wallet.getView(), R.id.virtualWalletLabel));

        tap(wallet.getView().findViewById(R.id.optionsButton));
        pickPopupItem("Tutorials");
        // getNextStartedActivity takes the intent off the queue, so the next check sees only the
        // activity started after it.
        assertEquals(WebTutorialsRDActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        tap(wallet.getView().findViewById(R.id.addVirtualBalanceButton));
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The captured intent is reused to build the activity, so it receives the same extras the
        // wallet sent.
        assertEquals(AddVirtualBalanceActivity.class.getName(), intent.getComponent().getClassName());
        AddVirtualBalanceActivity add = Robolectric.buildActivity(AddVirtualBalanceActivity.class, intent).setup().visible().get();
        await("the coins are listed", () -> rows(add.getWindow().getDecorView(), R.id.marketsRecyclerView) > 0);
        View row = row(add.getWindow().getDecorView(), R.id.marketsRecyclerView, 0);
        assertEquals("BTC", text(row, R.id.currencySymbol));
        // Tapping a row's container picks that coin and shows its card.
        tap(row.findViewById(R.id.containerView));
        await("the coin card is shown", () -> shown(add.getWindow().getDecorView(), R.id.selectedCoinView));

        ((EditText) add.findViewById(R.id.unitsValue)).setText("1.5");
        tap(add.findViewById(R.id.addButton));
        // The fresh access date gives a new, empty wallet, so adding 1.5 shows 1.5.
        assertEquals("1.5", text(add.getWindow().getDecorView(), R.id.balanceValue));
        ((EditText) add.findViewById(R.id.unitsValue)).setText("0.5");
        tap(add.findViewById(R.id.removeButton));
        // 1.5 − 0.5 leaves 1, shown without a decimal part.
        assertEquals("1", text(add.getWindow().getDecorView(), R.id.balanceValue));

        tap(add.findViewById(R.id.backButton));
        assertTrue(add.isFinishing());
        // The back button finishes the screen with result code 1001 after a change.
        assertEquals("a changed wallet is reported back", 1001, shadowOf(add).getResultCode());
    }

    @Test
    public void theDemoWalksThroughAGuidedTrade() throws Exception {
        MainRDActivity main = main();
        Navigator.openDemo(main);
        // Robolectric records the intent instead of launching it, so the demo is built from that
        // intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DemoRDActivity.class.getName(), intent.getComponent().getClassName());
        DemoRDActivity demo = Robolectric.buildActivity(DemoRDActivity.class, intent).setup().visible().get();
        View screen = demo.getWindow().getDecorView();
        assertTrue(shown(screen, R.id.step1View));

        tap(demo.findViewById(R.id.continueStep1Button));
        assertTrue(shown(screen, R.id.step2View));
        // Step two covers the trade panels until the demo's coin is entered.
        assertTrue("the trade panels wait for the coin", shown(screen, R.id.disableView));
        tap(demo.findViewById(R.id.continueStep2Button));
        type((EditText) demo.findViewById(R.id.coinEditText), "ETH");
        assertTrue("another coin keeps the demo prices covered", shown(screen, R.id.disableView));
        type((EditText) demo.findViewById(R.id.coinEditText), "DEMO");
        assertTrue(shown(screen, R.id.step3View));
        // Only the coin DEMO lifts the cover and moves to step three.
        assertFalse(shown(screen, R.id.disableView));
        assertEquals("0.00024000", text(screen, R.id.tickerValue));
        // 0.00024 × 1.2 = 0.000288, so the buy price shown is the ticker raised by a fifth.
        assertEquals("0.00028800", text(screen, R.id.buyPriceValue));

        tap(demo.findViewById(R.id.buyButtonDemo));
        // The label is set within the tap itself, while the next step arrives later.
        assertTrue(text(screen, R.id.buyInfoLabel).startsWith("SUCCESS!! Order filled"));
        await("the filled step follows", () -> shown(screen, R.id.step4View));
        assertEquals("BID", text(screen, R.id.bidAskLabel));

        assertTrue("the earlier coin left Sell usable", demo.findViewById(R.id.sellButton).isEnabled());
        tap(demo.findViewById(R.id.sellButton));
        await("the result step follows", () -> shown(screen, R.id.step6View));
        // The last step reports the sale before its continue button finishes the activity.
        assertTrue(text(screen, R.id.step6Text).startsWith("You sold the coins:"));
        tap(demo.findViewById(R.id.continueStep6Button));
        assertTrue(demo.isFinishing());
    }

    @Test
    public void theTradeFormOpensTheClubNewsAndCharts() throws Exception {
        // The controller is kept so the activity can be paused and resumed later.
        ActivityController<MainRDActivity> app = Robolectric.buildActivity(MainRDActivity.class).setup().visible();
        MainRDActivity main = app.get();
        BuyRDFragment buy = buyForm(main, "ETH");
        View form = buy.getView();
        shadowOf(main).clickMenuItem(R.id.club);
        // Club and news are options menu items, each starting its own activity.
        assertEquals(ClubRDActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        shadowOf(main).clickMenuItem(R.id.news_icon);
        assertEquals(NewsRDActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(form.findViewById(R.id.chartIcon));
        Intent chart = shadowOf(main).getNextStartedActivity();
        assertEquals(NewChartsRDActivity.class.getName(), chart.getComponent().getClassName());
        // The chart intent carries the form's coin and market as extras.
        assertEquals("ETH", chart.getStringExtra("CHART_CURRENCY_EXTRA"));
        assertEquals("BTC", chart.getStringExtra("CHART_TRADING_MARKET_EXTRA"));

        // Back on the main screen, the hidden orders and positions panes keep out of the menu.
        app.pause().resume();
        // After the pause and resume, moving to the sell tab must rebuild the options menu with
        // the club item.
        page((TradingRDFragment) buy.getParentFragment(), 1, SellRDFragment.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("the sell page's menu holds the club", shadowOf(main).getOptionsMenu().findItem(R.id.club));
    }
}
