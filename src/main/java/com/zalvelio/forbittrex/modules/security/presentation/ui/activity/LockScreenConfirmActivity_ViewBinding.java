/*
 * ButterKnife binding for LockScreenConfirmActivity: the constructor fills the pattern view,
 * message text and toolbar fields, and unbind nulls them again; no listeners are attached, so
 * nothing else needs undoing.
 */
package com.zalvelio.forbittrex.modules.security.presentation.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.andrognito.patternlockview.PatternLockView;
import com.profittrading.forkraken.R;

public class LockScreenConfirmActivity_ViewBinding implements Unbinder {
  private LockScreenConfirmActivity target;

  public LockScreenConfirmActivity_ViewBinding(LockScreenConfirmActivity target, View source) {
    this.target = target;

    // Each lookup throws at bind time if its id is missing or has another type, with the field
    // name in the message.
    target.mPatternLockView = Utils.findRequiredViewAsType(source,
        R.id.pattern_lock_view, "field 'mPatternLockView'", PatternLockView.class);
    target.mPatternText = Utils.findRequiredViewAsType(source,
        R.id.patternText, "field 'mPatternText'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source,
        R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    LockScreenConfirmActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target before the fields makes a second unbind fail fast.
    this.target = null;

    target.mPatternLockView = null;
    target.mPatternText = null;
    target.mToolbar = null;
  }
}
