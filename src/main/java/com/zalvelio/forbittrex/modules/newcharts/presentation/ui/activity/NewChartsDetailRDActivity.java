/*
 * Shows an embedded chart for one market pair in a web view, with interval and style spinners and
 * two indicator lists. All of it is driven by a WatchlistPresenter that receives this activity as
 * its WatchlistContract implementation. onCreate reads the two names from the intent and starts
 * the presenter. The presenter then calls back through loadChart, the spinner and list setters,
 * and the show and hide methods that toggle panels. Clicks wired by the view binding and the
 * lifecycle events are forwarded to presenter methods. loadChart writes an HTML page that runs the
 * TradingView widget script with the pair, interval, style, theme, device timezone and the free
 * indicators.
 */
package com.zalvelio.forbittrex.modules.newcharts.presentation.ui.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.signal.model.SignalGroupInfo;
import app.crypto.client.features.charts.presentation.contract.WatchlistContract;
import app.chart.presenter2.WatchlistPresenter;
import app.chart.adapters.IndicatorsAdapter;
import app.chart.adapters.SwitchIndicatorsAdapter;
import app.util.AppHelper;

import com.zalvelio.forbittrex.modules.common.presentation.ui.activity.BaseActivity;
import com.zalvelio.forbittrex.modules.utils.widget.CustomWebView;
import com.zalvelio.forbittrex.modules.utils.widget.SslWebViewClient;
import com.profittrading.forkraken.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

public class NewChartsDetailRDActivity extends BaseActivity implements WatchlistContract.Presenter {
	/**
	 * Assigned by NewChartsDetailRDActivity_ViewBinding and set to null again by its unbind, which
	 * is why most view methods below check for null.
	 */
	CustomWebView mChartWebView;

	View mLoadingView;

	ImageView mLoadingImage;

	AppCompatSpinner mIntervalSpinner;

	AppCompatSpinner mStyleSpinner;

	TextView mTradingViewSymbolLabel;

	View mIndicatorsView;

	RecyclerView mIndicatorsSelectorRecyclerView;

	View mIndicatorsSelectorEmptyView;

	FloatingActionButton mAddIndicatorButton;

	View mAddIndicatorView;

	RecyclerView mAddIndicatorsRecyclerView;

	/**
	 * Both list adapters are replaced on every call to their setter, not updated in place.
	 */
	SwitchIndicatorsAdapter indicatorsSelectorAdapter;
	private IndicatorsAdapter addIndicatorsAdapter;

	private Context context;

	WatchlistPresenter presenter;

	private Unbinder unbinder;

	/**
	 * Created on the first loadChart call and reused for every later reload of the chart page.
	 */
	private SslWebViewClient webViewClient;

	/**
	 * Called by the binding's debounced click listener on the indicators button.
	 */
	public void onIndicatorsButtonClicked()
	{
		presenter.resume();
	}

	/**
	 * Called from the close button on the indicators panel.
	 */
	public void onCloseIndicatorsButtonClicked()
	{
		presenter.hideIndicators();
	}

	/**
	 * Called from the floating add-indicator button.
	 */
	public void onAddIndicatorButtonClicked()
	{
		presenter.refresh();
	}

	/**
	 * Called from the close button on the add-indicator panel.
	 */
	public void onCloseAddIndicatorViewButtonClicked()
	{
		presenter.hideAddIndicator();
	}

	/**
	 * Called when the row bound to the tradingViewView id is clicked.
	 */
	public void onTradingViewSymbolButtonClicked()
	{
		presenter.openTradingView();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_charts_detail_rd);
	
		unbinder = ButterKnife.bind(this);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Context
		context = this;

		// Both names stay empty when the intent carries no extras.
		String currencyName = ""; 
		String marketName = "";

		if (this.getIntent().getExtras() != null)
		{
			// The trading-market extra is stored in currencyName and the market extra in
			// marketName, and they are passed to the presenter in that order.
			currencyName = this.getIntent().getStringExtra("CHART_TRADING_MARKET_EXTRA");
			marketName = this.getIntent().getStringExtra("CHART_MARKET_EXTRA");
		}

		//Presenter
		presenter = new WatchlistPresenter(this, this, this, currencyName, marketName);
		presenter.start();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Unlike onDestroy, this call does not check the presenter for null.
		presenter.onStop();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Both calls run on every resume, including the first one that follows start() in
		// onCreate.
		presenter.pause();
		presenter.onReloadClick();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		if (presenter != null)
		{
			presenter.release();
		}

