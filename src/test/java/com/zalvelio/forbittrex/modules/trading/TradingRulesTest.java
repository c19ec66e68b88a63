/*
 * Checks the derived values and input guards of the trading screens under Robolectric, reusing the
 * server lifecycle and UI helpers of TradingJobsTest through static imports. Each test starts from
 * a freshly reset app, opens a screen through the main activity or Robolectric, drives it with tap
 * and type, and asserts field text, view visibility or which dialog appeared. Checks that depend
 * on list loads, spinner selections or server replies poll through await or awaitList, because
 * these can finish after the call that starts them returns.
 */
package com.zalvelio.forbittrex.modules.trading;

import static com.zalvelio.forbittrex.modules.trading.TradingJobsTest.awaitList;
import static com.zalvelio.forbittrex.modules.trading.TradingJobsTest.buyForm;
import static com.zalvelio.forbittrex.modules.trading.TradingJobsTest.dialog;
import static com.zalvelio.forbittrex.modules.trading.TradingJobsTest.main;
import static com.zalvelio.forbittrex.modules.trading.TradingJobsTest.page;
import static com.zalvelio.forbittrex.modules.trading.TradingJobsTest.placeOrder;
import static com.zalvelio.forbittrex.modules.trading.TradingJobsTest.row;
import static com.zalvelio.forbittrex.modules.trading.TradingJobsTest.rows;
import static com.zalvelio.forbittrex.modules.trading.TradingJobsTest.shown;
import static com.zalvelio.forbittrex.modules.trading.TradingJobsTest.tap;
import static com.zalvelio.forbittrex.modules.trading.TradingJobsTest.text;
import static com.zalvelio.forbittrex.modules.trading.TradingJobsTest.trading;
import static com.zalvelio.forbittrex.modules.trading.TradingJobsTest.type;
import static com.zalvelio.forbittrex.modules.trading.TradingJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.profittrading.forkraken.R;
import com.zalvelio.forbittrex.modules.demo.presentation.ui.activity.DemoRDActivity;
import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainRDActivity;
import com.zalvelio.forbittrex.modules.trading.presentation.ui.activity.AddVirtualBalanceActivity;
import com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment.OpenOrdersRDFragment;
import com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment.SellRDFragment;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import app.data.callbacks.TradeGateway;
import app.trading.model2.Announcement;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import stubserver.StubServer;

/**
 * The rules the trading jobs rest on: how the forms derive price, units and total (Kraken's
 * 0.26% fee on each side), the order types, the errors of a cancel, the checks of the virtual
 * balance form and the demo's coin check.
 */
