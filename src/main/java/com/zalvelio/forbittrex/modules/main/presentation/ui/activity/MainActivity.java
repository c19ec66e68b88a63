/*
 * Hosts a screen with a toolbar, a bottom navigation bar, a highlights banner and a web view, with
 * a MainPresenter supplying content through the MainContract.View2 callbacks. onCreate binds the
 * views with ButterKnife, then builds and starts the presenter, and lifecycle, activity-result and
 * navigation events are passed on to that presenter. Taps on the bar reach the presenter only
 * after refreshMenu installs MainNavigationListener; before that, setSelectedItemId changes only
 * the bar. The activity also runs the timed highlights banner and a count badge on the fourth
 * navigation item, and onDestroy shuts down the presenter before the view bindings are released.
 */
package com.zalvelio.forbittrex.modules.main.presentation.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalvelio.forbittrex.modules.common.presentation.ui.activity.BaseActivity;
import com.zalvelio.forbittrex.modules.main.presentation.contract.MainContract;
import com.zalvelio.forbittrex.modules.main.presentation.contract.presenter.MainPresenter;
import com.profittrading.forkraken.R;

import java.lang.reflect.Field;

public class MainActivity extends BaseActivity implements MainContract.View2 {

  /**
   * Public so MainNavigationListener can reach it; it is created in onCreate and stays null until
   * then.
   */
  public MainPresenter presenter;
  private Unbinder unbinder;
  private Context context;
  private Snackbar snackbar;

  BottomNavigationView mBottomNavigationView;
  Toolbar mToolbar;
  TextView mToolbarTitle;
  View mRootView;
  /**
   * Filled and cleared by MainActivity_ViewBinding; the delayed runnables read these fields and
   * check them for null because unbind may run before they fire.
   */
  ViewGroup mHighlightsView;
  TextView mHighlights;
  WebView mWebView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    // Must come before any use of the view fields, which stay null until the generated
    // MainActivity_ViewBinding fills them.
    unbinder = ButterKnife.bind(this);

    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    this.context = this;
    // The empty title leaves the visible title to mToolbarTitle, which setToolbarTitle fills.
    mToolbar.setTitle("");
    setSupportActionBar(mToolbar);

