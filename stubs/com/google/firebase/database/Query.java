// Stand-in for the Firebase Realtime Database Query (not served here): a location in the
// stand-in's tree that value listeners can watch (see FirebaseDatabase).
package com.google.firebase.database;

import java.util.List;

public class Query {

    final FirebaseDatabase database;
    final List<String> path;

    Query(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    /** The stand-in's data is local and always in sync. */
    public void keepSynced(boolean keepSynced) {
    }

    /** Calls the listener with the data here now, and again each time it changes. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addListener(path, listener);
        return listener;
    }

    /** Calls the listener once with the data here now. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.readOnce(path, listener);
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(database, path);
    }
}
