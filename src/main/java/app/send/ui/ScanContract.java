/*
 * Declares the scan presenter's start hook and the listener calls a presenter uses to show
 * progress and errors and to stop or restart scanning.
 */
package app.send.ui;

import app.base.model.ProviderListener;

public interface ScanContract extends ProviderListener {

    void onStart();

    interface Listener {
        void showProgress();

        void hideProgress();

        void showScanError(String message);

        void stopScanning();

        void restartScanning();
    }
}
