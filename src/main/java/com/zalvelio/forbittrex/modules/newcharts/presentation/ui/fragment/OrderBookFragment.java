/*
 * Shows a market's order book as a chart of bid and ask totals against rate, and as a list of
 * orders. onActivityCreated reads the "tradingMarket" and "market" arguments, loads the chart
 * typeface and creates an OrderBookPresenter with this fragment as its callback target, then asks
 * it to refresh. The presenter answers through showOrderBook and showOrders. onResume asks the
 * presenter to load the book, onPause removes its listener, and onDestroy stops it after the view
 * bindings are cleared. The chart is styled in setupChart, and its two datasets are built on the
 * first update and only refilled after that.
 */
package com.zalvelio.forbittrex.modules.newcharts.presentation.ui.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.fragment.ViewFragment;
import app.crypto.client.features.charts.presentation.contract.AlertContract;
import app.chart.presenter2.OrderBookPresenter;
import app.chart.adapters.OrderBookAdapter;
import app.trading.model2.OrderBook;
import app.trading.model2.OrderBookEntry;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.profittrading.forkraken.R;

import java.util.ArrayList;

public class OrderBookFragment extends ViewFragment implements AlertContract.Presenter{

    LineChart mChart;

    RecyclerView mOrdersRecyclerView;

    private OrderBookAdapter adapter;

    private Activity activity;

    private OrderBookPresenter presenter;

    private Unbinder unbinder;
    private boolean hidden;

    /**
     * Loaded from the app's assets in onActivityCreated and applied to the x-axis, left-axis and
     * legend labels.
     */
    protected Typeface typeface;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = createView(inflater, container, savedInstanceState,R.layout.fragment_orderbook);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        activity = getActivity();

        Bundle extras = getArguments();
        // Empty strings remain only when there are no arguments; a bundle lacking one of these
        // keys yields null instead.
        String tradingMarket = "";
        String market = "";
        if (extras != null) {
            tradingMarket = extras.getString("tradingMarket");
            market = extras.getString("market");
        }

        typeface = Typeface.createFromAsset(activity.getAssets(), "MuseoSans_500.otf");

        presenter = new OrderBookPresenter(this, context,getActivity(), tradingMarket, market);

        // refresh runs right after construction, and onResume, which follows onActivityCreated,
        // calls loadOrderBook as well, so on first display the presenter receives both calls.
        presenter.refresh();

        hidden = false;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (presenter != null) {
            presenter.stop();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.removeListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.loadOrderBook();
    }

