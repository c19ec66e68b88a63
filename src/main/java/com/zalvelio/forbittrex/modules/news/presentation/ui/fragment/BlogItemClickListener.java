/*
 * Relays a tap on a blog row in BlogAdapter to the fragment's presenter, which is read at click
 * time and opens the tapped FeedOption.
 */
package com.zalvelio.forbittrex.modules.news.presentation.ui.fragment;

import app.news.model.FeedOption;
import app.feed.adapter.BlogAdapter;

class BlogItemClickListener implements BlogAdapter.OnBlogItemClickListener {
    final BlogsFragment fragment;

    BlogItemClickListener(BlogsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(FeedOption feedOption) {
        fragment.presenter.openBlog(feedOption);
    }
}
