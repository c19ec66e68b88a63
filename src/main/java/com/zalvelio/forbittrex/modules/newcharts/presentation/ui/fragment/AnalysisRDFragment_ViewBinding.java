/*
 * Attaches AnalysisRDFragment's views from the inflated layout and detaches them again. The
 * constructor looks up each required view by id, assigns it to the fragment's field, and puts
 * click listeners on the info view and the TradingView view. unbind reverses this, and a second
 * call throws.
 */
package com.zalvelio.forbittrex.modules.newcharts.presentation.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.zalvelio.forbittrex.modules.utils.widget.CustomWebView;
import com.profittrading.forkraken.R;

public class AnalysisRDFragment_ViewBinding implements Unbinder {

    private AnalysisRDFragment target;
    /**
     * Held here because unbind clears the fragment field first and still needs the view to remove
     * its listener.
     */
    private View infoView;
    private View tradingViewView;

    public AnalysisRDFragment_ViewBinding(AnalysisRDFragment fragment, View source) {
        target = fragment;
        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted text only names the field in that error.
        fragment.mChartWebView = Utils.findRequiredViewAsType(source, R.id.chartWebView, "field 'mChartWebView'", CustomWebView.class);
        fragment.mTradingViewSymbolLabel = Utils.findRequiredViewAsType(source, R.id.tradingViewSymbolLabel, "field 'mTradingViewSymbolLabel'", TextView.class);

        View mInfoView = Utils.findRequiredView(source, R.id.infoView, "field 'mInfoView' and method 'onInfoViewButtonClicked'");
        fragment.mInfoView = mInfoView;
        infoView = mInfoView;
        // Clicks on the info view go to InfoButtonClickListener, built with this binding and the
        // fragment.
        mInfoView.setOnClickListener(new InfoButtonClickListener(this, fragment));

        fragment.mLoadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'mLoadingView'");
        fragment.mLoadingImage = Utils.findRequiredViewAsType(source, R.id.loadingImage, "field 'mLoadingImage'", ImageView.class);

        View inner1 = Utils.findRequiredView(source, R.id.tradingViewView, "method 'onTradingViewSymbolButtonClicked'");
        tradingViewView = inner1;
        inner1.setOnClickListener(new TradingViewButtonClickListener(this, fragment));
    }

    @Override
    public void unbind() {
        AnalysisRDFragment fragment = target;

        // target is null only after a previous unbind, so unbinding twice throws instead of
        // failing on the cleared views.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target = null;
            fragment.mChartWebView = null;
            fragment.mTradingViewSymbolLabel = null;
            fragment.mInfoView = null;
            fragment.mLoadingView = null;
            fragment.mLoadingImage = null;

            // Removing the listeners drops the views' references to the listeners, which hold this
            // binding and the fragment.
            infoView.setOnClickListener(null);
            infoView = null;

            tradingViewView.setOnClickListener(null);
            tradingViewView = null;
        }
    }
}
