/*
 * Drives a store screen that lists purchasable items and hosts an account panel, acting as the
 * view side of a MainPresenter. User taps and the keyboard's done action are forwarded to the
 * presenter, which reports back through the PurchaseView callbacks below; these change visibility,
 * button labels and enabled state, or open dialogs through DialogHelper. Views are bound in
 * onCreateView, the presenter is built in onActivityCreated, and the options menu then supplies
 * the logout item that several callbacks use. onResume and becoming unhidden both call
 * onRouteRequested, onPause calls onEmpty, and onDestroyView unbinds the views and disconnects
 * billing.
 */
package com.zalvelio.forbittrex.modules.store.presentation.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.base.fragment.ViewFragment;
import app.orders.PurchaseContract;
import app.billing.purchase2.MainPresenter;
import app.util.AppHelper;
import app.util.DialogHelper;

import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainActivity;
import com.profittrading.forkraken.R;

/**
 * The account area has four panels: login, register, remember-password and profile. hideKeyboard,
 * setInfoText, disableTradingButtons and showBuyPrompt each show one and hide the other three.
 * Each product card moves between an available state (label and description set, button enabled),
 * PURCHASED and NOT AVAILABLE (button disabled). Every one of those setters except setSecretKey
 * also hides mInAppErrorView, which showPriceLoader makes visible.
 */
public class StoreListFragment extends ViewFragment implements PurchaseContract.PurchaseView {

    /**
     * Null until onActivityCreated. onHiddenChanged, onDestroyView and stopPresenter check for
     * null, while onPause, onResume, resumePresenter, onCreateOptionsMenu and the click handlers
     * assume it exists.
     */
    MainPresenter presenter;
    /**
     * Kept from ButterKnife.bind in onCreateView so that onDestroyView can release the bindings.
     */
    private Unbinder unbinder;
    /**
     * Set in onActivityCreated; until then onCreateOptionsMenu inflates no menu.
     */
    private MainActivity activity;
    /**
     * showSettingsButton and showEmptyState use this without a check, so they rely on the store
     * menu having been inflated first.
     */
    private MenuItem logoutMenuItem;
    /**
     * Tracks the fragment's hidden state. It is reset to false in onActivityCreated and updated in
     * onHiddenChanged. onCreateOptionsMenu reads it, so a hidden store tab adds no menu items.
     */
    private boolean hidden;

    /**
     * Some methods null-check these views before use, while others, such as the panel switchers
     * and showTradingEnabled, write to them directly, so those calls must happen while the layout
     * is bound.
     */
    TextView mBuyDisc1Button;
    TextView mBuyTradingBotButton;
    ViewGroup mD1View;
    TextView mDisc1InAppText;
    TextView mDisc1PriceText;
    View mInAppErrorView;
    TextView mInAppText;
    View mLoadingView;
    TextInputLayout mLoginEmailText;
    TextInputLayout mLoginPasswordText;
    View mLoginView;
    TextView mMarketsInappButton;
    View mMarketsView;
    TextView mOrdersNotifBuyButton;
    TextView mOrdersNotifDescriptionText;
    TextView mOrdersNotifV2BuyButton;
    TextView mOrdersNotifV2DescriptionText;
    View mOrdersNotifV2View;
    View mOrdersNotifView;
    TextView mProfileUserEmail;
    View mProfileView;
    ProgressBar mProgressLoading;
    TextInputLayout mRegisterEmailText;
    TextInputLayout mRegisterPasswordText;
    TextInputLayout mRegisterRepeatPasswordText;
    View mRegisterView;
    TextInputLayout mRememberPasswordEmailText;
    View mRememberPasswordView;
    View mSeparatorView;
    View mSignalBotContainerView;
    TextView mSpecialTBPack1PriceText;
    TextView mSpecialTradingBotPriceText;
    View mTBPack1View;
    TextView mTbPack1BuyButton;
    View mTradingBotContainerView;
    ViewGroup mTradingBotVideoView;
    ViewGroup mTradingBotView;


