package app.reader.callback;

import app.base.model.ProviderListener;
import app.group.model.Group;
import java.util.ArrayList;

public interface SyncView extends ProviderListener {

    interface SyncListener {

        void startSync();

        void onSyncCompleted();

        void addSyncItem(Group entry);

        void stopSync();

        /**
         * This is the batch form of addSyncItem and takes an ArrayList, not any List.
         */
        void addSyncItems(ArrayList<Group> entries);

        void onSyncFailed();
    }
}
