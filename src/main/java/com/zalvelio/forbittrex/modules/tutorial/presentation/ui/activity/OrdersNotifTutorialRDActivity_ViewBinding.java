/*
 * Fills the RD orders tutorial activity's view fields from an inflated tree and hooks up its three
 * buttons. Each button is looked up, cast to TextView, stored in the activity, kept in a field
 * here, and given a debounced listener that calls the activity's matching click method. unbind
 * nulls the activity's fields and removes each listener. The activity reference doubles as the
 * flag that lets unbind run only once.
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

public class OrdersNotifTutorialRDActivity_ViewBinding implements Unbinder {
  private OrdersNotifTutorialRDActivity activity;

  private View continueButtonView;
  private View skipButtonView;
  private View nextButtonView;

  public OrdersNotifTutorialRDActivity_ViewBinding(OrdersNotifTutorialRDActivity activity,
                                                   View source) {
    this.activity = activity;
    // Throws naming the quoted field if R.id.pager is missing or is not a ViewPager, so a
    // mismatched layout fails at bind time.
    activity.mPager = Utils
        .findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    // android.R.id.content is the window's content frame, which resolves only because the lookup
    // root is the whole window.
    activity.mRootView = Utils
        .findRequiredView(source, android.R.id.content, "field 'mRootView'");
    activity.mMainContent = Utils
        .findRequiredViewAsType(source, R.id.main_content, "field 'mMainContent'",
            RelativeLayout.class);
    activity.mIndicator = Utils
        .findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'",
            CircleIndicator.class);
    View view;
    // One view serves as both the field and the click target, so the description names both for
    // the error message.
    view = Utils
        .findRequiredView(source, R.id.continue_button, "field 'mContinueButton' and method 'onContinueButtonClick'");
    activity.mContinueButton = Utils.castView(view, R.id.continue_button, "field 'mContinueButton'", TextView.class);
    // Kept so unbind can still reach this view after the activity's field has been set to null.
    continueButtonView = view;
    view.setOnClickListener(new OrdersNotifTutorialRDContinueClickListener(this, activity));
    view = Utils
        .findRequiredView(source, R.id.skip_button, "field 'mSkipButton' and method 'onSkipButtonClick'");
    activity.mSkipButton = Utils.castView(view, R.id.skip_button, "field 'mSkipButton'", TextView.class);
    skipButtonView = view;
    view.setOnClickListener(new OrdersNotifTutorialRDSkipClickListener(this, activity));
    view = Utils
        .findRequiredView(source, R.id.next_button, "field 'mNextButton' and method 'onNextButtonClick'");
    activity.mNextButton = Utils.castView(view, R.id.next_button, "field 'mNextButton'", TextView.class);
    nextButtonView = view;
    view.setOnClickListener(new OrdersNotifTutorialRDNextClickListener(this, activity));
  }

  @Override
  public void unbind() {
    // Reading into a local and nulling the field first makes any second call hit the exception.
    OrdersNotifTutorialRDActivity activity = this.activity;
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
    // Each listener references the activity, so clearing them prevents the views from holding it
    // after unbind.
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
    skipButtonView.setOnClickListener(null);
    skipButtonView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
