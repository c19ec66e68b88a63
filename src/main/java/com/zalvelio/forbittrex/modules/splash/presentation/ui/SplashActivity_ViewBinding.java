/*
 * Binds SplashActivity's sponsor panel, name text and image for ButterKnife and releases them. The
 * constructor resolves all three views from source into the target's fields. unbind nulls those
 * fields and the target reference.
 */
package com.zalvelio.forbittrex.modules.splash.presentation.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.profittrading.forkraken.R;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming its field if the id is missing from source or the
        // view is not of the requested type, so the splash layout must contain sponsorView,
        // sponsorName and sponsorImage.
        target.mSponsorView = Utils.findRequiredViewAsType(source, R.id.sponsorView, "field 'mSponsorView'", ViewGroup.class);
        target.mSponsorName = Utils.findRequiredViewAsType(source, R.id.sponsorName, "field 'mSponsorName'", TextView.class);
        target.mSponsorImage = Utils.findRequiredViewAsType(source, R.id.sponsorImage, "field 'mSponsorImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        // target is cleared right after this check, so a second unbind throws
        // IllegalStateException instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSponsorView = null;
        target.mSponsorName = null;
        target.mSponsorImage = null;
    }
}
