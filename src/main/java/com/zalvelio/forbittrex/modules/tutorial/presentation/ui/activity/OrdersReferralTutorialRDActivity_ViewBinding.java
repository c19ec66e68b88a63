/*
 * Binds the referral tutorial activity to its inflated views and wires four clickable views back
 * to it. The constructor fills the pager, root, content and indicator fields. Then, for the
 * continue, skip and next buttons and the referral link, it casts each view, stores it, and sets a
 * debounced listener that calls the activity's matching method. unbind clears all eight activity
 * fields and detaches all four listeners. Its guard allows exactly one successful call.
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

public class OrdersReferralTutorialRDActivity_ViewBinding implements Unbinder {
  private OrdersReferralTutorialRDActivity activity;

  private View continueButtonView;
  private View skipButtonView;
  private View nextButtonView;
  private View referralLinkView;

  public OrdersReferralTutorialRDActivity_ViewBinding(OrdersReferralTutorialRDActivity activity,
                                                      View source) {
    this.activity = activity;
    // A missing id or a view of the wrong type throws here with the quoted field name, so layout
    // errors surface at bind time.
    activity.mPager = Utils
        .findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    // Resolves to the window's content frame, so it works only when source is the whole window.
    activity.mRootView = Utils
        .findRequiredView(source, android.R.id.content, "field 'mRootView'");
    activity.mMainContent = Utils
        .findRequiredViewAsType(source, R.id.main_content, "field 'mMainContent'",
            RelativeLayout.class);
    activity.mIndicator = Utils
        .findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'",
            CircleIndicator.class);
    View view;
    // The description names the field and the click method together because the same view backs
    // both.
    view = Utils
        .findRequiredView(source, R.id.continue_button, "field 'mContinueButton' and method 'onContinueButtonClick'");
    activity.mContinueButton = Utils.castView(view, R.id.continue_button, "field 'mContinueButton'", TextView.class);
    // Each clickable view is also kept here so unbind can reach it after the activity field is
    // nulled.
    continueButtonView = view;
    view.setOnClickListener(new OrdersReferralTutorialRDContinueClickListener(this, activity));
    view = Utils
        .findRequiredView(source, R.id.skip_button, "field 'mSkipButton' and method 'onSkipButtonClick'");
    activity.mSkipButton = Utils.castView(view, R.id.skip_button, "field 'mSkipButton'", TextView.class);
    skipButtonView = view;
    view.setOnClickListener(new OrdersReferralTutorialRDSkipClickListener(this, activity));
    view = Utils
        .findRequiredView(source, R.id.next_button, "field 'mNextButton' and method 'onNextButtonClick'");
    activity.mNextButton = Utils.castView(view, R.id.next_button, "field 'mNextButton'", TextView.class);
    nextButtonView = view;
    view.setOnClickListener(new OrdersReferralTutorialRDNextClickListener(this, activity));
    view = Utils
        .findRequiredView(source, R.id.referral_link, "field 'mReferralLink' and method 'onReferralLinkClick'");
    activity.mReferralLink = Utils.castView(view, R.id.referral_link, "field 'mReferralLink'", TextView.class);
    referralLinkView = view;
    view.setOnClickListener(new OrdersReferralTutorialRDLinkClickListener(this, activity));
  }

  @Override
  public void unbind() {
    // The local copy lets the field be cleared first, so any repeat call finds null and throws.
    OrdersReferralTutorialRDActivity activity = this.activity;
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
    activity.mReferralLink = null;
    // The listeners hold the activity, so each is removed to stop the views from keeping the
    // activity reachable.
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
    skipButtonView.setOnClickListener(null);
    skipButtonView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    referralLinkView.setOnClickListener(null);
    referralLinkView = null;
  }
}
