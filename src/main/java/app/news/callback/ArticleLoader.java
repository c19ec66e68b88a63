/*
 * Declares the loader presenter contract and the callback that receives loaded article lists.
 */
package app.news.callback;

import app.mvp.base.Presenter;
import app.news.model.Article;

import java.util.ArrayList;

public interface ArticleLoader extends Presenter {
    interface Callback {
        void onLoaded(ArrayList<Article> data);
    }
}
