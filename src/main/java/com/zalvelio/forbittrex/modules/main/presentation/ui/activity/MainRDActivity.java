/*
 * Hosts a screen built on activity_main_rd that connects a toolbar, a bottom navigation bar, a
 * highlights banner and a web view to a MainSectionsPresenter through the MainContract.View2
 * callbacks. onCreate binds the views with ButterKnife, sets the title font and initializes the
 * presenter; lifecycle and activity-result events, section switches and banner clicks are passed
 * on to it. Taps on the bar reach the presenter only after refreshMenu installs
 * MainRDNavigationListener. The activity also keeps a single badge on the fourth navigation item,
 * lets a ContextFragment block a back press, and can remove every fragment from the fragment
 * manager.
 */
package com.zalvelio.forbittrex.modules.main.presentation.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.Toolbar;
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
import com.zalvelio.forbittrex.modules.main.presentation.contract.presenter.MainSectionsPresenter;
import app.base.fragment.ContextFragment;
import com.profittrading.forkraken.R;

import java.util.List;

public class MainRDActivity extends BaseActivity implements MainContract.View2 {

    /**
     * Public so MainRDNavigationListener can call selectSection; it is null until onCreate runs.
     */
    public MainSectionsPresenter presenter;
    private Unbinder unbinder;
    private Context context;
    private Snackbar snackbar;

