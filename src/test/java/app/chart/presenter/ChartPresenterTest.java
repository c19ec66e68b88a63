/*
 * Checks that ChartPresenter reads and writes its interval index through SessionManager, with BTC
 * and the other currencies kept under separate settings, and the order of view calls when a chart
 * reloads. RecordingView turns each view call into a short word so the whole sequence can be
 * compared as one string. The stub server runs for the whole class because each interval change
 * and each refresh loads candles from it, and the test drives the main looper until those loads
 * report back.
 */
package app.chart.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.billing.orders.sync.SessionManager;
import app.chart.view.ChartContract;
import app.trading.model2.Candle;
import stubserver.StubServer;

/**
 * The candle chart presenter's interval and loading rules: the interval index is kept under the
 * chart interval settings (one for BTC, one for the other currencies), and the loading view stays
 * until the chart has its data.
 */
@RunWith(RobolectricTestRunner.class)
public class ChartPresenterTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    /**
     * Keeps only the call order; values are dropped except the resolution of a drawn chart, which
     * shows which interval was loaded.
     */
    static class RecordingView implements ChartContract.ChartView {
        final List<String> calls = new ArrayList<>();

        @Override public void showChart(ArrayList<Candle> candles, String resolution, boolean isSupported) { calls.add("chart " + resolution); }
        @Override public void clearChart() { calls.add("clear"); }
        @Override public void showPrices(double spread, double bid, double ask) { calls.add("prices"); }
        @Override public void showPrice(double title, String bidOrAsk) { calls.add("price"); }
        @Override public void showLoading() { calls.add("loading"); }
        @Override public void hideLoading() { calls.add("loaded"); }
    }

    @Test
    public void intervalsAreKeptPerCurrencyKindAndLoadingEndsWithTheChart() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        SessionManager session = SessionManager.getInstance(context);
        // Two different stored indexes, 4 and 2, so a presenter reading the wrong setting would
        // fail the assertions that follow.
        session.setSelectedChartIntervalIndex(4);
        session.setSelectedBTCChartIntervalIndex(2);

        RecordingView view = new RecordingView();
        ChartPresenter eth = new ChartPresenter(view, context, activity, "EUR", "ETH");
        assertEquals(4, eth.getIntervalIndex());
        ChartPresenter btc = new ChartPresenter(view, context, activity, "EUR", "BTC");
        assertEquals(2, btc.getIntervalIndex());

        // ETH writes only the general setting: 5 is stored and BTC's 2 is left alone; BTC's 6 then
        // goes only to the BTC setting, and a new ETH presenter starts from 5.
        eth.setIntervalIndex(5);
        assertEquals(5, session.getSelectedChartIntervalIndex());
        assertEquals(2, session.getSelectedBTCChartIntervalIndex());
        btc.setIntervalIndex(6);
        assertEquals(6, session.getSelectedBTCChartIntervalIndex());
        assertEquals(5, new ChartPresenter(view, context, activity, "EUR", "ETH").getIntervalIndex());

        // The two interval changes above each load a chart: let both come back first.
        for (int i = 0; i < 1000 && view.calls.stream().filter("loaded"::equals).count() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // The sleep gives the background load time between looper passes; after 1000 rounds
            // the loop gives up and the assertions report what did arrive.
            Thread.sleep(5);
        }
        // Clears the calls of the earlier loads so only those caused by refresh are compared.
        view.calls.clear();
        eth.refresh();
        // refresh shows the loading view at once, before any data comes back.
        assertEquals("[loading]", view.calls.toString());
        // Waits for this load's "loaded", again for at most 1000 rounds.
        for (int i = 0; i < 1000 && !view.calls.contains("loaded"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
        // "240" is index 5 of the resolutions: the chart is drawn, then the loading view goes.
        assertEquals("[loading, clear, chart 240, loaded, prices]", view.calls.toString());
    }
}