    /**
     * These handlers pass taps straight to the presenter; the ones that read input take the
     * current text of each TextInputLayout's EditText.
     */
    public void onOrdersNotifBuyButtonClicked() {
        presenter.buyOrdersNotif();
    }

    public void onOrdersNotifV2BuyButtonClicked() {
        presenter.buyOrdersNotifV2();
    }

    public void onMarketsInappButtonClicked() {
        presenter.onRateRequested();
    }

    public void onD1BuyButtonClicked() {
        presenter.buyDisc1();
    }

    public void onTradingBotGuideButtonClicked() {
        presenter.onBotTutorialTapped();
    }

    public void onTradingBotBuyButtonClicked() {
        presenter.buyBot();
    }

    public void onSignalBotGuideButtonClicked() {
        presenter.openHelp();
    }

    public void onTbPack1BuyButtonClicked() {
        presenter.buyPack1();
    }

    public void onOrdersNotifGuideButtonClicked() {
        presenter.onOrdersTutorialTapped();
    }

    public void onTradingBotVideoViewClicked() {
        presenter.showTradingBotVideo();
    }

    public void onTBPack1GuideButtonClicked() {
        presenter.onPack1Tapped();
    }

    /**
     * Empties all six credential inputs through showSubscriptionExpired before calling
     * onFeedbackOpened, so no typed text remains in any panel.
     */
    public void onLoginRegisterButtonClicked() {
        showSubscriptionExpired();
        presenter.onFeedbackOpened();
    }

    /**
     * Both strings are passed as typed, empty or not. No trimming or validation happens here.
     */
    public void onLoginButtonClicked() {
        String email = mLoginEmailText.getEditText().getText().toString();
        String password = mLoginPasswordText.getEditText().getText().toString();

        // Hide the soft keyboard.
        AppHelper.hideKeyboard(context, mLoginEmailText);
        AppHelper.hideKeyboard(context, mLoginPasswordText);

        presenter.signIn(email, password);
    }

    /**
     * The two passwords are not compared here; all three strings go to createAccount as typed.
     */
    public void onRegisterButtonClicked() {
        String email = mRegisterEmailText.getEditText().getText().toString();
        String password = mRegisterPasswordText.getEditText().getText().toString();
        String repeatPassword = mRegisterRepeatPasswordText.getEditText().getText().toString();

        presenter.createAccount(email, password, repeatPassword);
    }

    public void onRegisterBackToLoginButtonClicked() {
        showSubscriptionExpired();
        presenter.showAccountSetup();
    }

    public void onRememberPasswordButtonClicked() {
        presenter.showRefreshError();
    }

    public void onRememberBackToLoginButtonClicked() {
        // Clear the fields.
        showSubscriptionExpired();
        presenter.showLoginError();
    }

    /**
     * Sends the typed email, possibly empty; hideUnlockPrompt shows the matching confirmation
     * dialog.
     */
    public void onRememberSendButtonClicked() {
        String email = mRememberPasswordEmailText.getEditText().getText().toString();

        presenter.sendPasswordReset(email);
    }


