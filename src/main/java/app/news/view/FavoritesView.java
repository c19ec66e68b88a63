/*
 * Declares what FavoritesPresenter and its load listener call on the view: progress on and off,
 * clearing, showing articles and a message.
 */
package app.news.view;

import java.util.ArrayList;

import app.base.model.ProviderListener;
import app.news.model.Article;

/**
 * View interface for Favorites list presenter
 *
 */

public interface FavoritesView extends ProviderListener {

    interface FavoritesCallback {

        void showMessage(String text);

        void showProgress();

        void hideProgress();

        void showFavorites(ArrayList<Article> list);

        void clearFavorites();
    }

}
