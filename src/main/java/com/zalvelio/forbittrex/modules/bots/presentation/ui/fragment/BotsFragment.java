/*
 * Hosts a tabbed pager of bot screens inside MainActivity. onActivityCreated builds a
 * MainPresenter, passing the fragment as its ReloadListener, and requests a reload. onReload then
 * creates the BotTypePagerAdapter, attaches it to the pager, links the tab layout to the pager and
 * registers a page change listener. Pause, resume and destroy are forwarded to the presenter, and
 * hidden state changes are passed down to the first two pages.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.fragment.ViewFragment;
import app.reader.callback.ReloadView;
import app.bots.presenter.MainPresenter;
import app.trading.bot.adapter.BotTypePagerAdapter;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainActivity;
import com.profittrading.forkraken.R;

public class BotsFragment extends ViewFragment implements ReloadView.ReloadListener {

  private Unbinder unbinder;

  /**
   * Assigned by BotsFragment_ViewBinding when onCreateView binds the inflated layout, and set back
   * to null on unbind.
   */
  TabLayout mTabLayout;
  ViewPager mPager;

  int currentTab = 0;
  /**
   * Null until onReload runs, so onHiddenChanged requires a reload to have happened first.
   */
  BotTypePagerAdapter pagerAdapter;

  private MainPresenter presenter;
  private MainActivity mainActivity;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
    View rootView = createView(inflater, container, savedInstanceState,
                                    R.layout.fragment_bots);
    unbinder = ButterKnife.bind(this, rootView);
    return rootView;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // The host must be a MainActivity, or the cast throws ClassCastException.
    mainActivity = (MainActivity)getActivity();
    mainActivity.setToolbarTitle(getString(R.string.markets_long_section_title));

    currentTab = 0;
    // The fragment serves both as the presenter's view and as the ReloadListener whose onReload
    // builds the pager.
    presenter = new MainPresenter(this, this.context, (MainActivity) getActivity(), this);
    presenter.requestReload();
  }

  @Override
  public void onPause() {
    super.onPause();
    presenter.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    presenter.onResume();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // unbinder is still null if onCreateView never ran, hence the guard; unbind clears the bound
    // view fields.
    if (unbinder != null) {
      unbinder.unbind();
    }
    if (presenter != null) {
      presenter.onDestroy();
    }
  }

  @Override
  public void onHiddenChanged(boolean visible) {
    super.onHiddenChanged(visible);
    // The toolbar title is changed only when the flag is false.
    if (!visible) {
      mainActivity.setToolbarTitle(getString(R.string.pump_section_title));
    }

    // The casts assume the adapter puts a TradingBotFragment at index 0 and a PumpFragment at
    // index 1; each page gets the same flag this fragment received.
    TradingBotFragment tradingBotFragment = (TradingBotFragment)pagerAdapter.instantiateItem(this.mPager, 0);
    if (tradingBotFragment != null) tradingBotFragment.onHiddenChanged(visible);

    PumpFragment pumpFragment = (PumpFragment)pagerAdapter.instantiateItem(this.mPager, 1);
    if (pumpFragment != null) pumpFragment.onHiddenChanged(visible);
  }

  @Override
  public void onReload() {
    mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    pagerAdapter = new BotTypePagerAdapter(this.getChildFragmentManager(), this.mainActivity);
    mPager.setAdapter(pagerAdapter);

    mTabLayout.setupWithViewPager(mPager);
    // Keeps one page on each side of the current one in memory.
    mPager.setOffscreenPageLimit(1);
    mPager.addOnPageChangeListener(new BotsPageChangeListener(this));
  }
}
