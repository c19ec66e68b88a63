/*
 * Binds TradingBotTutorialRDActivity's pager, content frame, indicator and three buttons from the
 * given root. It attaches TradingBotRDContinueListener, TradingBotRDSkipListener and
 * TradingBotRDNextListener, which call back into the activity. Each required lookup throws when
 * its id is missing, so both RD layouts must define every id. The binding holds the button views
 * until unbind, which clears the activity fields, removes the listeners and refuses a second call.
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

public class TradingBotTutorialRDActivity_ViewBinding implements Unbinder {
  private TradingBotTutorialRDActivity target;

  private View continueButtonView;

  private View skipButtonView;

  private View nextButtonView;

  public TradingBotTutorialRDActivity_ViewBinding(final TradingBotTutorialRDActivity target,
      View source) {
    this.target = target;

    View view;
    // The string argument is used only in the error message when the view is missing or has the
    // wrong type.
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    // android.R.id.content is the window's content frame, which lies outside the inflated layout.
    // The activity hands it to the RD pager adapter.
    target.mRootView = Utils.findRequiredView(source, android.R.id.content, "field 'mRootView'");
    target.mMainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mMainContent'", RelativeLayout.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", CircleIndicator.class);
    // One lookup supplies both the mContinueButton field and the click target, and castView then
    // checks the TextView type.
    view = Utils.findRequiredView(source, R.id.continue_button, "field 'mContinueButton' and method 'onContinueButtonClick'");
    target.mContinueButton = Utils.castView(view, R.id.continue_button, "field 'mContinueButton'", TextView.class);
    continueButtonView = view;
    // The listener gets this binding and the activity, and its doClick calls
    // onContinueButtonClick.
    view.setOnClickListener(new TradingBotRDContinueListener(this, target));
    view = Utils.findRequiredView(source, R.id.skip_button, "field 'mSkipButton' and method 'onSkipButtonClick'");
    target.mSkipButton = Utils.castView(view, R.id.skip_button, "field 'mSkipButton'", TextView.class);
    skipButtonView = view;
    view.setOnClickListener(new TradingBotRDSkipListener(this, target));
    view = Utils.findRequiredView(source, R.id.next_button, "field 'mNextButton' and method 'onNextButtonClick'");
    target.mNextButton = Utils.castView(view, R.id.next_button, "field 'mNextButton'", TextView.class);
    nextButtonView = view;
    // Next clicks go to onNextButtonClick, which the activity routes to the presenter's goBack.
    view.setOnClickListener(new TradingBotRDNextListener(this, target));
  }

  @Override
  public void unbind() {
    TradingBotTutorialRDActivity target = this.target;
    // target is set to null on the first unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
    target.mRootView = null;
    target.mMainContent = null;
    target.mIndicator = null;
    target.mContinueButton = null;
    target.mSkipButton = null;
    target.mNextButton = null;

    // Removing the listeners drops the views' references to the RD listener objects, which hold
    // this binding and the activity.
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
    skipButtonView.setOnClickListener(null);
    skipButtonView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
