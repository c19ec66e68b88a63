/*
 * Looks up the fragment's list, loading, error and empty views in the inflated layout and stores
 * them in its package-private fields, then clears them on unbind. Utils.findRequiredView throws if
 * an id is missing and names the field in its message, so the layout must contain all seven ids.
 * unbind may run only once: the target reference is cleared first, and a second call throws
 * IllegalStateException.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.profittrading.forkraken.R;

public class SuggestedTemplatesRDFragment_ViewBinding implements Unbinder {
	private SuggestedTemplatesRDFragment target;

	public SuggestedTemplatesRDFragment_ViewBinding(SuggestedTemplatesRDFragment target, View source) {
		this.target = target;

		target.mTemplatesRecyclerView = Utils.findRequiredViewAsType(source, R.id.templatesRecyclerView, "field 'mTemplatesRecyclerView'", RecyclerView.class);
		target.mLoadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'mLoadingView'");
		target.mLoadingImage = Utils.findRequiredViewAsType(source, R.id.loadingImage, "field 'mLoadingImage'", ImageView.class);
		target.mErrorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'mErrorView'", ViewGroup.class);
		target.mErrorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'mErrorText'", TextView.class);
		target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'mEmptyView'", ViewGroup.class);
		target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'mEmptyText'", TextView.class);
	}

	@Override
	public void unbind() {
		// Copies the target to a local before nulling the field, so the views can still be cleared
		// after the binding forgets its target.
		SuggestedTemplatesRDFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTemplatesRecyclerView = null;
		target.mLoadingView = null;
		target.mLoadingImage = null;
		target.mErrorView = null;
		target.mErrorText = null;
		target.mEmptyView = null;
		target.mEmptyText = null;
	}
}
