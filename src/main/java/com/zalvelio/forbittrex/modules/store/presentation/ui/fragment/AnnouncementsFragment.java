/*
 * Lists announcement strings inside MainActivity. An OrdersPresenter, created and started in
 * onActivityCreated, feeds the list through the OrdersView callbacks. showOrdersList appends one
 * text row per string to mAnnouncementsContainer, and a row becomes clickable when
 * AppHelper.extractUrls finds URLs in it. Lifecycle and visibility events go to presenter methods:
 * onResume to onPause, onPause and becoming visible to onStop, onDestroyView to logout, and
 * releasePresenter to refreshOrders. The hidden flag decides whether the options menu is inflated.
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
import android.widget.TextView;

import app.base.fragment.ViewFragment;
import app.orders.OrdersContract;
import app.billing.purchase2.OrdersPresenter;
import app.util.AppHelper;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainActivity;
import com.profittrading.forkraken.R;

import java.util.ArrayList;

public class AnnouncementsFragment extends ViewFragment implements OrdersContract.OrdersView {


    // Announcements container
    ViewGroup mAnnouncementsContainer;

    // Loading container
    View mLoadingView;

    // Empty container
    ViewGroup mEmptyView;

    // Orders presenter
    OrdersPresenter presenter;

    // State
    private MainActivity mainActivity;
    /**
     * Holds the last value passed to onHiddenChanged; onActivityCreated resets it to false, and
     * onCreateOptionsMenu reads it.
     */
    private boolean hidden;

    // Butter knife
    private Unbinder unbinder;

    /***********************************************************************************************/
    // Lifetime
    /***********************************************************************************************/

    public void releasePresenter() {
        // Calls presenter.refreshOrders only when a presenter exists, so calling this before
        // onActivityCreated does nothing.
        if (this.presenter != null) {
            this.presenter.refreshOrders();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate view
        View view = super.createView(inflater, container, savedInstanceState, R.layout.fragment_announcements);

        // Layout bind
        this.unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Main activity
        mainActivity = (MainActivity) getActivity();

        // Create presenter
        this.presenter = new OrdersPresenter(this, context, (MainActivity)getActivity(), this);
        // getActivity is cast to MainActivity, so a host of any other type throws
        // ClassCastException. The presenter is created here, and onResume and onPause rely on that
        // because they use it without a null check.
        this.presenter.start();
        hidden = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, the fragment's onCreateOptionsMenu would not be invoked.
        setHasOptionsMenu(true);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The flag is stored before the presenter call, and presenter.onStop runs only when the
        // fragment becomes visible (hidden is false).
        this.hidden = hidden;
        if(!hidden) {
            if(this.presenter != null){
                this.presenter.onStop();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unbind presenter
        if (this.presenter != null) {
            // presenter.logout runs while the views are still bound; the unbind comes after it.
            this.presenter.logout();
        }

        // Layout unbind
        if (this.unbinder != null) {
            this.unbinder.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The fragment lifecycle calls onActivityCreated before onResume, so presenter is already
        // set here.
        this.presenter.onPause();
    }

    @Override
    public void onPause() {
        super.onPause();

        this.presenter.onStop();
    }


    /***********************************************************************************************/
    // Action bar
    /***********************************************************************************************/

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Clearing drops items that were added to the menu before this point, so the menu holds
        // only this fragment's items, or none while the fragment is hidden.
        menu.clear();

        // Inflate menu
        if (this.mainActivity != null && inflater != null) {
            if(!hidden) {
                inflater.inflate(R.menu.other_apps_fragment_menu, menu);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false for every item leaves the selection unhandled by this fragment.
        return false;
    }

    /***********************************************************************************************/
    // Orders view
    /***********************************************************************************************/

    @Override
    public void showOrdersList(ArrayList<String> orders) {
        // Rows are only appended and earlier rows stay, so each call adds to what is shown; a null
        // list throws NullPointerException.
        for (String order : orders) {
            LayoutInflater inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The row is inflated without a parent, so its root layout_ attributes are dropped
            // when addView attaches it.
            final View newLayout = inflater.inflate(R.layout.announcement_text_item, null);
            TextView announcementText = newLayout.findViewById(R.id.announcementText);
            // For example, the order "Maintenance tonight" is shown as "- Maintenance tonight".
            announcementText.setText("- "+order);

            String[] urls = AppHelper.extractUrls(order);

            if(urls != null && urls.length > 0) {
                // Only rows with at least one extracted URL get a listener, and it receives the
                // full URL array for that row.
                newLayout.setOnClickListener(new AnnouncementClickListener(this, urls));
            }

            mAnnouncementsContainer.addView(newLayout);
        }
    }

    /**
     * This only makes mEmptyView visible; nothing in this fragment hides it again, and it throws
     * if called after the views are unbound.
     */
    @Override
    public void showOrdersEmpty() {
        // Show empty list
        this.mEmptyView.setVisibility(View.VISIBLE);
    }
}
