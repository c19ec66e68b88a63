/*
 * Shows a survey page in a web view inside any AppCompatActivity, driven by a ProfilePresenter
 * that reports back through the OrdersSettingsView callbacks. Views are bound by ButterKnife in
 * onCreateView and released in onDestroyView, and the presenter is created and started in
 * onActivityCreated, so later lifecycle calls depend on that order. When the presenter supplies a
 * page address, showSettingsValue installs a BuyOrderCallback as the web view client and loads the
 * page; the other callbacks switch the empty view and hide the loading view.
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

import com.zalvelio.forbittrex.modules.utils.widget.CustomWebView;
import com.profittrading.forkraken.R;

public class SurveysRDFragment extends ViewFragment implements OrdersSettingsView {
  CustomWebView mSurveyWebView;
  View mLoadingView;
  ViewGroup mEmptyView;

  private ProfilePresenter presenter;
  private Unbinder unbinder;

  private android.support.v7.app.AppCompatActivity activity;
  /**
   * Updated by onHiddenChanged and read in onCreateOptionsMenu, so a hidden fragment contributes
   * no menu items.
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
    // The cast requires the host activity to be an AppCompatActivity and throws ClassCastException
    // otherwise.
    activity = (android.support.v7.app.AppCompatActivity) getActivity();

    // The presenter exists only from this point, which is why refreshCode, onHiddenChanged and
    // onDestroyView check it for null first.
    presenter = new ProfilePresenter(this, context, activity, this);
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
    // Presenter is used without a null check, relying on onActivityCreated running before onStart
    // in the fragment lifecycle.
    presenter.onPause();
  }

  @Override
  public void onStop() {
    super.onStop();
    presenter.onStop();
  }

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    // Clearing first means a hidden fragment, or one whose activity is still null, shows an empty
    // menu instead of keeping items already in it.
    menu.clear();
    if (activity != null && inflater != null && !hidden) {
      inflater.inflate(R.menu.other_apps_fragment_menu, menu);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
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
    // A new client bound to this fragment is installed on each call before the address is loaded.
    mSurveyWebView.setWebViewClient(new BuyOrderCallback(this, context));
    mSurveyWebView.loadUrl(value);
  }

  @Override public void showSettingsSaved() {
    // Null-checked because the presenter can report after onDestroyView has unbound the views.
    if (mLoadingView != null) {
      mLoadingView.setVisibility(View.GONE);
    }
  }
}
