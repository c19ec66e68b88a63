/*
 * Bell click listener owned by one view holder. At click time it finds the group at the clicked
 * position in the adapter's list and forwards it when a listener is set.
 */
package app.group.ui.adapter;

import app.group.model.Group;

class GroupPositionListener implements GroupAdapter.GroupViewHolder.PositionClickListener {
    final GroupAdapter adapter;

    GroupPositionListener(GroupAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPositionClicked(int position) {
        Group group = adapter.groups.get(position);

        if(adapter.listener != null)
            adapter.listener.onNotificationClicked(group);
    }
}
