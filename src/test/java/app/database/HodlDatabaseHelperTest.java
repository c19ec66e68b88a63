/*
 * Stores holdings through HodlDatabaseHelper on Robolectric's SQLite and checks the round trip:
 * insert, list, update by id and delete. A plain Application is configured so the app's own
 * application class is not started for this test.
 */
package app.database;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.melsatra.model.HodlItem;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HodlDatabaseHelperTest {

    /**
     * Builds an item where only symbol and amount vary; the cost of 10.5 and type EUR are fixed.
     */
    private static HodlItem item(String symbol, double amount) {
        HodlItem item = new HodlItem();
        item.setSymbol(symbol);
        item.setName(symbol + " coin");
        item.setAmount(amount);
        item.setCost(10.5);
        item.setType("EUR");
        return item;
    }

    @Test
    public void holdingsAreStoredUpdatedAndDeletedNewestFirst() {
        HodlDatabaseHelper db = new HodlDatabaseHelper(RuntimeEnvironment.getApplication());
        HodlItem btc = item("XBT", 1.5);
        HodlItem eth = item("ETH", 3);
        db.insertItem(btc);
        db.insertItem(eth);

        ArrayList<HodlItem> all = db.getAllItems();
        assertEquals(2, all.size());
        // ETH was inserted last and comes back first, so getAllItems lists the newest row first.
        assertEquals("ETH", all.get(0).getSymbol());
        assertEquals(1.5, all.get(1).getAmount(), 0);

        btc.setAmount(2);
        db.updateItem(btc);
        // The update is found again by the item's id with the new amount 2.
        assertEquals(2, db.getItem(btc.getId()).getAmount(), 0);

        // Deleting ETH returns 1 and deleting null returns -1 without throwing, leaving only the
        // BTC row.
        assertEquals(Integer.valueOf(1), db.deleteItem(eth));
        assertEquals(Integer.valueOf(-1), db.deleteItem(null));
        assertEquals(1, db.getAllItems().size());
    }
}
