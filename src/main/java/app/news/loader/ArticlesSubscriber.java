package app.news.loader;

import app.model.error.ApiError;
import app.news.callback.ArticleLoader;
import app.news.model.Article;
import app.news.repository.FeedRepository;

import h.o;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Sorts the merged articles newest first before handing them to the callback.
 */
class ArticlesSubscriber extends o<ArrayList<Article>> {
    final CachedArticleLoader loader;
    final ArticleLoader.Callback callback;
    ArticlesSubscriber(CachedArticleLoader loader, ArticleLoader.Callback callback){
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void c() {

    }

    /**
     * On a Throwable the callback gets null, the same value used when no feeds are selected.
     */
    @Override
    public void a(Throwable e) {
        ApiError error = new ApiError();
        if(callback != null){
            callback.onLoaded(null);
        }
    }

    @Override
    public void a(ArrayList<Article> items) {
        // Sorted in place, so the callback receives this same list reordered.
        if(items != null && !items.isEmpty()) {
            // Sort
            Collections.sort(items, new FeedRepository.ArticleDateComparator());
        }

        if(callback != null){
            callback.onLoaded(items);
        }
    }
}
