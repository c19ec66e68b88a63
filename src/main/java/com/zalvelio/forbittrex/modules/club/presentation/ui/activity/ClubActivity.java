/*
 * Shows the club screen: onCreate inflates activity_club and binds the toolbar through
 * ButterKnife. It then sets the toolbar up as the action bar with a back arrow and the club title,
 * and adds a ClubFragment to rootLayout on first creation only. The Up button maps to
 * onBackPressed, and onDestroy releases the view bindings.
 */
package com.zalvelio.forbittrex.modules.club.presentation.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.WindowManager;

import app.base.contract.Component;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalvelio.forbittrex.modules.common.presentation.ui.activity.BaseActivity;
import com.zalvelio.forbittrex.modules.store.presentation.ui.fragment.ClubFragment;
import com.profittrading.forkraken.R;

public class ClubActivity extends BaseActivity implements Component {

    private Unbinder unbinder;
    private Context context;

    Toolbar mToolbar;

    /**
     * Adds the fragment into rootLayout rather than replacing what is there, so callers must run
     * it only when no fragment was restored there.
     */
    private void loadFragment(){
        ClubFragment fragment = new ClubFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.rootLayout, fragment);
        transaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club);

        // Binding must come before setSupportActionBar and the setNavigationIcon call below, both
        // of which read mToolbar.
        unbinder = ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        this.context = this;

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.club_title));
        mToolbar.setNavigationIcon(R.drawable.ic_action_navigation_arrow_back);

        // On recreation the fragment manager restores the earlier ClubFragment itself, so adding
        // another one here would stack a duplicate on top.
        if (savedInstanceState == null) loadFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (unbinder != null) unbinder.unbind();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
