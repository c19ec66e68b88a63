/*
 * Shows one market's price history as a candlestick chart with a volume bar chart under it, plus
 * last-candle and 24-hour ticker values, and can swap to a web-based chart widget. The fragment is
 * the view for TimeChartPresenter: it builds the presenter in onActivityCreated from the
 * "tradingMarket" and "market" arguments, forwards lifecycle events to it, and the presenter calls
 * back into showChart, showCandles, showTickerStats, showLoading and hideLoading. Helper listener
 * and formatter classes receive this fragment and read its package-visible views and candles. Both
 * charts are kept aligned by using the same x indices, the same 50-entry window and equal
 * right-axis widths.
 */
package com.zalvelio.forbittrex.modules.newcharts.presentation.ui.fragment;

import android.app.Activity;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.fragment.ViewFragment;
import app.crypto.client.features.charts.presentation.contract.OscillatorContract;
import app.chart.presenter2.TimeChartPresenter;
import app.trading.model2.Candle;
import app.trading.model2.MarketSummary;
import app.util.AppHelper;
import app.util.ResolutionConstants;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.andrognito.patternlockview.utils.ResourceUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CandleStickChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;
import com.zalvelio.forbittrex.modules.newcharts.presentation.ui.activity.NewChartsRDActivity;
import com.zalvelio.forbittrex.modules.utils.widget.CustomWebView;
import com.profittrading.forkraken.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Both charts plot candles by list position (x = 0, 1, 2 …), not by time, so every index-based
 * call here, such as highlighting, axis bounds and scrolling, relies on the candle list order.
 */
public class TimeChartRDFragment extends ViewFragment implements OscillatorContract.Presenter {
    /**
     * Set from onHiddenChanged and reset to false once the presenter is created.
     */
    private boolean hidden;
    private Unbinder unbinder;

    CustomWebView mChartWebView;
    ViewGroup mTimePickerView;
    HorizontalScrollView mTimePickerScrollView;
    CandleStickChart mTimeChartRD;
    BarChart mVolumeChartRD;
    TextView mTickOpenValue;
    TextView mTickCloseValue;
    TextView mTickHighValue;
    TextView mTickLowValue;
    TextView mTickVolValue;
    TextView mTickerDateValue;
    TextView mOpen24hValueRD;
    TextView mHigh24hValueRD;
    TextView mLow24hValueRD;
    TextView mBidValueRD;
    TextView mAskValueRD;
    TextView mVolMarketValueRD;
    TextView mVolMarketLabelRD;

    View mBasicChartView;
    View mAdvancedChartView;

    View mLoadingView;
    ImageView mLoadingImage;

    TimeChartPresenter chartPresenter;

    /**
     * The last list passed to showCandles, kept so that helper classes given this fragment can map
     * a chart index back to its candle. It may be empty or null, because it is stored before the
     * empty check.
     */
    ArrayList<Candle> candles;
    private String currency;


    private Activity activity;

    SimpleDateFormat shortTimeFormat = new SimpleDateFormat("dd-MM HH:mm");
    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yy");
    SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd-MM-yy HH:mm");
    private long serverTimeMillis;


    /**
     * Both market fields default to an empty string. They keep that value when the fragment has no
     * arguments bundle, and they are passed unchanged to the presenter.
     */
    private String tradingMarket = "";
    private String market = "";

    @Override
    public void onHiddenChanged(boolean hidden){
        super.onHiddenChanged(hidden);

        this.hidden = hidden;

        // The chart is refreshed only when the page is shown, and only once the presenter
        // exists.
        if(!hidden && chartPresenter != null){
            chartPresenter.refreshChart();
        }

    }


    /**
     * The call does nothing unless the host is NewChartsRDActivity, so the fragment can sit in
     * another activity without a cast failure.
     */
    public void onIndicatorsButtonClicked(){
        if (activity instanceof NewChartsRDActivity){

            ((NewChartsRDActivity) activity).hideChartDetail();
        }
    }

    @Override
    public void onDestroy() {
        // The views are unbound before the presenter is stopped. After this point, any callback
        // that reaches the presenter's view methods finds null view fields, which the null guards
        // in showCandles, showLoading and hideLoading handle.
        super.onDestroy();
        if (unbinder != null)
            unbinder.unbind();
        if (chartPresenter != null)
            chartPresenter.stopAll();
    }


