/*
 * Presents a list of support entries built from one semicolon-separated string returned by
 * BillingBridge.getOrderId. The ids are shown as a list, or as the empty view when there are none.
 * onRetry and onRefreshTopics show loading and rebuild the list; onRefresh asks the bridge to
 * refresh orders. onRedirect logs an analytics event named after the topic's last word, then opens
 * the url through Navigator. onStop releases the bridge that the constructor builds.
 */
package app.billing.purchase2;

import android.content.Context;
import android.provider.Settings;

import app.base.model.ProviderBase;
import app.billing.purchase.BillingBridge;
import app.orders.OrdersListContract;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.zalvelio.forbittrex.modules.main.presentation.navigation.Navigator;

import java.util.ArrayList;

import rx.schedulers.Schedulers;

public class SupportPresenter extends ProviderBase implements OrdersListContract {

    private OrdersListContract.OrdersListView view;

    protected Context context;
    protected android.support.v7.app.AppCompatActivity activity;
    protected android.support.v4.app.Fragment fragment;

    private BillingBridge account;

    public SupportPresenter(OrdersListContract.OrdersListView v, Context c, android.support.v7.app.AppCompatActivity a, android.support.v4.app.Fragment f) {
        super(rx.android.schedulers.AndroidSchedulers.mainThread(), Schedulers.io());

        view = v;
        context = c;
        activity = a;
        fragment = f;

        account = new BillingBridge(rx.android.schedulers.AndroidSchedulers.mainThread(), Schedulers.io(), context);
    }

    private void onStart() {

    }

    public void onResume() {

    }

    public void onStop() {
        account.release();
    }

    @Override
    public void loadOrdersListView() {
        onStart();
    }

    /**
     * Loading is shown first. loadTicketTopics then hides it again before it reads any ids.
     */
    @Override
    public void onRetry() {
        view.showLoading();
        loadTicketTopics();
    }

    @Override
    public void onRefreshTopics() {
        view.showLoading();
        loadTicketTopics();
    }

    @Override
    public void onRedirect(String topic, String url) {
        // A null or empty topic leaves this empty, so the event name becomes "Other " with a
        // trailing space.
        String curTopic = "";

        // the last word of the topic names the event
        if (topic != null && !topic.isEmpty()) {
            String[] arr = topic.split(" ");
            // Example: "Contact Support Team" splits on single spaces, giving "Team" and the event
            // "Other Team". For "Help ", split drops the trailing empty string, so the event is
            // "Other Help".
            curTopic = arr[arr.length - 1];
        }

        String email = account.getReferralEmail();

        String androidId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // The email attribute is added only for a non-null, non-empty referral email. The device
        // id is always attached.
        if (email != null && !email.isEmpty()) {
            Answers.getInstance().logCustom(new CustomEvent("Other " + curTopic)
                    .putCustomAttribute("email", email)
                    .putCustomAttribute("userDevice", androidId));
        }
        else {
            Answers.getInstance().logCustom(new CustomEvent("Other " + curTopic)
                    .putCustomAttribute("userDevice", androidId));
        }

        // The url is opened after logging, whatever its value; it is not checked here.
        Navigator.openUrl(activity, url);
    }

    @Override
    public void onRefresh() {
        account.refreshOrders();
    }

    private void loadTicketTopics() {
        // Loading and the empty view are hidden before any ids are read.
        view.hideLoading();
        view.hideEmptyView();
        ArrayList<String> items = new ArrayList<>();
        String originIds = account.getOrderId();
        if (originIds != null && !originIds.isEmpty()) {
            // Example: "12;34;" gives ids "12" and "34", because split drops trailing empty
            // strings. ";12" gives an empty first id, which is still added.
            String[] arr = originIds.split(";");
            for (String id : arr) {
                items.add(id);
            }
        }
        // With no ids, showEmptyView is called rather than showList with an empty list.
        if (items.isEmpty()) {
            view.showEmptyView();
        }
        else {
            view.showList(items);
        }
    }
}
