/*
 * Receives connectivity events from the reactive network stream and turns them into monitor
 * notifications. A CONNECTED state notifies connected. It also notifies non-Wi-Fi connected when
 * the type is not Wi-Fi. A DISCONNECTED state notifies disconnected.
 */
package app.network.connectivity;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

class ConnectivityListener implements rx.functions.Action1<com.github.pwittchen.reactivenetwork.library.Connectivity> {
    final ConnectivityMonitor monitor;

    ConnectivityListener(ConnectivityMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void call(com.github.pwittchen.reactivenetwork.library.Connectivity networkState) {
        // The first event only records the initial state.
        if(monitor.lastNetworkState != null){
            if(networkState.getState() == NetworkInfo.State.CONNECTED){
                monitor.notifyConnected();

                // Both notifications go through the same main-thread handler, so a mobile
                // connection reaches callbacks as onConnected first, then onNonWifiConnected.
                if(networkState.getType() != ConnectivityManager.TYPE_WIFI){
                    monitor.notifyNonWifiConnected();
                }
            }else if(networkState.getState() == NetworkInfo.State.DISCONNECTED){
                monitor.notifyDisconnected();
            }
        }
        // States other than CONNECTED and DISCONNECTED, such as CONNECTING, notify nothing but are
        // still recorded here.
        monitor.lastNetworkState = networkState;
    }
}