    @Override
    public void onPause() {
        super.onPause();
        // The presenter is created in onActivityCreated, which runs before onResume and onPause,
        // so it exists by the time these two lifecycle methods use it.
        chartPresenter.onStop();
    }


    @Override
    public void onResume() {
        super.onResume();
        chartPresenter.refreshOrPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binds the annotated view fields against this inflated root. The Unbinder is
        // kept so that onDestroy can release the bindings.
        View root = createView(inflater,container,savedInstanceState, R.layout.fragment_time_chart_rd);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        activity = getActivity();
        serverTimeMillis = AppHelper.getTimeZoneOffset() * 1000;

        // Without an arguments bundle, both markets stay empty strings. With a bundle that lacks a
        // key, getString returns null for that key.
        Bundle args = getArguments();
        if (args != null){
            tradingMarket = args.getString("tradingMarket");
            market = args.getString("market");
        }
        // Creating the presenter here means it sees the arguments and activity. It also defines
        // when chartPresenter stops being null, which onHiddenChanged and onDestroy check.
        chartPresenter = new TimeChartPresenter(this, context, activity, tradingMarket, market);
        chartPresenter.reportEvent();

        hidden = false;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Declares that this fragment contributes to the options menu, so the host asks it to
        // build menu items.
        setHasOptionsMenu(true);
    }

    // Copies the main chart's horizontal zoom and scroll onto the volume chart.
    final void syncVolumeChartMatrix(){
        // Android stores a 3x3 matrix as nine floats, read and written through the MSCALE_X and
        // MTRANS_X index constants.
        float[] mainChartMatrix = new float[9];
        float[] volumeChartMatrix = new float[9];

        mTimeChartRD.getViewPortHandler().getMatrixTouch().getValues(mainChartMatrix);

        Matrix vcMatrix = mVolumeChartRD.getViewPortHandler().getMatrixTouch();
        vcMatrix.getValues(volumeChartMatrix);

        // Only the horizontal scale and translation are copied. The volume chart keeps its own
        // vertical scale, because volume and price ranges differ.
        volumeChartMatrix[Matrix.MSCALE_X] = mainChartMatrix[Matrix.MSCALE_X];
        volumeChartMatrix[Matrix.MTRANS_X] = mainChartMatrix[Matrix.MTRANS_X];

        vcMatrix.setValues(volumeChartMatrix);
        // Passing true makes the viewport invalidate the volume chart, so it redraws with the new
        // matrix at once.
        mVolumeChartRD.getViewPortHandler().refresh(vcMatrix, mVolumeChartRD, true);
    }

    @Override
    public void loadChartWidget() {


        // The client is installed before the page loads so that it receives the page's events from
        // the start.
        mChartWebView.setWebViewClient(new TimeChartRDWebViewClient(this, context));
        // The web view is painted with the theme background, so the area the widget does not cover
        // matches the rest of the screen.
        mChartWebView.setBackgroundColor(AppHelper.resolveThemeColor(context,R.attr.customBackground));

        // The HTML is a fixed snippet that pulls a script over HTTPS. The null base URL means no
        // origin is given for relative links in the page.
        mChartWebView.loadDataWithBaseURL(null, "" +
                "<!-- TradingView Widget BEGIN -->\n" +
                "<div class=\"tradingview-widget-container\">\n" +
                "  <div id=\"tradingview_8036a\"></div>\n" +
                "  <div class=\"tradingview-widget-copyright\"><a href=\"https://www.tradingview.com/symbols/BINANCE-BNBUSD/\" rel=\"noopener\" target=\"_blank\"><span class=\"blue-text\">BNBUSD Chart</span></a> by TradingView</div>\n" +
                "  <script type=\"text/javascript\" src=\"https://s3.tradingview.com/tv.js\"></script>\n" +
                "  <script type=\"text/javascript\">\n" +
                "  new TradingView.widget(\n" +
                "  {\n" +
                "  \"autosize\": true,\n" +
                "  \"symbol\": \"BINANCE:BNBUSD\",\n" +
                "  \"interval\": \"60\",\n" +
                "  \"timezone\": \"America/Sao_Paulo\",\n" +
                "  \"theme\": \"Light\",\n" +
                "  \"style\": \"1\",\n" +
                "  \"locale\": \"en\",\n" +
                "  \"toolbar_bg\": \"#f1f3f6\",\n" +
                "  \"enable_publishing\": true,\n" +
                "  \"hide_top_toolbar\": true,\n" +
                "  \"hide_side_toolbar\": false,\n" +
                "  \"save_image\": false,\n" +
                "  \"container_id\": \"tradingview_8036a\"\n" +
                "}\n" +
                "  );\n" +
                "  </script>\n" +
                "</div>\n" +
                "<!-- TradingView Widget END -->","text/html", "utf-8", null);

    }


