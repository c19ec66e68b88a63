/*
 * Binds AnnouncementsFragment's list container, loading view and empty view for ButterKnife and
 * releases them. The constructor looks up the three ids in source and stores them in the
 * fragment's fields. unbind nulls those fields and the target reference.
 */
package com.zalvelio.forbittrex.modules.store.presentation.ui.fragment;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.profittrading.forkraken.R;

public class AnnouncementsFragment_ViewBinding implements Unbinder {
    private AnnouncementsFragment target;

    public AnnouncementsFragment_ViewBinding(AnnouncementsFragment target, View source) {
        this.target = target;

        target.mAnnouncementsContainer = Utils.findRequiredViewAsType(source, R.id.announcementsContainer, "field 'mAnnouncementsContainer'", ViewGroup.class);
        // The loading view is found without a type cast, so any View type is accepted; the other
        // two must be ViewGroups, or the lookup throws an exception naming the field.
        target.mLoadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'mLoadingView'");
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'mEmptyView'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        AnnouncementsFragment target = this.target;
        // target is cleared right after this check, so a second unbind throws
        // IllegalStateException instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAnnouncementsContainer = null;
        target.mLoadingView = null;
        target.mEmptyView = null;
    }
}
