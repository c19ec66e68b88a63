/*
 * Screen that checks drawn patterns through a PinLockPresenter, which is given the string from the
 * launching intent's lockPattern extra. It binds the pattern view, message text and toolbar, sets
 * up an untitled up arrow, and creates the presenter with itself as listener. When the presenter
 * calls onPinOk, the grid is configured and a LockScreenConfirmPatternListener forwards each drawn
 * pattern to verifyPin. onPinFail switches the grid to view mode 2 and shows a retry message. The
 * presenter's lifecycle follows the activity: onConfirm after creation, onStart on resume, onStop
 * on destroy.
 */
package com.zalvelio.forbittrex.modules.security.presentation.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.TextView;

import app.lock.presenter.PinLockPresenter;
import app.lock.view.PinLockContract;
import app.util.AppHelper;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.utils.ResourceUtils;
import com.zalvelio.forbittrex.modules.common.presentation.ui.activity.BaseActivity;
import com.profittrading.forkraken.R;

public class LockScreenConfirmActivity extends BaseActivity implements PinLockContract.PinLockListener {
    PatternLockView mPatternLockView;

    TextView mPatternText;

    Toolbar mToolbar;

    private Unbinder unbinder;

    private Context context;

    public PinLockPresenter presenter;

    @Override
    public void onPinOk() {
        configurePatternLock();
    }

    @Override
    public void onPinFail() {
        // Unlike the lock screen's showMessage, the text here is fixed rather than supplied by the
        // presenter.
        mPatternLockView.setViewMode(2);
        mPatternText.setText("Pattern is not equal, try again!");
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
        // Completed patterns are checked through presenter.verifyPin.
        mPatternLockView.addPatternLockListener(new LockScreenConfirmPatternListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_confirm_rd_screen);
        unbinder = ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        context = this;
        // Must come after ButterKnife.bind, which fills mToolbar; the getSupportActionBar calls
        // below depend on it.
        setSupportActionBar(mToolbar);
        //Used to enable up button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle((CharSequence) null);
        mToolbar.setNavigationIcon(R.drawable.ic_action_navigation_arrow_back);

        // getStringExtra returns null when the extra is absent, and that null goes to the
        // presenter unchecked.
        String lockPattern = getIntent().getStringExtra("lockPattern");

        presenter = new PinLockPresenter(this, context, this, lockPattern);
        presenter.onConfirm();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter and unbinder are null if onCreate stopped before assigning them.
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
        // The up arrow acts as the back key; returning true consumes the event.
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
