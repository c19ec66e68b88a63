package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.melsatra.model.HodlItem;

import java.util.ArrayList;

/**
 * Helper for managing operations for HODL management on Sqlite database
 */

public class HodlDatabaseHelper extends SQLiteOpenHelper {

    ///////////////////////
    // Instance Fields
    ///////////////////////

    private Context context;
    private static HodlDatabaseHelper instance;

    //////////
    // Getters
    //////////

    public static HodlDatabaseHelper getInstance(Context context) {
        // Only the first context passed is kept. Contexts from later calls are ignored.
        if (instance == null) {
            instance = new HodlDatabaseHelper(context);
            instance.context = context;
            // Schema version is 2. Raising it runs onUpgrade on existing installs, so onCreate and
            // the upgrade path must end with the same columns.
            instance.initialize();
        }
        return instance;
    }

    //////////
    // Private
    //////////

    /**
     * Builds an instance of the {@link app.database.HodlDatabaseHelper} class.
     *
     * @param context the application context.
     */
    public HodlDatabaseHelper(Context context) {
        // Calls the super constructor, requesting the default cursor factory.
        super(context, "ProgitPump.db", null, 2);
    }

    /**
     * Initializes the database class.
     */
    private void initialize() {
        // Nothing to do here.
    }

    //////////////////////////
    // SQLiteOpenHelper Methods
    //////////////////////////

    /**
     * Called when the database is created. The database is empty
     * at this point so each table needs to be created.
     *
     * @param database an instance of {@link SQLiteDatabase} pointing to the app's database.
     */
    @Override
    public void onCreate(SQLiteDatabase database) {
        // These column names must match those used by insert, update and the query methods.
        database.execSQL("create table hodlitems(id integer primary key autoincrement, currency TEXT,currency_long TEXT,buy_price real,amount real,date TEXT,trading_market TEXT);");
    }

    /**
     * Called when a database upgrade is detected at version upgrade.
     *
     * @param database   an instance of {@link SQLiteDatabase} pointing to the app's database.
     * @param oldVersion the earlier version of the database.
     * @param newVersion the newer version of the database.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

        // The only path that keeps rows is from 1 to 2. Existing rows get trading_market = 'BTC'.
        // Any other step, such as 1 to 3, drops every stored item, so a new version needs its own
        // branch here.
        if (oldVersion == 1 && newVersion == 2) {
            database.execSQL("ALTER TABLE hodlitems ADD trading_market TEXT DEFAULT 'BTC'");
        } else {
            // Any other version change drops the data and recreates the table.
            database.execSQL("DROP TABLE IF EXISTS hodlitems");
            onCreate(database);
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // A downgrade always deletes all stored items.
        database.execSQL("DROP TABLE IF EXISTS hodlitems");
        onCreate(database);
    }

    //////////////////////////
    // HODL Methods
    //////////////////////////

    public void insertItem(HodlItem item) {
        final SQLiteDatabase database = getWritableDatabase();
        // Map each column to the item's value.
        final ContentValues values = new ContentValues();
        values.put("currency", item.getSymbol());
        values.put("currency_long", item.getName());
        values.put("buy_price", item.getCost());
        values.put("amount", item.getAmount());
        values.put("date", item.getFormattedDate());
        // The date text written here is later handed to parseDate, so both must use the same
        // format.
        values.put("trading_market", item.getType());

        // Insert the values into the database with a unique key.
        long id = database.insert("hodlitems", null, values);
        // insert returns -1 when the row cannot be written, and the item then carries that id.
        item.setId(id);
    }

    public void updateItem(HodlItem item) {
        final SQLiteDatabase database = getWritableDatabase();
        // Map each column to the item's value.
        final ContentValues values = new ContentValues();
        values.put("currency", item.getSymbol());
        values.put("currency_long", item.getName());
        values.put("buy_price", item.getCost());
        values.put("amount", item.getAmount());
        values.put("date", item.getFormattedDate());
        values.put("trading_market", item.getType());

        // Rows are matched by id only. An item whose id is not in the table updates nothing.
        database.update("hodlitems", values, "id = ? ",
                new String[]{Long.toString(item.getId())});
    }

    /**
     * Method to delete an existing item from the database.
     *
     * @param item a row with item..
     * @return number of deleted rows, or -1 when no item is given.
     */
    public Integer deleteItem(HodlItem item) {
        // A null item gives -1. Otherwise the result is the count of deleted rows, and 0 means the
        // id was not found.
        if (item == null) {
            return -1;
        }

        // Gets a reference to the writable database.
        final SQLiteDatabase database = getWritableDatabase();
        // Delete the given item.
        return database.delete("hodlitems", "id = ? ",
                new String[]{Long.toString(item.getId())});
    }

    public ArrayList<HodlItem> getAllItems() {
        return queryAllItems(getReadableDatabase());
    }

    public ArrayList<HodlItem> queryAllItems(SQLiteDatabase database) {
        ArrayList<HodlItem> items = new ArrayList<>();
        // Newest rows come first, by descending id. An empty table gives an empty list, and the
        // cursor is closed in both cases.
        Cursor cursor = database.rawQuery("select * from hodlitems order by id desc", new String[]{});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            HodlItem item = new HodlItem();
            item.setId(cursor.getInt(cursor.getColumnIndex("id")));
            item.setSymbol((cursor.getString(cursor.getColumnIndex("currency"))));
            item.setName((cursor.getString(cursor.getColumnIndex("currency_long"))));
            item.setCost((cursor.getDouble(cursor.getColumnIndex("buy_price"))));
            item.setAmount((cursor.getDouble(cursor.getColumnIndex("amount"))));
            item.parseDate((cursor.getString(cursor.getColumnIndex("date"))));
            item.setType((cursor.getString(cursor.getColumnIndex("trading_market"))));
            items.add(item);
            cursor.moveToNext();
        }
        cursor.close();
        return items;
    }

    public HodlItem getItem(long id) {
        return queryItemById(getReadableDatabase(), id);
    }

    public HodlItem queryItemById(SQLiteDatabase database, long id) {
        HodlItem item = null;
        // Returns null when no row has this id.
        Cursor cursor = database.rawQuery("select * from hodlitems where id = " + id, new String[]{});
        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            item = new HodlItem();
            item.setId(cursor.getInt(cursor.getColumnIndex("id")));
            item.setSymbol((cursor.getString(cursor.getColumnIndex("currency"))));
            item.setName((cursor.getString(cursor.getColumnIndex("currency_long"))));
            item.setCost((cursor.getDouble(cursor.getColumnIndex("buy_price"))));
            item.setAmount((cursor.getDouble(cursor.getColumnIndex("amount"))));
            item.parseDate((cursor.getString(cursor.getColumnIndex("date"))));
            item.setType((cursor.getString(cursor.getColumnIndex("trading_market"))));
        }
        cursor.close();
        return item;
    }

}