    @Override
    public void showCandles(ArrayList<Candle> candles, String currencySymbol, boolean showDate, int decimals) {

        // If the views are not bound, which happens before onCreateView or after unbinding,
        // nothing is stored or drawn.
        if (mTimeChartRD == null)
            return;

        this.candles = candles;
        this.currency = currencySymbol;

        // Any touch tracking is cleared before the empty check. An empty or null list still stops
        // in-progress gestures but leaves the previous chart data in place.
        mTimeChartRD.resetTracking();
        mVolumeChartRD.resetTracking();


        if (candles == null || candles.isEmpty())
            return;

        AxisBase vcXAxis = mVolumeChartRD.getXAxis();
        // The volume chart gets its own formatter here, separate from the main chart's
        // candle-based one set later.
        vcXAxis.setValueFormatter(new TimeChartRDEmptyAxisFormatter(this));



        ArrayList<BarEntry> positiveVolValues = new ArrayList<>();
        ArrayList<BarEntry> negativeVolValues = new ArrayList<>();
        ArrayList<IBarDataSet> dataSetVolSticks = new ArrayList<>();

        for (int i = 0; i < candles.size(); i++){

            Candle item = candles.get(i);
            BarEntry valueVolItem = new BarEntry((float)i, (float) item.getVolume());

            // A candle whose close equals its open counts as rising. For example, open 10 and
            // close 10 go into the green set.
            if (item.getClose() >= item.getOpen())
                positiveVolValues.add(valueVolItem);
            else
                negativeVolValues.add(valueVolItem);

        }

        BarDataSet positiveDataSetVolStick = new BarDataSet(positiveVolValues, "Volume");
        positiveDataSetVolStick.setDrawIcons(false);
        positiveDataSetVolStick.setColors(new int[] {AppHelper.resolveThemeColor(context, R.attr.positiveGreen)});
        // The data sets are bound to the right axis because setupVolumeChart disables the left
        // axis. Bound to the left, they would scale against a hidden axis.
        positiveDataSetVolStick.setAxisDependency(YAxis.AxisDependency.RIGHT);

        BarDataSet negativeDataSetVolStick = new BarDataSet(negativeVolValues, "Volume");
        negativeDataSetVolStick.setDrawIcons(false);
        negativeDataSetVolStick.setColors(new int[] {AppHelper.resolveThemeColor(context, R.attr.negativeRed)});
        negativeDataSetVolStick.setAxisDependency(YAxis.AxisDependency.RIGHT);

        // The order matters: index 0 is the green (rising) set and index 1 is the red set. The
        // volume highlight below relies on this.
        dataSetVolSticks.add(positiveDataSetVolStick);
        dataSetVolSticks.add(negativeDataSetVolStick);

        BarData dataVolume = new BarData(dataSetVolSticks);
        dataVolume.setValueTextSize(10f);
        dataVolume.setBarWidth(0.7f);

        vcXAxis.setGranularity(1f);
        vcXAxis.setAxisMinimum(0f);
        // The axis runs one unit past the last index so the last bar is not cut off. For 120
        // candles, xMax is 119 and the axis spans 0 to 120.
        vcXAxis.setAxisMaximum(dataVolume.getXMax() + 1f);


        // Setting the minimum and maximum range to the same value fixes the window at 50 entries,
        // which matches the main chart so the bars line up with the candles.
        mVolumeChartRD.setVisibleXRangeMinimum(50f);
        mVolumeChartRD.setVisibleXRangeMaximum(50f);

        mVolumeChartRD.setAutoScaleMinMaxEnabled(true);
        mVolumeChartRD.setData(dataVolume);


        ArrayList<CandleEntry> values = new ArrayList<>();

        for (int i = 0; i < candles.size(); i++){

            Candle candle = candles.get(i);
            // CandleEntry takes its values in the order high, low, open, close, not open first.
            values.add(new CandleEntry(i, (float) candle.getHigh(), (float) candle.getLow(), (float) candle.getOpen(), (float) candle.getClose()));

        }

        CandleDataSet dataSetCandleStick = new CandleDataSet(values, "Values");
        dataSetCandleStick.setDrawIcons(false);
        dataSetCandleStick.setAxisDependency(YAxis.AxisDependency.RIGHT);
        dataSetCandleStick.setShadowWidth(0.7f);
        dataSetCandleStick.setDecreasingColor(AppHelper.resolveThemeColor(context, R.attr.negativeRed));
        dataSetCandleStick.setDecreasingPaintStyle(Paint.Style.FILL_AND_STROKE);
        dataSetCandleStick.setIncreasingColor(AppHelper.resolveThemeColor(context, R.attr.positiveGreen));
        dataSetCandleStick.setIncreasingPaintStyle(Paint.Style.FILL_AND_STROKE);
        // A candle with open equal to close is drawn green, which matches the volume split above.
        dataSetCandleStick.setNeutralColor(AppHelper.resolveThemeColor(context, R.attr.positiveGreen));
        dataSetCandleStick.setShadowColorSameAsCandle(true);
        dataSetCandleStick.setBarSpace(0.15f);


        AxisBase msXAxis = mTimeChartRD.getXAxis();
        // The formatter receives the candle list and the showDate flag, so x-axis labels come from
        // the candles at each index.
        msXAxis.setValueFormatter(new TimeChartRDAxisFormatter(this, candles, showDate));

        final ChartData<ICandleDataSet> data = new CandleData(dataSetCandleStick);
        data.setDrawValues(true);

        msXAxis.setGranularity(1f);
        msXAxis.setAxisMinimum(0f);
        msXAxis.setAxisMaximum(data.getXMax() + 1f);


        mTimeChartRD.setVisibleXRangeMinimum(50f);
        mTimeChartRD.setVisibleXRangeMaximum(50f);


        mTimeChartRD.setAutoScaleMinMaxEnabled(true);
        mTimeChartRD.setData(data);

        // The newest candle (x = size - 1, data set 0) is highlighted. Passing false means the
        // selection listener is not called, so the tick labels are filled in directly below
        // instead.
        mTimeChartRD.highlightValue(this.candles.size() - 1, 0, false);

        Candle lastIndexCandle = this.candles.get(this.candles.size() - 1);
        mTickOpenValue.setText("O: "+AppHelper.formatPrice(lastIndexCandle.getOpen(), decimals));
        mTickCloseValue.setText("C: "+AppHelper.formatPrice(lastIndexCandle.getClose(), decimals));
        mTickHighValue.setText("H: "+AppHelper.formatPrice(lastIndexCandle.getHigh(), decimals));
        mTickLowValue.setText("L: "+AppHelper.formatPrice(lastIndexCandle.getLow(), decimals));
        mTickVolValue.setText("VOL: "+AppHelper.formatPrice(lastIndexCandle.getVolume(), true, true));

        // Date last candle
        try {
            Date date = lastIndexCandle.getDate();
            String lastCandleDate = dateTimeFormat.format(date);
            mTickerDateValue.setText("D: " + lastCandleDate);
        }catch (Exception e){
            mTickerDateValue.setText("D: -");
            e.printStackTrace();
        }
        // The highlight's data set index follows the green/red split. For example, a last candle
        // with open 5 and close 4 is in set 1, the red one.
        int highlightedIndex = lastIndexCandle.getClose() >= lastIndexCandle.getOpen()?0:1;
        mVolumeChartRD.highlightValue(this.candles.size() - 1,highlightedIndex, false);

        YAxis mainChartYAxis = mTimeChartRD.getAxisRight();
        YAxis volChartYAxis = mVolumeChartRD.getAxisRight();

        // Both right axes get the same width so the two charts stay aligned.
        float maxWidth = Math.max(
                AppHelper.measureTextWidth(mainChartYAxis.getLongestLabel(), ResourcesCompat.getFont(context, R.font.din), volChartYAxis.getTextSize()),
                AppHelper.measureTextWidth(volChartYAxis.getLongestLabel(), ResourcesCompat.getFont(context, R.font.din), volChartYAxis.getTextSize())
        );

        // Ten units of padding are added on each side. For example, a widest label of 48 gives 68,
        // and that value is used as both the minimum and maximum of each axis so both charts
        // reserve the same width.
        float finalWidth = maxWidth + (10 * 2);
        mainChartYAxis.setMaxWidth(finalWidth);
        mainChartYAxis.setMinWidth(finalWidth);
        volChartYAxis.setMaxWidth(finalWidth);
        volChartYAxis.setMinWidth(finalWidth);

        // Both charts scroll to the same left edge, showing the newest candles. For 120 candles
        // the view starts at x = 71, so index 119 falls inside the 50-entry window.
        mTimeChartRD.moveViewToX(candles.size() - 49);
        mVolumeChartRD.moveViewToX(candles.size() - 49);

    }

