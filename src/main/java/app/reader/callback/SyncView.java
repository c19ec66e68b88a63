/*
 * SyncView declares onCreate, onDestroy and onRefresh, and its SyncListener receives a Group list,
 * single-group refreshes, and info, update and loading callbacks.
 */
package app.reader.callback;

import app.base.model.ProviderListener;
import app.group.model.Group;
import java.util.ArrayList;

public interface SyncView extends ProviderListener {

    void onCreate();

    void onDestroy();

    void onRefresh();

    interface SyncListener {
        void showInfo();

        /**
         * setGroups passes the whole list, while refreshGroup passes a single Group to update.
         */
        void setGroups(ArrayList<Group> groups);

        void onSyncUpdated();

        void hideLoading();

        void refreshGroup(Group item);

        void showLoading();
    }
}
