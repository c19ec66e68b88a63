/*
 * Shows a vertical list of suggested templates inside BotTemplatesRDActivity and passes lifecycle
 * events to a BotTemplatesPresenter2, which calls back setTemplates and showEmptyView. Views are
 * bound by ButterKnife in onCreateView, but the presenter is only created in onActivityCreated, so
 * each lifecycle hook and releasePresenter checks the presenter for null. Resuming and becoming
 * visible both trigger onReload, pausing calls onEmpty, and destroying stops the presenter before
 * the views are unbound.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.fragment.ViewFragment;
import app.bots.presenter.BotTemplatesPresenter2;
import app.reader.callback.TagView;
import app.trading.bot.adapter.TemplateAdapter2;
import app.trading.model.SecurityHolding;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalvelio.forbittrex.modules.bots.presentation.ui.activity.BotTemplatesRDActivity;
import com.profittrading.forkraken.R;

import java.util.ArrayList;

public class SuggestedTemplatesRDFragment extends ViewFragment implements TagView.TagListener {

	BotTemplatesPresenter2 presenter;

	private Unbinder mUnbinder;

	private BotTemplatesRDActivity activity;

	private TemplateAdapter2 adapter;

	RecyclerView mTemplatesRecyclerView;

	View mLoadingView;

	ImageView mLoadingImage;

	ViewGroup mErrorView;

	TextView mErrorText;

	ViewGroup mEmptyView;

	TextView mEmptyText;

	/**
	 * Mirrors the last onHiddenChanged value and is set back to false once the presenter is
	 * created.
	 */
	private boolean hidden;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

		View mRootView = super.createView(inflater, parent, savedInstanceState, R.layout.fragment_suggested_templates_rd);
		// Keep the Unbinder so onDestroy can release the view references later.
		mUnbinder = ButterKnife.bind(this, mRootView);

		return mRootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The cast throws ClassCastException if the host activity is not a BotTemplatesRDActivity.
		activity = (BotTemplatesRDActivity) getActivity();
		// The fragment is passed as both the first and the last argument, together with the base
		// class's context.
		presenter = new BotTemplatesPresenter2(this, context, activity, this);
		presenter.onStart();
		hidden = false;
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

		// Only the change to visible reloads; hiding the fragment leaves the presenter as it is.
		if (!hidden) {
			if (presenter != null) presenter.onReload();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		if (presenter != null) presenter.onStop();
		if (mUnbinder != null) mUnbinder.unbind();
	}

	@Override
	public void onPause() {
		super.onPause();
		if (presenter != null) presenter.onEmpty();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (presenter != null) presenter.onReload();
	}

	public void releasePresenter() {
		// Asks the presenter to refresh; before onActivityCreated this does nothing.
		if (presenter != null) presenter.onRefresh();
	}

	@Override
	public void setTemplates(ArrayList<SecurityHolding> tagList) {

		// The presenter may deliver data after onDestroy has unbound the views and nulled this
		// field; the list is then dropped.
		if (mTemplatesRecyclerView != null) {
			// A new adapter, listener and layout manager are created on every call, so each
			// delivery rebuilds the list from scratch.
			adapter = new TemplateAdapter2(getActivity(), tagList);

			adapter.setListener(new SuggestedTemplatesListener(this));

			mTemplatesRecyclerView.setHasFixedSize(true);
			mTemplatesRecyclerView.setAdapter(adapter);

			LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
			mTemplatesRecyclerView.setLayoutManager(mLayoutManager);
		}
	}

	@Override
	public void showEmptyView(String tag) {
		// Only makes the empty view visible with the given text; nothing here hides the recycler
		// view.
		if (mEmptyView != null) {
			mEmptyView.setVisibility(View.VISIBLE);

			if (mEmptyText != null) mEmptyText.setText(tag);
		}
	}
}
