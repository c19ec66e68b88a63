/*
 * Loads articles for the user's selected feeds concurrently and reports them through an
 * ArticleLoader callback. loadArticles asks FeedRepository for one observable per selected feed,
 * zips them through ArticleListMerger and delivers the merged list via ArticlesSubscriber on the
 * observe scheduler, with the work subscribed on the subscribe scheduler. getFeeds marks each
 * known feed as favourite or not from the session's selection, and toggleFavorite writes a feed's
 * flag back to SessionManager.
 */
package app.news.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.billing.orders.sync.SessionManager;
import app.mvp.base.ScheduledPresenter;
import app.news.callback.ArticleLoader;
import app.news.model.Article;
import app.news.model.Feed;
import app.news.repository.FeedRepository;

import rx.subscriptions.CompositeSubscription;
import rx.Observable;
import rx.Scheduler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CachedArticleLoader extends ScheduledPresenter implements ArticleLoader {
    private Handler handler = null;
    private Context context;
    /**
     * Every loadArticles call adds its subscription here, so running loads are tracked as one
     * group.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public CachedArticleLoader(Scheduler observeScheduler, Scheduler subscribeScheduler, Context context){
        super(observeScheduler, subscribeScheduler);
        handler = new Handler(Looper.getMainLooper());
        this.context = context;
    }

    public void loadArticles(ArticleLoader.Callback callback) {
        ArrayList<Feed> selectedFeeds = FeedRepository.getInstance(context).getSelectedFeeds();
        // An empty selection gives the callback null rather than an empty list.
        if(selectedFeeds == null || selectedFeeds.isEmpty()){
            // No feeds selected
            if(callback != null){
                callback.onLoaded(null);
            }
        }else{
            // Load the articles with concurrent feeds
            List<Observable<ArrayList<Article>>> feedObservables = new ArrayList<Observable<ArrayList<Article>>>();
            for (Feed selectedFeed : selectedFeeds) {
                feedObservables.add(FeedRepository.getInstance(context).fetchArticles(selectedFeed));
            }
            if(subscriptions != null) {
                // zip emits only after every feed observable has emitted, and each fetch emits a
                // single list, so the callback runs once per load with the combined list.
                subscriptions.add(
                    Observable.zip(feedObservables, new ArticleListMerger(this))
                    .subscribeOn(subscribeScheduler)
                    .observeOn(observeScheduler)
                    .subscribe(new ArticlesSubscriber(this, callback))
                );
            }else{
                if(callback != null){
                    callback.onLoaded(null);
                }
            }
        }
    }

    /**
     * Returns a list of all the available feeds
     * @return ArrayList of feeds
     */
    public ArrayList<Feed> getFeeds(){
        ArrayList<Feed> feeds = FeedRepository.getInstance(context).getAllFeeds();
        ArrayList<Feed> favourites = FeedRepository.getInstance(context).getSelectedFeeds();

        // Map the favourites
        final ArrayList<String> favouriteIds = new ArrayList<>();
        // Selected ids are collected first so each feed can be checked against them; a feed is
        // marked favourite only if its id is selected, otherwise its flag is cleared on the
        // repository's cached Feed object.
        for (Feed favourite : favourites) {
            favouriteIds.add(favourite.getId());
        }
        for (Feed feed : feeds) {
            if(favouriteIds.contains(feed.getId())){
                feed.setFavourite(true);
            }else{
                feed.setFavourite(false);
            }
        }

        // Sort
        if(feeds != null) {
            // Names compare case-insensitively, so "apple" sorts before "Banana".
            Collections.sort(feeds, new FeedRepository.FeedNameComparator());
        }
        return feeds;
    }

    /**
     * Updates an existing feed in the local subscription storage
     * @param feed Feed to update
     */
    public void toggleFavorite(Feed feed){
        // The flag must already hold the wanted state: this method reads it and mirrors it into
        // the session without flipping it.
        if(feed != null){
            if(feed.isFavourite()){
                // Add it to the user session
                SessionManager.getInstance(context).addNewsFeed(feed.getId());
            }else{
                // Remove it from the user feeds
                SessionManager.getInstance(context).removeNewsFeed(feed.getId());
            }
        }
    }
}
