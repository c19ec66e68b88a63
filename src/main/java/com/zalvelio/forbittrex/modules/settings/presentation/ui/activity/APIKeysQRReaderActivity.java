/*
 * Scans a QR code from the back camera and passes the decoded text to a ScanPresenter, which
 * drives the loading GIF, error dialogs and camera stop and restart through this activity.
 * onCreate binds the views, keeps the screen on and starts the presenter, then either builds the
 * reader or requests the camera permission with code 100. Once built, the reader starts in
 * onResume and is released in onPause. Decoded text reaches presenter.onQrCodeScanned on the main
 * thread through ActivityQrDataListener and QrResultRunnable.
 */
package com.zalvelio.forbittrex.modules.settings.presentation.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import app.send.ui.ScanContract;
import app.send.ui.presenter.ScanPresenter;
import app.util.DialogHelper;
import app.util.PermissionUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.profittrading.forkraken.R;

import github.nisrulz.qreader.QREader;

import rx.schedulers.Schedulers;

public class APIKeysQRReaderActivity extends com.zalvelio.forbittrex.modules.common.presentation.ui.activity.BaseActivity implements ScanContract.Listener {

    private int initialState = 0;

    SurfaceView mSurfaceView;

    android.view.View mLoadingView;

    ImageView mLoadingImage;

    private QREader qrReader;

    private Unbinder unbinder;
    ScanPresenter presenter;

    /**
     * Set only in onCreate, and qrReader is built only when it is true, so onResume and onPause
     * touch the reader only when this is true. A grant arriving later does not update it, which is
     * why CameraPermissionListener restarts the activity instead.
     */
    boolean cameraPermissionGranted = false;

    /**
     * Holds this activity; ActivityQrDataListener reads it for the main looper and showScanError
     * uses it for the dialog.
     */
    Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_api_keys_qr_reader);

        // Fills mSurfaceView, mLoadingView and mLoadingImage through
        // APIKeysQRReaderActivity_ViewBinding, so it must follow setContentView and precede
        // initQrReader, which reads mSurfaceView.
        unbinder = ButterKnife.bind(this);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        context = APIKeysQRReaderActivity.this;

        presenter = new ScanPresenter(rx.android.schedulers.AndroidSchedulers.mainThread(), Schedulers.io(), this, this, this);
        presenter.onStart();

        cameraPermissionGranted = PermissionUtils.hasPermission(this, Manifest.permission.CAMERA);
        if (cameraPermissionGranted) {
            initQrReader();
        }
        else
            PermissionUtils.requestPermission(this, Manifest.permission.CAMERA, 100);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(cameraPermissionGranted) {
            qrReader.releaseAndCleanup();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 100: {
                // Hands the grant results to CameraPermissionListener, which restarts this
                // activity on a grant or finishes it on a denial.
                PermissionUtils.dispatchPermissionResults(grantResults, new CameraPermissionListener(this));

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(cameraPermissionGranted) {
            qrReader.initAndStart(mSurfaceView);
        }
    }



    @Override
    public void showProgress() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(android.view.View.VISIBLE);

            RequestBuilder<GifDrawable> requestBuilder
                    = Glide.with(this)
                    .asGif();
            requestBuilder.load(R.raw.loading);
            requestBuilder.into(mLoadingImage);
        }
    }

    @Override
    public void hideProgress() {
        if (mLoadingView != null)
            mLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void stopScanning() {
        // The isCameraRunning check issues stop only while the camera runs; restartScanning
        // likewise calls start only when it is stopped.
        if(qrReader.isCameraRunning()){
            qrReader.stop();
        }
    }

    @Override
    public void restartScanning() {
        if(!qrReader.isCameraRunning()) {
            qrReader.start();
        }
    }

    @Override
    public void showScanError(String error) {
        DialogHelper.showInfoDialog(context, "Attention", error, false);
    }




    void restartActivity(){
        Intent intent = new Intent(this, APIKeysQRReaderActivity.class);
        // The new instance runs onCreate again and now finds the permission held, so it builds the
        // reader; finish removes this instance, whose reader was never created.
        startActivity(intent);
        finish();
    }

    void initQrReader(){
        qrReader = new QREader.Builder(this, mSurfaceView, new ActivityQrDataListener(this))
                .facing(QREader.BACK_CAM)
                .enableAutofocus(true)
                .height(mSurfaceView.getHeight())
                .width(mSurfaceView.getWidth())
                .build();
    }
}
