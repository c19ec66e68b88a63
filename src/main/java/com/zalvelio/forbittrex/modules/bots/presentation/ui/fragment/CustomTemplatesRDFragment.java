/*
 * Shows bot templates in a RecyclerView whose rows can be reordered by vertical drag, plus an
 * empty-state panel. onCreateView inflates the layout and binds the views. onActivityCreated then
 * builds a BotTemplatesPresenter around this fragment and the host BotTemplatesRDActivity, and
 * starts it. The presenter pushes results back through the SearchView2.SearchListener callbacks,
 * and resume, pause, hide and destroy events are forwarded to it. Each presenter call is
 * null-checked because the presenter exists only after onActivityCreated.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.base.fragment.ViewFragment;
import app.bots.presenter.BotTemplatesPresenter;
import app.reader.callback.SearchView2;
import app.trading.bot.adapter.TemplateAdapter;
import app.trading.model.SecurityHolding;

import com.zalvelio.forbittrex.modules.bots.presentation.ui.activity.BotTemplatesRDActivity;
import com.profittrading.forkraken.R;

import java.util.ArrayList;

public class CustomTemplatesRDFragment extends ViewFragment implements SearchView2.SearchListener {

    private Unbinder unbinder;

    /**
     * Holds the last value passed to onHiddenChanged, where the framework passes true when the
     * fragment becomes hidden.
     */
    private boolean visibleToUser;

    private BotTemplatesRDActivity activity;

    BotTemplatesPresenter presenter;

    RecyclerView mTemplatesRecyclerView;
    View mLoadingView;
    ImageView mLoadingImage;
    ViewGroup mErrorView;
    TextView mErrorText;
    ViewGroup mEmptyView;
    TextView mEmptyText;

    /**
     * Created on the first showSearchResults call and reused afterwards, so the layout manager and
     * drag helper are attached only once.
     */
    TemplateAdapter adapter;

    /**
     * Lets the owner call the presenter's onDestroy separately from this fragment's own onDestroy,
     * which calls release instead.
     */
    public void disposePresenter() {
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onHiddenChanged(boolean userVisibleHint) {
        super.onHiddenChanged(userVisibleHint);
        visibleToUser = userVisibleHint;
        // The flag is false when the fragment is shown again, so the templates reload each time it
        // reappears.
        if (!this.visibleToUser && presenter != null) {
            presenter.reload();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume; the first resume comes after onActivityCreated, so the
        // presenter is already built by then.
        if (presenter != null) {
            presenter.reload();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.release();
        }
        // Unbinding sets the bound view fields to null, which is why the view callbacks below
        // check their views for null.
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = createView(inflater, container, savedInstanceState, R.layout.fragment_custom_templates_rd);
        // Fills the m* view fields from the inflated layout; a missing id throws here because the
        // binding uses the required-view lookups.
        unbinder = ButterKnife.bind(this, contentView);

        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The cast throws ClassCastException if the host activity is not a BotTemplatesRDActivity.
        activity = (BotTemplatesRDActivity) getActivity();

        // Lifecycle callbacks that run before this line see a null presenter and skip it.
        presenter = new BotTemplatesPresenter(this, context, activity, this);
        presenter.onStart();

        visibleToUser = false;
    }

    @Override
    public void showSearchResults(ArrayList<SecurityHolding> searchResults) {
        // Results that arrive while the views are unbound, for example after onDestroy, are
        // dropped.
        if (mTemplatesRecyclerView != null) {
            // The first call builds the adapter, a vertical LinearLayoutManager and the drag
            // helper. Later calls only swap the data through setTemplates.
            if (adapter == null) {
                adapter = new TemplateAdapter(getActivity(), searchResults);
                adapter.setActionListener(new CustomTemplatesActionListener(this));
                // Tells RecyclerView that adapter changes do not alter its own size, so it can
                // skip re-measuring itself.
                mTemplatesRecyclerView.setHasFixedSize(true);
                mTemplatesRecyclerView.setAdapter(adapter);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                mTemplatesRecyclerView.setLayoutManager(layoutManager);

                // Items can be dragged up and down, swiping is disabled
                TemplatesDragCallback simpleCallback = new TemplatesDragCallback(this,
                        ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);

                // ItemTouchHelper turns touch gestures on the attached RecyclerView into calls on
                // TemplatesDragCallback.
                ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleCallback);
                itemTouchHelper.attachToRecyclerView(mTemplatesRecyclerView);

            } else {
                adapter.setTemplates(searchResults);
            }
        }
    }

    @Override
    public void setSearchQuery(String q) {
        // Shows the empty-state panel with q as its message. The text is set only if its view is
        // bound.
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.VISIBLE);
            if (mEmptyText != null) {
                mEmptyText.setText(q);
            }
        }
    }

    @Override
    public void clearSearch() {
        // Hides only the empty panel; the list keeps whatever the adapter last held.
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
    }
}
