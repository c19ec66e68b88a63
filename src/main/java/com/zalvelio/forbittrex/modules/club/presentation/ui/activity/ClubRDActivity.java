/*
 * Shows the club screen with a custom toolbar title: onCreate inflates activity_club_rd and binds
 * the toolbar and its title TextView. It installs the toolbar as the action bar with a back arrow
 * and adds a ClubRDFragment to rootLayout on first creation. The Up button maps to onBackPressed,
 * and onDestroy releases the bindings.
 */
package com.zalvelio.forbittrex.modules.club.presentation.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.base.contract.Component;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalvelio.forbittrex.modules.common.presentation.ui.activity.BaseActivity;
import com.zalvelio.forbittrex.modules.store.presentation.ui.fragment.ClubRDFragment;
import com.profittrading.forkraken.R;

public class ClubRDActivity extends BaseActivity implements Component {

    private Unbinder unbinder;
    private Context context;

    Toolbar mToolbar;

    TextView mToolbarTitle;

    private void loadFragment(){
        ClubRDFragment fragment = new ClubRDFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.rootLayout, fragment);
        transaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_rd);

        // Bind first, because mToolbar and mToolbarTitle stay null until this call and the lines
        // below use both.
        unbinder = ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        this.context = this;

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Blanks both the action bar title and the toolbar title, so only mToolbarTitle shows the
        // club title and the text does not appear twice.
        getSupportActionBar().setTitle("");
        mToolbar.setTitle("");
        mToolbarTitle.setVisibility(View.VISIBLE);
        mToolbarTitle.setClickable(false);
        // Zero for all four sides (left, top, right, bottom) removes any drawables around the
        // title text.
        mToolbarTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        mToolbarTitle.setText(getString(R.string.club_title));
        mToolbar.setNavigationIcon(R.drawable.ic_action_navigation_arrow_back);

        // Skipped when state is restored, because the fragment manager re-adds the earlier
        // ClubRDFragment and a second add would duplicate it.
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
