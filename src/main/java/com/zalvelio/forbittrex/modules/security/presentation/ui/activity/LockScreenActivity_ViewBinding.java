/*
 * ButterKnife binding for LockScreenActivity, found by ButterKnife.bind: the constructor fills the
 * activity's view fields and wires the reset text's clicks through ResetButtonClickListener, and
 * unbind undoes both.
 */
package com.zalvelio.forbittrex.modules.security.presentation.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.andrognito.patternlockview.PatternLockView;
import com.profittrading.forkraken.R;

public class LockScreenActivity_ViewBinding implements Unbinder {
  private LockScreenActivity target;

  private View resetButton;

  public LockScreenActivity_ViewBinding(LockScreenActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or has another type,
    // naming the field in its message.
    target.mPatternLockView = Utils.findRequiredViewAsType(source,R.id.pattern_lock_view, "field 'mPatternLockView'", PatternLockView.class);
    target.mPatternText = Utils.findRequiredViewAsType(source,
        R.id.patternText, "field 'mPatternText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source,R.id.resetText, "method 'onResetButtonClicked'");
    resetButton = view;
    view.setOnClickListener(new ResetButtonClickListener(this,target));
  }

  @Override
  public void unbind() {
    LockScreenActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes a second unbind throw instead of running twice.
    this.target = null;

    target.mPatternLockView = null;
    target.mPatternText = null;

    // Removing the listener drops the view's path to the activity through
    // ResetButtonClickListener.
    resetButton.setOnClickListener(null);
    resetButton = null;
  }
}
