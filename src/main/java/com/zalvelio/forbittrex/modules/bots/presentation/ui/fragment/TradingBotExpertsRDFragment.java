/*
 * Hosts three tab buttons (ranking users, top profit, top active) and swaps a matching child
 * fragment into botsRankingRootLayout whenever the TopBotsPresenter asks for a tab. Button presses
 * go to the presenter, which calls back one of the three show methods; each selects its button,
 * logs an Answers event, commits the replacement and reports the new child to the presenter. The
 * hidden flag starts from the "isHidden" argument, follows onHiddenChanged and is passed on to
 * every child and to the presenter. Help menu presses are also forwarded to the presenter.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import app.base.fragment.ViewFragment;
import app.reader.callback.HelpView;
import app.bots.presenter.TopBotsPresenter;
import app.util.DialogHelper;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainRDActivity;
import com.profittrading.forkraken.R;

public class TradingBotExpertsRDFragment extends ViewFragment implements HelpView.HelpListener {

	private MainRDActivity activity;

	private TopBotsPresenter presenter;

	private Unbinder mUnbinder;

	ViewGroup mRankingUsersButton;

	ViewGroup mTopProfitBotsButton;

	ViewGroup mTopActiveBotsButton;

	/**
	 * True while the fragment is hidden in its container; it suppresses the options menu and is
	 * copied into each child's arguments.
	 */
	private boolean hidden;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

		View mRootView = super.createView(inflater, parent, savedInstanceState, R.layout.fragment_trading_bot_experts_rd);
		mUnbinder = ButterKnife.bind(this, mRootView);

		return mRootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		activity = (MainRDActivity) getActivity();

		hidden = false;
		Bundle bundle = getArguments();
		if (bundle != null) {
			// Takes the flag a parent passed under "isHidden", so a child created while hidden
			// starts hidden; getBoolean returns false when the key is absent.
			hidden = bundle.getBoolean("isHidden");
		}

		// The presenter exists only from here on; until then the button handlers do nothing
		// because of their null checks.
		presenter = new TopBotsPresenter(this, context, activity, this);
		presenter.onCreate();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);

		this.hidden = hidden;

		if (presenter != null) {
			// When shown again, the presenter resumes before it learns the new hidden value;
			// hiding only updates the flag.
			if (!hidden) {
				presenter.onResume();
			}
			presenter.setHidden(hidden);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		if (mUnbinder != null) {
			mUnbinder.unbind();
		}

		if (presenter != null) {
			presenter.onDestroy();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pausing tears the presenter down with onDestroy and onResume brings it back. Unlike the
		// other hooks, these two have no null check, so they need onActivityCreated to have run
		// first.
		presenter.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		presenter.onResume();
	}

	public void onRankingBotsButtonPressed() {
		if (presenter != null) {
			presenter.showRankingTab();
		}
	}

	public void onTopActiveBotsButtonPressed() {
		if (presenter != null) {
			presenter.showActiveTab();
		}
	}

	public void onTopProfitBotsButtonPressed() {
		if (presenter != null) {
			presenter.showProfitTab();
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);

		// The menu is only replaced while the fragment is attached, has an inflater and is
		// visible; a hidden instance adds nothing.
		if (activity == null) return;

		if (inflater == null) return;

		if (hidden) return;

		// Clears any items already in the menu before inflating, so only the copy-experts menu is
		// shown.
		menu.clear();

		inflater.inflate(R.menu.copy_experts_menu, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int itemId = item.getItemId();

		// Only the help item is handled here; returning false leaves any other item to other
		// handlers.
		if (itemId == R.id.help) {

			presenter.onHelpPressed();

			return true;
		}

		return false;

	}

	@Override
	public void showRankingUsersTab() {
		mRankingUsersButton.setSelected(true);
		mTopProfitBotsButton.setSelected(false);
		mTopActiveBotsButton.setSelected(false);

		Answers.getInstance().logCustom(new CustomEvent("Top Users tab"));

		// A new child is created on every switch. It gets the current hidden flag under
		// "isHidden", the same key this class reads in onActivityCreated.
		android.support.v4.app.Fragment fragment = new TradingBotTopRankingRDFragment();
		Bundle bundle = new Bundle();
		bundle.putBoolean("isHidden", hidden);
		fragment.setArguments(bundle);

		android.support.v4.app.FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
		// Replacing rather than adding keeps one child in the container; the class-name tag lets
		// the child be found with findFragmentByTag.
		transaction.replace(R.id.botsRankingRootLayout, fragment, TradingBotTopRankingRDFragment.class.getName());
		transaction.commit();

		// commit only schedules the transaction, so the child is not yet attached when it is
		// handed to the presenter.
		presenter.setCurrentFragment(fragment);
	}

	@Override
	public void showTopProfitBotsTab() {
		mRankingUsersButton.setSelected(false);
		mTopProfitBotsButton.setSelected(true);
		mTopActiveBotsButton.setSelected(false);

		Answers.getInstance().logCustom(new CustomEvent("Top Profit tab"));

		// Same sequence as showRankingUsersTab, but with the top-profit child and its class-name
		// tag.
		android.support.v4.app.Fragment fragment = new TradingBotTopProfitRDFragment();
		Bundle bundle = new Bundle();
		bundle.putBoolean("isHidden", hidden);
		fragment.setArguments(bundle);

		android.support.v4.app.FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.botsRankingRootLayout, fragment, TradingBotTopProfitRDFragment.class.getName());
		transaction.commit();

		presenter.setCurrentFragment(fragment);
	}

	@Override
	public void showTopActiveBotsTab() {
		mRankingUsersButton.setSelected(false);
		mTopProfitBotsButton.setSelected(false);
		mTopActiveBotsButton.setSelected(true);

		Answers.getInstance().logCustom(new CustomEvent("Top Active tab"));

		// Same sequence as showRankingUsersTab, but with the top-active child and its class-name
		// tag.
		android.support.v4.app.Fragment fragment = new TradingBotTopActiveRDFragment();
		Bundle bundle = new Bundle();
		bundle.putBoolean("isHidden", hidden);
		fragment.setArguments(bundle);

		android.support.v4.app.FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.botsRankingRootLayout, fragment, TradingBotTopActiveRDFragment.class.getName());
		transaction.commit();

		presenter.setCurrentFragment(fragment);
	}

	@Override
	public void showInfo() {
		// Shows the copy-experts info text in a dialog titled "Info", using the base class's
		// context.
		DialogHelper.showInfoDialog(context, "Info", context.getString(R.string.copy_experts_info_text), false);
	}
}
