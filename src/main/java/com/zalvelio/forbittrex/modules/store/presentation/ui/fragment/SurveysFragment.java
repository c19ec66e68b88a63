/*
 * Shows a survey page in a web view inside MainActivity, driven by a ProfilePresenter that reports
 * back through the OrdersSettingsView callbacks. ButterKnife binds the views in onCreateView and
 * onDestroyView releases them, while the presenter is only created and started in
 * onActivityCreated. When the presenter delivers a page address, showSettingsValue installs a
 * SurveysWebViewClient and loads it; the other callbacks switch the empty view and hide the
 * loading view.
 */
package com.zalvelio.forbittrex.modules.store.presentation.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.base.fragment.ViewFragment;
import app.orders.OrdersSettingsContract.OrdersSettingsView;
import app.billing.purchase2.ProfilePresenter;

import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainActivity;
import com.zalvelio.forbittrex.modules.utils.widget.CustomWebView;
import com.profittrading.forkraken.R;

public class SurveysFragment extends ViewFragment implements OrdersSettingsView {
  CustomWebView mSurveyWebView;
  View mLoadingView;
  ViewGroup mEmptyView;

  private ProfilePresenter presenter;
  private Unbinder unbinder;

  private MainActivity mainActivity;
  /**
   * Kept in step with onHiddenChanged so that onCreateOptionsMenu leaves the menu empty while the
   * fragment is hidden.
   */
  private boolean hidden;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = super.createView(inflater, container, savedInstanceState, R.layout.fragment_surveys);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    mainActivity = (MainActivity) getActivity();

    // The fragment is passed both as the view and as the last argument; because the presenter
    // exists only from here on, refreshCode, onHiddenChanged and onDestroyView check it for null
    // first.
    presenter = new ProfilePresenter(this, context, (MainActivity) getActivity(), this);
    presenter.start();

    this.hidden = false;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
  }

  @Override
  public void onHiddenChanged(boolean isHidden) {
    super.onHiddenChanged(isHidden);

    this.hidden = isHidden;

    if (!isHidden) {
      if (presenter != null) {
        presenter.onStop();
      }
    }
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    if (presenter != null) {
      presenter.logout();
    }
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // Presenter is used without a null check, which relies on onActivityCreated having run before
    // onStart in the fragment lifecycle.
    presenter.onPause();
  }

  @Override
  public void onStop() {
    super.onStop();
    presenter.onStop();
  }

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    // Clearing first means that when the fragment is hidden, or mainActivity is still null, the
    // menu ends up empty instead of keeping items already in it.
    menu.clear();
    if (mainActivity != null && inflater != null && !hidden) {
      inflater.inflate(R.menu.other_apps_fragment_menu, menu);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Returning false leaves every menu item to other handlers.
    return false;
  }

  public void refreshCode() {
    if (presenter != null) {
      presenter.refreshCode();
    }
  }

  @Override public void showSettingsError() {
    // mEmptyView is used without a check, so these callbacks are only valid while the views are
    // bound.
    mEmptyView.setVisibility(View.GONE);
  }

  @Override public void closeSettings() {
    mEmptyView.setVisibility(View.VISIBLE);
  }

  @Override public void showSettingsValue(String value) {
    // A new client bound to this fragment is installed on each call before the page address is
    // loaded.
    mSurveyWebView.setWebViewClient(new SurveysWebViewClient(this, context));
    mSurveyWebView.loadUrl(value);
  }

  @Override public void showSettingsSaved() {
    // Null-checked because the presenter can report after onDestroyView has unbound the views.
    if (mLoadingView != null) {
      mLoadingView.setVisibility(View.GONE);
    }
  }
}
