/*
 * Binds TradingClubTutorialActivity's pager, content frame, indicator, and continue and skip
 * buttons from the given root. It attaches TradingClubContinueListener and
 * TradingClubSkipListener. Each required lookup throws when the club layout lacks its id. unbind
 * clears the activity fields and detaches both listeners, and it may be called only once.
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

public class TradingClubTutorialActivity_ViewBinding implements Unbinder {
  private TradingClubTutorialActivity target;

  private View continueButtonView;

  private View skipButtonView;

  public TradingClubTutorialActivity_ViewBinding(final TradingClubTutorialActivity target,
      View source) {
    this.target = target;

    View view;
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    // android.R.id.content is the window's content frame, which the activity passes to the pager
    // adapter.
    target.mRootView = Utils.findRequiredView(source, android.R.id.content, "field 'mRootView'");
    target.mMainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mMainContent'", RelativeLayout.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", CircleIndicator.class);
    // The same view serves the field and the click handler, and castView checks that it is a
    // TextView.
    view = Utils.findRequiredView(source, R.id.continue_button, "field 'mContinueButton' and method 'onContinueButtonClick'");
    target.mContinueButton = Utils.castView(view, R.id.continue_button, "field 'mContinueButton'", TextView.class);
    continueButtonView = view;
    view.setOnClickListener(new TradingClubContinueListener(this, target));
    view = Utils.findRequiredView(source, R.id.skip_button, "field 'mSkipButton' and method 'onSkipButtonClick'");
    target.mSkipButton = Utils.castView(view, R.id.skip_button, "field 'mSkipButton'", TextView.class);
    skipButtonView = view;
    // Both listeners receive this binding and the activity.
    view.setOnClickListener(new TradingClubSkipListener(this, target));
  }

  @Override
  public void unbind() {
    TradingClubTutorialActivity target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
    target.mRootView = null;
    target.mMainContent = null;
    target.mIndicator = null;
    target.mContinueButton = null;
    target.mSkipButton = null;

    // Clearing the listeners drops the views' references to this binding and the activity.
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
    skipButtonView.setOnClickListener(null);
    skipButtonView = null;
  }
}
