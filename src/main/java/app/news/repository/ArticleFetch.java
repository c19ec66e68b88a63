/*
 * Produces one feed's articles for an Observable: on subscribe it starts an RssFetchTask on the
 * feed URL and leaves emission to ArticleParseCallback, which receives the parsed items.
 */
package app.news.repository;

import app.news.model.Article;
import app.news.model.Feed;

import app.rss.RssFetchTask;

import rx.Observable;
import rx.Subscriber;

import java.util.ArrayList;

class ArticleFetch implements Observable.OnSubscribe<ArrayList<Article>> {
    final FeedRepository repository;
    final Feed feed;

    ArticleFetch(FeedRepository repository, Feed feed){
        this.repository = repository;
        this.feed = feed;
    }

    @Override
    public void call(Subscriber<? super ArrayList<Article>> subscriber) {
        try {
            // A null feed emits an empty list and completes at once, so a zip over several feeds
            // still gets an item for this one.
            if(feed == null){
                // Not valid
                subscriber.onNext(new ArrayList<Article>());
                subscriber.onCompleted();
            }else {
                String feedUrl = feed.getFeedUrl();
                RssFetchTask fetchTask = new RssFetchTask();
                fetchTask.setListener(new ArticleParseCallback(this, subscriber));
                try {
                    fetchTask.execute(feedUrl);
                } catch (Exception ignored) {
                }
            }
        }catch(Exception e){
            // A failure while setting up the fetch also becomes an empty list, so the combined
            // load does not fail.
            subscriber.onNext(new ArrayList<Article>());
            subscriber.onCompleted();
        }
    }
}