    /**
     * Empty, so a presenter error changes nothing on screen and the last chart and list stay as
     * they were.
     */
    @Override
    public void showError() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        this.hidden = hidden;
        if (!hidden) {
            if (presenter != null) presenter.release();
        }
    }

    /**
     * Both loading callbacks do nothing; this layout binds no loading view.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    /**
     * Stops updates with the same release call used when the page is shown.
     */
    public void stopUpdates() {
        presenter.release();
    }

    @Override
    public void showOrderBook(OrderBook orders) {

        if (mChart == null) {
            setupChart();
        }

        ArrayList<Entry> bidsEntries = new ArrayList<Entry>();
        ArrayList<Entry> asksEntries = new ArrayList<Entry>();

        double maxValue = 0;
        if (orders != null) {
            // A null or empty side leaves its entry list empty, so that dataset is drawn with no
            // points.
            if (orders.getBuyOrders() != null && !orders.getBuyOrders().isEmpty()) {
                maxValue = orders.getBuyOrders().get(0).getTotal() * 1.1;
                for (OrderBookEntry bid : orders.getBuyOrders()) {
                    // Each point takes x from the rate and y from the total of the entry.
                    bidsEntries.add(new Entry((float) bid.getRate(), (float) bid.getTotal()));
                }
            }
            if (orders.getSellOrders() != null && !orders.getSellOrders().isEmpty()) {
                maxValue = Math.max(maxValue, orders.getSellOrders().get(orders.getSellOrders().size() - 1).getTotal() * 1.1);
                for (OrderBookEntry ask : orders.getSellOrders()) {
                    asksEntries.add(new Entry((float) ask.getRate(), (float) ask.getTotal()));
                }
            }
        }

        // Once the chart holds data, only the values are swapped: index 0 is the bids set and
        // index 1 the asks set, matching the order they are added below, so that order must be
        // kept. notifyDataChanged recomputes the data bounds, notifyDataSetChanged lets the chart
        // recalculate its axes, and invalidate redraws. For example, the first update builds both
        // styled sets, and each later one keeps their colours and fills and replaces only the
        // points.
        if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
            ((LineDataSet) mChart.getData().getDataSetByIndex(0)).setValues(bidsEntries);
            ((LineDataSet) mChart.getData().getDataSetByIndex(1)).setValues(asksEntries);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
            mChart.invalidate();
        } else {

            // create the bids and asks datasets
            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();

            LineDataSet bids = new LineDataSet(bidsEntries, "BIDS");
            bids.setDrawIcons(false);
            // This black is overwritten by the bid line colour a few lines below, since the later
            // setColor replaces the colour list.
            bids.setColor(Color.BLACK);
            bids.setLineWidth(1f);
            bids.setDrawCircles(false);
            bids.setDrawCircleHole(false);
            bids.setValueTextSize(9f);
            bids.setDrawFilled(true);
            bids.setFormLineWidth(1f);
            bids.setFormSize(15.f);
            bids.setDrawValues(false);
            bids.setColor(ContextCompat.getColor(context, R.color.orderbook_bid_line));
            // A drawable fill is used only from API level 18; below that, the area under the line
            // gets a solid fill in the line colour.
            if (Utils.getSDKInt() >= 18) {
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.fade_orderbook_bids);
                bids.setFillDrawable(drawable);
            } else {
                bids.setFillColor(ContextCompat.getColor(context, R.color.orderbook_bid_line));
            }
            dataSets.add(bids);


            LineDataSet asks = new LineDataSet(asksEntries, "ASKS");
            asks.setDrawIcons(false);
            asks.setColor(Color.BLACK);
            asks.setLineWidth(1f);
            asks.setDrawCircles(false);
            asks.setDrawCircleHole(false);
            asks.setValueTextSize(9f);
            asks.setDrawFilled(true);
            asks.setFormLineWidth(1f);
            asks.setFormSize(15.f);
            asks.setDrawValues(false);
            asks.setColor(ContextCompat.getColor(context, R.color.orderbook_ask_line));
            if (Utils.getSDKInt() >= 18) {
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.fade_orderbook_asks);
                asks.setFillDrawable(drawable);
            } else {
                asks.setFillColor(ContextCompat.getColor(context, R.color.orderbook_ask_line));
            }
            dataSets.add(asks);

            // LineData keeps the list order, so bids become dataset 0 and asks dataset 1 for the
            // update branch above.
            LineData data = new LineData(dataSets);

            mChart.setData(data);
            mChart.invalidate();
        }

        Legend l = mChart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setTypeface(typeface);
        l.setTextSize(11f);
        l.setTextColor(Color.BLACK);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        // The legend is styled on every update but then disabled, so it is not drawn; enabling it
        // would show the line forms with these settings.
        l.setEnabled(false);
    }

    @Override
    public void showOrders(ArrayList<OrderBookEntry> bids, ArrayList<OrderBookEntry> asks, String currencyName, String marketName, int btcPre, int altPre) {
        // A new adapter replaces the old one on each call, with bids and asks passed as separate
        // lists.
        adapter = new OrderBookAdapter(getActivity(), bids, asks,currencyName, marketName);

        mOrdersRecyclerView.setHasFixedSize(true);
        mOrdersRecyclerView.setAdapter(adapter);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(),1,false);
        mOrdersRecyclerView.setLayoutManager(mLayoutManager);
    }

    @Override
    public void setupChart() {
        // Does nothing when the chart view is not bound. Otherwise it enables touch, drag
        // highlighting and pinch zoom, uses a friction of 0.9 so a fling keeps moving for a while,
        // and auto-scales so the y range follows the visible points.
        if (mChart != null) {
            mChart.setOnChartValueSelectedListener(new OrderBookChartListener(this));

            mChart.getDescription().setEnabled(false);

            mChart.setTouchEnabled(true);

            mChart.setDragDecelerationFrictionCoef(0.9f);

            mChart.setAutoScaleMinMaxEnabled(true);

            mChart.setDrawGridBackground(true);
            mChart.setHighlightPerDragEnabled(true);

            mChart.setPinchZoom(true);

            mChart.setBackgroundColor(Color.WHITE);

            // Fixed offsets replace the computed ones, with no margin on the left, top or right
            // and 50 at the bottom for the x-axis labels placed there.
            mChart.setViewPortOffsets(0, 0, 0, 50);

            XAxis xAxis = mChart.getXAxis();
            xAxis.setTypeface(typeface);
            xAxis.setTextSize(9f);
            xAxis.setTextColor(Color.BLACK);
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(false);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

            YAxis leftAxis = mChart.getAxisLeft();
            leftAxis.setTypeface(typeface);
            leftAxis.setTextColor(Color.BLACK);
            leftAxis.setDrawGridLines(true);
            leftAxis.setGranularityEnabled(true);
            // Labels sit inside the plotting area, so they still show with the zero left offset;
            // LargeValueFormatter shortens big totals with suffixes such as k, and the minimum
            // keeps the axis starting at 0.
            leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
            leftAxis.setValueFormatter(new LargeValueFormatter());
            leftAxis.setAxisMinimum(0f);

            YAxis rightAxis = mChart.getAxisRight();
            rightAxis.setEnabled(false);
        }
    }

}
