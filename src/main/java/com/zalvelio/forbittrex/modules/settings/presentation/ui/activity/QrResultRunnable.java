/*
 * Carries one decoded QR string to presenter.onQrCodeScanned once the main looper runs it, and
 * skips the call if the activity's presenter is null at that point.
 */
package com.zalvelio.forbittrex.modules.settings.presentation.ui.activity;

class QrResultRunnable implements Runnable {

    final ActivityQrDataListener listener;
    final String message;

    QrResultRunnable(ActivityQrDataListener listener, String message){
        this.listener = listener;
        this.message = message;
    }

    @Override
    public void run() {
        if (listener.activity.presenter != null)
            listener.activity.presenter.onQrCodeScanned(message);
    }
}
