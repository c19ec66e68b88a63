package app.news.repository;

import app.news.model.Feed;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Subclassed so ArrayList<Feed> stays in its generic superclass; loadFeedsFromFile reads the Type
 * through getType().
 */
class ArticleListType extends TypeToken<ArrayList<Feed>> {
    final FeedRepository repository;
    ArticleListType(FeedRepository repository){
        this.repository = repository;
    }
}
