package com.zalvelio.forbittrex.modules.store.presentation.ui.fragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.base.fragment.ViewFragment;
import app.billing.purchase2.MainMenuPresenter;
import app.orders.OrdersNotifContract;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.profittrading.forkraken.R;

/**
 * Shows club membership, points and the referral code. The MainMenuPresenter created in onActivityCreated pushes
 * these in through the OrdersNotifView callbacks.
 */
public class ClubFragment extends ViewFragment implements OrdersNotifContract.OrdersNotifView {

    private MainMenuPresenter presenter;

    private AppCompatActivity activity;

    View mLoadingView;

    TextView mMemberValue;

    TextView mTCPointsValue;

    TextView mRefPointsValue;

    TextView mReferralValue;

    TextView mCopyButton;

    private Unbinder butterKnifeUnbinder;

    /**
     * Holds the last value passed to onHiddenChanged. onCreateOptionsMenu inflates its menu only while this is
     * false.
     */
    private boolean hidden;

    /**
     * The null check matters because unbind sets mCopyButton to null, so after that this does
     * nothing.
     */
    public void hideCopyButton() {
        if (mCopyButton != null) mCopyButton.setVisibility(View.GONE);
    }

    public void detachPresenter() {
        if (presenter != null) presenter.onStateChanged();
    }

    public void requestData() {
        presenter.onWalletRefresh();
    }

    public void showCopyButton() {
        if (mCopyButton != null) mCopyButton.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int res_id = R.layout.fragment_club;
        View rootView = createView(inflater, container, savedInstanceState, res_id);
        // Binding needs the inflated root, so it must come after createView. The returned unbinder
        // is released in onDestroy.
        butterKnifeUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.activity = (AppCompatActivity) this.getActivity();
        this.presenter = new MainMenuPresenter(this, context, this.activity, this);
        // The presenter must exist before refreshStats is called. hidden is reset so that a
        // recreated fragment shows its menu again.
        this.presenter.onStart();
        this.hidden = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setHasOptionsMenu(true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        // Refresh once the fragment is shown again
        if (!hidden && presenter != null) {
            presenter.onResume();
        }
    }

    public void onCopyButtonClicked() {
        // Copies whatever the referral field shows at that moment. When logged in,
        // showNotifMessage sets that to the referral code.
        String ref = mReferralValue.getText().toString();
        presenter.onRedirect(ref);
    }

    public void onFeaturesButtonClicked() {
        presenter.onClubTutorialClick();
    }

    public void onMemberHelpButtonClicked() {
        presenter.onClubWebClick();
    }

    public void onReferralHelpButtonClicked() {
        presenter.onReferralClick();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both guards cover the case where onActivityCreated never created a presenter or onCreateView never bound
        // the views.
        if (presenter != null) {
            presenter.onStop();
        }
        if (butterKnifeUnbinder != null) {
            butterKnifeUnbinder.unbind();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onRetryClick();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.presenter.onResume();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first removes any items already in the menu. Nothing is inflated while the
        // fragment is hidden or before onActivityCreated has set the activity.
        menu.clear();
        if (this.activity != null && inflater != null && !hidden)  {
            inflater.inflate(R.menu.other_apps_fragment_menu, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public void showNotifMessage(String msg, boolean logged) {
        // When logged in, msg is the referral code and the copy button is shown. Otherwise the
        // button is hidden and the field shows the login prompt.
        if (logged) {
            showCopyButton();
            mReferralValue.setText(msg);
        } else {
            hideCopyButton();
            mReferralValue.setText(getString(R.string.referral_login_title));
        }
    }

    @Override
    public void showNotifState(boolean library_premium, boolean premium_member, int tc_points, int ref_points) {
        // library_premium takes precedence over premium_member. Both true shows PREMIUM, and only
        // premium_member true shows YES.
        if (library_premium) {
            mMemberValue.setText("PREMIUM");
        } else if (premium_member) {
            mMemberValue.setText("YES");
        } else {
            mMemberValue.setText("NO");
        }
        mTCPointsValue.setText(String.valueOf(tc_points));
        mRefPointsValue.setText(String.valueOf(ref_points));
    }

}
