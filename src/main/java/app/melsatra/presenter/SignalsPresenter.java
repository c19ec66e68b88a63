/*
 * Handles the signal-group list screen. Access checks use BillingBridge, and the group list comes
 * from OrdersPresenter. loadSignalGroups runs from onPause and onRetry: without premium access or
 * purchase flag 3 the view gets the purchase state code; otherwise it receives the list or an
 * error message. The other handlers open links or charts through Navigator, or clear the list.
 */
package app.melsatra.presenter;

import android.content.Context;

import app.base.model.ProviderBase;
import app.billing.purchase.BillingBridge;
import app.melsatra.contract.OrderListContract;
import app.melsatra.model.OrderDetails;
import app.order.presenter.OrdersPresenter;

import com.zalvelio.forbittrex.modules.main.presentation.navigation.Navigator;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SignalsPresenter extends ProviderBase implements OrderListContract {

    private OrderListContract.OrderListView view;
    private BillingBridge preferencesStore;
    private OrdersPresenter signalGroupStore;

    protected Context context;
    protected android.support.v7.app.AppCompatActivity activity;
    protected android.support.v4.app.Fragment fragment;

    public SignalsPresenter(OrderListContract.OrderListView view, Context context, android.support.v7.app.AppCompatActivity activity, android.support.v4.app.Fragment fragment) {
        super(AndroidSchedulers.mainThread(), Schedulers.io());
        this.view = view;
        this.context = context;
        this.activity = activity;
        this.fragment = fragment;
        signalGroupStore = new OrdersPresenter(AndroidSchedulers.mainThread(), Schedulers.io(), context);
        preferencesStore = new BillingBridge(AndroidSchedulers.mainThread(), Schedulers.io(), context);
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onPause() {
        loadSignalGroups();
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onDetach() {
         // Sets the ready flag inherited from ProviderBase.
         ready = true;
    }

    @Override
    public void onJoinClick() {
        openTradingClub();
    }

    @Override
    public void openDefaultMarket() {
        Navigator.openNewCharts(activity, "BTC", "USD");
    }

    @Override
    public void openSignal(OrderDetails item) {
        // The item's description is opened as a URL.
        Navigator.openUrl(activity, item.getDescription());
    }

    @Override
    public void onClose() {
        view.showEmptyOrders();
    }

    @Override
    public void onRetry() {
        loadSignalGroups();
    }

    private void openTradingClub() {
        String url = "https://club.example/club.html#how-to-join-area";
        Navigator.openUrl(activity, url);
    }

    private void loadSignalGroups() {
        boolean isUserPremium = preferencesStore.hasPremiumAccess();
        boolean isTradingClubPurchased = preferencesStore.isFlagEnabled(3);
        // Either premium access or purchase flag 3 is enough to see the list.
        boolean hasPermission = isTradingClubPurchased || isUserPremium;
        // Read before the check, and only sent to the view when access is denied.
        int state = preferencesStore.getPurchaseStateCode(3);
        if(!hasPermission) {
            // Stops here, so a user without access never triggers a list fetch.
            view.selectOrder(state);
            return;
        }
        // The view is refreshed before the list is fetched, so it updates even when the list turns
        // out to be empty.
        view.refreshOrders();
        ArrayList<OrderDetails> array = signalGroupStore.getOrderList();
        // A null list and an empty list both show the same error text.
        if (array == null || array.isEmpty()) {
            view.showError("Currently there are not any signal group in the list");
        } else {
            view.hideProgress();
            view.showOrders(array);
        }
    }
}
