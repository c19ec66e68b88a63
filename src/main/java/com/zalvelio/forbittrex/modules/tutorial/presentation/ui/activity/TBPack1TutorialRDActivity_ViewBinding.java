/*
 * Connects the alternate first tutorial pack activity's view fields and buttons to its inflated
 * layout. The constructor stores each found view on the activity and attaches one click listener
 * for each of the continue, skip and next buttons. unbind nulls the activity's fields, then
 * detaches and forgets the button views, and throws if it runs a second time.
 */
package com.zalvelio.forbittrex.modules.tutorial.presentation.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.profittrading.forkraken.R;

import butterknife.internal.Utils;
import me.relex.circleindicator.CircleIndicator;

public class TBPack1TutorialRDActivity_ViewBinding implements Unbinder {
  private TBPack1TutorialRDActivity target;

  /**
   * These references survive the clearing of the activity's fields, so the listeners can still be
   * removed.
   */
  private View continueView;
  private View skipView;
  private View nextView;

  public TBPack1TutorialRDActivity_ViewBinding(TBPack1TutorialRDActivity target, View source) {
    this.target = target;

    View view;
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    // The window's content frame, which the activity later gives to the pager adapter.
    target.mRootView = Utils.findRequiredView(source, android.R.id.content, "field 'mRootView'");
    target.mMainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mMainContent'", RelativeLayout.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", CircleIndicator.class);
    // One lookup serves both the field cast and the listener. The message names both uses when the
    // id is missing.
    view = Utils.findRequiredView(source, R.id.continue_button, "field 'mContinueButton' and method 'onContinueButtonClick'");
    target.mContinueButton = Utils.castView(view, R.id.continue_button, "field 'mContinueButton'", TextView.class);
    continueView = view;
    view.setOnClickListener(new TBPack1RDContinueClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.skip_button, "field 'mSkipButton' and method 'onSkipButtonClick'");
    target.mSkipButton = Utils.castView(view, R.id.skip_button, "field 'mSkipButton'", TextView.class);
    skipView = view;
    view.setOnClickListener(new TBPack1RDSkipClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.next_button, "field 'mNextButton' and method 'onNextButtonClick'");
    target.mNextButton = Utils.castView(view, R.id.next_button, "field 'mNextButton'", TextView.class);
    nextView = view;
    // This button uses a NextButtonClickListener rather than a class named after this activity.
    view.setOnClickListener(new NextButtonClickListener(this, target));
  }

  @Override
  public void unbind() {
    TBPack1TutorialRDActivity target = this.target;
    // A repeat unbind throws here, because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
    target.mRootView = null;
    target.mMainContent = null;
    target.mIndicator = null;
    target.mContinueButton = null;
    target.mSkipButton = null;
    target.mNextButton = null;

    // Detaching the listeners removes the views' hold on the activity.
    continueView.setOnClickListener(null);
    continueView = null;
    skipView.setOnClickListener(null);
    skipView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
