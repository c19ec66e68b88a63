/*
 * Converts the RSS library's articles into the app's Article model and pushes the result to the
 * subscriber of one feed's fetch.
 */
package app.news.repository;

import app.news.model.Article;

import app.rss.RssFetchTask;

import rx.Subscriber;

import java.util.ArrayList;

/**
 * Both paths end with subscriber.a then subscriber.c, so the subscriber receives a list, empty
 * when data is null or on onError.
 */
class ArticleParseCallback implements RssFetchTask.Listener {
    /**
     * The fetch gives access to the feed whose name and image are copied onto each article.
     */
    final ArticleFetch fetch;
    final Subscriber subscriber;

    ArticleParseCallback(ArticleFetch fetch, Subscriber subscriber){
        this.fetch = fetch;
        this.subscriber = subscriber;
    }
    @Override
    public void onSuccess(ArrayList<app.rss.Article> data) {
        ArrayList<Article> articles = new ArrayList<>();

        if(data != null) {
            // Convert the RSS feeds
            for (app.rss.Article item : data) {
                Article feedItem = new Article();
                feedItem.setTitle(item.getTitle());
                feedItem.setAuthor(item.getAuthor());
                feedItem.setLink(item.getLink());
                feedItem.setPubDate(item.getPubDate());
                feedItem.setDescription(item.getDescription());
                feedItem.setContent(item.getContent());
                feedItem.setImage(item.getImage());
                // guid receives the feed's name and source receives the feed's image, so every
                // article in this list carries the same two feed values rather than per-item ones.
                feedItem.setGuid(fetch.feed.getName());
                feedItem.setSource(fetch.feed.getImage());
                articles.add(feedItem);
            }
        }

        // Emitting exactly one list per feed is what lets the zip in CachedArticleLoader combine
        // all feeds into one result.
        subscriber.onNext(articles);
        subscriber.onCompleted();
    }

    @Override
    public void onError() {
        subscriber.onNext(new ArrayList<Article>());
        subscriber.onCompleted();
    }
}
