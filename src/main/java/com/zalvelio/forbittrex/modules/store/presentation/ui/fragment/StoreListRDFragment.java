/*
 * Runs the store screen: it shows account forms and a list of in-app purchase rows, passes user
 * actions to an AccountPresenter, and the presenter updates the screen through the
 * PurchaseContract.PurchaseView callbacks. Views are bound in onCreateView. The presenter is built
 * and initialized in onActivityCreated, is paused and resumed from onStop and onStart, and is
 * disconnected in onDestroyView after the views are unbound. Four account panels (login, register,
 * remember password, profile) are switched by methods that each leave exactly one of them visible,
 * and two flags record whether register or remember password is open so that isContextRequired can
 * route a back press to login. Each purchase row moves between an enabled buy state, a disabled
 * PURCHASED state and a disabled NOT AVAILABLE state, and most of these row updates also hide the
 * shared in-app error view.
 */
package com.zalvelio.forbittrex.modules.store.presentation.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainRDActivity;
import com.profittrading.forkraken.R;
import app.base.fragment.ViewFragment;
import app.orders.PurchaseContract;
import app.billing.purchase2.AccountPresenter;
import app.util.AppHelper;
import app.util.DialogHelper;

public class StoreListRDFragment extends ViewFragment implements PurchaseContract.PurchaseView {

    /**
     * Form inputs whose EditTexts are read when their buttons are tapped and are cleared together
     * by showSubscriptionExpired.
     */
    TextInputLayout mLoginEmailText;

    TextInputLayout mLoginPasswordText;
    TextInputLayout mRegisterEmailText;
    TextInputLayout mRegisterPasswordText;
    TextInputLayout mRegisterRepeatPasswordText;
    TextInputLayout mRememberPasswordEmailText;
    /**
     * Receives HTML-rendered text with tappable links in updateStatusText.
     */
    TextView mTermsAndConditions;
    TextView mInAppText;
    TextView mDisc1InAppText;
    TextView mProfileUserEmail;
    TextView mReferralActive;
    /**
     * Buy buttons of the purchase rows, each paired with a description or price TextView and
     * switched between a buyable label, PURCHASED and NOT AVAILABLE.
     */
    TextView mBuyDisc1Button;
    TextView mBuyTradingBotButton;
    TextView mOrdersNotifV2BuyButton;
    TextView mTbPack1BuyButton;
    TextView mDisc1PriceText;
    TextView mSpecialTradingBotPriceText;
    TextView mSpecialTBPack1PriceText;
    TextView mOrdersNotifDescriptionText;
    TextView mMarketsInappButton;
    TextView mOrdersNotifBuyButton;
    TextView mOrdersNotifV2DescriptionText;
    TextView mExchangeRegisterButtonLabel;
    CheckBox mConditionsCheck;
    ViewGroup mTradingBotVideoView;
    ViewGroup mExchangeRegisterView;
    ViewGroup mAuxOrdersView;
    ViewGroup mCreditsOrdersView;
    ViewGroup mReferralOrdersView;
    /**
     * The loading overlay and its image, shown with an animated GIF by clearFields and hidden by
     * refreshOrders.
     */
    ViewGroup mLoadingView;
    ViewGroup mD1View;
    ViewGroup mTradingBotView;
    /**
     * The four account panels; disableTradingButtons, setInfoText, showBuyPrompt and hideKeyboard
     * each show one of them and hide the other three.
     */
    View mLoginView;
    View mRegisterView;
    /**
     * Shown by showPriceLoader and hidden again by the row update methods.
     */
    View mInAppErrorView;
    View mProfileView;
    View mRememberPasswordView;
    View mOrdersNotifView;
    View mOrdersNotifV2View;
    View mTBPack1View;
    View mTradingBotContainerView;
    View mSignalBotContainerView;
    View mMarketsView;
    View mSeparatorView;
    ImageView mLoadingImage;
    /**
     * Assigned in onActivityCreated, so it is null before then; onHiddenChanged, refreshStore and
     * onDestroyView check for null, while the other callers assume it exists.
     */
    AccountPresenter presenter;
    private MainRDActivity activity;
    /**
     * Holds the last value passed to onHiddenChanged, which is true while the fragment is hidden;
     * onCreateOptionsMenu inflates the store menu only when this is false.
     */
    private boolean userVisible;
    /**
     * These two flags record which form panel is open, and at most one of them is true at a time;
     * isContextRequired reads them on back presses.
     */
    private boolean rememberPasswordShown = false;
    private boolean registerShown = false;
    /**
     * Null until onCreateOptionsMenu runs, and also null when the menu was not inflated, which is
     * why each use is null-checked.
     */
    private MenuItem logoutItem;
    private Unbinder unbinder;

