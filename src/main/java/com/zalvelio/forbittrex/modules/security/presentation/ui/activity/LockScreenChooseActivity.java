/*
 * Screen for drawing a new unlock pattern: it binds the pattern view and toolbar, shows an up
 * arrow with no title, and creates a LockScreenPresenter with itself as the unlock listener. When
 * the presenter calls onUnlock, the grid is set up and a LockScreenChoosePatternListener passes
 * each finished pattern to presenter.showToast. A result for request code 100 that returns
 * RESULT_OK makes the presenter close the screen. The presenter's lifecycle follows the activity:
 * onConfirm after creation, onStart on each resume, onStop on destroy.
 */
package com.zalvelio.forbittrex.modules.security.presentation.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.WindowManager;

import app.lock.presenter.LockScreenPresenter;
import app.lock.view.LockScreenContract;
import app.util.AppHelper;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.utils.ResourceUtils;
import com.zalvelio.forbittrex.modules.common.presentation.ui.activity.BaseActivity;
import com.profittrading.forkraken.R;

public class LockScreenChooseActivity extends BaseActivity implements LockScreenContract.UnlockListener {
    PatternLockView mPatternLockView;

    Toolbar mToolbar;

    private Unbinder unbinder;

    private Context context;

    public LockScreenPresenter presenter;

    @Override
    public void onUnlock() {
        configurePatternLock();
    }

    public void configurePatternLock() {
        mPatternLockView.setDotCount(3);
        mPatternLockView.setDotNormalSize((int) ResourceUtils.getDimensionInPx(this,
                R.dimen.pattern_lock_dot_size));
        mPatternLockView.setDotSelectedSize((int) ResourceUtils.getDimensionInPx(this,
                R.dimen.pattern_lock_dot_selected_size));
        mPatternLockView.setPathWidth((int) ResourceUtils.getDimensionInPx(this,
                R.dimen.pattern_lock_path_width));
        mPatternLockView.setAspectRatioEnabled(true);
        mPatternLockView.setAspectRatio(0);
        mPatternLockView.setViewMode(0);
        mPatternLockView.setDotAnimationDuration(150);
        mPatternLockView.setPathEndAnimationDuration(100);
        mPatternLockView.setNormalStateColor(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));
        mPatternLockView.setCorrectStateColor(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));
        mPatternLockView.setInStealthMode(false);
        mPatternLockView.setTactileFeedbackEnabled(true);
        mPatternLockView.setInputEnabled(true);
        // Patterns drawn here go to presenter.showToast, and the grid is cleared right after.
        mPatternLockView.addPatternLockListener(new LockScreenChoosePatternListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code, or a cancelled result, is ignored; super.onActivityResult is not
        // called.
        if (requestCode == 100 &&
                resultCode == RESULT_OK) {
            presenter.closeScreen();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_choose_rd_screen);
        unbinder = ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        context = this;
        // Needs mToolbar, so it must follow ButterKnife.bind; the getSupportActionBar calls below
        // rely on this call to return non-null.
        setSupportActionBar(mToolbar);
        //Used to enable up button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title is cleared on both the action bar and the toolbar, so no text shows beside the
        // arrow.
        getSupportActionBar().setTitle((CharSequence) null);
        mToolbar.setNavigationIcon(R.drawable.ic_action_navigation_arrow_back);
        mToolbar.setTitle("");
        // Created after context is set, since configurePatternLock resolves theme colors through
        // context.
        presenter = new LockScreenPresenter(this, context, this);
        presenter.onConfirm();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is null if onCreate stopped early, hence the check.
        if(presenter != null) {
            presenter.onStop();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like the back key; returning true consumes the event.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onStart();
    }
}