		if (unbinder != null)
		{
			unbinder.unbind();
		}
	}

	@Override
	public void loadChart(String marketName, String currencyName, ArrayList<SignalGroupInfo> indicators, String interval, String chartStyle, boolean isDark)
	{
		// For example, currency "eth" and market "eur" give the label "etheur Chart", while the
		// widget symbol below is upper-cased to "ETHEUR".
		if (mTradingViewSymbolLabel != null)
		{
			String symbol = currencyName + marketName + " Chart";

			mTradingViewSymbolLabel.setText(symbol);
		}

		// The client is set only once, so later loadChart calls reuse the same client.
		if (webViewClient == null)
		{
			webViewClient = new DetailWebViewClient(this, context);
			mChartWebView.setWebViewClient(webViewClient);
		}

		// Gives the web view the current theme's background colour behind the chart page.
		int background = AppHelper.resolveThemeColor(context, R.attr.customBackground);

		mChartWebView.setBackgroundColor(background);

		String symbol = currencyName.toUpperCase() + marketName.toUpperCase();

		// Uses the device's default timezone ID, such as "Europe/Madrid", so the chart times
		// follow local time.
		TimeZone timeZone = Calendar.getInstance().getTimeZone();

		String timezoneID = timeZone.getID();

		String theme = isDark ? "Dark" : "Light";

		String indicatorsCommaSeparated = "";

		// Only free indicators are used. Each indicator's getMembers value is wrapped in double
		// quotes and separated by commas, so members A and B give "A","B". A null list, or one
		// with no free entries, gives an empty studies array.
		if (indicators != null)
		{
			for (SignalGroupInfo indicator : indicators)
			{
				if (indicator.isFree())
				{
					if (!indicatorsCommaSeparated.isEmpty())
					{
						indicatorsCommaSeparated += ",";
					}

					indicatorsCommaSeparated += "\"" + indicator.getMembers() + "\"";
				}
			}
		}

		// All values are pasted into the script as they are: the symbol gets an exchange prefix,
		// the theme is "Dark" or "Light", and the interval and style strings come straight from
		// the presenter.
		String html = "<!-- TradingView Widget BEGIN -->\n"
				+ "<div class=\"tradingview-widget-container\">\n"
				+ "  <div id=\"tradingview_c3303\"></div>\n"
				+ "  <script type=\"text/javascript\" src=\"https://s3.tradingview.com/tv.js\"></script>\n"
				+ "  <script type=\"text/javascript\">\n"
				+ "  new TradingView.widget(\n"
				+ "  {\n"
				+ "  \"autosize\": true,\n"
				+ "  \"symbol\": \"Kraken:" + symbol + "\",\n"
				+ "  \"interval\": \"" + interval + "\",\n"
				+ "  \"timezone\": \"" + timezoneID + "\",\n"
				+ "  \"theme\": \"" + theme + "\",\n"
				+ "  \"style\": \"" + chartStyle + "\",\n"
				+ "  \"locale\": \"en\",\n"
				+ "  \"toolbar_bg\": \"#f1f3f6\",\n"
				+ "  \"enable_publishing\": true,\n"
				+ "  \"hide_top_toolbar\": true,\n"
				+ "  \"hide_side_toolbar\": false,\n"
				+ "  \"save_image\": true,\n"
				+ "  \"studies\": [\n" + indicatorsCommaSeparated + "  ],\n"
				+ "  \"container_id\": \"tradingview_c3303\"\n"
				+ "}\n"
				+ "  );\n"
				+ "  </script>\n"
				+ "</div>\n"
				+ "<!-- TradingView Widget END -->";

		// With no base URL, the widget script is loaded from its absolute https address inside the
		// page.
		mChartWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
	}

	@Override
	public void showLoading()
	{
		if (mLoadingView != null)
		{
			mLoadingView.setVisibility(View.VISIBLE);
			// Glide loads the animated loading GIF into the image on every show; hideLoading only
			// hides the container.
			com.bumptech.glide.Glide.with(this).asGif().load(R.raw.loading).into(mLoadingImage);
		}
	}

	@Override
	public void hideLoading()
	{
		if (mLoadingView != null) mLoadingView.setVisibility(View.GONE);
	}

	@Override
	public void setIndicatorsSelector(ArrayList<SignalGroupInfo> indicators)
	{
		// A new adapter is built on each call, with a click listener that calls back into this
		// activity.
		indicatorsSelectorAdapter = new SwitchIndicatorsAdapter(context, indicators);
		indicatorsSelectorAdapter.setOnIndicatorClickListener(new OrderBookItemClickListener(this));

		// Fixed size tells the RecyclerView that its own size does not depend on the adapter's
		// contents.
		mIndicatorsSelectorRecyclerView.setHasFixedSize(true);
		mIndicatorsSelectorRecyclerView.setAdapter(indicatorsSelectorAdapter);

		LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		mIndicatorsSelectorRecyclerView.setLayoutManager(manager);

		// No drag directions are enabled and only a left swipe is allowed. Each call attaches
		// another helper to the same list.
		OrderBookSwipeCallback swipeHandler = new OrderBookSwipeCallback(this, 0, ItemTouchHelper.LEFT);
		ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeHandler);
		itemTouchHelper.attachToRecyclerView(mIndicatorsSelectorRecyclerView);
	}

	@Override
	public void showIndicatorsEmptyView()
	{
		if (mIndicatorsSelectorEmptyView != null)
		{
			mIndicatorsSelectorEmptyView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void populateIntervalSpinner(ArrayList<String> charts, int selectedChartIndex)
	{
		if (mIntervalSpinner != null)
		{
			ArrayAdapter<String> aa = new ArrayAdapter<String>(context, R.layout.spinner_generic_main_item, charts);
			aa.setDropDownViewResource(R.layout.spinner_generic_layout);

			mIntervalSpinner.setAdapter(aa);
			// The selection is set both before and after the listener is attached, with the same
			// index each time.
			mIntervalSpinner.setSelection(selectedChartIndex);
			mIntervalSpinner.setOnItemSelectedListener(new ChartSpinnerListener(this));
			mIntervalSpinner.setSelection(selectedChartIndex);

			try
			{
				Drawable drawable = getResources().getDrawable(R.drawable.abc_popup_background_mtrl_mult);
				DrawableCompat.setTint(drawable, AppHelper.resolveThemeColor(context, R.attr.backgroundPrimaryColor));
				mIntervalSpinner.setPopupBackgroundDrawable(drawable);
			}
			catch (Exception exception) {}
		}
	}

	@Override
	public void populateStyleSpinner(ArrayList<String> styles, int selectedStyleIndex)
	{
		if (mStyleSpinner != null)
		{
			ArrayAdapter<String> aa = new ArrayAdapter<String>(context, R.layout.spinner_generic_main_item, styles);
			aa.setDropDownViewResource(R.layout.spinner_generic_layout);

			mStyleSpinner.setAdapter(aa);
			mStyleSpinner.setSelection(selectedStyleIndex);
			// The style spinner uses TimeRangeSpinnerListener, while the interval spinner uses
			// ChartSpinnerListener.
			mStyleSpinner.setOnItemSelectedListener(new TimeRangeSpinnerListener(this));
			mStyleSpinner.setSelection(selectedStyleIndex);

			try
			{
				Drawable drawable = getResources().getDrawable(R.drawable.abc_popup_background_mtrl_mult);
				DrawableCompat.setTint(drawable, AppHelper.resolveThemeColor(context, R.attr.backgroundPrimaryColor));
				mStyleSpinner.setPopupBackgroundDrawable(drawable);
			}
			catch (Exception exception) {}
		}
	}

	@Override
	public void showAddIndicatorView()
	{
		if (mAddIndicatorView != null)
		{
			mAddIndicatorView.setVisibility(View.VISIBLE);
			// The floating add button is hidden while the add panel is open and shown again when
			// the panel closes. Both depend only on the panel being bound.
			mAddIndicatorButton.hide();
		}
	}

	@Override
	public void hideAddIndicatorView()
	{
		if (mAddIndicatorView != null)
		{
			mAddIndicatorView.setVisibility(View.GONE);
			mAddIndicatorButton.show();
		}
	}

	@Override
	public void setAddIndicators(ArrayList<SignalGroupInfo> indicators)
	{
		addIndicatorsAdapter = new IndicatorsAdapter(context, indicators);
		// Clicks in the add list go to a callback built around this activity.
		addIndicatorsAdapter.setOnIndicatorClickListener(new NewChartsDetailRDActivityPresenterCallback(this));

		mAddIndicatorsRecyclerView.setHasFixedSize(true);
		mAddIndicatorsRecyclerView.setAdapter(addIndicatorsAdapter);

		LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		mAddIndicatorsRecyclerView.setLayoutManager(manager);
	}

	@Override
	public void showIndicatorsView()
	{
		if (mIndicatorsView != null)
		{
			mIndicatorsView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void hideIndicatorsEmptyView()
	{
		if (mIndicatorsSelectorEmptyView != null) mIndicatorsSelectorEmptyView.setVisibility(View.GONE);
	}

	@Override
	public void hideIndicatorsView()
	{
		if (mIndicatorsView != null) mIndicatorsView.setVisibility(View.GONE);
	}
}