    /**
     * onCreateView has already bound the views at this point in the lifecycle, so the editor
     * listener and the presenter, which receives this fragment as its view, are attached to live
     * widgets.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.activity = (MainRDActivity) getActivity();
        this.activity.setToolbarTitle(this.getString(R.string.store_tab_title));

        mLoginEmailText.getEditText().setOnEditorActionListener(new EditorActionListener(this));
        this.presenter = new AccountPresenter(this, this.context, this.activity, this);
        this.presenter.initialize();
        // Starts as not hidden, so the next onCreateOptionsMenu inflates the store menu.
        userVisible = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the framework does not call onCreateOptionsMenu or onOptionsItemSelected
        // for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView(inflater, container, savedInstanceState, R.layout.fragment_store_list_rd);
        // The Unbinder is kept so that onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * This handler and the next few tap handlers forward straight to the presenter without
     * changing any views themselves.
     */
    public void onOrdersNotifCreditsButtonClicked() {
        this.presenter.openCreditsNotif();
    }

    public void onOrdersNotifGuideButtonClicked() {
        this.presenter.onOrdersTutorial();
    }

    public void onOrdersNotifV2BuyButtonClicked() {
        this.presenter.purchaseOrdersNotifV2();
    }

    public void onOrdersNotifReferralButtonClicked() {
        this.presenter.onReferralTutorial();
    }

    public void onTradingBotVideoViewClicked() {
        this.presenter.openTradingBotVideo();
    }

    /**
     * Shows the trading bot container; showSyncStatus does the same for the signal bot container.
     */
    @Override
    public void showAddCoinsView() {
        mTradingBotContainerView.setVisibility(View.VISIBLE);
    }

    /**
     * Reports that the remember-password email was sent, using an info dialog.
     */
    @Override
    public void hideUnlockPrompt() {
        DialogHelper.showInfoDialog(this.context, "Attention", "Remember password email sent", false);
    }

    public void onMarketsInappButtonClicked() {
        this.presenter.onRateClick();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        // Clearing first removes items left by other screens, so while hidden the menu stays empty
        // and otherwise holds only the store menu.
        menu.clear();
        if (this.activity != null && menuInflater != null&& !userVisible) {
            menuInflater.inflate(R.menu.store_fragment_menu, menu);
        }
        // findItem returns null when nothing was inflated, and the logout visibility methods guard
        // against that.
        this.logoutItem = menu.findItem(R.id.logout);
        // Runs after logoutItem is assigned, so any callback from this check that toggles the
        // logout item can reach it.
        this.presenter.onCheckAccess();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Email contacts support and share shares the app, and both return true. Logout first
        // clears all form fields, then asks the presenter to confirm, and returns false, as any
        // unhandled id does.
        int itemId = item.getItemId();
        if (itemId != R.id.email) {
            if (itemId != R.id.logout) {
                if (itemId == R.id.share) {
                    this.presenter.shareApp();
                    return true;
                }
            } else {
                showSubscriptionExpired();
                this.presenter.confirmLogout();
            }
            return false;
        }
        this.presenter.contactSupport();
        return true;
    }

    @Override
    public void onHiddenChanged(boolean isVisible) {
        // Fragment.onHiddenChanged receives true when the fragment becomes hidden; the presenter
        // reconnects only when the fragment is shown again and the presenter already exists.
        super.onHiddenChanged(isVisible);
        userVisible = isVisible;
        if (!isVisible && this.presenter != null) {
            this.presenter.onReconnect();
        }

    }

