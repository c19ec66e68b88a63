/*
 * Shows the privacy policy screen, with a toolbar whose up arrow acts like back and a window kept
 * on while visible. The toolbar comes from the layout through PrivacyPolicyActivity_ViewBinding,
 * which ButterKnife.bind creates in onCreate and unbind releases in onDestroy.
 */
package com.zalvelio.forbittrex.modules.policies.presentation.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.WindowManager;

import app.model.base.TopicMarker;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalvelio.forbittrex.modules.common.presentation.ui.activity.BaseActivity;
import com.profittrading.forkraken.R;

public class PrivacyPolicyActivity extends BaseActivity implements TopicMarker {

    /**
     * Not private, because the binding class in this package assigns it directly.
     */
    Toolbar mToolbar;

    private Unbinder unbinder;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        // Binding must follow setContentView so the toolbar exists. mToolbar stays null until this
        // runs, and setSupportActionBar below needs it.
        unbinder = ButterKnife.bind(this);
        // The screen stays on only while this activity's window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        context = this;


        // This must run before getSupportActionBar, which returns null until a toolbar is set.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationIcon(R.drawable.ic_action_navigation_arrow_back);
        // This fixed title replaces the one the action bar would otherwise show.
        getSupportActionBar().setTitle("Privacy Policy");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers an activity destroyed before bind assigned the unbinder.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home id is the toolbar's up arrow; it behaves like back, and returning true
            // marks the item as handled.
            case android.R.id.home:
                onBackPressed();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }
}
