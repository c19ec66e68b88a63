package app.network.connectivity;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

class ConnectivityListener implements h.c.b_2<b.d.a.a.a.a_2> {
    final ConnectivityMonitor monitor;

    ConnectivityListener(ConnectivityMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void a(b.d.a.a.a.a_2 networkState) {
        // The first event only records the initial state.
        if(monitor.lastNetworkState != null){
            // A non-Wi-Fi connection triggers onConnected and then onNonWifiConnected. Both are
            // posted to the same main-thread handler, so that order holds.
            if(networkState.b() == NetworkInfo.State.CONNECTED){
                monitor.notifyConnected();

                if(networkState.c() != ConnectivityManager.TYPE_WIFI){
                    monitor.notifyNonWifiConnected();
                }
            }else if(networkState.b() == NetworkInfo.State.DISCONNECTED){
                monitor.notifyDisconnected();
            }
        }
        // The state is recorded every time, including states that notify nothing.
        monitor.lastNetworkState = networkState;
    }
}
