/*
 * Connects the pump tutorial activity's view fields and its two buttons to the inflated layout,
 * and later undoes that. The constructor finds each view under the given source and stores it on
 * the activity. It also attaches click listeners that lead to the activity's continue and skip
 * handlers. unbind clears those fields and listeners, so the views no longer point at the
 * activity.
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

public class PumpConfigTutorialActivity_ViewBinding implements Unbinder {
  private PumpConfigTutorialActivity target;

  /**
   * Kept so that unbind can still detach the click listeners after the activity's own button
   * fields have been nulled.
   */
  private View continueView;
  private View skipView;

  public PumpConfigTutorialActivity_ViewBinding(PumpConfigTutorialActivity target, View source) {
    this.target = target;

    View view;
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    // android.R.id.content is the window's content frame. The activity later passes it to the
    // pager adapter.
    target.mRootView = Utils.findRequiredView(source, android.R.id.content, "field 'mRootView'");
    target.mMainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mMainContent'", RelativeLayout.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", CircleIndicator.class);
    // The view is looked up once as a plain View so it can be cast into the field and also given a
    // listener. The message names both uses for the missing-view error.
    view = Utils.findRequiredView(source, R.id.continue_button, "field 'mContinueButton' and method 'onContinueButtonClick'");
    target.mContinueButton = Utils.castView(view, R.id.continue_button, "field 'mContinueButton'", TextView.class);
    continueView = view;
    view.setOnClickListener(new PumpConfigContinueClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.skip_button, "field 'mSkipButton' and method 'onSkipButtonClick'");
    target.mSkipButton = Utils.castView(view, R.id.skip_button, "field 'mSkipButton'", TextView.class);
    skipView = view;
    view.setOnClickListener(new PumpConfigSkipClickListener(this, target));
  }

  @Override
  public void unbind() {
    PumpConfigTutorialActivity target = this.target;
    // A second call to unbind fails here, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
    target.mRootView = null;
    target.mMainContent = null;
    target.mIndicator = null;
    target.mContinueButton = null;
    target.mSkipButton = null;

    // Clearing the listeners drops the view-to-activity references they hold through the target.
    continueView.setOnClickListener(null);
    continueView = null;
    skipView.setOnClickListener(null);
    skipView = null;
  }
}
