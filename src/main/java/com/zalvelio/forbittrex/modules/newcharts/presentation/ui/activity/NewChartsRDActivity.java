/*
 * Market detail screen with a live ticker header and one of four tab fragments (order book, time
 * chart, last trades, analysis) swapped into a shared container. Button handlers forward to a
 * DrawerChartPresenter, and the activity implements DetailContract.Presenter so that object can
 * call back to switch tabs and update the ticker and titles. The presenter is created in onCreate
 * after the views are bound. Its refresh is paused and resumed with the activity, and its data is
 * released in onDestroy. The trading-market and market strings from the launch intent go both to
 * the presenter and to every tab fragment.
 */
package com.zalvelio.forbittrex.modules.newcharts.presentation.ui.activity;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.ImageViewCompat;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalvelio.forbittrex.modules.common.presentation.ui.activity.BaseActivity;
import com.zalvelio.forbittrex.modules.newcharts.presentation.ui.fragment.AnalysisRDFragment;
import com.zalvelio.forbittrex.modules.newcharts.presentation.ui.fragment.LastTradesRDFragment;
import com.zalvelio.forbittrex.modules.newcharts.presentation.ui.fragment.OrderBookRDFragment;
import com.zalvelio.forbittrex.modules.newcharts.presentation.ui.fragment.TimeChartRDFragment;
import com.profittrading.forkraken.R;
import app.crypto.client.features.charts.presentation.contract.DetailContract;
import app.chart.presenter2.DrawerChartPresenter;
import app.trading.model2.MarketSummary;
import app.util.AppHelper;

public class NewChartsRDActivity extends BaseActivity implements DetailContract.Presenter {

    /**
     * The fields from here to mAnalysisView are filled by the generated binding during
     * ButterKnife.bind and set back to null on unbind. They hold views only between onCreate and
     * onDestroy.
     */
    ViewGroup mLoadingView;
    ImageView mLoadingImage;
    ImageView mMarketIcon;
    TextView mMarketTitle;
    TextView mTradingMarketTitle;
    TextView mCurrencyLong;
    ViewGroup mOrderBookButton;
    ViewGroup mTimechartButton;
    ViewGroup mLastTradesButton;
    ViewGroup mAnalysisButton;
    ViewGroup mSymbolValuesView;
    TextView mCurrentValue;
    TextView mCurrentValueFiat;
    ImageView mArrowImage;
    TextView mVolValue;
    TextView mIncreaseValue;
    TextView mIncreasePerc;
    ImageView mChartDetailButton;

    View mAnalysisView;

    private Unbinder unbinder;
    /**
     * Both stay empty when the intent has no extras. When extras exist but a key is missing,
     * getStringExtra returns null instead.
     */
    private String tradingMarket = "";
    private String market = "";
    /**
     * Null until onCreate, which is why every button handler checks it first.
     */
    private DrawerChartPresenter presenter;
    private Context context;

    public void onBackButtonPressed() {
        onBackPressed();
    }

    public void onOrderBookButtonPressed() {
        if (presenter != null) {
            presenter.showOrderBook();
        }
    }

    public void onTimeChartButtonPressed() {
        if (presenter != null) {
            presenter.showTimeChart();
        }
    }

    public void onLastTradesButtonPressed() {
        if (presenter != null) {
            presenter.showTrades();
        }
    }

    public void onAnalysisButtonPressed() {
        if (presenter != null) {
            presenter.showAnalysis();
        }
    }

