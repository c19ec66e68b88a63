/*
 * Drives a screen showing candlestick prices above a volume bar chart for one market pair, plus
 * labels for the latest open, close, high, low, volume, date, last, bid and ask. Lifecycle methods
 * bind the views, read the market pair from the arguments and create an AnalysisPresenter that is
 * handed this fragment. The overridden contract methods (setupCharts, showLoading, showCandles,
 * showLastValues, showLastBigValue, hideLoading) configure the charts and write data into the
 * bound views. The option-menu spinner and the chart listeners also receive this fragment. The
 * candle and volume charts share the same x indices, and syncVolumeChartMatrix keeps their
 * horizontal viewport in step.
 */
package com.zalvelio.forbittrex.modules.newcharts.presentation.ui.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import app.base.fragment.ViewFragment;
import app.crypto.client.features.charts.presentation.contract.SummaryContract;
import app.chart.presenter2.AnalysisPresenter;
import app.trading.model2.Candle;
import app.util.AppHelper;
import app.util.LocaleConstants;
import app.util.ResolutionConstants;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CandleStickChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.BaseDataSet;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.profittrading.forkraken.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TimeChartFragment extends ViewFragment implements SummaryContract.Presenter {

    /**
     * These view fields are filled by ButterKnife.bind in onCreateView and set back to null by
     * unbind in onDestroy; the null checks in the show and hide methods rely on that, so late
     * calls after unbinding do nothing.
     */
    CandleStickChart mChart;
    BarChart mVolumeChart;
    TextView mOpenValueLabel;
    TextView mCloseValueLabel;
    TextView mHighValueLabel;
    TextView mLowValueLabel;
    TextView mVolumeValueLabel;
    TextView mDateValueLabel;
    TextView mLastValueLabel;
    TextView mBidValueLabel;
    TextView mAskValueLabel;
    View mLastBigValueView;
    TextView mLastBigValueLabel;
    TextView mLastBigValueFiat;
    View mLoadingView;
    ProgressBar mProgressLoading;

    private Activity activity;
    private boolean hidden;
    private Unbinder unbinder;

    AnalysisPresenter chartPresenter;
    /**
     * Built without a locale, so these formats use the device default locale and time zone;
     * dateTimeFormat gives day-month-two-digit-year then a 24-hour time and is what the date label
     * shows.
     */
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    SimpleDateFormat dayFormat = new SimpleDateFormat("dd-MM-yy");
    SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd-MM-yy HH:mm");

    /**
     * candles and period hold whatever the latest showCandles call received, so any object given
     * this fragment can read the data currently drawn.
     */
    ArrayList<Candle> candles;
    private String period;
    private long timeOffsetMillis;
    private String tradingMarket = "";
    private String market = "";

    /**
     * The US locale fixes '.' as the decimal separator whatever the device locale is; the rounding
     * and pattern are applied in onActivityCreated.
     */
    DecimalFormat priceFormat = (DecimalFormat)NumberFormat.getNumberInstance(LocaleConstants.usLocale);
    /**
     * Its rounding and pattern are set in setupCharts, and they depend on market.
     */
    private DecimalFormat volumeFormat = (DecimalFormat)NumberFormat.getNumberInstance(LocaleConstants.usLocale);

    /**
     * Releases the view bindings first, then stops the presenter's work; unbinding leaves every
     * bound view field null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null)
            unbinder.unbind();

        if (chartPresenter != null)
            chartPresenter.stopAll();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onResume: work is stopped while paused and fully reset and reloaded when the
        // fragment returns.
        chartPresenter.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        chartPresenter.resetAndLoadChart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = createView(inflater, container, savedInstanceState, R.layout.fragment_time_chart);
        // Fills the view fields from the inflated layout; the Unbinder is kept so onDestroy can
        // clear them.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();

        //priceFormat
        priceFormat.setRoundingMode(RoundingMode.DOWN);
        // With DOWN rounding, values are truncated rather than rounded: 1.5 prints as "1.50" and
        // 0.123456789 prints as "0.12345678", which keeps at least 2 and at most 8 decimals.
        priceFormat.applyPattern("0.00######");

        // The helper's value is multiplied by 1000, so it is treated as seconds: 3600 becomes 3
        // 600 000 ms.
        timeOffsetMillis = AppHelper.getTimeZoneOffset() * 1000;

        //getting parameters
        Bundle bundle = getArguments();
        // Without arguments, both market fields keep their "" defaults.
        if (bundle != null) {
            tradingMarket = bundle.getString("tradingMarket");
            market = bundle.getString("market");
        }
        // The presenter must be created after the arguments are read, because it receives
        // tradingMarket and market; onPause, onResume and the menu all use chartPresenter, so they
        // rely on this having run.
        chartPresenter = new AnalysisPresenter(this, context, activity, tradingMarket, market);
        chartPresenter.reportEvent();

        hidden = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and the resolution spinner never
        // appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void setupCharts(int selectedIndex) {

        //volumeFormat
        volumeFormat.setRoundingMode(RoundingMode.DOWN);
        // For a BTC market, 12.3456 truncates to "12.34"; any other market allows up to 5
        // decimals, so 12.3456 stays "12.3456" and 0.1234567 becomes "0.12345".
        if (market.equalsIgnoreCase("BTC")) {
            volumeFormat.applyPattern("0.00");
        } else {
            volumeFormat.applyPattern("0.00###");
        }

        mChart.setBackgroundColor(Color.WHITE);
        mChart.getDescription().setEnabled(false);
        // if more than 10 entries are displayed in the chart, no values will be
        // drawn
        mChart.setMaxVisibleValueCount(10);
        // scaling can now only be done on x- and y-axis separately
        mChart.setPinchZoom(false);
        mChart.setDrawGridBackground(false);
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setEnabled(false);
        YAxis rightAxis = mChart.getAxisRight();
        // Both charts' right axes are pinned to a width of 60, so their plot areas are the same
        // width and volume bars line up under the candles when the viewports are synchronised.
        rightAxis.setLabelCount(7, false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(true);
        rightAxis.setSpaceTop(10f);
        rightAxis.setSpaceBottom(10f);
        rightAxis.setMinWidth(60f);
        rightAxis.setMaxWidth(60f);
        rightAxis.setEnabled(true);



        Legend l = mChart.getLegend();
        l.setEnabled(false);

        // Both listeners are handed the fragment, so they can call back into it (for example,
        // syncVolumeChartMatrix) when the candle chart is touched.
        mChart.setOnChartGestureListener(new ChartGestureListener(this));
        mChart.setOnChartValueSelectedListener(new ChartValueSelectedListener(this));

        // Placeholders stay until showCandles or showLastValues supply real numbers.
        mOpenValueLabel.setText("-");
        mCloseValueLabel.setText("-");
        mHighValueLabel.setText("-");
        mLowValueLabel.setText("-");
        mVolumeValueLabel.setText("-");
        mDateValueLabel.setText("-");
        mLastValueLabel.setText("-");
        mBidValueLabel.setText("-");
        mAskValueLabel.setText("-");

        mVolumeChart.setBackgroundColor(Color.WHITE);
        mVolumeChart.getDescription().setEnabled(false);
        // if more than 10 entries are displayed in the chart, no values will be
        // drawn
        mVolumeChart.setMaxVisibleValueCount(10);
        // scaling can now only be done on x- and y-axis separately
        mVolumeChart.setPinchZoom(false);
        mVolumeChart.setDrawGridBackground(false);

        XAxis xAxisVolume = mVolumeChart.getXAxis();
        xAxisVolume.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxisVolume.setDrawGridLines(false);

        YAxis leftAxisVolume = mVolumeChart.getAxisLeft();
        leftAxisVolume.setEnabled(false);
        YAxis rightAxisVolume = mVolumeChart.getAxisRight();
        rightAxisVolume.setLabelCount(3, false);
        rightAxisVolume.setDrawGridLines(false);
        rightAxisVolume.setDrawAxisLine(true);
        // No headroom on top and 20% at the bottom, whereas the price chart pads both ends by 10%.
        rightAxisVolume.setSpaceTop(0f);
        rightAxisVolume.setSpaceBottom(20f);
        rightAxisVolume.setMinWidth(60f);
        rightAxisVolume.setMaxWidth(60f);
        rightAxisVolume.setEnabled(true);

        Legend lv = mVolumeChart.getLegend();
        lv.setEnabled(false);

        // The volume chart ignores touch, so its viewport changes only when the candle chart's
        // matrix is copied onto it.
        mVolumeChart.setDragEnabled(false);
        mVolumeChart.setTouchEnabled(false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first stops the host's items from being duplicated next to the inflated chart
        // menu.
        menu.clear();
        activity.getMenuInflater().inflate(R.menu.chart_activity_menu, menu);

        Spinner spinner = (Spinner) MenuItemCompat.getActionView(menu.findItem(R.id.spinner));
        final String[] items;
        String market = this.market;
        if (market != null && market.equalsIgnoreCase("BTC") && tradingMarket.equalsIgnoreCase("USDT")) {
            items = ResolutionConstants.resolutionLabels;
        } else {
            items = ResolutionConstants.resolutionLabels;
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,
                android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(R.layout.spinner_layout);
        spinner.setAdapter(adapter);

        spinner.setOnItemSelectedListener(new TimeChartSpinnerListener(this));

        if (spinner != null) {
            // The spinner starts on the presenter's current interval index, so the index must be a
            // valid position in the adapter's label array.
            int spinnerPosition = chartPresenter.getInterval();
            spinner.setSelection(spinnerPosition);
        }
    }

    @Override
    public void showLoading() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
            mProgressLoading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showCandles(final ArrayList<Candle> candles, final String period, final boolean isTimeScale, final int selectedIndex) {
        // After unbinding, mChart is null and the whole call is skipped.
        if (mChart != null) {
            this.candles = candles;
            this.period = period;

            // Clears any touch tracking left over from the previous data set before new data
            // replaces it.
            mChart.resetTracking();
            mVolumeChart.resetTracking();

            // A null or empty list leaves the previous chart data and labels in place, although
            // candles and period have already been overwritten.
            if (candles != null && !candles.isEmpty()) {
                ArrayList<CandleEntry> yVals1 = new ArrayList<>();
                for (int i = 0; i < candles.size(); i++) {
                    Candle candle = candles.get(i);
                    // The x value is the list index, not a timestamp, so candles are spaced evenly
                    // and DateAxisFormatter turns each index back into a time label.
                    yVals1.add(new CandleEntry(
                            i, (float)candle.getHigh(),
                            (float)candle.getLow(),
                            (float)candle.getOpen(),
                            (float)candle.getClose()
                    ));
                }

                CandleDataSet set1 = new CandleDataSet(yVals1, "Values");

                set1.setDrawIcons(false);

                set1.setAxisDependency(YAxis.AxisDependency.RIGHT);
                set1.setShadowColor(Color.DKGRAY);
                set1.setShadowWidth(0.7f);
                set1.setDecreasingColor(Color.rgb(186, 43, 0));
                set1.setDecreasingPaintStyle(Paint.Style.FILL_AND_STROKE);
                set1.setIncreasingColor(Color.rgb(138, 194, 114));
                set1.setIncreasingPaintStyle(Paint.Style.FILL_AND_STROKE);
                set1.setNeutralColor(Color.BLUE);

                XAxis xAxisValues = mChart.getXAxis();
                xAxisValues.setValueFormatter(new DateAxisFormatter(this, candles, isTimeScale));

                CandleData candleData = new CandleData(set1);
                candleData.setDrawValues(true);

                // Worked example with 100 candles: xMax is 99, the axis spans 0 to 100, the window
                // is fixed at 30 units, and moveViewToX(70) starts the view at the 70th index, so
                // the newest candles are visible with one empty slot on the right.
                xAxisValues.setGranularity(1f);
                xAxisValues.setAxisMinimum(0);
                xAxisValues.setAxisMaximum(candleData.getXMax() + 1);

                mChart.setVisibleXRangeMinimum(30f);
                mChart.setVisibleXRangeMaximum(30f);
                mChart.setAutoScaleMinMaxEnabled(true);
                mChart.moveViewToX(candleData.getXMax() - 29f);

                mChart.setData(candleData);
                mChart.invalidate();

                ArrayList<BarEntry> yVals2 = new ArrayList<>();
                for (int i = 0; i < candles.size(); i++) {
                    Candle candle = candles.get(i);
                    yVals2.add(new BarEntry(i, (float)candle.getVolume()));
                }

                XAxis xAxisVolume = mVolumeChart.getXAxis();
                xAxisVolume.setValueFormatter(new VolumeAxisFormatter(this));

                BaseDataSet<BarEntry> set2 = new BarDataSet(yVals2, "Volume");
                set2.setDrawIcons(false);
                // Every volume bar takes the single chart_volume colour, so up and down candles
                // are not distinguished in the volume chart.
                set2.setColors(new int[] {com.andrognito.patternlockview.utils.ResourceUtils.getColor(context, R.color.chart_volume)});
                set2.setAxisDependency(YAxis.AxisDependency.RIGHT);

                ArrayList dataSets = new ArrayList<>();
                dataSets.add(set2);

                BarData barData = new BarData(dataSets);
                barData.setValueTextSize(10f);
                barData.setBarWidth(0.9f);

                xAxisVolume.setGranularity(1f);
                xAxisVolume.setAxisMinimum(0);
                // Uses the candle data's xMax so both charts share the same x range; this keeps
                // the matrix copy in syncVolumeChartMatrix aligned.
                xAxisVolume.setAxisMaximum(candleData.getXMax() + 1);

                mVolumeChart.setVisibleXRangeMinimum(30f);
                mVolumeChart.setVisibleXRangeMaximum(30f);
                mVolumeChart.setAutoScaleMinMaxEnabled(true);
                mVolumeChart.moveViewToX(barData.getXMax() - 29f);

                mVolumeChart.setData(barData);
                mVolumeChart.invalidate();

                // Highlights the newest entry (x = size - 1, data set 0) in both charts; false
                // means the value-selected listener is not called.
                mChart.highlightValue(this.candles.size() - 1, 0, false);
                mVolumeChart.highlightValue(this.candles.size() - 1, 0, false);

                Candle lastCandle = this.candles.get(this.candles.size() - 1);
                // These labels use AppHelper.formatPrice, not this fragment's priceFormat or
                // volumeFormat fields.
                mOpenValueLabel.setText(AppHelper.formatPrice(lastCandle.getOpen()));
                mCloseValueLabel.setText(AppHelper.formatPrice(lastCandle.getClose()));
                mHighValueLabel.setText(AppHelper.formatPrice(lastCandle.getHigh()));
                mLowValueLabel.setText(AppHelper.formatPrice(lastCandle.getLow()));
                mVolumeValueLabel.setText(AppHelper.formatPrice(lastCandle.getVolume()));
                Date date = null;
                try {
                    date = lastCandle.getTimestamp();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                mDateValueLabel.setText(dateTimeFormat.format(date));
            }
        }
    }

    @Override
    public void showLastValues(double last, double bid, double ask) {
        // The latest, bid and ask values are shown in the small labels, and the large last-value
        // view is hidden; showLastBigValue does the opposite.
        if (mLastBigValueView != null) {
            mLastBigValueView.setVisibility(View.GONE);
            mLastValueLabel.setText(AppHelper.formatPrice(last));
            mBidValueLabel.setText(AppHelper.formatPrice(bid));
            mAskValueLabel.setText(AppHelper.formatPrice(ask));
        }
    }

    @Override
    public void showLastBigValue(double price, String currencySymbol) {
        if (mLastBigValueView != null) {
            mLastBigValueView.setVisibility(View.VISIBLE);
            // Uses String.format rounding, not truncation: 1234.567 shows as "1234.57".
            mLastBigValueLabel.setText(String.format(LocaleConstants.usLocale, "%.2f", price));

            if (currencySymbol != null) {
                // A USD symbol is shown as "USDT"; a null symbol leaves the previous text
                // unchanged.
                if (currencySymbol.equalsIgnoreCase("USD")) {
                    currencySymbol = "USDT";
                }
                mLastBigValueFiat.setText(currencySymbol);
            }
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
            mProgressLoading.setVisibility(View.GONE);
        }
    }

    public void reloadChart() {
        // Unlike onResume, this calls loadChart without resetting; nothing happens if the
        // presenter does not exist yet.
        if (chartPresenter != null)
            chartPresenter.loadChart();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        // loadChart runs only when the page is shown, not when it is hidden.
        if (!hidden && chartPresenter != null) {
            chartPresenter.loadChart();
        }
    }

    // Copies the candle chart's horizontal zoom and scroll onto the volume chart
    final void syncVolumeChartMatrix() {
        // Only the horizontal scale and translation are copied; the volume chart keeps its own
        // vertical scale and offset, so its y-axis still fits the volumes.
        float[] volumeVals = new float[9];
        float[] priceVals = new float[9];

        mChart.getViewPortHandler().getMatrixTouch().getValues(priceVals);

        Matrix volumeMatrix = mVolumeChart.getViewPortHandler().getMatrixTouch();

        volumeMatrix.getValues(volumeVals);

        volumeVals[Matrix.MSCALE_X] = priceVals[Matrix.MSCALE_X];
        volumeVals[Matrix.MTRANS_X] = priceVals[Matrix.MTRANS_X];

        volumeMatrix.setValues(volumeVals);

        // The true argument invalidates the volume chart so it redraws with the copied viewport.
        mVolumeChart.getViewPortHandler().refresh(volumeMatrix, mVolumeChart, true);
    }
}
