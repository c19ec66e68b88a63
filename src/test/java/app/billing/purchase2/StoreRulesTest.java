/*
 * Checks the store's purchase rules from three sides: Security.verifyPurchase against freshly
 * generated RSA keys, the account form's refusals driven through the helpers of StoreJobsTest, and
 * the purchase handlers, whose calls on the view are recorded as text by a dynamic proxy. setUp
 * builds a fresh session and an AccountPresenter over that proxy before every test, so each
 * handler test starts with an empty call list. The purchase test swaps in BillingClient test
 * purchases and must put empty lists back afterwards, or they would reach the tests that run after
 * it.
 */
package app.billing.purchase2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;
import android.support.design.widget.TextInputLayout;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.profittrading.forkraken.R;
import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainRDActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.billing.model.AccountInfo;
import app.billing.model.BillingResult;
import app.billing.security.Security;
import app.orders.PurchaseContract;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The rules the store's jobs rest on: the purchase signature check, the account form's refusals,
 * and how the purchase handlers turn billing codes and check results into the store rows.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreRulesTest {

    /**
     * Purchase JSON used both as the signed data and, with its order id or product id replaced, as
     * the altered data the check must refuse.
     */
    static final String PURCHASE = "{\"orderId\":\"GPA.1\",\"productId\":\"trading_bot_pack1_enabled\",\"purchaseToken\":\"t\"}";

    /**
     * Each view call the proxy receives, written as the method name followed by Arrays.toString of
     * its arguments, so a whole sequence such as "[refreshOrders, setTradingPairs[4.99EUR, ]]" can
     * be compared as one string.
     */
    final List<String> calls = new ArrayList<>();
    AccountPresenter presenter;

    @Before
    public void setUp() throws Exception {
        // Resets the shared session first so values left by an earlier test don't change what the
        // presenter or the form sees.
        new StoreJobsTest().freshSession();
        PurchaseContract.PurchaseView view = (PurchaseContract.PurchaseView) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{PurchaseContract.PurchaseView.class},
                (proxy, method, args) -> {
                    // args is null for methods without parameters, which is why those calls are
                    // recorded as the bare name, e.g. "showWrongEmailNotice".
                    calls.add(method.getName() + (args == null ? "" : java.util.Arrays.toString(args)));
                    // Returning null only works for void view methods; a method with a primitive
                    // result called through this proxy would throw on unboxing.
                    return null;
                });
        presenter = new AccountPresenter(view, RuntimeEnvironment.getApplication(), null, null);
    }

    /**
     * Signs with SHA1withRSA and encodes with Base64 without line breaks, the same text form the
     * check receives as a purchase signature; a wrapped encoding would be different text for the
     * same bytes.
     */
    static String sign(KeyPair keys, String data) throws Exception {
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(keys.getPrivate());
        signer.update(data.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
    }

    @Test
    public void aPurchaseSignatureIsCheckedAgainstTheKeyAndThePlaceholderKeyRefusesAll() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        // A new key pair on every run, so the check is exercised against a key nothing else knows.
        KeyPair keys = generator.generateKeyPair();
        String key = Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP);
        String signature = sign(keys, PURCHASE);

        // One case per assertion: the genuine signature passes, while changed data (GPA.1 to
        // GPA.2), a signature from a second key pair, an empty signature and the literal key text
        // YOUR_BASE64_ENCODED_PUBLIC_KEY are all refused.
        assertTrue(Security.verifyPurchase(key, PURCHASE, signature));
        assertFalse(Security.verifyPurchase(key, PURCHASE.replace("GPA.1", "GPA.2"), signature));
        // The signature here is valid for the data but made with another key pair's private key,
        // so only the key differs.
        assertFalse(Security.verifyPurchase(key, PURCHASE, sign(generator.generateKeyPair(), PURCHASE)));
        assertFalse(Security.verifyPurchase(key, PURCHASE, ""));
        assertFalse(Security.verifyPurchase("YOUR_BASE64_ENCODED_PUBLIC_KEY", PURCHASE, signature));
    }

    @Test
    public void theAccountFormRefusesUnacceptedTermsUnequalPasswordsAndAWrongPassword() {
        // The form steps run on the store screen StoreJobsTest opens, and each result is read from
        // the dialog it shows and then dismissed so the next step starts clean.
        MainRDActivity main = StoreJobsTest.openStore();
        // The sign-in with false gets the terms message before any account check is made.
        StoreJobsTest.signIn(main, StoreJobsTest.EMAIL, StoreJobsTest.PASSWORD, false);
        assertEquals(main.getString(R.string.login_need_to_accept_terms_message), StoreJobsTest.dialogText());
        StoreJobsTest.dismissDialog();

        // Unequal passwords are refused with a fixed English text before anything is registered.
        StoreJobsTest.register(main, StoreJobsTest.EMAIL, StoreJobsTest.PASSWORD, "other-pass");
        assertEquals("Passwords must be equal", StoreJobsTest.dialogText());
        StoreJobsTest.dismissDialog();

        StoreJobsTest.register(main, StoreJobsTest.EMAIL, StoreJobsTest.PASSWORD, StoreJobsTest.PASSWORD);
        // The verify notice arrives later, so the test waits until the dialog text contains
        // "verified" rather than reading it at once.
        StoreJobsTest.waitUntil("the verify notice", () -> StoreJobsTest.dialogText().contains("verified"));
        StoreJobsTest.dismissDialog();
        // With the account now registered, only the password is wrong, so the refusal is about the
        // password.
        StoreJobsTest.signIn(main, StoreJobsTest.EMAIL, "wrong-pass", true);
        StoreJobsTest.waitUntil("the refusal", () -> StoreJobsTest.dialogText().contains("password is invalid"));
        // After the refusal the login view is still shown and the password field has been emptied.
        assertTrue(StoreJobsTest.shown(main, R.id.loginView));
        assertEquals("", ((TextInputLayout) main.findViewById(R.id.loginPasswordText)).getEditText().getText().toString());
    }

    @Test
    public void aPurchaseTheStoreReportsBoughtIsRefusedByThePlaceholderKeyAndTheLocksStay() throws Exception {
        // Product pump_enabled at 9.99 EUR; the matching purchase is the PURCHASE JSON with its
        // product id switched and a signature that fails the check, so the store reports the item
        // bought while the check turns it down.
        SkuDetails pump = new SkuDetails("{\"productId\":\"pump_enabled\",\"type\":\"inapp\",\"price\":\"9.99\",\"price_currency_code\":\"EUR\"}");
        Purchase bought = new Purchase(PURCHASE.replace("trading_bot_pack1_enabled", "pump_enabled"), "c2lnbmF0dXJl");
        BillingClient.setTestPurchases(Collections.singletonList(pump), Collections.singletonList(bought));
        try {
            MainRDActivity main = StoreJobsTest.openStore();
            StoreJobsTest.signUpAndIn(main);
            StoreJobsTest.tap(main, R.id.tradingBotBuyButton);
            // Waits for the exact refusal text that the purchase path shows.
            StoreJobsTest.waitUntil("the purchase result", () -> StoreJobsTest.dialogText().equals("The purchase couldn't be completed"));
            // Neither lock is lifted: the bridge reports neither purchased nor pro.
            assertFalse(StoreJobsTest.bridge().isPurchased());
            assertFalse(StoreJobsTest.bridge().isPro());
        } finally {
            // Clears the test purchases even when an assertion fails, so later tests open a store
            // with nothing bought.
            BillingClient.setTestPurchases(Collections.emptyList(), Collections.emptyList());
        }
    }

    @Test
    public void billingCodesOfALaunchedPurchaseBecomeTheirMessages() {
        PurchaseErrorHandlerOne handler = new PurchaseErrorHandlerOne(presenter);
        // Billing response codes as the billing library numbers them: 0 (OK) leaves the view
        // untouched, 1 (user canceled) only refreshes the orders, and 7 (item already owned)
        // refreshes and shows its error message.
        handler.onCount(null, 0);
        assertTrue(calls.isEmpty());
        handler.onCount(null, 1);
        assertEquals("[refreshOrders]", calls.toString());
        // Cleared so the next assertion sees only the calls made for code 7.
        calls.clear();
        handler.onCount(null, 7);
        assertEquals("[refreshOrders, showErrorMessage[Error while purchasing: item already owned]]", calls.toString());
    }

    @Test
    public void aPack1CheckOffersThePriceRefusesAnotherAccountAndMarksAVerifiedPurchase() throws Exception {
        SkuDetails pack1 = new SkuDetails("{\"productId\":\"trading_bot_pack1_enabled\",\"type\":\"inapp\",\"price\":\"4.99\",\"price_currency_code\":\"EUR\"}");
        PurchaseResultHandlerOne check = new PurchaseResultHandlerOne(presenter, pack1);

        // A default BillingResult with no account makes the handler offer the product: the orders
        // are refreshed and setTradingPairs receives the price and currency code run together as
        // "4.99EUR" plus an empty second argument.
        check.onFlowResult(new BillingResult(), null, null);
        assertEquals("[refreshOrders, setTradingPairs[4.99EUR, ]]", calls.toString());

        calls.clear();
        AccountInfo other = new AccountInfo();
        other.setEmail("buyer@example.com");
        // A null result with an account of another e-mail gives three calls: the second carries
        // that e-mail in parentheses and the third is showWrongEmailNotice.
        check.onFlowResult(null, null, other);
        assertEquals(3, calls.size());
        assertTrue(calls.get(1).contains("(buyer@example.com)"));
        assertEquals("showWrongEmailNotice", calls.get(2));

        calls.clear();
        BillingResult valid = new BillingResult();
        // A result whose status is VALID refreshes the orders and then shows the purchase success.
        valid.setStatus(BillingResult.VALID);
        check.onFlowResult(valid, null, null);
        assertEquals("[refreshOrders, showPurchaseSuccess]", calls.toString());
    }
}
