/*
 * Shows the user's orders from one session string. start reads the string, splits it into entries
 * and passes the list to the view, or shows the empty state when there is nothing. refreshOrders
 * and logout only forward to the BillingBridge session.
 */
package app.billing.purchase2;

import android.content.Context;

import app.base.model.ProviderBase;
import app.billing.purchase.BillingBridge;
import rx.android.schedulers.AndroidSchedulers;
import app.orders.OrdersContract;

import com.zalvelio.forbittrex.modules.main.presentation.navigation.Navigator;

import java.util.ArrayList;

import rx.schedulers.Schedulers;

public class OrdersPresenter
        extends ProviderBase

        implements OrdersContract {
    private OrdersContract.OrdersView view;

    protected Context context;
    protected android.support.v7.app.AppCompatActivity activity;
    protected android.support.v4.app.Fragment fragmentManager;

    private BillingBridge userSession;

    public OrdersPresenter(OrdersContract.OrdersView view, Context context, android.support.v7.app.AppCompatActivity activity, android.support.v4.app.Fragment fragmentManager) {
        super(AndroidSchedulers.mainThread(), Schedulers.io());

        this.view = view;
        this.context = context;
        this.activity = activity;
        this.fragmentManager = fragmentManager;

        userSession = new BillingBridge(AndroidSchedulers.mainThread(),Schedulers.io(), context);
    }

    /**
     * A null or empty token shows the empty state and stops. Otherwise "a--b" yields the list
     * ["a", "b"]; a trailing separator adds no entry, since split drops trailing empty strings.
     */
    private void loadOrders() {
        String c = userSession.getSessionTokenC();
        if (c == null || c.isEmpty()) {
            view.showOrdersEmpty();
            return;
        }

        // entries are stored as one string separated by "--"
        String[] fake = c.split("--");

        // The split array is copied entry by entry into an ArrayList, the type the view expects.
        ArrayList<String> orders = new ArrayList<>();
        for(String order : fake) {
            orders.add(order);
        }

        view.showOrdersList(orders);
    }


    @Override
    public void start() {
        loadOrders();
    }


    @Override
    public void logout() {
        userSession.release();
    }

    @Override
    public void refreshOrders() {
        // Only asks the session to fetch; the list shown is not rebuilt here.
        userSession.fetchOrders();
    }

    @Override
    public void openOrder(String urlString) {
        Navigator.openUrl(activity, urlString);
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }
}
