/*
 * Checks the rules beneath KrakenClient's calls: the request signature recomputed with
 * javax.crypto, how AddOrderObserver turns Kraken error texts and HTTP codes into ApiError values
 * for the subscriber, the failure penalty, the depth chart and WalletManager's wallet text. Most
 * tests call the client directly; only the retry test starts the stub server, and it stops it in
 * finally. KrakenClient and WalletManager are shared instances from getInstance, so each test puts
 * back what it changes, such as lockedOut, useFixedPenalty, failureCount, the polling timer and
 * the Firebase sign-in.
 */
package app.kraken.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v4.util.Pair;

import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Collections;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import app.billing.orders.sync.SessionManager;
import app.exchange.response.TradeIdsResponse;
import app.model.error.ApiError;
import app.trading.model2.MarketStatus;
import app.trading.model2.OrderBook;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;
import rx.observers.TestSubscriber;
import stubserver.StubServer;

/**
 * The rules the exchange jobs rest on: request signing, how Kraken's errors reach the caller, the
 * penalty delay, and the virtual wallet's arithmetic.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class KrakenRulesTest {

    Context context;
    KrakenClient client;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        client = KrakenClient.getInstance(context);
    }

    @Test
    public void signatureIsHmacOfPathAndHashedNoncePlusBody() throws Exception {
        // Any Base64 secret works here; signMessage decodes it to get the HMAC key.
        String secret = Base64.getEncoder().encodeToString("a secret long enough".getBytes("UTF-8"));
        String nonce = "1700000000000";
        String body = "nonce=" + nonce + "&txid=OABC";
        // joinBytes puts the path bytes before the SHA-256 of nonce plus body, and signMessage
        // returns the Base64 HMAC-SHA512 of those bytes under the decoded secret.
        String signature = KrakenClient.signMessage(
                KrakenClient.joinBytes(client, "/0/private/QueryOrders", KrakenClient.sha256(nonce + body)), secret);

        // The same signature computed independently: path first, then the digest of nonce and
        // body, fed to the Mac in that order.
        Mac mac = Mac.getInstance("HmacSHA512");
        mac.init(new SecretKeySpec(Base64.getDecoder().decode(secret), "HmacSHA512"));
        mac.update("/0/private/QueryOrders".getBytes("UTF-8"));
        mac.update(MessageDigest.getInstance("SHA-256").digest((nonce + body).getBytes("UTF-8")));
        assertEquals(Base64.getEncoder().encodeToString(mac.doFinal()), signature);
        // An empty secret yields an empty signature instead of an exception.
        assertEquals("", KrakenClient.signMessage(new byte[]{1}, ""));
    }

    static ApiError lastError(TestSubscriber<Pair<MarketStatus, ApiError>> subscriber) {
        // The subscriber collects (status, error) pairs, and the latest pair's error is the one
        // the last step produced.
        return subscriber.getOnNextEvents().get(subscriber.getOnNextEvents().size() - 1).second;
    }

    @Test
    public void krakenErrorsReachTheCallerAsMapped() throws Exception {
        Gson gson = new Gson();
        TestSubscriber<Pair<MarketStatus, ApiError>> subscriber = new TestSubscriber<>();
        BuyOrderRequest request = new BuyOrderRequest(client, 0.5, 1500.0, "NONE", "ETH", "EUR", "limit");
        // The observer is fed responses directly, with the same price and amount as the request,
        // given as text.
        AddOrderObserver observer = new AddOrderObserver(new AddBuyOrderTask(request, subscriber), "1500", "0.5");

        // Each Kraken error text maps to its own result: an invalid key gives "Error: Invalid API
        // KEYS", a volume argument error gives the 0.02 minimum, and a rate limit gives
        // ERROR_CODE_0429 and sets rateLimitExceeded on the shared client.
        observer.onNext(gson.fromJson("{\"error\":[\"EAPI:Invalid key\"]}", TradeIdsResponse.class));
        assertEquals("Error: Invalid API KEYS", lastError(subscriber).getMessage());
        observer.onNext(gson.fromJson("{\"error\":[\"EGeneral:Invalid arguments:volume\"]}", TradeIdsResponse.class));
        assertEquals("Error: Min units - 0.02", lastError(subscriber).getMessage());
        observer.onNext(gson.fromJson("{\"error\":[\"EAPI:Rate limit exceeded\"]}", TradeIdsResponse.class));
        assertEquals("ERROR_CODE_0429", lastError(subscriber).getCode());
        assertTrue(client.rateLimitExceeded);

        // An HTTP 503 is passed on as ERROR_CODE_0503.
        observer.onError(new HttpException(Response.error(503, ResponseBody.create(null, ""))));
        assertEquals("ERROR_CODE_0503", lastError(subscriber).getCode());
        // With both add-order rate-limit flags set, a 520 is not retried again: the caller gets
        // ERROR_CODE_0000 and the hit flag is cleared.
        client.addOrderRateLimitHit = true;
        client.addOrderRateLimitRetried = true;
        observer.onError(new HttpException(Response.error(520, ResponseBody.create(null, ""))));
        assertEquals("ERROR_CODE_0000", lastError(subscriber).getCode());
        assertFalse(client.addOrderRateLimitHit);

        // A temporary lockout reports ERROR_CODE_0503 and leaves the client locked out, so the
        // next request is answered with the unavailable text straight away.
        observer.onNext(gson.fromJson("{\"error\":[\"EGeneral:Temporary lockout\"]}", TradeIdsResponse.class));
        assertEquals("ERROR_CODE_0503", lastError(subscriber).getCode());
        TestSubscriber<Pair<MarketStatus, ApiError>> later = new TestSubscriber<>();
        request.call(later);
        assertEquals(context.getString(com.profittrading.forkraken.R.string.unavailable_api_requests_error_text),
                lastError(later).getMessage());
        // lockedOut is reset because the client is shared with the tests that follow.
        client.lockedOut = false;
    }

    @Test
    public void serverErrorIsRetriedAndTheRetryAnswers() throws Exception {
        StubServer.start(0);
        try {
            StubServer.kraken().setKeys("rules-key", "cnUeDKTwz9HvjzD2");
            SessionManager.getInstance(context).setApiKey("rules-key");
            SessionManager.getInstance(context).setApiSecret("cnUeDKTwz9HvjzD2");
            TestSubscriber<Pair<MarketStatus, ApiError>> subscriber = new TestSubscriber<>();
            BuyOrderRequest request = new BuyOrderRequest(client, 0.5, 1500.0, "NONE", "ETH", "EUR", "limit");
            new AddOrderObserver(new AddBuyOrderTask(request, subscriber), "1500", "0.5")
                    .onError(new HttpException(Response.error(520, ResponseBody.create(null, ""))));
            assertTrue(subscriber.getOnNextEvents().isEmpty());
            subscriber.awaitValueCount(1, 15, java.util.concurrent.TimeUnit.SECONDS);
            assertNull(lastError(subscriber));
            assertTrue(subscriber.getOnNextEvents().get(0).first.getOrderId().startsWith("O"));
        } finally {
            StubServer.stop();
        }
    }

    @Test
    public void penaltyGrowsWithRecentFailures() throws Exception {
        // The client's own timer lowers the count every 3 s; it is stopped while counting.
        java.lang.reflect.Method cancel = KrakenClient.class.getDeclaredMethod("cancelPolling");
        cancel.setAccessible(true);
        cancel.invoke(client);
        // failureCount is private, so it is set through reflection to start the count at zero
        // whatever earlier tests left.
        Field count = KrakenClient.class.getDeclaredField("failureCount");
        count.setAccessible(true);
        try {
            count.setInt(client, 0);
            // Traced: 9 failures give no penalty, the 10th gives 3 s, three more (13) give 9 s and
            // one fewer (12) gives 6 s; useFixedPenalty then replaces the computed value with 10
            // s.
            client.addFailures(9);
            assertEquals(0, client.getPenaltySeconds());
            client.addFailures(1);
            assertEquals(3, client.getPenaltySeconds());
            client.addFailures(3);
            assertEquals(9, client.getPenaltySeconds());
            client.decrementFailureCount();
            assertEquals(6, client.getPenaltySeconds());
            client.useFixedPenalty = true;
            assertEquals(10, client.getPenaltySeconds());
        } finally {
            // Flag, count and timer are restored even when an assertion fails, since the client is
            // shared.
            client.useFixedPenalty = false;
            count.setInt(client, 0);
            java.lang.reflect.Method start = KrakenClient.class.getDeclaredMethod("startPolling");
            start.setAccessible(true);
            start.invoke(client);
        }
    }

    @Test
    public void depthChartKeepsTheLastPriceOfASide() {
        final OrderBook[] book = new OrderBook[1];
        KrakenClient.OrderBookListener listener = (orders, error) -> book[0] = orders;
        // The listener is added to the client's own list to receive the book buildDepthChart
        // publishes, and removed right after.
        client.listeners.add(listener);
        // Each side gets a single price level, and the sell side must still hold its only level.
        client.buildDepthChart(Collections.singletonMap("100", 1.0), Collections.singletonMap("99", 2.0));
        client.listeners.remove(listener);
        assertEquals(1, book[0].getSellOrders().size());
    }

    @Test
    public void virtualWalletReducingAnEmptyWalletAddsNothing() throws Exception {
        WalletManager wallet = WalletManager.getInstance(context);
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("empty" + System.nanoTime() + "@test.example", "secret1");
        Field date = SessionManager.class.getDeclaredField("allowedAccessDate");
        date.setAccessible(true);
        date.set(SessionManager.getInstance(context), "empty" + System.nanoTime());
        // An empty wallet text with a signed-in user and a fresh node: reducing BTC by 0.5 leaves
        // its amount at 0 instead of below it.
        wallet.walletState = "";
        wallet.reduceHolding("BTC", 0.5);
        assertEquals(0, wallet.getHoldingAmount("BTC"), 0);
        // Signs out so the next test starts without this user.
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void virtualWalletAddsReducesAndDropsEntries() throws Exception {
        WalletManager wallet = WalletManager.getInstance(context);
        FirebaseAuth.getInstance().signOut();
        // Signed out, addHolding leaves walletState null, so nothing is written without a user.
        wallet.walletState = null;
        wallet.addHolding("BTC", 1);
        assertNull(wallet.walletState);

        FirebaseAuth.getInstance().createUserWithEmailAndPassword("rules" + System.nanoTime() + "@test.example", "secret1");
        Field date = SessionManager.class.getDeclaredField("allowedAccessDate");
        date.setAccessible(true);
        date.set(SessionManager.getInstance(context), "rules" + System.nanoTime());
        // Symbols are upper-cased, so "btc" 0.5 and "BTC" 0.25 merge into BTC/0.75; entries are
        // symbol/amount joined by '#', in the order they were first added.
        wallet.addHolding("btc", 0.5);
        wallet.addHolding("ETH", 1.5);
        wallet.addHolding("BTC", 0.25);
        assertEquals("BTC/0.75#ETH/1.5", wallet.walletState);
        assertEquals(0.75, wallet.getHoldingAmount("btc"), 0);
        // Reducing ETH by its full 1.5 drops the entry instead of keeping ETH at 0.
        wallet.reduceHolding("ETH", 1.5);
        assertEquals("BTC/0.75", wallet.walletState);
        // 0.75 less 0.25 leaves 0.5, and a symbol never added reads as 0.
        wallet.reduceHolding("BTC", 0.25);
        assertEquals(0.5, wallet.getHoldingAmount("BTC"), 0);
        assertEquals(0, wallet.getHoldingAmount("LTC"), 0);
        // clearWallet leaves an empty text, not null.
        wallet.clearWallet();
        assertEquals("", wallet.walletState);
        FirebaseAuth.getInstance().signOut();
    }
}
