/*
 * Relays row events from the group adapter to the activity's presenter: tapping a row shows that
 * group's record, and tapping its notification control toggles it.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.activity;

import app.group.model.Group;
import app.group.ui.adapter.GroupAdapter;

class PumpGroupEventForwarder implements GroupAdapter.GroupActionListener {

    final PumpGroupsActivity activity;

    PumpGroupEventForwarder(PumpGroupsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupClicked(Group group) {
        activity.presenter.showRecord(group);
    }

    @Override
    public void onNotificationClicked(Group group) {
        activity.presenter.toggleRecord(group);
    }
}
