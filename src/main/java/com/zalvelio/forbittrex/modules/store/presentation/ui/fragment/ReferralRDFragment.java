/*
 * Shows referral discount and commission values and a button to request a coupon, driven by a
 * CouponPresenter. ButterKnife binds the views in onCreateView, then onActivityCreated builds the
 * presenter with this fragment as its view and calls onStart. The OrdersDetailView callbacks
 * either fill the discount and how-it-works texts or show a dialog with the
 * coupon_user_not_logged_message text. A coupon button click reaches presenter.requestCoupon
 * through onGetCouponButtonClicked. Becoming shown again or resuming calls presenter.onResume,
 * pausing calls onAttach, and onDestroy stops the presenter and unbinds the views.
 */
package com.zalvelio.forbittrex.modules.store.presentation.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.fragment.ViewFragment;
import app.billing.purchase2.CouponPresenter;
import app.orders.OrdersDetailContract;
import app.util.DialogHelper;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.profittrading.forkraken.R;

public class ReferralRDFragment extends ViewFragment implements OrdersDetailContract.OrdersDetailView {
    private android.support.v7.app.AppCompatActivity activity;
    View mLoadingView;
    ImageView mLoadingImage;
    TextView mDiscountValue;
    TextView mHowWorksValue;
    TextView mHowWorksValue2;
    TextView mHowWorksValue3;
    TextView mGetCouponButton;
    private CouponPresenter presenter;
    private Unbinder unbinder;
    /**
     * This parameter says if is visible or not
     */
    private boolean hidden;

    public void refreshData() {
        if (presenter != null) {
            presenter.onRefresh();
        }
    }

    /**
     * This has no null check, so it is valid only after onActivityCreated has created the presenter.
     */
    public void reloadCoupon() {
        presenter.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = createView(inflater, container, savedInstanceState, R.layout.fragment_referral_rd);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A host of any type other than android.support.v7.app.AppCompatActivity makes this cast throw
        // ClassCastException.
        this.activity = (android.support.v7.app.AppCompatActivity) getActivity();

        presenter = new CouponPresenter(this, context, activity, this);
        presenter.onStart();
        // Starts as shown, so the referral menu is inflated unless onHiddenChanged reports the
        // fragment as hidden.
        hidden = false;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void showDetailEmpty() {
        Context context = this.context;
        // Shows a dialog titled "Attention" with the coupon_user_not_logged_message string.
        // ReferralRDDialogListener is built with this fragment.
        DialogHelper.showDialog(context, "Attention", context.getString(R.string.coupon_user_not_logged_message), new ReferralRDDialogListener(this));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        // Only a change to shown calls presenter.onResume, and only once the presenter exists.
        if (!hidden) {
            if (presenter != null) {
                presenter.onResume();
            }
        }
    }

    public void onGetCouponButtonClicked() {
        // ReferralRDFragment_ViewBinding puts ReferralRDGetCouponClickListener on the coupon
        // button with this fragment as target. There is no null check here, so the presenter must
        // already exist.
        presenter.requestCoupon();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onStop();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onAttach();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first drops existing items, so the menu stays empty while the fragment is
        // hidden or before the activity is set.
        menu.clear();
        if (activity != null && inflater != null) {
            if (!hidden)
                inflater.inflate(R.menu.referral_apps_fragment_menu, menu);
        }
    }

    @Override
    public void showDetailCounts(int discount, int commission) {
        // Each text is set only while its view is bound. For example, a discount of 15 makes the
        // discount text read "15%".
        if (mDiscountValue != null) {
            mDiscountValue.setText(discount + "%");
        }
        if (mHowWorksValue != null) {
            // A commission of 5 becomes "5%", which is passed as both format arguments of
            // referral_first_message.
            String value = commission + "%";
            String error = String.format(context.getString(R.string.referral_first_message), value, value);
            mHowWorksValue.setText(error);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false leaves the item to normal menu processing.
        return false;
    }
}
