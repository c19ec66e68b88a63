/*
 * Hosts the tabbed bot section inside MainRDActivity. onActivityCreated builds a
 * BotTutorialPresenter with the fragment as its ReloadListener and requests a reload. onReload
 * reads two presenter flags, builds a BotTabsPagerAdapter whose tabs depend on them, attaches it
 * to the pager and tab layout and registers a page change listener. Other code can reach the
 * trading bot page through refreshTradingBotTab and showTradingBotTab, and selected pages are
 * logged to Answers through trackTabSelected.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.fragment.ContextFragment;
import app.base.fragment.ViewFragment;
import app.reader.callback.ReloadView;
import app.bots.presenter.BotTutorialPresenter;
import app.trading.bot.adapter.BotTabsPagerAdapter;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainRDActivity;
import com.zalvelio.forbittrex.modules.markets.presentation.ui.fragment.SignalGroupsRDFragment;
import com.profittrading.forkraken.R;

public class BotsRDFragment extends ViewFragment implements ReloadView.ReloadListener {

  private Unbinder unbinder;

  TabLayout mTabLayout;
  ViewPager mPager;

  int currentTab = 0;
  /**
   * Null until the first onReload; the two public tab helpers check for this, while
   * onHiddenChanged and trackTabSelected assume it is set.
   */
  BotTabsPagerAdapter pagerAdapter;

  private BotTutorialPresenter presenter;
  private MainRDActivity mainActivity;

  // Accessor for trackTabSelected from outside the class.
  static void access$000(BotsRDFragment fragment, int pos) {
    fragment.trackTabSelected(pos);
  }

  /**
   * Finds the trading bot tab, whose position depends on the flags given to the adapter, and tells
   * that page to release its presenter; nothing happens without an adapter or when the tab is
   * absent (index -1).
   */
  public void refreshTradingBotTab() {
    if (pagerAdapter != null) {
      int index = pagerAdapter.indexOfTab(BotTabsPagerAdapter.TabId.TRADING_BOT);
      if (index != -1) {
        // The cast requires the adapter to place a TradingBotRDFragment at the trading bot index.
        TradingBotRDFragment fragment = (TradingBotRDFragment)pagerAdapter.instantiateItem(mPager, index);
        fragment.releasePresenter();
      }
    }
  }

  /**
   * Moves the pager to the trading bot tab first and then runs that page's open orders handler;
   * without an adapter or a trading bot tab nothing happens.
   */
  public void showTradingBotTab() {
    if (pagerAdapter != null) {
      int index = pagerAdapter.indexOfTab(BotTabsPagerAdapter.TabId.TRADING_BOT);
      if (index != -1) {
        mPager.setCurrentItem(index);
        TradingBotRDFragment fragment = (TradingBotRDFragment)pagerAdapter.instantiateItem(mPager, index);
        fragment.onOpenOrdersButtonPressed();
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
    View rootView = createView(inflater, container, savedInstanceState,
                                    R.layout.fragment_bots_rd);
    unbinder = ButterKnife.bind(this, rootView);
    return rootView;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // The host must be a MainRDActivity, or the cast throws ClassCastException.
    mainActivity = (MainRDActivity)getActivity();
    mainActivity.setToolbarTitle(getString(R.string.pump_section_title));

    currentTab = 0;
    // The fragment serves both as the presenter's view and as the ReloadListener whose onReload
    // builds the tabs.
    presenter = new BotTutorialPresenter(this, this.context, mainActivity, this);
    presenter.requestReload();
  }

  @Override
  public void onPause() {
    super.onPause();
    // Pause maps to presenter.onStop and resume to presenter.onStart, so the presenter's start and
    // stop pair follows the fragment's resume and pause.
    presenter.onStop();
  }

  @Override
  public void onResume() {
    super.onResume();
    presenter.onStart();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The null checks cover a fragment destroyed before onCreateView or onActivityCreated ran; the
    // presenter gets onStop here as well.
    if (unbinder != null) {
      unbinder.unbind();
    }
    if (presenter != null) {
      presenter.onStop();
    }
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // Only showing changes the toolbar title.
    if (!hidden) mainActivity.setToolbarTitle(getString(R.string.pump_section_title));

    // Forwards the hidden state to every page. Each page must be a ContextFragment or the cast throws,
    // and null pages are skipped.
    int tabCount = pagerAdapter.getCount();
    for (int x=0; x<tabCount; x++) {
      ContextFragment fragment = (ContextFragment)pagerAdapter.instantiateItem(mPager, x);
      if (fragment != null) fragment.onHiddenChanged(hidden);
    }
  }

  @Override
  public void onReload() {
    mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    // Both flags are read once per reload, so a change reaches the tabs only on the next onReload.
    boolean showBinanceTab = presenter.isFeatureEnabled();
    boolean tradingConnected = presenter.isPurchaseReady();
    // The adapter decides which tabs to build from the two flags, which is why tab indices must be
    // looked up with indexOfTab rather than fixed.
    pagerAdapter = new BotTabsPagerAdapter(this.getChildFragmentManager(), this.mainActivity, showBinanceTab, tradingConnected);
    mPager.setAdapter(pagerAdapter);

    mTabLayout.setupWithViewPager(mPager);
    // Keeps up to three pages on each side of the current one in memory, so switching among nearby
    // tabs does not rebuild them.
    mPager.setOffscreenPageLimit(3);
    mPager.addOnPageChangeListener(new BotsRDPageChangeListener(this));
  }

  /**
   * Logs an Answers custom event named after the page type at pos; the checks run in order, and a
   * page matching none of the five types logs nothing. Every page must be a ContextFragment or the
   * cast throws.
   */
  void trackTabSelected(int pos) {
    ContextFragment fragment = (ContextFragment)pagerAdapter.instantiateItem(mPager, pos);
    if (fragment instanceof TradingBotRDFragment) {
      Answers.getInstance().logCustom(new CustomEvent("Trading bot tab"));
    } else if (fragment instanceof GridBotRDFragment) {
      Answers.getInstance().logCustom(new CustomEvent("Grid bot tab"));
    } else if (fragment instanceof TradingBotExpertsRDFragment) {
      Answers.getInstance().logCustom(new CustomEvent("Copy experts tab"));
    } else if (fragment instanceof PumpRDFragment) {
      Answers.getInstance().logCustom(new CustomEvent("Signal bot tab"));
    } else if (fragment instanceof SignalGroupsRDFragment) {
      Answers.getInstance().logCustom(new CustomEvent("Trading groups tab"));
    }
  }
}