    // The activity is passed as each of the constructor's three arguments.
    presenter = new MainPresenter(this, this, this);
    presenter.onStart();
    // Runs after the presenter has started, on the bar that was bound above.
    disableShiftMode(mBottomNavigationView);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The presenter is shut down before unbind sets the view fields to null.
    if (presenter != null) {
      presenter.onDestroy();
    }
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    presenter.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    presenter.maybeShowPromo();
  }

  @Override
  protected void onActivityResult(int requestCode, int result, Intent intent) {
    // Codes are compared as given; -1 equals Activity.RESULT_OK. For code 102, only the result
    // value 1000 resets the store and reselects the store tab. Any other code or result is
    // ignored.
    if (requestCode == 101) {
      if (result == -1) {
        if (presenter != null) {
          presenter.markPromoShown();
        }
      }
    } else if (requestCode == 102) {
      if (result == 1000) {
        if (presenter != null) {
          presenter.resetStore();
          showStoreSection();
        }
      }
    }

  }

  public void showSnackbar(String message) {
    // Duration 0 is Snackbar.LENGTH_LONG; the new snackbar replaces the reference to any earlier
    // one in the field.
    this.snackbar = Snackbar.make(mRootView, message, 0);
    this.snackbar.show();
  }

  /**
   * Reached through HighlightsClickListener when the banner is clicked.
   */
  public void onHighlightsViewClicked() {
    presenter.openExternalLink();
  }

  public void setToolbarTitle(String title) {
    // Clears any drawables and click handling so the title shows as plain text.
    mToolbarTitle.setVisibility(View.VISIBLE);
    mToolbarTitle.setClickable(false);
    mToolbarTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    mToolbarTitle.setText(title);
  }


  @Override
  public void setBadgeCount(int count) {
    // A count of zero or less removes the badge; a count of 5 adds a badge reading "5" in place of
    // any existing one.
    if (count > 0) {
      addNotificationBadge(count);
    } else {
      removeNotificationBadge();
    }
  }

  public void showStoreSection() {
    // Changes only the bar; the presenter learns of it through MainNavigationListener once
    // refreshMenu has installed it.
    mBottomNavigationView.setSelectedItemId(R.id.store_section);
  }

  public void showTradingSection() {
    mBottomNavigationView.setSelectedItemId(R.id.trading_section);
    // Unlike showStoreSection, this also asks the presenter directly to refresh trading.
    presenter.refreshTrading();
  }

  public void openTradingWithSymbol(String symbol) {
    mBottomNavigationView.setSelectedItemId(R.id.trading_section);
    presenter.setTradingSymbol(symbol);
  }

  @Override
  public void setBotsSectionSelected(String url) {
  }

  @Override
  public void refreshMenu() {
    // Tells the presenter about the fourth item and then the first, so the first ends up current.
    // The listener is installed only afterwards, so these two calls do not pass through it.
    if (mBottomNavigationView != null) {
      Menu m = mBottomNavigationView.getMenu();
      presenter.navigateToSection(m.getItem(3).getItemId());
      presenter.navigateToSection(m.getItem(0).getItemId());
      mBottomNavigationView.setOnNavigationItemSelectedListener(new MainNavigationListener(this));
    }
  }

  @Override
  public void showGuestName() {
    mHighlightsView.setVisibility(View.GONE);
  }

  @Override
  public void setUserEmail(String email) {
    if (mHighlightsView != null) {
      if (mHighlights != null) {
        mHighlights.setText(email);
        // Timeline after the call: banner shown at 3 s, text marked selected at 4 s, banner hidden
        // at 30 s. Each runnable checks the fields again because unbind may set them to null in
        // the meantime.
        mHighlightsView.postDelayed(new ShowHighlightsRunnable(this), 3000);
        mHighlights.postDelayed(new SelectHighlightsRunnable(this), 4000);
        mHighlightsView.postDelayed(new HideHighlightsRunnable(this), 30000);
      }
    }
  }

  // The badge is attached to the fourth bottom navigation item
  public void addNotificationBadge(int count) {
    // Clearing first keeps at most one badge on the item.
    removeNotificationBadge();
    BottomNavigationMenuView bottomNavigationMenuView =
        (BottomNavigationMenuView) mBottomNavigationView.getChildAt(0);
    View v = bottomNavigationMenuView.getChildAt(3);
    BottomNavigationItemView itemView = (BottomNavigationItemView) v;

    // Inflated against the menu view so its layout params are resolved, but not attached to it;
    // the badge is added to the item view below.
    View badge = LayoutInflater.from(this)
                               .inflate(R.layout.notification_badge, bottomNavigationMenuView,
                                   false);
    // The tag is how removeNotificationBadge finds this badge again.
    badge.setTag("notification_badge");
    TextView notificationTxt = badge.findViewById(R.id.notifications_badge);
    notificationTxt.setText(String.valueOf(count));
    itemView.addView(badge);
  }

  public void removeNotificationBadge() {
    BottomNavigationView bottomNavigationMenuView = mBottomNavigationView;
    BottomNavigationMenuView bottomNavigationMenuViewGroup =
        (BottomNavigationMenuView) bottomNavigationMenuView.getChildAt(0);
    View v = bottomNavigationMenuViewGroup.getChildAt(3);
    BottomNavigationItemView itemView = (BottomNavigationItemView) v;

    // Stops at the first tagged child, so each call removes at most one badge; this leaves none
    // because addNotificationBadge always clears before it adds.
    int viewChildCounts = itemView.getChildCount();
    for (int i = 0; i < viewChildCounts; i++) {
      View viewTemp = itemView.getChildAt(i);
      if (viewTemp.getTag() != null) {
        if (viewTemp.getTag().equals("notification_badge")) {
          itemView.removeView(viewTemp);
          break;
        }
      }
    }
    // Asks for the menu to be redrawn after its children change.
    bottomNavigationMenuViewGroup.invalidate();
  }

  // Turns off the shifting mode through the menu view's private field
  public static void disableShiftMode(BottomNavigationView view) {
    // Assumes the bar's first child is its menu view.
    BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
    try {
      // Private support-library field reached by reflection; if it is missing or cannot be
      // accessed, the error is logged and shifting stays on.
      Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
      shiftingMode.setAccessible(true);
      shiftingMode.setBoolean(menuView, false);
      // Resets the accessibility flag on the Field object once the value has been written.
      shiftingMode.setAccessible(false);
      for (int i = 0; i < menuView.getChildCount(); i++) {
        BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
        // Each item also has its own shifting flag turned off.
        item.setShifting(false);
        // set once again checked value, so view will be updated
        item.setChecked(item.getItemData().isChecked());
      }
    } catch (NoSuchFieldException e) {
      Log.e("BNVHelper", "Unable to get shift mode field", e);
    } catch (IllegalAccessException e) {
      Log.e("BNVHelper", "Unable to change value of shift mode", e);
    }
  }

  /**
   * Passes on to presenter.onStoreShown and does nothing before onCreate has run.
   */
  public void refreshPresenter() {
    if (presenter != null) {
      presenter.onStoreShown();
    }
  }

  public void resetPresenter() {
    presenter.resetStore();
  }
}
