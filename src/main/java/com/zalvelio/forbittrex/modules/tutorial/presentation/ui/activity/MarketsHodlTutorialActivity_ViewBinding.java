/*
 * Wires MarketsHodlTutorialActivity to its views. The constructor fills the toolbar, pager,
 * content frame, main layout, indicator and three button fields. It installs click listeners on
 * the continue, skip and next views and keeps those views for later. unbind nulls the eight fields
 * and detaches the listeners, and it can succeed only once per binding.
 */
package com.zalvelio.forbittrex.modules.tutorial.presentation.ui.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.profittrading.forkraken.R;

import me.relex.circleindicator.CircleIndicator;

import butterknife.internal.Utils;

public class MarketsHodlTutorialActivity_ViewBinding implements Unbinder {
  private MarketsHodlTutorialActivity target;

  private View continueButtonView;

  private View skipButtonView;

  private View nextButtonView;

  public MarketsHodlTutorialActivity_ViewBinding(MarketsHodlTutorialActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup goes through findRequiredView, which fails with the quoted text when the id is
    // absent. The typed variants also fail when the view has another class.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mPager = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.pager, "field 'mPager'", ViewPager.class);
    // android.R.id.content is the window's content frame, not a view from the tutorial layout.
    target.mRootView = Utils.findRequiredView(source, android.R.id.content, "field 'mRootView'");
    target.mMainContent = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.main_content, "field 'mMainContent'", RelativeLayout.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.indicator, "field 'mIndicator'", CircleIndicator.class);
    view = Utils.findRequiredView(source, com.profittrading.forkraken.R.id.continue_button, "field 'mContinueButton' and method 'onContinueButtonClick'");
    target.mContinueButton = Utils.castView(view, com.profittrading.forkraken.R.id.continue_button, "field 'mContinueButton'", TextView.class);
    continueButtonView = view;
    // Each button view is stored so that unbind can remove its listener.
    view.setOnClickListener(new MarketsHodlContinueClickListener(this, target));
    view = Utils.findRequiredView(source, com.profittrading.forkraken.R.id.skip_button, "field 'mSkipButton' and method 'onSkipButtonClick'");
    target.mSkipButton = Utils.castView(view, com.profittrading.forkraken.R.id.skip_button, "field 'mSkipButton'", TextView.class);
    skipButtonView = view;
    view.setOnClickListener(new MarketsHodlSkipClickListener(this, target));
    view = Utils.findRequiredView(source, com.profittrading.forkraken.R.id.next_button, "field 'mNextButton' and method 'onNextButtonClick'");
    target.mNextButton = Utils.castView(view, com.profittrading.forkraken.R.id.next_button, "field 'mNextButton'", TextView.class);
    nextButtonView = view;
    view.setOnClickListener(new MarketsHodlNextClickListener(this, target));
  }

  @Override
  public void unbind() {
    MarketsHodlTutorialActivity target = this.target;
    // Nulling target before clearing the fields makes a repeat unbind throw here instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mPager = null;
    target.mRootView = null;
    target.mMainContent = null;
    target.mIndicator = null;
    target.mContinueButton = null;
    target.mSkipButton = null;
    target.mNextButton = null;

    // Detaching listeners stops the views from keeping this binding and the activity reachable.
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
    skipButtonView.setOnClickListener(null);
    skipButtonView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
