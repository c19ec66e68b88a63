/*
 * Looks up TradingBotTutorialActivity's views inside the given root and wires its continue, skip
 * and next buttons to click listeners. It is the Unbinder that ButterKnife.bind returns to the
 * activity. Every lookup goes through Utils.findRequiredView, which throws when an id is absent,
 * so both layouts the activity may choose must contain all of these ids. The binding keeps the
 * three button views so that unbind can detach their listeners, and unbind may run only once.
 */
package com.zalvelio.forbittrex.modules.tutorial.presentation.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.profittrading.forkraken.R;

import me.relex.circleindicator.CircleIndicator;

public class TradingBotTutorialActivity_ViewBinding implements Unbinder {
  private TradingBotTutorialActivity target;

  private View continueButtonView;

  private View skipButtonView;

  private View nextButtonView;

  public TradingBotTutorialActivity_ViewBinding(final TradingBotTutorialActivity target,
      View source) {
    this.target = target;

    View view;
    // The quoted text only names the field in the exception raised when the view is missing or has
    // the wrong type.
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    // mRootView is the window's content frame found through android.R.id.content, not a view from
    // the tutorial layout. The activity passes it to the pager adapter.
    target.mRootView = Utils.findRequiredView(source, android.R.id.content, "field 'mRootView'");
    target.mMainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mMainContent'", RelativeLayout.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", CircleIndicator.class);
    // One lookup serves both the field and the click method. castView then checks that the view
    // really is a TextView.
    view = Utils.findRequiredView(source, R.id.continue_button, "field 'mContinueButton' and method 'onContinueButtonClick'");
    target.mContinueButton = Utils.castView(view, R.id.continue_button, "field 'mContinueButton'", TextView.class);
    continueButtonView = view;
    // Each listener receives this binding and the activity, and its clicks reach the activity's
    // matching handler.
    view.setOnClickListener(new ContinueButtonClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.skip_button, "field 'mSkipButton' and method 'onSkipButtonClick'");
    target.mSkipButton = Utils.castView(view, R.id.skip_button, "field 'mSkipButton'", TextView.class);
    skipButtonView = view;
    view.setOnClickListener(new TradingBotSkipClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.next_button, "field 'mNextButton' and method 'onNextButtonClick'");
    target.mNextButton = Utils.castView(view, R.id.next_button, "field 'mNextButton'", TextView.class);
    nextButtonView = view;
    view.setOnClickListener(new TradingBotNextClickListener(this, target));
  }

  @Override
  public void unbind() {
    TradingBotTutorialActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These nulls are why the activity's views must not be used after onDestroy unbinds.
    target.mPager = null;
    target.mRootView = null;
    target.mMainContent = null;
    target.mIndicator = null;
    target.mContinueButton = null;
    target.mSkipButton = null;
    target.mNextButton = null;

    // Detaching the listeners stops the views from keeping references to this binding and the
    // activity.
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
    skipButtonView.setOnClickListener(null);
    skipButtonView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
