/*
 * Combines the per-feed article lists delivered by Observable.zip into one list, taking at most
 * the first five articles of each feed in argument order.
 */
package app.news.loader;

import app.news.model.Article;

import rx.functions.FuncN;

import java.util.ArrayList;

class ArticleListMerger implements FuncN<ArrayList<Article>>{
    final CachedArticleLoader owner;
    ArticleListMerger(CachedArticleLoader owner){
        this.owner = owner;
    }
    @Override
    public ArrayList<Article> call(Object... args) {
        ArrayList<Article> merged = new ArrayList<>();
        for (Object arg : args) {
            // Each argument is one feed's list and a null list adds nothing, so lists of 8, 2 and
            // null yield 5 + 2 + 0 = 7 articles.
            ArrayList<Article> articles = (ArrayList<Article>) arg;
            // Get top 5
            if(articles != null) {
                int count = 0;
                for (Article item : articles) {
                    if (count >= 5) {
                        break;
                    }
                    merged.add(item);
                    count++;
                }
            }
        }
        return merged;
    }
}
