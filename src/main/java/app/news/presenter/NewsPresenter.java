/*
 * Drives the news screen's three tabs, Blogs, News and Videos. Each show*Tab method logs an
 * Answers custom event named after the tab, then asks the NewsTabsCallback to switch unless the
 * fragment last passed to setFragment is already that tab's type. loadInitialTab shows Blogs once
 * per presenter instance. The BillingBridge is used only to read the stored email for the event.
 */
package app.news.presenter;

import android.content.Context;
import android.provider.Settings;
import android.support.v4.app.Fragment;

import app.base.model.ProviderBase;
import app.billing.purchase.BillingBridge;
import app.news.view.NewsTabsView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.zalvelio.forbittrex.modules.news.presentation.ui.activity.NewsRDActivity;
import com.zalvelio.forbittrex.modules.news.presentation.ui.fragment.BlogsFragment;
import com.zalvelio.forbittrex.modules.news.presentation.ui.fragment.NewsFragment;
import com.zalvelio.forbittrex.modules.news.presentation.ui.fragment.VideosFragment;

import rx.android.schedulers.AndroidSchedulers;

import rx.schedulers.Schedulers;

public class NewsPresenter extends ProviderBase implements NewsTabsView {

    protected Context context;
    protected NewsRDActivity activity;
    /**
     * Set from outside through setFragment and null until then, which the tab methods treat as no
     * tab shown.
     */
    private Fragment fragment;

    private NewsTabsCallback view;

    private BillingBridge repository;

    /**
     * Cleared by the first loadInitialTab call, so any later call on the same instance does
     * nothing.
     */
    private boolean firstLoad = true;


    public NewsPresenter(
            NewsTabsCallback callback, Context context,
            NewsRDActivity activity
    ) {
        super(
                AndroidSchedulers.mainThread(),
                Schedulers.io()
        );

        this.view = callback;
        this.context = context;
        this.activity = activity;

        repository = new BillingBridge(AndroidSchedulers.mainThread(),
                Schedulers.io(), context);
    }


    /**
     * The show*Tab methods do not update this; the caller must pass the newly shown fragment, or
     * the duplicate check keeps comparing against the old one.
     */
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void detach() {
        this.ready = true;
    }

    public void onStart() {
    }

    public void onPause() {
    }


    //Log the Blogs tab selection, then show Blogs unless that fragment is already shown
    public void showBlogsTab() {

        // May be null or empty; either case drops the email attribute from the event below.
        String purchaseStat = repository.getEmail();
        // ANDROID_ID read through the application context's content resolver; it is sent as
        // userDevice on every event.
        String deviceId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        if ((purchaseStat != null) && (!purchaseStat.isEmpty())) {
            Answers.getInstance()
                    .logCustom(
                            new CustomEvent("Blogs")
                                    .putCustomAttribute("email", purchaseStat)
                                    .putCustomAttribute("userDevice", deviceId)
                    );

        } else {
            Answers.getInstance()
                    .logCustom(
                            new CustomEvent("Blogs")
                                    .putCustomAttribute("userDevice", deviceId)
                    );

        }

        // Example: with a NewsFragment current, Blogs is shown; with a BlogsFragment already
        // current, only the event is logged.
        if( (fragment == null) || (!(fragment instanceof BlogsFragment)) ) {
            view.showBlogs();
        }

    }


    //Log the News tab selection, then show News unless that fragment is already shown
    public void showNewsTab() {

        // Same email and device lookup as showBlogsTab; only the event name and the fragment type
        // checked differ.
        String purchaseStat = repository.getEmail();
        String deviceId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        if ((purchaseStat != null) && (!purchaseStat.isEmpty())) {
            Answers.getInstance()
                    .logCustom(
                            new CustomEvent("News")
                                    .putCustomAttribute("email", purchaseStat)
                                    .putCustomAttribute("userDevice", deviceId)
                    );

        } else {
            Answers.getInstance()
                    .logCustom(
                            new CustomEvent("News")
                                    .putCustomAttribute("userDevice", deviceId)
                    );

        }

        if( (fragment == null) || (!(fragment instanceof NewsFragment)) ) {
            view.showNews();
        }

    }

    //Log the Videos tab selection, then show Videos unless that fragment is already shown
    public void showVideosTab() {
        // Same lookup and logging as the other tabs, under the event name Videos.
        String purchaseStat = repository.getEmail();
        String deviceId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        if ((purchaseStat != null) && (!purchaseStat.isEmpty())) {
            Answers.getInstance()
                    .logCustom(
                            new CustomEvent("Videos")
                                    .putCustomAttribute("email", purchaseStat)
                                    .putCustomAttribute("userDevice", deviceId)
                    );

        } else {
            Answers.getInstance()
                    .logCustom(
                            new CustomEvent("Videos")
                                    .putCustomAttribute("userDevice", deviceId)
                    );

        }

        // With a VideosFragment already current, only the event is logged.
        if( (fragment == null) || (!(fragment instanceof VideosFragment)) ) {
            view.showVideos();
        }

    }

    public void loadInitialTab() {

        if(firstLoad) {

            firstLoad = false;

            // Blogs is the default tab, shown here without logging an event, unlike showBlogsTab.
            view.showBlogs();

        }

    }



}
