/*
 * Shows a sell screen: it binds the layout's views, builds a SellPresenter2 and forwards every
 * button, menu, icon and field action to it. The presenter drives the display back through the
 * overridden view methods, which fill price fields, candle charts, an order book depth chart and
 * an open trades list. onCreateView binds views, and onActivityCreated prepares the number format
 * and typeface before creating and initializing the presenter. Visibility changes pause or resume
 * presenter updates. onDestroyView unbinds the views and releases the presenter, so view fields
 * must not be used after it.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.CandleStickChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainActivity;
import com.zalvelio.forbittrex.modules.utils.widget.CustomSelectableSpinner;
import com.profittrading.forkraken.R;

import app.base.fragment.ViewFragment;
import app.trade.views.MarketView.MarketViewCallbacks;
import app.trading.order.presenter.SellPresenter2;
import app.chart.adapters.OrderBookAdapter;
import app.trading.model2.Candle;
import app.trading.model2.OrderBook;
import app.trading.model2.OrderBookEntry;
import app.util.AppHelper;
import app.util.DialogHelper;
import app.util.LocaleConstants;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * The MarketViewCallbacks methods near the end have empty bodies, so the presenter is what drives
 * this screen; those callbacks change nothing here.
 */
public class SellFragment extends ViewFragment implements MarketViewCallbacks{

    /**
     * Holds the ButterKnife binding made in onCreateView; unbinding it in onDestroyView detaches
     * the view fields from the destroyed layout.
     */
    private Unbinder unbinder;

    /**
     * Mirrors the fragment's user-visible hint; onCreateOptionsMenu reads it to decide whether to
     * inflate this screen's menu at all.
     */
    private boolean userVisible;
    private MainActivity mainActivity;
    /**
     * Both menu items stay null when the menu was built while the fragment was hidden, so every
     * method that touches them checks for null first.
     */
    MenuItem customIconItem;
    private MenuItem clubItem;

    /**
     * Loaded from the app's assets in onActivityCreated and used for the order book axis and
     * legend text, so setupOrderBookChart must run after that point to get the custom face.
     */
    protected Typeface typeface;

    SellPresenter2 presenter;

    /**
     * Written by both chart setters so it names the coin of whichever chart was filled last; it is
     * set even when the candle list is empty.
     */
    private String chartCoinSymbol;

    EditText mPriceValue;

    EditText mUnitsValue;

    Button mSellButton;

    EditText mTotalValue;

    CandleStickChart mChart;

    CandleStickChart mEnhancedChart;

    ViewGroup mEnhancedChartView;

    ViewGroup mNormalChartView;

    View mDismissKeyboardView;

    View mDisableView;

    View mDisablePriceView;

    ViewGroup mEnhancedChartContainer;

    ViewGroup mChartsIconView;

    ViewGroup mOrderbookIconView;

    ViewGroup mOpenTradesIconView;

    ViewGroup mEnhancedOrderbookContainer;

    ViewGroup mEnhancedOpenTradesContainer;

    View mEnhancedChartLoadingView;

    View mChartLoadingView;

    ProgressBar mEnhancedChartProgressLoading;

    ProgressBar mChartProgressLoading;

    CustomSelectableSpinner mUnitsSpinner;

    Spinner mMarketSpinner;

    Spinner mOrderTypeSpinner;

    EditText mCoinEditText;

    View mOrderTypeView;

    ImageView mOrderTypeInfo;

    TextView mAmountValue;

    ProgressBar mProgressLoadCoin;

    TextView mCurrentMarketBalance;

    TextView mFeeLabel;

    LineChart mOrderBookChart;

    TextView mSellInfoLabel;

    RecyclerView mOpenTradesRecyclerView;

    View mPromotedCoinView;

    TextView mPromotedCoinText;

    View mCustomMarketView;

    View mNormalMarketView;

    Spinner mCustomTradingMarketSpinner;

    Spinner mCustomTradingCoinSpinner;

    TextView mLastValue;

    TextView mBidValue;

    TextView mAskValue;

    View mLastView;
    View mBidView;
    View mAskView;

    /**
     * Replaced by a new adapter on each setOpenTrades call, so clearOpenTrades only empties the
     * latest list; it is null until the first call.
     */
    private OrderBookAdapter openTradesAdapter;

    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yy");

    /**
     * Used by setTotalValue; its rounding mode and pattern are set in onActivityCreated, so totals
     * formatted before then keep the default locale pattern.
     */
    DecimalFormat amountFormat = (DecimalFormat) DecimalFormat.getNumberInstance(LocaleConstants.usLocale);