    /**
     * Signed-out state: shows only the login panel, hides the logout action and clears both form
     * flags.
     */
    @Override
    public void disableTradingButtons() {
        mLoginView.setVisibility(View.VISIBLE);
        mProfileView.setVisibility(View.GONE);
        mRegisterView.setVisibility(View.GONE);
        mRememberPasswordView.setVisibility(View.GONE);
        if (this.logoutItem != null) {
            this.logoutItem.setVisible(false);
        }
        rememberPasswordShown = false;
        registerShown = false;
    }

    /**
     * The presenter is paused whenever the fragment stops and is resumed in onStart.
     */
    @Override
    public void onStop() {
        super.onStop();
        this.presenter.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        this.presenter.onResume();
    }

    /**
     * Only hides the logout menu item, if the menu has one; showEmptyState shows it again.
     */
    @Override
    public void showSettingsButton() {
        if (this.logoutItem != null) {
            this.logoutItem.setVisible(false);
        }
    }

    @Override
    public void showTradingEnabled() {
        // A disabled "NOT AVAILABLE" button with an empty price marks the pack row as not
        // purchasable. showPurchaseSuccess uses the same shape with "PURCHASED".
        mTbPack1BuyButton.setText("NOT AVAILABLE");
        mTbPack1BuyButton.setEnabled(false);
        // Clears any error left by showPriceLoader, as the other row updates do.
        mInAppErrorView.setVisibility(View.GONE);
        mSpecialTBPack1PriceText.setText("");
    }

    /**
     * Purchased state of the orders notification row, with the given text as its description;
     * showPurchaseDialog is the buyable form of this row, and showNotifLocked and
     * showOrderNotifPurchase are the NOT AVAILABLE form.
     */
    @Override
    public void setAccountName(String email) {
        mOrdersNotifBuyButton.setText("PURCHASED");
        mOrdersNotifBuyButton.setEnabled(false);
        mInAppErrorView.setVisibility(View.GONE);
        mOrdersNotifDescriptionText.setText(email);
    }

