/*
 * Shows a two-button dialog for each certificate error the WebView reports and hands the user's
 * answer to the SslErrorHandler: Continue calls proceed and Cancel calls cancel, so the page load
 * waits until the user picks.
 */
package com.zalvelio.forbittrex.modules.utils.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.support.v7.app.AlertDialog;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView client of the app's web pages. On a certificate error it asks the user whether to go on
 * loading the page or to stop.
 */
public class SslWebViewClient extends WebViewClient {

    /**
     * Used to build the dialog, so it must be a context that can show a window, such as the
     * Activity hosting the WebView.
     */
    protected final Context context;

    public SslWebViewClient(Context context) {
        this.context = context;
    }

    @Override
    public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
        // The handler is final so that the click listeners can still reach it after this method
        // has returned.
        new AlertDialog.Builder(this.context)
                .setTitle("Attention")
                .setMessage("The certificate of this page is not trusted. Do you want to continue?")
                .setPositiveButton("Continue", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.proceed();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                })
                .show();
    }
}
