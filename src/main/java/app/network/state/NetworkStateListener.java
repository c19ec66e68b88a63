/*
 * Presenter for network state, whose Callback receives connected, disconnected and non-Wi-Fi
 * connected events.
 */
package app.network.state;

import app.mvp.base.Presenter;

public interface NetworkStateListener extends Presenter {
    interface Callback {
        void onNonWifiConnected();
        void onConnected();
        void onDisconnected();
    }
}
