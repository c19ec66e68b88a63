/*
 * Shows the user's wallet: a BTC total, a fiat total and a sortable coin list. In virtual mode it
 * also shows a BTC change since a date, along with controls for a virtual wallet. A
 * WalletPresenter created in onActivityCreated loads the data and calls back into the view methods
 * here, such as showWalletData, updateSortOrder and the show/hide methods for the loading, empty
 * and error states. The fragment in turn forwards lifecycle, refresh, menu, header-click and
 * checkbox events to the presenter. Views are bound by ButterKnife in onCreateView and unbound in
 * onDestroy, so several view methods test a bound field for null before touching views. The
 * virtual-mode checkbox lives in the options menu, which may not exist yet when the presenter sets
 * it, so that state waits in pendingVirtualCheck.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.ImageViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.fragment.ViewFragment;
import app.trading.model2.OpenOrder;
import app.trading.orders.list.BalanceAdapter;
import app.trading.order.presenter.WalletPresenter;
import app.trade.views.NotificationView.NotificationViewCallbacks;
import app.util.AppHelper;
import app.util.DialogHelper;
import app.util.LocaleConstants;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainRDActivity;
import com.profittrading.forkraken.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class WalletRDFragment extends ViewFragment implements NotificationViewCallbacks {

	/**
	 * Holds the value passed to setVirtualLabelChecked when it runs before the menu items exist.
	 * onCreateOptionsMenu applies it and then clears it.
	 */
	private boolean pendingVirtualCheck = false;
	TextView mEmptyText;
	View mMainContainerView;
	View mLoadingView;
	TextView mBtcBalanceIncrement;
	ViewGroup mBtcIncrementView;
	TextView mVirtualWalletLabel;
	FloatingActionButton mAddVirtualBalanceButton;
	TextView mOptionsButton;
	ViewGroup mEmptyView;
	ImageView mBtcSymbolIncrement;
	TextView mSinceBTCIncrement;
	TextView mHoldingsTitle;
	TextView mErrorText;
	ViewGroup mErrorView;
	SwipeRefreshLayout mSwipeRefreshLayout;
	RecyclerView mWalletRecyclerView;
	ImageView mLoadingImage;
	TextView mBtcBalance;
	TextView mFiatBalance;
	TextView mCoinTitle;
	ImageView mCoinSortIcon;
	ImageView mHoldingsSortIcon;
	ImageView mPriceSortIcon;
	TextView mPriceTitle;
	/**
	 * Set in onActivityCreated. While it is null, onCreateOptionsMenu skips inflating the wallet
	 * menu.
	 */
	private MainRDActivity activity;
	WalletPresenter presenter;
	/**
	 * Set to true in onActivityCreated(Bundle) and overwritten by onHiddenChanged(hidden). onCreateOptionsMenu inflates the
	 * wallet menu only while this is false.
	 */
	private boolean hidden;
	/**
	 * virtualItem's action view is the AppCompatCheckBox that holds the virtual-mode state. Both
	 * items are looked up after each inflate of the wallet menu and stay null until the first one.
	 */
	private MenuItem virtualItem;
	private MenuItem virtualLabelItem;
	private Unbinder unbinder;
	private BalanceAdapter adapter;

	@Override
	public void hideVirtualMenuItems() {

		// The null checks cover calls that arrive before onCreateOptionsMenu has found the items.
		if(virtualItem != null) {
			virtualItem.setVisible(false);
		}

		if(virtualLabelItem != null) {
			virtualLabelItem.setVisible(false);
		}

	}

	@Override
	public void showVirtualMenuItems() {

		if(virtualItem != null) {
			virtualItem.setVisible(true);
		}

		if(virtualLabelItem != null) {
			virtualLabelItem.setVisible(true);
		}

	}

	@Override
	public void showAttentionMessage(String message) {

		DialogHelper.showCancelDialog(context, "Attention", message, new WalletRDCallbackListener(this));

	}

	@Override
	public void hideVirtualWalletControls() {

		// mVirtualWalletLabel stands in for the whole bound layout. When it is null nothing
		// changes, and when it is set the other three views are used without their own checks.
		if(mVirtualWalletLabel != null) {
			mVirtualWalletLabel.setVisibility(View.GONE);
			mAddVirtualBalanceButton.setVisibility(View.GONE);
			mHoldingsTitle.setText("Holdings");
			mOptionsButton.setVisibility(View.GONE);
		}

	}

	public void addVirtualBalanceButtonClicked() {
		presenter.onAddClicked();
	}

	@Override
	public void onActivityCreated(Bundle bundle) {

		super.onActivityCreated(bundle);
		// The cast requires the host to be a MainRDActivity, and any other host throws
		// ClassCastException here.
		activity = (MainRDActivity)getActivity();

		// The same color is passed three times, so the refresh spinner shows a single color.
		this.mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.colorPrimary),
				ContextCompat.getColor(context, R.color.colorPrimary), ContextCompat.getColor(context, R.color.colorPrimary));

		this.mSwipeRefreshLayout.setOnRefreshListener(new WalletRDRefreshListener(this));

		// presenter stays null until this runs. onPause(), onResume(), onOptionsItemSelected(MenuItem) and the header click
		// handlers use it without a null check.
		presenter = new WalletPresenter(this, context, this.activity, this);
		presenter.refreshFeatureState();

		hidden = true;

	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Without this call, onCreateOptionsMenu and onOptionsItemSelected are never invoked for
		// this fragment.
		setHasOptionsMenu(true);
	}

	@Override
    public void hideErrorView() {
		mErrorView.setVisibility(View.GONE);
	}

	@Override
	public void showNotLoggedInMessage() {

		DialogHelper.showAcceptDialog(context, "Attention",  context.getString(R.string.virtual_wallet_user_not_logged_message),
				new WalletRDLoadedListener(this));

	}

	@Override
	public void showVirtualWalletControls() {

		if(mVirtualWalletLabel != null) {
			mVirtualWalletLabel.setVisibility(View.VISIBLE);
			mAddVirtualBalanceButton.setVisibility(View.VISIBLE);
			mHoldingsTitle.setText("Hold / Incr");
			mOptionsButton.setVisibility(View.VISIBLE);
		}

	}

	@Override
    public void hideWalletList() {
		if(mWalletRecyclerView != null) {
			mWalletRecyclerView.setVisibility(View.GONE);
		}
	}

	@Override
    public void onHiddenChanged(boolean hidden) {

		super.onHiddenChanged(hidden);

		this.hidden = hidden;

		// presenter.onRefresh() runs only when hidden becomes false. presenter can still be null
		// here if onActivityCreated(Bundle) has not run.
		if((!hidden) && (presenter != null)) {
			presenter.onRefresh();
		}

	}

	@Override
    public boolean isVisibleToUser() {
		return hidden;
	}

	public void onCoinTitleView() {
		presenter.sortByName();
	}

	public void onHoldingsTitleView() {
		presenter.sortByHoldings();
	}

	public void onOptionsButtonClicked() {

		// The wrapper applies PopupMenuStyle to this popup only. A new popup is built on each
		// click and anchored to the options button.
		android.support.v7.view.ContextThemeWrapper themedContext = new android.support.v7.view.ContextThemeWrapper(context, R.style.PopupMenuStyle);
		PopupMenu popupMenu = new PopupMenu(themedContext, mOptionsButton);
		popupMenu.setOnMenuItemClickListener(new WalletMenuItemListener(this));
		popupMenu.inflate(R.menu.virtual_wallet_options_menu);
		popupMenu.show();

	}

	public void onPriceTitleView() {
		presenter.sortByPrice();
	}

	@Override
	public void showCloneErrorMessage() {

		DialogHelper.showAcceptDialog(context, "Attention",  context.getString(R.string.virtual_wallet_clone_error_api_keys_message),
				new WalletRDEmptyListener(this));

	}

	@Override
	public void onDestroy() {

		super.onDestroy();

		// Each step is guarded: presenter is null if onActivityCreated(Bundle) never ran, and unbinder is null if
		// onCreateView never ran.
		if(presenter != null) {
			presenter.destroy();
		}

		if(unbinder != null) {
			unbinder.unbind();
		}

	}

	@Override
    public void onPause() {
		super.onPause();
		// The fragment lifecycle runs onActivityCreated before onResume and onPause, so presenter
		// is already set here. This call pairs with presenter.load() in onResume().
		presenter.onStop();
	}

	@Override
    public void showErrorMessage(String errorMessage) {

		DialogHelper.showCancelDialog(context, "Attention", errorMessage,
				new WalletSecondaryActionListener(this));

	}

	@Override
	public void onResume() {
		super.onResume();
		presenter.load();
	}

	@Override
    public void showInfoMessage(String message) {

		DialogHelper.showCancelDialog(context, "Attention", message,
				new WalletPrimaryActionListener(this));

	}

	@Override
    public void showWalletList() {
		if(mWalletRecyclerView != null) {
			mWalletRecyclerView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
		View view = createView(inflater, container, bundle, R.layout.fragment_wallet_rd);
		// onDestroy() calls unbind() on this Unbinder to release the bound views.
		unbinder = ButterKnife.bind(this, view);
		return view;
	}

	@Override
    public void hideEmptyView() {
		mEmptyView.setVisibility(View.GONE);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// clear() removes items already in the menu, so the wallet items are not added twice, and
		// while hidden is true this call leaves the menu empty.
		menu.clear();

		if(activity != null) {
			// onActivityCreated sets both activity and hidden (to true), so the wallet menu is
			// inflated only on a rebuild that follows onHiddenChanged(false).
			if(inflater != null && !hidden) {
				inflater.inflate(R.menu.wallet_fragment_menu, menu);
				virtualLabelItem = menu.findItem(R.id.virtual_label);
				virtualItem = menu.findItem(R.id.virtual);

				AppCompatCheckBox virtualCheckBox = (AppCompatCheckBox)virtualItem.getActionView();
				// Each inflate creates a new checkbox, so the listener is attached again every
				// time.
				virtualCheckBox.setOnCheckedChangeListener(new WalletRDCheckedListener(this));
			}

		}

		// A check that was requested before the items existed is applied now. pendingVirtualCheck
		// is true only when true was requested, so passing true matches the stored value. If the
		// items still do not exist, setVirtualLabelChecked stores it again.
		if(pendingVirtualCheck) {
			pendingVirtualCheck = false;
			setVirtualLabelChecked(true);
		}

		if(presenter != null){
			// Runs after the items are found, so presenter calls back into the menu-item methods
			// can reach them.
			presenter.setupWalletMode();
		}

	}

    @Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
			case R.id.refresh_wallet:
				presenter.onRefresh();
				break;
			// Tapping the label flips the checkbox. When the state changes, setChecked fires the
			// listener attached in onCreateOptionsMenu.
			case R.id.virtual_label:

				// Both cases test virtualLabelItem but read virtualItem, because the two are
				// assigned together in onCreateOptionsMenu.
				if(virtualLabelItem != null) {
					CheckBox virtualCheckBox = (AppCompatCheckBox)virtualItem.getActionView();
					virtualCheckBox.setChecked(!virtualCheckBox.isChecked());
				}

				break;
			case R.id.virtual:

				if(virtualLabelItem != null) {
					CheckBox virtualCheckBox = (AppCompatCheckBox)virtualItem.getActionView();
					// Passes the checkbox's current state, not a toggled one.
					presenter.setVirtualMode(virtualCheckBox.isChecked());
				}

				break;
			default:
				// Returning false for other ids lets the activity or other fragments handle them.
				return false;
		}

		return true;
	}

	@Override
	public void setCoinOrder(ArrayList<String> coins, int position) {
	}

	@Override
	public void showWalletData(ArrayList<OpenOrder> orders, double btcTotal, double fiatTotal, String fiatSymbol, boolean virtualMode, double btcIncrement, long lastUpdate) {

		if (mBtcBalance != null) {

			// A fiatTotal of -1 is shown as N/A instead of an amount.
			if (fiatTotal == -1) {
				mFiatBalance.setText("N/A " + fiatSymbol);
			} else {

				try {
					// new BigDecimal(double) throws NumberFormatException for NaN or infinity, and
					// the catch turns that into N/A. For example, 1234.567 with symbol USD is
					// scaled to 1234.56700000 and then truncated by RoundingMode.DOWN to "1234.56
					// USD".
					BigDecimal myFiat = new BigDecimal(fiatTotal).setScale(8, RoundingMode.HALF_DOWN);

					DecimalFormat df = (DecimalFormat) DecimalFormat.getNumberInstance(LocaleConstants.usLocale);
					df.setRoundingMode(RoundingMode.DOWN);
					df.applyPattern("0.00"); // show max 2 digits

					mFiatBalance.setText(df.format(myFiat) + " " + fiatSymbol);
				} catch (Exception ex) {
					mFiatBalance.setText("N/A " + fiatSymbol);
				}

			}

			// The value is rounded twice: HALF_DOWN to 8 places, then DOWN to between 2 and 4
			// places. For example, 0.123456789 becomes 0.12345679 and is shown as 0.1234, and 0.5
			// is shown as 0.50.
			BigDecimal btcBalance = new BigDecimal(btcTotal).setScale(8, RoundingMode.HALF_DOWN);

			DecimalFormat df2 = (DecimalFormat) DecimalFormat.getNumberInstance(LocaleConstants.usLocale);
			df2.setRoundingMode(RoundingMode.DOWN);
			df2.applyPattern("0.00##");

			mBtcBalance.setText(df2.format(btcBalance));

			// Very Basic use of RecyclerView
			adapter = new BalanceAdapter(this.getActivity(), orders, fiatSymbol);
			adapter.setListener(new WalletRDSearchTextListener(this));
			mWalletRecyclerView.setHasFixedSize(true);
			mWalletRecyclerView.setAdapter(adapter);

			// Setup layout manager for items
			LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

			// Control orientation of the items
			// also supports LinearLayoutManager.HORIZONTAL
			mWalletRecyclerView.setLayoutManager(layoutManager);

		}

		if(virtualMode) {
			mBtcIncrementView.setVisibility(View.VISIBLE);
			mSinceBTCIncrement.setVisibility(View.VISIBLE);


			BigDecimal b = new BigDecimal(btcIncrement).setScale(8, RoundingMode.HALF_DOWN);

			DecimalFormat df2 = (DecimalFormat) DecimalFormat.getNumberInstance(LocaleConstants.usLocale);
			df2.setRoundingMode(RoundingMode.DOWN);
			df2.applyPattern("0.00##");

			String btcIncrementFormatted = df2.format(b);

			// The shown text is parsed back so that the color follows the truncated value. The US
			// locale keeps '.' as the separator and the pattern has no grouping, so Double.valueOf
			// can read it. For example, 0.00004 is shown as 0.00, parses to 0.0, and gets the
			// neutral textPrimaryColor with the text +0.00.
			Double increment = Double.valueOf(btcIncrementFormatted);

			String incrementSymbol = "";

			// The plus sign comes from the raw value, while the color comes from the truncated
			// one. Negative values already carry '-' from the format.
			if(btcIncrement >= 0) {
				incrementSymbol = "+";
			}

			/* We set different text colors for the Textview and the ImageView depending on the current increment */
			if(increment > 0) {
				mBtcBalanceIncrement.setTextColor(AppHelper.resolveThemeColor(context, R.attr.positiveGreen));

				ImageViewCompat.setImageTintList(mBtcSymbolIncrement, ColorStateList
						.valueOf(AppHelper.resolveThemeColor(context, R.attr.positiveGreen)));

			} else {

				// Set color for possibly negative and null valued increments
				if(increment < 0) {
					mBtcBalanceIncrement.setTextColor(AppHelper.resolveThemeColor(context, R.attr
							.negativeRed));

					ImageViewCompat.setImageTintList(mBtcSymbolIncrement, ColorStateList
							.valueOf(AppHelper.resolveThemeColor(context, R.attr.negativeRed)));

				} else {
					mBtcBalanceIncrement.setTextColor(AppHelper.resolveThemeColor(context, R.attr
							.textPrimaryColor));

					ImageViewCompat.setImageTintList(mBtcSymbolIncrement, ColorStateList
							.valueOf(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor)));

				}

			}

			// Set increment
			mBtcBalanceIncrement.setText(incrementSymbol + btcIncrementFormatted);

			SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yy");
			// lastUpdate is in seconds, and multiplying by 1000 gives the milliseconds Date
			// expects. Because lastUpdate is a long, the product is computed as a long. The result
			// is formatted in the default time zone.
			Date netDate = (new Date((lastUpdate) * 1000));

			mSinceBTCIncrement.setText("SINCE " + dateFormat.format(netDate));
		} else {
			mBtcIncrementView.setVisibility(View.GONE);
			mSinceBTCIncrement.setVisibility(View.GONE);
		}



	}

	@Override
	public void setHoldingsSortIcon(boolean isAscending) {
		mHoldingsSortIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sort_down));
	}

	@Override
	public void showLoading() {

		if(mLoadingView != null) {
			mLoadingView.setVisibility(View.VISIBLE);
			// Glide.with(this) ties the GIF request to this fragment's lifecycle. The image is
			// loaded again on every call, and hideLoading only hides the container.
			com.bumptech.glide.RequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable> requestBuilder =  com.bumptech.glide.Glide.with(this).asGif();
			requestBuilder.load(R.raw.loading);
			requestBuilder.into(mLoadingImage);
		}


	}

	@Override
	public void showEmptyMessage(String message) {
		mEmptyText.setText(message);
		mEmptyView.setVisibility(View.VISIBLE);
	}

	@Override
	public void updateSortOrder(ArrayList<OpenOrder> orders, String sortOrder) {

		if(mCoinTitle != null) {

			// For each of the six recognised values, one header shows sort_up or sort_down and the
			// other two show sort_off. Matching ignores case, and any other value leaves the icons
			// as they were.
			if(sortOrder.equalsIgnoreCase("name_down_top")) {
				mCoinSortIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sort_up));
				mPriceSortIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sort_off));
				mHoldingsSortIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sort_off));
			} else if(sortOrder.equalsIgnoreCase("name_top_down")) {
				mCoinSortIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sort_down));
				mPriceSortIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sort_off));
				mHoldingsSortIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sort_off));
			} else if(sortOrder.equalsIgnoreCase("holdings_top_down")) {
				mCoinSortIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sort_off));
				mPriceSortIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sort_off));
				mHoldingsSortIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sort_down));
			} else if(sortOrder.equalsIgnoreCase("holdings_down_top")) {
				mCoinSortIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sort_off));
				mPriceSortIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sort_off));
				mHoldingsSortIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sort_up));
			} else if(sortOrder.equalsIgnoreCase("price_top_down")) {
				mCoinSortIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sort_off));
				mPriceSortIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sort_down));
				mHoldingsSortIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sort_off));
			} else if(sortOrder.equalsIgnoreCase("price_down_top")) {
				mCoinSortIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sort_off));
				mPriceSortIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sort_up));
				mHoldingsSortIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sort_off));
			}

			// adapter is assigned only in showWalletData, so that method must have run first. The
			// items are replaced whatever sortOrder was.
			adapter.setItems(orders);

		}

	}

	@Override
	public void hideLoading() {

		if(mLoadingView != null) {
			mLoadingView.setVisibility(View.GONE);
		}

	}

	@Override
	public void showErrorText(String errorText) {
		mErrorText.setText(errorText);
		mErrorView.setVisibility(View.VISIBLE);
	}

	@Override
	public void setVirtualLabelChecked(boolean isChecked) {

		// When the state changes, setChecked fires the WalletRDCheckedListener attached in
		// onCreateOptionsMenu, just as a tap would.
		if(virtualLabelItem != null) {
			AppCompatCheckBox virtualCheckBox = (AppCompatCheckBox)virtualItem.getActionView();
			virtualCheckBox.setChecked(isChecked);
		} else { // this function may be called pre menu setup
			pendingVirtualCheck = isChecked; // therefore we will run it on the next menu setup
		}

	}

}
