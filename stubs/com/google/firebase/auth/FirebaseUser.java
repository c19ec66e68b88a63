// Stand-in for Firebase Auth's FirebaseUser (not served here): an account of the FirebaseAuth
// stand-in.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {

    private final String uid;
    private final String email;

    FirebaseUser(String uid, String email) {
        this.uid = uid;
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    /** The stand-in sends no verification mail, so no address is verified. */
    public boolean isEmailVerified() {
        return false;
    }

    /** The account is local, so there is nothing newer to load. */
    public Task<Void> reload() {
        return Tasks.forResult(null);
    }
}
