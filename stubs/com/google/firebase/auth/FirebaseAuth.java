// Stand-in for Firebase Auth (not served here): a plain email and password sign-in. Accounts (with
// a salted password hash) and the signed-in user are kept per app in a JSON file under the app's
// files folder. A wrong password, an unknown or badly formed address, a short password or a taken
// address make the Task fail. No mail is sent.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseAuth {

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    private static final Map<String, FirebaseAuth> INSTANCES = new HashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final File file;
    private final JSONObject accounts;
    private final List<AuthStateListener> listeners = new ArrayList<>();
    private FirebaseUser currentUser;

    private FirebaseAuth(File file) {
        this.file = file;
        try {
            JSONObject saved = file.exists()
                    ? new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)) : new JSONObject();
            accounts = saved.has("accounts") ? saved.getJSONObject("accounts") : new JSONObject();
            String current = saved.optString("current", "");
            if (accounts.has(current)) {
                currentUser = user(current);
            }
        } catch (Exception e) {
            throw new IllegalStateException("Can't read " + file, e);
        }
    }

    public static FirebaseAuth getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public static synchronized FirebaseAuth getInstance(FirebaseApp app) {
        File file = new File(app.getApplicationContext().getFilesDir(),
                "firebase-auth-" + app.getName().replaceAll("[^A-Za-z0-9._-]", "_") + ".json");
        FirebaseAuth auth = INSTANCES.get(file.getAbsolutePath());
        if (auth == null) {
            auth = new FirebaseAuth(file);
            INSTANCES.put(file.getAbsolutePath(), auth);
        }
        return auth;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        String key = email == null ? "" : email.trim().toLowerCase();
        if (!key.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            // Failures come as a plain Exception carrying Firebase's message, not as the Firebase
            // Auth exception subclasses Firebase uses, such as FirebaseAuthUserCollisionException
            // for a taken address. Code that tests the exception's class never sees them here.
            return Tasks.forException(new Exception("The email address is badly formatted."));
        }
        if (password == null || password.length() < 6) {
            return Tasks.forException(new Exception("The given password is invalid. [ Password should be at least 6 characters ]"));
        }
        if (accounts.has(key)) {
            return Tasks.forException(new Exception("The email address is already in use by another account."));
        }
        try {
            JSONObject account = new JSONObject();
            account.put("uid", randomString(28));
            account.put("salt", randomString(16));
            account.put("hash", hash(account.getString("salt"), password));
            accounts.put(key, account);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        return signedIn(key);
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        // A null or empty address gives a failed Task here. Firebase throws
        // IllegalArgumentException for it at the call instead.
        String key = email == null ? "" : email.trim().toLowerCase();
        JSONObject account = accounts.optJSONObject(key);
        if (account == null) {
            return Tasks.forException(new Exception("There is no user record corresponding to this identifier. The user may have been deleted."));
        }
        if (password == null || !hash(account.optString("salt"), password).equals(account.optString("hash"))) {
            return Tasks.forException(new Exception("The password is invalid or the user does not have a password."));
        }
        return signedIn(key);
    }

    /** Fails for an unknown address, as Firebase does; the stand-in sends no mail. */
    public synchronized Task<Void> sendPasswordResetEmail(String email) {
        if (!accounts.has(email == null ? "" : email.trim().toLowerCase())) {
            return Tasks.forException(new Exception("There is no user record corresponding to this identifier. The user may have been deleted."));
        }
        return Tasks.forResult(null);
    }

    public synchronized void signOut() {
        if (currentUser != null) {
            currentUser = null;
            save();
            notifyListeners(new ArrayList<>(listeners));
        }
    }

    /** The listener hears the current state now and each later sign-in or sign-out. */
    public synchronized void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        List<AuthStateListener> one = new ArrayList<>();
        one.add(listener);
        notifyListeners(one);
    }

    public synchronized void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    private Task<AuthResult> signedIn(String key) {
        currentUser = user(key);
        save();
        notifyListeners(new ArrayList<>(listeners));
        final FirebaseUser user = currentUser;
        return Tasks.<AuthResult>forResult(new AuthResult() {
            @Override
            public FirebaseUser getUser() {
                return user;
            }
        });
    }

    private FirebaseUser user(String key) {
        return new FirebaseUser(accounts.optJSONObject(key).optString("uid"), key);
    }

    private void notifyListeners(final List<AuthStateListener> targets) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (AuthStateListener l : targets) {
                    l.onAuthStateChanged(FirebaseAuth.this);
                }
            }
        });
    }

    private void save() {
        try {
            JSONObject saved = new JSONObject();
            saved.put("accounts", accounts);
            saved.put("current", currentUser == null ? "" : currentUser.getEmail());
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(saved.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            throw new IllegalStateException("Can't save " + file, e);
        }
    }

    private static String hash(String salt, String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest((salt + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String randomString(int length) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return sb.toString();
    }
}
