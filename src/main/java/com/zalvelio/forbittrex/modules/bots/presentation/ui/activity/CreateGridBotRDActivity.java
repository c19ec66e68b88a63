/*
 * Builds the screen where a user sets up a grid trading bot. The user picks a coin and market,
 * enters max price, min price, stop loss, grid count and amount, and sees a ladder of grid orders.
 * A GridBotPresenter is created with this activity and drives the screen by calling the overridden
 * methods to fill fields, show or hide panels and draw the chart. User actions go back to it: menu
 * taps, clicks on the current price, and the listeners that setupInputs attaches to each field.
 * Lifecycle calls forward to the presenter so it can start, pause, restore and release its work.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.activity;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalvelio.forbittrex.modules.common.presentation.ui.activity.BaseActivity;
import com.zalvelio.forbittrex.modules.utils.widget.CustomSelectableSpinner;
import com.profittrading.forkraken.R;

import app.reader.callback.PlaybackView;
import app.bots.presenter.GridBotPresenter;
import app.util.AppHelper;
import app.util.DialogHelper;
import app.util.LocaleConstants;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * The presenter does the calculations and the activity only displays what it is handed. Most
 * setters check their widget or menu item for null first, so a call that arrives before that
 * widget or item is set simply does nothing.
 */
public class CreateGridBotRDActivity extends BaseActivity
		implements PlaybackView.PlaybackListener {
	Toolbar mToolbar;
	View mRootView;
	CustomSelectableSpinner mSelectCoinSpinner;
	EditText mCoinEditText;
	AppCompatSpinner mMarketSpinner;
	EditText mMaxPriceValue;
	EditText mMinPriceValue;
	EditText mStopLossValue;
	EditText mNumGridsValue;
	EditText mAmountValue;
	TextView mBaseNeededValue;
	TextView mQuoteNeededValue;
	TextView mQuoteAvailableValue;
	TextView mBaseAvailableValue;
	TextView mQuoteNeededLabel;
	TextView mBaseNeededLabel;
	TextView mProfitPerGridValue;
	View mNoGridChartView;
	ViewGroup mEmptyView;
	ViewGroup mNoCoinView;
	LinearLayout mGridChartLayout;
	View mLoadingView;
	ImageView mLoadingImage;
	View mBotView;
	View mDismissKeyboardView;
	TextView mCurrentCoinValue;
	TextView mFeeTipText;
	TextView mWriteHintLabel;
	ImageView mCurrencyIcon;
	TextView mToolbarTitle;
	ProgressBar mProgressLoadCoin;
	TextView mCurrency;
	/**
	 * Holds a US-locale format so the decimal separator is always a dot. onCreate sets it to round
	 * down and keep 2 to 8 decimals.
	 */
	DecimalFormat decimalFormat =
			(DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
	private Unbinder unbinder;
	private Snackbar snackbar;
	Context context;
	GridBotPresenter presenter;
	/**
	 * Both stay null until onCreateOptionsMenu runs, so the show and hide methods for these items
	 * do nothing before then.
	 */
	private MenuItem chartsMenuItem, saveMenuItem;
	TextView lastPriceView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_grid_bot_rd);
		// Binding has to happen right after setContentView and before any widget field is touched
		// below, starting with mToolbar.
		unbinder = ButterKnife.bind(this);

		// Stops the display from sleeping while this window is showing, so live prices keep
		// updating on screen.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		context = this;

		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("");
		mToolbar.setNavigationIcon(R.drawable.ic_action_navigation_arrow_back);
		mToolbar.setTitle("");
		mToolbarTitle.setVisibility(View.VISIBLE);
		mToolbarTitle.setClickable(false);
		mToolbarTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		mToolbarTitle.setText(getString(R.string.trading_bot_activity_title));

		/* Decimal formatting */
		decimalFormat.setRoundingMode(RoundingMode.DOWN);
		// With rounding DOWN, 1.5 prints as "1.50" and 0.123456789 prints as "0.12345678", with at
		// least two decimals and the rest cut off rather than rounded.
		decimalFormat.applyPattern("0.00######");

		// The presenter is built only after the widgets are bound and the toolbar is set up,
		// because showCoinHintAction can write into the views straight away.
		presenter = new GridBotPresenter(this, context, this);
		presenter.showCoinHintAction();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.clear();
		getMenuInflater().inflate(R.menu.create_trading_bot_rd_menu, menu);
		saveMenuItem = menu.findItem(R.id.save_new_bot);
		chartsMenuItem = menu.findItem(R.id.charts);
		// presenter.onStart is called from here rather than onCreate, so saveMenuItem and
		// chartsMenuItem already exist when the presenter shows or hides them. It runs again every
		// time the menu is rebuilt.
		presenter.onStart();

		return true;
	}

	/**
	 * Hands the displayed text to the presenter without parsing it, so the value can still be the
	 * "-" placeholder set by resetCoinValues or setupInputs.
	 */
	public void onCurrentCoinValueClicked() {
		String value = mCurrentCoinValue.getText().toString();
		presenter.setPriceRange(value);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unbinds first and then lets the presenter release its resources. Both are null-checked
		// in case onCreate did not finish.
		if (unbinder != null) {
			unbinder.unbind();
		}
		if (presenter != null) {
			presenter.releaseResources();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		String maxPrice, minPrice, stopLoss, numGrids, amount;
		switch (item.getItemId()) {
			case R.id.help:
				presenter.showTutorial();
				return true;
			case R.id.charts:
				presenter.openCoinDetails();
				return true;
			// Saving collects the raw text of all five inputs, which may be empty, and leaves
			// parsing and validation to presenter.updateForm.
			case R.id.save_new_bot:
				maxPrice = mMaxPriceValue.getText().toString();
				minPrice = mMinPriceValue.getText().toString();
				stopLoss = mStopLossValue.getText().toString();
				numGrids = mNumGridsValue.getText().toString();
				amount = mAmountValue.getText().toString();
				presenter.updateForm(maxPrice, minPrice, stopLoss, numGrids,
						amount);
				return true;
			case android.R.id.home:
				onBackPressed();
				return true;
			default:
				// Returning false for other ids leaves unknown items to the framework's default
				// handling.
				return false;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// pauseRefresh and restoreState form a pair. onResume also runs right after onCreate, so
		// restoreState is called on the first display too.
		presenter.pauseRefresh();
	}

	@Override
	public void onResume() {
		super.onResume();
		presenter.restoreState();
	}

	public void onSelectCoinViewClicked() {
		// Opens the coin spinner's dropdown as if the spinner itself had been tapped.
		mSelectCoinSpinner.performClick();
	}

	@Override public void hideCoinProgress() {
		mProgressLoadCoin.setVisibility(View.GONE);
	}

	@Override public void resetCoinValues() {
		// Only the current price view is checked. The five inputs are cleared to empty text so the
		// user starts from scratch for the new coin.
		if(mCurrentCoinValue!=null) {
			// "-" stays as the placeholder until setCurrentPrice writes a real price.
			mCurrentCoinValue.setText("-");
			mMaxPriceValue.setText("");
			mMinPriceValue.setText("");
			mStopLossValue.setText("");
			mNumGridsValue.setText("");
			mAmountValue.setText("");
		}
	}

	@Override public void showCoinProgress() {
		mProgressLoadCoin.setVisibility(View.VISIBLE);
	}

	@Override public void hideSaveMenuItem() {
		if(saveMenuItem!=null) {
			saveMenuItem.setVisible(false);
		}
	}

	@Override public void hideBotView() {
		if(mBotView!=null) {
			mBotView.setVisibility(View.GONE);
		}
	}

	@Override public void showSaveMenuItem() {
		if(saveMenuItem!=null) {
			saveMenuItem.setVisible(true);
		}
	}

	@Override public void setProfitPerGrid(final String message) {
		if(mProfitPerGridValue!=null) {
			mProfitPerGridValue.setText(message);
		}
	}

	@Override public void showCancelDialog(String title) {
		// The callback object holds this activity so the dialog's buttons can act on the screen.
		DialogHelper.showCancelDialog(context, "Attention", title, new GridBotDialogCancelCallback(this));
	}

	@Override public void setMinPriceValue(double minPrice) {
		if(mMinPriceValue!=null) {
			try {
				BigDecimal productBasePriceBig =
						new BigDecimal(minPrice).setScale(8, RoundingMode.HALF_DOWN);
				DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
				decimalFormat.setRoundingMode(RoundingMode.DOWN);

				// Leaves out trailing zeros and the decimal point. For example, 30000.0 prints as
				// "30000" and 25000.5 prints as "25000.5".
				decimalFormat.applyPattern("0.########");
				mMinPriceValue.setText(decimalFormat.format(productBasePriceBig));
			} catch (Exception e) {
				// do nothing
			}
		}
	}

	@Override public void clearCoinText() {
		if(mCoinEditText!=null) {
			mCoinEditText.setText("");
		}
	}

	@Override public void setMarkets(ArrayList<String> queue, int index) {
		if(mMarketSpinner!=null) {
			// Creating adapter for spinner
			ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(
					context, R.layout.spinner_fiat_main_item, queue);

			// Drop down layout style
			dataAdapter.setDropDownViewResource(R.layout.spinner_wallet_fiat_layout);

			// attaching data adapter to spinner
			mMarketSpinner.setAdapter(dataAdapter);
			// The listener is attached before setSelection so the first selection can reach the
			// presenter through it.
			mMarketSpinner.setOnItemSelectedListener(new GridBotItemSelectListener(this));
			mMarketSpinner.setSelection(index);

			/* Set background color of the opened spinner options */
			try {
				// Tints the dropdown popup background with the theme's primary background colour.
				// If the drawable or colour lookup fails, the spinner keeps its default popup.
				Drawable drawable = getResources()
						.getDrawable(R.drawable.abc_popup_background_mtrl_mult);
				android.support.v4.graphics.drawable.DrawableCompat.setTint(drawable,
						AppHelper.resolveThemeColor(context, R.attr.backgroundPrimaryColor));
				mMarketSpinner.setPopupBackgroundDrawable(drawable);
			} catch (Exception e) {
				// do nothing
			}

			// With no market or only one, there is nothing to choose. The dropdown arrow is
			// cleared from the background and the spinner is disabled.
			if (queue== null || queue.isEmpty() || queue.size() == 1) {
				mMarketSpinner.getBackground().setColorFilter(
						0, PorterDuff.Mode.CLEAR);
				mMarketSpinner.setEnabled(false);
			}
		}
	}

	@Override public void setCoins(ArrayList<String> queue, int index) {
		// Creating adapter for spinner
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(
				context, R.layout.spinner_fiat_main_item, queue);

		// Drop down layout style
		dataAdapter.setDropDownViewResource(R.layout.spinner_wallet_fiat_layout);

		// attaching data adapter to spinner
		mSelectCoinSpinner.setAdapter(dataAdapter);
		mSelectCoinSpinner.setOnItemSelectedEvenIfUnchangedListener(
				new GridBotItemSelectRefreshListener(this));
		// An index of -1 means no coin should be preselected, so the spinner keeps its default
		// position.
		if(mSelectCoinSpinner!=null && index!=-1) {
			mSelectCoinSpinner.setSelection(index);
		}

		/* Set background color of the opened spinner options */
		try {
			Drawable drawable = getResources()
					.getDrawable(R.drawable.abc_popup_background_mtrl_mult);
			android.support.v4.graphics.drawable.DrawableCompat
					.setTint(drawable, AppHelper.resolveThemeColor(context, R.attr.backgroundPrimaryColor));
			mSelectCoinSpinner.setPopupBackgroundDrawable(drawable);
		} catch (Exception e) {
			// do nothing
		}
	}

	@Override public void setMaxPriceValue(double maxPrice) {
		if(mMaxPriceValue!=null) {
			try {
				BigDecimal productBasePriceBig =
						new BigDecimal(maxPrice).setScale(8, RoundingMode.HALF_DOWN);
				DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
				decimalFormat.setRoundingMode(RoundingMode.DOWN);

				decimalFormat.applyPattern("0.########");
				mMaxPriceValue.setText(decimalFormat.format(productBasePriceBig));
			} catch (Exception e) {
				// do nothing
			}
		}
	}

	@Override public void showPremiumNotEnabledDialog() {
		Context context = this.context;
		DialogHelper.showAcceptDialog(context, "Attention",
				context.getString(R.string.bot_premium_not_enabled_message),
				new GridBotDialogConfirmCallback(this));
	}

	@Override public void showFeeTip(String subtitle) {
		if(mFeeTipText != null) {
			mFeeTipText.setVisibility(View.VISIBLE);
			mFeeTipText.setText(subtitle);
		}
	}

	public void showSnackbar(String title) {
		// Each call makes a new long-duration Snackbar on the root view and keeps it in the
		// snackbar field.
		snackbar = Snackbar.make(mRootView, title, Snackbar.LENGTH_LONG);
		snackbar.show();
	}

	@Override public void showLoading() {
		if(mLoadingView!=null) {
			mLoadingView.setVisibility(View.VISIBLE);
			// Glide loads the raw loading animation as a GIF into mLoadingImage each time the
			// loading view is shown.
			com.bumptech.glide.RequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable> gifDrawableRequestBuilder =
					com.bumptech.glide.Glide.with(this)
							.asGif();
			gifDrawableRequestBuilder.load(Integer.valueOf(R.raw.loading));
			gifDrawableRequestBuilder.into(mLoadingImage);
		}
	}

	@Override
	public void showGridChart(String spinnerCoinSelected, String spinnerMarketSelected,
									double totalAmount, ArrayList<Double> rangesBuy,
									ArrayList<Double> rangesSell, double currentPrice,
									int decimalPrice) {
		if (mGridChartLayout != null) {
			// The chart is rebuilt from scratch each call. Rows are stacked top to bottom: sell
			// levels in list order, then the current price row, then buy levels in list order.
			mGridChartLayout.removeAllViews();

			if (rangesSell!= null) {
				// Each row is inflated with no parent and attached later by addView. Its amount
				// text is built by AppHelper.formatAdaptivePrice from totalAmount and that level's
				// price, followed by the market name.
				for (double price : rangesSell) {
					View view = getLayoutInflater().inflate(R.layout.grid_sell_order_row,
							null, false);
					TextView amountValue = view.findViewById(R.id.amount);
					TextView priceValue = view.findViewById(R.id.price);

					amountValue.setText(AppHelper.formatAdaptivePrice(
							totalAmount, price, false, 5) + " " + spinnerMarketSelected);
					priceValue.setText(AppHelper.formatPrice(price, decimalPrice));
					mGridChartLayout.addView(view);
				}
			}

			// maxPrice is taken from the last sell level and minPrice from the first buy level.
			// Each stays 0 when its list is null or empty.
			double middleDivision, maxPrice = 0, minPrice = 0;
			if (rangesSell != null && !rangesSell.isEmpty()) {
				maxPrice = rangesSell.get(rangesSell.size() - 1);
			}

			if (rangesBuy != null && !rangesBuy.isEmpty()) {
				minPrice = rangesBuy.get(0);
			}

			// Splits the range into thirds. For example, min 100 and max 160 gives middleDivision
			// 20, so the bands are below 120, 120 to 140, and above 140. If either bound is
			// missing, the division is 0.
			if (maxPrice > 0 && minPrice > 0) {
				double difference = maxPrice - minPrice;
				middleDivision = difference / 3;
			} else {
				middleDivision = 0;
			}

			View view;
			// The current price picks how its row is aligned. With the numbers above, 110 is
			// bottom-aligned, 150 is top-aligned and 130 is centred. With no buy levels, minPrice
			// is 0, so any positive price is top-aligned.
			if (currentPrice < (minPrice + middleDivision)) {
				view = getLayoutInflater().inflate(R.layout.grid_last_bottom_aligned_order_row,
						null, false);
			} else if (currentPrice > (minPrice + middleDivision*2)) {
				view = getLayoutInflater().inflate(R.layout.grid_last_top_aligned_order_row,
						null, false);
			} else {
				view = getLayoutInflater().inflate(R.layout.grid_last_order_row,
						null, false);
			}
			TextView amountValue = view.findViewById(R.id.amount);
			TextView priceValue = view.findViewById(R.id.price);
			amountValue.setText(AppHelper.formatAdaptivePrice(totalAmount,
					currentPrice, false, 5) + " " + spinnerMarketSelected);
			priceValue.setText(AppHelper.formatPrice(currentPrice, decimalPrice));
			// Keeps the current-price row so setCurrentPrice can refresh its price without
			// rebuilding the chart. It is replaced on every rebuild and stays null until the first
			// one.
			lastPriceView = priceValue;
			mGridChartLayout.addView(view);

			// Buy rows are built the same way as sell rows but use the buy layout. They are added
			// after the current price row so they sit below it.
			if (rangesBuy != null) {
				for (double price : rangesBuy) {
					View buyOrderView = getLayoutInflater().inflate(R.layout.grid_buy_order_row,
							null, false);
					TextView buyAmountValue = buyOrderView.findViewById(R.id.amount);
					TextView buyPriceValue = buyOrderView.findViewById(R.id.price);

					buyAmountValue.setText(AppHelper.formatAdaptivePrice(
							totalAmount, price, false, 5) + " " + spinnerMarketSelected);
					buyPriceValue.setText(AppHelper.formatPrice(price, decimalPrice));
					mGridChartLayout.addView(buyOrderView);
				}
			}
		}
	}

	@Override public void setNumGridsValue(int index) {
		if(mNumGridsValue!=null) {
			try {
				// The grid count is shown as a plain integer, for example 10 becomes "10".
				mNumGridsValue.setText(String.valueOf(index));
			} catch (Exception e) {
				// Do nothing
			}
		}
	}

	@Override
	public void setNeededAmounts(String marketTokenValue, String baseTokenValue) {
		if(mQuoteNeededValue!=null) {
			mQuoteNeededValue.setText(marketTokenValue);
		}
		if(mBaseNeededValue!=null) {
			mBaseNeededValue.setText(baseTokenValue);
		}
	}

	@Override public void showNoCoinView() {
		if(mNoCoinView!=null) {
			mNoCoinView.setVisibility(View.VISIBLE);
		}
	}

	@Override public void hideKeyboard() {
		// Focus is cleared before the keyboard is hidden, so the coin field no longer holds the
		// cursor.
		mCoinEditText.clearFocus();
		AppHelper.hideKeyboard(this, mCoinEditText);
	}

	@Override public void showAttentionDialog(final String title) {
		DialogHelper.showInfoDialog(context, "Attention", title, false);
	}

	@Override public void setAmountValue(double amountPerGridBig) {
		if(mAmountValue!=null) {
			try {
				BigDecimal productBasePriceBig =
						new BigDecimal(amountPerGridBig).setScale(8, RoundingMode.HALF_DOWN);
				DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
				decimalFormat.setRoundingMode(RoundingMode.DOWN);

				decimalFormat.applyPattern("0.########");
				mAmountValue.setText(decimalFormat.format(productBasePriceBig));
			} catch (Exception e) {
				// do nothing
			}
		}
	}

	@Override public void setNeededLabels(String firstCurrencySelected,
											String secondCurrencySelected) {
		if (firstCurrencySelected != null) {
			// Labels read as the currency code followed by " NEEDED", for example "BTC NEEDED". A
			// null code leaves the old label in place.
			mQuoteNeededLabel.setText(firstCurrencySelected + " NEEDED");
		}

		if (secondCurrencySelected != null) {
			mBaseNeededLabel.setText(secondCurrencySelected + " NEEDED");
		}
	}

	@Override
	public void setAvailableAmounts(String firstCurrencySelected, double firstCurrencyAmount,
								 String secondCurrencySelected, double secondCurrencyAmount) {
		if (firstCurrencySelected != null) {
			// The amount is scaled to 8 places, then cut down to the pattern's precision. For BTC,
			// "0.00###" turns 0.123456 into "0.12345" and 2 into "2.00". For ETH and BCH, "0.00##"
			// keeps up to 4 decimals. Other currencies keep exactly 2, so 12.349 becomes "12.34".
			BigDecimal quoteAvailableBig =
					new BigDecimal(firstCurrencyAmount).setScale(8, RoundingMode.HALF_DOWN);
			DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
			decimalFormat.setRoundingMode(RoundingMode.DOWN);

			/* If BTC or ETH are selected, set 3 or 2 decimals after zeroes, respectively */
			if (firstCurrencySelected.equalsIgnoreCase("BTC")) {
				decimalFormat.applyPattern("0.00###");
			} else if (firstCurrencySelected.equalsIgnoreCase("ETH")) {
				decimalFormat.applyPattern("0.00##");
			} else if (firstCurrencySelected.equalsIgnoreCase("BCH")) {
				decimalFormat.applyPattern("0.00##");
			} else {
				decimalFormat.applyPattern("0.00");
			}

			// The result looks like "(0.12345 BTC available)".
			mQuoteAvailableValue.setText("(" + decimalFormat.format(quoteAvailableBig) + " " + firstCurrencySelected + " available)");
		}

		// The second currency goes through the same choice of pattern and the same formatting, and
		// is written to the base-side label.
		if (secondCurrencySelected != null) {
			BigDecimal baseAvailableBig =
					new BigDecimal(secondCurrencyAmount).setScale(8, RoundingMode.HALF_DOWN);
			DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
			decimalFormat.setRoundingMode(RoundingMode.DOWN);

			/* If BTC or ETH are selected, set 3 or 2 decimals after zeroes, respectively */
			if (secondCurrencySelected.equalsIgnoreCase("BTC")) {
				decimalFormat.applyPattern("0.00###");
			} else if (secondCurrencySelected.equalsIgnoreCase("ETH")) {
				decimalFormat.applyPattern("0.00##");
			} else if (secondCurrencySelected.equalsIgnoreCase("BCH")) {
				decimalFormat.applyPattern("0.00##");
			} else {
				decimalFormat.applyPattern("0.00");
			}

			mBaseAvailableValue.setText("(" + decimalFormat.format(baseAvailableBig) + " " + secondCurrencySelected + " available)");
		}
	}

	@Override public void clearGridChart() {
		if(mGridChartLayout!=null) {
			mGridChartLayout.removeAllViews();
		}
	}

	@Override public void showDismissKeyboardView() {
		mDismissKeyboardView.setVisibility(View.VISIBLE);
	}

	@Override public void hideDismissKeyboardView() {
		mDismissKeyboardView.setVisibility(View.GONE);
	}

	@Override public void hideChartsMenuItem() {
		if(chartsMenuItem!=null) {
			chartsMenuItem.setVisible(false);
		}
	}

	@Override public void showChartsMenuItem() {
		if(chartsMenuItem!=null) {
			chartsMenuItem.setVisible(true);
		}
	}

	@Override public void setupInputs(String title) {
		// Removes any colour filter from the coin field's background. Then it wires up the
		// listeners that send editor actions, touches and text changes from the coin field back to
		// this activity.
		mCoinEditText.getBackground().clearColorFilter();
		mCoinEditText.setOnEditorActionListener(new CoinEditorActionListener2(this));
		mCoinEditText.setOnTouchListener(new GridBotTouchHideListener(this));
		mCoinEditText.addTextChangedListener(new CoinTextWatcher(this));
		mCoinEditText.setOnTouchListener(new GridBotTouchListener(this));
		mCurrentCoinValue.setText("-");
		// Each numeric field gets an editor-action listener and a focus listener. Finishing an
		// entry or leaving a field can therefore pass the new value on before save is tapped.
		mMaxPriceValue.setOnEditorActionListener(new MaxPriceEditorActionListener(this));
		mMaxPriceValue.setOnFocusChangeListener(new MaxPriceFocusListener(this));
		mMinPriceValue.setOnEditorActionListener(new MinPriceEditorActionListener(this));
		mMinPriceValue.setOnFocusChangeListener(new MinPriceFocusListener(this));
		mStopLossValue.setOnEditorActionListener(new StopLossEditorActionListener(this));
		mStopLossValue.setOnFocusChangeListener(new StopLossFocusListener(this));
		mNumGridsValue.setOnEditorActionListener(new NumGridsEditorActionListener(this));
		mNumGridsValue.setOnFocusChangeListener(new NumGridsFocusListener(this));
		mAmountValue.setOnEditorActionListener(new AmountEditorActionListener(this));
		mAmountValue.setOnFocusChangeListener(new AmountFocusListener(this));
	}

	@Override public void showBotView() {
		if(mBotView!=null) {
			mBotView.setVisibility(View.VISIBLE);
		}
	}

	@Override public void hideNoCoinView() {
		if(mNoCoinView!=null) {
			mNoCoinView.setVisibility(View.GONE);
		}
	}

	@Override public void showCoinNotAvailableDialog() {
		DialogHelper.showInfoDialog(context, "Attention", "The coin doesn't exist or " +
				"is not available", false);
	}

	@Override public void showNoGridChartView() {
		if(mNoGridChartView!=null) {
			mNoGridChartView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void hideNoGridChartView() {
		if(mNoGridChartView!=null) {
			mNoGridChartView.setVisibility(View.GONE);
		}
	}

	@Override public void hideEmptyView() {
		if(mEmptyView!=null) {
			mEmptyView.setVisibility(View.GONE);
		}
	}

	@Override public void setStopLossValue(double stopLoss) {
		if(mStopLossValue!=null) {
			try {
				// Formatted in the same way as the other numeric setters. For example,
				// 0.000012345678901 is scaled to 0.00001235 and printed as "0.00001235".
				BigDecimal stopLossValueBig =
						new BigDecimal(stopLoss).setScale(8, RoundingMode.HALF_DOWN);
				DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
				decimalFormat.setRoundingMode(RoundingMode.DOWN);

				decimalFormat.applyPattern("0.########");
				mStopLossValue.setText(decimalFormat.format(stopLossValueBig));
			} catch (Exception e) {
				// do nothing
			}
		}
	}

	@Override public void setCurrentPrice(double price) {
		if(mCurrentCoinValue!=null) {
			// Writes the same formatted price to the header value and to the current price row of
			// the last chart built. lastPriceView is still null before the first showGridChart, so
			// only the header changes then.
			mCurrentCoinValue.setText(AppHelper.formatPrice(price));
		}
		if(lastPriceView!=null) {
			lastPriceView.setText(AppHelper.formatPrice(price));
		}
	}

	@Override public void setPlaybackVolume(String url) {

	}

	@Override public void setCoinText(String coin) {
		// A null coin leaves the field's current text as it is instead of clearing it.
		// clearCoinText does the clearing.
		if(mCoinEditText!=null && coin!=null) {
			mCoinEditText.setText(coin);
		}
	}
}
