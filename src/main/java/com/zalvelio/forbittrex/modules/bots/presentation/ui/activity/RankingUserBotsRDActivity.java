/*
 * Shows two tabs of one user's bots, swapping a running-bots fragment and a profit fragment in a
 * single container under the control of a RankingUserBotsTabPresenter. onCreate binds the views,
 * keeps the screen on, builds the toolbar title from the shared position book, then creates and
 * starts the presenter. The tab buttons ask the presenter for a tab, and showRunningBots and
 * showProfitBots do the swap and hand the new fragment back to the presenter. Lifecycle calls are
 * passed on to the presenter: onResume refreshes it, onPause stops it, and onDestroy releases it
 * along with the view bindings.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import app.feed.presenter.SignalPresenter;
import app.trading.model.PositionBook;
import app.bots.presenter.RankingUserBotsTabPresenter;
import app.reader.callback.PinView.PinListener;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment.RankingUserActiveBotsRDFragment;
import com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment.RankingUserProfitBotsRDFragment;
import com.zalvelio.forbittrex.modules.common.presentation.ui.activity.BaseActivity;
import com.profittrading.forkraken.R;

public class RankingUserBotsRDActivity extends BaseActivity implements PinListener {

    /**
     * Holds this activity once onCreate has run, and is used for the presenter and the position
     * book lookup.
     */
    private Context context;

    Toolbar mToolbar;

    ViewGroup mRunningBotsButton;

    ViewGroup mProfitBotsButton;

    TextView mToolbarTitle;

    private Unbinder unbinder;

    private RankingUserBotsTabPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking_user_bots_rd);
        // Binding must come before any toolbar, title or button access, because it is what fills
        // those fields.
        unbinder = ButterKnife.bind(this);

        // Keeps the display awake for as long as this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        context = this;

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setTitle("");
        mToolbar.setNavigationIcon(R.drawable.ic_action_navigation_arrow_back);
        mToolbar.setTitle("");

        mToolbarTitle.setVisibility(View.VISIBLE);
        mToolbarTitle.setClickable(false);
        // The zeros remove any left, top, right and bottom drawables, so the title shows plain
        // text.
        mToolbarTitle.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

        PositionBook positionBook = SignalPresenter.getInstance(context).getPositionBook();
        String positionBookTitle = "";
        if (positionBook != null) {
            String userName = positionBook.getName();
            if (userName != null) {
                // Only the first seven characters of the name are kept: a name of abcdefghij gives
                // "User abcdefg bots" and abc gives "User abc bots". A missing book or name leaves
                // the title empty.
                positionBookTitle = "User "+userName.substring(0,Math.min(7,userName.length()))+" bots";
            }
        }
        mToolbarTitle.setText(positionBookTitle);

        presenter = new RankingUserBotsTabPresenter(this, context, this);
        // The presenter exists from here on, so onResume and onPause use it without a null check,
        // and onStart runs before the first onResume refresh.
        presenter.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) unbinder.unbind();
        if (presenter != null) presenter.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // app icon in action bar clicked; go back
                onBackPressed();
                return true;
            default:
                // Other menu items are reported as unhandled.
                return false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing stops the presenter, and the refresh in onResume restarts its data when the
        // screen returns.
        presenter.onStop();
    }


    public void onRunningBotsButtonPressed() {
        if (presenter != null) presenter.showActiveTab();
    }

    public void onProfitBotsButtonPressed() {
        if (presenter != null) presenter.showProfitTab();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onRefresh();
    }

    @Override
    public void showProfitBots() {
        mRunningBotsButton.setSelected(false);
        mProfitBotsButton.setSelected(true);

        Fragment fragment = new RankingUserProfitBotsRDFragment();
        Bundle profitBotsArguments = new Bundle();
        // The profit tab passes isHidden as true, while the running tab passes false.
        profitBotsArguments.putBoolean("isHidden", true);
        fragment.setArguments(profitBotsArguments);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment was in the container, so only one tab is attached, and
        // it tags the new fragment with its class name.
        fragmentTransaction.replace(R.id.userRankingBotsRootLayout,
                fragment,
                RankingUserProfitBotsRDFragment.class.getName());
        fragmentTransaction.commit();

        // commit only schedules the transaction, so the fragment handed to the presenter may not
        // be attached yet.
        presenter.setFragment(fragment);
    }

    @Override
    public void showRunningBots() {
        // The selection states are set as a pair, so exactly one tab button appears active.
        mRunningBotsButton.setSelected(true);
        mProfitBotsButton.setSelected(false);

        Fragment runningBotsFragment = new RankingUserActiveBotsRDFragment();
        Bundle activeBotsArguments = new Bundle();
        activeBotsArguments.putBoolean("isHidden", false);
        runningBotsFragment.setArguments(activeBotsArguments);

        FragmentTransaction enterFragmentTransaction = getSupportFragmentManager().beginTransaction();
        enterFragmentTransaction.replace(R.id.userRankingBotsRootLayout,
                runningBotsFragment,
                RankingUserActiveBotsRDFragment.class.getName());
        enterFragmentTransaction.commit();

        presenter.setFragment(runningBotsFragment);
    }
}
