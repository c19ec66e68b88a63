/*
 * Feeds the orders filter view from the BillingBridge session. start enables the filter according
 * to subscription status, then reports the subscription flag together with five "new item" flags
 * in one view call. restorePurchases asks the session for a subscription refresh only when the
 * user is logged in and flag H is set.
 */
package app.billing.purchase2;

import android.content.Context;

import app.base.model.ProviderBase;
import app.billing.purchase.BillingBridge;
import rx.android.schedulers.AndroidSchedulers;
import app.orders.OrdersFilterContract;

import rx.schedulers.Schedulers;

public class PlanPresenter
        extends ProviderBase

        implements OrdersFilterContract {
    private OrdersFilterContract.OrdersFilterView view;

    protected Context context;
    protected android.support.v7.app.AppCompatActivity activity;
    protected android.support.v4.app.Fragment fragmentManager;

    private BillingBridge userSession;

    public PlanPresenter(OrdersFilterContract.OrdersFilterView view, Context context, android.support.v7.app.AppCompatActivity activity, android.support.v4.app.Fragment fragmentManager) {
        super(AndroidSchedulers.mainThread(), Schedulers.io());

        this.view = view;
        this.context = context;
        this.activity = activity;
        this.fragmentManager = fragmentManager;

        userSession = new BillingBridge(AndroidSchedulers.mainThread(),Schedulers.io(), context);
    }

    @Override
    public void start() {
        // The subscription state is queried here and again inside loadPlanState, so each call
        // reads the session afresh.
        view.setFilterEnabled(hasActiveSubscription());
        loadPlanState();
    }

    @Override
    public boolean hasActiveSubscription() {
        return userSession.isSubscriptionActive();
    }

    @Override
    public void loadPlanState() {
        // All six flags are read from the session on every call and nothing is cached; the view
        // gets them in one call, in this fixed order.
        boolean subscriptionActive = hasActiveSubscription();

        boolean newReceiptCount = userSession.hasNewReceiptCount();
        boolean newSyncCount = userSession.hasNewSyncCount();
        boolean newOrderCount = userSession.hasNewOrderCount();


        boolean newPurchaseCount = userSession.hasNewPurchaseCount();
        boolean newAlertCount = userSession.hasNewAlertCount();

        view.setFilterFlags(subscriptionActive, newReceiptCount, newSyncCount, newOrderCount, newPurchaseCount, newAlertCount);
    }

    @Override
    public void restorePurchases() {
        // Same guard as the account presenter's restoreSubscription; without login and flag H the
        // call does nothing.
        if(userSession.isLoggedIn() && userSession.isPurchaseFlagH()) {
            userSession.refreshSubscription();
        }
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }
}
