/*
 * Runs one group fetch for each subscriber. It reads the session token, calls fetchGroups and
 * relays the reply through a GroupListSubscriber.
 */
package app.group.network;

import app.billing.orders.sync.SessionManager;
import app.group.model.Group;
import app.group.model.GroupResponse;

import rx.Observable;
import rx.Subscriber;

import java.util.ArrayList;

class GroupListOnSubscribe implements Observable.OnSubscribe<ArrayList<Group>> {
    final GroupApi api;

    GroupListOnSubscribe(GroupApi api) {
        this.api = api;
    }

    @Override
    public void call(Subscriber<? super ArrayList<Group>> subscriber) {
        // The token string itself is passed as the @Url argument, so it becomes the request
        // address.
        String token = SessionManager.getInstance(api.context).getToken();
        Observable<GroupResponse> response =  api.getService().fetchGroups(token);

        // A null Observable from the service ends the subscriber with a null error rather than a
        // throw.
        if(response != null)
            response.subscribe(new GroupListSubscriber(this, subscriber));
        else
            subscriber.onError(null);
    }
}
