/*
 * Binds only the tab layout and pager of MarketsRDFragment, attaches no listeners, and clears both
 * fields in unbind, which throws if it is called a second time.
 */
package com.zalvelio.forbittrex.modules.markets.presentation.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.profittrading.forkraken.R;

public class MarketsRDFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks bindings that are already released.
   */
  private MarketsRDFragment target;

  public MarketsRDFragment_ViewBinding(MarketsRDFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MarketsRDFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mPager = null;
  }
}
