// Stand-in for the Firebase Realtime Database DatabaseReference (not served here): reads and writes
// one location of the stand-in's tree (see FirebaseDatabase).
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path);
    }

    /** The reference at a relative path; "a/b" goes two levels down. */
    public DatabaseReference child(String pathString) {
        // No key is checked here, unlike Firebase, which throws DatabaseException for paths
        // containing '.', '#', '$', '[' or ']'.
        List<String> p = new ArrayList<>(path);
        for (String key : pathString.split("/")) {
            if (!key.isEmpty()) {
                p.add(key);
            }
        }
        return new DatabaseReference(database, p);
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /** Replaces the data here (null removes it). */
    public Task<Void> setValue(Object value) {
        database.set(path, value);
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }
}
