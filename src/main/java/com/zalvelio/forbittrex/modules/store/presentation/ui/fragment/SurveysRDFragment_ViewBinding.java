/*
 * Binds and releases SurveysRDFragment's web view, loading view and empty view group under
 * ButterKnife's Unbinder contract. The constructor looks each view up by id in the root and fails
 * at once if one is missing or of the wrong type; unbind nulls the fields again.
 */
package com.zalvelio.forbittrex.modules.store.presentation.ui.fragment;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvelio.forbittrex.modules.utils.widget.CustomWebView;
import com.profittrading.forkraken.R;

public class SurveysRDFragment_ViewBinding implements Unbinder {
  private SurveysRDFragment target;

  public SurveysRDFragment_ViewBinding(SurveysRDFragment target, View source) {
    this.target = target;

    target.mSurveyWebView = Utils.findRequiredViewAsType(source, R.id.surveyWebView, "field 'mSurveyWebView'", CustomWebView.class);
    target.mLoadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'mLoadingView'");
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'mEmptyView'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    SurveysRDFragment target = this.target;
    // Because target is cleared right after this check, a second unbind call on the same binding
    // throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSurveyWebView = null;
    target.mLoadingView = null;
    target.mEmptyView = null;
  }
}
