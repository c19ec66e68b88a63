/*
 * Drives the exchange layer's jobs against a StubServer that is started once for the class, and
 * checks each answer against the prices and balances the stub reports. TradeGateway,
 * PortfolioManager and TradingServiceImpl each take a callback, and the callback arrives on the
 * main looper. Each test therefore stores the answer in an AtomicReference, and await pumps the
 * looper until that reference is set. setUp stores the same key pair in SessionManager that
 * startServer gave the exchange stub. When a reference is reused, it is set back to null first so
 * that await waits for the new answer.
 */
package app.kraken.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import app.billing.orders.sync.SessionManager;
import app.data.callbacks.PortfolioManager;
import app.data.callbacks.TradeGateway;
import app.data.model.CoinInfo;
import app.model.error.ApiError;
import app.trade.api.TradeCallbacks;
import app.trading.model2.Announcement;
import app.trading.model2.Candle;
import app.trading.model2.Market;
import app.trading.model2.MarketInfo;
import app.trading.model2.MarketStatus;
import app.trading.model2.MarketSummary;
import app.trading.model2.OpenOrder;
import app.trading.model2.OrderBook;
import app.trading.model2.OrderRecord;
import app.trading.model2.PriceQuote;
import app.trading.service.TradingServiceImpl;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import stubserver.StubServer;

