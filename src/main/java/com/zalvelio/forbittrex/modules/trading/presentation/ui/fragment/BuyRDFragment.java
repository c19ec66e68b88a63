/*
 * Drives the view side of a buy-order screen. It inflates its layout, binds views with
 * ButterKnife, and creates a BuyOrderPresenter in onActivityCreated. After that it mostly answers
 * presenter callbacks: it toggles view visibility, fills spinners, writes formatted numbers into
 * the price, units and total fields, and draws candlestick and order-book depth charts with
 * MPAndroidChart. User taps and menu picks go back to the presenter. The busy flag follows the
 * fragment's hidden state: it decides whether the options menu is inflated and whether the
 * presenter reloads or pauses. Because onResume, onPause and onCreateOptionsMenu call the
 * presenter without a null check, they rely on onActivityCreated having run first.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.andrognito.patternlockview.utils.ResourceUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.github.mikephil.charting.charts.CandleStickChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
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
import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainRDActivity;
import com.zalvelio.forbittrex.modules.utils.widget.CustomSelectableSpinner;
import com.profittrading.forkraken.R;

import app.base.fragment.ViewFragment;
import app.chart.adapters.CompactOrderBookAdapter;
import app.trade.views.OrdersView;
import app.trading.model2.Candle;
import app.trading.model2.OrderBook;
import app.trading.model2.OrderBookEntry;
import app.trading.order.presenter.BuyOrderPresenter;
import app.util.AppHelper;
import app.util.DialogHelper;
import app.util.LocaleConstants;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Many view fields are null-checked before use, so a callback whose view is null does nothing.
 * Others, such as mDismissKeyboardView, mDisableView, mProgressLoadCoin, mPromotedCoinView and the
 * price, units and total fields, are used directly and must be non-null whenever those callbacks
 * run. Many callbacks come in show/hide pairs that flip one view between VISIBLE and GONE. Read
 * each body rather than trusting the method name.
 */
public class BuyRDFragment extends ViewFragment implements OrdersView.OrdersViewCallbacks {
    /**
     * Set only in onActivityCreated and null before that. onDestroyView and onHiddenChanged check
     * it for null, but the click handlers, onResume, onPause, onCreateOptionsMenu and resetBuyInfo
     * call it directly.
     */
    BuyOrderPresenter presenter;
    TextView mLeverageValue;
    EditText mLeverageUpdateValue;
    ViewGroup mLeverageValueView;
    View mLeverageView;
    AppCompatSpinner mLeverageSpinner;
    AppCompatRadioButton mLeverageRadio0;
    AppCompatRadioButton mLeverageRadio1;
    AppCompatRadioButton mLeverageRadio2;
    AppCompatRadioButton mLeverageRadio3;
    AppCompatRadioButton mLeverageRadio4;
    AppCompatRadioButton mLeverageRadio5;
    AppCompatRadioButton mLeverageRadio6;
    AppCompatRadioButton mLeverageRadio7;
    AppCompatRadioButton mLeverageRadio8;
    RadioGroup mLeverageRadioGroup;
    View mDismissKeyboardView;
    EditText mPriceValue;
    EditText mUnitsValue;
    EditText mTotalValue;
    CustomSelectableSpinner mTotalSpinner;
    ImageView mTotalBuyArrow;
    View mTotalContainerView;
    Button mBuyButton;
    AppCompatSpinner mOrderTypeSpinner;
    View mOrderTypeView;
    ImageView mOrderTypeInfo;
    AppCompatSpinner mMarketSpinner;
    CustomSelectableSpinner mSelectCoinSpinner;
    ImageView mCurrencyIcon;
    TextView mCurrency;
    TextView mCurrentMarketBalance;
    CandleStickChart mChart;
    ImageView mChartIcon;
    CandleStickChart mEnhancedChart;
    View mChartLoadingView;
    ImageView mChartLoadingImage;
    EditText mCoinEditText;
    ProgressBar mProgressLoadCoin;
    View mPromotedCoinView;
    TextView mPromotedCoinText;
    TextView mFeeLabel;
    TextView mBuyInfoLabel;
    ViewGroup mEnhancedChartContainer;
    View mEnhancedChartLoadingView;
    ImageView mEnhancedChartLoadingImage;
    View mUpdateLeverageLoadingView;
    ImageView mUppdateLeverageLoadingImage;
    ImageView mChartsIcon;
    ViewGroup mChartsIconView;
    ImageView mOrderbookIcon;
    ViewGroup mOrderbookIconView;
    ImageView mOpenTradesIcon;
    ViewGroup mOpenTradesIconView;
    ViewGroup mEnhancedChartView;
    LineChart mOrderBookChart;
    RecyclerView mOpenTradesRecyclerView;
    TextView mWriteHintLabel;
    ViewGroup mEnhancedOpenTradesContainer;
    ViewGroup mNormalChartView;
    ViewGroup mEnhancedOrderbookContainer;
    ViewGroup mUpdateLeverageView;
    View mAskView;
    View mBidView;
    View mDisablePriceView;
    TextView mAskValue;
    TextView mBidValue;
    TextView mAmountValue;
    View mLastView;
    TextView mLastValue;
    View mCustomMarketView;
    View mNormalMarketView;
    Spinner mCustomTradingCoinSpinner;
    Spinner mCustomTradingMarketSpinner;
    View mDisableView;
    /**
     * False after onActivityCreated; onHiddenChanged then copies its hidden argument here. While
     * true, onCreateOptionsMenu leaves the menu empty and isBusy reports true.
     */
    private boolean busy;
    /**
     * Holds the category passed with the most recent candle history to either candlestick chart;
     * it is stored even when that history turns out empty.
     */
    private String coinName;

    /**
     * Both formats use the default locale: 24-hour hour:minute, and day-month with a two-digit
     * year. SimpleDateFormat keeps mutable state, so use these instances from one thread only.
     */
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yy");
    protected Typeface typeface;
    /**
     * A US-locale number format that only gets its pattern and DOWN rounding in onActivityCreated.
     * setStop, its one user here, should therefore not run before that point.
     */
    DecimalFormat amountFormat = (DecimalFormat) DecimalFormat.getNumberInstance(LocaleConstants.usLocale);
    /**
     * Cast from getActivity() in onActivityCreated, so a host of any other type throws
     * ClassCastException there. onCreateOptionsMenu treats null as "not ready" and inflates
     * nothing.
     */
    private MainRDActivity activity;
    /**
     * Replaced with a new adapter on every showCharts call. refreshOpenTrades empties it only if
     * one has been created.
     */
    private CompactOrderBookAdapter openTradesAdapter;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, so the view
     * bindings last exactly as long as the view.
     */
    private Unbinder unbinder;

    /**
     * The three menu items are looked up in each onCreateOptionsMenu. They are null whenever the
     * menu was not inflated, which is why every visibility toggle on them checks for null.
     */
    private MenuItem newsMenuItem;
    private MenuItem clubMenuItem;
    MenuItem customIconMenuItem;

    /**
     * Click handlers from here on only forward to the presenter or copy text between views, so
     * they assume a view click can't arrive before onActivityCreated has built the presenter.
     */
    public void onCloseUpdateLeverageViewButtonClicked() {
        presenter.onMenuClick();
    }

    public void onLeverageValueViewButtonClicked() {
    }

    /**
     * Sends the raw text of the leverage-update field without parsing it, so an empty or malformed
     * entry is left for the presenter to reject.
     */
    public void onSaveUpdateLeverageViewButtonClicked() {
        presenter.onPriceEntered(mLeverageUpdateValue.getText().toString());
    }

    /**
     * The three enhanced-mode icons behave like tabs: each handler first calls its own presenter
     * reset, then selects its icon and deselects the other two. Exactly one icon stays selected.
     */
    public void onEnhancedChartIconClicked() {
        presenter.resetFields();
        mChartsIcon.setSelected(true);
        mOrderbookIcon.setSelected(false);
        mOpenTradesIcon.setSelected(false);
    }

