/*
 * Hosts two template lists in one container and switches between them through a presenter created
 * in onCreate and told of each lifecycle step. Tab buttons ask the presenter for a tab, and the
 * presenter answers through the BookmarkListener callbacks, which swap the fragment, mark the
 * matching button and hand the presenter the new fragment. The add menu item asks the presenter to
 * check the limit, and the limit reply is an info dialog.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.TextView;

import app.bots.presenter.BotTemplatesPresenter3;
import app.reader.callback.BookmarkView.BookmarkListener;
import app.util.DialogHelper;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment.CustomTemplatesRDFragment;
import com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment.SuggestedTemplatesRDFragment;
import com.zalvelio.forbittrex.modules.common.presentation.ui.activity.BaseActivity;
import com.profittrading.forkraken.R;

/**
 * Bot templates screen (Navigator.openBotTemplates, request 103 for a result): a custom templates
 * tab and a suggested templates tab. A template picked in either tab is handed back as the
 * result; NEW opens the template editor while the template limit allows it.
 */
public class BotTemplatesRDActivity extends BaseActivity implements BookmarkListener {

    Toolbar mToolbar;

    ViewGroup mCustomTemplatesButton;

    ViewGroup mSuggestedTemplatesButton;

    TextView mToolbarTitle;

    private Unbinder unbinder;

    private BotTemplatesPresenter3 presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bot_templates_rd);
        // Binding must run right after setContentView so the toolbar, title and button fields are
        // set before the toolbar setup below uses them.
        unbinder = ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The action bar's own title is blanked because the text goes into the custom title view.
        getSupportActionBar().setTitle("");
        mToolbar.setNavigationIcon(R.drawable.ic_action_navigation_arrow_back);
        mToolbarTitle.setText(getString(R.string.bot_templates_activity_title));

        // The activity fills all three constructor arguments; no fragment is added here, so the
        // first tab appears only once the presenter calls back.
        presenter = new BotTemplatesPresenter3(this, this, this);
        presenter.onStart();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first keeps a repeated menu creation from stacking duplicate items.
        menu.clear();
        getMenuInflater().inflate(R.menu.bot_templates_rd_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.add_template:
                // Only the limit check runs here; nothing in this class opens the editor directly.
                presenter.checkBotLimit();
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Bindings are released before the presenter is destroyed, and each is null-checked in
        // case onCreate stopped before setting it.
        if (unbinder != null) unbinder.unbind();
        if (presenter != null) presenter.onDestroy();
    }

    // The presenter's showSuggestedTab opens the custom tab unless it is current (onBookmarkAdded,
    // also its first tab), and showCustomTab the suggested one unless that is current.
    public void onCustomTemplatesButtonPressed() {
        if (presenter != null) presenter.showSuggestedTab();
    }

    public void onSuggestedTemplatesButtonPressed() {
        if (presenter != null) presenter.showCustomTab();
    }

    @Override
    public void onBookmarkAdded() {
        showTab(new CustomTemplatesRDFragment(), CustomTemplatesRDFragment.class.getName(), true);
    }

    @Override
    public void onBookmarksCleared() {
        showTab(new SuggestedTemplatesRDFragment(), SuggestedTemplatesRDFragment.class.getName(), false);
    }

    @Override
    public void onBookmarkRemoved() {
        // Reached from the presenter when the template limit is hit, shown with a fixed Info
        // title.
        DialogHelper.showInfoDialog(this, "Info", getString(R.string.max_templates_reached_error_text), false);
    }

    /**
     * Replaces whatever sits in templatesRootLayout, tagged by class name, keeps exactly one tab
     * button selected and tells the presenter which fragment is current; commit is asynchronous,
     * so the fragment may not be attached yet when the presenter gets it.
     */
    private void showTab(Fragment fragment, String tag, boolean custom) {
        mCustomTemplatesButton.setSelected(custom);
        mSuggestedTemplatesButton.setSelected(!custom);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.templatesRootLayout, fragment, tag);
        transaction.commit();
        presenter.setCurrentFragment(fragment);
    }
}
