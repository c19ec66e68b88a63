/*
 * Forwards a tap on a video row to the VideoAdapter's listener with the FeedOptionEntry captured
 * at bind time, and ignores the tap while no listener is set.
 */
package app.feed.adapter;

import android.view.View;

import app.news.model.FeedOptionEntry;

class VideoItemClickListener implements View.OnClickListener {
    final VideoAdapter adapter;
    final FeedOptionEntry item;

    VideoItemClickListener(VideoAdapter adapter, FeedOptionEntry entry) {
        this.adapter = adapter;
        this.item = entry;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) adapter.listener.onItemClick(item);
    }
}
