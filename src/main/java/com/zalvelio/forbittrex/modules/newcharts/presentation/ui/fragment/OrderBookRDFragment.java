/*
 * Shows one market's order book twice: as a depth chart of bids and asks, and as a compact list
 * with best bid, best ask and the gap between them. onCreate reads the market names from the
 * arguments and builds a TradesPresenter, and onCreateView inflates the layout and binds the view
 * fields. The overridden setupChart, show and hide methods are the entry points through which
 * chart setup, loading state and order data arrive. Lifecycle hooks act on the presenter: onResume
 * loads the book, onPause removes its listener, losing visibility releases it, and onDestroyView
 * stops it after unbinding. Unbinding nulls the view fields, which is why each callback checks
 * them before touching views.
 */
package com.zalvelio.forbittrex.modules.newcharts.presentation.ui.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.fragment.ViewFragment;
import app.chart.adapters.CompactOrderBookAdapter;
import app.crypto.client.features.charts.presentation.contract.AlertContract;
import app.chart.presenter2.TradesPresenter;
import app.trading.model2.OrderBook;
import app.trading.model2.OrderBookEntry;
import app.util.AppHelper;

import com.andrognito.patternlockview.utils.ResourceUtils;
import com.bumptech.glide.Glide;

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

public class OrderBookRDFragment extends ViewFragment implements AlertContract.Presenter {

    /**
     * Assigned by OrderBookRDFragment_ViewBinding from the inflated layout and set back to null on
     * unbind; package-private so that class can reach them.
     */
    LineChart mChart;
    RecyclerView mOrdersRecyclerView;
    View mLoadingView;
    ImageView mLoadingImage;
    TextView mBidValue;
    TextView mAskValue;
    TextView mGapValue;

    private CompactOrderBookAdapter ordersAdapter;
    private TradesPresenter presenter;
    private Activity activity;
    private Unbinder unbinder;
    /**
     * Holds the last setUserVisibleHint value; onCreate resets it to false.
     */
    private boolean userVisible;

