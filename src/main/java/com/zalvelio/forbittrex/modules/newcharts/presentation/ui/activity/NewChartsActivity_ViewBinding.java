/*
 * Connects NewChartsActivity's view fields to its inflated layout. The constructor looks up each
 * id in the source view and assigns it to the matching field. unbind clears all those fields again
 * and can run only once.
 */
package com.zalvelio.forbittrex.modules.newcharts.presentation.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.profittrading.forkraken.R;

public class NewChartsActivity_ViewBinding implements Unbinder
{
    /**
     * Set to null by unbind; this marks the bindings as cleared.
     */
    private NewChartsActivity target;
    
    public NewChartsActivity_ViewBinding(NewChartsActivity target, View source)
    {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different class. The quoted field name is used in that error message.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mPager = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.viewpager, "field 'mPager'", ViewPager.class);
        target.mLastValue = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.lastValue, "field 'mLastValue'", TextView.class);
        target.mChangeValue = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.changeValue, "field 'mChangeValue'", TextView.class);
        target.mVolumeValue = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.volumeValue, "field 'mVolumeValue'", TextView.class);
        target.mLowValue = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.lowValue, "field 'mLowValue'", TextView.class);
        target.mHighValue = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.highValue, "field 'mHighValue'", TextView.class);
    }
    
    @Override
    public void unbind()
    {
        NewChartsActivity target = this.target;
        if (target == null) {
            // A second unbind call fails here, so the activity calls it once, in onDestroy.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is cleared first, and then each bound field on the activity is set
        // to null.
        this.target = null;
        target.mToolbar = null;
        target.mTabLayout = null;
        target.mPager = null;
        target.mLastValue = null;
        target.mChangeValue = null;
        target.mVolumeValue = null;
        target.mLowValue = null;
        target.mHighValue = null;
    }
}
