/*
 * Holds one shared list of default chart indicators and converts watchlists to and from a
 * '#'-separated string kept by SessionManager. getInstance creates the instance on first use and
 * builds the defaults, one per ChartConstants.studyIds entry, sorted by the name stored in
 * imageUrl, ignoring case. loadItems parses the stored string into a new sorted list, saveItems
 * writes a list back as key,flag rows, and getItems returns a copy of the defaults.
 */
package app.watchlist.store;

import android.content.Context;

import app.billing.orders.sync.SessionManager;
import app.signal.model.SignalGroupInfo;
import app.util.AppHelper;
import app.util.ChartConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class WatchlistStore {

    private static WatchlistStore instance;
    private Context context = null;
    private ArrayList<SignalGroupInfo> items;

    private WatchlistStore() {

    }

    /**
     * The context from the first call is kept; contexts passed later are ignored.
     */
    public static WatchlistStore getInstance(Context context) {
        if (instance == null) {
            instance = new WatchlistStore();
            instance.context = context;
            instance.init();
        }
        return instance;
    }

    private void init() {
        items = new ArrayList<>();
        resetDefaults();
    }

    public ArrayList<SignalGroupInfo> loadItems() {
        String raw = SessionManager.getInstance(context).getSelectedChartIndicators();
        ArrayList<SignalGroupInfo> list = new ArrayList<>();

        if ((raw != null) && !raw.isEmpty()) {
            // Rows are split on '#' and each row on ','; for example a,true#b,false gives the rows
            // a,true and b,false, the second read as key b with flag false.
            String[] entries = raw.split("#");
            for (String entry : entries) {
                try {
                    String[] parts = entry.split(",");
                    String key = parts[0];
                    SignalGroupInfo item = new SignalGroupInfo();

                    int i = 0;
                    for (String id : ChartConstants.studyIds) {
                        // A key matches every studyIds entry it starts with; each match appends
                        // '---' and four random characters to the key, and when several ids match,
                        // the last one sets name and type.
                        if (key.startsWith(id)) {
                            String name = ChartConstants.indicatorNames[i];
                            String type = ChartConstants.indicatorShortNames[i];
                            key = key + "---" + AppHelper.randomAlphanumeric(4);
                            item.setRawMembers(key);
                            item.setImageUrl(name);
                            item.setType(type);
                            // parts[1] is read only on a match, so a matching row without a comma
                            // throws and the catch drops it; a row matching no id is still added,
                            // with no fields set by this loop.
                            item.setFree(parts[1].equalsIgnoreCase("true"));
                        }
                        i++;
                    }
                    list.add(item);
                } catch (Exception e) {
                    // skip malformed
                }
            }
        }

        Collections.sort(list, new NameComparator());
        return list;
    }

    /**
     * Builds one item per studyIds entry, taking name and short name from the arrays at the same
     * index, so indicatorNames and indicatorShortNames must be at least as long as studyIds.
     */
    public void resetDefaults() {
        items.clear();
        int i = 0;
        for (String id : ChartConstants.studyIds) {
            SignalGroupInfo item = new SignalGroupInfo();
            item.setRawMembers(id);
            item.setImageUrl(ChartConstants.indicatorNames[i]);
            item.setType(ChartConstants.indicatorShortNames[i]);
            items.add(item);
            i++;
        }
        Collections.sort(items, new NameComparator());
    }

    public ArrayList<SignalGroupInfo> getItems() {
        // A shallow copy: callers can reorder it without touching the defaults, but the items
        // themselves are shared.
        ArrayList<SignalGroupInfo> result = new ArrayList<>(items);
        return result;
    }

    public void saveItems(ArrayList<SignalGroupInfo> list) {
        String data = "";
        if (list != null) {
            int i = 0;
            for (SignalGroupInfo item : list) {
                // Items a (free) and b (not free) give a,true#b,false; a null or empty list writes
                // an empty string.
                if (i > 0) data = data + "#";
                String flag = item.isFree() ? "true" : "false";
                String row = item.getRawMembers() + "," + flag;
                data = data + row;
                i++;
            }
        }
        SessionManager.getInstance(context).setWatchlistData(data);
    }

    public static class NameComparator implements Comparator<SignalGroupInfo> {
        @Override
        public int compare(SignalGroupInfo a, SignalGroupInfo b) {
            if ((a.getImageUrl() == null) || (b.getImageUrl() == null)) {
                return -1;
            }
            return a.getImageUrl().toLowerCase().compareTo(b.getImageUrl().toLowerCase());
        }
    }
}
