/*
 * Binds an orders tutorial activity to its inflated views and attaches the click handlers that
 * route taps back to it. The constructor fills the activity's view fields, then, for each of three
 * buttons, casts the view, remembers it, and sets a debounced listener holding this binding and
 * the activity. unbind reverses the work: it nulls the activity's fields, detaches each listener,
 * and drops its own references. Calling unbind a second time throws.
 */
package com.zalvelio.forbittrex.modules.tutorial.presentation.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.profittrading.forkraken.R;

import me.relex.circleindicator.CircleIndicator;

import butterknife.internal.Utils;

public class OrdersNotifTutorialActivity_ViewBinding implements Unbinder {
  private OrdersNotifTutorialActivity activity;

  private View continueButtonView;
  private View skipButtonView;
  private View nextButtonView;

  public OrdersNotifTutorialActivity_ViewBinding(OrdersNotifTutorialActivity activity,
                                                 View source) {
    this.activity = activity;
    // Required lookups throw if the id is absent or the view has a different type. The quoted text
    // names the field in the error, so a layout missing any of these ids fails here.
    activity.mPager = Utils
        .findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    // Found only because the lookup root covers the whole window, where android.R.id.content is
    // the frame that holds the layout.
    activity.mRootView = Utils
        .findRequiredView(source, android.R.id.content, "field 'mRootView'");
    activity.mMainContent = Utils
        .findRequiredViewAsType(source, R.id.main_content, "field 'mMainContent'",
            RelativeLayout.class);
    activity.mIndicator = Utils
        .findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'",
            CircleIndicator.class);
    View view;
    // The description names both the field and the click method because this single view serves as
    // both.
    view = Utils
        .findRequiredView(source, R.id.continue_button, "field 'mContinueButton' and method 'onContinueButtonClick'");
    activity.mContinueButton = Utils.castView(view, R.id.continue_button, "field 'mContinueButton'", TextView.class);
    continueButtonView = view;
    // The listener is set after the field is filled, so a click always finds mContinueButton
    // assigned.
    view.setOnClickListener(new OrdersNotifContinueClickListener(this, activity));
    view = Utils
        .findRequiredView(source, R.id.skip_button, "field 'mSkipButton' and method 'onSkipButtonClick'");
    activity.mSkipButton = Utils.castView(view, R.id.skip_button, "field 'mSkipButton'", TextView.class);
    skipButtonView = view;
    view.setOnClickListener(new OrdersNotifSkipClickListener(this, activity));
    view = Utils
        .findRequiredView(source, R.id.next_button, "field 'mNextButton' and method 'onNextButtonClick'");
    activity.mNextButton = Utils.castView(view, R.id.next_button, "field 'mNextButton'", TextView.class);
    nextButtonView = view;
    view.setOnClickListener(new OrdersNotifNextClickListener(this, activity));
  }

  @Override
  public void unbind() {
    // The local copy lets the field be nulled before the cleanup, so a repeated unbind reaches the
    // throw.
    OrdersNotifTutorialActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;
    activity.mPager = null;
    activity.mRootView = null;
    activity.mMainContent = null;
    activity.mIndicator = null;
    activity.mContinueButton = null;
    activity.mSkipButton = null;
    activity.mNextButton = null;
    // Clearing the listeners breaks the view-to-activity link that each listener holds.
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
    skipButtonView.setOnClickListener(null);
    skipButtonView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
