/*
 * Relays a tap on a video row in VideoAdapter to the fragment's presenter, which is read at click
 * time and opens the tapped FeedOptionEntry.
 */
package com.zalvelio.forbittrex.modules.news.presentation.ui.fragment;

import app.news.model.FeedOptionEntry;
import app.feed.adapter.VideoAdapter;

class VideosItemClickListener implements VideoAdapter.OnVideoItemClickListener {
    final VideosFragment fragment;

    VideosItemClickListener(VideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(FeedOptionEntry feedEntry) {
        fragment.presenter.openVideo(feedEntry);
    }
}
