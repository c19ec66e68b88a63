/*
 * Lists signal groups in a RecyclerView and acts as the OrderListView side of a SignalsPresenter.
 * onCreateView inflates the layout and lets ButterKnife fill the view fields. onActivityCreated,
 * which Android runs after that, wires pull-to-refresh, creates the presenter and calls its
 * onRetry(). The presenter answers through the view callbacks, which install a new adapter or
 * toggle the empty and club-lock panels. Lifecycle changes, menu items and taps on the get-points
 * text are each forwarded to a presenter method.
 */
package com.zalvelio.forbittrex.modules.markets.presentation.ui.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.base.fragment.ViewFragment;
import app.melsatra.contract.OrderListContract;
import app.melsatra.model.OrderDetails;
import app.melsatra.presenter.SignalsPresenter;
import app.market.adapter.SignalGroupAdapter;
import app.util.DialogHelper;

import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainActivity;
import com.profittrading.forkraken.R;

import java.util.ArrayList;

public class SignalGroupsFragment extends ViewFragment implements OrderListContract.OrderListView {

    SwipeRefreshLayout mSwipeRefreshLayout;

    RecyclerView mGroupsRecyclerView;

    View mLoadingView;

    ProgressBar mProgressLoading;

    /**
     * Shown by showError() and hidden again by hideProgress().
     */
    ViewGroup mEmptyView;

    /**
     * Club-lock panel. selectOrder() fills in the points requirement and shows it, and
     * refreshOrders() hides it.
     */
    ViewGroup mClubFeatureNotAvailableView;

    TextView mNotAvailableText;

    /**
     * Set in onCreateView(). It stays null only if the view was never created, which onDestroy()
     * checks before unbinding.
     */
    private Unbinder unbinder;

    /**
     * Null until onActivityCreated() runs; onHiddenChanged() and onDestroy() check for that.
     */
    SignalsPresenter presenter;

    /**
     * Null until onActivityCreated(). onCreateOptionsMenu() inflates nothing while it is null.
     */
    private MainActivity mainActivity;
    /**
     * Replaced by a new instance on every showOrders() call.
     */
    private SignalGroupAdapter adapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Throws ClassCastException unless getActivity() returns a MainActivity. The menu is only inflated
        // once this is set.
        mainActivity = (MainActivity) getActivity();

        // All three scheme colors are the same, so the refresh indicator keeps one color instead
        // of cycling.
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.colorPrimary),
                ContextCompat.getColor(context, R.color.colorPrimary),
                ContextCompat.getColor(context, R.color.colorPrimary));
        mSwipeRefreshLayout.setOnRefreshListener(new SignalGroupsRefreshListener(this));

        // Depends on the views bound in onCreateView(), which Android runs before this method.
        presenter = new SignalsPresenter(this, this.context, (MainActivity) this.getActivity(), this);

        presenter.onRetry();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this call, Android would not call onCreateOptionsMenu() or
        // onOptionsItemSelected() for this fragment.
        this.setHasOptionsMenu(true);

    }

    @Override
    public void onHiddenChanged(boolean visible) {
        super.onHiddenChanged(visible);

        // Android passes true when the fragment becomes hidden. This branch therefore runs when
        // the fragment is shown again, and it resumes the presenter as onResume() does.
        if (!visible) {
            // The presenter is still null if this runs before onActivityCreated().
            if (presenter != null) {
                presenter.onResume();
            }
        }
    }

    @Override
    public void showOrders(ArrayList<OrderDetails> signalGroups) {

        // Each call builds a fresh adapter over the given list, so the previous adapter and its
        // data are replaced rather than updated.
        adapter = new SignalGroupAdapter(this.getActivity(), signalGroups);
        adapter.setGroupClickListener(new SignalGroupsSelectionListener(this));
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip a
        // full relayout.
        mGroupsRecyclerView.setHasFixedSize(true);
        mGroupsRecyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mGroupsRecyclerView.setLayoutManager(layoutManager);

    }

    @Override
    public void showError(String errorTitle) {
        mEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyOrders() {
        // The empty case is reported with an info dialog, not by showing mEmptyView.
        DialogHelper.showInfoDialog(this.context,"Info","If you own a signal group and want to appear in the list, please contact us at support@acmecrypto.example. AcmeCrypto will not be responsible or liable for any damage or loss due to the use of these external signals.", false);
    }

    @Override
    public void refreshOrders() {
        mClubFeatureNotAvailableView.setVisibility(View.GONE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first removes the items already in the menu, so only the entries of
        // signal_groups_menu remain.
        menu.clear();

        if(mainActivity != null && inflater != null) {
            inflater.inflate(R.menu.signal_groups_menu, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.help:
                this.presenter.onClose();
                break;
            case R.id.btc_chart_markets:
                this.presenter.openDefaultMarket();
                break;
            default:
                // Returning false leaves other item ids to the rest of Android's menu handling.
                // Both handled ids return true.
                return false;
        }
        return true;
    }

    @Override
    public void selectOrder(int clubPoints) {
        // For example, clubPoints 500 yields the text Feature available for Club Members with at
        // least 500 points.
        String text = "Feature available for Club Members with at least " + clubPoints + " points";
        mNotAvailableText.setText(text);
        mClubFeatureNotAvailableView.setVisibility(View.VISIBLE);
    }

    /**
     * Entry point for taps on the get-points text. SignalGroupsFragment_ViewBinding attaches the
     * listener for that view.
     */
    public void onGetPointsTextClicked() {
        presenter.onJoinClick();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbind() clears every bound view field and the get-points listener. A second call on the
        // same binding throws IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
        }

        // Null when the fragment is destroyed before onActivityCreated() ran.
        if (presenter != null) {
            presenter.onDetach();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Needs the presenter created in onActivityCreated(). The pause is forwarded as
        // presenter.onDestroy(), and onResume() below calls presenter.onResume() to match.
        this.presenter.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        this.presenter.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView(inflater, container, savedInstanceState, R.layout.fragment_signal_groups);
        // ButterKnife finds SignalGroupsFragment_ViewBinding by name and runs its constructor,
        // which fills the view fields. The returned Unbinder is kept for onDestroy().
        unbinder = ButterKnife.bind( this, view);

        return view;
    }
}