    /**
     * Runs after onCreateView, so the bound views exist when the editor listener is attached. The
     * cast throws ClassCastException if the host is not a MainActivity. The presenter is built
     * last. The listener only fires on later user input, by which time the presenter exists.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        activity = (MainActivity) getActivity();
        activity.setToolbarTitle(getString(R.string.store_tab_title));

        // Pressing done in the email field submits the login. Returning true consumes that action;
        // any other action returns false and keeps the default handling.
        mLoginEmailText.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onLoginButtonClicked();
                    return true;
                }
                return false;
            }
        });

        presenter = new MainPresenter(this, context, (MainActivity) getActivity(), this);
        presenter.initialize();
        // The fragment therefore starts as shown for onCreateOptionsMenu until onHiddenChanged
        // reports otherwise.
        hidden = false;
    }


    /**
     * When the tab becomes visible and the presenter exists, this makes the same onRouteRequested
     * call as onResume. Hiding only records the flag.
     */
    @Override
    public void onHiddenChanged(boolean isHidden) {
        super.onHiddenChanged(isHidden);
        hidden = isHidden;

        if (!hidden) {
            if (presenter != null)
                presenter.onRouteRequested();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, Android does not invoke onCreateOptionsMenu or onOptionsItemSelected
        // for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // createView comes from ViewFragment. ButterKnife then binds this fragment against the
        // inflated layout and returns the Unbinder kept for onDestroyView.
        View view = createView(inflater, container, savedInstanceState, R.layout.fragment_store_list);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first removes items added before. When the condition below fails, the menu
        // stays empty.
        menu.clear();

        if (activity != null && inflater != null && !hidden) {
            inflater.inflate(R.menu.store_fragment_menu, menu);
        }

        // Null when the menu was not inflated above. setInfoText and disableTradingButtons check for that.
        logoutMenuItem = menu.findItem(R.id.logout);

        // Called on every menu build, including when nothing was inflated. The presenter must
        // already exist because there is no null check.
        presenter.onSubscriptionRoute();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The email id is referenced through the fully qualified R class, the same class imported
        // above. Email and share return true to consume the selection. The logout branch clears
        // all inputs, calls onLogoutRequested and then falls through to return false.
        int itemId = item.getItemId();

        if (itemId == com.profittrading.forkraken.R.id.email) {
            presenter.openSupportEmail();
            return true;
        } else if (itemId == R.id.logout) {
            showSubscriptionExpired();
            presenter.onLogoutRequested();
        } else if (itemId == R.id.share) {
            presenter.shareApp();
            return true;
        }

        return false;
    }


    @Override
    public void onDestroyView() {
        // Both steps are guarded because the unbinder is null if onCreateView never ran, and the
        // presenter is null if onActivityCreated never ran.
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (presenter != null) {
            presenter.disconnectBilling();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume: onEmpty on pause, onRouteRequested on resume. Both use presenter
        // without a null check.
        presenter.onEmpty();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onRouteRequested();
    }

    /**
     * Used for purchase errors: the dialog title is fixed and only the message varies.
     */
    @Override
    public void showErrorMessage(String msg) {
        DialogHelper.showInfoDialog(context, "Error purchasing", msg, false);
    }

    /**
     * Public hooks for the host. stopPresenter is null-guarded and calls ensureEntitlement.
     * resumePresenter makes the same call as onResume and needs the presenter to exist.
     */
    public void stopPresenter() {
        if (presenter != null) {
            presenter.ensureEntitlement();
        }
    }

    public void resumePresenter() {
        presenter.onRouteRequested();
    }

    /**
     * Shows the loading overlay and its spinner. Only mLoadingView is null-checked;
     * mProgressLoading is assumed bound whenever it is. refreshOrders undoes exactly these two
     * changes.
     */
    @Override
    public void clearFields() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
            mProgressLoading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void refreshOrders() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
            mProgressLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Requires logoutMenuItem to be non-null, that is, the store menu inflated while the fragment
     * was not hidden.
     */
    @Override
    public void showSettingsButton() {
        logoutMenuItem.setVisible(false);
    }

    @Override
    public void hideSettingsButton() {

    }

    @Override
    public void setDisplayPrice(String price, String bigPrice) {

    }

    /**
     * Switches the account area to the remember-password panel and hides the register, profile and
     * login panels; no keyboard call is made here.
     */
    @Override
    public void hideKeyboard() {

        mRememberPasswordView.setVisibility(View.VISIBLE);
        mRegisterView.setVisibility(View.GONE);
        mProfileView.setVisibility(View.GONE);
        mLoginView.setVisibility(View.GONE);
    }

    /**
     * Shows the profile panel with the given email and hides the other three panels. The logout
     * item is revealed when the menu holds it.
     */
    @Override
    public void setInfoText(String email) {
        mProfileView.setVisibility(View.VISIBLE);
        mLoginView.setVisibility(View.GONE);
        mRegisterView.setVisibility(View.GONE);
        mRememberPasswordView.setVisibility(View.GONE);
        mProfileUserEmail.setText(email);

        if (logoutMenuItem != null) {
            logoutMenuItem.setVisible(true);
        }
    }

    /**
     * Inverse of setInfoText: the login panel is shown and logout is hidden.
     */
    @Override
    public void disableTradingButtons() {
        mLoginView.setVisibility(View.VISIBLE);
        mProfileView.setVisibility(View.GONE);
        mRegisterView.setVisibility(View.GONE);
        mRememberPasswordView.setVisibility(View.GONE);

        if (logoutMenuItem != null) {
            logoutMenuItem.setVisible(false);
        }
    }

    /**
     * Register-panel case of the same four-way switch.
     */
    @Override
    public void showBuyPrompt() {
        mRegisterView.setVisibility(View.VISIBLE);
        mProfileView.setVisibility(View.GONE);
        mLoginView.setVisibility(View.GONE);
        mRememberPasswordView.setVisibility(View.GONE);
    }

    /**
     * Shows the orders-notification card; showTrialInfo hides it again. Both tolerate a null view.
     */
    @Override
    public void showUnlockPrompt() {
        if (mOrdersNotifView != null) {
            mOrdersNotifView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Confirms a password reset request with a fixed info dialog and changes no view.
     */
    @Override
    public void hideUnlockPrompt() {
        DialogHelper.showInfoDialog(context, "Attention", "Remember password email sent", false);
    }

    /**
     * Resend dialog for an unverified account. Both listeners are constructed with this fragment.
     */
    @Override
    public void showRetryPrompt() {
        DialogHelper.showResendDialog(context, "Attention", "Account needs to be verified before you can login. You have been sent an email with verify instructions", new StoreListFirstDialogListener(this), new StoreListSecondDialogListener(this));
    }

    /**
     * Counterpart to showSettingsButton, with the same requirement that logoutMenuItem is set.
     */
    @Override
    public void showEmptyState() {
        logoutMenuItem.setVisible(true);
    }

    /**
     * showSyncStatus and hideProgress only reveal the signal-bot and trading-bot containers;
     * nothing in this class hides them again.
     */
    @Override
    public void showSyncStatus() {
        mSignalBotContainerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mTradingBotContainerView.setVisibility(View.VISIBLE);
    }

    /**
     * Pairs with hideBuyNow, which shows the same V2 card.
     */
    @Override
    public void hideOrderNotif() {
        if (mOrdersNotifV2View != null) {
            mOrdersNotifV2View.setVisibility(View.GONE);
        }
    }

    /**
     * PURCHASED state of the orders-notification card. The argument becomes the description, and
     * the disabled button no longer accepts taps.
     */
    @Override
    public void setAccountName(String name) {
        mOrdersNotifBuyButton.setText("PURCHASED");
        mOrdersNotifBuyButton.setEnabled(false);
        mInAppErrorView.setVisibility(View.GONE);
        mOrdersNotifDescriptionText.setText(name);
    }

    /**
     * PURCHASED state of the trading-bot card. A null argument keeps the current mInAppText, while
     * the special price text is always cleared and hidden.
     */
    @Override
    public void setApiKey(String timestamp) {
        if (timestamp != null) {
            mInAppText.setText(timestamp);
        }
        mBuyTradingBotButton.setText("PURCHASED");
        mBuyTradingBotButton.setEnabled(false);
        mInAppErrorView.setVisibility(View.GONE);
        mSpecialTradingBotPriceText.setText("");
        mSpecialTradingBotPriceText.setVisibility(View.GONE);
    }

    /**
     * PURCHASED state of the D1 card. A null argument keeps the current mDisc1InAppText.
     */
    @Override
    public void setSecretKey(String timestamp) {
        if (timestamp != null) {
            mDisc1InAppText.setText(timestamp);
        }
        mBuyDisc1Button.setText("PURCHASED");
        mBuyDisc1Button.setEnabled(false);
        mDisc1PriceText.setText("");
        mDisc1PriceText.setVisibility(View.GONE);
    }

    /**
     * Available state of pack 1. A non-null first argument becomes the button label and the button
     * is enabled. The price is set as given, so a null or empty value leaves the price text empty.
     */
    @Override
    public void setTradingPairs(String timestamp, String price) {
        if (mTbPack1BuyButton != null) {
            if (timestamp != null) {
                mTbPack1BuyButton.setText(timestamp);
            }
            mTbPack1BuyButton.setEnabled(true);
            mInAppErrorView.setVisibility(View.GONE);
            mSpecialTBPack1PriceText.setText(price);
        }
    }

    /**
     * PURCHASED state of the V2 card. updateWallet is its available state, and showOrdersNotice
     * and enableTradingButtons both set NOT AVAILABLE.
     */
    @Override
    public void setSubscriptionStatus(String description) {
        mOrdersNotifV2BuyButton.setText("PURCHASED");
        mOrdersNotifV2BuyButton.setEnabled(false);
        mInAppErrorView.setVisibility(View.GONE);
        mOrdersNotifV2DescriptionText.setText(description);
    }

    @Override
    public void updateWallet(String timestamp, String description) {
        if (mOrdersNotifV2BuyButton != null) {
            if (timestamp != null) {
                mOrdersNotifV2BuyButton.setText(timestamp);
            }
            mOrdersNotifV2BuyButton.setEnabled(true);
            mInAppErrorView.setVisibility(View.GONE);
            mOrdersNotifV2DescriptionText.setText(description);
        }
    }

    /**
     * PURCHASED state of pack 1. Unlike setTradingPairs, it does not check the pack-1 views for
     * null.
     */
    @Override
    public void showPurchaseSuccess() {
        mTbPack1BuyButton.setText("PURCHASED");
        mTbPack1BuyButton.setEnabled(false);
        mInAppErrorView.setVisibility(View.GONE);
        mSpecialTBPack1PriceText.setText("");
    }

    /**
     * NOT AVAILABLE state of the orders-notification card. showNotifLocked makes the same changes
     * without the null guard.
     */
    @Override
    public void showOrderNotifPurchase() {
        if (mOrdersNotifBuyButton != null) {
            mOrdersNotifBuyButton.setText("NOT AVAILABLE");
            mOrdersNotifBuyButton.setEnabled(false);
            mInAppErrorView.setVisibility(View.GONE);
            mOrdersNotifDescriptionText.setText("");
        }
    }

    @Override
    public void showOrdersNotice() {
        if (mOrdersNotifV2BuyButton != null) {
            mOrdersNotifV2BuyButton.setText("NOT AVAILABLE");
            mOrdersNotifV2BuyButton.setEnabled(false);
            mInAppErrorView.setVisibility(View.GONE);
            mOrdersNotifV2DescriptionText.setText("");
        }
    }

    /**
     * showWrongEmailNotice and showTradingEnabled both put pack 1 into NOT AVAILABLE; only this
     * one guards against an unbound button.
     */
    @Override
    public void showWrongEmailNotice() {
        if (mTbPack1BuyButton != null) {
            mTbPack1BuyButton.setText("NOT AVAILABLE");
            mTbPack1BuyButton.setEnabled(false);
            mInAppErrorView.setVisibility(View.GONE);
            mSpecialTBPack1PriceText.setText("");
        }
    }

    @Override
    public void showNotifUnlocked() {

    }

    @Override
    public void showTrialInfo() {
        if (mOrdersNotifView != null) {
            mOrdersNotifView.setVisibility(View.GONE);
        }
    }

    /**
     * hideTrialInfo and showNoOrders hide and show the whole D1 card.
     */
    @Override
    public void hideTrialInfo() {
        if (mD1View != null) {
            mD1View.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNoOrders() {
        if (mD1View != null) {
            mD1View.setVisibility(View.VISIBLE);
        }
    }

    /**
     * showOrdersList and showPurchaseFlow hide and show the whole trading-bot card.
     */
    @Override
    public void showOrdersList() {
        if (mTradingBotView != null) {
            mTradingBotView.setVisibility(View.GONE);
        }
    }


    @Override
    public void showTradingEnabled() {
        mTbPack1BuyButton.setText("NOT AVAILABLE");
        mTbPack1BuyButton.setEnabled(false);
        mInAppErrorView.setVisibility(View.GONE);
        mSpecialTBPack1PriceText.setText("");
    }

    @Override
    public void hideTradingPanel() {
        if (mBuyTradingBotButton != null) {
            mBuyTradingBotButton.setText("NOT AVAILABLE");
            mBuyTradingBotButton.setEnabled(false);
            mInAppErrorView.setVisibility(View.GONE);
            mSpecialTradingBotPriceText.setText("");
            mSpecialTradingBotPriceText.setVisibility(View.GONE);
        }
    }

    /**
     * Available state of the trading-bot card. For example, ("$4.99", "Runs trades", "") sets the
     * label to $4.99, enables the button, sets mInAppText and hides the special price because the
     * third argument is empty. With "$9.99" as the third argument, that text is set and shown.
     * Null first or second arguments keep the previous texts.
     */
    @Override
    public void showOrderDetail(String timestamp, String order, String date) {
        if (mBuyTradingBotButton != null) {
            if (timestamp != null) {
                mBuyTradingBotButton.setText(timestamp);
            }
            mBuyTradingBotButton.setEnabled(true);
            mInAppErrorView.setVisibility(View.GONE);
            if (order != null) {
                mInAppText.setText(order);
            }
            if (date != null && !date.isEmpty()) {
                mSpecialTradingBotPriceText.setText(date);
                mSpecialTradingBotPriceText.setVisibility(View.VISIBLE);
            } else {
                mSpecialTradingBotPriceText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same pattern for the D1 card: label, info text, then the third argument in mDisc1PriceText
     * only when it is non-empty; otherwise that view is hidden.
     */
    @Override
    public void setBalance(String description, String info, String marketName) {
        if (mBuyDisc1Button != null) {
            if (description != null) {
                mBuyDisc1Button.setText(description);
            }
            mBuyDisc1Button.setEnabled(true);
            mInAppErrorView.setVisibility(View.GONE);
            if (info != null) {
                mDisc1InAppText.setText(info);
            }
            if (marketName != null && !marketName.isEmpty()) {
                mDisc1PriceText.setText(marketName);
                mDisc1PriceText.setVisibility(View.VISIBLE);
            } else {
                mDisc1PriceText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Confirmation dialog whose message comes from a string resource; the listener is constructed
     * with this fragment.
     */
    @Override
    public void showConfirmDialog() {
        DialogHelper.showConfirmDialog(context, "Attention", context.getString(R.string.store_tb_pack1_trading_bot_needed), new StoreListThirdDialogListener(this));
    }

    /**
     * showDialogMessage and showToast produce the same info dialog titled Error; neither shows an
     * Android Toast.
     */
    @Override
    public void showDialogMessage(String msg) {
        DialogHelper.showInfoDialog(context, "Error", msg, false);
    }

    @Override
    public void showToast(String msg) {
        DialogHelper.showInfoDialog(context, "Error", msg, false);
    }

    /**
     * Hides the markets card; nothing in this class shows it again.
     */
    @Override
    public void resetLayout() {
        if (mMarketsView != null) {
            mMarketsView.setVisibility(View.GONE);
        }
    }

    /**
     * hideConfirmDialog shows the trading-bot video view and showAddCoinsView hides it; neither
     * touches a dialog.
     */
    @Override
    public void hideConfirmDialog() {
        if (mTradingBotVideoView != null) {
            mTradingBotVideoView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showAddCoinsView() {
        if (mTradingBotVideoView != null) {
            mTradingBotVideoView.setVisibility(View.GONE);
        }
    }

    /**
     * The only place mInAppErrorView is made visible; the card state setters hide it again.
     */
    @Override
    public void showPriceLoader() {
        if (mInAppErrorView != null) {
            mInAppErrorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reveals the pack 1 card; no method in this class hides it.
     */
    @Override
    public void showLogout() {
        if (mTBPack1View != null) {
            mTBPack1View.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showPurchaseFlow() {
        if (mTradingBotView != null) {
            mTradingBotView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Second NOT AVAILABLE path for the V2 card. It makes the same changes as showOrdersNotice,
     * but without the null check.
     */
    @Override
    public void enableTradingButtons() {
        mOrdersNotifV2BuyButton.setText("NOT AVAILABLE");
        mOrdersNotifV2BuyButton.setEnabled(false);
        mInAppErrorView.setVisibility(View.GONE);
        mOrdersNotifV2DescriptionText.setText("");
    }

    @Override
    public void hideBuyNow() {
        if (mOrdersNotifV2View != null) {
            mOrdersNotifV2View.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Empties all six credential inputs; the panel-switch handlers and logout call it. Each
     * getEditText() result is used directly, so every TextInputLayout must wrap an EditText.
     */
    @Override
    public void showSubscriptionExpired() {
        mLoginEmailText.getEditText().setText("");
        mLoginPasswordText.getEditText().setText("");
        mRememberPasswordEmailText.getEditText().setText("");
        mRegisterEmailText.getEditText().setText("");
        mRegisterPasswordText.getEditText().setText("");
        mRegisterRepeatPasswordText.getEditText().setText("");
    }

    /**
     * Shows the given string as the message of a cancel dialog titled Attention, handled by
     * StoreListFourthDialogListener.
     */
    @Override
    public void setSubscriptionEndDate(String date) {
        String title = "Attention";

        DialogHelper.showCancelDialog(context, title, date, new StoreListFourthDialogListener(this));
    }

    @Override
    public void showNotifLocked() {
        mOrdersNotifBuyButton.setText("NOT AVAILABLE");
        mOrdersNotifBuyButton.setEnabled(false);
        mInAppErrorView.setVisibility(View.GONE);
        mOrdersNotifDescriptionText.setText("");
    }

    /**
     * Clears only the login password and leaves the typed email for another attempt.
     */
    @Override
    public void clearPassword() {
        mLoginPasswordText.getEditText().setText("");
    }

    @Override
    public void showPumpDialog() {

    }

    @Override
    public void updateStatusText(String errorMessage, String title) {
    }

    /**
     * Available state of the orders-notification card. A non-null label replaces the button text
     * and the button is enabled. The description is set even when null, which empties it.
     */
    @Override
    public void showPurchaseDialog(String timestamp, String order) {
        if (mOrdersNotifBuyButton != null) {
            if (timestamp != null) {
                mOrdersNotifBuyButton.setText(timestamp);
            }
            mOrdersNotifBuyButton.setEnabled(true);
            mInAppErrorView.setVisibility(View.GONE);
            mOrdersNotifDescriptionText.setText(order);
        }
    }

    @Override
    public void showFullAccess() {
    }

    @Override
    public void hideFullAccess() {
    }

    @Override
    public void hideOrdersNotice() {
    }

    @Override
    public void resetBalances() {
    }
}
