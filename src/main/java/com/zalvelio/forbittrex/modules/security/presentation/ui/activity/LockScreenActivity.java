/*
 * Pattern unlock screen: the activity binds its views through ButterKnife, builds a
 * PatternLockPresenter with itself as both view and listener, and reacts to the presenter's
 * callbacks. onPatternOk sets up the pattern grid and attaches a LockScreenPatternListener, which
 * sends each finished pattern to the presenter for checking. onPatternError and
 * onAttemptsExhausted raise dialogs whose buttons route back into the presenter, and the reset
 * text wired in the binding class also goes through the presenter. Views are bound and context is
 * set before the presenter is created, so any callback it makes from onConfirm onward finds them
 * ready.
 */
package com.zalvelio.forbittrex.modules.security.presentation.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import app.lock.presenter.PatternLockPresenter;
import app.lock.view.PatternLockContract;
import app.util.AppHelper;
import app.util.DialogHelper;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.utils.ResourceUtils;
import com.zalvelio.forbittrex.modules.common.presentation.ui.activity.BaseActivity;
import com.profittrading.forkraken.R;

public class LockScreenActivity extends BaseActivity implements PatternLockContract.PatternLockListener {
    PatternLockView mPatternLockView;

    TextView mPatternText;

    private Unbinder unbinder;

    private Context context;

    public PatternLockPresenter presenter;

    /**
     * The callback passed here, NoAttemptsDialogListener, only asks the presenter to close the
     * screen.
     */
    @Override
    public void onAttemptsExhausted() {
        //Show an alert dialog
        DialogHelper.showConfirmDialog(context, "Attention", "There are no remaining attempts, API Keys will be resetted for your security",
                new NoAttemptsDialogListener(this));
    }

    @Override
    public void onPatternOk() {
        configurePatternLock();
    }

    public void configurePatternLock() {
        // Grid settings match the choose and confirm screens: dot count 3, sizes read from
        // dimension resources in pixels and cast to int, and the theme's primary text color for
        // both the normal and correct states.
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
        // Each finished pattern reaches presenter.verifyPattern through this listener.
        mPatternLockView.addPatternLockListener(new LockScreenPatternListener(this));
    }

    /**
     * When the dialog fires ResetConfirmDialogListener, that listener calls the presenter's
     * onPatternOk.
     */
    @Override
    public void onPatternError() {
        //Show an alert dialog
        DialogHelper.showCancelDialog(context, "Attention", "Do you want to reset? API Keys will be deleted for your security",
                new ResetConfirmDialogListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_screen_rd);
        unbinder = ButterKnife.bind(this);
        // Keeps the display on while the lock screen is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        context = this;
        presenter = new PatternLockPresenter(this, context, this);
        presenter.onConfirm();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter and unbinder may be null if onCreate stopped before assigning them, so both
        // are checked.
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

    /**
     * Left empty so the back key does not dismiss the lock screen.
     */
    @Override
    public void onBackPressed() {
        //Deactivated
    }

    public void onResetButtonClicked(){
        presenter.notifyPatternError();
    }

    @Override
    public void onResume() {
        super.onResume();
        // No null check here, since onCreate assigns presenter before any onResume.
        presenter.onStart();
    }

    @Override
    public void showMessage(String message) {
        // Switches the grid to view mode 2 and shows the text the presenter supplies.
        mPatternLockView.setViewMode(2);
        mPatternText.setText(message);
    }
}
