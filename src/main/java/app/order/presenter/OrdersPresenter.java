/*
 * Runs the orders screen: it switches notification topics on and off, loads groups, and rebuilds
 * saved order entries from the session. Each notification toggle reads the device's Android ID and
 * the session email, logs an Answers event, then subscribes or unsubscribes the topic through
 * TopicManager. loadGroups runs the GroupApi request on the subscribe scheduler, delivers on the
 * observe scheduler, and passes results to an OrdersSubscriber that calls the caller's callback.
 * getOrderList parses the session's signal-group string into OrderDetails without any network
 * call.
 */
package app.order.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import app.billing.orders.sync.SessionManager;
import app.group.network.GroupApi;
import app.melsatra.model.OrderDetails;
import app.mvp.base.ScheduledPresenter;
import app.notify.topics.TopicManager;
import app.order.contract.OrdersContract;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import rx.Scheduler;
import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;

public class OrdersPresenter extends ScheduledPresenter implements OrdersContract {
    Context context;
    /**
     * Holds the groups request together with any other subscriptions added to this presenter.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private Handler handler = new Handler(Looper.getMainLooper());

    public OrdersPresenter(Scheduler scheduler, Scheduler scheduler2, Context context) {
        super(scheduler, scheduler2);
        this.context = context;
    }

    /**
     * The email attribute is added only when the session email is non-empty, and the event is
     * logged before the topic is unsubscribed.
     */
    public void logNotificationOff(String id) {
        String deviceId = Settings.Secure.getString(this.context.getApplicationContext().getContentResolver(), "android_id");
        String email = SessionManager.getInstance(context).getEmail();
        if (email != null && !email.isEmpty()) {
            Answers.getInstance().logCustom(new CustomEvent("Notif Off").putCustomAttribute("topic", id).putCustomAttribute("email", email).putCustomAttribute("deviceId", deviceId));
        } else {
            Answers.getInstance().logCustom(new CustomEvent("Notif Off").putCustomAttribute("topic", id).putCustomAttribute("deviceId", deviceId));
        }
        TopicManager.getInstance(context).unsubscribe(id);
    }

    /**
     * Same steps as logNotificationOff, but logs a "Notif On" event and subscribes to the topic.
     */
    public void logNotificationOn(String id) {
        String deviceId = Settings.Secure.getString(this.context.getApplicationContext().getContentResolver(), "android_id");
        String email = SessionManager.getInstance(context).getEmail();
        if (email != null && !email.isEmpty()) {
            Answers.getInstance().logCustom(new CustomEvent("Notif On").putCustomAttribute("topic", id).putCustomAttribute("email", email).putCustomAttribute("deviceId", deviceId));
        } else {
            Answers.getInstance().logCustom(new CustomEvent("Notif On").putCustomAttribute("topic", id).putCustomAttribute("deviceId", deviceId));
        }
        TopicManager.getInstance(context).subscribe(id);
    }

    public void loadGroups(OrdersContract.LoadCallback callback) {
        // The callback can receive a null list with an error, as OrdersSubscriber shows.
        this.subscriptions.add(GroupApi.getInstance(context)
                .loadGroups()
                .subscribeOn(this.subscribeScheduler)
                .observeOn(this.observeScheduler)
                .subscribe(new OrdersSubscriber(this, callback)));
    }

    public ArrayList<OrderDetails> getOrderList() {
        ArrayList<OrderDetails> orders = new ArrayList<>();
        String groups = SessionManager.getInstance(context).getSignalGroups();
        // A null or empty stored string gives an empty list.
        if (groups != null && !groups.isEmpty()) {
            // entries are separated by ';', their fields by '#'
            for (String tmp : groups.split(";")) {
                // Every entry adds one OrderDetails, even a blank one. An entry with fewer than
                // six fields sets nothing, so in "a;;b" the middle "" splits to [""] and adds an
                // empty object. "7#Gold#3#Desc#USD#paid#1" sets the six core fields plus enabled,
                // but no type.
                String[] split = tmp.split("#");
                OrderDetails orderDetails = new OrderDetails();
                if (split.length > 5) {
                    orderDetails.setId(split[0]);
                    orderDetails.setName(split[1]);
                    orderDetails.setQuantity(split[2]);
                    orderDetails.setDescription(split[3]);
                    orderDetails.setCurrency(split[4]);
                    orderDetails.setPaymentStatus(split[5]);
                }
                if (split.length > 6) {
                    orderDetails.setEnabled(split[6]);
                }
                if (split.length > 7) {
                    orderDetails.setType(split[7]);
                }
                orders.add(orderDetails);
            }
        }
        return orders;
    }
}
