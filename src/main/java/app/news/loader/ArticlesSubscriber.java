/*
 * Receives the merged article list, sorts it newest first and hands it to the callback; an error
 * reaches the callback as a null list.
 */
package app.news.loader;

import app.model.error.ApiError;
import app.news.callback.ArticleLoader;
import app.news.model.Article;
import app.news.repository.FeedRepository;

import rx.Subscriber;

import java.util.ArrayList;
import java.util.Collections;

class ArticlesSubscriber extends Subscriber<ArrayList<Article>> {
    final CachedArticleLoader loader;
    final ArticleLoader.Callback callback;
    ArticlesSubscriber(CachedArticleLoader loader, ArticleLoader.Callback callback){
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        ApiError error = new ApiError();
        // A failed load is signalled only through the null argument, so callbacks must treat null
        // as failure.
        if(callback != null){
            callback.onLoaded(null);
        }
    }

    @Override
    public void onNext(ArrayList<Article> items) {
        // The merged list is sorted in place by publication date, so the latest article comes
        // first.
        if(items != null && !items.isEmpty()) {
            // Sort
            Collections.sort(items, new FeedRepository.ArticleDateComparator());
        }

        if(callback != null){
            callback.onLoaded(items);
        }
    }
}
