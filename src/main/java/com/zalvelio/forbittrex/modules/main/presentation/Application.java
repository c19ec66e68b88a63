/*
 * Process-wide Application subclass. It installs MultiDex before anything else runs. In onCreate
 * it stores the application context in a static field, then starts connectivity monitoring,
 * Crashlytics reporting and the database helper in that order. Static getters expose that context
 * and a foreground flag, which this class never sets itself.
 */
package com.zalvelio.forbittrex.modules.main.presentation;

import android.content.Context;
import android.support.multidex.MultiDex;

import app.network.connectivity.ConnectivityMonitor;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import app.database.HodlDatabaseHelper;

public class Application extends android.app.Application {

    /**
     * Null until onCreate assigns it, so getAppContext returns null before then.
     */
    private static Context appContext;
    private static boolean foreground;

    public static Context getAppContext() {
        return appContext;
    }

    public static boolean isForeground() {
        return foreground;
    }

    private void initCrashlytics() {
        Fabric.with(this, new Crashlytics());
    }

    private void initComponents() {
        ConnectivityMonitor.getInstance(getAppContext()).subscribe();
    }

    private void initDatabase() {
        HodlDatabaseHelper.getInstance(appContext);
    }

    private void initPlaceholder() {
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so the extra dex files are loaded before any
        // init code needs their classes.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Must come before the init calls, because initComponents and initDatabase read this
        // static field and would otherwise receive null.
        appContext = getApplicationContext();

        initComponents();
        initCrashlytics();
        initDatabase();
        initPlaceholder();
    }

    public static void setForeground(boolean foreground) {
        Application.foreground = foreground;
    }

}
