/*
 * Shows a list of StrategyOrder entries in a swipe-to-refresh RecyclerView, with loading, empty
 * and error states, dialogs, a search bar and an aggregate panel, and passes lifecycle and button
 * events on to a RankingUserBotsPresenter2. ButterKnife binds the views in onCreateView, and
 * onActivityCreated then creates and starts the presenter, so most methods need both steps to have
 * run. onDestroyView stops the presenter, unbinds the views and drops the adapter, and a later
 * view creation rebuilds everything. The aggregate panel parses an order's error text into cycles
 * of buy and sell operations and shows each operation with its amount, plus a profit for each
 * cycle.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.ImageViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.fragment.ViewFragment;
import app.bots.presenter.RankingUserBotsPresenter2;
import app.reader.callback.MenuView.MenuListener;
import app.trading.bot.adapter.TopProfitAdapter2;
import app.trading.model.StrategyOrder;
import app.util.AppHelper;
import app.util.DialogHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalvelio.forbittrex.modules.bots.presentation.ui.activity.RankingUserBotsRDActivity;
import com.profittrading.forkraken.R;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class RankingUserProfitBotsRDFragment extends ViewFragment implements MenuListener
{
	/**
	 * Fields with no access modifier are filled in by RankingUserProfitBotsRDFragment_ViewBinding
	 * and set back to null by its unbind, which is why many view methods check for null before
	 * using them.
	 */
	SwipeRefreshLayout mSwipeRefreshLayout;

	RecyclerView mTradingRecyclerView;

	View mLoadingView;

	ImageView mLoadingImage;

	ViewGroup mErrorView;

	TextView mErrorText;

	ViewGroup mEmptyView;

	TextView mEmptyText;

	ViewGroup mBotAggregateView;

	LinearLayout mAggregateContainerView;

	TextView mAggregateTotalProfit;

	TextView mAggregateCount;

	ViewGroup mSearchContainer;

	SearchView mSearchView;

	private Unbinder unbinder;

	/**
	 * Set in onActivityCreated; showAggregate uses its layout inflater to build the cycle and
	 * operation rows.
	 */
	private RankingUserBotsRDActivity activity;

	/**
	 * Created lazily by the first setupList call for a view and reset to null in onDestroyView.
	 */
	private TopProfitAdapter2 adapter;

	/**
	 * Null until onActivityCreated, so callers that may run earlier check it first.
	 */
	RankingUserBotsPresenter2 presenter;

	/**
	 * Holds the last value passed to setUserVisibleHint, but onActivityCreated resets it to false.
	 */
	private boolean userVisible;

	/**
	 * Forwards to the presenter's onResume, and does nothing before onActivityCreated has created
	 * the presenter.
	 */
	public void destroyPresenter()
	{
		if (this.presenter != null)
		{
			this.presenter.onResume();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		// The host activity must be a RankingUserBotsRDActivity, or this cast throws
		// ClassCastException.
		this.activity = (RankingUserBotsRDActivity) this.getActivity();

		// The refresh spinner cycles through three colours, and all three are set to the same
		// primary colour.
		this.mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this.context, R.color.colorPrimary)
				, ContextCompat.getColor(this.context, R.color.colorPrimary),
				ContextCompat.getColor(this.context, R.color.colorPrimary));

		this.mSwipeRefreshLayout.setOnRefreshListener(new RankingRefreshListener(this));

		// setIconified(false) shows the search field already expanded, while the non-focusable
		// setting and clearFocus keep it from taking focus when the screen opens;
		// onShowSearchViewButtonClicked requests focus later.
		this.mSearchView.setFocusable(false);
		this.mSearchView.setIconified(false);
		this.mSearchView.setQueryHint("Search");
		this.mSearchView.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
		this.mSearchView.clearFocus();

		// Any failure while styling the SearchView's inner views is swallowed, so the query
		// listener and the presenter below are still set up.
		try
		{
			// These lookups use SearchView's internal child ids and can return null, hence the
			// checks before each view is styled.
			EditText searchEditText = this.mSearchView.findViewById(R.id.search_src_text);

			if (searchEditText != null)
			{
				searchEditText.setTextColor(AppHelper.resolveThemeColor(this.context, R.attr.textPrimaryColor));
				searchEditText.setHintTextColor(AppHelper.resolveThemeColor(this.context, R.attr.textHintColor));

				// Let the cursor take the text color
				try
				{
					Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
					mCursorDrawableRes.setAccessible(true);
					mCursorDrawableRes.set(searchEditText, 0);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}

			// search mag icon
			ImageView searchIcon = this.mSearchView.findViewById(R.id.search_mag_icon);

			if (searchIcon != null)
			{
				ImageViewCompat.setImageTintList(searchIcon, ColorStateList.valueOf(AppHelper.resolveThemeColor(this.context, R.attr.textHintColor)));
			}

			// close icon
			ImageView closeIcon = this.mSearchView.findViewById(R.id.search_close_btn);

			if (closeIcon != null)
			{
				ImageViewCompat.setImageTintList(closeIcon, ColorStateList.valueOf(AppHelper.resolveThemeColor(this.context, R.attr.textPrimaryColor)));
			}
		}
		catch (Exception e)
		{

		}

		this.mSearchView.setOnQueryTextListener(new SearchQueryListener2(this));

		// The presenter is built only after the views are bound and the activity is known, and it
		// is started at once.
		this.presenter = new RankingUserBotsPresenter2(this, this.context, this.activity, this);
		this.presenter.onStart();

		// This overwrites any value that setUserVisibleHint stored before the activity was
		// created.
		this.userVisible = false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public void hideErrorView()
	{
		// Before binding and after unbind the view fields are null, and the method then does
		// nothing.
		if (this.mErrorView != null)
		{
			this.mErrorView.setVisibility(View.GONE);
		}
	}

	@Override
	public void showCopyNotEnabledDialog()
	{
		Context context = this.context;
		// Unlike showCopyNotEnabledMessage, this shows an accept dialog with a listener attached,
		// while that method shows a plain info dialog.
		DialogHelper.showAcceptDialog(context, "Attention", context.getString(R.string.copy_not_enabled_message), new RankingUserProfitBotsListener(this));
	}

	@Override
	public void showErrorView()
	{
		if (this.mErrorView != null)
		{
			// Only mErrorView is checked, because mErrorText is bound and cleared in the same
			// binding step.
			this.mErrorText.setText("Couldn't load the data, please try again later");
			this.mErrorView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void setUserVisibleHint(boolean visible)
	{
		super.setUserVisibleHint(visible);

		// This hint can arrive before onActivityCreated, when the presenter is still null. Hiding
		// the page calls onReload, and showing it only records the flag.
		this.userVisible = visible;

		if (!visible)
		{
			if (this.presenter != null)
			{
				this.presenter.onReload();
			}
		}
	}

	@Override
	public void showCopyNotEnabledMessage()
	{
		Context context = this.context;
		DialogHelper.showInfoDialog(context, "Attention", context.getString(R.string.copy_not_enabled_message), false);
	}

	@Override
	public void showMaxBotsReachedMessage()
	{
		Context context = this.context;
		DialogHelper.showInfoDialog(context, "Info", context.getString(R.string.max_bots_reached_error_text), false);
	}

	public void onCloseAggregateButtonClicked()
	{
		// There is no null check, so this relies on onActivityCreated having created the
		// presenter.
		this.presenter.onScrollTop();
	}

	public void onShowSearchViewButtonClicked()
	{
		this.presenter.toggleFilter();
		// requestFocusFromTouch takes focus even in touch mode, which undoes the clearFocus done
		// at setup so the user can type.
		this.mSearchView.requestFocusFromTouch();
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();

		if (this.presenter != null)
		{
			// The presenter is stopped before the views are unbound.
			this.presenter.onStop();
		}

		if (this.unbinder != null)
		{
			this.unbinder.unbind();
		}

		// Clearing the adapter makes the next setupList build a new adapter and layout manager for
		// the new RecyclerView, instead of only updating an adapter that is tied to the destroyed
		// view.
		this.adapter = null;
	}

	@Override
	public void showSearchContainer()
	{
		// This method and the next two do not check for null, so they are only valid while the
		// views are bound.
		this.mSearchContainer.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideSearchContainer()
	{
		this.mSearchContainer.setVisibility(View.GONE);
	}

	@Override
	public void hideAggregateView()
	{
		this.mBotAggregateView.setVisibility(View.GONE);
	}

	@Override
	public void onResume()
	{
		super.onResume();

		if (this.presenter != null)
		{
			// onResume calls the presenter's onEmpty, and onPause calls its onReload, each only
			// once a presenter exists.
			this.presenter.onEmpty();
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();

		if (this.presenter != null)
		{
			this.presenter.onReload();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// createView comes from the base class and inflates the given layout. The returned
		// Unbinder is kept so that onDestroyView can release the bindings.
		View view = createView(inflater, container, savedInstanceState, R.layout.fragment_ranking_user_profit_bots_rd);
		this.unbinder = ButterKnife.bind(this, view);

		return view;
	}

	@Override
	public void hideEmptyView()
	{
		if (this.mEmptyView != null)
		{
			this.mEmptyView.setVisibility(View.GONE);
		}
	}

	@Override
	public void setupList(ArrayList<StrategyOrder> tracks, boolean mergeNI)
	{
		if (this.mTradingRecyclerView != null)
		{
			// Only the first call for each created view creates the adapter and layout manager,
			// and only that call uses mergeNI; later calls just replace the entries.
			if (this.adapter == null)
			{
				this.adapter = new TopProfitAdapter2(this.getActivity(), tracks, mergeNI);
				this.adapter.setListener(new ProfitBotsItemListener(this));

				// setHasFixedSize is set once, together with the adapter, in the first-setup
				// branch.
				this.mTradingRecyclerView.setHasFixedSize(true);
				this.mTradingRecyclerView.setAdapter(this.adapter);

				// The list is vertical and not reversed, so the first entry is at the top.
				LinearLayoutManager llm = new LinearLayoutManager(this.getActivity(), LinearLayoutManager.VERTICAL, false);
				this.mTradingRecyclerView.setLayoutManager(llm);
			}
			else
			{
				this.adapter.setEntries(tracks);
			}
		}
	}

	@Override
	public void showMarketNotAvailableDialog(String exchange)
	{
		// A non-empty exchange name is formatted into the exchange-specific message; null or empty
		// falls back to the generic text.
		if (exchange != null && !exchange.isEmpty())
		{
			Context context = this.context;
			DialogHelper.showInfoDialog(context, "Info", String.format(context.getString(R.string.copy_bot_market_not_available_exchange_text), exchange), false);
		}
		else
		{
			Context context = this.context;
			DialogHelper.showInfoDialog(context, "Info", context.getString(R.string.copy_bot_market_not_available_text), false);
		}
	}

	@Override
	public void updateList(ArrayList<StrategyOrder> tracks)
	{
		// Does nothing until setupList has created the adapter.
		if (this.adapter != null)
		{
			this.adapter.setEntries(tracks);
		}
	}

	@Override
	public void refreshItem(StrategyOrder order)
	{
		if (this.adapter != null)
		{
			// Redraws the given order's row.
			this.adapter.refreshEntry(order);
		}
	}

	@Override
	public void hideLoadingView()
	{
		if (this.mLoadingView != null)
		{
			this.mLoadingView.setVisibility(View.GONE);
		}
	}

	@Override
	public void showLoadingView()
	{
		if (this.mLoadingView != null)
		{
			this.mLoadingView.setVisibility(View.VISIBLE);

			// The GIF request is bound to this fragment's lifecycle through Glide.with(this) and
			// is issued again on every call.
			RequestBuilder<GifDrawable> requestBuilder = Glide.with(this).asGif();
			requestBuilder.load(Integer.valueOf(R.raw.loading));
			requestBuilder.into(this.mLoadingImage);
		}
	}

	@Override
	public void showEmptyView(String message)
	{
		if (this.mEmptyView != null)
		{
			this.mEmptyView.setVisibility(View.VISIBLE);

			if (this.mEmptyText != null)
			{
				this.mEmptyText.setText(message);
			}
		}
	}

	@Override
	public void showAggregate(StrategyOrder order)
	{
		// The panel is shown and its old cycle views are removed before any parsing, so a null
		// error text leaves a visible empty panel whose total and count labels keep their earlier
		// text.
		this.mBotAggregateView.setVisibility(View.VISIBLE);
		this.mAggregateContainerView.removeAllViews();

		String errorDetails = order.getErrorText();

		if (errorDetails != null)
		{
			// Cycles are separated by '#', operations by ';', and each operation is "type/price/quantity"
			String[] cycles = errorDetails.isEmpty() ? new String[0] : errorDetails.split("#");

			// An empty text gives zero cycles, which shows "(0 cycles)". split also drops trailing
			// empty pieces, so "a#" gives one cycle.
			int cyclesCount = cycles.length;

			// The total shown comes from the order's net position, not from the sum of the cycle
			// profits computed below.
			String formattedProfit = AppHelper.formatPrice(order.getNetPosition());
			this.mAggregateTotalProfit.setText("Total Profit: " + formattedProfit);

			// Only exactly one cycle uses the singular form: 1 gives "(1 cycle)", while 0 or 3
			// give "(0 cycles)" or "(3 cycles)".
			String cycleCountText = cyclesCount == 1 ?
					"(" + cyclesCount + " cycle)"
					:
					"(" + cyclesCount + " cycles)";

			this.mAggregateCount.setText(cycleCountText);

			int cycleNum = 1;

			for (String cycle : cycles)
			{
				// Rows are inflated with no parent and added to a container later, after their
				// content is filled in.
				View cycleView = this.activity.getLayoutInflater().inflate(R.layout.trading_bot_aggregate_ops_cycle_rd_view, null, false);
				TextView indexCycle = cycleView.findViewById(R.id.cycleIndex);
				LinearLayout cycleContainerView = cycleView.findViewById(R.id.cycleContainer);

				String[] ops = cycle.split(";");

				double cycleProfit = 0.0d;

				int opNum = 1;

				for (String op : ops)
				{
					View opView = this.activity.getLayoutInflater().inflate(R.layout.trading_bot_aggregate_op_rd_view, null, false);

					// Each operation needs at least three '/'-separated fields with numeric price
					// and quantity. Fewer fields throw ArrayIndexOutOfBoundsException, and
					// non-numeric values throw NumberFormatException, out of showAggregate.
					String[] opValues = op.split("/");

					String opCode = opValues[0];
					double opPrice = Double.valueOf(opValues[1]);
					double opQuantity = Double.valueOf(opValues[2]);

					// For example, price 10 and quantity 2 give an amount of 20.
					double opAmount = opPrice * opQuantity;

					ViewGroup opTypeView = opView.findViewById(R.id.opTypeView);
					TextView opIndex = opView.findViewById(R.id.opIndex);
					TextView opType = opView.findViewById(R.id.opType);
					TextView opDescription = opView.findViewById(R.id.opDescription);

					SpannableStringBuilder stringBuilder = new SpannableStringBuilder("");

					String priceFormatted = AppHelper.formatPrice(opPrice);
					String quantityFormatted = AppHelper.formatAdaptivePrice(opQuantity, opPrice, false, 8);
					String amountFormatted = AppHelper.formatPrice(opAmount);

					String opTitle = "";

					// BS, B and TB are buys: they subtract the amount from the cycle profit, show
					// it with a leading minus and use the positive background. SL, S and TS are
					// sells: they add the amount and use the negative background. Any other code
					// leaves the title and description empty and the profit unchanged.
					switch (opCode)
					{
						case "BS":
						{
							opTitle = this.context.getString(R.string.trading_bot_buystop_title);

							String buyString = this.context.getString(R.string.trading_bot_buy_title);
							String buyDetails = buyString + " " + quantityFormatted + " AT " + priceFormatted + " = " + "-" + amountFormatted;

							stringBuilder.append(buyDetails);

							cycleProfit -= opAmount;

							// Bold spans cover the quantity, the price and the amount. For
							// example, with a buy title "Buy", quantity "2", price "10" and amount
							// "20", the text "Buy 2 AT 10 = -20" gets spans 4-5, 9-11 and 14-17.
							// The +1 on the last span includes the minus sign.
							int start = new String(buyString + " ").length();
							int end   = start + quantityFormatted.length();

							stringBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

							start = new String(buyString + " " + quantityFormatted + " AT ").length();
							end   = start + priceFormatted.length();

							stringBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

							start = new String(buyString + " " + quantityFormatted + " AT " + priceFormatted + " = ").length();
							end   = start + amountFormatted.length() + 1;

							stringBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

							opType.setBackground(ContextCompat.getDrawable(this.context, R.drawable.rounded_positive_button));

							break;
						}
						case "SL":
						{
							opTitle = this.context.getString(R.string.trading_bot_stoploss_title);

							String sellString = this.context.getString(R.string.trading_bot_sell_title);
							String sellDetails = sellString + " " + quantityFormatted + " AT " + priceFormatted + " = " + amountFormatted;

							stringBuilder.append(sellDetails);

							cycleProfit += opAmount;

							int start = new String(sellString + " ").length();
							int end   = start + quantityFormatted.length();

							stringBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

							start = new String(sellString + " " + quantityFormatted + " AT ").length();
							end   = start + priceFormatted.length();

							stringBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

							start = new String(sellString + " " + quantityFormatted + " AT " + priceFormatted + " = ").length();
							// Sell text has no minus sign, so the amount span ends right at the
							// end of the amount, with no +1.
							end   = start + amountFormatted.length();

							stringBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

							opType.setBackground(ContextCompat.getDrawable(this.context, R.drawable.rounded_negative_button));

							break;
						}
						case "B":
						{
							opTitle = this.context.getString(R.string.trading_bot_buy_title);

							String direction = this.context.getString(R.string.trading_bot_buy_title);
							String buyDetails = direction + " " + quantityFormatted + " AT " + priceFormatted + " = " + "-" + amountFormatted;

							stringBuilder.append(buyDetails);

							cycleProfit -= opAmount;

							int start = new String(direction + " ").length();
							int end   = start + quantityFormatted.length();

							stringBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

							start = new String(direction + " " + quantityFormatted + " AT ").length();
							end   = start + priceFormatted.length();

							stringBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

							start = new String(direction + " " + quantityFormatted + " AT " + priceFormatted + " = ").length();
							end   = start + amountFormatted.length() + 1;

							stringBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

							opType.setBackground(ContextCompat.getDrawable(this.context, R.drawable.rounded_positive_button));

							break;
						}
						case "S":
						{
							opTitle = this.context.getString(R.string.trading_bot_sell_title);

							String direction = this.context.getString(R.string.trading_bot_sell_title);
							String sellDetails = direction + " " + quantityFormatted + " AT " + priceFormatted + " = " + amountFormatted;

							stringBuilder.append(sellDetails);

							cycleProfit += opAmount;

							int start = new String(direction + " ").length();
							int end   = start + quantityFormatted.length();

							stringBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

							start = new String(direction + " " + quantityFormatted + " AT ").length();
							end   = start + priceFormatted.length();

							stringBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

							start = new String(direction + " " + quantityFormatted + " AT " + priceFormatted + " = ").length();
							end   = start + amountFormatted.length();

							stringBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

							opType.setBackground(ContextCompat.getDrawable(this.context, R.drawable.rounded_negative_button));

							break;
						}
						case "TB":
						{
							opTitle = this.context.getString(R.string.trading_bot_trailing_buy_title);

							String buyString = this.context.getString(R.string.trading_bot_buy_title);
							String buyDetails = buyString + " " + quantityFormatted + " AT " + priceFormatted + " = " + "-" + amountFormatted;

							stringBuilder.append(buyDetails);

							cycleProfit -= opAmount;

							int start = new String(buyString + " ").length();
							int end   = start + quantityFormatted.length();

							stringBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

							start = new String(buyString + " " + quantityFormatted + " AT ").length();
							end   = start + priceFormatted.length();

							stringBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

							start = new String(buyString + " " + quantityFormatted + " AT " + priceFormatted + " = ").length();
							end   = start + amountFormatted.length() + 1;

							stringBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

							opType.setBackground(ContextCompat.getDrawable(this.context, R.drawable.rounded_positive_button));

							break;
						}
						case "TS":
						{
							opTitle = this.context.getString(R.string.trading_bot_trailing_sell_title);

							String sellString = this.context.getString(R.string.trading_bot_sell_title);
							String sellDetails = sellString + " " + quantityFormatted + " AT " + priceFormatted + " = " + amountFormatted;

							stringBuilder.append(sellDetails);

							cycleProfit += opAmount;

							int start = new String(sellString + " ").length();
							int end   = start + quantityFormatted.length();

							stringBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

							start = new String(sellString + " " + quantityFormatted + " AT ").length();
							end   = start + priceFormatted.length();

							stringBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

							start = new String(sellString + " " + quantityFormatted + " AT " + priceFormatted + " = ").length();
							end   = start + amountFormatted.length();

							stringBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

							opType.setBackground(ContextCompat.getDrawable(this.context, R.drawable.rounded_negative_button));

							break;
						}
					}

					// When price and quantity are both zero, the description is replaced by the
					// discarded status in red. The amount was zero, so the cycle profit is not
					// affected, and the title and background set above remain.
					if (opPrice == 0.0d && opQuantity == 0.0d)
					{
						stringBuilder.clear();
						stringBuilder.append(this.context.getString(R.string.trading_bot_status_discarded));
						int colorSpanEnd = this.context.getString(R.string.trading_bot_status_discarded).length();
						stringBuilder.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(this.context, R.attr.negativeRed)), 0, colorSpanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}

					// Operation numbering starts again at OP1 in each cycle.
					opIndex.setText("OP" + opNum + ".");
					opType.setText(opTitle);
					opDescription.setText(stringBuilder);

					cycleContainerView.addView(opView);

					opNum++;
				}

				// For example, buying 2 at 10 (-20) and then selling 2 at 12 (+24) gives a cycle
				// profit of 4.
				String cycleHeader = "Cycle " + cycleNum + " - Profit: " + AppHelper.formatPrice(cycleProfit);
				indexCycle.setText(cycleHeader);
				this.mAggregateContainerView.addView(cycleView);

				cycleNum++;
			}
		}
	}
}
