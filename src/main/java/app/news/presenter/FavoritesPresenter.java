/*
 * Presents the favorite articles: each resume or refresh shows progress, clears the view and asks
 * a CachedArticleLoader to load articles, passing a FavoritesLoadListener that later hides
 * progress and fills the view. The view field is package-private so that listener can reach it,
 * and the inherited ready flag set by detach makes the listener skip delivery. Opening an article
 * navigates to its link; openMainScreen goes to feed selection.
 */
package app.news.presenter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import app.base.model.ProviderBase;
import app.news.loader.CachedArticleLoader;
import app.news.model.Article;
import app.news.view.FavoritesView;

import com.zalvelio.forbittrex.modules.main.presentation.navigation.Navigator;

import rx.android.schedulers.AndroidSchedulers;

import rx.schedulers.Schedulers;

public class FavoritesPresenter extends ProviderBase implements FavoritesView {

    protected Context context;
    protected AppCompatActivity activity;
    protected Fragment fragment;

    FavoritesCallback view;

    private CachedArticleLoader repository;


    public FavoritesPresenter(
            FavoritesCallback callback, Context context,
            AppCompatActivity activity,
            Fragment fragment
    ) {
        super(
                AndroidSchedulers.mainThread(),
                Schedulers.io()
        );

        this.view = callback;
        this.context = context;
        this.activity = activity;
        this.fragment = fragment;

        repository = new CachedArticleLoader(AndroidSchedulers.mainThread(),
                Schedulers.io(), context);
    }

    private void loadFavorites() {

        if(repository != null) {
            view.showProgress();
            // Clearing first removes stale rows while the load runs; the listener then replaces
            // them or sends an empty list.
            view.clearFavorites();
            //Load favorite articles from list
            repository.loadArticles( new FavoritesLoadListener( this) );
        }

    }


    public void openFeed( Article article ) {
        if (article != null) {
            Navigator.openUrl(activity, article.getLink());
        }

    }

    public void openMainScreen() {
        Navigator.openNewsFeedSelection(activity);

    }

    public void detach() {
        this.ready = true;
    }

    public void onStart() {
    }

    public void onResume() {
        loadFavorites();
    }

    public void onPause() {
    }

    public void onRefresh() {

        loadFavorites();
    }


}
