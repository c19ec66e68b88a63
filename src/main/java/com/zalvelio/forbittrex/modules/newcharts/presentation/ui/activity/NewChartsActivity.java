/*
 * Shows a chart screen for one market and currency pair. onCreate binds the views, reads both
 * names from the intent, sets the toolbar title and creates a DrawerChartPresenter, passing this
 * activity as the DetailContract implementation. Through that contract, showMarketTitle builds the
 * tabbed chart pager and updateTicker fills the ticker row, fading each changed value out and back
 * in. The presenter's refresh is paused and resumed with the activity. On destroy, the view
 * bindings are released before the presenter is told to drop its data.
 */
package com.zalvelio.forbittrex.modules.newcharts.presentation.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.crypto.client.features.charts.presentation.contract.DetailContract;
import app.chart.presenter2.DrawerChartPresenter;
import app.chart.adapters.ChartPagerAdapter;
import app.trading.model2.MarketSummary;
import app.util.AppHelper;
import app.util.LocaleConstants;

import com.zalvelio.forbittrex.modules.common.presentation.ui.activity.BaseActivity;
import com.profittrading.forkraken.R;

public class NewChartsActivity extends BaseActivity implements DetailContract.Presenter
{
    /**
     * Assigned by ButterKnife.bind through NewChartsActivity_ViewBinding and set back to null by
     * unbind, so these views exist only between onCreate and onDestroy.
     */
    Toolbar mToolbar;

    TabLayout mTabLayout;

    ViewPager mPager;

    ChartPagerAdapter pagerAdapter;

    TextView mLastValue;

    TextView mChangeValue;

    TextView mVolumeValue;

    TextView mLowValue;

    TextView mHighValue;

    /**
     * Stay empty only when the intent has no extras at all. If extras exist, both keys must be
     * present, because onCreate upper-cases both names and getStringExtra returns null for a
     * missing key.
     */
    private String marketName = "";
    private String currencyName = "";

    /**
     * Holds this activity; updateTicker uses it for colour lookups.
     */
    private Context context;

    private Unbinder unbinder;

