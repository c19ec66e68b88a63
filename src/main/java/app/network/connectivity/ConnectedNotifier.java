/*
 * A Runnable the monitor posts to its main-thread handler; when it runs, it calls onConnected on
 * each callback registered at that moment, in list order.
 */
package app.network.connectivity;

import app.network.state.NetworkStateListener;

class ConnectedNotifier implements Runnable {
    final ConnectivityMonitor monitor;

    ConnectedNotifier(ConnectivityMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void run() {
        for (NetworkStateListener.Callback callback : monitor.callbacks){
            callback.onConnected();
        }
    }
}
