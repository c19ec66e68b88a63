package app.news.repository;

import app.news.model.Feed;

import b.e.c.c.a_2;

import java.util.ArrayList;

/**
 * Subclassed so ArrayList<Feed> stays in its generic superclass; loadFeedsFromFile reads the Type
 * through b().
 */
class ArticleListType extends a_2<ArrayList<Feed>> {
    final FeedRepository repository;
    ArticleListType(FeedRepository repository){
        this.repository = repository;
    }
}
