/*
 * Presents the video list: on resume or refresh it reads FeedOptionEntry items synchronously from
 * BillingBridge.parseProductList and gives them to the VideosCallback, or shows a message when
 * there are none. Choosing an entry opens the URL stored in its label via Navigator. detach only
 * sets the inherited ready flag.
 */
package app.news.presenter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import app.base.model.ProviderBase;
import app.billing.purchase.BillingBridge;
import app.news.model.FeedOptionEntry;
import app.news.view.VideosView;

import com.zalvelio.forbittrex.modules.main.presentation.navigation.Navigator;

import rx.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

import rx.schedulers.Schedulers;

public class VideosPresenter extends ProviderBase implements VideosView {

    protected Context context;
    protected AppCompatActivity activity;
    protected Fragment fragment;

    private VideosCallback view;

    private BillingBridge repository;


    public VideosPresenter(
            VideosCallback callback, Context context,
            AppCompatActivity activity,
            Fragment fragment
    ) {
        // The base class receives the main-thread and io schedulers; the bridge built below gets
        // the same pair.
        super(
                AndroidSchedulers.mainThread(),
                Schedulers.io()
        );

        this.view = callback;
        this.context = context;
        this.activity = activity;
        this.fragment = fragment;

        repository = new BillingBridge(AndroidSchedulers.mainThread(),
                Schedulers.io(), context);
    }

    private void loadVideos() {

        ArrayList<FeedOptionEntry> feedOptionList = repository.parseProductList();

        // A null list and an empty list are handled alike: the view gets a message and never an
        // empty list.
        if( (feedOptionList != null) && (!feedOptionList.isEmpty()) ) {
            view.hideProgress();
            view.showVideos(feedOptionList);
        } else {
            view.showMessage("Currently there are not any videos in the list");
        }

    }


    public void openVideo( FeedOptionEntry feedOptionEntry ) {
        if (feedOptionEntry != null) {
            // A null entry is ignored and nothing opens.
            Navigator.openUrl(activity, feedOptionEntry.getLabel());
        }

    }

    public void detach() {
        this.ready = true;
    }

    public void onStart() {
    }

    public void onResume() {
        loadVideos();
    }

    public void onPause() {
    }

    public void onRefresh() {

        loadVideos();
    }


}