    /**
     * Inflates through the base class helper and binds all annotated view fields to the new root
     * in one step.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = createView(inflater, container, savedInstanceState, R.layout.fragment_sell);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * The activity is available only from here, so the typeface and the presenter are created here
     * rather than in onCreate.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mainActivity = (MainActivity)getActivity();

        // DOWN truncates rather than rounds, and the pattern keeps 2 to 8 decimals: 1.5 shows as
        // 1.50 and 0.123456789 as 0.12345678.
        amountFormat.setRoundingMode(RoundingMode.DOWN);
        amountFormat.applyPattern("0.00######");

        typeface = Typeface.createFromAsset(mainActivity.getAssets(), "MuseoSans_500.otf");

        // The number format and typeface are prepared before this, so any callback the presenter
        // makes from initialize finds them ready.
        presenter = new SellPresenter2(this, context,(MainActivity)getActivity(), this);
        presenter.initialize();
        // Seeds userVisible in case setUserVisibleHint ran before the activity existed.
        userVisible = getUserVisibleHint();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opts the fragment into options menu callbacks so onCreateOptionsMenu is reached.
        setMenuVisibility(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu,inflater);
        // Clearing first drops items left by another fragment; when this fragment is hidden the
        // menu stays empty, and the findItem calls below return null.
        menu.clear();
        if((mainActivity != null) && (inflater != null) && userVisible) {
            inflater.inflate(R.menu.sell_fragment_menu, menu);
        }

        // The item references are kept for later show and hide calls made by the presenter.
        customIconItem = menu.findItem(R.id.custom_icon_sell);
        clubItem = menu.findItem(R.id.club);

        // Notify presenter that menu is created
        presenter.onRefresh();
    }

    /**
     * Each handled id returns true to consume the event; any other id returns false so the
     * framework can pass it on.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean res;
        switch (item.getItemId()) {
            case R.id.custom_icon_sell:
                presenter.openMarketDetails();
                res = true;
                break;
            case R.id.btc_chart_sell:
                presenter.openBtcUsdPair();
                res = true;
                break;
            case R.id.refresh_sell:
                presenter.refreshIfIdle();
                res = true;
                break;
            case R.id.club:
                presenter.onClubIconClicked();
                res = true;
                break;
            case R.id.share:
                presenter.shareApp();
                res = true;
                break;
            default:
                res = false;
        }
        return res;
    }

    /**
     * Does nothing until the menu has been inflated with the custom icon item; otherwise Glide
     * loads the URL as a bitmap, crops it to a circle and hands it to SellIconTarget.
     */
    @Override
    public void loadCustomIcon(String imgUrl) {
        if(customIconItem != null) {
            com.bumptech.glide.RequestBuilder<Bitmap> requestBuilder = com.bumptech.glide.Glide.with(this).asBitmap();
            requestBuilder.load(imgUrl);
            requestBuilder.apply(com.bumptech.glide.request.RequestOptions.circleCropTransform());
            requestBuilder.into(new SellIconTarget(this));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    /**
     * Focus is cleared first so the focus listeners set in initTradingForm get their focus-lost
     * call before the presenter handles the sale.
     */
    public void onSellButtonClicked() {
        mPriceValue.clearFocus();
        mUnitsValue.clearFocus();
        presenter.onSellClicked();
    }

    public void onChartIconClicked() {
        presenter.openMarketDetails();
    }

    /**
     * The typed coin is passed to the presenter, then presenter updates are resumed, and only then
     * does the coin field lose focus.
     */
    public void onDismissKeyboardView() {
        // Update coin data before finishing the input
        String coin = mCoinEditText.getText().toString();
        presenter.onMarketSelected(coin);

        presenter.onResume();

        mCoinEditText.clearFocus();
    }

    /**
     * The three tab icons act as a single choice: each handler selects its own icon, deselects the
     * other two and makes one presenter call.
     */
    public void onEnhancedChartIconClicked() {
        presenter.showSummary();
        mChartsIconView.setSelected(true);
        mOrderbookIconView.setSelected(false);
        mOpenTradesIconView.setSelected(false);
    }

    public void onEnhancedOrderbookIconClicked() {
        presenter.onPaused();
        mChartsIconView.setSelected(false);
        mOrderbookIconView.setSelected(true);
        mOpenTradesIconView.setSelected(false);
    }

    public void onOpenTradesIconClicked() {
        presenter.disableOrderControls();
        mChartsIconView.setSelected(false);
        mOrderbookIconView.setSelected(false);
        mOpenTradesIconView.setSelected(true);
    }

    /**
     * The price shortcuts copy the displayed text into the price field and pass the same text to
     * the presenter; before any update that text is 0.00000000 as set in initTradingForm.
     */
    public void onAskViewClicked() {
        String on = mAskValue.getText().toString();
        mPriceValue.setText(on);
        presenter.onPriceSelected(on);
    }

    public void onBidViewClicked() {
        String bid = mBidValue.getText().toString();
        mPriceValue.setText(bid);
        presenter.onPriceSelected(bid);
    }

    public void onLastViewClicked() {
        String last = mLastValue.getText().toString();
        mPriceValue.setText(last);
        presenter.onPriceSelected(last);
    }

    /**
     * The whole units row opens the units spinner, as if the spinner itself were tapped.
     */
    public void onUnitsContainerViewClicked() {
        mUnitsSpinner.performClick();
    }

    public void onOrderTypeInfoClicked() {
        presenter.showOrderTypeInfo();
    }

    /**
     * The presenter is released after the views are unbound; the null checks cover a view torn
     * down before onActivityCreated ran.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (unbinder != null) {
            unbinder.unbind();
        }

        if (presenter != null) {
            presenter.release();
        }
    }

    /**
     * This can be called before the presenter exists, hence the null checks; hiding the fragment
     * stops presenter updates and showing it resumes them.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if(!isVisibleToUser){
            if(presenter != null){
                presenter.onStop();
            }
        }else{
            if(presenter != null){
                presenter.onResumeUpdates();
            }
        }
    }

    /**
     * Lets the presenter ask whether this fragment is the one on screen.
     */
    @Override
    public boolean isUserVisible() {
        return userVisible;
    }

    /**
     * Empty body: loaded market data causes no change at this level.
     */
    @Override
    public void onMarketDataLoaded() {

    }

    /**
     * Configures the small candle chart once; without a bound chart it does nothing.
     */
    @Override
    public void setupChart() {
        if(mChart != null) {
            mChart.setBackgroundColor(Color.WHITE);
            mChart.getDescription().setEnabled(false);
            // Value labels are drawn only while at most 10 candles are visible; with the fixed
            // 30-candle window set in setChartData they stay hidden.
            mChart.setMaxVisibleValueCount(10);
            mChart.setPinchZoom(false);
            mChart.setDrawGridBackground(false);
            XAxis xAxis = mChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            // Prices appear only on the right axis, matching the RIGHT axis dependency given to
            // the candle data set.
            YAxis leftAxis = mChart.getAxisLeft();
            leftAxis.setEnabled(false);
            YAxis rightAxis = mChart.getAxisRight();
            rightAxis.setLabelCount(4, false);
            rightAxis.setDrawGridLines(false);
            rightAxis.setDrawAxisLine(true);
            rightAxis.setSpaceTop(10f);
            rightAxis.setSpaceBottom(10f);
            // Equal minimum and maximum width fix the price axis at 60 so the plot area does not
            // shift as label lengths change.
            rightAxis.setMinWidth(60f);
            rightAxis.setMaxWidth(60f);
            rightAxis.setEnabled(true);
            Legend l = mChart.getLegend();
            l.setEnabled(false);
        }
    }

    /**
     * Same configuration as setupChart but with no null check, so it must only be called when the
     * enhanced chart is bound.
     */
    @Override
    public void setupEnhancedChart() {
        mEnhancedChart.setBackgroundColor(Color.WHITE);
        mEnhancedChart.getDescription().setEnabled(false);
        mEnhancedChart.setMaxVisibleValueCount(10);
        mEnhancedChart.setPinchZoom(false);
        mEnhancedChart.setDrawGridBackground(false);
        XAxis xAxis = mEnhancedChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        YAxis leftAxis = mEnhancedChart.getAxisLeft();
        leftAxis.setEnabled(false);
        YAxis rightAxis = mEnhancedChart.getAxisRight();
        rightAxis.setLabelCount(4, false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(true);
        rightAxis.setSpaceTop(10f);
        rightAxis.setSpaceBottom(10f);
        rightAxis.setMinWidth(60f);
        rightAxis.setMaxWidth(60f);
        rightAxis.setEnabled(true);
        Legend l = mEnhancedChart.getLegend();
        l.setEnabled(false);
    }

    /**
     * Without a bound order book chart this does nothing; otherwise it registers
     * SellChartValueSelectedListener and sets up a touch-enabled, pinch-zoomable depth chart.
     */
    @Override
    public void setupOrderBookChart() {
        if(mOrderBookChart != null) {
            mOrderBookChart.setOnChartValueSelectedListener(new SellChartValueSelectedListener(this));

            mOrderBookChart.getDescription().setEnabled(false);
            mOrderBookChart.setTouchEnabled(true);
            // A friction of 0.9 lets a fling keep scrolling for a while before stopping.
            mOrderBookChart.setDragDecelerationFrictionCoef(0.9f);
            mOrderBookChart.setAutoScaleMinMaxEnabled(true);
            mOrderBookChart.setDrawGridBackground(true);
            mOrderBookChart.setHighlightPerDragEnabled(true);
            mOrderBookChart.setPinchZoom(true);
            mOrderBookChart.setBackgroundColor(Color.WHITE);
            // No padding on the left, top or right, and 50 at the bottom to leave room for the x
            // axis labels.
            mOrderBookChart.setViewPortOffsets(0f, 0f, 0f, 50f);

            XAxis xAxis = mOrderBookChart.getXAxis();
            xAxis.setTypeface(typeface);
            xAxis.setTextSize(9f);
            xAxis.setTextColor(Color.BLACK);
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(false);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

            // Depth totals are labelled inside the plot; LargeValueFormatter shortens large
            // numbers, for example 1500 to 1.5k, and the minimum of 0 keeps the baseline at zero.
            YAxis leftAxis = mOrderBookChart.getAxisLeft();
            leftAxis.setTypeface(typeface);
            leftAxis.setTextColor(Color.BLACK);
            leftAxis.setDrawGridLines(true);
            leftAxis.setGranularityEnabled(true);
            leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
            leftAxis.setValueFormatter(new LargeValueFormatter());
            leftAxis.setAxisMinimum(0f);

            YAxis rightAxis = mOrderBookChart.getAxisRight();
            rightAxis.setEnabled(false);
        }
    }

    /**
     * Installs the editor, touch and focus listeners on the coin, units and price fields, resets
     * every displayed value, and fills the units spinner from the given options.
     */
    @Override
    public void initTradingForm(ArrayList<String> unitOptions) {
        mCoinEditText.setOnEditorActionListener(new SellEditorActionListener(this));
        // Removing the color filter shows the coin field's background with its own colors.
        mCoinEditText.getBackground().clearColorFilter();
        mCoinEditText.setOnTouchListener(new SellTouchListener2(this));

        // The fee text is fixed here and does not change with the selected market.
        mFeeLabel.setText("(FEE 0.16% M\n0.26% TAKER)");

        // Not focusable, so the total can only be written by setTotalValue and never typed.
        mTotalValue.setFocusable(false);

        mUnitsValue.setOnEditorActionListener(new SellUnitsEditorActionListener(this));
        mUnitsValue.setOnFocusChangeListener(new SellUnitsFocusListener(this));

        mPriceValue.setOnEditorActionListener(new SellPriceEditorActionListener(this));
        mPriceValue.setOnFocusChangeListener(new SellPriceFocusListener(this));

        mUnitsValue.setText("");
        mPriceValue.setText("");
        mTotalValue.setText("");
        mLastValue.setText("0.00000000");
        mBidValue.setText("0.00000000");
        mAskValue.setText("0.00000000");
        mAmountValue.setText("(0.00)");

        // Units spinner
        ArrayAdapter<String> unitsAdapter = new ArrayAdapter<String>(context, R.layout.spinner_sell_units_main_item, unitOptions);
        // The selected item and the dropdown rows use different layouts; the listener uses the
        // custom spinner's own registration method.
        unitsAdapter.setDropDownViewResource(R.layout.spinner_sell_units_layout);
        mUnitsSpinner.setAdapter(unitsAdapter);
        mUnitsSpinner.setOnItemSelectedEvenIfUnchangedListener(new SellCategorySelectedListener(this));

        // The chart tab starts selected, matching the state that onEnhancedChartIconClicked sets.
        mChartsIconView.setSelected(true);
    }

    @Override
    public void showNormalMarketView() {
        mCustomMarketView.setVisibility(View.GONE);
        mNormalMarketView.setVisibility(View.VISIBLE);
    }

    /**
     * Builds one candle per list item with x equal to its index, so x values run from 0 to size
     * minus 1 and the formatter maps indices back to the list.
     */
    @Override
    public void setChartData(ArrayList<Candle> data, String coinSymbol, boolean addPercentage) {
        if(mChart != null) {
            chartCoinSymbol = coinSymbol;
            // Tracking is reset before the empty check, so an empty or null list leaves the
            // previous candles displayed.
            mChart.resetTracking();
            if(data != null && !data.isEmpty()) {
                ArrayList<CandleEntry> values = new ArrayList<>();
                for(int i = 0; i < data.size(); ++i) {
                    Candle candle = data.get(i);
                    // CandleEntry takes x, then high, then low, then open, then close; the doubles
                    // are narrowed to float.
                    CandleEntry entry = new CandleEntry (
                            i,
                            (float)candle.getHigh(),
                            (float)candle.getLow(),
                            (float)candle.getOpen(),
                            (float)candle.getClose());
                    values.add(entry);
                }

                CandleDataSet set1 = new CandleDataSet(values, "Values");
                set1.setDrawIcons(false);
                set1.setAxisDependency(YAxis.AxisDependency.RIGHT);
                set1.setShadowColor(Color.DKGRAY);
                set1.setShadowWidth(0.7f);
                // Candles that close below their open are drawn in the red shade and those that
                // close above in the green shade; candles whose open equals their close use the
                // neutral blue.
                set1.setDecreasingColor(Color.rgb(186, 43 , 0));
                set1.setDecreasingPaintStyle(Paint.Style.FILL_AND_STROKE);
                set1.setIncreasingColor(Color.rgb(138, 194,114));
                set1.setIncreasingPaintStyle(Paint.Style.FILL_AND_STROKE);
                set1.setNeutralColor(Color.BLUE);

                XAxis xAxis = mChart.getXAxis();
                // SellDateAxisFormatter gets the original list and the percentage flag, so labels
                // come from the candle data rather than from x.
                SellDateAxisFormatter formatter = new SellDateAxisFormatter(this, data, addPercentage);
                xAxis.setValueFormatter(formatter);

                CandleData cd = new CandleData(set1);
                cd.setDrawValues(true);

                xAxis.setGranularity(1f);
                xAxis.setAxisMinimum(0.0f);
                // The axis ends one step past the last index, leaving room for the last candle's
                // full body.
                xAxis.setAxisMaximum(cd.getXMax()+1f);

                // Equal minimum and maximum fix the window at 30 candles; with 100 candles xMax is
                // 99 and the view moves to x 70, showing indices 70 to 99.
                mChart.setVisibleXRangeMinimum(30);
                mChart.setVisibleXRangeMaximum(30);
                mChart.setAutoScaleMinMaxEnabled(true);
                mChart.moveViewToX(cd.getXMax()-29f);

                // The data is attached after the range and position calls; invalidate then redraws
                // with the new candles.
                mChart.setData(cd);
                mChart.invalidate();
            }
        }
    }

    /**
     * Same construction as setChartData for the enhanced chart, except that the x labels come from
     * SellTimeAxisFormatter.
     */
    @Override
    public void setEnhancedChartData(ArrayList<Candle> data, String coinSymbol, boolean addPercentage) {
        if(mEnhancedChart != null) {
            chartCoinSymbol = coinSymbol;
            mEnhancedChart.resetTracking();

            if(data != null && !data.isEmpty()) {
                ArrayList<CandleEntry> values = new ArrayList<>();
                for(int i = 0; i < data.size(); ++i) {
                    Candle candle = data.get(i);
                    CandleEntry entry = new CandleEntry (
                            i,
                            (float)candle.getHigh(),
                            (float)candle.getLow(),
                            (float)candle.getOpen(),
                            (float)candle.getClose());
                    values.add(entry);
                }

                CandleDataSet set1 = new CandleDataSet(values, "Values");
                set1.setDrawIcons(false);
                set1.setAxisDependency(YAxis.AxisDependency.RIGHT);
                set1.setShadowColor(Color.DKGRAY);
                set1.setShadowWidth(0.7f);
                set1.setDecreasingColor(Color.rgb(186, 43 , 0));
                set1.setDecreasingPaintStyle(Paint.Style.FILL_AND_STROKE);
                set1.setIncreasingColor(Color.rgb(138, 194,114));
                set1.setIncreasingPaintStyle(Paint.Style.FILL_AND_STROKE);
                set1.setNeutralColor(Color.BLUE);

                XAxis xAxis = mEnhancedChart.getXAxis();
                SellTimeAxisFormatter formatter = new SellTimeAxisFormatter(this, data, addPercentage);
                xAxis.setValueFormatter(formatter);

                CandleData cd = new CandleData(set1);
                cd.setDrawValues(true);

                xAxis.setGranularity(1f);
                xAxis.setAxisMinimum(0.0f);
                xAxis.setAxisMaximum(cd.getXMax() + 1f);

                mEnhancedChart.setVisibleXRangeMinimum(30);
                mEnhancedChart.setVisibleXRangeMaximum(30);
                mEnhancedChart.setAutoScaleMinMaxEnabled(true);
                mEnhancedChart.moveViewToX(cd.getXMax() - 29f);

                mEnhancedChart.setData(cd);
                mEnhancedChart.invalidate();
            }
        }
    }

    /**
     * Each clear helper skips an unbound chart or a missing adapter, so it is safe to call in any
     * layout.
     */
    public void clearChart() {
        if(mChart != null) {
            mChart.invalidate();
            mChart.clear();
        }
    }

    public void clearEnhancedChart() {
        if(mEnhancedChart != null) {
            mEnhancedChart.invalidate();
            mEnhancedChart.clear();
        }
    }

    public void clearOpenTrades() {
        if(openTradesAdapter != null) {
            openTradesAdapter.clear();
        }
    }

    /**
     * Empty strings blank the three order fields, the same state the setters below produce for a
     * value of 0.
     */
    @Override
    public void clearInputFields() {
        mUnitsValue.setText("");
        mPriceValue.setText("");
        mTotalValue.setText("");
    }

    public void clearOrderBookChart() {
        if (mOrderBookChart != null) {
            mOrderBookChart.invalidate();
            mOrderBookChart.clear();
        }
    }

    /**
     * All dialogs use the fragment's context and the shared DialogHelper.
     */
    @Override
    public void showAttentionAlert(String msg) {
        DialogHelper.showInfoDialog(context, "Attention", msg, false);
    }

    /**
     * Inflates the popup layout, puts the text in its info view and shows it anchored below the
     * order type info icon.
     */
    @Override
    public void showInfoPopup(String text) {
        final PopupWindow window = new PopupWindow(context);

        View view = getLayoutInflater().inflate(R.layout.popup_content, null);

        window.setContentView(view);
        window.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        window.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        window.setOutsideTouchable(true);
        window.setFocusable(true);

        TextView info = (TextView) view.findViewById(R.id.info);
        info.setText(text);

        // An empty background drawable lets the outside-touchable, focusable window close when the
        // user taps outside it.
        window.setBackgroundDrawable(new BitmapDrawable());
        window.showAsDropDown(mOrderTypeInfo);
    }

    /**
     * Focus is cleared first, then the keyboard is hidden using the coin field.
     */
    @Override
    public void hideKeyboard() {
        mCoinEditText.clearFocus();
        AppHelper.hideKeyboard(getActivity(), mCoinEditText);
    }

    // Sell fragment interface
    @Override
    public void showServiceDownError() {
        DialogHelper.showInfoDialog(context, "Info", context.getString(R.string.service_down_error_text), false);
    }

    @Override
    public void showSelectCoinWarning() {
        DialogHelper.showInfoDialog(context, "Attention", "Please, select a coin before", false);
    }

    @Override
    public void showBtcMarketWarning() {
        DialogHelper.showConfirmDialog(context, "Attention", "BTC trading only available on USDT market", (com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback) null);
    }

    @Override
    public void showCoinNotAvailable() {
        DialogHelper.showInfoDialog(context, "Attention", "The coin doesn't exist or is not available", false);
    }

    @Override
    public void showCoinLoading() {
        mProgressLoadCoin.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCoinLoading() {
        mProgressLoadCoin.setVisibility(View.GONE);
    }

    /**
     * The mOrderTypeView check alone also guards the order type spinner, so both are expected to
     * exist together.
     */
    @Override
    public void showOrderTypeSelector() {
        if (mOrderTypeView != null) {
            mOrderTypeView.setVisibility(View.VISIBLE);
            mOrderTypeSpinner.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Blanks the labels and fields, then clears charts by login state: a logged-in user has the
     * enhanced chart, order book and open trades cleared, and otherwise only the small chart is
     * cleared.
     */
    @Override
    public void resetView() {
        mSellInfoLabel.setText("No sell orders created");
        mUnitsValue.setText("");
        mPriceValue.setText("");
        mTotalValue.setText("");
        mLastValue.setText("0.00000000");
        mBidValue.setText("0.00000000");
        mAskValue.setText("0.00000000");
        mAmountValue.setText("(0.00)");

        if (presenter.isLoggedIn()) {
            clearEnhancedChart();
            clearOrderBookChart();
            clearOpenTrades();
        }
        else {
            clearChart();
        }
    }

    /**
     * Writing the coin into the field and notifying the presenter are kept together so the field
     * always shows the market the presenter was told about.
     */
    public void setCoinInput(String coin) {
        mCoinEditText.setText(coin);
        presenter.onMarketSelected(coin);
    }

    /**
     * The disable overlay's visibility is switched directly, with no null check, so it must be
     * bound.
     */
    @Override
    public void hideDisabledOverlay() {
        mDisableView.setVisibility(View.GONE);
    }

    @Override
    public void showDisabledOverlay() {
        mDisableView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideChartLoading() {
        if(mChartLoadingView != null) {
            mChartLoadingView.setVisibility(View.GONE);
            mChartProgressLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void showChartLoading() {
        if(mChartLoadingView != null) {
            mChartLoadingView.setVisibility(View.VISIBLE);
            mChartProgressLoading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideEnhancedChartLoading() {
        if(mEnhancedChartLoadingView != null) {
            mEnhancedChartLoadingView.setVisibility(View.GONE);
            mEnhancedChartProgressLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEnhancedChartLoading() {
        if(mEnhancedChartLoadingView != null) {
            mEnhancedChartLoadingView.setVisibility(View.VISIBLE);
            mEnhancedChartProgressLoading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideNormalChart() {
        if(mNormalChartView != null) {
            mNormalChartView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNormalChart() {
        if(mNormalChartView != null) {
            mNormalChartView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideEnhancedChart() {
        if(mEnhancedChartView != null) {
            mEnhancedChartView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEnhancedChart() {
        if(mEnhancedChartView != null) {
            mEnhancedChartView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideEnhancedChartContainer() {
        if(mEnhancedChartContainer != null) {
            mEnhancedChartContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEnhancedChartContainer() {
        if(mEnhancedChartContainer != null) {
            mEnhancedChartContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideEnhancedOrderBook() {
        if(mEnhancedOrderbookContainer != null) {
            mEnhancedOrderbookContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEnhancedOrderBook() {
        if(mEnhancedOrderbookContainer != null) {
            mEnhancedOrderbookContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideEnhancedOpenTrades() {
        if(mEnhancedOpenTradesContainer != null) {
            mEnhancedOpenTradesContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEnhancedOpenTrades() {
        if(mEnhancedOpenTradesContainer != null) {
            mEnhancedOpenTradesContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The dismiss keyboard view is used without a null check, unlike most other overlays.
     */
    @Override
    public void hideDismissKeyboardView() {
        mDismissKeyboardView.setVisibility(View.GONE);
    }

    @Override
    public void showDismissKeyboardView() {
        mDismissKeyboardView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDisablePriceView() {
        if(mDisablePriceView != null) {
            mDisablePriceView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDisablePriceView() {
        if(mDisablePriceView != null) {
            mDisablePriceView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clickability of the last, bid and ask views decides whether the shortcuts above can fire.
     */
    @Override
    public void enablePriceViews() {
        mLastView.setClickable(true);
        mBidView.setClickable(true);
        mAskView.setClickable(true);
    }

    @Override
    public void disablePriceViews() {
        mLastView.setClickable(false);
        mBidView.setClickable(false);
        mAskView.setClickable(false);
    }

    /**
     * Both promoted-coin views are used without null checks.
     */
    @Override
    public void showPromotedCoin(String coinSymbol) {
        mPromotedCoinView.setVisibility(View.VISIBLE);
        mPromotedCoinText.setText(coinSymbol);
    }

    @Override
    public void hidePromotedCoin() {
        mPromotedCoinView.setVisibility(View.GONE);
    }

    /**
     * Only hides the item, since the menu may not have inflated it.
     */
    @Override
    public void hideCustomIconItem() {
        if (customIconItem != null) {
            customIconItem.setVisible(false);
        }
    }

    /**
     * The club item's visibility can only be set while the menu holds that item; before inflation
     * these calls do nothing.
     */
    @Override
    public void showClubItem() {
        if (clubItem != null) {
            clubItem.setVisible(true);
        }
    }

    @Override
    public void hideClubItem() {
        if (clubItem != null) {
            clubItem.setVisible(false);
        }
    }

    /**
     * The dialog can be cancelled, and its choice goes to SellOrderCallback.
     */
    @Override
    public void showAlertWithCallback(String msg) {
        DialogHelper.showCancelDialog(context, "Attention", msg, new SellOrderCallback(this));
    }

    // -------------------------------------------------------------------------
    // MarketViewCallbacks implementation
    // -------------------------------------------------------------------------

    @Override
    public void onOrderCancelled() {

    }

    /**
     * This and the other callback methods here are empty, so those events change nothing on this
     * screen.
     */
    @Override
    public void onRefreshRequested() {

    }

    @Override
    public void onBalanceUpdated() {

    }

    @Override
    public void onSellCompleted() {

    }

    @Override
    public void onSellFailed() {

    }

    @Override
    public void onErrorWithDetails(String title, String msg) {

    }

    @Override
    public void onWarningShown(String msg) {

    }

    @Override
    public void onInfoShown(String msg) {

    }

    @Override
    public void onChartRefreshed() {

    }

    @Override
    public void onSymbolChanged(String symbol) {

    }

    @Override
    public void onCoinSelected(String symbol) {

    }

    // -------------------------------------------------------------------------
    // Trading view interface implementation
    // -------------------------------------------------------------------------

    @Override
    public void setPriceValue(double value) {
        // Zero blanks the field instead of showing 0, so a cleared price reads as empty.
        if(value == 0) {
            mPriceValue.setText("");
        }
        else {
            try {
                // new BigDecimal(double) takes the exact binary value and throws for NaN or
                // infinity; the catch then leaves the field's old text.
                BigDecimal bigDecimal = new BigDecimal(value);
                // Rounds HALF_DOWN to 8 decimals before formatting, so 0.1 shows as 0.1 rather
                // than its long binary expansion.
                bigDecimal = bigDecimal.setScale(8, RoundingMode.HALF_DOWN);
                DecimalFormat decimalFormat = (DecimalFormat) DecimalFormat.getNumberInstance(LocaleConstants.usLocale);
                decimalFormat.setRoundingMode(RoundingMode.DOWN);
                // Up to 8 decimals with no forced zeros: 5.0 shows as 5 and 0.00012 as 0.00012.
                decimalFormat.applyPattern("0.########");
                mPriceValue.setText(decimalFormat.format(bigDecimal));
            }
            catch(Exception ignored) {
            }
        }
    }
    /**
     * Same steps as setPriceValue: zero blanks the field and other values show with up to 8
     * decimals.
     */
    @Override
    public void setUnitsValue(double value) {
        if(value == 0) {
            mUnitsValue.setText("");
        }
        else {
            try {
                BigDecimal bigDecimal = new BigDecimal(value);
                bigDecimal = bigDecimal.setScale(8, RoundingMode.HALF_DOWN);
                DecimalFormat decimalFormat = (DecimalFormat) DecimalFormat.getNumberInstance(LocaleConstants.usLocale);
                decimalFormat.setRoundingMode(RoundingMode.DOWN);
                decimalFormat.applyPattern("0.########");
                mUnitsValue.setText(decimalFormat.format(bigDecimal));
            }
            catch(Exception ignored) {
            }
        }
    }
    /**
     * Unlike price and units, the total uses the shared amountFormat, so it always shows at least
     * 2 decimals, for example 3 becomes 3.00.
     */
    @Override
    public void setTotalValue(double value) {
        if(value == 0) {
            mTotalValue.setText("");
        }
        else {
            try {
                BigDecimal bigDecimal = new BigDecimal(value);
                bigDecimal = bigDecimal.setScale(8, RoundingMode.HALF_DOWN);
                // The scale is 8 and the pattern allows at most 8 decimals, so the DOWN truncation
                // does not remove further digits here.
                mTotalValue.setText(amountFormat.format(bigDecimal));
            }
            catch(Exception ignored) {
            }
        }
    }

    /**
     * Formatting is done by AppHelper.formatPrice; the color argument is not read here.
     */
    @Override
    public void setLastValue(double value, final int color, boolean animate) {
        String formattedValue = AppHelper.formatPrice(value);
        if (mLastValue != null) {
            // When animating, the label fades to zero alpha over 200 ms and SellLastValueRunnable
            // receives the new text at the end; otherwise the text is set at once.
            if (animate) {
                mLastValue.animate()
                        .alpha(0.0f)
                        .setDuration(200)
                        .withEndAction(new SellLastValueRunnable(this, formattedValue))
                        .start();
            }
            else {
                mLastValue.setText(formattedValue);
            }
        }
    }

    /**
     * Same fade-or-set logic as setLastValue, ending in SellBidValueRunnable.
     */
    @Override
    public void setBidValue(double value, final int color, boolean animate) {
        String formattedValue = AppHelper.formatPrice(value);
        if (mBidValue != null) {
            if (animate) {
                mBidValue.animate()
                        .alpha(0.0f)
                        .setDuration(200)
                        .withEndAction(new SellBidValueRunnable(this, formattedValue))
                        .start();
            }
            else {
                mBidValue.setText(formattedValue);
            }
        }
    }

    /**
     * Same fade-or-set logic, ending in SellAskValueRunnable.
     */
    @Override
    public void setAskValue(double value, final int color, boolean animate) {
        String formattedValue = AppHelper.formatPrice(value);
        if (mAskValue != null) {
            if (animate) {
                mAskValue.animate()
                        .alpha(0.0f)
                        .setDuration(200)
                        .withEndAction(new SellAskValueRunnable(this, formattedValue))
                        .start();
            }
            else {
                mAskValue.setText(formattedValue);
            }
        }
    }

    /**
     * Zero is not blanked here and shows as (0.00), the initial label.
     */
    @Override
    public void setAmountValue(double value) {
        try {
            BigDecimal bigDecimal = new BigDecimal(value);
            bigDecimal = bigDecimal.setScale(8, RoundingMode.HALF_DOWN);
            DecimalFormat decimalFormat = (DecimalFormat) DecimalFormat.getNumberInstance(LocaleConstants.usLocale);
            decimalFormat.setRoundingMode(RoundingMode.DOWN);
            // Two to five decimals, truncated: 1.23456789 shows as (1.23456).
            decimalFormat.applyPattern("0.00###");
            mAmountValue.setText("(" + decimalFormat.format(bigDecimal) + ")");
        }
        catch(Exception ignored) {}
    }

    /**
     * The USD check ignores case; USD balances keep two decimals and others two to six, all
     * truncated.
     */
    @Override
    public void setCurrentMarketBalance(double value, String baseSymbol) {
        try {
            BigDecimal bigDecimal = new BigDecimal(value);
            bigDecimal = bigDecimal.setScale(8, RoundingMode.HALF_DOWN);
            DecimalFormat decimalFormat = (DecimalFormat) DecimalFormat.getNumberInstance(LocaleConstants.usLocale);
            decimalFormat.setRoundingMode(RoundingMode.DOWN);

            if(baseSymbol != null && baseSymbol.equalsIgnoreCase("USD")) {
                decimalFormat.applyPattern("0.00");
            }
            else {
                decimalFormat.applyPattern("0.00####");
            }

            // The symbol follows the number with no space, so 12.349 in USD shows as (12.34USD).
            mCurrentMarketBalance.setText("(" + decimalFormat.format(bigDecimal) + baseSymbol + ")");
        }
        catch(Exception ignored) {}
    }

    /**
     * A new adapter and SellPositionSelectedListener replace any previous ones, then the given
     * position is selected.
     */
    @Override
    public void setMarketOptions(ArrayList<String> coins, int selectedPos) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.spinner_fiat_main_item, coins);
        adapter.setDropDownViewResource(R.layout.spinner_wallet_fiat_layout);
        mMarketSpinner.setAdapter(adapter);
        mMarketSpinner.setOnItemSelectedListener(new SellPositionSelectedListener(this));

        if (mMarketSpinner != null) {
            mMarketSpinner.setSelection(selectedPos);
        }

        // With no coins or only one there is nothing to choose, so the spinner is disabled.
        if (coins == null || coins.isEmpty() || coins.size() == 1) {
            // A CLEAR color filter erases the spinner background, hiding its dropdown arrow.
            mMarketSpinner.getBackground().setColorFilter(0, PorterDuff.Mode.CLEAR);
            mMarketSpinner.setEnabled(false);
        }
    }

    /**
     * Empty body: market options are applied only through setMarketOptions.
     */
    @Override
    public void onMarketOptionsUpdated(ArrayList<String> coins, int selectedPos) {

    }

    /**
     * Empty body: units options are applied through initTradingForm instead.
     */
    @Override
    public void onUnitsOptionsUpdated(ArrayList<String> units, int selectedPos) {

    }

    /**
     * Rebuilds the order type adapter, attaches SellItemSelectedListener and selects the given
     * position.
     */
    @Override
    public void setOrderTypeOptions(ArrayList<String> orderTypes, int selectedPos) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.spinner_order_type_main_item, orderTypes);
        adapter.setDropDownViewResource(R.layout.spinner_order_type_layout);
        mOrderTypeSpinner.setAdapter(adapter);
        mOrderTypeSpinner.setOnItemSelectedListener(new SellItemSelectedListener(this));
        if (mOrderTypeSpinner != null) {
            mOrderTypeSpinner.setSelection(selectedPos);
        }
    }

    /**
     * Shows bids and asks as two filled lines; each order book entry becomes a point with the rate
     * as x and the total as y.
     */
    @Override
    public void setOrderBookData(OrderBook data) {
        // setupOrderBookChart only configures a chart that is already bound, so it cannot create
        // one here.
        if(mOrderBookChart == null) {
            setupOrderBookChart();
        }

        // Create data entries collections
        double buyMax = 0;
        // A null book or empty side leaves its entry list empty, which draws nothing for that
        // side.
        double sellMax = 0;
        ArrayList<Entry> buyEntries = new ArrayList<>();
        ArrayList<Entry> sellEntries = new ArrayList<>();
        if(data != null) {
            if(data.getBuyOrders() != null && !data.getBuyOrders().isEmpty()) {
                buyMax = data.getBuyOrders().get(0).getTotal()*1.1;
                for(OrderBookEntry buyEntry : data.getBuyOrders()) {
                    // Rates and totals are narrowed to float, the type chart entries hold.
                    buyEntries.add(new Entry((float)buyEntry.getRate(), (float)buyEntry.getTotal()));
                }
            }

            if(data.getSellOrders() != null && !data.getSellOrders().isEmpty()) {
                sellMax = data.getSellOrders().get(data.getSellOrders().size()-1).getTotal()*1.1;
                Math.max(buyMax, sellMax);
                for(OrderBookEntry sellEntry : data.getSellOrders()) {
                    sellEntries.add(new Entry((float)sellEntry.getRate(), (float)sellEntry.getTotal()));
                }
            }
        }

        // After the first call the two data sets are updated in place, relying on index 0 being
        // the bids and index 1 the asks as added below.
        if (mOrderBookChart.getData() != null &&
                mOrderBookChart.getData().getDataSetCount() > 0) {
            ((LineDataSet)((LineData)mOrderBookChart.getData()).getDataSetByIndex(0)).setValues(buyEntries);
            ((LineDataSet)((LineData)mOrderBookChart.getData()).getDataSetByIndex(1)).setValues(sellEntries);
            ((LineData)mOrderBookChart.getData()).notifyDataChanged();
            // The chart is told about the new values after the data object recomputes its bounds,
            // then redraws.
            mOrderBookChart.notifyDataSetChanged();
            mOrderBookChart.invalidate();
        }
        else {
            // First call only: builds the bid and ask sets in that order, which the in-place
            // update branch depends on.
            ArrayList<ILineDataSet> sets = new ArrayList<>();

            // Bids dataset
            LineDataSet buySet = new LineDataSet(buyEntries, "BIDS");
            // Values and circles are off so only the line and its fill show.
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
            buySet.setColor(ContextCompat.getColor(context,R.color.orderbook_bid_line));
            // A gradient drawable fills the area on API 18 and above; older versions use a flat
            // fill of the line color.
            if (Utils.getSDKInt() >= 18) {
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.fade_orderbook_bids);
                buySet.setFillDrawable(drawable);
            }
            else {
                buySet.setFillColor(ContextCompat.getColor(context,R.color.orderbook_bid_line));
            }

            // Bids go in first, at index 0.
            sets.add(buySet);

            // Asks dataset
            LineDataSet sellSet = new LineDataSet(sellEntries, "ASKS");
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
            sellSet.setColor(ContextCompat.getColor(context,R.color.orderbook_ask_line));
            if (Utils.getSDKInt() >= 18) {
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.fade_orderbook_asks);
                sellSet.setFillDrawable(drawable);
            }
            else {
                sellSet.setFillColor(ContextCompat.getColor(context,R.color.orderbook_ask_line));
            }

            sets.add(sellSet);

            // Make the chart appear
            LineData orderBookChartData = new LineData(sets);
            // The new data is attached and drawn.
            mOrderBookChart.setData(orderBookChartData);
            mOrderBookChart.invalidate();
        }

        // The legend is styled on every call but disabled at the end, so it is never shown.
        Legend l = mOrderBookChart.getLegend();

        l.setForm(Legend.LegendForm.LINE);
        l.setTypeface(typeface);
        l.setTextSize(11f);
        l.setTextColor(Color.BLACK);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setEnabled(false);
    }

    /**
     * Builds a new adapter in short mode from the successful and failed orders and the unit
     * labels; the order counts are not used here.
     */
    @Override
    public void setOpenTrades(ArrayList<OrderBookEntry> orderSuccessfulsBook, ArrayList<OrderBookEntry> orderFails, String orderBookUnits, String unitsLabel, int totalBuyOrders, int totalSellOrders) {
        openTradesAdapter = new OrderBookAdapter(getActivity(),
                orderSuccessfulsBook,
                orderFails,
                orderBookUnits,
                unitsLabel);
        openTradesAdapter.enableShortMode();

        // A vertical linear layout manager is set each time along with the new adapter.
        mOpenTradesRecyclerView.setHasFixedSize(true);
        mOpenTradesRecyclerView.setAdapter(openTradesAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        mOpenTradesRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Same fade-or-set pattern as the price labels: animating fades the label over 200 ms and
     * SellInfoLabelRunnable receives the text.
     */
    @Override
    public void setSellInfoText(final String value, boolean animate) {
        if (mSellInfoLabel != null) {
            if (animate) {
                mSellInfoLabel.animate()
                        .alpha(0.0f)
                        .setDuration(200)
                        .withEndAction(new SellInfoLabelRunnable(this, value))
                        .start();
            }
            else {
                mSellInfoLabel.setText(value);
            }
        }
    }

}
