/*
 * Row click listener tied to one Group at bind time. It forwards that group to the adapter's
 * current listener, or does nothing when no listener is set.
 */
package app.group.ui.adapter;

import android.view.View;

import app.group.model.Group;

class GroupClickHandler implements View.OnClickListener {
    final GroupAdapter adapter;
    final Group group;

    GroupClickHandler(GroupAdapter adapter, Group group) {
        this.adapter = adapter;
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        if(adapter.listener != null)
            adapter.listener.onGroupClicked(group);
    }
}
