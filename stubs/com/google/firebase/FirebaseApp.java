// Stand-in for Firebase's FirebaseApp (the library is not served here). Named apps are made on
// first use; each reaches the running Application, whose files folder keeps the data of the
// database, auth and instance-id stand-ins.
package com.google.firebase;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class FirebaseApp {

    public static final String DEFAULT_APP_NAME = "[DEFAULT]";

    private static final Map<String, FirebaseApp> APPS = new HashMap<>();

    private final String name;

    private FirebaseApp(String name) {
        this.name = name;
    }

    public static FirebaseApp getInstance() {
        return getInstance(DEFAULT_APP_NAME);
    }

    /**
     * An unknown name makes a new app in this stub. Firebase throws IllegalStateException when no
     * app of that name has been initialized.
     */
    public static synchronized FirebaseApp getInstance(String name) {
        FirebaseApp app = APPS.get(name);
        if (app == null) {
            app = new FirebaseApp(name);
            APPS.put(name, app);
        }
        return app;
    }

    public String getName() {
        return name;
    }

    /** The running Application (Firebase starts from a provider; here it is looked up). */
    public Context getApplicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("No running Application for FirebaseApp " + name, e);
        }
    }
}
