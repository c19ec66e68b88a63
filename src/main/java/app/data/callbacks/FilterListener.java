/*
 * Runs after FilterLoadHandler asks OrderManager for orders. It marks each announcement whose
 * market name appears inside any loaded order name as deprecated, then reports the list through
 * that handler's callback with a null error. With no callback it does nothing, and an empty or
 * null order list leaves the flags unchanged.
 */
package app.data.callbacks;

import java.util.ArrayList;

import app.kraken.orders.OrderManager;
import app.model.error.ApiError;
import app.trading.model2.Announcement;

class FilterListener implements OrderManager.OrdersCallback {
    final FilterLoadHandler outer;
    final ArrayList list;

    FilterListener(FilterLoadHandler outer, ArrayList list) {
        this.outer = outer;
        this.list = list;
    }

    @Override
    public void onOrdersLoaded(ArrayList<String> orders, ApiError error) {
        if (outer.callback == null) {
            return;
        }
        // Flag each item whose market name occurs in one of the loaded orders
        if (orders != null && !orders.isEmpty() && list != null) {
            for (Announcement item : (ArrayList<Announcement>) list) {
                // Reset before matching so an item ends flagged only when it matches an order in
                // this call.
                item.setDeprecated(false);
                for (String name : orders) {
                    if (name.contains(item.getMarketName())) {
                        item.setDeprecated(true);
                        break;
                    }
                }
            }
        }
        this.outer.callback.onResult(list, null);
    }
}
