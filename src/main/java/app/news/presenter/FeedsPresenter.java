/*
 * Presents all feeds split into favorites and others: loadFeeds shows progress and posts a
 * FeedsSplitTask that reads the loader's feeds and fills the view. saveFeed toggles a feed's
 * favorite state and reloads, so that feed moves to the other group. view and repository are
 * package-private so the task can use them.
 */
package app.news.presenter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import app.base.model.ProviderBase;
import app.news.loader.CachedArticleLoader;
import app.news.model.Feed;
import app.news.view.FeedsView;

import rx.android.schedulers.AndroidSchedulers;

import rx.schedulers.Schedulers;

public class FeedsPresenter extends ProviderBase implements FeedsView {

    protected Context context;
    protected AppCompatActivity activity;

    FeedsCallback view;

    CachedArticleLoader repository;


    public FeedsPresenter(
            FeedsCallback callback, Context context,AppCompatActivity activity
    ) {
        super(
                AndroidSchedulers.mainThread(),
                Schedulers.io()
        );

        this.view = callback;
        this.context = context;
        this.activity = activity;

        repository = new CachedArticleLoader(AndroidSchedulers.mainThread(),
                Schedulers.io(), context);
    }


    public void detach() {
        this.ready = true;
    }

    public void onStart() {
    }

    public void onResume() {
        //Load the feed list
        loadFeeds();
    }

    public void onPause() {
    }

    public void saveFeed ( Feed feed ) {
          if (feed != null) {

              // The toggle goes through the loader, so the reload below reads the changed state.
              repository.toggleFavorite( feed );

              loadFeeds(); //refresh the list
          }
    }

    private void loadFeeds() {

        if(repository != null) {
            // A no-argument Handler binds to the calling thread's Looper, so the task runs on that
            // thread 500 ms later; a detach in the meantime stops it from touching the view.
            view.showProgress();

            //post a bit so progress can start
            new Handler().postDelayed(
                    new FeedsSplitTask( this ), 500);
        }

    }


}