@RunWith(RobolectricTestRunner.class)
public class TradingRulesTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Delegates to TradingJobsTest so both test classes run against the same server setup and
        // teardown.
        TradingJobsTest.startServer();
    }

    @AfterClass
    public static void stopServer() {
        TradingJobsTest.stopServer();
    }

    @Before
    public void freshApp() throws Exception {
        // A throwaway TradingJobsTest instance is made only to call its instance method that
        // resets the app and stores API keys before every test.
        new TradingJobsTest().freshAppWithApiKeys();
    }

    @Test
    public void buyFormDerivesUnitsAndTotalAndNeedsAPriceForATotal() throws Exception {
        View form = buyForm(main(), "ETH").getView();
        // Tapping the last-price view fills the price field, so the totals that follow have a
        // price to work from.
        tap(form.findViewById(R.id.lastView));
        type((EditText) form.findViewById(R.id.unitsValue), "3");
        // The expected total equals 3 units × 0.06 = 0.18, then × 1.0026 for the fee = 0.180468.
        assertEquals("the fee is added to the total", "0.180468", text(form, R.id.totalValue));
        type((EditText) form.findViewById(R.id.totalValue), "0.5");
        // Going the other way, 0.5 / (0.06 × 1.0026) = 8.311722853…, and the form keeps only eight
        // decimals.
        assertEquals("units are cut to the pair's lot decimals", "8.31172285", text(form, R.id.unitsValue));

        type((EditText) form.findViewById(R.id.priceValue), "");
        type((EditText) form.findViewById(R.id.totalValue), "0.2");
        // With the price cleared, a typed total cannot be turned into units, so the form shows
        // this dialog and empties the total instead of keeping it.
        assertNotNull(dialog("Price must be set before"));
        assertEquals("", text(form, R.id.totalValue));

        Spinner orderType = (Spinner) form.findViewById(R.id.orderTypeSpinner);
        assertEquals("MARKET", orderType.getItemAtPosition(1));
        orderType.setSelection(1);
        // The spinner's selection listener may run after setSelection returns, so visibility is
        // polled rather than asserted at once.
        await("a market order takes no price", () -> shown(form, R.id.disablePriceView));
        orderType.setSelection(0);
        await("a limit order takes a price again", () -> !shown(form, R.id.disablePriceView));
    }

    @Test
    public void aMarketBuyTakesTheWholeQuotedPrice() throws Exception {
        View form = buyForm(main(), "ETH").getView();
        ((Spinner) form.findViewById(R.id.orderTypeSpinner)).setSelection(1);
        await("a market order takes no price", () -> shown(form, R.id.disablePriceView));
        // In market mode the price field is filled from the quote rather than left empty, and this
        // value is compared directly.
        assertEquals("0.05999", text(form, R.id.priceValue));
    }

    @Test
    public void sellFormSubtractsTheFeeFromTheTotal() throws Exception {
        SellRDFragment sell = page(trading(main()), 1, SellRDFragment.class);
        View form = sell.getView();
        type((EditText) form.findViewById(R.id.coinEditText), "ETH");
        // The ask must arrive before tapping its view, or the tap would copy an empty price.
        TradingJobsTest.awaitText("the coin is priced", form, R.id.askValue, "0.06001");
        tap(form.findViewById(R.id.askView));
        type((EditText) form.findViewById(R.id.unitsValue), "3");
        // Selling subtracts the fee: 3 × 0.06001 = 0.18003, then × 0.9974 = 0.179561922…, kept to
        // eight decimals.
        assertEquals("0.17956192", text(form, R.id.totalValue));
        Spinner orderType = (Spinner) form.findViewById(R.id.orderTypeSpinner);
        orderType.setSelection(2);
        // getSelectedItem reflects the adapter position immediately; only the visibility change
        // needs the poll below.
        assertEquals("STOP LOSS", orderType.getSelectedItem());
        await("a stop-loss order takes a price", () -> !shown(form, R.id.disablePriceView));
    }

    @Test
    public void aCancelKeptOrRefusedLeavesTheOrderListed() throws Exception {
        placeOrder("limit", 0.3, 0.04, "NONE");
        MainRDActivity main = main();
        View page = page(trading(main), 2, OpenOrdersRDFragment.class).getView();
        // Rows appear only after the open-order fetch returns, so the count is read once the list
        // is non-empty and kept as the baseline.
        awaitList("the open order is listed", page, () -> rows(page, R.id.openOrdersRecyclerView) > 0);
        int listed = rows(page, R.id.openOrdersRecyclerView);

        tap(row(page, R.id.openOrdersRecyclerView, 0).findViewById(R.id.cancelButton));
        MaterialDialog confirm = dialog("Do you want to cancel the order?");
        tap(confirm.getActionButton(DialogAction.NEGATIVE));
        // Declining the confirmation must make no request and leave the row count unchanged.
        assertEquals("declining keeps the order", listed, rows(page, R.id.openOrdersRecyclerView));

        // The order is cancelled elsewhere (another device) before this one tries.
        TradeGateway gateway = new TradeGateway(AndroidSchedulers.mainThread(), Schedulers.io(), RuntimeEnvironment.getApplication());
        AtomicReference<ArrayList<Announcement>> open = new AtomicReference<>();
        // The callback stores only the orders, so if the fetch fails with a null list the await
        // below times out instead of passing.
        gateway.fetchTrades("BTC", "ETH", (orders, error) -> open.set(orders));
        await("the open orders are fetched", () -> open.get() != null);
        AtomicReference<Object[]> cancelled = new AtomicReference<>();
        for (Announcement order : open.get()) {
            // Each order's getMarketName() value is passed as the order argument. The error is
            // wrapped in an array so that a successful cancel, which reports a null error, still
            // marks the reference as set.
            gateway.cancelOrder("BTC", "ETH", order.getMarketName(), false, error -> cancelled.set(new Object[]{error}));
            await("the order is cancelled elsewhere", () -> cancelled.get() != null);
            // Clearing the reference makes the next await wait for that order's own callback
            // rather than the previous one.
            cancelled.set(null);
        }

        tap(row(page, R.id.openOrdersRecyclerView, 0).findViewById(R.id.cancelButton));
        // The order no longer exists on the server, so confirming this time must produce the
        // refusal dialog.
        tap(dialog("Do you want to cancel the order?").getActionButton(DialogAction.POSITIVE));
        await("the refusal is told", () -> dialog("Order could not be canceled!") != null);
        // After the refusal the list still shows the same rows as before the cancel attempts.
        assertEquals(listed, rows(page, R.id.openOrdersRecyclerView));
    }

    @Test
    public void theVirtualBalanceFormChecksTheUnits() throws Exception {
        // The nanoTime suffix gives each run a new account, so an address left by an earlier run
        // cannot make sign-up fail.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("rules" + System.nanoTime() + "@test.example", "secret1");
        FirebaseDatabase.getInstance().getReference().child("users")
                .child(FirebaseAuth.getInstance().getCurrentUser().getUid()).child("allowedAccessDate").setValue("r" + System.nanoTime());
        MainRDActivity main = main();
        AddVirtualBalanceActivity add = Robolectric.buildActivity(AddVirtualBalanceActivity.class, new Intent(main, AddVirtualBalanceActivity.class)).setup().visible().get();
        View screen = add.getWindow().getDecorView();
        await("the coins are listed", () -> rows(screen, R.id.marketsRecyclerView) > 0);
        // A coin must be chosen from the list before the units field and the add and remove
        // buttons act on it.
        tap(row(screen, R.id.marketsRecyclerView, 0).findViewById(R.id.containerView));
        EditText units = (EditText) add.findViewById(R.id.unitsValue);

        units.setText("0");
        tap(add.findViewById(R.id.addButton));
        assertNotNull(dialog("Please, introduce the coin units"));
        units.setText("1000000");
        tap(add.findViewById(R.id.addButton));
        assertNotNull(dialog("Invalid amount"));
        // Neither rejected amount changed the balance, which is still zero.
        assertEquals("0", text(screen, R.id.balanceValue));

        units.setText("2");
        tap(add.findViewById(R.id.addButton));
        units.setText("5");
        tap(add.findViewById(R.id.removeButton));
        // The remove step takes 5 from a balance of 2, and the balance shows 0 rather than a
        // negative number.
        assertEquals("removing more than held empties the coin", "0", text(screen, R.id.balanceValue));

        tap(add.findViewById(R.id.backButton));
        // Robolectric's shadow records the result code set when the back button finishes the
        // activity.
        assertEquals(1001, shadowOf(add).getResultCode());
    }

    @Test
    public void theDemoAcceptsOnlyItsOwnCoin() throws Exception {
        DemoRDActivity demo = Robolectric.buildActivity(DemoRDActivity.class).setup().visible().get();
        View screen = demo.getWindow().getDecorView();
        tap(demo.findViewById(R.id.continueStep1Button));
        tap(demo.findViewById(R.id.continueStep2Button));
        type((EditText) demo.findViewById(R.id.coinEditText), "ETH");
        // A coin the demo does not accept keeps step 3 hidden.
        assertFalse(shown(screen, R.id.step3View));
        assertTrue("a wrong coin covers the demo prices", shown(screen, R.id.disableView));
        // Touching the coin field again lays the keyboard-dismiss area over the panels.
        demo.findViewById(R.id.coinEditText).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(shown(screen, R.id.dismissKeyboardView));
        tap(demo.findViewById(R.id.dismissKeyboardView));
        // Dismissing the keyboard with an unaccepted coin still in the field brings up this prompt
        // for the expected coin.
        assertNotNull(dialog("Type the coin of the Telegram signal group message (DEMO)"));
        assertTrue("the trade panels stay locked", shown(screen, R.id.disableView));
    }
}
