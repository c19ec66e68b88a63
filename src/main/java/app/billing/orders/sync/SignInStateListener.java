/*
 * Listens to FirebaseAuth state changes. The first change that shows a current user removes the
 * listener through SessionManager and then starts refreshUserData; a change with no user is
 * ignored.
 */
package app.billing.orders.sync;

import com.google.firebase.auth.FirebaseAuth;

/**
 * Waits for a signed-in user, then stops listening and reads the user's data.
 */
class SignInStateListener implements FirebaseAuth.AuthStateListener {
    final SessionManager owner;

    SignInStateListener(SessionManager owner) {
        this.owner = owner;
    }

    @Override
    public void onAuthStateChanged(FirebaseAuth auth) {
        // Sign-outs and states with no user do nothing, so the listener stays attached until a
        // user appears.
        if (auth.getCurrentUser() != null) {
            owner.removeAuthListener();
            owner.refreshUserData();
        }
    }
}
