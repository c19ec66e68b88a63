/*
 * Receives the favorite articles loaded for a FavoritesPresenter and forwards them to its view,
 * unless the view is null or detach has set the presenter's ready flag.
 */
package app.news.presenter;

import app.news.callback.ArticleLoader;
import app.news.model.Article;

import java.util.ArrayList;

class FavoritesLoadListener implements ArticleLoader.Callback {

    final FavoritesPresenter presenter;

    FavoritesLoadListener( FavoritesPresenter mPresenter ) {
        this.presenter = mPresenter;
    }

    @Override
    public void onLoaded(ArrayList<Article> list) {

        if (presenter.view != null && !presenter.ready) {
            presenter.view.hideProgress();

            if ((list != null) && (!list.isEmpty())) {
                presenter.view.showFavorites(list);
            } else {
                // An empty list is still sent so the view drops any earlier rows before the prompt
                // appears.
                presenter.view.showFavorites( new ArrayList<>() );
                presenter.view.showMessage("Add your favorite news feeds");
            }
        }
    }
}