    public void onEnhancedOrderbookIconClicked() {
        presenter.resetViews();
        mChartsIcon.setSelected(false);
        mOrderbookIcon.setSelected(true);
        mOpenTradesIcon.setSelected(false);
    }

    public void onOpenTradesIconClicked() {
        presenter.resetLayout();
        mChartsIcon.setSelected(false);
        mOrderbookIcon.setSelected(false);
        mOpenTradesIcon.setSelected(true);
    }

    public void onChartIconClicked() {
        presenter.openMarketDetails();
    }

    /**
     * The typed symbol reaches the presenter before restoreView runs. Focus is cleared last so the
     * field stops taking input once the view has been restored.
     */
    public void onDismissKeyboardView() {
        presenter.onSymbolChanged(mCoinEditText.getText().toString());
        presenter.restoreView();
        mCoinEditText.clearFocus();
    }

    /**
     * setText does not trigger the price field's editor-action or focus listeners, so the copied
     * bid is passed to the presenter explicitly. The same applies to the ask and last handlers
     * below.
     */
    public void onBidViewClicked() {
        mPriceValue.setText(mBidValue.getText().toString());
        presenter.onPriceChanged(mBidValue.getText().toString());
    }

    /**
     * Copies the displayed ask into the price field. clearForm and enablePriceViews switch this
     * tap target off and on.
     */
    public void onAskViewClicked() {
        mPriceValue.setText(mAskValue.getText().toString());
        presenter.onPriceChanged(mAskValue.getText().toString());

    }

    /**
     * Copies the last traded value into the price field, using the text exactly as setTotal
     * formatted it.
     */
    public void onLastViewClicked() {
        mPriceValue.setText(mLastValue.getText().toString());
        presenter.onPriceChanged(mLastValue.getText().toString());
    }

    /**
     * Opens the total spinner's dropdown from a tap anywhere on its larger container.
     * showValidation makes that container unclickable, and hideBanner makes it clickable again.
     */
    public void onTotalContainerViewClicked() {
        mTotalSpinner.performClick();
    }

    public void onSelectCoinViewClicked() {
        mSelectCoinSpinner.performClick();
    }

    /**
     * Clearing focus on the price and units fields first lets their focus-change listeners,
     * attached in setOptions, run before the presenter is told to place the order.
     */
    public void onBuyButtonClicked() {
        mPriceValue.clearFocus();
        mUnitsValue.clearFocus();
        presenter.onBuyClicked();
    }

    public void onOrderTypeInfoClicked() {
        presenter.updateOrderTypeInfo();
    }

    public void onOrdersIconClicked() {
        presenter.refreshActivity();
    }

    /**
     * Only drops focus from the coin field and hides the soft keyboard for it. Nothing else
     * happens, and a null field is skipped.
     */
    @Override
    public void showProgress() {
        if (mCoinEditText != null) {
            mCoinEditText.clearFocus();
            AppHelper.hideKeyboard(getActivity(), mCoinEditText);
        }
    }

    /**
     * Draws the order-book depth chart as two filled lines, bids and asks, with x = rate and y =
     * total. A null order book, or empty sides, gives empty datasets.
     */
    @Override
    public void showOrder(OrderBook orderBook) {
        if (mOrderBookChart == null) {
            showTakeProfit();
        }
        if (mOrderBookChart != null) {
            // maxY ends as the larger of the first buy order's total and the last sell order's
            // total, each raised by 10%. For example, totals 200 and 300 become 220 and 330, so
            // maxY is 330.
            double maxY = 0.0;
            ArrayList<Entry> bids = new ArrayList<Entry>();
            ArrayList<Entry> asks = new ArrayList<Entry>();
            if (orderBook != null) {
                if (orderBook.getBuyOrders() != null && !orderBook.getBuyOrders().isEmpty()) {
                    maxY = orderBook.getBuyOrders().get(0).getTotal();
                    maxY = maxY + maxY * 0.1;
                    for (OrderBookEntry entry : orderBook.getBuyOrders()) {
                        // Rates and totals are narrowed to float, which keeps only about seven
                        // significant digits. Two rates that differ beyond that land on the same
                        // x.
                        bids.add(new Entry((float) entry.getRate(), (float) entry.getTotal()));
                    }
                }
                if (orderBook.getSellOrders() != null && !orderBook.getSellOrders().isEmpty()) {
                    double maxYSell = orderBook.getSellOrders().get(orderBook.getSellOrders().size() - 1).getTotal();
                    maxYSell = maxYSell + maxYSell * 0.1;
                    maxY = Math.max(maxY, maxYSell);
                    for (OrderBookEntry entry : orderBook.getSellOrders()) {
                        asks.add(new Entry((float) entry.getRate(), (float) entry.getTotal()));
                    }
                }
            }
            // Update path. It relies on the else branch having stored bids at index 0 and asks at
            // index 1. The data is refreshed first so its min and max are recomputed, then the
            // chart recalculates its axes, and invalidate redraws.
            if (mOrderBookChart.getData() != null && mOrderBookChart.getData().getDataSetCount() > 0) {
                LineDataSet set1 = (LineDataSet) mOrderBookChart.getData().getDataSetByIndex(0);
                LineDataSet set2 = (LineDataSet) mOrderBookChart.getData().getDataSetByIndex(1);
                set1.setValues(bids);
                set2.setValues(asks);
                mOrderBookChart.getData().notifyDataChanged();
                mOrderBookChart.notifyDataSetChanged();
                mOrderBookChart.invalidate();
            } else {
                // First-time path. The order of the add calls fixes the dataset indices that the
                // update branch reads back later.
                ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                // create a dataset and give it a type
                LineDataSet set1 = new LineDataSet(bids, "BIDS");

                set1.setDrawIcons(false);
                set1.setColor(Color.BLACK);
                set1.setLineWidth(1f);
                set1.setDrawCircles(false);
                set1.setDrawCircleHole(false);
                set1.setValueTextSize(9f);
                set1.setDrawFilled(true);
                set1.setFormLineWidth(1f);
                set1.setFormSize(15.f);
                set1.setDrawValues(false);
                set1.setColor(ContextCompat.getColor(context, R.color.orderbook_bid_line));

                // On API levels below 18 a flat fill color takes the place of the fade drawable.
                if (Utils.getSDKInt() >= 18) {
                    // fill drawable only supported on api level 18 and above
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.fade_orderbook_bids);
                    set1.setFillDrawable(drawable);
                } else {
                    set1.setFillColor(ContextCompat.getColor(context, R.color.orderbook_bid_line));
                }

                dataSets.add(set1); // add the datasets
                LineDataSet set2 = new LineDataSet(asks, "ASKS");
                set2.setDrawIcons(false);
                set2.setColor(Color.BLACK);
                set2.setLineWidth(1f);
                set2.setDrawCircles(false);
                set2.setDrawCircleHole(false);
                set2.setValueTextSize(9f);
                set2.setDrawFilled(true);
                set2.setFormLineWidth(1f);
                set2.setFormSize(15.f);
                set2.setDrawValues(false);
                set2.setColor(ContextCompat.getColor(context, R.color.orderbook_ask_line));

                // Same fallback as the bids set, using the ask color and the ask fade drawable.
                if (Utils.getSDKInt() >= 18) {
                    // fill drawable only supported on api level 18 and above
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.fade_orderbook_asks);
                    set2.setFillDrawable(drawable);
                } else {
                    set2.setFillColor(ContextCompat.getColor(context, R.color.orderbook_ask_line));
                }

                dataSets.add(set2); // add the datasets
                // create a data object with the datasets
                LineData data = new LineData(dataSets);

                mOrderBookChart.setData(data);
                mOrderBookChart.invalidate();
            }

