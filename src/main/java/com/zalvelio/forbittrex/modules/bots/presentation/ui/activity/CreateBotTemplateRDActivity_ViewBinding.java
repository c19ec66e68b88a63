/*
 * Connects the activity's view fields to the inflated layout. ButterKnife.bind in the activity's
 * onCreate builds this object, which looks up each id in the source view and assigns the matching
 * field, failing at once if a required view is missing or has the wrong type. It also attaches the
 * add-operation click listener and keeps that view so that unbind can detach it. unbind reverses
 * this work and can run only once.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.activity;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.profittrading.forkraken.R;

public class CreateBotTemplateRDActivity_ViewBinding implements Unbinder
{
	private CreateBotTemplateRDActivity target;

	private View addOperationView;

	public CreateBotTemplateRDActivity_ViewBinding(final CreateBotTemplateRDActivity target, View source)
	{
		this.target = target;

		View view;

		target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
		target.mLoadingView = Utils.findRequiredView(source, com.profittrading.forkraken.R.id.loadingView, "field 'mLoadingView'" );
		target.mLoadingImage = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.loadingImage, "field 'mLoadingImage'", ImageView.class );
		target.mEmptyView = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.emptyView, "field 'mEmptyView'", ViewGroup.class );
		target.mRootView = Utils.findRequiredView(source, com.profittrading.forkraken.R.id.botTemplateView, "field 'mRootView'" );
		target.mBotsRecyclerView = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.botsRecyclerView, "field 'mBotsRecyclerView'", RecyclerView.class );
		
		view = Utils.findRequiredView(source, com.profittrading.forkraken.R.id.addOperationButton, "field 'mAddOperationButton' and method 'onAddOperationButtonClicked'" );
		target.mAddOperationButton = Utils.castView(view, com.profittrading.forkraken.R.id.addOperationButton, "field 'mAddOperationButton'", FloatingActionButton.class );
		addOperationView = view;
		// The description string in the lookup above names onAddOperationButtonClicked as the
		// method this click is meant to reach.
		view.setOnClickListener(new AddOperationTemplateClickListener( this, target ) );


		target.mToolbarTitle = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.genericToolbarTitle, "field 'mToolbarTitle'", TextView.class );
	}

	@Override
	public void unbind()
	{
		CreateBotTemplateRDActivity target = this.target;
		// A second call fails here, because the first call already cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mToolbar = null;
		target.mLoadingView = null;
		target.mLoadingImage = null;
		target.mEmptyView = null;
		target.mRootView = null;
		target.mBotsRecyclerView = null;
		
		target.mAddOperationButton = null;
		
		target.mToolbarTitle = null;


		
		// Removing the listener drops the button's reference to it, and through it the reference
		// to the activity.
		addOperationView.setOnClickListener(null);
		addOperationView = null;
	}
}
