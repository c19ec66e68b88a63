/*
 * Adapts the GroupResponse stream into a stream of group lists. A non-null reply is unwrapped to
 * its groups and the downstream is completed at once. Errors pass through unchanged.
 */
package app.group.network;

import app.group.model.Group;
import app.group.model.GroupResponse;

import rx.Subscriber;

import java.util.ArrayList;

class GroupListSubscriber extends Subscriber<GroupResponse> {
    private final GroupListOnSubscribe source;
    private final Subscriber<? super ArrayList<Group>> downstream;

    GroupListSubscriber(GroupListOnSubscribe source, Subscriber<? super ArrayList<Group>> downstream) {
        super();

        this.source = source;
        this.downstream = downstream;
    }

    /**
     * Left empty because onNext already completes the downstream.
     */
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        downstream.onError(e);
    }

    @Override
    public void onNext(GroupResponse groupResponse) {
        // A null reply is reported through onError with a null Throwable.
        if(groupResponse != null) {
            downstream.onNext(groupResponse.getGroups());
            downstream.onCompleted();
        } else
            downstream.onError(null);
    }
}