    BottomNavigationView mBottomNavigationView;
    Toolbar mToolbar;
    TextView mToolbarTitle;
    View mRootView;
    /**
     * Filled and cleared by MainRDActivity_ViewBinding; the delayed RD runnables check these
     * fields for null because unbind may run before they fire.
     */
    ViewGroup mHighlightsView;
    TextView mHighlights;
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_rd);
        // Must come before the toolbar lines below, since the view fields stay null until the
        // generated binding fills them.
        unbinder = ButterKnife.bind(this);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.context = this;
        mToolbar.setTitle("");
        // Uses the context field set on the line above.
        mToolbarTitle.setTypeface(ResourcesCompat.getFont(context, R.font.din_medium));
        setSupportActionBar(mToolbar);

        presenter = new MainSectionsPresenter(this, this, this);
        presenter.initialize();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // The presenter is shut down before unbind sets the view fields to null.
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
        // On every resume the presenter is asked to handle any launch URL.
        presenter.handleLaunchUrl();
    }

    @Override
    protected void onActivityResult(int requestCode, int result, Intent intent) {
        // Each of request codes 101, 102 and 105 is matched with one result value. -1
        // (Activity.RESULT_OK) skips the next prompt, 1000 refreshes the store items and reselects
        // the store tab, and 1001 refreshes trading data. Any other pair is ignored.
        if (requestCode == 101) {
            if (result == -1) {
                if (presenter != null) {
                    presenter.skipNextPrompt();
                }
            }
        } else if (requestCode == 102) {
            if (result == 1000) {
                if (presenter != null) {
                    presenter.refreshStoreItems();
                    showStoreSection();
                }
            }
        } else if (requestCode == 105) {
            if (result == 1001) {
                if (presenter != null) {
                    presenter.refreshTradingData();
                }
            }
        }
    }

    public void showSnackbar(String message) {
        // Duration 0 is Snackbar.LENGTH_LONG.
        this.snackbar = Snackbar.make(mRootView, message, 0);
        this.snackbar.show();
    }

    public void onHighlightsViewClicked() {
        // Banner clicks arrive here from RDHighlightsClickListener.
        presenter.refreshTradingPositions();
    }

    public void setToolbarTitle(String title) {
        mToolbarTitle.setVisibility(View.VISIBLE);
        mToolbarTitle.setClickable(false);
        mToolbarTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        mToolbarTitle.setText(title);
    }


    @Override
    public void setBadgeCount(int count) {
        // A count of zero or less removes the badge; a count of 12 adds a badge reading "12" in
        // place of any existing one.
        if (count > 0) {
            addNotificationBadge(count);
        } else {
            removeNotificationBadge();
        }
    }

    public void showStoreSection() {
        // These setters change only the bar; the presenter hears of the change only through
        // MainRDNavigationListener after refreshMenu.
        mBottomNavigationView.setSelectedItemId(R.id.store_section);
    }

    public void showSettingsSection() {
        mBottomNavigationView.setSelectedItemId(R.id.settings_section);
    }

    public void prepareBotNavigation() {
        // Selects the bots tab without calling the presenter directly, unlike showBotsSection.
        mBottomNavigationView.setSelectedItemId(R.id.bots_section);
    }

    @Override
    public void setBotsSectionSelected(String url) {
        // Passes the URL to the presenter instead of switching tabs here.
        presenter.createBotFromSignalWhenReady(url);
    }

    public void showTradingSection() {
        // showTradingSection and showTradingOrders select the same tab but ask the presenter for
        // different refreshes.
        mBottomNavigationView.setSelectedItemId(R.id.trading_section);
        presenter.refreshTradingPositions();
    }

    public void showTradingOrders() {
        mBottomNavigationView.setSelectedItemId(R.id.trading_section);
        presenter.refreshTrading();
    }

    public void notifyTradingChanged() {
        if (presenter != null) {
            presenter.refreshCurrentTrading();
        }
    }

    public void showBotsSection() {
        if (presenter != null) {
            // Because of the null check, nothing happens before onCreate, so the tab stays as it
            // is too.
            mBottomNavigationView.setSelectedItemId(R.id.bots_section);
            presenter.refreshBots();
        }
    }

    public void openTradingWithSymbol(String symbol) {
        mBottomNavigationView.setSelectedItemId(R.id.trading_section);
        presenter.showTradingSymbol(symbol);
    }

    @Override
    public void refreshMenu() {
        if (mBottomNavigationView != null) {
            Menu m = mBottomNavigationView.getMenu();
            // Tells the presenter about the fourth item and then the first, so the first ends up
            // current. The listener is attached only afterwards, so these calls do not pass
            // through it.
            presenter.selectSection(m.getItem(3).getItemId());
            presenter.selectSection(m.getItem(0).getItemId());
            mBottomNavigationView.setOnNavigationItemSelectedListener(new MainRDNavigationListener(this));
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
                // Banner shown at 3 s, text marked selected at 4 s, banner hidden at 30 s; each
                // runnable checks the fields for null when it fires.
                mHighlightsView.postDelayed(new ShowRDHighlightsRunnable(this), 3000);
                mHighlights.postDelayed(new SelectRDHighlightsRunnable(this), 4000);
                mHighlightsView.postDelayed(new HideRDHighlightsRunnable(this), 30000);
            }
        }
    }

    // The badge is attached to the fourth bottom navigation item
    public void addNotificationBadge(int count) {
        // Clearing first keeps at most one badge on the fourth item.
        removeNotificationBadge();
        BottomNavigationMenuView bottomNavigationMenuView =
                (BottomNavigationMenuView) mBottomNavigationView.getChildAt(0);
        View v = bottomNavigationMenuView.getChildAt(3);
        BottomNavigationItemView itemView = (BottomNavigationItemView) v;

        // Inflated against the menu view for its layout params, but added to the item view
        // instead.
        View badge = LayoutInflater.from(this)
                .inflate(R.layout.notification_badge, bottomNavigationMenuView,
                        false);
        // removeNotificationBadge finds the badge by this tag.
        badge.setTag("notification_badge");
        TextView notificationTxt = badge.findViewById(R.id.notifications_badge);
        notificationTxt.setText(String.valueOf(count));
        // Unlike MainActivity, this variant also sets the count text's padding to zero.
        notificationTxt.setPadding(0, 0, 0, 0);
        itemView.addView(badge);
    }

    public void removeNotificationBadge() {
        BottomNavigationView bottomNavigationMenuView = mBottomNavigationView;
        BottomNavigationMenuView bottomNavigationMenuViewGroup =
                (BottomNavigationMenuView) bottomNavigationMenuView.getChildAt(0);
        View v = bottomNavigationMenuViewGroup.getChildAt(3);
        BottomNavigationItemView itemView = (BottomNavigationItemView) v;

        int viewChildCounts = itemView.getChildCount();
        // Stops after the first tagged child, so each call removes at most one badge.
        for (int i = 0; i < viewChildCounts; i++) {
            View viewTemp = itemView.getChildAt(i);
            if (viewTemp.getTag() != null) {
                if (viewTemp.getTag().equals("notification_badge")) {
                    itemView.removeView(viewTemp);
                    break;
                }
            }
        }
        bottomNavigationMenuViewGroup.invalidate();
    }

    public void refreshPresenter() {
        if (presenter != null) {
            presenter.refreshTradingOrders();
        }
    }

    public void updatePresenter() {
        if (presenter != null) {
            presenter.refreshStore();
        }
    }

    // A fragment may consume the back press before the activity handles it
    @Override
    public void onBackPressed() {
        // Becomes true as soon as any ContextFragment reports that it needs context. Fragments of
        // other types are skipped, and if there are none the default back handling runs.
        boolean contextRequired = false;
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ContextFragment) {
                contextRequired = ((ContextFragment) fragment).isContextRequired();
                if (contextRequired) {
                    break;
                }
            }
        }
        // The default back handling runs only when no fragment has claimed the press.
        if (!contextRequired) {
            super.onBackPressed();
        }
    }

    public void clearFragmentStack() {
        // Guards against a null list from the fragment manager.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment f : fragments) {
                // Each fragment gets its own transaction. commit only schedules the removal, so
                // the fragments may still be present right after this returns.
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.remove(f);
                fragmentTransaction.commit();
            }
        }
    }
}
