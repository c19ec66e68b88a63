/*
 * Ends a QR validation by first hiding progress. A valid code closes the scan screen, while an
 * invalid one shows an error and restarts scanning; nothing happens once the listener is null.
 */
package app.send.ui.presenter;

import app.model.error.ApiError;
import app.trade.api.TradeCallbacks;

class ScanResultCallback implements TradeCallbacks.FlagCallback {

    final ScanPresenter presenter;

    ScanResultCallback(ScanPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(boolean valid, ApiError error) {
        if (presenter.listener == null) return;
        presenter.listener.hideProgress();
        if (valid) {
            presenter.close();
        } else {
            presenter.listener.showScanError("Invalid QR code");
            presenter.listener.restartScanning();
        }
    }
}