    /**
     * Shows the referral orders section; showFullAccess hides it, and both skip the change when
     * the view is unbound.
     */
    @Override
    public void showPumpDialog() {
        if(mReferralOrdersView != null){
            mReferralOrdersView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Signed-in state: shows only the profile panel with the given email and makes the logout item
     * visible.
     */
    @Override
    public void setInfoText(String email) {
        mProfileView.setVisibility(View.VISIBLE);
        mLoginView.setVisibility(View.GONE);
        mRegisterView.setVisibility(View.GONE);
        mRememberPasswordView.setVisibility(View.GONE);
        mProfileUserEmail.setText(email);
        if (this.logoutItem != null) {
            this.logoutItem.setVisible(true);
        }
    }

    /**
     * Hides the orders notification section; showUnlockPrompt shows it again.
     */
    @Override
    public void showTrialInfo() {
        if (mOrdersNotifView != null) {
            mOrdersNotifView.setVisibility(View.GONE);
        }
    }

    /**
     * Buyable state of the discount row. The label and description change only for non-null text,
     * so a null keeps the previous value, and nothing changes at all if the button is unbound.
     */
    @Override
    public void setBalance(String text, String email, String inAppPrice) {
        if (mBuyDisc1Button != null) {
            if (text != null) {
                mBuyDisc1Button.setText(text);
            }
            mBuyDisc1Button.setEnabled(true);
            mInAppErrorView.setVisibility(View.GONE);

            if (email != null) {
                mDisc1InAppText.setText(email);
            }
            // For example, a price of "" or null hides the price line, while "1.99" is written to
            // it and shown.
            if (inAppPrice != null && !inAppPrice.isEmpty()) {
                mDisc1PriceText.setText(inAppPrice);
                mDisc1PriceText.setVisibility(View.VISIBLE);
            } else {
                mDisc1PriceText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides the exchange register section when it is bound.
     */
    @Override
    public void hideSettingsButton() {
        if(mExchangeRegisterView != null){
            mExchangeRegisterView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows only the register panel and sets registerShown, so a back press returns to login.
     */
    @Override
    public void showBuyPrompt() {
        mRegisterView.setVisibility(View.VISIBLE);
        mProfileView.setVisibility(View.GONE);
        mLoginView.setVisibility(View.GONE);
        mRememberPasswordView.setVisibility(View.GONE);
        rememberPasswordShown = false;
        registerShown = true;
    }

    /**
     * Puts the V2 notification row into NOT AVAILABLE with an empty description, as
     * showOrdersNotice does but without its null check.
     */
    @Override
    public void enableTradingButtons() {
        mOrdersNotifV2BuyButton.setText("NOT AVAILABLE");
        mOrdersNotifV2BuyButton.setEnabled(false);
        mInAppErrorView.setVisibility(View.GONE);
        mOrdersNotifV2DescriptionText.setText("");
    }

    /**
     * Shows the title and description supplied by the presenter in an info dialog.
     */
    @Override
    public void setDisplayPrice(String title, String description) {
        DialogHelper.showInfoDialog(this.context, title, description, false);
    }

    /**
     * Shows only the remember-password panel and sets rememberPasswordShown, so a back press
     * returns to login.
     */
    @Override
    public void hideKeyboard() {
        mRememberPasswordView.setVisibility(View.VISIBLE);
        mRegisterView.setVisibility(View.GONE);
        mProfileView.setVisibility(View.GONE);
        mLoginView.setVisibility(View.GONE);
        rememberPasswordShown = true;
        registerShown = false;
    }

    @Override
    public void showFullAccess() {
        if (mReferralOrdersView != null) {
            mReferralOrdersView.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideOrdersNotice() {
        if(mAuxOrdersView != null){
            mAuxOrdersView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the message in an "Error" dialog, with the same effect as showDialogMessage.
     */
    @Override
    public void showToast(String message) {
        DialogHelper.showInfoDialog(this.context, "Error", message, false);
    }

    @Override
    public void showUnlockPrompt() {
        if (mOrdersNotifView != null) {
            mOrdersNotifView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Purchased state of the TB pack row; the price text is cleared.
     */
    @Override
    public void showPurchaseSuccess() {
        mTbPack1BuyButton.setText("PURCHASED");
        mTbPack1BuyButton.setEnabled(false);
        mInAppErrorView.setVisibility(View.GONE);
        mSpecialTBPack1PriceText.setText("");
    }

    /**
     * Shows the loading overlay and starts the loading GIF. Glide.with(this) ties the image
     * request to this fragment's lifecycle. Nothing happens if the overlay is unbound.
     */
    @Override
    public void clearFields() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .asGif()
                    .load(R.raw.loading)
                    .into(mLoadingImage);
        }
    }

    @Override
    public void hideFullAccess() {
        if(mCreditsOrdersView != null){
            mCreditsOrdersView.setVisibility(View.GONE);
        }
    }

    /**
     * Clears only the login password, so the typed email stays in place for another attempt.
     */
    @Override
    public void clearPassword() {
        mLoginPasswordText.getEditText().setText("");
    }

    /**
     * Purchased state of the V2 notification row; updateWallet is its buyable form.
     */
    @Override
    public void setSubscriptionStatus(String email) {
        mOrdersNotifV2BuyButton.setText("PURCHASED");
        mOrdersNotifV2BuyButton.setEnabled(false);
        mInAppErrorView.setVisibility(View.GONE);
        mOrdersNotifV2DescriptionText.setText(email);
    }

    /**
     * Makes the logout menu item visible if the menu was inflated.
     */
    @Override
    public void showEmptyState() {
        if (this.logoutItem != null) {
            this.logoutItem.setVisible(true);
        }
    }

    /**
     * Hides the V2 notification section; hideProgress shows it again.
     */
    @Override
    public void hideBuyNow() {
        if(mOrdersNotifV2View != null){
            mOrdersNotifV2View.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDialogMessage(String errorMessage) {
        DialogHelper.showInfoDialog(this.context, "Error", errorMessage, false);
    }

    /**
     * Reveals the shared in-app error view, which stays visible until a row update hides it.
     */
    @Override
    public void showPriceLoader() {
        if (this.mInAppErrorView != null) {
            this.mInAppErrorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Buyable state of the TB pack row. Unlike the discount and bot rows, the price is written as
     * given and never hidden, so an empty price leaves the text empty but visible.
     */
    @Override
    public void setTradingPairs(String text, String inAppPrice) {
        if (mTbPack1BuyButton != null) {
            if (text != null) {
                mTbPack1BuyButton.setText(text);
            }
            mTbPack1BuyButton.setEnabled(true);
            mInAppErrorView.setVisibility(View.GONE);
            mSpecialTBPack1PriceText.setText(inAppPrice);
        }
    }

    /**
     * Purchased state of the trading bot row; the description changes only for non-null text, and
     * the price line is cleared and hidden.
     */
    @Override
    public void setApiKey(String email) {
        if (email != null) {
            mInAppText.setText(email);
        }
        mBuyTradingBotButton.setText("PURCHASED");
        mBuyTradingBotButton.setEnabled(false);
        mInAppErrorView.setVisibility(View.GONE);
        mSpecialTradingBotPriceText.setText("");
        mSpecialTradingBotPriceText.setVisibility(View.GONE);
    }

    @Override
    public void hideProgress() {
        if(mOrdersNotifV2View != null){
            mOrdersNotifV2View.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Buyable state of the orders notification row; the description is always replaced, even when
     * email is null.
     */
    @Override
    public void showPurchaseDialog(String text, String email) {
        if (mOrdersNotifBuyButton != null) {
            if (text != null) {
                mOrdersNotifBuyButton.setText(text);
            }
            mOrdersNotifBuyButton.setEnabled(true);
            mInAppErrorView.setVisibility(View.GONE);
            mOrdersNotifDescriptionText.setText(email);
        }
    }

    /**
     * Clears every form field before calling the presenter, so no earlier input stays in the
     * forms.
     */
    public void onLoginRegisterButtonClicked() {
        showSubscriptionExpired();
        this.presenter.showLoading();
    }

    /**
     * Empties all six inputs across the login, register and remember forms; it is used by logout
     * and by the buttons that switch panels.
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

    public void onTradingBotGuideButtonClicked() {
        this.presenter.onTradingBotTutorialClick();
    }

    public void onD1BuyButtonClicked() {
        this.presenter.purchaseDiscount();
    }

    /**
     * Asks for confirmation with the pack message; NoOpActionListener is given this fragment.
     */
    @Override
    public void showConfirmDialog() {

        DialogHelper.showConfirmDialog(this.context, "Attention", context.getString(R.string.store_tb_pack1_trading_bot_needed),
                new NoOpActionListener(this));
    }

    /**
     * Clears all form fields before passing the return to login to the presenter.
     */
    public void onRememberBackToLoginButtonClicked() {
        showSubscriptionExpired();
        this.presenter.showBillingError();
    }

    public void onTBPack1GuideButtonClicked() {
        this.presenter.onPack1TutorialClick();
    }

    // Goes back to the login view when the register or remember password form is open.
    @Override
    public boolean isContextRequired() {
        // Both flags are cleared by disableTradingButtons, so a first back press from the register
        // form returns true and a second one, now on login, returns false.
        if (rememberPasswordShown || registerShown) {
            disableTradingButtons();
            return true;
        }
        return false;
    }

    public void onLoginButtonClicked() {

        // Both texts are read before the keyboard is hidden and are passed untrimmed, together
        // with the terms checkbox state, so the presenter decides whether to sign in.
        String userEmail = mLoginEmailText.getEditText().getText().toString();
        String password = mLoginPasswordText.getEditText().getText().toString();
        AppHelper.hideKeyboard(this.context, mLoginEmailText);
        AppHelper.hideKeyboard(this.context, mLoginPasswordText);
        boolean checkedConditions = mConditionsCheck.isChecked();
        this.presenter.signInIfAccepted(checkedConditions, userEmail, password);
    }

    public void onRegisterButtonClicked() {
        // No checks happen here: the email, password and repeated password go to the presenter as
        // typed.
        String userEmail = mRegisterEmailText.getEditText().getText().toString();
        String password = mRegisterPasswordText.getEditText().getText().toString();
        String passwordConfirmation = mRegisterRepeatPasswordText.getEditText().getText().toString();

        this.presenter.submitPasswordChange(userEmail, password, passwordConfirmation);
    }

    /**
     * Resend dialog for an unverified account; each of its two listeners is given this fragment.
     */
    @Override
    public void showRetryPrompt() {
        DialogHelper.showResendDialog(this.context, "Attention", "Account needs to be verified before you can login. You have been sent an email with verify instructions",
                new FirstActionListener(this), new SecondActionListener(this));
    }

    public void onSignalBotGuideButtonClicked() {
        this.presenter.onPlansClick();
    }

    public void onTbPack1BuyButtonClicked() {
        this.presenter.purchasePack1();
    }

    /**
     * Buyable state of the V2 notification row; the label changes only for non-null text, and the
     * description is always replaced.
     */
    @Override
    public void updateWallet(String text, String email) {
        if (mOrdersNotifV2BuyButton != null) {
            if (text != null) {
                mOrdersNotifV2BuyButton.setText(text);
            }
            mOrdersNotifV2BuyButton.setEnabled(true);
            mInAppErrorView.setVisibility(View.GONE);
            mOrdersNotifV2DescriptionText.setText(email);
        }
    }

    /**
     * Shows the discount section; hideTrialInfo hides it.
     */
    @Override
    public void showNoOrders() {
        if(mD1View != null){
            mD1View.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Shows the TB pack section when it is bound.
     */
    @Override
    public void showLogout() {
        if(mTBPack1View != null){
            mTBPack1View.setVisibility(View.VISIBLE);
        }

    }

    public void onOrdersNotifBuyButtonClicked() {
        this.presenter.purchaseOrdersNotif();
    }

    /**
     * NOT AVAILABLE state of the orders notification row, with the same effect as
     * showOrderNotifPurchase but assuming the button is bound.
     */
    @Override
    public void showNotifLocked() {
        mOrdersNotifBuyButton.setText("NOT AVAILABLE");
        mOrdersNotifBuyButton.setEnabled(false);
        mInAppErrorView.setVisibility(View.GONE);
        mOrdersNotifDescriptionText.setText("");


    }

    /**
     * Clears all form fields before passing the return to login to the presenter.
     */
    public void onRegisterBackToLoginButtonClicked() {
        showSubscriptionExpired();
        this.presenter.showConnectionError();
    }

    /**
     * Fills the two placeholders of the login terms string with the arguments in order, renders
     * the result as HTML, and sets LinkMovementMethod so that anchors in the text respond to taps.
     */
    @Override
    public void updateStatusText(String string1, String string2) {
        String combinedString = String.format(context.getString(
                R.string.login_terms_and_conditions),string1,string2);
        mTermsAndConditions.setText(Html.fromHtml(combinedString));
        mTermsAndConditions.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * Shows the referral active label; hideOrderNotif hides it.
     */
    @Override
    public void showNotifUnlocked() {
        if(mReferralActive != null){
            mReferralActive.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Safe to call before onActivityCreated, because it does nothing while the presenter is null.
     */
    public void refreshStore() {
        if (this.presenter != null) {
            this.presenter.restoreSubscription();
        }
    }

    /**
     * Unlike refreshStore, this does not check the presenter, so it must only be called after
     * onActivityCreated.
     */
    public void reloadStore() {
        presenter.onReconnect();
    }

    /**
     * NOT AVAILABLE state of the trading bot row, with the price line cleared and hidden; nothing
     * changes if the button is unbound.
     */
    @Override
    public void hideTradingPanel() {

        if(mBuyTradingBotButton != null){
            mBuyTradingBotButton.setText("NOT AVAILABLE");
            mBuyTradingBotButton.setEnabled(false);
            mInAppErrorView.setVisibility(View.GONE);
            mSpecialTradingBotPriceText.setText("");
            mSpecialTradingBotPriceText.setVisibility(View.GONE);
        }

    }

    @Override
    public void showSyncStatus() {
        mSignalBotContainerView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the given text in a cancel dialog whose listener is given this fragment.
     */
    @Override
    public void setSubscriptionEndDate(String email) {
        DialogHelper.showCancelDialog(this.context, "Attention", email,new AttentionOkListener(this));
    }

    /**
     * Hides the overlay shown by clearFields; the GIF stays loaded in mLoadingImage.
     */
    @Override
    public void refreshOrders() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows purchase failures in a dialog with its own title, separate from the generic "Error"
     * dialogs.
     */
    @Override
    public void showErrorMessage(String errorMessage) {
        DialogHelper.showInfoDialog(this.context, "Error purchasing", errorMessage, false);
    }

    /**
     * NOT AVAILABLE state of the V2 notification row; nothing changes when the button is unbound.
     */
    @Override
    public void showOrdersNotice() {
        if(mOrdersNotifV2BuyButton != null) {
            mOrdersNotifV2BuyButton.setText("NOT AVAILABLE");
            mOrdersNotifV2BuyButton.setEnabled(false);
            mInAppErrorView.setVisibility(View.GONE);
            mOrdersNotifV2DescriptionText.setText("");
        }
    }

    /**
     * NOT AVAILABLE state of the orders notification row; nothing changes when the button is
     * unbound.
     */
    @Override
    public void showOrderNotifPurchase() {
        if(mOrdersNotifBuyButton != null){
            mOrdersNotifBuyButton.setText("NOT AVAILABLE");
            mOrdersNotifBuyButton.setEnabled(false);
            mInAppErrorView.setVisibility(View.GONE);
            mOrdersNotifDescriptionText.setText("");
        }
    }

    public void onExchangeRegisterButtonClicked() {
        this.presenter.openExchangeLogin();
    }

    /**
     * Same effect as showTradingEnabled on the TB pack row, but skipped when the button is
     * unbound.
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

    public void onRememberSendButtonClicked() {
        // The email is passed as typed; unlike the back buttons, nothing is cleared here.
        String userEmail = mRememberPasswordEmailText.getEditText().getText().toString();
        this.presenter.submitEmail(userEmail);
    }

    @Override
    public void hideOrderNotif() {
        if(mReferralActive != null){
            mReferralActive.setVisibility(View.GONE);
        }

    }

    public void onRememberPasswordButtonClicked() {
        this.presenter.showPurchaseDone();
    }

    /**
     * Unbinds the views first, then disconnects the presenter; the unbinder is null when
     * onCreateView never ran.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.unbinder != null) {
            this.unbinder.unbind();
        }
        if (this.presenter != null) {
            this.presenter.disconnect();
        }
    }

    public void onTradingBotBuyButtonClicked() {
        this.presenter.purchaseTradingBot();
    }

    /**
     * Hides the trading bot section; showPurchaseFlow shows it again.
     */
    @Override
    public void showOrdersList() {
        if(mTradingBotView != null){
            mTradingBotView.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideTrialInfo() {
        if (mD1View != null) {
            mD1View.setVisibility(View.GONE);
        }
    }

    /**
     * Purchased state of the discount row; the description changes only for non-null text, and the
     * price is cleared and hidden.
     */
    @Override
    public void setSecretKey(String email) {
        if (email != null) {
            mDisc1InAppText.setText(email);
        }

        mBuyDisc1Button.setText("PURCHASED");
        mBuyDisc1Button.setEnabled(false);
        mDisc1PriceText.setText("");
        mDisc1PriceText.setVisibility(View.GONE);
    }

    @Override
    public void showPurchaseFlow() {
        if(mTradingBotView != null){
            mTradingBotView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the trading bot video section; resetLayout hides it.
     */
    @Override
    public void hideConfirmDialog() {
        if (mTradingBotVideoView != null) {
            mTradingBotVideoView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void resetLayout() {
        if (mTradingBotVideoView != null) {
            mTradingBotVideoView.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the markets section when it is bound.
     */
    @Override
    public void resetBalances() {
        if (mMarketsView != null) {
            mMarketsView.setVisibility(View.GONE);
        }
    }

    /**
     * Buyable state of the trading bot row, using the same rules as setBalance: a null label or
     * email keeps the old text, and an empty or null price hides the price line.
     */
    @Override
    public void showOrderDetail(String text, String email, String price) {
        if (mBuyTradingBotButton != null) {
            if (text != null) {
                mBuyTradingBotButton.setText(text);
            }
            mBuyTradingBotButton.setEnabled(true);
            mInAppErrorView.setVisibility(View.GONE);

            if (email != null) {
                mInAppText.setText(email);
            }
            if (price != null && !price.isEmpty()) {
                mSpecialTradingBotPriceText.setText(price);
                mSpecialTradingBotPriceText.setVisibility(View.VISIBLE);
            } else {
                mSpecialTradingBotPriceText.setVisibility(View.GONE);
            }
        }
    }
}
