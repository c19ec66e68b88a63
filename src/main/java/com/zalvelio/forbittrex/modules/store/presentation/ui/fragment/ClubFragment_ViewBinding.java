/*
 * Looks up ClubFragment's views in an inflated root, writes them into the fragment's
 * package-visible fields, and attaches click listeners that receive this binding and the fragment.
 * The constructor needs a root containing every referenced id. unbind reverses each field
 * assignment and listener, and it can succeed only once.
 */
package com.zalvelio.forbittrex.modules.store.presentation.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.profittrading.forkraken.R;

/**
 * Binds ClubFragment's views and click listeners to the inflated layout. The fragment keeps this
 * as its Unbinder and calls unbind in onDestroy.
 */
public class ClubFragment_ViewBinding implements Unbinder {
    /**
     * unbind checks this field to tell whether the bindings are still live, then sets it to null.
     */
    private ClubFragment target;
    /**
     * These views are kept so that unbind can detach the listeners attached here. copyButtonView
     * is also the view stored as mCopyButton.
     */
    private View copyButtonView;
    private View featuresButtonView;
    private View memberHelpButtonView;
    private View referralHelpButtonView;
    private View referralContainerView;

    public ClubFragment_ViewBinding(ClubFragment target, View view) {
        this.target = target;
        // findRequiredView throws an IllegalStateException naming the quoted field or method when
        // the id is missing from the layout. A layout without one of these ids therefore fails at
        // bind time.
        target.mLoadingView = Utils.findRequiredView(view, R.id.loadingView, "field 'mLoadingView'");

        target.mMemberValue = Utils.findRequiredViewAsType(view, R.id.memberValue, "field 'mMemberValue'", TextView.class);
        target.mTCPointsValue = Utils.findRequiredViewAsType(view, R.id.pointsValue, "field 'mTCPointsValue'", TextView.class);
        target.mRefPointsValue = Utils.findRequiredViewAsType(view, R.id.refPointsValue, "field 'mRefPointsValue'", TextView.class);
        target.mReferralValue = Utils.findRequiredViewAsType(view, R.id.referralValue, "field 'mReferralValue'", TextView.class);

        copyButtonView = Utils.findRequiredView(view, R.id.copyButton, "field 'mCopyButton' and method 'onCopyButtonClicked'");
        // castView checks that the found view is a TextView, so one view serves both as the
        // clickable copy button and as the fragment's mCopyButton.
        target.mCopyButton = Utils.castView(copyButtonView, R.id.copyButton, "field 'mCopyButton'", TextView.class);
        copyButtonView.setOnClickListener(new ClubFragmentCopyListener(this, target));

        featuresButtonView = Utils.findRequiredView(view, R.id.featuresButton, "method 'onFeaturesButtonClicked'");
        featuresButtonView.setOnClickListener(new ClubFragmentFeaturesListener(this, target));

        memberHelpButtonView = Utils.findRequiredView(view, R.id.memberHelpButton, "method 'onMemberHelpButtonClicked'");
        memberHelpButtonView.setOnClickListener(new ClubFragmentMemberHelpListener(this, target));

        referralHelpButtonView = Utils.findRequiredView(view, R.id.referralHelpButton, "method 'onReferralHelpButtonClicked'");
        referralHelpButtonView.setOnClickListener(new ClubFragmentReferralHelpListener(this, target));

        // The referral container is a second click target, and its description names
        // onCopyButtonClicked.
        referralContainerView = Utils.findRequiredView(view, R.id.referralContainer, "method 'onCopyButtonClicked'");
        referralContainerView.setOnClickListener(new ClubFragmentCopyClickAction(this, target));
    }

    @Override
    public void unbind() {
        ClubFragment target = this.target;
        // Calling unbind a second time finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mLoadingView = null;
        target.mMemberValue = null;
        target.mTCPointsValue = null;
        target.mRefPointsValue = null;
        target.mReferralValue = null;
        target.mCopyButton = null;

        // Clearing each listener drops the view's reference to a listener that was built with this
        // binding and the fragment. With mCopyButton now null, the fragment's show and hide
        // methods for the copy button do nothing.
        copyButtonView.setOnClickListener(null);
        copyButtonView = null;
        featuresButtonView.setOnClickListener(null);
        featuresButtonView = null;
        memberHelpButtonView.setOnClickListener(null);
        memberHelpButtonView = null;
        referralHelpButtonView.setOnClickListener(null);
        referralHelpButtonView = null;
        referralContainerView.setOnClickListener(null);
        referralContainerView = null;
    }

}
