/*
 * Presents the suggested bot templates held locally by SignalPresenter and returns the chosen one
 * to the calling activity. The list is read only in onRefresh or onReload, and onStart leaves the
 * view untouched. Picking a template ends the activity with an OK result whose extras carry the
 * template's ticker as its id and a false custom flag. onStop releases the BillingBridge created
 * in the constructor.
 */
package app.bots.presenter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import app.billing.purchase.BillingBridge;
import app.base.model.ProviderBase;
import app.feed.presenter.SignalPresenter;
import app.reader.callback.TagView;
import app.trading.model.SecurityHolding;
import com.zalvelio.forbittrex.modules.bots.presentation.ui.activity.BotTemplatesRDActivity;
import rx.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

import rx.schedulers.Schedulers;

public class BotTemplatesPresenter2 extends ProviderBase implements TagView {
    protected Context context;
    protected BotTemplatesRDActivity activity;
    protected Fragment fragment;
    private BillingBridge imageLoader;
    private TagView.TagListener view;
    private ArrayList<SecurityHolding> templates;

    public BotTemplatesPresenter2(TagView.TagListener view, Context context, BotTemplatesRDActivity activity, Fragment fragment) {
        super(AndroidSchedulers.mainThread(), Schedulers.io());
        this.view = view;
        this.context = context;
        this.activity = activity;
        this.fragment = fragment;
        this.imageLoader = new BillingBridge(AndroidSchedulers.mainThread(), Schedulers.io(), context);
        this.templates = new ArrayList();
    }

    private void loadTemplates() {
        this.templates.clear();
        // A null local list and an empty one both lead to the empty view; otherwise the whole list
        // goes to the view.
        ArrayList<SecurityHolding> list = SignalPresenter.getInstance(this.context).getLocalBots();
        if (list == null || list.isEmpty()) {
            this.view.showEmptyView("There are no suggested templates at this moment");
        } else {
            this.view.setTemplates(list);
        }
    }

    public void onStart() {
        initViews();
    }

    public void onStop() {
        this.imageLoader.release();
    }

    public void onRefresh() {
        loadTemplates();
    }

    public void onReload() {
        loadTemplates();
    }

    private void returnTemplate(SecurityHolding template) {
        Intent i = new Intent();
        i.putExtra("templateId", template.getTicker());
        i.putExtra("customTemplate", false);
        // -1 is Activity.RESULT_OK, so the caller receives a successful result before the activity
        // closes.
        this.activity.setResult(-1, i);
        this.activity.finish();
    }

    public void onTemplateClicked(SecurityHolding template) {
        returnTemplate(template);
    }

    private void initViews() {
    }

    public void onEmpty() {
    }
}