    /**
     * Configures the depth chart once. Taps and highlight-on-drag stay on and are reported to
     * OrderBookRDChartListener, while dragging, scaling, pinch and double-tap zoom are off, so the
     * whole book stays in view. Returns early when the views are not bound.
     */
    @Override
    public void setupChart() {
        if (mChart == null) {
            return;
        }

        mChart.setOnChartValueSelectedListener(new OrderBookRDChartListener(this));

        // no description text
        mChart.getDescription().setEnabled(false);
        mChart.setTouchEnabled(true);

        mChart.setDragDecelerationFrictionCoef(0.9f);

        mChart.setAutoScaleMinMaxEnabled(true);
        mChart.setDrawGridBackground(false);
        mChart.setHighlightPerDragEnabled(true);
        mChart.setDragEnabled(false);
        mChart.setScaleEnabled(false);
        mChart.setPinchZoom(false);
        mChart.setDoubleTapToZoomEnabled(false);
        // Fixed offsets replace the automatic ones; the bottom offset of 50 leaves room for the
        // x-axis labels drawn below the plot.
        mChart.setViewPortOffsets(0f, 0f, 0f, 50f);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setTypeface(ResourcesCompat.getFont(context, R.font.din));
        xAxis.setTextSize(9);
        xAxis.setTextColor(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setTypeface(ResourcesCompat.getFont(context, R.font.din));
        leftAxis.setTextColor(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));
        leftAxis.setAxisLineColor(ResourceUtils.getColor(context, R.color.full_transparent));
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularityEnabled(true);
        leftAxis.setGridColor(ResourceUtils.getColor(context, R.color.grid_line_color));
        leftAxis.setGridLineWidth(0.5f);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        // Large totals are shortened on the axis, for example 1500 is drawn as 1.5k, and the axis
        // is pinned to start at zero.
        leftAxis.setValueFormatter(new LargeValueFormatter());
        leftAxis.setAxisMinimum(0);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);
    }

    /**
     * Inflates through ViewFragment.createView and binds the view fields; the Unbinder is kept so
     * onDestroyView can clear them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View mView = createView(inflater, container, savedInstanceState, R.layout.fragment_orderbook_rd);
        unbinder = ButterKnife.bind(this, mView);

        return mView;
    }

    /**
     * Builds the presenter before any view exists. With no arguments both names stay empty
     * strings; a bundle without one of the keys gives null from getString instead.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        activity = getActivity();

        String market = "";
        String parteUno = "";

        Bundle b = getArguments();

        if (b != null) {
            market = b.getString("market");
            parteUno = b.getString("tradingMarket");
        }

        // The argument order is tradingMarket first, then market. The context field is only set
        // from onActivityCreated, so the activity stands in for it here.
        presenter = new TradesPresenter(this, activity, getActivity(), parteUno, market);

        // refresh is called as soon as the presenter exists, before onCreateView has bound any
        // view.
        presenter.refresh();
        userVisible = false;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * A pager can deliver this hint before onCreate, so the presenter may still be null. Becoming
     * hidden releases the presenter; becoming visible only records the flag.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;

        if (!isVisibleToUser) {
            if (presenter != null) {
                presenter.release();
            }
        }
    }

    /**
     * Unbinding nulls the view fields before the presenter is stopped, so anything delivered
     * afterwards finds them null and returns early.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (unbinder != null) {
            unbinder.unbind();
        }
        if (presenter != null) {
            presenter.stop();
        }
    }

    /**
     * Paired with onResume, which calls loadOrderBook again, so each return to the foreground
     * reloads the book after the listener was removed here.
     */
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
     * Turns both sides of the book into chart points with the entry's rate on x and its total on
     * y; an entry with rate 0.05 and total 12 becomes the point (0.05, 12). A null book or empty
     * sides give empty series, which clears the drawn lines.
     */
    @Override
    public void showOrderBook(OrderBook orderBook) {
        if (mChart == null) {
            return;
        }

        ArrayList<Entry> yBuyVals = new ArrayList<>();
        ArrayList<Entry> ySellVals = new ArrayList<>();

        double limit = 0;

        if (orderBook != null) {
            if (orderBook.getBuyOrders() != null && !orderBook.getBuyOrders().isEmpty()) {
                limit = orderBook.getBuyOrders().get(0).getTotal() * 1.1;
                for (OrderBookEntry entry : orderBook.getBuyOrders()) {
                    yBuyVals.add(new Entry((float) entry.getRate(), (float) entry.getTotal()));
                }
            }

            if (orderBook.getSellOrders() != null && !orderBook.getSellOrders().isEmpty()) {
                limit = Math.max(limit, orderBook.getSellOrders().get(orderBook.getSellOrders().size() - 1).getTotal() * 1.1);

                for (OrderBookEntry entry : orderBook.getSellOrders()) {
                    ySellVals.add(new Entry((float) entry.getRate(), (float) entry.getTotal()));
                }
            }
        }

        // Once the chart has data, both sets are updated in place. This relies on bids at index 0
        // and asks at index 1, as the else branch builds them. notifyDataChanged recomputes the
        // data's bounds and notifyDataSetChanged the chart's, before the redraw.
        if (mChart.getData() != null && ((LineData) mChart.getData()).getDataSetCount() > 0) {
            LineDataSet buySet = (LineDataSet) ((LineData) mChart.getData()).getDataSetByIndex(0);
            buySet.setValues(yBuyVals);

            LineDataSet sellSet = (LineDataSet) ((LineData) mChart.getData()).getDataSetByIndex(1);
            sellSet.setValues(ySellVals);

            ((LineData) mChart.getData()).notifyDataChanged();
            mChart.notifyDataSetChanged();
            mChart.invalidate();
        } else {
            // The first call builds both styled sets. Fills use gradient drawables on API 18 and
            // later, which the charting library needs for drawable fills, and a flat colour below
            // that.
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();

            LineDataSet buySet = new LineDataSet(yBuyVals, "BIDS");
            buySet.setDrawIcons(false);
            buySet.setColor(Color.BLACK);
            buySet.setLineWidth(1f);
            buySet.setDrawCircles(false);
            buySet.setDrawCircleHole(false);
            buySet.setValueTextSize(9f);
            buySet.setDrawFilled(true);
            buySet.setFormLineWidth(1f);
            buySet.setFormSize(15.f);
            buySet.setDrawValues(false);
            buySet.setColor(ContextCompat.getColor(context, R.color.orderbook_bid_line));

            if (Utils.getSDKInt() >= 18) {
                buySet.setFillDrawable(ContextCompat.getDrawable(context, R.drawable.fade_orderbook_bids));
            } else {
                buySet.setFillColor(ContextCompat.getColor(context, R.color.orderbook_bid_line));
            }

            dataSets.add(buySet); // add the datasets

            LineDataSet sellSet = new LineDataSet(ySellVals, "ASKS");
            sellSet.setDrawIcons(false);
            sellSet.setColor(Color.BLACK);
            sellSet.setLineWidth(1f);
            sellSet.setDrawCircles(false);
            sellSet.setDrawCircleHole(false);
            sellSet.setValueTextSize(9f);
            sellSet.setDrawFilled(true);
            sellSet.setFormLineWidth(1f);
            sellSet.setFormSize(15.f);
            sellSet.setDrawValues(false);
            sellSet.setColor(ContextCompat.getColor(context, R.color.orderbook_ask_line));

            if (Utils.getSDKInt() >= 18) {
                sellSet.setFillDrawable(ContextCompat.getDrawable(context, R.drawable.fade_orderbook_asks));
            } else {
                sellSet.setFillColor(ContextCompat.getColor(context, R.color.orderbook_ask_line));
            }

            dataSets.add(sellSet);

            // create a data object with the datasets
            LineData data = new LineData(dataSets);

            // set data
            mChart.setData(data);
            mChart.invalidate();
        }

        // The legend is styled but then disabled, so neither the BIDS nor the ASKS label is drawn.
        Legend l = mChart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setTypeface(ResourcesCompat.getFont(context, R.font.din));
        l.setTextSize(11f);
        l.setTextColor(Color.BLACK);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setEnabled(false);
    }

    /**
     * Shows the overlay and starts the animated GIF from raw resources through Glide on every
     * call. Does nothing once the views are unbound.
     */
    @Override
    public void showLoading() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .asGif()
                    .load(Integer.valueOf(R.raw.loading))
                    .into(mLoadingImage);
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Each call builds a new adapter and a new vertical layout manager rather than updating the
     * existing ones, then fills the price labels. The first entry of each side is taken as its
     * best price.
     */
    @Override
    public void showOrders(ArrayList<OrderBookEntry> buyOrders, ArrayList<OrderBookEntry> sellOrders, String coin, String market, int pricePrecision, int quantityPrecision) {
        if (mOrdersRecyclerView != null) {
            ordersAdapter = new CompactOrderBookAdapter(getActivity(), buyOrders, sellOrders, coin, market, pricePrecision, quantityPrecision);

            mOrdersRecyclerView.setHasFixedSize(true);
            mOrdersRecyclerView.setAdapter(ordersAdapter);

            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            mOrdersRecyclerView.setLayoutManager(mLayoutManager);

            double bid = 0;
            double ask = 0;
            // A null or empty side leaves its label showing whatever it showed before.
            if (buyOrders != null && buyOrders.size() > 0) {
                bid = buyOrders.get(0).getRate();
                mBidValue.setText(AppHelper.formatPrice(bid, pricePrecision));
            }

            if (sellOrders != null && sellOrders.size() > 0) {
                ask = sellOrders.get(0).getRate();
                mAskValue.setText(AppHelper.formatPrice(ask, pricePrecision));
            }

            // The gap is the ask's premium over the bid in percent: bid 100 and ask 101 give (1.01
            // - 1) * 100 = 1.00%. Requiring both to be positive also avoids dividing by zero.
            if (bid > 0 && ask > 0) {
                double gap = ((ask / bid) - 1) * 100;

                // String.format uses the default locale here, so the decimal separator follows the
                // device settings.
                mGapValue.setText(String.format("%.2f", gap) + "%");
            }
        }
    }

    @Override
    public void showError() {
    }
}
