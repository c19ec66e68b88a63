/*
 * Coordinates the bot-template screen, which holds either a custom or a suggested templates
 * fragment. The activity reports the current fragment through setCurrentFragment, and the tab
 * methods forward to the BookmarkListener depending on that fragment's type. onResume opens the
 * first tab once, has the current fragment release its presenter, and finishes the activity when
 * SignalPresenter reports itself enabled. checkBotLimit compares the template count against a
 * SessionManager maximum before opening the new-template screen.
 */
package app.bots.presenter;

import android.content.Context;

import app.base.model.ProviderBase;
import app.billing.orders.sync.SessionManager;
import rx.android.schedulers.AndroidSchedulers;
import app.feed.presenter.SignalPresenter;
import app.reader.callback.BookmarkView;
import com.zalvelio.forbittrex.modules.bots.presentation.ui.activity.BotTemplatesRDActivity;
import com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment.CustomTemplatesRDFragment;
import com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment.SuggestedTemplatesRDFragment;
import com.zalvelio.forbittrex.modules.main.presentation.navigation.Navigator;

import rx.schedulers.Schedulers;

public class BotTemplatesPresenter3 extends ProviderBase implements BookmarkView {

    /**
     * Makes onResume call onBookmarkAdded only on the first resume.
     */
    private boolean firstShow = true;

    private BookmarkListener listener;
    protected Context context;
    protected BotTemplatesRDActivity activity;
    /**
     * Null until setCurrentFragment is called; a null fragment passes both tab checks below.
     */
    private android.support.v4.app.Fragment currentFragment;

    public BotTemplatesPresenter3(BookmarkListener listener,
                                  Context context,
                                  BotTemplatesRDActivity activity){
        super(AndroidSchedulers.mainThread(), Schedulers.io());
        this.listener = listener;
        this.context = context;
        this.activity = activity;
    }

    private void refreshTemplates(){
        // Dispatches by fragment type: a custom fragment gets disposePresenter, a suggested one
        // gets releasePresenter, and null or any other type does nothing.
        if (currentFragment != null && currentFragment instanceof CustomTemplatesRDFragment){
            ((CustomTemplatesRDFragment) currentFragment).disposePresenter();
        }
        else if(currentFragment != null && currentFragment instanceof SuggestedTemplatesRDFragment){
            ((SuggestedTemplatesRDFragment) currentFragment).releasePresenter();
        }
    }



    public void setCurrentFragment(android.support.v4.app.Fragment currentFragment) {
        this.currentFragment = currentFragment;
    }

    public void markChanged() {
        // Sets the ready field inherited from ProviderBase.
        this.ready = true;
    }

    @Override
    public void showSuggestedTab() {
        // Forwarded unless the current fragment is a CustomTemplatesRDFragment.
        if(currentFragment == null || !(currentFragment instanceof CustomTemplatesRDFragment)){
            listener.onBookmarkAdded();
        }
    }

    @Override
    public void showCustomTab() {
        // Forwarded unless the current fragment is a SuggestedTemplatesRDFragment.
        if(currentFragment == null || !(currentFragment instanceof SuggestedTemplatesRDFragment)){
            listener.onBookmarksCleared();
        }
    }

    @Override
    public void onResume() {
        // The first-show tab request runs before refreshTemplates, so it happens even if the
        // activity is then finished below.
        if(firstShow){
            firstShow = false;
            listener.onBookmarkAdded();
        }
        refreshTemplates();
        if(SignalPresenter.getInstance(context).isEnabled()){
            // The null check skips finishing when the presenter was built without an activity.
            if(activity != null) activity.finish();
        }
    }


    @Override
    public void checkBotLimit() {
        // Opens the new-template screen only while the count is strictly below the maximum; with a
        // maximum of 5, a count of 4 opens it and a count of 5 calls onBookmarkRemoved instead.
        int topLimit = SessionManager.getInstance(context).getTopRankingMax();
        if(SignalPresenter.getInstance(context).getTemplateCount() < topLimit){
            Navigator.openNewBotTemplate(activity);
        }
        else{
            listener.onBookmarkRemoved();
        }
    }



    @Override
    public void onStart() {

    }





    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }


}
