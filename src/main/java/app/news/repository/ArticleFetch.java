package app.news.repository;

import app.news.model.Article;
import app.news.model.Feed;

import h.g_2;
import h.o;

import java.util.ArrayList;

/**
 * Emits an empty list for a null feed or for an exception before the fetch starts; otherwise
 * results arrive later through ArticleParseCallback.
 */
class ArticleFetch implements g_2.a_2<ArrayList<Article>> {
    final FeedRepository repository;
    final Feed feed;

    ArticleFetch(FeedRepository repository, Feed feed){
        this.repository = repository;
        this.feed = feed;
    }

    @Override
    public void a(o<? super ArrayList<Article>> subscriber) {
        try {
            if(feed == null){
                // Not valid
                subscriber.a(new ArrayList<Article>());
                subscriber.c();
            }else {
                String feedUrl = feed.getFeedUrl();
                b.f.a.b_2 fetchTask = new b.f.a.b_2();
                // The callback must be attached before execute so parsed items reach this
                // subscriber.
                fetchTask.a(new ArticleParseCallback(this, subscriber));
                try {
                    fetchTask.execute(feedUrl);
                } catch (Exception ignored) {
                }
            }
        }catch(Exception e){
            subscriber.a(new ArrayList<Article>());
            subscriber.c();
        }
    }
}
