/*
 * ButterKnife binding for LockScreenChooseActivity: it fills the pattern view and toolbar fields
 * on construction and nulls them on unbind; no click handlers are wired here.
 */
package com.zalvelio.forbittrex.modules.security.presentation.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.andrognito.patternlockview.PatternLockView;
import com.profittrading.forkraken.R;

public class LockScreenChooseActivity_ViewBinding implements Unbinder {
  private LockScreenChooseActivity target;

  public LockScreenChooseActivity_ViewBinding(LockScreenChooseActivity target, View source) {
    this.target = target;

    // Throws if pattern_lock_view is absent or not a PatternLockView, so a layout change shows up
    // at bind time.
    target.mPatternLockView = Utils.findRequiredViewAsType(source,
        R.id.pattern_lock_view, "field 'mPatternLockView'", PatternLockView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source,
        R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    LockScreenChooseActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so that a repeat unbind hits the exception above.
    this.target = null;

    target.mPatternLockView = null;
    target.mToolbar = null;
  }
}
