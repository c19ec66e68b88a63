/*
 * Drives a market's chart screens from a held coin against StubServer. `oneHolding` leaves exactly
 * one ETH holding and no chosen indicators before each test. `chartsOfTheHolding` opens the main
 * screen, taps that holding and builds the chart screen from the intent the tap produced. The two
 * tests then check the tabs and the detail chart's saved indicators. `await`, `tap`, `rows` and
 * `shows` share one rule: the main looper only runs when they advance it, so every check runs
 * after an idle or a wait.
 */
package com.zalvelio.forbittrex.modules.newcharts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.ImageViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.profittrading.forkraken.R;
import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainRDActivity;
import com.zalvelio.forbittrex.modules.newcharts.presentation.ui.activity.NewChartsDetailRDActivity;
import com.zalvelio.forbittrex.modules.newcharts.presentation.ui.activity.NewChartsRDActivity;
import com.zalvelio.forbittrex.modules.newcharts.presentation.ui.fragment.LastTradesRDFragment;
import com.zalvelio.forbittrex.modules.newcharts.presentation.ui.fragment.OrderBookRDFragment;
import com.zalvelio.forbittrex.modules.newcharts.presentation.ui.fragment.TimeChartRDFragment;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Date;
import java.util.function.BooleanSupplier;

import app.billing.orders.sync.SessionManager;
import app.database.HodlDatabaseHelper;
import app.melsatra.model.HodlItem;
import stubserver.StubServer;

/**
 * A market's chart screens as the app opens them from a holding, against the stand-in Kraken
 * server: the tabs (time chart, order book, last trades; analysis and the detail chart stay
 * locked while unpaid), and the indicator watchlist of the detail chart.
 */
