/*
 * Binds ShareRDActivity's container view for ButterKnife and releases it. The constructor looks up
 * containerLayout in source and stores it in target.mContainerLayout. unbind clears both that
 * field and the target reference.
 */
package com.zalvelio.forbittrex.modules.share.presentation.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.profittrading.forkraken.R;

public class ShareRDActivity_ViewBinding implements Unbinder {
    private ShareRDActivity target;

    public ShareRDActivity_ViewBinding(ShareRDActivity target, View source) {
        this.target = target;

        // If source has no view with this id, or the view is not a RelativeLayout, this throws an
        // exception that names the field.
        target.mContainerLayout = Utils.findRequiredViewAsType(source, R.id.containerLayout, "field 'mContainerLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ShareRDActivity target = this.target;
        // Because target is cleared right after this check, a second unbind throws instead of
        // silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContainerLayout = null;
    }
}
