/*
 * Binds the three tab buttons of TradingBotExpertsRDFragment and gives each a click listener built
 * from this binding and the fragment, then undoes both on unbind. Each button is looked up once as
 * a plain View, cast to ViewGroup for the fragment's field and kept in a private field. This lets
 * unbind detach its listener after the fragment's fields are cleared. unbind may run only once,
 * because a second call finds no target and throws.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.profittrading.forkraken.R;

public class TradingBotExpertsRDFragment_ViewBinding implements Unbinder {
	private TradingBotExpertsRDFragment target;
	private View rankingUsersButtonView;
	private View topProfitButtonView;
	private View topActiveButtonView;

	public TradingBotExpertsRDFragment_ViewBinding(TradingBotExpertsRDFragment target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws if the id is missing, with a message that names both the field
		// and the method; castView throws if the view is not a ViewGroup.
		view = Utils.findRequiredView(source, R.id.rankingUsersButton, "field 'mRankingUsersButton' and method 'onRankingBotsButtonPressed'");
		target.mRankingUsersButton = Utils.castView(view, R.id.rankingUsersButton, "field 'mRankingUsersButton'", ViewGroup.class);
		// The raw view is kept here because the fragment's field is nulled before the listener is
		// removed.
		rankingUsersButtonView = view;
		view.setOnClickListener(new ExpertsRankingBotsClickListener(this, target));

		view = Utils.findRequiredView(source, R.id.topProfitBotsButton, "field 'mTopProfitBotsButton' and method 'onTopProfitBotsButtonPressed'");
		target.mTopProfitBotsButton = Utils.castView(view, R.id.topProfitBotsButton, "field 'mTopProfitBotsButton'", ViewGroup.class);
		topProfitButtonView = view;
		view.setOnClickListener(new ExpertsTopProfitClickListener(this, target));

		view = Utils.findRequiredView(source, R.id.topActiveBotsButton, "field 'mTopActiveBotsButton' and method 'onTopActiveBotsButtonPressed'");
		target.mTopActiveBotsButton = Utils.castView(view, R.id.topActiveBotsButton, "field 'mTopActiveBotsButton'", ViewGroup.class);
		topActiveButtonView = view;
		view.setOnClickListener(new ExpertsTopActiveClickListener(this, target));
	}

	@Override
	public void unbind() {
		TradingBotExpertsRDFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing the target first makes any later unbind call fail fast instead of nulling
		// fields twice.
		this.target = null;

		target.mRankingUsersButton = null;
		target.mTopProfitBotsButton = null;
		target.mTopActiveBotsButton = null;

		// Removing the listeners stops the views calling into them once the fragment's bindings
		// are gone.
		rankingUsersButtonView.setOnClickListener(null);
		rankingUsersButtonView = null;
		topProfitButtonView.setOnClickListener(null);
		topProfitButtonView = null;
		topActiveButtonView.setOnClickListener(null);
		topActiveButtonView = null;
	}
}
