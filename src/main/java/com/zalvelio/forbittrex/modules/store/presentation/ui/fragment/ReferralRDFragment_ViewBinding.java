/*
 * Looks up the referral layout's views by id and stores them in ReferralRDFragment's
 * package-private fields, then puts a ReferralRDGetCouponClickListener on the coupon button.
 * unbind clears those fields and removes that listener.
 */
package com.zalvelio.forbittrex.modules.store.presentation.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.profittrading.forkraken.R;

public class ReferralRDFragment_ViewBinding implements Unbinder {
    private ReferralRDFragment target;
    /**
     * Holds the coupon button as a plain View so unbind can still remove its click listener after
     * the target field has been cleared.
     */
    private View clickView;

    public ReferralRDFragment_ViewBinding(ReferralRDFragment target, View source) {
        this.target = target;

        target.mLoadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'mLoadingView'");
        target.mLoadingImage = Utils.findRequiredViewAsType(source, R.id.loadingImage, "field 'mLoadingImage'", ImageView.class);
        target.mDiscountValue = Utils.findRequiredViewAsType(source, R.id.discountValue, "field 'mDiscountValue'", TextView.class);
        target.mHowWorksValue = Utils.findRequiredViewAsType(source, R.id.howWorksValue, "field 'mHowWorksValue'", TextView.class);
        target.mHowWorksValue2 = Utils.findRequiredViewAsType(source, R.id.howWorksValue2, "field 'mHowWorksValue2'", TextView.class);
        target.mHowWorksValue3 = Utils.findRequiredViewAsType(source, R.id.howWorksValue3, "field 'mHowWorksValue3'", TextView.class);
        // Found once as a View, then cast by castView, which throws IllegalStateException if it is
        // not a TextView. The quoted text names both the field and the click method for the
        // missing-view message.
        View view = Utils.findRequiredView(source, R.id.getCouponButton, "field 'mGetCouponButton' and method 'onGetCouponButtonClicked'");
        target.mGetCouponButton = Utils.castView(view, R.id.getCouponButton, "field 'mGetCouponButton'", TextView.class);
        this.clickView = view;
        // The listener is built with this binding and the target fragment.
        view.setOnClickListener(new ReferralRDGetCouponClickListener(this, target));
    }

    @Override
    public void unbind() {
        ReferralRDFragment target = this.target;
        // Clearing target first makes a second unbind call throw IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLoadingView = null;
        target.mLoadingImage = null;
        target.mDiscountValue = null;
        target.mHowWorksValue = null;
        target.mHowWorksValue2 = null;
        target.mHowWorksValue3 = null;
        target.mGetCouponButton = null;

        // Removing the listener drops the button's reference to the listener and, through it, to
        // the fragment.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