    /**
     * Makes the same presenter call as hideChartDetail.
     */
    public void onChartDetailButtonPressed() {
        if (presenter != null) {
            presenter.openMain();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_market_charts_rd);
        // Binding has to happen before the presenter is built, because initView can call back into
        // methods that use the bound views.
        unbinder = ButterKnife.bind(this);
        // Keeps the display on while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The activity itself serves as the Context for drawable, theme-colour and icon lookups.
        context = this;

        if (getIntent().getExtras() != null) {
            tradingMarket = getIntent().getStringExtra("CHART_TRADING_MARKET_EXTRA");
            market = getIntent().getStringExtra("CHART_CURRENCY_EXTRA");
        }

        // The activity fills three argument slots, including the callback interface. The market
        // strings are read beforehand because the presenter receives them only here.
        presenter = new DrawerChartPresenter(this, context, this, tradingMarket, market);
        presenter.initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The views are unbound before the presenter releases its data.
        if (unbinder != null) {
            unbinder.unbind();
        }

        if (presenter != null) {
            presenter.releaseData();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action-bar home button behaves the same as the system back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void showAnalysisTab() {
        mOrderBookButton.setSelected(false);
        mTimechartButton.setSelected(false);
        mLastTradesButton.setSelected(false);
        mAnalysisButton.setSelected(true);
        Fragment fragment = new AnalysisRDFragment();
        Bundle arguments = new Bundle();
        arguments.putString("tradingMarket", tradingMarket);
        arguments.putString("market", market);
        // A new fragment and argument bundle are built on every call, so returning to a tab never
        // reuses the earlier instance.
        fragment.setArguments(arguments);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace drops whatever fragment rootLayout currently holds. The class-name tag
        // identifies the current tab by type in the fragment manager.
        transaction.replace(R.id.rootLayout, fragment, AnalysisRDFragment.class.getName());
        transaction.commit();
        // commit only schedules the transaction, so the presenter receives the fragment before it
        // is attached to the activity.
        presenter.attachFragment(fragment);
        // The chart-detail button appears only on the time chart tab.
        mChartDetailButton.setVisibility(View.GONE);
    }

    @Override
    public void showLastTradesTab() {
        mOrderBookButton.setSelected(false);
        mTimechartButton.setSelected(false);
        mLastTradesButton.setSelected(true);
        mAnalysisButton.setSelected(false);
        Fragment fragment = new LastTradesRDFragment();
        Bundle arguments = new Bundle();
        arguments.putString("tradingMarket", tradingMarket);
        arguments.putString("market", market);
        fragment.setArguments(arguments);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.rootLayout, fragment, LastTradesRDFragment.class.getName());
        transaction.commit();
        presenter.attachFragment(fragment);
        mChartDetailButton.setVisibility(View.GONE);
    }

    @Override
    public void showOrderBookTab() {
        mOrderBookButton.setSelected(true);
        mTimechartButton.setSelected(false);
        mLastTradesButton.setSelected(false);
        mAnalysisButton.setSelected(false);
        Fragment fragment = new OrderBookRDFragment();
        Bundle arguments = new Bundle();
        arguments.putString("tradingMarket", tradingMarket);
        arguments.putString("market", market);
        fragment.setArguments(arguments);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.rootLayout, fragment, OrderBookRDFragment.class.getName());
        transaction.commit();
        presenter.attachFragment(fragment);
        mChartDetailButton.setVisibility(View.GONE);
    }