@RunWith(RobolectricTestRunner.class)
public class ChartsJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // The server runs once for the whole class and is stopped after the last test.
        StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Before
    public void oneHolding() {
        // Clearing every stored holding and inserting one makes the main list hold exactly one
        // row, which `chartsOfTheHolding` waits for with `== 1`.
        HodlDatabaseHelper db = HodlDatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
        for (HodlItem item : db.getAllItems()) {
            db.deleteItem(item);
        }
        db.insertItem(new HodlItem("ETH", "Ethereum", 0.05, 10, new Date(), "BTC"));
        // Resets the saved indicators to an empty string, so the detail chart's selector starts
        // empty in `watchlistIndicatorsAreAddedAndKept`.
        SessionManager.getInstance(RuntimeEnvironment.getApplication()).setSelectedChartIndicators("");
    }

    /**
     * Polls the condition up to 1500 times. Each round advances the main looper by 20 ms of its
     * own clock, then sleeps 5 ms so background threads talking to the server can progress. That
     * gives up to about 30 s of looper time. The final `assertTrue` fails with the given text if
     * the condition still doesn't hold.
     */
    static void await(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    static void tap(View view) {
        // Idling after the click runs whatever the click posted to the main thread before the
        // caller checks its effects.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int rows(Activity activity, int id) {
        RecyclerView list = (RecyclerView) activity.findViewById(id);
        // Returns -1 while the list is missing, has no adapter or isn't shown, so checks like `>
        // 0` keep waiting instead of counting an empty list. `getChildCount` counts rows that are
        // laid out, not the adapter's items.
        return list == null || list.getAdapter() == null || !list.isShown() ? -1 : list.getChildCount();
    }

    static boolean shows(AppCompatActivity activity, Class<?> tab) {
        // Relies on the activity adding each tab fragment under its class name as tag. A tab
        // counts as shown only once its fragment is resumed.
        android.support.v4.app.Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tab.getName());
        return fragment != null && fragment.isResumed();
    }

    /** The chart screen as a tap on a holding opens it. */
    static NewChartsRDActivity chartsOfTheHolding() throws Exception {
        // Building with `setup().visible()` runs the activity through resume and attaches its
        // window, so the list can lay out its rows.
        MainRDActivity main = Robolectric.buildActivity(MainRDActivity.class).setup().visible().get();
        await("the holding is listed", () -> rows(main, R.id.hodlRecyclerView) == 1);
        tap(((RecyclerView) main.findViewById(R.id.hodlRecyclerView)).getChildAt(0));
        // Robolectric doesn't launch the started activity itself, so the chart screen is built by
        // hand from the recorded intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(NewChartsRDActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(NewChartsRDActivity.class, intent).setup().visible().get();
    }

    @Test
    public void aHoldingsChartsShowTheTickerAndTheirTabs() throws Exception {
        NewChartsRDActivity charts = chartsOfTheHolding();
        assertEquals("ETH", ((TextView) charts.findViewById(R.id.marketTitle)).getText().toString());
        await("the time chart tab", () -> shows(charts, TimeChartRDFragment.class));
        await("the ticker", () -> ((TextView) charts.findViewById(R.id.currentValue)).getText().toString().startsWith("0.06"));
        // The header arrow follows the last price: none while it stands, up and green once it rises.
        ImageView arrow = charts.findViewById(R.id.arrowImage);
        // Advances the looper for about 3.5 s of wall time while the server's price stays the
        // same. This gives the screen repeated chances to refresh, so the `GONE` check below is
        // made after refreshes rather than before the first one.
        for (long end = System.currentTimeMillis() + 3500; System.currentTimeMillis() < end; Thread.sleep(5)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals("no arrow while the price stands", View.GONE, arrow.getVisibility());
        // Raises the server's ETHXBT price by 0.001, which should turn the arrow visible and
        // green.
        StubServer.kraken().setPrice("ETHXBT", StubServer.kraken().getPrice("ETHXBT") + 0.001);
        await("the arrow of the rise", () -> arrow.getVisibility() == View.VISIBLE);
        assertEquals(charts.getColor(R.color.shell_positive_green), ImageViewCompat.getImageTintList(arrow).getDefaultColor());

        tap(charts.findViewById(R.id.orderBookButton));
        await("the order book tab", () -> shows(charts, OrderBookRDFragment.class));
        await("the order book", () -> rows(charts, R.id.ordersRecyclerView) > 0);
        // The order book fragment is found by its class-name tag, and its own loading view is
        // checked after the rows arrived.
        assertEquals("the book's answer hides its loading square", View.GONE, charts.getSupportFragmentManager()
                .findFragmentByTag(OrderBookRDFragment.class.getName()).getView().findViewById(R.id.loadingView).getVisibility());
        assertTrue(charts.findViewById(R.id.orderBookButton).isSelected());
        RecyclerView book = charts.findViewById(R.id.ordersRecyclerView);
        // Compares the first row's laid-out width with the list's width.
        assertEquals("a row takes the list's width", book.getWidth(), book.getChildAt(0).getWidth());

        tap(charts.findViewById(R.id.lastTradesButton));
        await("the last trades", () -> shows(charts, LastTradesRDFragment.class) && rows(charts, R.id.lastTradesRecyclerView) > 0);

        // Unpaid: no analysis tab and no detail chart button.
        assertEquals(View.GONE, charts.findViewById(R.id.analysisView).getVisibility());
        assertEquals(View.GONE, charts.findViewById(R.id.chartDetailButton).getVisibility());
    }

    @Test
    public void watchlistIndicatorsAreAddedAndKept() throws Exception {
        // The intent the chart screen's detail button sends (Navigator.openNewChartsDetail).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewChartsDetailRDActivity.class)
                .putExtra("CHART_TRADING_MARKET_EXTRA", "BTC").putExtra("CHART_MARKET_EXTRA", "ETH");
        // Building the detail screen straight from this intent skips the paid-only button on the
        // chart screen.
        NewChartsDetailRDActivity detail = Robolectric.buildActivity(NewChartsDetailRDActivity.class, intent).setup().visible().get();
        assertEquals("ETHBTC Chart", ((TextView) detail.findViewById(R.id.tradingViewSymbolLabel)).getText().toString());

        tap(detail.findViewById(R.id.indicatorsButton));
        assertTrue(detail.findViewById(R.id.indicatorsView).isShown());
        // The empty view shows because setup stored an empty indicator string.
        assertTrue(detail.findViewById(R.id.indicatorsSelectorEmptyView).isShown());
        tap(detail.findViewById(R.id.addIndicatorButton));
        await("the indicators to add", () -> rows(detail, R.id.addIndicatorsRecyclerView) > 0);
        View first = ((RecyclerView) detail.findViewById(R.id.addIndicatorsRecyclerView)).getChildAt(0);
        String name = ((TextView) first.findViewById(R.id.indicatorsTitle)).getText().toString();
        tap(first);
        // After one indicator is added, the stored string contains a comma, which the empty string
        // from setup did not.
        assertTrue(SessionManager.getInstance(detail).getSelectedChartIndicators().contains(","));

        // A second activity built from a copy of the same intent can only show the indicator if it
        // reads it back from `SessionManager`, not from the first activity's state.
        Intent again = new Intent(intent);
        NewChartsDetailRDActivity reopened = Robolectric.buildActivity(NewChartsDetailRDActivity.class, again).setup().visible().get();
        tap(reopened.findViewById(R.id.indicatorsButton));
        await("the kept indicator", () -> rows(reopened, R.id.indicatorsSelectorRecyclerView) == 1);
        View kept = ((RecyclerView) reopened.findViewById(R.id.indicatorsSelectorRecyclerView)).getChildAt(0);
        assertEquals(name, ((TextView) kept.findViewById(R.id.indicatorsTitle)).getText().toString());
        assertEquals(View.GONE, reopened.findViewById(R.id.indicatorsSelectorEmptyView).getVisibility());
    }
}