            // The legend is styled on every call but disabled at the end, so it is never drawn.
            Legend legend = mOrderBookChart.getLegend();
            legend.setForm(Legend.LegendForm.LINE);
            legend.setTypeface(ResourcesCompat.getFont(context, R.font.din));
            legend.setTextSize(11f);
            legend.setTextColor(Color.BLACK);
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
            legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            legend.setDrawInside(false);
            legend.setEnabled(false);
        }
    }

    /**
     * Shows the localized service-down message in an info dialog. The local copy of context is
     * dereferenced directly, so it must be non-null.
     */
    @Override
    public void showMarket() {
        Context context = this.context;
        DialogHelper.showInfoDialog(context, "Info", context.getString(R.string.service_down_error_text), false);

    }

    @Override
    public void showBtcUsdtOnlyWarning() {
        // A confirm dialog with a null button callback; the warning text is a fixed English
        // string.
        DialogHelper.showConfirmDialog(context, "Attention", "BTC trading only available on USDT market", (com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback) null);
    }

    /**
     * Reveals the total spinner and its arrow and makes the container tappable again, undoing
     * showValidation. Only the spinner is null-checked, so the arrow and container must exist
     * whenever it does.
     */
    @Override
    public void hideBanner() {
        if (mTotalSpinner != null) {
            mTotalSpinner.setVisibility(View.VISIBLE);
            mTotalBuyArrow.setVisibility(View.VISIBLE);
            mTotalContainerView.setClickable(true);
        }
    }

    /**
     * Hides the total spinner and arrow and makes their container unclickable, so
     * onTotalContainerViewClicked can no longer open the dropdown. setOptions calls this during
     * setup.
     */
    @Override
    public void showValidation() {
        if (mTotalSpinner != null) {
            mTotalSpinner.setVisibility(View.GONE);
            mTotalBuyArrow.setVisibility(View.GONE);
            mTotalContainerView.setClickable(false);
        }
    }

    /**
     * Hides the normal chart area; hideList makes it visible again.
     */
    @Override
    public void hideCancelDialog() {
        if (mNormalChartView != null) {
            mNormalChartView.setVisibility(View.GONE);

        }
    }

    /**
     * Hides the leverage-update panel if the layout contains it.
     */
    @Override
    public void hideUpdateLeverageView() {
        if (mUpdateLeverageView != null) {
            mUpdateLeverageView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the disabling overlay; hideRefreshing hides it. Neither checks mDisableView for null.
     */
    @Override
    public void showDisableView() {
        mDisableView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the enhanced-chart loading overlay and plays the raw GIF through Glide.
     * Glide.with(this) ties the request to this fragment's lifecycle. hideEnhancedChartLoading
     * only hides the overlay again.
     */
    @Override
    public void hideConfirm() {
        if (mEnhancedChartLoadingView != null) {
            mEnhancedChartLoadingView.setVisibility(View.VISIBLE);
            RequestBuilder<GifDrawable> requestBuilder = Glide.with(this).asGif();
            requestBuilder.load(R.raw.loading);
            requestBuilder.into(mEnhancedChartLoadingImage);
        }
    }

    /**
     * Hides the leverage-update loading overlay that showBuy displays.
     */
    @Override
    public void hideUpdateLeverageLoading() {
        if (mUpdateLeverageLoadingView != null) {
            mUpdateLeverageLoadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the normal chart's loading overlay with the same looping GIF; resetSell hides it.
     */
    @Override
    public void hideOrderForm() {
        if (mChartLoadingView != null) {
            mChartLoadingView.setVisibility(View.VISIBLE);
            RequestBuilder<GifDrawable> requestBuilder = Glide.with(this).asGif();
            requestBuilder.load(R.raw.loading);
            requestBuilder.into(mChartLoadingImage);
        }
    }

    /**
     * Makes the enhanced chart container visible; hideAll hides it.
     */
    @Override
    public void hideOptions() {
        if (mEnhancedChartContainer != null) {
            mEnhancedChartContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the view that blocks the price area; resetButtons hides it.
     */
    @Override
    public void hidePrompt() {
        if (mDisablePriceView != null) {
            mDisablePriceView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideList() {
        if (mNormalChartView != null) {
            mNormalChartView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the enhanced chart view; hideEmptyState hides it.
     */
    @Override
    public void showEnhancedChartView() {
        if (mEnhancedChartView != null) {
            mEnhancedChartView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the enhanced order-book container; hideCharts hides it.
     */
    @Override
    public void showEnhancedOrderbookContainer() {
        if (mEnhancedOrderbookContainer != null) {
            mEnhancedOrderbookContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideAll() {
        if (mEnhancedChartContainer != null) {
            mEnhancedChartContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the enhanced open-trades container; hideWarning shows it.
     */
    @Override
    public void hideProgress() {
        if (mEnhancedOpenTradesContainer != null) {
            mEnhancedOpenTradesContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideEnhancedChartLoading() {
        if (mEnhancedChartLoadingView != null) {
            mEnhancedChartLoadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets up the enhanced candlestick chart: labels on the bottom x axis and on the right y axis
     * only, pinch and double-tap zoom off, no legend. The left axis stays disabled because candle
     * data is bound to the right axis in showRows.
     */
    @Override
    public void hideTitle() {
        if (mEnhancedChart != null) {
            // no description text
            mEnhancedChart.getDescription().setEnabled(false);
            // MPAndroidChart draws value labels only when fewer entries than this count are on
            // screen. showRows shows 50 at a time, so labels normally stay hidden.
            mEnhancedChart.setMaxVisibleValueCount(5);
            mEnhancedChart.setPinchZoom(false);
            mEnhancedChart.setDoubleTapToZoomEnabled(false);
            mEnhancedChart.setDrawGridBackground(false);
            XAxis xAxis = mEnhancedChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            int textColorPrimary = AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor);
            xAxis.setTextColor(textColorPrimary);
            xAxis.setTextSize(9f);
            xAxis.setTypeface(ResourcesCompat.getFont(context, R.font.din));
            YAxis leftAxis = mEnhancedChart.getAxisLeft();
            leftAxis.setEnabled(false);
            YAxis rightAxis = mEnhancedChart.getAxisRight();
            // Asks for about four right-axis labels without forcing that count, and leaves 10%
            // headroom above and below the candle range.
            rightAxis.setLabelCount(4, false);
            rightAxis.setDrawGridLines(false);
            rightAxis.setDrawAxisLine(true);
            rightAxis.setSpaceTop(10f);
            rightAxis.setSpaceBottom(10f);
            rightAxis.setTypeface(ResourcesCompat.getFont(context, R.font.din));
            rightAxis.setEnabled(true);
            rightAxis.setAxisLineColor(ResourceUtils.getColor(context, R.color.full_transparent));
            rightAxis.setTextColor(textColorPrimary);

            Legend legend = mEnhancedChart.getLegend();
            legend.setEnabled(false);
            // A minimum x scale of 2 keeps the view zoomed in at least twofold horizontally; the y
            // scale is left unconstrained.
            mEnhancedChart.setScaleMinima(2f, 1f);
        }
    }

    /**
     * Gives the normal chart the same axis, zoom and legend settings that hideTitle gives the
     * enhanced chart. Its last step sets the scale minimum on mEnhancedChart, so that chart must
     * also be non-null when mChart is.
     */
    @Override
    public void setupChart() {
        if (mChart != null) {
            // no description text
            mChart.getDescription().setEnabled(false);
            mChart.setMaxVisibleValueCount(5);
            mChart.setPinchZoom(false);
            mChart.setDoubleTapToZoomEnabled(false);
            mChart.setDrawGridBackground(false);
            XAxis xAxis = mChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            xAxis.setTextColor(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));
            xAxis.setTextSize(9f);
            xAxis.setTypeface(ResourcesCompat.getFont(context, R.font.din));
            mChart.getAxisLeft().setEnabled(false);
            YAxis rightAxis = mChart.getAxisRight();
            rightAxis.setLabelCount(4, false);
            rightAxis.setDrawGridLines(false);
            rightAxis.setDrawAxisLine(true);
            rightAxis.setSpaceTop(10f);
            rightAxis.setSpaceBottom(10f);
            rightAxis.setTypeface(ResourcesCompat.getFont(context, R.font.din));
            rightAxis.setEnabled(true);
            rightAxis.setAxisLineColor(ResourceUtils.getColor(context, R.color.full_transparent));
            rightAxis.setTextColor(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));
            mChart.getLegend().setEnabled(false);
            mEnhancedChart.setScaleMinima(2f, 1f);
        }
    }

    /**
     * Shows the leverage-update loading overlay with the looping GIF; hideUpdateLeverageLoading
     * hides it.
     */
    @Override
    public void showBuy() {
        if (mUpdateLeverageLoadingView != null) {
            mUpdateLeverageLoadingView.setVisibility(View.VISIBLE);
            RequestBuilder<GifDrawable> requestBuilder = Glide.with(this).asGif();
            requestBuilder.load(R.raw.loading);
            requestBuilder.into(mUppdateLeverageLoadingImage);
        }
    }

    /**
     * Hides the news menu item; hideEditDialog shows it. Both do nothing while the menu is not
     * inflated.
     */
    @Override
    public void hideBuy() {
        if (newsMenuItem != null) {
            newsMenuItem.setVisible(false);
        }
    }

    /**
     * Clears the total before telling the user that a price must be entered first.
     */
    @Override
    public void showSell() {
        mTotalValue.setText("");
        DialogHelper.showInfoDialog(context, "Attention", "Price must be set before", false);
    }

    /**
     * Empties the units, price and total fields together so no stale value stays in any of them.
     */
    @Override
    public void hideSell() {
        mUnitsValue.setText("");
        mPriceValue.setText("");
        mTotalValue.setText("");
    }

    /**
     * Hides the normal chart loading overlay that hideOrderForm shows.
     */
    @Override
    public void resetSell() {
        if (mChartLoadingView != null) {
            mChartLoadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the club menu item; showPositions hides it.
     */
    @Override
    public void enableButtons() {
        if (clubMenuItem != null) {
            clubMenuItem.setVisible(true);
        }
    }

    /**
     * Shows the overlay whose tap runs onDismissKeyboardView; hideDismissKeyboardView removes it.
     */
    @Override
    public void disableButtons() {
        mDismissKeyboardView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDismissKeyboardView() {
        mDismissKeyboardView.setVisibility(View.GONE);
    }

    @Override
    public void resetButtons() {
        if (mDisablePriceView != null) {
            mDisablePriceView.setVisibility(View.GONE);
        }
    }

    /**
     * True while the fragment is hidden, as recorded by onHiddenChanged.
     */
    @Override
    public boolean isBusy() {
        return busy;
    }

    /**
     * Loads the image at warningUrl as a circle-cropped bitmap and hands it to a BuyRDIconTarget
     * built with this fragment. Nothing is loaded while the custom icon menu item is absent.
     */
    @Override
    public void showWarning(String warningUrl) {
        if (customIconMenuItem != null) {
            RequestBuilder<Bitmap> requestBuilder = Glide.with(this).asBitmap();
            requestBuilder.load(warningUrl);
            requestBuilder.apply(RequestOptions.circleCropTransform());
            requestBuilder.into(new BuyRDIconTarget(this));
        }
    }

    /**
     * Makes the last, bid and ask views ignore taps so their values can't be copied into the
     * price; enablePriceViews restores them.
     */
    @Override
    public void clearForm() {
            mLastView.setClickable(false);
            mBidView.setClickable(false);
            mAskView.setClickable(false);
    }

    @Override
    public void enablePriceViews() {
        mLastView.setClickable(true);
        mBidView.setClickable(true);
        mAskView.setClickable(true);
    }

    /**
     * Hides the custom icon menu item when it exists.
     */
    @Override
    public void hideStatus() {
        if (customIconMenuItem != null) {
            customIconMenuItem.setVisible(false);
        }
    }

    /**
     * Shows the coin-loading spinner; showTitleDialog hides it.
     */
    @Override
    public void hideTitleDialog() {
        mProgressLoadCoin.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTitleDialog() {
        mProgressLoadCoin.setVisibility(View.GONE);
    }

    /**
     * Shows message in a new popup anchored below the order-type info icon, rebuilt on every call.
     * Outside-touchable plus focusable, together with a background drawable, lets a tap outside or
     * the back key dismiss it.
     */
    @Override
    public void showTitle(String message) {
        // initialize a pop up window type
        PopupWindow popupWindow = new PopupWindow(context);

        // Inflating with a null parent means the root layout's own layout parameters are ignored;
        // the popup's wrap-content size governs instead.
        View contentView = getLayoutInflater().inflate(R.layout.popup_content_rd, null);

        popupWindow.setContentView(contentView);

        // set the size of the dialog
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setOutsideTouchable(true);

        popupWindow.setFocusable(true);

        ((TextView)contentView.findViewById(R.id.info)).setText(message);

        // show the popup window below the order type info icon
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(mOrderTypeInfo);
    }

    /**
     * Shows message in the promoted-coin banner; hideRetry hides the banner. Neither checks for
     * null.
     */
    @Override
    public void showErrorText(String message) {
        mPromotedCoinView.setVisibility(View.VISIBLE);
        mPromotedCoinText.setText(message);
    }

    @Override
    public void hideWarning() {
        if (mEnhancedOpenTradesContainer != null) {
            mEnhancedOpenTradesContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideRetry() {
        mPromotedCoinView.setVisibility(View.GONE);
    }

    /**
     * Switches from the custom market selector to the normal one.
     */
    @Override
    public void showNormalMarketView() {
        mCustomMarketView.setVisibility(View.GONE);
        mNormalMarketView.setVisibility(View.VISIBLE);
    }

    /**
     * Resource id 0 clears the icon's image, so a hidden icon keeps no stale bitmap. The currency
     * text and chart icon are cleared as well.
     */
    @Override
    public void clearCurrency() {
        mCurrencyIcon.setImageResource(0);
        mCurrencyIcon.setVisibility(View.GONE);
        mCurrency.setText("");
        mChartIcon.setVisibility(View.GONE);
    }

    /**
     * The inflated view comes from the base class helper and is bound right away, so bound fields
     * are usable from onActivityCreated onward.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView(inflater, container, savedInstanceState, R.layout.fragment_buy_rd);
        this.unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Releases the bindings before notifying the presenter. The presenter field itself is kept
     * after onDestroy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    /**
     * The order matters. The host and formatter are set up first, then the presenter is built and
     * started, then busy is cleared before the first symbol load. Typeface.createFromAsset throws
     * if the font asset can't be found.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.activity = (MainRDActivity) getActivity();
        this.amountFormat.setRoundingMode(RoundingMode.DOWN);
        // Keeps between 2 and 8 decimals and truncates the rest. For example, 1.234567891 formats
        // as "1.23456789" and 5 as "5.00".
        this.amountFormat.applyPattern("0.00######");
        this.typeface = Typeface.createFromAsset(this.activity.getAssets(), "MuseoSans_500.otf");
        this.presenter = new BuyOrderPresenter(this, context,this.activity, this);
        presenter.onStart();
        this.busy = false;
        // The page is shown as it is created, so it loads as onHiddenChanged(false) does later.
        presenter.reloadSymbol();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the framework never invokes onCreateOptionsMenu or
        // onOptionsItemSelected for this fragment.
        setHasOptionsMenu(true);
    }

    /**
     * Fills the order-type spinner. Attaching the listener before setSelection lets the listener
     * receive the initial selection too, not only user changes. If tinting the popup background
     * throws, the default background is kept.
     */
    @Override
    public void addItems(ArrayList<String> items, int selected) {
        if (mOrderTypeSpinner != null) {
            ArrayAdapter<String> walletSpinnerAdapter = new ArrayAdapter<String>(context, R.layout.spinner_order_type_main_item, items);
            walletSpinnerAdapter.setDropDownViewResource(R.layout.spinner_order_type_layout);
            mOrderTypeSpinner.setAdapter(walletSpinnerAdapter);
            mOrderTypeSpinner.setOnItemSelectedListener(new BuyOrderTypeSpinnerListener(this));
            mOrderTypeSpinner.setSelection(selected);
            try {
                Drawable d = getResources().getDrawable(R.drawable.abc_popup_background_mtrl_mult);
                DrawableCompat.setTint(d, AppHelper.resolveThemeColor(context, R.attr.backgroundPrimaryColor));
                mOrderTypeSpinner.setPopupBackgroundDrawable(d);
            } catch (Exception e) {
                // do nothing, the background will not have the required color.
            }
        }
    }

    /**
     * One-time setup of the order form. It wires the listeners, resets every field to
     * placeholders, builds the total spinner, hides that spinner through showValidation, selects
     * the charts tab and reveals the leverage spinner. The coin field and these text views must be
     * non-null.
     */
    @Override
    public void setOptions(ArrayList<String> buyTotals) {
        // The coin field gets a text watcher, so every later setText on it, including setSymbol,
        // also reaches BuyCoinTextWatcher.
        mCoinEditText.setOnEditorActionListener(new BuyCoinEditorActionListener(this));
        mCoinEditText.getBackground().clearColorFilter();
        mCoinEditText.addTextChangedListener(new BuyCoinTextWatcher(this));
        mCoinEditText.setOnTouchListener(new BuyRDTouchListener(this));
        mFeeLabel.setVisibility(View.GONE);
        mUnitsValue.setOnEditorActionListener(new BuyRDUnitsEditorListener(this));
        mUnitsValue.setOnFocusChangeListener(new BuyRDUnitsFocusListener(this));
        mPriceValue.setOnEditorActionListener(new BuyRDPriceEditorListener(this));
        mPriceValue.setOnFocusChangeListener(new BuyRDPriceFocusListener(this));
        mTotalValue.setOnEditorActionListener(new BuyRDTotalEditorListener(this));
        mTotalValue.setOnFocusChangeListener(new BuyRDTotalFocusListener(this));
        // The fields are cleared after their listeners are attached. That does not fire them,
        // because editor-action and focus listeners don't react to setText.
        mUnitsValue.setText("");
        mPriceValue.setText("");
        mTotalValue.setText("");
        mLastValue.setText("0.00000000");
        mBidValue.setText("0.00000000");
        mAskValue.setText("0.00000000");
        mAmountValue.setText("(0.00)");
        if (buyTotals != null) {
            ArrayAdapter<String> walletSpinnerAdapter = new ArrayAdapter<String>(context, R.layout.spinner_buy_total_main_item, buyTotals);
            walletSpinnerAdapter.setDropDownViewResource(R.layout.spinner_buy_total_rd_layout);
            mTotalSpinner.setAdapter(walletSpinnerAdapter);
            // The total spinner's listener is registered through its "even if unchanged" method,
            // so picking the item that is already selected is reported again.
            mTotalSpinner.setOnItemSelectedEvenIfUnchangedListener(new BuyRDSpinnerListener(this));
            try {
                Drawable d = getResources().getDrawable(R.drawable.abc_popup_background_mtrl_mult);
                DrawableCompat.setTint(d, AppHelper.resolveThemeColor(context, R.attr.backgroundPrimaryColor));
                mTotalSpinner.setPopupBackgroundDrawable(d);
            } catch (Exception e) {
                // do nothing, the background will not have the required color.
            }
        }
        showValidation();
        mChartsIcon.setSelected(true);
        if (mOrderTypeView != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mOrderTypeView.getLayoutParams();
            // setMargins takes pixels, so this top margin is 40 pixels on any screen density.
            params.setMargins(params.leftMargin, 40,params.rightMargin, params.bottomMargin);
            mOrderTypeView.setLayoutParams(params);
        }
        if (mLeverageView != null) {
            mLeverageView.setVisibility(View.VISIBLE);
            mLeverageSpinner.setVisibility(View.VISIBLE);
            mLeverageValueView.setVisibility(View.GONE);
        }
    }

    /**
     * Writes price into the price field, or clears it for 0. BigDecimal keeps the exact binary
     * value of the double, which is rounded to 8 places and then printed with trailing zeros
     * stripped: 0.1 becomes "0.1" and 1234.5 becomes "1234.5". NaN or infinity makes BigDecimal
     * throw, and the field is then left as it was.
     */
    @Override
    public void setFee(double price) {
        if (price == 0){
            mPriceValue.setText("");
        } else {
            try {
                BigDecimal total = new BigDecimal(price).setScale(8, RoundingMode.HALF_DOWN);
                DecimalFormat decimalFormat = (DecimalFormat) DecimalFormat.getNumberInstance(LocaleConstants.usLocale);
                decimalFormat.setRoundingMode(RoundingMode.DOWN);
                decimalFormat.applyPattern("0.########");
                mPriceValue.setText(decimalFormat.format(total));
            } catch (Exception e) {
                // Do nothing...
            }
        }
    }

    /**
     * Same formatting as setFee, applied to the units field: 2.0 shows as "2", 0 empties the
     * field, and NaN or infinity leaves it unchanged.
     */
    @Override
    public void setVolume(double volume) {
        if (volume == 0) {
            mUnitsValue.setText("");
        } else {
            try {
                BigDecimal total = new BigDecimal(volume).setScale(8, RoundingMode.HALF_DOWN);
                DecimalFormat decimalFormat = (DecimalFormat) DecimalFormat.getNumberInstance(LocaleConstants.usLocale);
                decimalFormat.setRoundingMode(RoundingMode.DOWN);
                decimalFormat.applyPattern("0.########");
                mUnitsValue.setText(decimalFormat.format(total));
            } catch (Exception e) {
                // Do nothing...
            }
        }
    }

    /**
     * The framework passes true when the fragment becomes hidden, and busy copies that value.
     * Becoming visible reloads the symbol, and becoming hidden pauses the presenter. The null
     * checks cover calls that arrive before onActivityCreated.
     */
    @Override
    public void onHiddenChanged(boolean isActive) {
        super.onHiddenChanged(isActive);
        this.busy = isActive;
        if (!this.busy) {
            if (presenter != null) {
                presenter.reloadSymbol();
            }
        } else {
            if (presenter != null) {
                presenter.onPaused();
            }
        }
    }

    @Override
    public void onResume() {
        // The presenter exists only after onActivityCreated.
        super.onResume();
        // Pairs with onPause: each resume restarts presenter work that cancelTimers stops.
        presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the presenter's timers whenever the fragment leaves the foreground; this needs the
        // presenter to exist.
        presenter.cancelTimers();
    }

    @Override
    public void hideEditDialog() {
        if (newsMenuItem != null) {
            newsMenuItem.setVisible(true);
        }
    }

    @Override
    public void showMessage(String message) {
        // Shows message in a cancel dialog whose action goes to a BuyRDActionListener bound to
        // this fragment.
        DialogHelper.showCancelDialog(context, "Attention", message, new BuyRDActionListener(this));
    }

    /**
     * clear drops the chart's data so it falls back to its no-data state; the other two clear
     * methods below work the same way for their charts.
     */
    public void clearEnhancedChart() {
        if (mEnhancedChart != null) {
            mEnhancedChart.invalidate();
            mEnhancedChart.clear();
        }
    }

    @Override
    public void hideCharts() {
        if (mEnhancedOrderbookContainer != null) {
            mEnhancedOrderbookContainer.setVisibility(View.GONE);
        }
    }

    public void clearChart() {
        if (mChart != null) {
            mChart.invalidate();
            mChart.clear();
        }
    }

    public void clearOrderBookChart() {
        if (mOrderBookChart != null) {
            mOrderBookChart.invalidate();
            mOrderBookChart.clear();
        }
    }

    @Override
    public void hideEmptyState() {
        if (mEnhancedChartView != null) {
            mEnhancedChartView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showUpdated() {
        if (mOrderTypeView != null) {
            mOrderTypeView.setVisibility(View.VISIBLE);
            mOrderTypeSpinner.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks the open-trades adapter to empty itself; the RecyclerView keeps that adapter.
     */
    public void refreshOpenTrades() {
        if (openTradesAdapter != null) {
            openTradesAdapter.clear();
        }
    }

    @Override
    public void hideRefreshing() {
        mDisableView.setVisibility(View.GONE);
    }

    @Override
    public void setNote(String message) {

    }

    @Override
    public void showPositions() {
        if (clubMenuItem != null) {
            clubMenuItem.setVisible(false);
        }
    }

    @Override
    public void showStop() {
        DialogHelper.showInfoDialog(context, "Attention", "Please, select a coin before", false);
    }

    /**
     * Sets up the depth chart for tapping without moving. Touch and highlight-per-drag stay on, so
     * a tap or slide selects values and reports them to BuyRDChartListener, while drag, scale and
     * zoom are all off. The viewport has no padding except 50 pixels at the bottom for x labels.
     */
    @Override
    public void showTakeProfit() {
        if (mOrderBookChart != null) {
            mOrderBookChart.setOnChartValueSelectedListener(new BuyRDChartListener(this));
            mOrderBookChart.getDescription().setEnabled(false);

            mOrderBookChart.setTouchEnabled(true);
            mOrderBookChart.setDragDecelerationFrictionCoef(0.9f);
            mOrderBookChart.setAutoScaleMinMaxEnabled(true);

            mOrderBookChart.setDrawGridBackground(false);
            mOrderBookChart.setHighlightPerDragEnabled(true);
            mOrderBookChart.setDragEnabled(false);
            mOrderBookChart.setScaleEnabled(false);
            mOrderBookChart.setPinchZoom(false);
            mOrderBookChart.setDoubleTapToZoomEnabled(false);
            mOrderBookChart.setViewPortOffsets(0f, 0f,0f,50f);

            XAxis xAxis = mOrderBookChart.getXAxis();
            xAxis.setTypeface(ResourcesCompat.getFont(context, R.font.din));
            xAxis.setTextSize(9f);
            xAxis.setTextColor(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(false);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

            YAxis leftAxis = mOrderBookChart.getAxisLeft();
            leftAxis.setTypeface(ResourcesCompat.getFont(context, R.font.din));
            leftAxis.setTextColor(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));
            leftAxis.setAxisLineColor(ResourceUtils.getColor(context, R.color.full_transparent));
            leftAxis.setDrawGridLines(true);
            leftAxis.setGranularityEnabled(true);
            leftAxis.setGridColor(ResourceUtils.getColor(context, R.color.grid_line_color));
            leftAxis.setGridLineWidth(0.5f);
            // Left-axis labels sit inside the plot, since the viewport leaves no left padding.
            // LargeValueFormatter shortens large totals, and the axis is fixed to start at 0.
            leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
            leftAxis.setValueFormatter(new LargeValueFormatter());
            leftAxis.setAxisMinimum(0);
            mOrderBookChart.getAxisRight().setEnabled(false);
        }
    }

    @Override
    public void showEmptyState() {
        DialogHelper.showInfoDialog(context, "Attention", "The coin doesn't exist or is not available", false);
    }

    /**
     * Puts the text fields back to their placeholders, then clears only the charts of the current
     * mode: all three enhanced views in enhanced mode, otherwise just the normal chart.
     */
    @Override
    public void resetBuyInfo() {
        mBuyInfoLabel.setText("No buy orders created");
        mUnitsValue.setText("");
        mPriceValue.setText("");
        mTotalValue.setText("");
        mLastValue.setText("0.00000000");
        mBidValue.setText("0.00000000");
        mAskValue.setText("0.00000000");
        mAmountValue.setText("(0.00)");
        if (presenter.isEnhancedMode()) {
            clearEnhancedChart();
            clearOrderBookChart();
            refreshOpenTrades();
        } else {
            clearChart();
        }
    }

    /**
     * Rebuilds the menu from scratch. It is inflated only when the host is known, an inflater was
     * given and the fragment is not hidden. The item lookups then return null and the menu toggles
     * do nothing. refreshAll runs last so the presenter can reapply item visibility to the items
     * just found.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
        if (activity != null && inflater != null && !busy) {
            inflater.inflate(R.menu.buy_fragment_menu, menu);
        }
        newsMenuItem = menu.findItem(R.id.news_icon);
        customIconMenuItem = menu.findItem(R.id.custom_icon_buy);
        clubMenuItem = menu.findItem(R.id.club);
        presenter.refreshAll();
    }

    /**
     * Formats the last price to outcomePrecision decimals. When animated, the old text fades out
     * over 200 ms and the new text goes to LastValueUpdater, which runs when the fade ends.
     */
    @Override
    public void setTotal(double price, int outcomePrecision, boolean useAnimations) {
        String formattedPrice = AppHelper.formatPrice(price, outcomePrecision);

        if (mLastValue != null) {
            if (useAnimations) {
                mLastValue.animate().alpha(0).setDuration(200).withEndAction(new LastValueUpdater(this, formattedPrice)).start();
            } else {
                mLastValue.setText(formattedPrice);
            }
        }
    }

    /**
     * Shows the given text in an info dialog with a fixed title.
     */
    @Override
    public void setFlag(String minimumTradeTitle) {
        DialogHelper.showInfoDialog(context, "Attention", minimumTradeTitle, false);
    }

    /**
     * Puts amount into the leverage value text view if the layout has one.
     */
    @Override
    public void setLabel(String amount) {
        if (mLeverageValue != null) {
            mLeverageValue.setText(amount);
        }
    }

    /**
     * Replacing the coin text also fires the text watcher attached in setOptions.
     */
    @Override
    public void setSymbol(String exchange) {
        if (mCoinEditText != null) {
            mCoinEditText.setText(exchange);
        }
    }

    /**
     * Fills the leverage spinner the same way addItems fills the order-type spinner. The listener
     * is attached before setSelection, so it also receives the initial position.
     */
    @Override
    public void setOptionsAt(ArrayList<String> qty, int position) {
        if (mLeverageSpinner != null) {
            ArrayAdapter<String> walletSpinnerAdapter = new ArrayAdapter<String>(context, R.layout.spinner_order_type_main_item, qty);
            walletSpinnerAdapter.setDropDownViewResource(R.layout.spinner_order_type_layout);
            mLeverageSpinner.setAdapter(walletSpinnerAdapter);
            mLeverageSpinner.setOnItemSelectedListener(new BuyQuantitySpinnerListener(this));
            mLeverageSpinner.setSelection(position);
            try {
                Drawable d = getResources().getDrawable(R.drawable.abc_popup_background_mtrl_mult);
                DrawableCompat.setTint(d, AppHelper.resolveThemeColor(context, R.attr.backgroundPrimaryColor));
                mLeverageSpinner.setPopupBackgroundDrawable(d);
            } catch (Exception e) {
                // do nothing, the background will not have the required color.
            }
        }
    }

    /**
     * Returns true for each item forwarded to the presenter. Unknown ids return false so the host
     * activity or other fragments can still handle them.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.news_icon:
                presenter.openNews();
                return true;
            case R.id.custom_icon_buy:
                presenter.openWebsite();
                return true;
            case R.id.share:
                presenter.shareApp();
                return true;
            case R.id.refresh_buy:
                presenter.refreshIfIdle();
                return true;
            case R.id.club:
                presenter.onClubIconClicked();
                return true;
            case R.id.btc_chart_buy:
                presenter.openTradePage();
                return true;
            default:
                return false;
        }
    }

    /**
     * Formats the total with amountFormat, so onActivityCreated must already have set its 2 to 8
     * decimal, truncating pattern. 0 empties the field instead of showing "0.00".
     */
    @Override
    public void setStop(double volume) {
        if (volume == 0){
            mTotalValue.setText("");
        } else {
            mTotalValue.setText(amountFormat.format(volume));
        }
    }

    /**
     * Same fade-then-replace behavior as setTotal, applied to the bid value through
     * BidValueRunnable.
     */
    @Override
    public void setLimit(double price, int outcomePrecision, boolean useAnimations) {
        String formattedPrice = AppHelper.formatPrice(price, outcomePrecision);

        if (mBidValue != null) {
            if (useAnimations) {
                mBidValue.animate().alpha(0).setDuration(200).withEndAction(new BidValueRunnable(this, formattedPrice)).start();
            } else {
                mBidValue.setText(formattedPrice);
            }
        }
    }

    /**
     * Fills the market spinner and then styles it by count. Two or more markets make three
     * spinners' tints transparent on API 23 and above, then post BuySpinnerTintRunnable after 500
     * ms. Fewer markets lock the spinner.
     */
    @Override
    public void showMarkets(ArrayList<String> markets, int selected) {
        if (mMarketSpinner != null) {
            ArrayAdapter<String> marketSpinnerAdapter = new ArrayAdapter<String>(context, R.layout.spinner_fiat_main_item, markets);
            marketSpinnerAdapter.setDropDownViewResource(R.layout.spinner_wallet_fiat_layout);
            mMarketSpinner.setAdapter(marketSpinnerAdapter);
            mMarketSpinner.setOnItemSelectedListener(new BuyMarketSpinnerListener(this));
            mMarketSpinner.setSelection(selected);
            try {
                Drawable d = getResources().getDrawable(R.drawable.abc_popup_background_mtrl_mult);
                DrawableCompat.setTint(d, AppHelper.resolveThemeColor(context, R.attr.backgroundPrimaryColor));
                mMarketSpinner.setPopupBackgroundDrawable(d);
            } catch (Exception e) {
                // do nothing, the background will not have the required color.
            }
            // A null or empty list also takes the else branch. Below API 23, several markets leave
            // the spinner's tint untouched.
            if (markets != null && !markets.isEmpty() && markets.size() != 1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mMarketSpinner.setForegroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.full_transparent)));
                    mMarketSpinner.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.full_transparent)));
                    mOrderTypeSpinner.setForegroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.full_transparent)));
                    mOrderTypeSpinner.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.full_transparent)));
                    mLeverageSpinner.setForegroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.full_transparent)));
                    mLeverageSpinner.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.full_transparent)));
                    // new Handler() binds to the calling thread's looper, so this method must run
                    // on a looper thread such as the main thread.
                    new Handler().postDelayed(new BuySpinnerTintRunnable(this), 500);
                }
            } else {
                // a single market can't be changed, so the spinner is disabled
                mMarketSpinner.getBackground().setColorFilter(0, PorterDuff.Mode.CLEAR);
                mMarketSpinner.setEnabled(false);
            }
        }
    }

    /**
     * Fills the coin spinner when a context is available. pos -1 keeps the adapter's default first
     * item. The listener is registered through the "even if unchanged" method, so reselecting the
     * current coin is reported too.
     */
    @Override
    public void showGroups(ArrayList<String> coins, int pos) {
        Context context = this.context;
        if (context != null) {
            ArrayAdapter<String> counterSpinnerAdapter = new ArrayAdapter<String>(context, R.layout.spinner_fiat_main_item, coins);
            counterSpinnerAdapter.setDropDownViewResource(R.layout.spinner_wallet_fiat_layout);
            mSelectCoinSpinner.setAdapter(counterSpinnerAdapter);
            mSelectCoinSpinner.setOnItemSelectedEvenIfUnchangedListener(new BuyLeverageSpinnerListener(this));
            if (mSelectCoinSpinner != null && pos != -1) {
                mSelectCoinSpinner.setSelection(pos);
            }
            try {
                Drawable d = getResources().getDrawable(R.drawable.abc_popup_background_mtrl_mult);
                DrawableCompat.setTint(d, AppHelper.resolveThemeColor(this.context, R.attr.backgroundPrimaryColor));
                mSelectCoinSpinner.setPopupBackgroundDrawable(d);
            } catch (Exception e) {
                // do nothing, the background will not have the required color.
            }
        }
    }

    /**
     * Shows text in an info dialog titled "Attention".
     */
    @Override
    public void setTitle(String text) {
        DialogHelper.showInfoDialog(context, "Attention", text, false);
    }

    /**
     * Shows the coin's icon and name. The icon key is lowercased, and a leading digit gets an
     * underscore prefix because Android resource names can't start with a digit; for example,
     * "3ABC" becomes "_3abc". The chart icon appears for any non-null key, even when no image path
     * is found.
     */
    @Override
    public void setPair(String icon, String currency) {
        if (icon != null) {
            String character = icon.toLowerCase();
            if (character != null && !character.isEmpty() && Character.isDigit(character.charAt(0))) {
                character = "_" + character;
            }
            String iconPath = AppHelper.getCoinPngPath(character, context);
            if (iconPath != null && !iconPath.isEmpty()) {
                Glide.with(context).load(iconPath).into(mCurrencyIcon);
                mCurrencyIcon.setVisibility(View.VISIBLE);
            } else {
                mCurrencyIcon.setVisibility(View.GONE);
            }
            mChartIcon.setVisibility(View.VISIBLE);
        } else {
            mCurrencyIcon.setVisibility(View.GONE);
        }
        // A null currency clears the label instead of showing stale text.
        if (currency != null) {
            mCurrency.setText(currency);
        } else {
            mCurrency.setText("");
        }
    }

    /**
     * Shows the market balance in parentheses, with the unit text appended with no space between.
     * USD truncates to 2 decimals; anything else keeps 2 to 6, so 0.12345678 shows as "0.123456".
     * A null percentText is concatenated as the word null.
     */
    @Override
    public void setLabel(double percent, String percentText) {
        try {
            BigDecimal newTotal = new BigDecimal(percent).setScale(8, RoundingMode.HALF_DOWN);
            DecimalFormat decimalFormat = (DecimalFormat) DecimalFormat.getNumberInstance(LocaleConstants.usLocale);
            decimalFormat.setRoundingMode(RoundingMode.DOWN);
            if (percentText != null && percentText.equalsIgnoreCase("USD")) {
                decimalFormat.applyPattern("0.00");
            } else {
                decimalFormat.applyPattern("0.00####");
            }
            mCurrentMarketBalance.setText("(" + decimalFormat.format(newTotal) + percentText + ")");

        } catch (Exception e) {
            // Do nothing ...
        }
    }

    /**
     * Updates the buy info text, fading the old text out over 200 ms first when s is true.
     */
    @Override
    public void setFlag(String rate, boolean s) {
        if (mBuyInfoLabel != null) {
            if (s) {
                mBuyInfoLabel.animate().alpha(0).setDuration(200).withEndAction(new BuyInfoLabelUpdater(this, rate)).start();
            } else {
                mBuyInfoLabel.setText(rate);
            }
        }
    }

    /**
     * Same fade-then-replace behavior as setTotal, applied to the ask value through
     * AskValueRunnable.
     */
    @Override
    public void setAmount(double ask, int outcomePrecision, boolean useAnimations) {
        String formattedPrice = AppHelper.formatPrice(ask, outcomePrecision);
        if (mAskValue != null) {
            if (useAnimations) {
                mAskValue.animate().alpha(0).setDuration(200).withEndAction(new AskValueRunnable(this, formattedPrice)).start();
            } else {
                mAskValue.setText(formattedPrice);
            }
        }
    }

    /**
     * Shows the amount in parentheses, truncated to 2 to 5 decimals: 3.14159265 shows as
     * "(3.14159)" and 2 as "(2.00)". NaN or infinity leaves the text unchanged.
     */
    @Override
    public void setPrice(double quantity) {
        try {
            BigDecimal newTotal = new BigDecimal(quantity).setScale(8, RoundingMode.HALF_DOWN);
            DecimalFormat decimalFormat = (DecimalFormat) DecimalFormat.getNumberInstance(LocaleConstants.usLocale);
            decimalFormat.setRoundingMode(RoundingMode.DOWN);
            decimalFormat.applyPattern("0.00###");
            mAmountValue.setText("(" + decimalFormat.format(newTotal) + ")");

        } catch (Exception e) {
            // Do nothing ...
        }
    }

    /**
     * Draws candles on the normal chart. Each candle's x is its list index, and the date formatter
     * receives the same history to label those indexes. An empty or null history clears the chart
     * and stops there.
     */
    @Override
    public void showGroups(ArrayList<Candle> history, String category, boolean animate) {
        if (mChart != null) {
            coinName = category;
            mChart.resetTracking();
            if (history == null || history.isEmpty()) {
                clearChart();
                return;
            }
            // Create chart entries
            ArrayList<CandleEntry> entries = new ArrayList<>();
            for (int i = 0; i < history.size(); i++) {
                Candle chartItem = history.get(i);
                // CandleEntry takes high and low as the shadow ends, followed by open and close.
                entries.add(new CandleEntry(i, (float) chartItem.getHigh(), (float) chartItem.getLow(),
                        (float) chartItem.getOpen(), (float) chartItem.getClose()));
            }
            CandleDataSet set1 = new CandleDataSet(entries, "Values");
            set1.setDrawIcons(false);
            set1.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set1.setShadowWidth(0.7f);
            set1.setDecreasingColor(AppHelper.resolveThemeColor(context, R.attr.negativeRed));
            set1.setDecreasingPaintStyle(Paint.Style.FILL_AND_STROKE);
            set1.setIncreasingColor(AppHelper.resolveThemeColor(context, R.attr.positiveGreen));
            set1.setIncreasingPaintStyle(Paint.Style.FILL_AND_STROKE);
            set1.setNeutralColor(AppHelper.resolveThemeColor(context, R.attr.positiveGreen));
            set1.setShadowColorSameAsCandle(true);
            set1.setBarSpace(0.15f);
            AxisBase xAxis = mChart.getXAxis();
            xAxis.setValueFormatter(new BuyChartDateFormatter(this, history, animate));
            CandleData data = new CandleData(set1);
            data.setDrawValues(true);
            xAxis.setGranularity(1f);
            xAxis.setAxisMinimum(0);
            // The x axis runs from 0 to one past the last index, which leaves one empty slot on
            // the right. With 120 candles, for example, x spans 0 to 120.
            xAxis.setAxisMaximum(data.getXMax() + 1);
            // Setting both the minimum and the maximum visible range to 50 fixes the window at 50
            // x units, so zooming can't change how many candles are shown.
            mChart.setVisibleXRangeMinimum(50);
            mChart.setVisibleXRangeMaximum(50);
            mChart.setAutoScaleMinMaxEnabled(true);

            mChart.setData(data);
            // Select last Entry.
            mChart.highlightValue(history.size() - 1, 0, false);
            YAxis yAxis = mChart.getAxisRight();
            // The longest label is read after setData, which recalculates the axis; measured
            // earlier, it would reflect the old range. Fixing minimum and maximum width to the
            // same value keeps the axis from changing width as the view scrolls.
            String longest = yAxis.getLongestLabel();
            float measuredTextSize = yAxis.getTextSize();
            Typeface tf = ResourcesCompat.getFont(context, R.font.din);
            float newWidth = AppHelper.measureTextWidth(longest, tf, measuredTextSize) + 20;
            yAxis.setMaxWidth(newWidth);
            yAxis.setMinWidth(newWidth);
            // Scrolls so the window's left edge sits at size - 49. With 120 candles that is 71,
            // which shows the newest candles plus the empty right slot.
            mChart.moveViewToX(history.size()- 49);


        }
    }

    /**
     * Same drawing steps as showGroups above, applied to the enhanced chart and labelled through
     * BuyChartDateFormatterSafe.
     */
    @Override
    public void showRows(ArrayList<Candle> history, String category, boolean animate) {
        if (mEnhancedChart != null) {
            coinName = category;
            mEnhancedChart.resetTracking();
            if (history == null || history.isEmpty()) {
                clearEnhancedChart();
                return;
            }
            // Create chart entries
            ArrayList<CandleEntry> entries = new ArrayList<>();
            for (int i = 0; i < history.size(); i++) {
                Candle chartItem = history.get(i);
                entries.add(new CandleEntry(i, (float) chartItem.getHigh(), (float) chartItem.getLow(),
                        (float) chartItem.getOpen(), (float) chartItem.getClose()));
            }
            CandleDataSet set1 = new CandleDataSet(entries, "Values");
            set1.setDrawIcons(false);
            set1.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set1.setShadowWidth(0.7f);
            set1.setDecreasingColor(AppHelper.resolveThemeColor(context, R.attr.negativeRed));
            set1.setDecreasingPaintStyle(Paint.Style.FILL_AND_STROKE);
            set1.setIncreasingColor(AppHelper.resolveThemeColor(context, R.attr.positiveGreen));
            set1.setIncreasingPaintStyle(Paint.Style.FILL_AND_STROKE);
            set1.setNeutralColor(AppHelper.resolveThemeColor(context, R.attr.positiveGreen));
            set1.setShadowColorSameAsCandle(true);
            set1.setBarSpace(0.15f);
            AxisBase xAxis = mEnhancedChart.getXAxis();
            xAxis.setValueFormatter(new BuyChartDateFormatterSafe(this, history, animate));
            CandleData data = new CandleData(set1);
            data.setDrawValues(true);
            xAxis.setGranularity(1f);
            xAxis.setAxisMinimum(0);
            xAxis.setAxisMaximum(data.getXMax() + 1);
            //Set extreme values
            mEnhancedChart.setVisibleXRangeMinimum(50);
            mEnhancedChart.setVisibleXRangeMaximum(50);
            mEnhancedChart.setAutoScaleMinMaxEnabled(true);
            mEnhancedChart.setData(data);
            // Select last Entry.
            mEnhancedChart.highlightValue(history.size() - 1, 0, false);
            YAxis yAxis = mEnhancedChart.getAxisRight();
            String longest = yAxis.getLongestLabel();
            float measuredTextSize = yAxis.getTextSize();
            Typeface tf = ResourcesCompat.getFont(context, R.font.din);
            float newWidth = AppHelper.measureTextWidth(longest, tf, measuredTextSize) + 20;
            yAxis.setMaxWidth(newWidth);
            yAxis.setMinWidth(newWidth);
            // Scrolls the enhanced chart so its 50-unit window ends just past the newest candle.
            mEnhancedChart.moveViewToX(history.size()- 49);


        }
    }

    /**
     * Builds a new adapter from the open trades, the top ten trades, both commissions and the two
     * precisions, replacing any adapter from an earlier call. setHasFixedSize tells the list that
     * content changes won't resize the RecyclerView itself.
     */
    @Override
    public void showCharts(ArrayList<OrderBookEntry> openTrades, ArrayList<OrderBookEntry> top10Trades, String buyCommission, String sellCommission,
                           int outcomePrecision, int amountPrecision) {
        openTradesAdapter = new CompactOrderBookAdapter(getActivity(), openTrades, top10Trades, buyCommission, sellCommission, outcomePrecision, amountPrecision);
        mOpenTradesRecyclerView.setHasFixedSize(true);
        mOpenTradesRecyclerView.setAdapter(openTradesAdapter);
        //Keep a vertical scroll
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mOpenTradesRecyclerView.setLayoutManager(layoutManager);

    }

}