    /**
     * Created at the end of onCreate; the lifecycle methods check it for null before calling it.
     */
    private DrawerChartPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_market_charts);

        // Must follow setContentView, because the binding looks up every field's view by id in the
        // inflated layout.
        unbinder = ButterKnife.bind(this);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        context = this;

        //Bundle
        if (getIntent().getExtras() != null)
        {
            marketName = getIntent().getStringExtra("CHART_TRADING_MARKET_EXTRA");
            currencyName = getIntent().getStringExtra("CHART_CURRENCY_EXTRA");
        }

        // Toolbar
        setSupportActionBar(mToolbar);
        // setSupportActionBar was just given the bound toolbar, so getSupportActionBar has an
        // action bar to return here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationIcon(R.drawable.ic_action_navigation_arrow_back);

        // For example, market "btc" and currency "usd" give the title "BTC-USD".
        String title = marketName.toUpperCase() + "-" + currencyName.toUpperCase();
        getSupportActionBar().setTitle(title.toUpperCase());

        //Presenter
        presenter = new DrawerChartPresenter(this, context, this, marketName, currencyName);
        // The activity was passed as the contract implementation, so the presenter reaches the
        // views through the callbacks below.
        presenter.initView();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        if (unbinder != null)
        {
            // Unbinding sets the view fields to null; a fade still running from updateTicker then
            // finds null in its end action and returns without touching a view.
            unbinder.unbind();
        }

        if (presenter != null)
        {
            // Runs after the views are released, so the presenter gives up its data last.
            presenter.releaseData();
        }
    }

    @Override
    public void showTimeChartTab(boolean loading)
    {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // The toolbar's back arrow arrives as android.R.id.home and is treated like the system
            // back key; any other item goes to the superclass.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        if (presenter != null)
        {
            // Refresh stops while the screen is not in the foreground and restarts in onResume.
            presenter.pauseRefresh();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (presenter != null)
        {
            presenter.resumeRefresh();
        }
    }

    @Override
    public void showAnalysisTab()
    {
    }

    @Override
    public void showAnalysisView()
    {
    }

    @Override
    public void hideAnalysisView()
    {
    }

    @Override
    public void showLastTradesTab()
    {
    }

    @Override
    public void showFiatValue(double price, String message)
    {
    }

    @Override
    public void showMarketTitle(String title)
    {
        // Builds the pager here rather than in onCreate, so the pages are created only once the
        // presenter calls this method. The title argument is not read.
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // The adapter receives the same market and currency names that the activity read from the
        // intent.
        pagerAdapter = new ChartPagerAdapter(getSupportFragmentManager(), this, marketName, currencyName);

        mPager.setAdapter(pagerAdapter);

        mTabLayout.setupWithViewPager(mPager);

        // Keeps up to two pages on each side of the visible one alive, so nearby tabs are not
        // rebuilt when the user switches between them.
        mPager.setOffscreenPageLimit(2);

        mPager.addOnPageChangeListener(new TabChangeListener(this));

        // Opens on the second page, index 1, rather than the first.
        mPager.setCurrentItem(1);
    }

    @Override
    public void updateTicker(MarketSummary marketSummary, double lastPrice, int pricePercentage)
    {
        if (marketSummary != null)
        {
            // The text colour follows the sign of getBidVolume: positive is green, negative is red
            // and exactly zero is black. The same value is shown as the percentage below.
            if (marketSummary.getBidVolume() > 0.0D)
            {
                mLastValue.setTextColor(ContextCompat.getColor(context, R.color.green_positive_increment));
                mChangeValue.setTextColor(ContextCompat.getColor(context, R.color.green_positive_increment));
            }
            else if (marketSummary.getBidVolume() < 0.0D)
            {
                mLastValue.setTextColor(ContextCompat.getColor(context, R.color.red_negative_increment));
                mChangeValue.setTextColor(ContextCompat.getColor(context, R.color.red_negative_increment));
            }
            else
            {
                mLastValue.setTextColor(ContextCompat.getColor(context, R.color.black));
                mChangeValue.setTextColor(ContextCompat.getColor(context, R.color.black));
            }

            mVolumeValue.setText(AppHelper.formatPrice(marketSummary.getBaseVolume()));
            mLowValue.setText(AppHelper.formatPrice(marketSummary.getLow()));
            mHighValue.setText(AppHelper.formatPrice(marketSummary.getHigh()));

            // Formatted before the animation starts, so the end action only swaps in a ready
            // string.
            final String lastPriceFormatted = AppHelper.formatPrice(marketSummary.getLast());

            if (mLastValue != null)
            {
                // Fades to transparent over 200 ms, swaps the text at the end, then fades back in
                // over another 200 ms, so one update takes about 400 ms.
                mLastValue.animate().alpha(0.0F).setDuration(200L).withEndAction(new Runnable()
                {
                    public void run()
                    {
                        if (mLastValue == null)
                        {
                            return;
                        }

                        mLastValue.setText(lastPriceFormatted);

                        mLastValue.animate().alpha(1.0F).setDuration(200L);
                    }
                }).start();
            }

            // A "+" is added only for positive values; negative values keep the minus sign from
            // the format. The US locale forces a dot as the decimal separator. For example, 3.456
            // gives "+3.46%", -1.2 gives "-1.20%" and 0 gives "0.00%".
            final String changeText = ((marketSummary.getBidVolume() > 0.0D) ? "+" : "")
                    + String.format(LocaleConstants.usLocale, "%.2f", marketSummary.getBidVolume()) + "%";

            if (mChangeValue != null)
            {
                mChangeValue.animate().alpha(0.0F).setDuration(200L).withEndAction(new Runnable()
                {
                    public void run()
                    {
                        if (mChangeValue == null)
                        {
                            return;
                        }

                        mChangeValue.setText(changeText);

                        mChangeValue.animate().alpha(1.0F).setDuration(200L);
                    }
                }).start();
            }
        }
        else
        {
            // With no summary, the four value fields show dashes. The change field and the text
            // colours keep whatever the last update set.
            mLastValue.setText("-");
            mVolumeValue.setText("-");
            mLowValue.setText("-");
            mHighValue.setText("-");
        }
    }

    @Override
    public void showOrderBookTab()
    {
    }
}