    @Override
    public void showChart(int decimals) {
       // The native charts are shown in place of the widget view. Each chart is then configured,
       // and the resolution picker is rebuilt for the current market.
       mAdvancedChartView.setVisibility(View.GONE);
       mBasicChartView.setVisibility(View.VISIBLE);

        mVolMarketLabelRD.setText("Vol "+market.toUpperCase());
        setupMainChart(decimals);
        setupVolumeChart();
        populateTimePicker();
    }

    private void setupVolumeChart(){
        mVolumeChartRD.getDescription().setEnabled(false);
        // Value labels are drawn only while few entries are in view, which keeps the bar tops
        // clear at the normal 50-entry zoom.
        mVolumeChartRD.setMaxVisibleValueCount(5);

        mVolumeChartRD.setPinchZoom(false);
        mVolumeChartRD.setDoubleTapToZoomEnabled(false);

        mVolumeChartRD.setDrawGridBackground(false);
        XAxis xAxis = mVolumeChartRD.getXAxis();

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);

        xAxis.setTextColor(AppHelper.resolveThemeColor(context,R.attr.textPrimaryColor));
        xAxis.setTextSize(9f);
        xAxis.setTypeface(ResourcesCompat.getFont(context,R.font.din));
        xAxis.setAxisLineColor(ResourceUtils.getColor(context,R.color.full_transparent));

