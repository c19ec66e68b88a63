/*
 * Connects the fragment's view fields to views in its inflated layout, and disconnects them again.
 * The constructor looks up each id in the source view and assigns the result to the matching
 * package-private field. unbind sets every field back to null, so the fragment's null checks take
 * effect once its view is gone.
 */
package com.zalvelio.forbittrex.modules.newcharts.presentation.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.profittrading.forkraken.R;

public class OrderBookRDFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which clears it first so that a second call can be
     * detected.
     */
    private OrderBookRDFragment target;

    /**
     * Every lookup is required: ButterKnife throws if an id is missing from the layout or has the
     * wrong type, and names the field in the message.
     */
    public OrderBookRDFragment_ViewBinding(OrderBookRDFragment target, View source) {
        this.target = target;

        target.mChart = Utils.findRequiredViewAsType(source, R.id.orderbookChart, "field 'mChart'", LineChart.class);
        target.mOrdersRecyclerView = Utils.findRequiredViewAsType(source, R.id.ordersRecyclerView, "field 'mOrdersRecyclerView'", RecyclerView.class);
        target.mLoadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'mLoadingView'");
        target.mLoadingImage = Utils.findRequiredViewAsType(source, R.id.loadingImage, "field 'mLoadingImage'", ImageView.class);
        target.mBidValue = Utils.findRequiredViewAsType(source, R.id.bidValue, "field 'mBidValue'", TextView.class);
        target.mAskValue = Utils.findRequiredViewAsType(source, R.id.askValue, "field 'mAskValue'", TextView.class);
        target.mGapValue = Utils.findRequiredViewAsType(source, R.id.gapValue, "field 'mGapValue'", TextView.class);
    }

    @Override
    public void unbind() {
        OrderBookRDFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mChart = null;
        target.mOrdersRecyclerView = null;
        target.mLoadingView = null;
        target.mLoadingImage = null;
        target.mBidValue = null;
        target.mAskValue = null;
        target.mGapValue = null;
    }
}
