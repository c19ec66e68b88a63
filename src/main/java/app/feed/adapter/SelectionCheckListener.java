/*
 * Handles a switch change on a selection row, acting only on user presses while a listener is set.
 */
package app.feed.adapter;

import android.widget.CompoundButton;

import app.news.model.Feed;

class SelectionCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SelectionAdapter adapter;
    final Feed item;

    SelectionCheckListener(SelectionAdapter adapter, Feed item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only react to user taps, not to setChecked() calls made while binding
        if (buttonView.isPressed() && adapter.listener != null) {
            // The flag is written before the callback, so the listener receives the feed already
            // carrying its new favourite state.
            item.setFavourite(buttonView.isChecked());
            adapter.listener.onItemClick(item);
        }
    }
}