        mVolumeChartRD.getAxisLeft().setEnabled(false);

        YAxis axisRight = mVolumeChartRD.getAxisRight();

        // Passing false means the three labels are not forced, so the chart may round them to
        // readable steps.
        axisRight.setLabelCount(3, false);
        axisRight.setDrawGridLines(false);
        axisRight.setDrawAxisLine(true);
        axisRight.setSpaceTop(10f);
        axisRight.setSpaceBottom(10f);

        axisRight.setEnabled(true);

        axisRight.setAxisLineColor(ResourceUtils.getColor(context,R.color.full_transparent));
        axisRight.setTextColor(AppHelper.resolveThemeColor(context,R.attr.textPrimaryColor));

        Legend legend = mVolumeChartRD.getLegend();
        legend.setEnabled(false);

        // The chart starts with at least 2x horizontal zoom and no vertical zoom.
        mVolumeChartRD.setScaleMinima(2f, 1f);

        // Dragging and touch are off, so this chart moves only when its matrix is set from
        // outside, as syncVolumeChartMatrix does.
        mVolumeChartRD.setDragEnabled(false);
        mVolumeChartRD.setTouchEnabled(false);
    }

    private void setupMainChart(int decimals) {
        mTimeChartRD.getDescription().setEnabled(false);
        // This uses the same rule as the volume chart: values are drawn only when few candles are
        // visible.
        mTimeChartRD.setMaxVisibleValueCount(5);

        // Pinch and double-tap zoom are off. Horizontal scaling is left to the chart's other
        // gestures, which the gesture listener below observes.
        mTimeChartRD.setPinchZoom(false);
        mTimeChartRD.setDoubleTapToZoomEnabled(false);


        mTimeChartRD.setDrawGridBackground(false);
        XAxis xAxis = mTimeChartRD.getXAxis();

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);

        xAxis.setTextColor(AppHelper.resolveThemeColor(context,R.attr.textPrimaryColor));
        xAxis.setTextSize(9f);
        xAxis.setTypeface(ResourcesCompat.getFont(context,R.font.din));

        mTimeChartRD.getAxisLeft().setEnabled(false);

        YAxis axisRight = mTimeChartRD.getAxisRight();

        axisRight.setLabelCount(4, false);
        axisRight.setDrawGridLines(false);
        axisRight.setDrawAxisLine(true);
        axisRight.setSpaceTop(10f);
        axisRight.setSpaceBottom(10f);
        axisRight.setTypeface(ResourcesCompat.getFont(context,R.font.din));
        axisRight.setEnabled(true);
        axisRight.setAxisLineColor(ResourceUtils.getColor(context,R.color.full_transparent));
        axisRight.setTextColor(AppHelper.resolveThemeColor(context,R.attr.textPrimaryColor));

        Legend legend = mTimeChartRD.getLegend();
        legend.setEnabled(false);


        mTimeChartRD.setScaleMinima(2f, 1f);

        // The listeners get this fragment and the price decimals, so they can update the tick
        // labels and the volume chart when the user selects or moves.
        mTimeChartRD.setOnChartGestureListener(new TimeChartRDGestureListener(this));
        mTimeChartRD.setOnChartValueSelectedListener(new TimeChartRDValueSelectedListener(this, decimals));

    }


    @Override
    public void showLoading() {
        // The view may be unbound, so the loading GIF is only requested while the layout exists.
        // Glide is tied to this fragment, so the load follows the fragment's lifecycle.
        if (mLoadingView != null){
            mLoadingView.setVisibility(View.VISIBLE);
            RequestBuilder<GifDrawable> builder = Glide.with(this).asGif();
            builder.load(R.raw.loading);
            builder.into(mLoadingImage);
        }
    }

    public void showTickerStats(MarketSummary marketSummary, int decimals) {
        // One bound view stands in for all the 24-hour fields, which come from the same layout. A
        // null summary leaves the old values on screen.
        if (marketSummary != null && mOpen24hValueRD != null) {
            mOpen24hValueRD.setText(AppHelper.formatPrice(marketSummary.getOpen(), decimals));
            mLow24hValueRD.setText(AppHelper.formatPrice(marketSummary.getLow(), decimals));
            mHigh24hValueRD.setText(AppHelper.formatPrice(marketSummary.getHigh(), decimals));

            // Volume uses the other formatPrice overload with two flags instead of the price
            // decimals.
            mVolMarketValueRD.setText(AppHelper.formatPrice(marketSummary.getVolume(), true,true));

            mBidValueRD.setText(AppHelper.formatPrice(marketSummary.getBid(), decimals));
            mAskValueRD.setText(AppHelper.formatPrice(marketSummary.getAsk(), decimals));

        }
    }


    @Override
    public void hideLoading() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
    }


    private void populateTimePicker(){
        // Clearing the old items first means that calling this again after a market or interval
        // change does not add a second row of buttons.
        mTimePickerView.removeAllViews();

        // BTC/USDT uses its own set of resolutions.
        String[] resolutionLabels;
        if (market != null && market.equalsIgnoreCase("BTC") && tradingMarket.equalsIgnoreCase("USDT")){
            resolutionLabels = ResolutionConstants.resolutionLabels;
        }else{
           resolutionLabels = ResolutionConstants.resolutionLabels;
        }



        View targetView = null;
        // The stored interval is compared against each label's position. The presenter's value is
        // therefore an index into the labels array, not a time span.
        int stored_interval = chartPresenter.getInterval();
        int index = 0;
        for (String label : resolutionLabels){

            View view = getLayoutInflater().inflate(R.layout.time_picker_item_layout, null, false);
            View pickerView = view.findViewById(R.id.pickerView);
            TextView textView = (TextView) view.findViewById(R.id.textPicker);

            textView.setText(label);

            // Each click listener gets the position and label, matching the index scheme used for
            // stored_interval.
            pickerView.setOnClickListener(new TimePickerClickListener(this,index,label));
            // Each item is tagged with its label, so it can be found later by label.
            view.setTag(label);

            if (index == stored_interval){
                pickerView.setSelected(true);
                targetView = pickerView;
            }else
                pickerView.setSelected(false);

            index++;
            mTimePickerView.addView(view);
        }


        // Asking the parent chain to focus the selected item makes the horizontal scroll view
        // bring it into view when the picker is rebuilt.
        targetView.getParent().requestChildFocus(targetView,targetView);

    }


}
