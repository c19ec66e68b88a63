/*
 * Relays a tap on a news row to the NewsAdapter's listener, passing the Article from the row's
 * last bind, and skips the call while no listener is set.
 */
package app.feed.adapter;

import android.view.View;

import app.news.model.Article;

class NewsItemClickListener implements View.OnClickListener {
    final NewsAdapter adapter;
    final Article item;

    NewsItemClickListener(NewsAdapter adapter, Article entry) {
        this.adapter = adapter;
        this.item = entry;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) adapter.listener.onItemClick(item);
    }
}
