/*
 * Process-wide entry point for storing holdings: a lazily created single instance keeps the first
 * Context it receives and forwards each add, update, delete and lookup to the database helper
 * obtained from that context.
 */
package app.melsatra.repository;

import android.content.Context;

import app.database.HodlDatabaseHelper;
import app.melsatra.model.HodlItem;

import java.util.ArrayList;

public class HodlRepository {

    private Context context = null;

    private static HodlRepository instance;

    /**
     * Later calls return the same instance and ignore their context argument.
     */
    public static HodlRepository getInstance(Context context){
        if(instance == null){
            instance = new HodlRepository();
            instance.context = context;
            instance.init();
        }
        return instance;
    }

    public void addItem(HodlItem item){
        HodlDatabaseHelper.getInstance(context).insertItem(item);
    }

    public void updateItem(HodlItem item){
        HodlDatabaseHelper.getInstance(context).updateItem(item);
    }

    public void deleteItem(HodlItem item){
        HodlDatabaseHelper.getInstance(context).deleteItem(item);
    }

    public HodlItem getItem(long id){
        return HodlDatabaseHelper.getInstance(context).getItem(id);
    }

    public ArrayList<HodlItem> getItems(){
        return HodlDatabaseHelper.getInstance(context).getAllItems();
    }

    private HodlRepository(){

    }

    private void init(){

    }
}
