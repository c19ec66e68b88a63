package com.zalvelio.forbittrex.modules.news.presentation.ui.fragment;

import app.news.model.Article;
import app.feed.adapter.NewsAdapter;

/**
 * Relays a tap on an Article row in NewsAdapter to the fragment's presenter, which is read at
 * click time and opens that article.
 */
class NewsItemClickListener implements NewsAdapter.OnNewsItemClickListener {
    final NewsFragment fragment;

    NewsItemClickListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(Article article) {
        fragment.presenter.openFeed(article);
    }
}
