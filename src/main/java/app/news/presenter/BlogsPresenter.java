/*
 * Presents the blog list: on resume or refresh it reads FeedOption entries synchronously from a
 * BillingBridge and either gives them to the BlogsCallback or shows a message. Choosing an entry
 * opens the URL held in its label through Navigator. detach only sets the inherited ready flag.
 */
package app.news.presenter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import app.base.model.ProviderBase;
import app.billing.purchase.BillingBridge;
import app.news.model.FeedOption;
import app.news.view.BlogsView;

import com.zalvelio.forbittrex.modules.main.presentation.navigation.Navigator;

import rx.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

import rx.schedulers.Schedulers;

public class BlogsPresenter extends ProviderBase implements BlogsView {

    protected Context context;
    protected AppCompatActivity activity;
    protected Fragment fragment;

    private BlogsCallback view;

    private BillingBridge repository;


    public BlogsPresenter(
            BlogsCallback callback, Context context,
            AppCompatActivity activity,
            Fragment fragment
    ) {
        // Hands the base class the main-thread and io schedulers; the BillingBridge built below
        // gets the same pair plus the context.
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

    private void loadBlogs() {

        ArrayList<FeedOption> feedOptionList = repository.getPurchaseList();

        // Null and empty results both take the message branch, so the view never receives an empty
        // list.
        if( (feedOptionList != null) && (!feedOptionList.isEmpty()) ) {
            view.hideProgress();
            view.showBlogs(feedOptionList);
        } else {
            view.showMessage("Currently there are not any blogs in the list");
        }

    }


    public void openBlog( FeedOption option ) {
        if (option != null) {
            // The label, not a separate link field, is what gets opened as the URL.
            Navigator.openUrl(activity, option.getLabel());
        }

    }

    public void detach() {
        this.ready = true;
    }

    public void onStart() {
    }

    public void onResume() {
        // Each resume reloads, so returning to the screen picks up any change in the list.
        loadBlogs();
    }

    public void onPause() {
    }

    public void onRefresh() {

        loadBlogs();
    }


}
