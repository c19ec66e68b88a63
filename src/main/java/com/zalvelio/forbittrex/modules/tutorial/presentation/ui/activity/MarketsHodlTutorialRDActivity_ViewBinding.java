/*
 * Connects a tutorial activity's views and click handlers to an inflated view tree, and later
 * removes that wiring. The constructor finds each required view by id and stores it in the
 * activity's package-private fields. It also gives each of the three buttons a debounced listener
 * that calls back into the activity. It keeps its own references to the clickable views because
 * unbind must detach their listeners after the activity's fields are cleared. unbind works once; a
 * second call throws.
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

public class MarketsHodlTutorialRDActivity_ViewBinding implements Unbinder {
  private MarketsHodlTutorialRDActivity activity;

  private View continueButtonView;
  private View skipButtonView;
  private View nextButtonView;

  public MarketsHodlTutorialRDActivity_ViewBinding(MarketsHodlTutorialRDActivity activity,
                                                   View source) {
    this.activity = activity;
    // Each lookup throws if the id is missing from source or the view has the wrong type, and the
    // quoted field name appears in the message. So a layout without any of these ids fails at bind
    // time rather than later.
    activity.mPager = Utils
        .findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    // android.R.id.content is the window's content frame, so this resolves only when source spans
    // the whole window and not just the inflated layout.
    activity.mRootView = Utils
        .findRequiredView(source, android.R.id.content, "field 'mRootView'");
    activity.mMainContent = Utils
        .findRequiredViewAsType(source, R.id.main_content, "field 'mMainContent'",
            RelativeLayout.class);
    activity.mIndicator = Utils
        .findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'",
            CircleIndicator.class);
    View view;
    view = Utils
        .findRequiredView(source, R.id.continue_button, "field 'mContinueButton' and method 'onContinueButtonClick'");
    activity.mContinueButton = Utils.castView(view, R.id.continue_button, "field 'mContinueButton'", TextView.class);
    // The view is kept here so unbind can clear its listener even after the activity field is
    // nulled.
    continueButtonView = view;
    view.setOnClickListener(new MarketsHodlTutorialRDContinueClickListener(this, activity));
    view = Utils
        .findRequiredView(source, R.id.skip_button, "field 'mSkipButton' and method 'onSkipButtonClick'");
    activity.mSkipButton = Utils.castView(view, R.id.skip_button, "field 'mSkipButton'", TextView.class);
    skipButtonView = view;
    view.setOnClickListener(new MarketsHodlTutorialRDSkipClickListener(this, activity));
    view = Utils
        .findRequiredView(source, R.id.next_button, "field 'mNextButton' and method 'onNextButtonClick'");
    activity.mNextButton = Utils.castView(view, R.id.next_button, "field 'mNextButton'", TextView.class);
    nextButtonView = view;
    view.setOnClickListener(new MarketsHodlTutorialRDNextClickListener(this, activity));
  }

  @Override
  public void unbind() {
    // Moving the activity into a local and nulling the field first turns the null check into a
    // once-only guard.
    MarketsHodlTutorialRDActivity activity = this.activity;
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
    // Each listener holds the activity, so removing it stops the views from keeping the activity
    // reachable.
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
    skipButtonView.setOnClickListener(null);
    skipButtonView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
