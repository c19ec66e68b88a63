/*
 * Forwards each string QREader decodes by posting a QrResultRunnable to the main looper of
 * activity.context, so that field must already be set, as onCreate does before building the
 * reader.
 */
package com.zalvelio.forbittrex.modules.settings.presentation.ui.activity;

import android.os.Handler;

import github.nisrulz.qreader.QRDataListener;

class ActivityQrDataListener implements QRDataListener {

    final APIKeysQRReaderActivity activity;

    ActivityQrDataListener(APIKeysQRReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDetected(String message) {
        // Deliver the scanned text on the main thread
        Handler mainHandler = new Handler(activity.context.getMainLooper());
        mainHandler.post(new QrResultRunnable(this, message));
    }
}
