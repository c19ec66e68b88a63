package app.news.repository;

import app.news.model.Article;

import h.o;

import java.util.ArrayList;

/**
 * Both paths end with subscriber.a then subscriber.c, so the subscriber receives a list, empty
 * when data is null or on the no-argument path.
 */
class ArticleParseCallback implements b.f.a.b_2.a_2 {
    final ArticleFetch fetch;
    final o subscriber;

    ArticleParseCallback(ArticleFetch fetch, o subscriber){
        this.fetch = fetch;
        this.subscriber = subscriber;
    }
    @Override
    public void a(ArrayList<b.f.a.a_2> data) {
        ArrayList<Article> articles = new ArrayList<>();

        if(data != null) {
            // Convert the RSS feeds
            for (b.f.a.a_2 item : data) {
                Article feedItem = new Article();
                feedItem.setTitle(item.g());
                feedItem.setAuthor(item.a());
                feedItem.setLink(item.e());
                feedItem.setPubDate(item.f());
                feedItem.setDescription(item.c());
                feedItem.setContent(item.b());
                feedItem.setImage(item.d());
                // The feed's name and image, not per-item values, so all articles of one feed get
                // the same guid and source.
                feedItem.setGuid(fetch.feed.getName());
                feedItem.setSource(fetch.feed.getImage());
                articles.add(feedItem);
            }
        }

        subscriber.a(articles);
        subscriber.c();
    }

    @Override
    public void a() {
        subscriber.a(new ArrayList<Article>());
        subscriber.c();
    }
}
