/*
 * Handles a scanned QR string by showing progress, stopping scanning and asking a TradeGateway to
 * validate the data. ScanResultCallback then finishes the activity on a valid result or restarts
 * scanning otherwise. The gateway uses main-thread and IO schedulers, not the pair given to the
 * constructor.
 */
package app.send.ui.presenter;

import android.app.Activity;
import android.content.Context;

import app.base.model.ProviderBase;
import app.send.ui.ScanContract;
import app.data.callbacks.TradeGateway;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

import rx.schedulers.Schedulers;

public class ScanPresenter extends ProviderBase implements ScanContract {

    private Activity activity;
    ScanContract.Listener listener;
    private Context context;
    private TradeGateway scanner;

    public ScanPresenter(Scheduler subscriber, Scheduler observer,
                         Activity activity, ScanContract.Listener listener, Context context) {
        super(subscriber, observer);
        this.activity = activity;
        this.listener = listener;
        this.context = context;
        scanner = new TradeGateway(
                AndroidSchedulers.mainThread(), Schedulers.io(), context);
    }

    @Override
    public void onStart() {
    }

    public void close() {
        activity.finish();
    }

    public void onQrCodeScanned(String data) {
        // Null or empty scans return before progress is shown, so the scanner keeps running.
        if (data == null || data.isEmpty()) return;
        listener.showProgress();
        listener.stopScanning();
        scanner.validateQrCode(data, new ScanResultCallback(this));
    }
}
