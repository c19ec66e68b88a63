/*
 * Drives the bot template picker. It reads the saved templates from the SignalPresenter singleton
 * into a local list and shows them, or an instruction message, through the search listener.
 * Selecting a template finishes the activity with the template's ticker as the result. Editing
 * stores the template in SignalPresenter and opens the create-template screen. Moving rows swaps
 * local entries and saves the whole list back, so reordering depends on reload having filled the
 * local list first.
 */
package app.bots.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import app.base.model.ProviderBase;
import app.billing.purchase.BillingBridge;
import rx.android.schedulers.AndroidSchedulers;
import app.feed.presenter.SignalPresenter;
import app.reader.callback.SearchView2;
import app.trading.model.SecurityHolding;
import com.zalvelio.forbittrex.modules.bots.presentation.ui.activity.BotTemplatesRDActivity;
import com.zalvelio.forbittrex.modules.main.presentation.navigation.Navigator;

import java.util.ArrayList;
import java.util.Collections;

import rx.schedulers.Schedulers;

public class BotTemplatesPresenter extends ProviderBase implements SearchView2 {
    protected Context context;
    protected BotTemplatesRDActivity activity;
    protected Fragment fragmentManager;

    private BillingBridge botApi;
    private SearchListener listener;

    private ArrayList<SecurityHolding> templates;

    public BotTemplatesPresenter(SearchListener view, Context context, BotTemplatesRDActivity activity, Fragment fragmentManager) {
        super(AndroidSchedulers.mainThread(), Schedulers.io());
        this.listener = view;
        this.context = context;
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        botApi = new BillingBridge(AndroidSchedulers.mainThread(), Schedulers.io(), context);
        templates = new ArrayList<>();
    }

    private void init() {

    }

    /**
     * Returns the choice to whoever started this activity: RESULT_OK carries the extras
     * "templateId" (the holding's ticker) and "customTemplate" set to true, and finish closes the
     * picker.
     */
    private void returnTemplate(SecurityHolding securityHolding) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("templateId", securityHolding.getTicker());
        returnIntent.putExtra("customTemplate", true);
        activity.setResult(Activity.RESULT_OK, returnIntent);
        activity.finish();
    }

    private void loadTemplates() {
        // The field is emptied first so repeated reloads do not stack copies. The local variable
        // below shadows it and holds the freshly read templates.
        templates.clear();
        ArrayList<SecurityHolding> templates = SignalPresenter.getInstance(context).getBotTemplates();
        if (templates != null && !templates.isEmpty()) {
            listener.clearSearch();
            this.templates.addAll(templates);
        } else {
            listener.setSearchQuery("You have not created any template yet.\n\nPress NEW button at the top right corner to create a new teplate.");
        }

        listener.showSearchResults(templates);
    }

    public void onStart() {
        init();
    }

    public void release() {
        botApi.release();
    }

    public void onPause() {

    }

    public void onTemplateSelected(SecurityHolding securityHolding) {
        returnTemplate(securityHolding);
    }

    public void onDestroy() {

    }

    public void reload() {
        loadTemplates();
    }

    private void saveAndReturn(SecurityHolding template) {
        SignalPresenter.getInstance(context).setSecurityHolding(template);
        Navigator.openCreateBotTemplate(activity, true);
    }

    public void onTemplateEditRequested(SecurityHolding securityHolding) {
        SignalPresenter.getInstance(context).setSecurityHolding(securityHolding);
        saveAndReturn(securityHolding);
    }

    public void onTemplateDeleted(SecurityHolding securityHolding) {
        SignalPresenter.getInstance(context).loadBotsV2(securityHolding);
        onDestroy();
    }

    /**
     * Swaps the two positions in the local list and persists the whole reordered list, so the list
     * A,B,C with 0 and 2 becomes C,B,A. Both indices must lie inside the list, otherwise
     * Collections.swap throws IndexOutOfBoundsException.
     */
    public void onTemplateMoved(int order1, int order2) {
        if (templates != null) {
            Collections.swap(templates, order1, order2);
            SignalPresenter.getInstance(context).saveBots(templates);
        }
    }
}