/**
 * The exchange layer's jobs as the presenters call them (TradeGateway, PortfolioManager,
 * TradingServiceImpl), against the stand-in Kraken and rates server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ExchangeJobsTest {

    /**
     * The private-call tests depend on this pair being both the keys set on the exchange stub and
     * the ones stored in SessionManager by setUp.
     */
    static final String KEY = "test-api-key";
    static final String SECRET = "dGRfpMIuRQRlFXDdQz1tGDBuAKGlhJHjBP7aDTIuUFnanb==";

    Context context;
    TradeGateway gateway;

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start(0);
        // Setting the keys once per class is enough, because setUp writes the same pair into the
        // session before every test.
        StubServer.kraken().setKeys(KEY, SECRET);
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        SessionManager.getInstance(context).setApiKey(KEY);
        SessionManager.getInstance(context).setApiSecret(SECRET);
        // The gateway observes on the main-thread scheduler and works on the io scheduler, so
        // answers land on the main looper that await runs.
        gateway = new TradeGateway(AndroidSchedulers.mainThread(), Schedulers.io(), context);
    }

    /** Runs the main looper until the reference is set (the callbacks arrive on it). */
    static <T> T await(AtomicReference<T> result) throws InterruptedException {
        // Runs at most 1000 rounds, each an idle of the main looper plus a 10 ms sleep, so roughly
        // ten seconds of waiting before the "no answer" failure. A callback that sets null, for
        // example an error with no result, counts as no answer.
        for (int i = 0; i < 1000 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no answer", result.get());
        return result.get();
    }

    @Test
    public void publicMarketData() throws Exception {
        final AtomicReference<PriceQuote> quote = new AtomicReference<>();
        gateway.fetchQuotes("EUR", "BTC", true, (q, error) -> quote.set(q));
        assertEquals(StubServer.kraken().getPrice("XBTEUR"), await(quote).getLastPrice(), 1e-9);
        // A quote whose ask is not above its bid fails here.
        assertTrue(quote.get().getAskPrice() > quote.get().getBidPrice());

        final AtomicReference<Map<String, ArrayList<Market>>> pairs = new AtomicReference<>();
        // The markets come back grouped by quote currency, and the EUR group must list exactly
        // BTC, ETH and LTC in that order.
        gateway.fetchAccounts((markets, error) -> pairs.set(markets));
        ArrayList<String> coins = new ArrayList<>();
        for (Market market : await(pairs).get("EUR")) {
            coins.add(market.getMarketCurrency());
        }
        assertEquals("[BTC, ETH, LTC]", coins.toString());

        final AtomicReference<ArrayList<MarketSummary>> tickers = new AtomicReference<>();
        gateway.fetchStatusList("EUR", (summaries, error) -> tickers.set(summaries));
        // Index 1 is the second ticker in the EUR list, which must be ETH.
        MarketSummary eth = await(tickers).get(1);
        assertEquals("ETH", eth.getMarketId());
        assertEquals(StubServer.kraken().getPrice("ETHEUR"), eth.getLast(), 1e-9);

        final AtomicReference<ArrayList<Candle>> candles = new AtomicReference<>();
        new TradingServiceImpl(AndroidSchedulers.mainThread(), Schedulers.io(), context)
                .loadTrades("EUR", "ETH", "60", (list, error) -> candles.set(list));
        assertFalse(await(candles).isEmpty());

        final AtomicReference<OrderBook> book = new AtomicReference<>();
        // compareAndSet keeps only the first pushed book, so later pushes before removeListener
        // cannot replace the one asserted below.
        KrakenClient.OrderBookListener listener = (orders, error) -> book.compareAndSet(null, orders);
        gateway.registerListener("EUR", "BTC", listener);
        await(book);
        gateway.removeListener(listener);
        assertFalse(book.get().getBuyOrders().isEmpty());
        assertFalse(book.get().getSellOrders().isEmpty());
    }

    @Test
    public void privateCallsAreSignedAndOrdersPlacedListedAndCancelled() throws Exception {
        final AtomicReference<Boolean> valid = new AtomicReference<>();
        gateway.fetchFunds((enabled, error) -> valid.set(enabled));
        // The first signed private call must answer true before any order is placed.
        assertTrue(await(valid));

        final AtomicReference<Double> euros = new AtomicReference<>();
        gateway.fetchPrice("EUR", (amount, error) -> euros.set(amount));
        assertEquals(StubServer.kraken().getBalance("ZEUR"), await(euros), 1e-9);

        final AtomicReference<MarketStatus> placed = new AtomicReference<>();
        gateway.submitBuyOrder("EUR", "ETH", 0.5, 1500.0, false, "limit", "NONE", (status, error) -> placed.set(status));
        // The order id from the placement is how the order is found in the open list and later
        // cancelled.
        String txid = await(placed).getOrderId();

        final AtomicReference<ArrayList<Announcement>> open = new AtomicReference<>();
        gateway.fetchTrades("EUR", "ETH", (orders, error) -> open.set(orders));
        Announcement order = null;
        // Open orders come back as Announcement objects whose fields carry order data. The market
        // name holds the order id, the description holds the coin, the status holds the quote
        // currency, the high holds the amount (0.5) and the volume holds the price (1500.0).
        for (Announcement item : await(open)) {
            if (item.getMarketName().equals(txid)) {
                order = item;
            }
        }
        assertNotNull(order);
        assertEquals("ETH", order.getDescription());
        assertEquals("EUR", order.getStatus());
        assertEquals(0.5, order.getHigh(), 1e-9);
        assertEquals(1500.0, order.getVolume(), 1e-9);

        final AtomicReference<Object[]> cancelled = new AtomicReference<>();
        // The cancel callback only gets an error. Wrapping it in an array sets the reference even
        // when the error is null, which is the success case, so await still returns.
        gateway.cancelOrder("EUR", "ETH", txid, false, error -> cancelled.set(new Object[]{error}));
        assertNull(await(cancelled)[0]);
        open.set(null);
        gateway.fetchTrades("EUR", "ETH", (orders, error) -> open.set(orders));
        for (Announcement item : await(open)) {
            assertFalse(item.getMarketName().equals(txid));
        }
    }

    @Test
    public void aStopLossSellStaysOpenUntilThePriceFallsToIt() throws Exception {
        // The starting ETH balance and price are kept so the fill can be checked and the price
        // restored.
        double eth = StubServer.kraken().getBalance("XETH"), price = StubServer.kraken().getPrice("ETHEUR");
        final AtomicReference<MarketInfo> placed = new AtomicReference<>();
        gateway.submitSellOrder("EUR", "ETH", 1.0, 1500.0, false, "stop-loss", "NONE", (info, error) -> placed.set(info));
        // For a sell, the order id comes back in the MarketInfo symbol.
        String txid = await(placed).getSymbol();
        final AtomicReference<ArrayList<Announcement>> open = new AtomicReference<>();
        gateway.fetchTrades("EUR", "ETH", (orders, error) -> open.set(orders));
        // The stop-loss trigger of 1500.0 shows up as the open order's volume.
        assertTrue(await(open).stream().anyMatch(item -> item.getMarketName().equals(txid) && item.getVolume() == 1500.0));

        // The price dips to 1499, just under the 1500 trigger, and is then put back. The order
        // must be filled by the dip itself, not by the price left at the end.
        StubServer.kraken().setPrice("ETHEUR", 1499.0);
        StubServer.kraken().setPrice("ETHEUR", price);
        open.set(null);
        gateway.fetchTrades("EUR", "ETH", (orders, error) -> open.set(orders));
        assertFalse(await(open).stream().anyMatch(item -> item.getMarketName().equals(txid)));
        // Filling the 1.0 ETH stop-loss sell lowers the stub's XETH balance by exactly 1.0.
        assertEquals(eth - 1.0, StubServer.kraken().getBalance("XETH"), 1e-9);
    }

    @Test
    public void virtualWalletBalancesAndOrders() throws Exception {
        // A fresh user with a unique name keeps wallets from earlier runs out of this test.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("wallet" + System.nanoTime() + "@test.example", "secret1");
        // allowedAccessDate is private and names the wallet node. Setting it by reflection to a
        // unique value makes the wallet start empty.
        Field date = SessionManager.class.getDeclaredField("allowedAccessDate");
        date.setAccessible(true);
        date.set(SessionManager.getInstance(context), "d" + System.nanoTime());
        PortfolioManager portfolio = new PortfolioManager(AndroidSchedulers.mainThread(), Schedulers.io(), context);

        final AtomicReference<ArrayList<OpenOrder>> balances = new AtomicReference<>();
        portfolio.observeTransactions((list, error) -> balances.set(list));
        assertTrue(await(balances).isEmpty());
        // A wallet read answers once; the writes below don't call it again.
        final AtomicInteger reads = new AtomicInteger();
        WalletManager.getInstance(context).retrieveWalletAssets(snapshot -> reads.incrementAndGet());
        // After these three calls, BTC is 0.5 - 0.2 = 0.3 and ETH is 2.0, which the asserts below
        // expect.
        portfolio.addHolding("BTC", 0.5);
        portfolio.addHolding("ETH", 2.0);
        portfolio.reduceHolding("BTC", 0.2);
        balances.set(null);
        portfolio.observeTransactions((list, error) -> balances.set(list));
        assertEquals(2, await(balances).size());
        assertEquals("BTC", balances.get().get(0).getExchange());
        assertEquals(0.3, balances.get().get(0).getQuantity(), 1e-9);
        assertEquals(2.0, balances.get().get(1).getQuantity(), 1e-9);
        // The read registered above must have answered exactly once, even though three writes
        // followed it.
        assertEquals(1, reads.get());

        WalletManager wallet = WalletManager.getInstance(context);
        String node = SessionManager.getInstance(context).allowedAccessDate();
        // Writes raw slash-separated order strings directly under the user's wallet node, in
        // openOrders and closedOrders. fetchAlerts and fetchOrders are expected to parse these.
        wallet.database.child("virtualWallet").child(node).child("openOrders").child("1700000000").setValue("B/BTC_ETH/2.0/0.05/1700000000");
        wallet.database.child("virtualWallet").child(node).child("closedOrders").child("1600000000").setValue("S/BTC_LTC/0.004/3.0/1600000000");
        final AtomicReference<ArrayList<Announcement>> open = new AtomicReference<>();
        gateway.fetchAlerts((orders, error) -> open.set(orders));
        Announcement order = await(open).get(0);
        assertEquals("ETH", order.getDescription());
        assertEquals("buy", order.getSummary());
        // For the open order, B becomes "buy", the BTC_ETH pair gives the coin ETH, and the third
        // field, 2.0, is read as the volume.
        assertEquals(2.0, order.getVolume(), 1e-9);
        final AtomicReference<ArrayList<OrderRecord>> closed = new AtomicReference<>();
        gateway.fetchOrders("BTC", "LTC", (orders, error) -> closed.set(orders));
        assertEquals("sell", await(closed).get(0).getOrderType());
        // For the closed order, S becomes "sell" and the quantity is the fourth field, 3.0.
        assertEquals(3.0, closed.get().get(0).getQuantity(), 1e-9);

        final AtomicReference<Object[]> removed = new AtomicReference<>();
        // A "VIRTUAL_" prefix plus the open order's key removes that wallet order. Only an error
        // comes back, so it is wrapped the same way as the cancel above.
        gateway.fetchSymbolInfo("VIRTUAL_1700000000", error -> removed.set(new Object[]{error}));
        assertNull(await(removed)[0]);
        open.set(null);
        gateway.fetchAlerts((orders, error) -> open.set(orders));
        assertTrue(await(open).isEmpty());
    }

    @Test
    public void fiatAndBitcoinRates() throws Exception {
        PortfolioManager portfolio = new PortfolioManager(AndroidSchedulers.mainThread(), Schedulers.io(), context);
        final AtomicReference<TreeMap<String, CoinInfo>> coins = new AtomicReference<>();
        portfolio.observeCoinList((map, error) -> coins.set(map));
        // USD is the base of the rate map, so its rate must be exactly 1.0 (the delta is 0).
        assertEquals(1.0, await(coins).get("usd").getRate(), 0);
        // The EUR rate is the ratio of the two BTC prices. For example, 45000 EUR over 50000 USD
        // gives 0.9.
        double eur = StubServer.kraken().getPrice("XBTEUR") / StubServer.kraken().getPrice("XBTUSD");
        assertEquals(eur, coins.get().get("eur").getRate(), 1e-9);
        // The same rate must also be cached in CoinCache under the upper-case code.
        assertEquals(eur, app.data.cache.CoinCache.getInstance(context).getCoinRate("EUR"), 1e-9);

        final AtomicReference<Double> btc = new AtomicReference<>();
        portfolio.observeMarkets((rate, error) -> btc.set(rate.getRate()));
        // observeMarkets answers with bitcoin's USD price, which is the stub's XBTUSD price.
        assertEquals(StubServer.kraken().getPrice("XBTUSD"), await(btc), 1e-9);
    }
}