    @Override
    public void updateTicker(MarketSummary market, double change, int decimalPrice) {
        if (market != null) {
            final String value = AppHelper.formatPrice(market.getLast(), decimalPrice);
            if (change > 0) {
                mArrowImage.setVisibility(View.VISIBLE);
                mArrowImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.arrow_up));
                ImageViewCompat.setImageTintList(mArrowImage, ColorStateList.valueOf(AppHelper.resolveThemeColor(context, R.attr.positiveGreen)));

                AppHelper.fadeOutText(mCurrentValue, value, AppHelper.resolveThemeColor(context, R.attr.positiveGreen));

            } else if (change < 0) {
                mArrowImage.setVisibility(View.VISIBLE);
                mArrowImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.arrow_down));
                ImageViewCompat.setImageTintList(mArrowImage, ColorStateList.valueOf(AppHelper.resolveThemeColor(context, R.attr.negativeRed)));

                AppHelper.fadeOutText(mCurrentValue, value, AppHelper.resolveThemeColor(context, R.attr.negativeRed));
            } else {
                mArrowImage.setVisibility(View.GONE);
                AppHelper.fadeOutText(mCurrentValue, value, AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));
            }
            // The volume label is set even when it will be hidden, and it ends with the
            // upper-cased trading market, so "btc" appears as "BTC".
            mVolValue.setText("Vol " + AppHelper.formatPrice(market.getBaseVolume(), true, true) + " " + tradingMarket.toUpperCase());

            // INVISIBLE rather than GONE keeps the label's layout space when the base volume is
            // zero or negative.
            if (market.getBaseVolume() > 0) {
                mVolValue.setVisibility(View.VISIBLE);
            } else {
                mVolValue.setVisibility(View.INVISIBLE);
            }

            // The bid-volume value drives the change styling. Positive gives green text on the
            // positive pill, negative gives red text on the negative pill, and zero gives the
            // primary text colour on the positive pill.
            if (market.getBidVolume() > 0) {
                mIncreaseValue.setTextColor(AppHelper.resolveThemeColor(context, R.attr.positiveGreen));
                mIncreasePerc.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_positive_button));
            } else if (market.getBidVolume() < 0) {
                mIncreaseValue.setTextColor(AppHelper.resolveThemeColor(context, R.attr.negativeRed));
                mIncreasePerc.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_negative_button));
            } else {
                mIncreaseValue.setTextColor(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));
                mIncreasePerc.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_positive_button));
            }

            // Only a positive bid volume gets an explicit "+". For example, 3.5 produces "+"
            // followed by the formatted value and "%", while zero or a negative value gets no
            // prefix.
            String symbol = market.getBidVolume() > 0 ? "+" : "";
            String increase = symbol + AppHelper.formatPrice(market.getBidVolume(), true, false, 2) + "%";
            mIncreasePerc.setText(increase);

            // The absolute change is the last price minus the previous-day price, for example 1.50
            // − 1.20 = 0.30. It reuses the sign prefix chosen from bid volume, not from this
            // difference.
            increase = symbol + AppHelper.formatPrice(market.getLast() - market.getPrevDay(), decimalPrice);
            mIncreaseValue.setText(increase);

            // Nothing in this method shows the two change views again once they are hidden here.
            if (market.isActive()) {
                mIncreasePerc.setVisibility(View.GONE);
                mIncreaseValue.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showFiatValue(double fiatValue, String tradingMarket) {
        // The tradingMarket parameter shadows the field, so the label shows the currency the
        // caller passes, not the one from the intent.
        mCurrentValueFiat.setVisibility(View.VISIBLE);
        String value = "(" + AppHelper.formatPrice(fiatValue) + " " + tradingMarket + ")";
        mCurrentValueFiat.setText(value);
    }

    @Override
    public void showTimeChartTab(boolean showDetails) {
        mOrderBookButton.setSelected(false);
        mTimechartButton.setSelected(true);
        mLastTradesButton.setSelected(false);
        mAnalysisButton.setSelected(false);
        Fragment fragment = new TimeChartRDFragment();
        Bundle arguments = new Bundle();
        arguments.putString("tradingMarket", tradingMarket);
        arguments.putString("market", market);
        fragment.setArguments(arguments);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.rootLayout, fragment, TimeChartRDFragment.class.getName());
        transaction.commit();
        presenter.attachFragment(fragment);
        if (showDetails) {
            mChartDetailButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideAnalysisView() {
        if (mAnalysisView != null) {
            mAnalysisView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMarketTitle(String marketTitle) {
        // Any failure while resolving or loading the coin icon is swallowed, so the titles below
        // are still set.
        try {
            String path = AppHelper.getCoinPngPath(market.toLowerCase(), context);

            com.bumptech.glide.Glide.with(context).load(path).into(mMarketIcon);
        } catch (Exception ignore) {

        }

        mMarketTitle.setText(market.toUpperCase());
        // The " / QUOTE" suffix is written only for a non-empty trading market; otherwise the view
        // keeps its layout text.
        if (tradingMarket != null && !tradingMarket.isEmpty()) {
            mTradingMarketTitle.setText(" / " + tradingMarket.toUpperCase());
        }
        if (marketTitle != null && !marketTitle.isEmpty()) {
            // The long currency name is shown only when one is given and hidden otherwise.
            mCurrencyLong.setText(marketTitle);
            mCurrencyLong.setVisibility(View.VISIBLE);
        } else {
            mCurrencyLong.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.pauseRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.resumeRefresh();
        }
    }

    @Override
    public void showAnalysisView() {
        if (mAnalysisView != null) {
            mAnalysisView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Public entry that reopens the main chart view through the presenter, the same call the
     * chart-detail button makes.
     */
    public void hideChartDetail() {
        if (presenter != null) {
            presenter.openMain();
        }
    }

}
