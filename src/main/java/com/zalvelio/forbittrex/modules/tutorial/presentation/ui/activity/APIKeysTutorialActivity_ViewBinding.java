/*
 * Wires APIKeysTutorialActivity to its views. The constructor assigns each view field from the
 * source tree, installs click listeners on the continue, skip and next buttons, and keeps those
 * three views. unbind reverses all of this, and only once. findRequiredView and castView fail with
 * the quoted description when an id is missing or has another type, so the tree must hold all
 * seven ids.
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

public class APIKeysTutorialActivity_ViewBinding implements Unbinder {

  private APIKeysTutorialActivity target;

  private View continueButtonView;

  private View skipButtonView;

  private View nextButtonView;

  public APIKeysTutorialActivity_ViewBinding(APIKeysTutorialActivity target, View source) {
    this.target = target;

    View view;
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    // android.R.id.content is the window's content frame, so this field gets the container of the
    // inflated layout rather than a view from the layout itself.
    target.mRootView = Utils.findRequiredView(source, android.R.id.content, "field 'mRootView'");
    target.mMainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mMainContent'", RelativeLayout.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", CircleIndicator.class);
    view = Utils.findRequiredView(source, R.id.continue_button, "field 'mContinueButton' and method 'onContinueButtonClick'");
    target.mContinueButton = Utils.castView(view, R.id.continue_button, "field 'mContinueButton'", TextView.class);
    continueButtonView = view;
    // Each button view is stored in a field so that unbind can detach its listener later.
    view.setOnClickListener(new APIKeysContinueClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.skip_button, "field 'mSkipButton' and method 'onSkipButtonClick'");
    target.mSkipButton = Utils.castView(view, R.id.skip_button, "field 'mSkipButton'", TextView.class);
    skipButtonView = view;
    view.setOnClickListener(new APIKeysSkipClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.next_button, "field 'mNextButton' and method 'onNextButtonClick'");
    target.mNextButton = Utils.castView(view, R.id.next_button, "field 'mNextButton'", TextView.class);
    nextButtonView = view;
    view.setOnClickListener(new APIKeysNextClickListener(this, target));
  }

  @Override
  public void unbind() {
    APIKeysTutorialActivity target = this.target;
    // Reading and clearing target first makes a second unbind fail here, before any field is
    // touched again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
    target.mRootView = null;
    target.mMainContent = null;
    target.mIndicator = null;
    target.mContinueButton = null;
    target.mSkipButton = null;
    target.mNextButton = null;

    // Removing the listeners stops the views, which may outlive this binding, from holding
    // references to it and to the activity.
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
    skipButtonView.setOnClickListener(null);
    skipButtonView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
