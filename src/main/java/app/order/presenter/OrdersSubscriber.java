/*
 * Receives the group list from the orders request and reports it through the LoadCallback. Before
 * reporting, each group's notification flag is set from TopicManager's subscription state for that
 * group's id. Errors and null lists both reach the callback with a new ApiError.
 */
package app.order.presenter;

import app.group.model.Group;
import app.model.error.ApiError;
import app.notify.topics.TopicManager;
import app.order.contract.OrdersContract;

import rx.Subscriber;

import java.util.ArrayList;

class OrdersSubscriber extends Subscriber<ArrayList<Group>> {
    final OrdersPresenter presenter;
    final OrdersContract.LoadCallback callback;

    OrdersSubscriber(OrdersPresenter presenter, OrdersContract.LoadCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    public void onCompleted() {
    }

    /**
     * Any failure reaches the caller as a null list with a new ApiError. The throwable itself is
     * not passed on.
     */
    public void onError(Throwable th) {
        ApiError error = new ApiError();
        if (callback != null) {
            callback.onLoaded(null, error);
        }
    }

    public void onNext(ArrayList<Group> groups) {
        // A null list is reported with an error, and a non-null list with a null error.
        ApiError error = groups == null ? new ApiError() : null;
        // Without a callback, no topic lookup or report happens.
        if (callback != null) {
            if (groups != null) {
                for (Group group : groups) {
                    boolean subscribed = TopicManager.getInstance(presenter.context).isSubscribed(group.getId());
                    group.setNotificationEnabled(subscribed);
                }
            }
            callback.onLoaded(groups, error);
        }
    }
}
