/*
 * Turns on JavaScript and DOM storage for every instance, whichever of the three standard view
 * constructors built it, so a view inflated from a layout and one made in code are set up alike;
 * each constructor lets WebView finish first and then calls init.
 */
package com.zalvelio.forbittrex.modules.utils.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView for the chart, survey and tutorial pages. Those pages are scripted (the chart widgets
 * run the TradingView script), so JavaScript and DOM storage are on.
 */
public class CustomWebView extends WebView {

    public CustomWebView(Context context) {
        super(context);
        init();
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Silences lint's warning about setJavaScriptEnabled(true).
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }
}
