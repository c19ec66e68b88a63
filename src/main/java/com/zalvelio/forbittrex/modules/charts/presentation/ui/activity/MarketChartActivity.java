/*
 * Shows one market's price history as a candlestick chart stacked above a volume bar chart, with
 * readouts for the selected candle and the latest price, bid and ask. It is the view side of a
 * ChartPresenter: the presenter calls showLoading, showChart, showPrice and showPrices, while the
 * activity forwards lifecycle events and interval choices back to it. showLoading is where both
 * charts are styled and the gesture and selection listeners attached. The candles, interval,
 * currency, time offset and date formats are package-visible so the listener and formatter classes
 * can read them.
 */
package com.zalvelio.forbittrex.modules.charts.presentation.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import app.chart.view.ChartContract;
import app.chart.presenter.ChartPresenter;
import app.trading.model2.Candle;
import app.util.AppHelper;
import app.util.ResolutionConstants;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CandleStickChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.zalvelio.forbittrex.modules.common.presentation.ui.activity.BaseActivity;
import com.profittrading.forkraken.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MarketChartActivity extends BaseActivity implements ChartContract.ChartView {

    /**
     * The view fields below are filled by MarketChartActivity_ViewBinding when ButterKnife.bind
     * runs in onCreate, and set back to null by unbind in onDestroy.
     */
    Toolbar mToolbar;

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

    /**
     * Created in onCreate; ChartSpinnerListener calls setIntervalIndex on it directly.
     */
    ChartPresenter presenter;
    private Context context;
    private Unbinder unbinder;

    /**
     * Candles from the latest showChart call; a candle's list index is its chart entry's X value,
     * which ChartValueSelectedListener and DateAxisFormatter rely on.
     */
    ArrayList<Candle> candles;
    String interval;

    /**
     * Shared with the helper classes: timeFormat and dayFormat for axis labels, dateTimeFormat for
     * the date readout.
     */
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    SimpleDateFormat dayFormat = new SimpleDateFormat("dd-MM-yy");
    SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd-MM-yy HH:mm");

    private String tradingMarket = "";
    /**
     * Set from the CHART_CURRENCY_EXTRA intent extra and compared case-insensitively with "BTC"
     * and "USDT" in the title, the menu and DateAxisFormatter.
     */
    String currency = "";

    /**
     * Time zone offset in milliseconds, added to candle timestamps shown in the date readout.
     */
    long timeOffset;

    // Copies the candle chart's horizontal scale and translation to the volume chart.
    final void syncVolumeChart(){
        // Only MSCALE_X and MTRANS_X of the nine matrix values are copied, so the volume chart
        // keeps its own vertical scale and offset; e.g. a candle chart zoomed 2x and shifted -300
        // gives the volume matrix scale 2 and translation -300 with its Y entries unchanged.
        float[] chartValues = new float[9];
        float[] volumeValues = new float[9];
        Matrix chartMatrix = mChart.getViewPortHandler().getMatrixTouch();
        chartMatrix.getValues(chartValues);

        Matrix nMatrix = mVolumeChart.getViewPortHandler().getMatrixTouch();
        nMatrix.getValues(volumeValues);
        volumeValues[Matrix.MSCALE_X] = chartValues[Matrix.MSCALE_X];
        volumeValues[Matrix.MTRANS_X] = chartValues[Matrix.MTRANS_X];
        nMatrix.setValues(volumeValues);

        // refresh applies the edited matrix back to the viewport, and the true flag invalidates
        // the volume chart so it redraws at once.
        mVolumeChart.getViewPortHandler().refresh(nMatrix, mVolumeChart, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_chart);
        // The toolbar, charts and labels are null until this binding runs.
        unbinder =  ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        context = this;

        if (getIntent().getExtras() != null) {
            tradingMarket = getIntent().getStringExtra("CHART_TRADING_MARKET_EXTRA");
            currency = getIntent().getStringExtra("CHART_CURRENCY_EXTRA");
        }

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationIcon(R.drawable.ic_action_navigation_arrow_back);

        // The result is multiplied by 1000 before being added to Date milliseconds, so it is
        // treated as seconds; e.g. 3600 becomes 3,600,000.
        timeOffset = AppHelper.getTimeZoneOffset() * 1000;

        presenter = new ChartPresenter(this, context, this, tradingMarket, currency);
        presenter.trackChartView();

        // The title defaults to MARKET-CURRENCY. For BTC the presenter's chart title becomes the
        // suffix, with USD shown as USDT, so currency "btc" and title "USD" give "BTC-USDT";
        // currency USDT on market BTC also gives BTC-USDT.
        String pairPrefix = tradingMarket.toUpperCase() + "-" + currency.toUpperCase();
        if (currency.equalsIgnoreCase("BTC")){
            String pairSuffix = presenter.getChartTitle();
            if (pairSuffix.equalsIgnoreCase("USD")){
                pairSuffix = "USDT";
            }

            pairPrefix = currency + "-" + pairSuffix;
        }else if(currency.equalsIgnoreCase("USDT") && tradingMarket.equalsIgnoreCase("BTC")){
            pairPrefix = "BTC-" + currency;
        }

        getSupportActionBar().setTitle(pairPrefix.toUpperCase());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menuTop) {
        Menu menu = menuTop;
        // Clearing first keeps a repeated call from adding the spinner item twice.
        menu.clear();
        getMenuInflater().inflate(R.menu.chart_activity_menu, menu);

        MenuItem item = menu.findItem(R.id.spinner);
        Spinner spinner = (Spinner) MenuItemCompat.getActionView(item);

        String [] intervals = ResolutionConstants.resolutionLabels;
        if (currency != null && currency.equalsIgnoreCase("BTC") && tradingMarket.equalsIgnoreCase("USDT")){
            intervals = ResolutionConstants.resolutionLabels;
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                this, android.R.layout.simple_spinner_item, intervals);
        adapter.setDropDownViewResource(R.layout.spinner_layout);

        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new ChartSpinnerListener(this));
        if (spinner != null) {
            // The selection listener is attached before this call, so a resulting onItemSelected
            // reaches the presenter too.
            spinner.setSelection(presenter.getIntervalIndex());
        }

        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // unbind nulls every view field, after which the guards at the top of showChart, showPrice
        // and showPrices return early on late presenter callbacks.
        if (unbinder != null) {
            unbinder.unbind();
        }

        if (presenter != null) {
            presenter.release();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The presenter is paused here and refreshed in onResume, so each return to the screen
        // calls presenter.refresh.
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.refresh();
    }

    @Override
    public void showChart(ArrayList<Candle> candles, String interval, boolean isFiat) {
        if (mChart == null){
            return;
        }

        // candles and interval are stored before the empty check, so the listeners and formatters
        // see the new list even when nothing is drawn.
        this.candles = candles;
        this.interval = interval;
        mChart.resetTracking();
        mVolumeChart.resetTracking();
        if (candles == null || candles.isEmpty()) {
            return;
        }
        ArrayList<CandleEntry> yVals1 = new ArrayList<CandleEntry>();

        for (int i = 0; i < candles.size(); i++) {
            Candle candle = candles.get(i);
            // Each candle becomes an entry at X equal to its list index, with high, low, open and
            // close in the order CandleEntry takes them; e.g. the tenth candle sits at X = 9.
            yVals1.add(new CandleEntry(i, (float)candle.getHigh(), (float)candle.getLow(), (float)candle.getOpen(), (float)candle.getClose()));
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
        AxisBase xAxis = mChart.getXAxis();
        xAxis.setValueFormatter(new DateAxisFormatter(this, candles, isFiat));
        CandleData data = new CandleData(set1);
        data.setDrawValues(true);

        xAxis.setGranularity(1f);
        xAxis.setAxisMinimum(0);
        // The axis runs from 0 to the last index plus one, leaving one empty slot on the right;
        // e.g. 100 candles give X 0 to 99 and a maximum of 100.
        xAxis.setAxisMaximum(data.getXMax() + 1f);

        // Equal minimum and maximum visible ranges fix the window at 30 candles, and moving to
        // xMax - 29 shows the last 30; e.g. xMax 99 puts the left edge at 70.
        mChart.setVisibleXRangeMinimum(30);
        mChart.setVisibleXRangeMaximum(30);
        mChart.setAutoScaleMinMaxEnabled(true);
        mChart.moveViewToX(data.getXMax() - 29);
        mChart.setData(data);
        mChart.invalidate();

        ArrayList<BarEntry> yValues = new ArrayList<BarEntry>();

        for (int i = 0; i < candles.size(); i++) {
            Candle candle = candles.get(i);
            yValues.add(new BarEntry(i, (float)candle.getVolume()));
        }

        AxisBase xAxisV = mVolumeChart.getXAxis();
        xAxisV.setValueFormatter(new BlankAxisFormatter(this));

        BarDataSet set2 = new BarDataSet(yValues, "Volume");
        set2.setDrawIcons(false);
        set2.setColors(new int[]{com.andrognito.patternlockview.utils.ResourceUtils.getColor(this, R.color.chart_volume)});
        set2.setAxisDependency(YAxis.AxisDependency.RIGHT);


        List<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        dataSets.add(set2);

        BarData data2 = new BarData(dataSets);
        data2.setValueTextSize(10f);
        data2.setBarWidth(0.9f);

        xAxisV.setGranularity(1f);
        xAxisV.setAxisMinimum(0);
        // The volume axis takes its maximum from the candle data so both charts span the same X
        // range.
        xAxisV.setAxisMaximum(data.getXMax() + 1f);

        mVolumeChart.setVisibleXRangeMinimum(30);
        mVolumeChart.setVisibleXRangeMaximum(30);
        mVolumeChart.setAutoScaleMinMaxEnabled(true);
        mVolumeChart.moveViewToX(data2.getXMax() - 29);
        mVolumeChart.setData(data2);
        mVolumeChart.invalidate();

        // Passing false skips ChartValueSelectedListener, so the newest candle's readouts are
        // filled directly below.
        mChart.highlightValue(candles.size() - 1, 0, false);
        mVolumeChart.highlightValue(candles.size() -1 , 0, false);

        Candle candle = candles.get(candles.size() - 1);
        mOpenValueLabel.setText(AppHelper.formatPrice(candle.getOpen()));
        mCloseValueLabel.setText(AppHelper.formatPrice(candle.getClose()));
        mHighValueLabel.setText(AppHelper.formatPrice(candle.getHigh()));
        mLowValueLabel.setText(AppHelper.formatPrice(candle.getLow()));
        mVolumeValueLabel.setText(AppHelper.formatPrice(candle.getVolume()));

        Date date = null;
        try {
            date = candle.getTimestamp();
            // The timestamp is shifted by timeOffset, as in the selection listener.
            date = new Date(date.getTime() + timeOffset);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mDateValueLabel.setText(dateTimeFormat.format(date));
    }

    @Override
    public void clearChart(){


    }

    @Override
    public void showLoading(){
        // Styles both charts, attaches the gesture and selection listeners to the candle chart and
        // resets every readout to "-".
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

        // Only the right axis is shown, matching the RIGHT axis dependency of both data sets in
        // showChart.
        mChart.getAxisLeft().setEnabled(false);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setLabelCount(7, false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(true);
        rightAxis.setSpaceTop(10f);
        rightAxis.setSpaceBottom(10f);
        // Both right axes are held at the same width of 60, so the candle and volume plot areas
        // have equal width and their X positions line up.
        rightAxis.setMinWidth(60f);
        rightAxis.setMaxWidth(60f);

        rightAxis.setEnabled(true);

        mChart.getLegend().setEnabled(false);
        mChart.setOnChartGestureListener(new ChartGestureListener(this));
        mChart.setOnChartValueSelectedListener(new ChartValueSelectedListener(this));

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

        XAxis volumeXAxis = mVolumeChart.getXAxis();
        volumeXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        volumeXAxis.setDrawGridLines(false);

        mVolumeChart.getAxisLeft().setEnabled(false);

        YAxis volumeRightAxis = mVolumeChart.getAxisRight();
        // The volume axis uses three labels with 20 percent space at the bottom, where the candle
        // axis uses seven with 10 percent at top and bottom.
        volumeRightAxis.setLabelCount(3, false);
        volumeRightAxis.setDrawGridLines(false);
        volumeRightAxis.setDrawAxisLine(true);
        volumeRightAxis.setSpaceTop(0f);
        volumeRightAxis.setSpaceBottom(20f);
        volumeRightAxis.setMinWidth(60f);
        volumeRightAxis.setMaxWidth(60f);

        volumeRightAxis.setEnabled(true);

        mVolumeChart.getLegend().setEnabled(false);
        // With touch off, the volume chart moves only through syncVolumeChart and highlights set
        // from the candle chart.
        mVolumeChart.setDragEnabled(false);
        mVolumeChart.setTouchEnabled(false);
    }

    @Override
    public void hideLoading(){
    }

    @Override
    public void showPrices(double price, double bid, double ask) {
        // This view is null after unbind, so late presenter callbacks return here.
        if (mLastBigValueView == null) {
            return;
        }

        // This call hides the large last-price view and fills the smaller price, bid and ask
        // readouts; showPrice makes the large view visible again.
        mLastBigValueView.setVisibility(View.GONE);
        mLastValueLabel.setText(AppHelper.formatPrice(price));
        mBidValueLabel.setText(AppHelper.formatPrice(bid));
        mAskValueLabel.setText(AppHelper.formatPrice(ask));
    }

    @Override
    public void showPrice(double price, String tradingMarket) {
        if (mLastBigValueView == null) {
            return;
        }

        mLastBigValueView.setVisibility(View.VISIBLE);
        mLastBigValueLabel.setText(AppHelper.formatPrice(price));

        if (tradingMarket == null) {
            return;
        }

        // USD is shown as USDT, as in the title built in onCreate; reassigning the parameter
        // leaves the tradingMarket field unchanged.
        if (tradingMarket.equalsIgnoreCase("USD")){
            tradingMarket = "USDT";
        }

        mLastBigValueFiat.setText(tradingMarket);
    }

}
