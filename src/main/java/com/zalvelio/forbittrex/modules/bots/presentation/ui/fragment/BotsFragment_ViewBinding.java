/*
 * ButterKnife view binding for BotsFragment: the constructor looks up the tab layout and pager in
 * the inflated layout and stores them on the fragment, and unbind nulls them again. The fragment
 * reference is kept only until the first unbind.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.profittrading.forkraken.R;

public class BotsFragment_ViewBinding implements Unbinder {
  private BotsFragment target;

  public BotsFragment_ViewBinding(BotsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    BotsFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mPager = null;
  }
}
