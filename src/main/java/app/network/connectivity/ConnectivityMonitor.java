/*
 * Keeps one shared monitor that turns connectivity changes into calls on registered Callback
 * objects. getInstance creates it and stores the context from its first call. subscribe then
 * starts the reactive network stream, with events handled by ConnectivityListener on the main
 * thread. That listener calls the package-private notify methods, which post a notifier Runnable
 * to a main-looper handler. Each notifier walks the callbacks list, so callbacks always run on the
 * main thread.
 */
package app.network.connectivity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import app.mvp.base.ScheduledPresenter;
import app.network.state.NetworkStateListener;

import rx.Scheduler;

import java.util.ArrayList;

import rx.schedulers.Schedulers;

public class ConnectivityMonitor extends ScheduledPresenter implements NetworkStateListener {
    /**
     * Shared instance created on the first getInstance call.
     */
    private static ConnectivityMonitor instance;
    public ConnectivityMonitor(Scheduler observeScheduler, Scheduler subscribeScheduler) {
        super(observeScheduler, subscribeScheduler);
    }

    private Context context;

    /**
     * Last event seen by ConnectivityListener; null until the first event, which therefore
     * notifies no one.
     */
    com.github.pwittchen.reactivenetwork.library.Connectivity lastNetworkState = null;

    /**
     * Bound to the main looper, so the notifiers posted here run callbacks on the main thread
     * whatever thread calls notify.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Package-visible so the three notifier Runnables can iterate it when they run.
     */
    ArrayList<Callback> callbacks = new ArrayList<>();

    final void notifyNonWifiConnected() {
        if (handler == null || callbacks == null)
            return;
        handler.post(new NonWifiNotifier(this));
    }

    final void notifyDisconnected() {
        if (handler == null || callbacks == null)
            return;
        handler.post(new DisconnectedNotifier(this));
    }

    final void notifyConnected() {
        if (handler == null || callbacks == null)
            return;
        handler.post(new ConnectedNotifier(this));
    }
    /**
     * Subscribes to connectivity changes.
     */
    public void subscribe() {
        // The returned subscription is not kept, so each call adds another independent subscriber
        // and each one sends its own notifications.
        com.github.pwittchen.reactivenetwork.library.ReactiveNetwork.observeNetworkConnectivity(context)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ConnectivityListener(this));
    }

    // Lazily creates the shared monitor.
    public static ConnectivityMonitor getInstance(Context context) {
        // Only the first call's context is stored; contexts passed later are ignored.
        if (instance == null) {
            instance = new ConnectivityMonitor(rx.android.schedulers.AndroidSchedulers.mainThread(), Schedulers.io());
            instance.context = context;
            instance.initialize();
        }
        return instance;
    }


    private void initialize() {
    }


    /**
     * Needs context, which only getInstance sets. It returns true whenever an active network is
     * reported, without checking its connected state.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

}
