/*
 * Lists signal groups in a RecyclerView and acts as the OrderListView side of a SignalsPresenter,
 * without pull-to-refresh. onCreateView inflates fragment_signal_groups_rd and lets ButterKnife
 * fill the view fields. onActivityCreated then creates the presenter with the hosting
 * MainRDActivity and calls its onRetry(). The presenter answers through the view callbacks, which
 * swap in a new PlainSignalGroupAdapter or toggle the empty panel, the tip text and the club-lock
 * panel. Lifecycle changes, menu items and get-points taps are forwarded to the presenter.
 */
package com.zalvelio.forbittrex.modules.markets.presentation.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.base.fragment.ViewFragment;
import app.melsatra.contract.OrderListContract;
import app.melsatra.model.OrderDetails;
import app.melsatra.presenter.SignalsPresenter;
import app.market.adapter.PlainSignalGroupAdapter;
import app.util.DialogHelper;

import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainRDActivity;
import com.profittrading.forkraken.R;

import java.util.ArrayList;

public class SignalGroupsRDFragment extends ViewFragment implements OrderListContract.OrderListView {

    RecyclerView mGroupsRecyclerView;

    View mLoadingView;

    ImageView mLoadingImage;

    /**
     * Shown by showError() and hidden by hideProgress(). Each of those methods sets mTextTip to
     * the opposite state.
     */
    ViewGroup mEmptyView;

    TextView mEmptyText;

    TextView mTextTip;

    /**
     * Club-lock panel. selectOrder() shows it with the points text, and refreshOrders() hides it.
     */
    ViewGroup mClubFeatureNotAvailableView;

    TextView mNotAvailableText;

    /**
     * Set in onCreateView(). onDestroy() skips unbinding while it is null.
     */
    private Unbinder unbinder;

    /**
     * Created in onActivityCreated(). onHiddenChanged() and onDestroy() handle the case where it
     * is still null.
     */
    SignalsPresenter presenter;

    /**
     * Null until onActivityCreated(). onCreateOptionsMenu() inflates nothing while it is null.
     */
    private MainRDActivity mainActivity;
    private PlainSignalGroupAdapter adapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Throws ClassCastException unless getActivity() returns a MainRDActivity. The same object is
        // handed to the presenter.
        mainActivity = (MainRDActivity) getActivity();

        presenter = new SignalsPresenter(this, this.context, mainActivity, this);

        presenter.onRetry();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Makes Android route onCreateOptionsMenu() and onOptionsItemSelected() to this fragment.
        this.setHasOptionsMenu(true);

    }

    @Override
    public void onHiddenChanged(boolean visible) {
        super.onHiddenChanged(visible);

        // Android passes true when the fragment is being hidden, so this branch resumes the
        // presenter when the fragment is shown again.
        if (!visible) {
            // The presenter is still null if this runs before onActivityCreated().
            if (presenter != null) {
                presenter.onResume();
            }
        }
    }

    @Override
    public void showOrders(ArrayList<OrderDetails> signalGroups) {

        // A new adapter is built on every call, so earlier data is replaced rather than merged.
        adapter = new PlainSignalGroupAdapter(this.getActivity(), signalGroups);
        adapter.setGroupClickListener(new SignalGroupsRDSelectionListener(this));
        // Adapter changes do not resize the RecyclerView itself, which lets it skip a full
        // relayout.
        mGroupsRecyclerView.setHasFixedSize(true);
        mGroupsRecyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mGroupsRecyclerView.setLayoutManager(layoutManager);

    }

    @Override
    public void showError(String errorTitle) {
        mEmptyView.setVisibility(View.VISIBLE);
        // The tip is hidden while the error panel is up, and hideProgress() restores it.
        mTextTip.setVisibility(View.GONE);
    }

    @Override
    public void hideProgress() {
        mEmptyView.setVisibility(View.GONE);
        mTextTip.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyOrders() {
        // The empty case is reported with an info dialog rather than through mEmptyView or
        // mEmptyText.
        DialogHelper.showInfoDialog(this.context,"Info","If you own a signal group and want to appear in the list, please contact us at support@acmecrypto.example. AcmeCrypto will not be responsible or liable for any damage or loss due to the use of these external signals.", false);
    }

    @Override
    public void refreshOrders() {
        mClubFeatureNotAvailableView.setVisibility(View.GONE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first drops the items already in the menu, so only the entries of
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
                // Unknown ids return false so that Android's other menu handling can take them.
                // The two handled ids return true.
                return false;
        }
        return true;
    }

    @Override
    public void selectOrder(int clubPoints) {
        // For example, clubPoints 250 yields the text Feature available for Club Members with at
        // least 250 points.
        String text = "Feature available for Club Members with at least " + clubPoints + " points";
        mNotAvailableText.setText(text);
        mClubFeatureNotAvailableView.setVisibility(View.VISIBLE);
    }

    /**
     * Entry point for taps on the get-points text, whose listener
     * SignalGroupsRDFragment_ViewBinding attaches.
     */
    public void onGetPointsTextClicked() {
        presenter.onJoinClick();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            // unbind() nulls the bound views and detaches the get-points listener. Calling it
            // twice on one binding throws IllegalStateException.
            unbinder.unbind();
        }
        if (presenter != null) {
            presenter.onDetach();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Requires the presenter from onActivityCreated(). The pause is forwarded as
        // presenter.onDestroy(), and onResume() calls presenter.onResume().
        this.presenter.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        this.presenter.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView(inflater, container, savedInstanceState, R.layout.fragment_signal_groups_rd);
        // ButterKnife locates SignalGroupsRDFragment_ViewBinding by name and runs its constructor
        // to fill the view fields. The Unbinder is kept for onDestroy().
        unbinder = ButterKnife.bind( this, view);
        return view;
    }
}
