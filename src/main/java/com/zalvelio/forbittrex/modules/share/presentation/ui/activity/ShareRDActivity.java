/*
 * Hosts a coupon flow driven by a CouponPresenter. onCreate picks Theme_Transparent_Dark or
 * Theme_Transparent_Light from the session's night-mode flag, binds views and keeps the screen on.
 * It then builds the presenter with this activity as its view and starts it. The presenter calls
 * back through CouponView: showCouponDialog fills a coupon card, adds it to mContainerLayout and,
 * 400 ms later, hands it to presenter.showCouponImage. The two message callbacks open dismissable
 * dialogs, and both the button and the cancel path of each lead to presenter.onBackPressed. The
 * system back key goes to presenter.onCloseClicked, and onPause and onResume forward to
 * presenter.onStop and presenter.onResume.
 */
package com.zalvelio.forbittrex.modules.share.presentation.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.billing.orders.sync.SessionManager;
import app.coupon.CouponContract;
import app.coupon.impl.CouponPresenter;
import app.util.AppHelper;
import app.util.DialogHelper;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.profittrading.forkraken.R;

public class ShareRDActivity extends AppCompatActivity implements  CouponContract.CouponView {

    private Unbinder unbinder;

    // Coupon
    CouponPresenter presenter;
    /**
     * ShareRDActivity_ViewBinding fills this during ButterKnife.bind and sets it back to null on
     * unbind, so code that runs after onDestroy sees null.
     */
    RelativeLayout mContainerLayout;
    /**
     * Holds this activity. It is assigned in onCreate before the presenter is built, and every
     * dialog and coupon callback reads it, so none of them may run before onCreate.
     */
    private Context context;


    /**
     * Opens an "Info" dialog with the coupon-unavailable message. Its button and its cancel path
     * both reach presenter.onBackPressed through the CouponUnavailable listeners.
     */
    @Override
    public void showCouponError() {
        // No coupon info available
        DialogHelper.showDismissableDialog(context, "Info", context.getString(R.string.coupon_not_avialable_message),
                new CouponUnavailableClickListener(this), new CouponUnavailableCancelListener(this));
    }

    /**
     * Opens an "Info" dialog with the coupon date-error message. Closing it by button or by cancel
     * calls presenter.onBackPressed through the CouponDateError listeners.
     */
    @Override
    public void showCouponSuccess() {

        // Date error coupon
        DialogHelper.showDismissableDialog(context, "Info", context.getString(R.string.coupon_date_error_message),
                new CouponDateErrorClickListener(this), new CouponDateErrorCancelListener(this));

    }

    /**
     * super.onBackPressed is not called, so the back key does not finish the activity here; what
     * happens next is left to presenter.onCloseClicked.
     */
    @Override
    public void onBackPressed() {
        presenter.onCloseClicked();
    }

    /*****************************************************************************************/
    // Activity lifecicle
    /*****************************************************************************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme has to be chosen before setContentView below, so that the inflated layout uses
        // the dark or light theme.
        if(SessionManager.getInstance(this).getNightModeEnabled()) {
            setTheme(R.style.Theme_Transparent_Dark);
        }else{
            setTheme(R.style.Theme_Transparent_Light);
        }

        // Init view
        setContentView(R.layout.activity_share_rd);

        // Init butter knife
        this.unbinder = ButterKnife.bind(this);

        // Keep the screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Set the task description
        AppHelper.applyTaskDescription(this);

        // context must be set before the presenter is constructed, because the presenter receives
        // it.
        context = this;
        // Init the presenter
        this.presenter = new CouponPresenter(this, context, this);
        // The presenter is started last, after ButterKnife.bind, so any view callback it triggers
        // finds mContainerLayout bound.
        this.presenter.onCreate();
    }

    /*****************************************************************************************/
    // Activity lifecicle
    /*****************************************************************************************/

    @Override
    public void onDestroy() {
        // Only the view bindings are released here; the presenter gets no call in onDestroy.
        super.onDestroy();

        // Unbind butter knife
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Lifetime control
        if (this.presenter != null) {
            // Pausing the activity stops the presenter; onResume below calls presenter.onResume to
            // restart it.
            this.presenter.onStop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (this.presenter != null) {
            this.presenter.onResume();
        }
    }


    /*****************************************************************************************/
    // Coupon
    /*****************************************************************************************/
    @Override
    public void showCouponDialog(int discount, String code, String endDate) {

        // The card is inflated without a parent, so the layout_ attributes on its root are
        // dropped, and addView later gives it the container's default layout params.
        View couponLayoutView = LayoutInflater.from(context).inflate(R.layout.share_coupon_layout, null);

        TextView titleValue = couponLayoutView.findViewById(R.id.titleValue);
        // Line breaks in the name become spaces, so "A\nB" shows as "A B" in the card title.
        String title = context.getString(R.string.app_splash_name).replace("\n", " ");
        titleValue.setText(title);

        TextView couponValue = couponLayoutView.findViewById(R.id.discountValue);
        // For example, a discount of 25 gives "25% OFF".
        String couponAmountRes = String.valueOf(discount)+"% OFF";
        couponValue.setText(couponAmountRes);

        TextView codeValue = couponLayoutView.findViewById(R.id.codeValue);
        String text = "COUPON CODE: ";
        codeValue.setText(text+code);

        TextView validDateLabel = couponLayoutView.findViewById(R.id.couponDescription);
        // endDate goes as given into the coupon_expiration_detail format string.
        String expiredLabel = String.format(context.getString(R.string.coupon_expiration_detail), endDate);
        validDateLabel.setText(expiredLabel);

        // If the views are already unbound, the card is not added, but the delayed hand-off below
        // still runs.
        if (mContainerLayout != null)
        {
            mContainerLayout.addView(couponLayoutView);
        }
        // new Handler() uses the current thread's looper. The post is never cancelled, so after
        // 400 ms ShowCouponRunnable passes the card to the presenter whether or not it was added
        // to the container.
        new Handler().postDelayed(new ShowCouponRunnable(this, couponLayoutView), 400);
    }

    @Override
    public void closeCoupon() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {}
}
