/*
 * Answers the camera permission request for APIKeysQRReaderActivity: a grant is checked again and,
 * if the permission is held, restarts the activity so onCreate builds the reader; a denial
 * finishes the activity.
 */
package com.zalvelio.forbittrex.modules.settings.presentation.ui.activity;

import android.Manifest;

import app.util.PermissionCallback;
import app.util.PermissionUtils;

class CameraPermissionListener implements PermissionCallback {

    final APIKeysQRReaderActivity activity;

    CameraPermissionListener(APIKeysQRReaderActivity activity){
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        boolean permissionsGranted = PermissionUtils.hasPermission(activity, Manifest.permission.CAMERA);

        if (permissionsGranted) {
            activity.restartActivity();
        }
    }

    @Override
    public void onDenied() {
        activity.finish();
    }
}
