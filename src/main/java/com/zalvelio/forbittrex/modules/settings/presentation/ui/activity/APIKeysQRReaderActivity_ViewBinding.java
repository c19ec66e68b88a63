/*
 * Finds the surface view, loading container and loading image inside the source view and assigns
 * them to the activity's fields, with findRequiredView throwing if an id is absent; unbind sets
 * the same fields back to null.
 */
package com.zalvelio.forbittrex.modules.settings.presentation.ui.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.profittrading.forkraken.R;

public class APIKeysQRReaderActivity_ViewBinding implements Unbinder {
    private APIKeysQRReaderActivity target;

    public APIKeysQRReaderActivity_ViewBinding(APIKeysQRReaderActivity target, View source) {
        this.target = target;

        target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'mSurfaceView'", SurfaceView.class);
        target.mLoadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'mLoadingView'");
        target.mLoadingImage = Utils.findRequiredViewAsType(source, R.id.loadingImage, "field 'mLoadingImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        APIKeysQRReaderActivity target = this.target;
        // Clearing target on the first unbind makes any second call throw here instead of silently
        // nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSurfaceView = null;
        target.mLoadingView = null;
        target.mLoadingImage = null;
    }
}
