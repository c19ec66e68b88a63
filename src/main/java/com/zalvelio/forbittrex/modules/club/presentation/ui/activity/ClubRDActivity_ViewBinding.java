/*
 * Connects ClubRDActivity's toolbar and toolbar-title fields to the R.id.toolbar and
 * R.id.genericToolbarTitle views under the source view, and clears both fields on unbind.
 */
package com.zalvelio.forbittrex.modules.club.presentation.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.profittrading.forkraken.R;

public class ClubRDActivity_ViewBinding implements Unbinder {
    private ClubRDActivity target;

    public ClubRDActivity_ViewBinding(ClubRDActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // If the view is missing, or is not a TextView, the lookup throws, and the field
        // description is used in the error message.
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.genericToolbarTitle, "field 'mToolbarTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        ClubRDActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mToolbarTitle = null;
    }
}
