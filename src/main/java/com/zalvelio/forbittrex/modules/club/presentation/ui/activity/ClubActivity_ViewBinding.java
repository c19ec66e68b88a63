/*
 * Connects ClubActivity's toolbar field to the R.id.toolbar view found under the given source
 * view, and clears that field again on unbind.
 */
package com.zalvelio.forbittrex.modules.club.presentation.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.profittrading.forkraken.R;

public class ClubActivity_ViewBinding implements Unbinder {
    private ClubActivity target;

    public ClubActivity_ViewBinding(ClubActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        ClubActivity target = this.target;
        // A second unbind throws because target was nulled on the first call, which limits each
        // binding to a single release.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
    }
}
