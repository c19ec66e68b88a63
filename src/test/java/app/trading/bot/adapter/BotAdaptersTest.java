/*
 * Builds each bot adapter in a Robolectric activity, shows it in a RecyclerView, and checks what
 * its rows display and which listener calls their buttons and fields make. Listeners are dynamic
 * proxies from recorder that append every call to the calls list. The row's own item is written as
 * "item", so the expected strings do not depend on its toString. Binding can itself call the
 * listener, so tests clear calls after show and then compare the exact call sequence.
 */
package app.trading.bot.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.trading.model.PositionEntry;
import app.trading.model.Quote;
import app.trading.model.StrategyOrder;

/**
 * The bot lists and the bot editors: each row shows its bot's or leg's data, and each row button
 * and field reaches the adapter's listener with the row's item and the field's text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class BotAdaptersTest {

    /**
     * JUnit builds a new test instance per test, so each test starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();

    /** A listener of the given interface that notes each call as "method:first argument:rest". */
    @SuppressWarnings("unchecked")
    private <T> T recorder(Class<T> type, final Object item) {
        // The proxy answers every interface method the same way: it records the call and returns
        // null.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, method, args) -> {
            StringBuilder call = new StringBuilder(method.getName());
            for (Object arg : args) {
                // The identity check marks the given item. For example, onUnitsChanged(sell, "5")
                // is recorded as "onUnitsChanged:item:5".
                call.append(':').append(arg == item ? "item" : String.valueOf(arg));
            }
            calls.add(call.toString());
            return null;
        });
    }

    private static ArrayList<String> options(String... values) {
        return new ArrayList<>(Arrays.asList(values));
    }

    private static RecyclerView show(Activity activity, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // The layout manager must be set before the adapter, otherwise the list lays out no rows.
        list.setAdapter(adapter);
        activity.setContentView(list);
        // The screen is tall enough for every row, so each row is laid out at once.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /**
     * Builds a ConditionEditor from two-entry option lists and fixed flags. The tests only rely on
     * the legs they add and the views those legs bind.
     */
    private static ConditionEditor editor(Activity activity) {
        return new ConditionEditor(activity, options("UNITS", "%"), options("BTC", "USD"), options("<=", ">="),
                options("\u25b2", "\u25bc"), options("\u25b2", "\u25bc"), options("PRICE", "%"), options("\u25b2", "\u25bc"),
                options("UNITS", "TOTAL"), options("UNITS", "%"), options("NONE", "2"), options("NONE", "2"),
                options("EARLY ORD.\nOFF", "EARLY ORD.\nON"), true, true, true, false);
    }

    @Test
    public void theConditionEditorShowsEachLegAndReportsItsFieldsAndButtons() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConditionEditor editor = editor(activity);
        // In these leg strings, the fifth slash field (1.02 and 0.98) is what the row shows as its
        // multiplier.
        PositionEntry buy = new PositionEntry("B/BTC_USD/0.5/0/1.02/0/<=", "W", "0");
        PositionEntry sell = new PositionEntry("S/BTC_USD/0.7/0/0.98/0/>=", "W", "0");
        // The recorder marks the sell leg as the item, so every expected call below is about the
        // sell row.
        editor.setListener(recorder(ConditionEditor.Listener.class, sell));
        editor.addOperation(buy);
        editor.addOperation(sell);
        RecyclerView list = show(activity, editor);
        // Clearing after show drops whatever binding reported, so only the actions below are
        // compared.
        calls.clear();

        ConditionEditor.BuyHolder buyRow = (ConditionEditor.BuyHolder) list.findViewHolderForAdapterPosition(0);
        ConditionEditor.SellHolder sellRow = (ConditionEditor.SellHolder) list.findViewHolderForAdapterPosition(1);
        assertEquals("1.02", buyRow.multValue.getText().toString());
        assertEquals("0.98", sellRow.multValue.getText().toString());
        // Only the last leg can be removed.
        assertEquals(View.GONE, buyRow.removeButton.getVisibility());
        assertEquals(View.VISIBLE, sellRow.removeButton.getVisibility());

        sellRow.unitsValue.setText("5");
        // The fields report only when the editor action is Done, so each setText is followed by
        // one.
        sellRow.unitsValue.onEditorAction(EditorInfo.IME_ACTION_DONE);
        sellRow.multValue.setText("0.97");
        sellRow.multValue.onEditorAction(EditorInfo.IME_ACTION_DONE);
        sellRow.changeDynButton.performClick();
        sellRow.removeButton.performClick();
        assertEquals(Arrays.asList("onUnitsChanged:item:5", "onMultChanged:item:0.97", "onDynamicModeChanged:item",
                "onOperationRemoved:item"), calls);

        // Removing the last leg hands its remove button to the leg before it.
        editor.removeOperation(sell);
        // Idling lets the removal's adapter notification re-bind the remaining row before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ConditionEditor.BuyHolder lastRow = (ConditionEditor.BuyHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals(1, editor.getItemCount());
        assertEquals(View.VISIBLE, lastRow.removeButton.getVisibility());
    }

    @Test
    public void theTemplateEditorSendsTheMultiplierAndStopOffsetUnderTheirOwnNames() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OrderListAdapter templateEditor = new OrderListAdapter(activity, options("<=", ">="), options("\u25b2", "\u25bc"),
                options("\u25b2", "\u25bc"), options("1%\u25b2", "2%\u25b2"), options("1%\u25bc", "2%\u25bc"),
                options("EARLY ORD.\nOFF", "EARLY ORD.\nON"), true);
        Quote trailingSell = new Quote("4/>=/1.5/0/2/0.98/N");
        templateEditor.setListener(recorder(OrderListAdapter.OrderActionListener.class, trailingSell));
        templateEditor.addOrder(trailingSell);
        // The Quote string binds to a TrailingSellHolder at position 0. The cast below fails for
        // any other holder.
        RecyclerView list = show(activity, templateEditor);
        // Binding sets each spinner to the leg's choice, which the spinners report as selections.
        calls.clear();

        OrderListAdapter.TrailingSellHolder row = (OrderListAdapter.TrailingSellHolder) list.findViewHolderForAdapterPosition(0);
        row.multValue.setText("0.95");
        row.multValue.onEditorAction(EditorInfo.IME_ACTION_DONE);
        row.stopOffsetValue.setText("3");
        row.stopOffsetValue.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // A value still being typed when the template is saved goes out the same way.
        row.multValue.setText("0.9");
        assertTrue(row.multValue.requestFocus());
        // The focused field's unsaved text is sent through the same listener call as Done would
        // send. That is why requestFocus must succeed first.
        templateEditor.commitFocusedText(trailingSell);
        row.removeOpButton.performClick();
        // Multiplier edits are reported as onUnitsEdited, and the stop offset as
        // onStopOffsetEdited.
        assertEquals(Arrays.asList("onUnitsEdited:item:0.95", "onStopOffsetEdited:item:3", "onUnitsEdited:item:0.9",
                "onOrderRemoved:item"), calls);
    }

    @Test
    public void aRunningBotRowShowsTheBotAndItsButtonsReachTheList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StrategyOrder bot = new StrategyOrder();
        bot.setStrategyId("BTC");
        bot.setSymbol("USD");
        // The bot starts disabled so that the notification tap below can be seen flipping it.
        bot.setEnabledFlag(false);
        bot.getLegs().add(new PositionEntry("B/BTC_USD/0.5/0/1.02/0/<=", "W", "0"));
        bot.getLegs().add(new PositionEntry("S/BTC_USD/0.7/0/0.98/0/>=", "W", "0"));
        ArrayList<StrategyOrder> bots = new ArrayList<>();
        bots.add(bot);
        TradingBotAdapter3 running = new TradingBotAdapter3(activity, bots, true);
        running.setListener(recorder(TradingBotAdapter3.BotActionListener.class, bot));
        RecyclerView list = show(activity, running);

        TradingBotAdapter3.BotViewHolder row = (TradingBotAdapter3.BotViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("BTC", row.currencySymbol.getText().toString());
        assertEquals("USD", row.tradingMarket.getText().toString());
        // The row builds one operation view per leg, so two legs give two children.
        assertEquals(2, row.opContainer.getChildCount());

        row.currencyView.performClick();
        row.notifIcon.performClick();
        // The notification icon changes the bot's enabled flag itself, as well as reporting the
        // tap to the listener.
        assertTrue(bot.isEnabled());
        assertEquals(Arrays.asList("onItemClick:item", "onNotificationsToggle:item"), calls);
    }

    @Test
    public void botListsShowAnErroredBotWhoseLegHasABareStatus() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StrategyOrder bot = new StrategyOrder();
        bot.setStrategyId("BTC");
        bot.setSymbol("USD");
        bot.setStatus(1);
        bot.setLocked(true);
        // A status with no fill details, such as "W", leaves the leg's venue null.
        bot.getLegs().add(new PositionEntry("B/BTC_USD/0.5/0/1.02/0/<=", "W", "0"));
        // The leg summary is built before listing, as the adapters read it when binding.
        bot.buildLegSummary();
        ArrayList<StrategyOrder> bots = new ArrayList<>(Arrays.asList(bot));

        // All three list adapters must bind this errored, locked bot without failing and show one
        // operation view for its single leg.
        RecyclerView list = show(activity, new TradingBotAdapter(activity, bots, true));
        assertEquals(1, ((TradingBotAdapter.NewRowViewHolder) list.findViewHolderForAdapterPosition(0)).opsContainer.getChildCount());
        list = show(activity, new TradingBotAdapter2(activity, bots, false));
        assertEquals(1, ((TradingBotAdapter2.RowHolder) list.findViewHolderForAdapterPosition(0)).opView.getChildCount());
        list = show(activity, new TradingBotAdapter5(activity, bots, false));
        assertEquals(1, ((TradingBotAdapter5.TopActiveViewHolder) list.findViewHolderForAdapterPosition(0)).opContainer.getChildCount());
    }
}
