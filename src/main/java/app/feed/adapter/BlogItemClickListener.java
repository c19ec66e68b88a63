/*
 * Forwards a tap on a blog row to the adapter's OnBlogItemClickListener with the FeedOption
 * captured at bind time, and does nothing while no listener is set.
 */
package app.feed.adapter;

import android.view.View;

import app.news.model.FeedOption;

class BlogItemClickListener implements View.OnClickListener {
    final BlogAdapter adapter;
    final FeedOption item;

    BlogItemClickListener(BlogAdapter adapter, FeedOption entry) {
        this.adapter = adapter;
        this.item = entry;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) adapter.listener.onItemClick(item);
    }
}
