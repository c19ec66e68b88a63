/*
 * Reuses the whole LoginAction chain by overriding only start(), so a new account is reloaded,
 * read and checked exactly like a signed-in one.
 */
package app.billing.orders.sync;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

/**
 * Creates the account, then goes on as a sign-in does.
 */
class RegisterAction extends LoginAction {

    RegisterAction(SessionManager sessionManager, String email, String password, Activity activity) {
        super(sessionManager, email, password, activity);
    }

    @Override
    Task<AuthResult> start() {
        return this.settings.firebaseAuth.createUserWithEmailAndPassword(email, password);
    }
}
