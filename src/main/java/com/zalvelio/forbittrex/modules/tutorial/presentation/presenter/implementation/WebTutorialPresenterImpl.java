/*
 * Presenter for a web tutorial page. On start it picks an address from the page number given at
 * construction, calls onSkip on the view and then hands the address to the view through showError.
 * The page number never changes after construction, so each start call shows the same page. Its
 * schedulers are fixed inside the constructor rather than passed in, and resume, pause and destroy
 * do nothing.
 */
package com.zalvelio.forbittrex.modules.tutorial.presentation.presenter.implementation;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import app.base.model.ProviderBase;
import app.ui.callback.TutorialCallbacks;

import rx.schedulers.Schedulers;

public class WebTutorialPresenterImpl extends ProviderBase implements TutorialCallbacks {

    /*************************************************************************************************/
    /********************************************* FIELDS ********************************************/
    /***********************************************************************************************/

    protected Context context;
    protected AppCompatActivity host;

    private TutorialStepCallbacks view;

    /**
     * Chooses the address in urlForPage; it is read only there, through showPage.
     */
    private int page;

    /***********************************************************************************************/
    /**************************************** CLASS METHODS ******************************************/
    /**********************************************************************************************/

    public WebTutorialPresenterImpl(TutorialStepCallbacks view, Context context, AppCompatActivity host, int page) {
        // Main thread and IO schedulers are chosen here, so callers cannot supply their own.
        super(rx.android.schedulers.AndroidSchedulers.mainThread(), Schedulers.io());
        this.view = view;
        this.context = context;
        this.host = host;
        this.page = page;
    }

    private void showPage() {
        String url = urlForPage(page);
        // onSkip is called before the address is passed on, so the view receives both calls in
        // this order each time.
        view.onSkip();
        view.showError(url);
    }

    private String urlForPage(int pageNumber) {
        // Page 1 maps to the virtual wallet tutorial page; any other value, such as 0, 2 or a
        // negative number, falls to the default address.
        switch (pageNumber) {
            case 1:
                return "https://tutorials.example/virtual_wallet_tutorial.html";
            default:
                return "https://tutorials.example";
        }
    }

    /***********************************************************************************************/
    /**************************************** BASE CALLBACKS ****************************************/
    /*********************************************************************************************/

    @Override
    public void start() {
        // Recomputes and resends the page on every start call.
        showPage();
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {

    }

}
