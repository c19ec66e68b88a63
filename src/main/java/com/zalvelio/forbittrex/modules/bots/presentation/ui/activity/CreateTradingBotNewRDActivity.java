/*
 * Acts as the view for a NewBotPresenter, which this activity builds in onCreate from five intent
 * flags. The presenter calls back into the view methods here to fill the coin and market spinners,
 * show dialogs, toggle panels and menu items, and push per-row refreshes to a ConditionEditor
 * adapter that lists the bot's operations. User input goes back to the presenter: menu taps,
 * buttons, the add-operation popup and a result from another activity. Two kinds of state can
 * arrive before their targets exist. botsAdapter stays null until setBotsList, and the menu items
 * stay null until onCreateOptionsMenu, so most calls are null-guarded and two menu states are
 * buffered in pending flags. The lifecycle is paired with the presenter: reloadAll on resume,
 * onStop on pause, and stopServices on destroy.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import app.reader.callback.DownloadView;
import app.bots.presenter.NewBotPresenter;
import app.trading.bot.adapter.ConditionEditor;
import app.trading.model.PositionEntry;
import app.trading.model.StrategyOrder;
import app.util.AppHelper;
import app.util.DialogHelper;
import app.util.LocaleConstants;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.zalvelio.forbittrex.modules.common.presentation.ui.activity.BaseActivity;
import com.zalvelio.forbittrex.modules.utils.widget.CustomSelectableSpinner;
import com.profittrading.forkraken.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

public class CreateTradingBotNewRDActivity extends BaseActivity implements DownloadView.DownloadListener {

    /**
     * Set to this activity in onCreate before the presenter is built; the dialogs, spinner
     * adapters and popup menu all use it.
     */
    private Context context;

    /**
     * Created once in onCreate; every user action on this screen goes through it, so it must exist
     * before any click or menu handler runs.
     */
    NewBotPresenter presenter;
    RadioGroup mLeverageRadioGroup;
    AppCompatRadioButton mLeverageRadio0;
    AppCompatRadioButton mLeverageRadio1;
    AppCompatRadioButton mLeverageRadio2;
    AppCompatRadioButton mLeverageRadio3;
    AppCompatRadioButton mLeverageRadio4;
    AppCompatRadioButton mLeverageRadio5;
    AppCompatRadioButton mLeverageRadio6;
    TextView mCurrency;
    ImageView mCurrencyIcon;

    /**
     * Null until setBotsList builds it, and replaced on each later setBotsList call. Most
     * forwarding methods below check it, but addOperation, removeOperation and
     * notifyOperationChanged do not.
     */
    private ConditionEditor botsAdapter;
    AppCompatRadioButton mLeverageRadio7;
    AppCompatRadioButton mLeverageRadio8;

    /**
     * The menu item fields stay null until onCreateOptionsMenu looks them up, which can happen
     * after the presenter has already started calling the view.
     */
    private MenuItem saveBotMenuItem;
    private MenuItem chartsMenuItem;
    private MenuItem virtualLabelMenuItem;
    RecyclerView mBotsRecyclerView;
    View mSettingsView;
    Toolbar mToolbar;
    EditText mLeverageUpdateValue;
    View mUpdateLeverageLoadingView;
    ImageView mUppdateLeverageLoadingImage;
    ViewGroup mUpdateLeverageView;
    EditText mCoinEditText;
    ProgressBar mProgressLoadCoin;
    TextView mCurrentCoinLabel;
    TextView mCurrentCoinValue;
    View mLeverageView;
    TextView mLeverageValue;
    private MenuItem virtualMenuItem;
    /**
     * Hold menu state that the presenter requests before the menu exists; onCreateOptionsMenu
     * replays them once and then resets them.
     */
    private boolean pendingChartsVisible = false;
    private boolean pendingVirtualChecked = false;
    ViewGroup mLeverageValueView;
    Spinner mCustomTradingCoinSpinner;
    ViewGroup mNoCoinView;
    Spinner mCustomTradingMarketSpinner;
    View mCustomMarketView;
    View mNormalMarketView;
    View mDismissKeyboardView;
    EditText mBuyTriggerMultEditText;
    EditText mSellTriggerMultEditText;
    FloatingActionButton mAddOperationButton;
    AppCompatSpinner mMarketSpinner;
    CustomSelectableSpinner mSelectCoinSpinner;
    TextView mWriteHintLabel;
    ViewGroup mEmptyView;
    View mLoadingView;
    ImageView mLoadingImage;
    View mRootView;
    TextView mToolbarTitle;

    private Unbinder unbinder;

    /**
     * Uses the US locale so that the decimal separator stays a dot whatever the device locale is;
     * onCreate later sets its rounding mode and pattern.
     */
    DecimalFormat priceFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
    /**
     * Holds the snackbar from the most recent showSnackbar call; each call replaces it.
     */
    private Snackbar snackbar;

    /**
     * Fills the coin spinner with an adapter that uses one layout for the closed item and another
     * for the dropdown rows. Passing -1 as the default index skips setSelection, so the spinner
     * keeps whatever item it selects by default.
     */
    @Override
    public void setCoins(ArrayList<String> simpleCurrencies, int defaultCurrencyIndex) {
        if (mSelectCoinSpinner != null) {
            ArrayAdapter<String> dataAdapterCurrencies = new ArrayAdapter<>(context,
                    R.layout.spinner_fiat_main_item, simpleCurrencies);
            dataAdapterCurrencies.setDropDownViewResource(R.layout.spinner_wallet_fiat_layout);
            // attaching data adapter to spinner
            mSelectCoinSpinner.setAdapter(dataAdapterCurrencies);
            // The listener is built around this activity, so a coin choice is handled by the
            // activity's own code rather than by the spinner.
            mSelectCoinSpinner.setOnItemSelectedEvenIfUnchangedListener(new ValueSelectedListener(this));
            if (mSelectCoinSpinner != null && defaultCurrencyIndex != -1) {
                mSelectCoinSpinner.setSelection(defaultCurrencyIndex);
            }
            // Tinting the popup background is cosmetic. Any exception here is swallowed, and the
            // spinner then keeps its standard popup background.
            try {
                Drawable popupBackground = getResources().getDrawable(R.drawable.abc_popup_background_mtrl_mult);
                DrawableCompat.setTint(popupBackground, AppHelper.resolveThemeColor(context, R.attr.backgroundPrimaryColor));
                mSelectCoinSpinner.setPopupBackgroundDrawable(popupBackground);
            } catch (Exception e) {
                // ignore
            }
        }
    }

    @Override
    public void showBtcOnlyOnUsdtWarning() {
        DialogHelper.showInfoDialog(context, "Attention", "BTC trading only available on USDT market", false);
    }

    /**
     * Like most of the show/hide methods, this one checks the view for null, so the presenter can
     * call it whatever the layout state.
     */
    @Override
    public void hideUpdateLeverageView() {
        if (mUpdateLeverageView != null) {
            mUpdateLeverageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideVirtualMenuItems() {
        if (virtualMenuItem != null) {
            virtualMenuItem.setVisible(false);
        }
        if (virtualLabelMenuItem != null) {
            virtualLabelMenuItem.setVisible(false);
        }
    }

    @Override
    public void hideUpdateLeverageLoadingView() {
        if (mUpdateLeverageLoadingView != null) {
            mUpdateLeverageLoadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets up the coin input for the given coin. The current-price text stays blank until
     * showCurrentCoinValue supplies a value.
     */
    @Override
    public void initCoinInput(String coin, boolean locked) {
        // Removes any color filter left on the edit text's background by earlier state, so each
        // setup starts from the unfiltered look.
        mCoinEditText.getBackground().clearColorFilter();
        // A locked coin disables the coin field and all three market/coin spinners. The
        // editor-action and first touch listeners are then attached only when the coin is not
        // locked.
        if (locked) {
            mCoinEditText.setEnabled(false);
            mMarketSpinner.setEnabled(false);
            mMarketSpinner.setClickable(false);
            mCustomTradingCoinSpinner.setEnabled(false);
            mCustomTradingCoinSpinner.setClickable(false);
            mCustomTradingMarketSpinner.setEnabled(false);
            mCustomTradingMarketSpinner.setClickable(false);
        } else {
            mCoinEditText.setOnEditorActionListener(new CoinEditorActionListener(this));
            mCoinEditText.setOnTouchListener(new BotSettingsTouchListener(this));
        }

        mCoinEditText.addTextChangedListener(new TradingCoinTextWatcher(this));
        // A view holds only one touch listener, so this call replaces the touch listener set in
        // onCreate and the one set a few lines above, in both the locked and unlocked cases.
        mCoinEditText.setOnTouchListener(new BotSettingsTouchListenerAlt(this));

        mCurrentCoinLabel.setText(coin);
        // The price stays blank until showCurrentCoinValue supplies it.
        mCurrentCoinValue.setText("");
    }

    @Override
    public void showVirtualMenuItems() {
        if (virtualMenuItem != null) {
            virtualMenuItem.setVisible(true);
        }
        if (virtualLabelMenuItem != null) {
            virtualLabelMenuItem.setVisible(true);
        }
    }

    /**
     * Shows the overlay and has Glide play the raw loading GIF in its image view; each call starts
     * a fresh load. showLoadingView below follows the same steps for the full-screen loader.
     */
    @Override
    public void showUpdateLeverageLoadingView() {
        if (mUpdateLeverageLoadingView != null) {
            mUpdateLeverageLoadingView.setVisibility(View.VISIBLE);
            RequestBuilder<GifDrawable> requestBuilder = Glide.with(this).asGif();
            requestBuilder.load(Integer.valueOf(R.raw.loading));
            requestBuilder.into(mUppdateLeverageLoadingImage);
        }
    }

    @Override
    public void hideSettingsView() {
        mSettingsView.setVisibility(View.GONE);
    }

    @Override
    public void showPriceRequiredWarning() {
        DialogHelper.showAlert(context, "Attention", "Price must be set before",
                false);
    }

    @Override
    public void showNoCoinView() {
        if (mNoCoinView != null) {
            mNoCoinView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * If the menu has not been inflated yet, records the request so that onCreateOptionsMenu can
     * make the item visible later instead of dropping it.
     */
    @Override
    public void showChartsMenuItem() {
        if (chartsMenuItem != null) {
            chartsMenuItem.setVisible(true);
        } else {
            pendingChartsVisible = true;
        }
    }

    @Override
    public void hideChartsMenuItem() {
        if (chartsMenuItem != null) {
            chartsMenuItem.setVisible(false);
        }
    }

    @Override
    public void hideNoCoinView() {
        if (mNoCoinView != null) {
            mNoCoinView.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the market spinner and selects defaultMarketIndex. With an empty, null or single-entry
     * list there is nothing to choose, so the spinner is disabled.
     */
    @Override
    public void setMarkets(ArrayList<String> pairs, int defaultMarketIndex) {
        if (mMarketSpinner != null) {
            ArrayAdapter<String> dataAdapterCurrencies = new ArrayAdapter<>(context,
                    R.layout.spinner_fiat_main_item, pairs);
            dataAdapterCurrencies.setDropDownViewResource(R.layout.spinner_wallet_fiat_layout);
            // attaching data adapter to spinner
            mMarketSpinner.setAdapter(dataAdapterCurrencies);
            mMarketSpinner.setOnItemSelectedListener(new PositionSelectedListener(this));
            mMarketSpinner.setSelection(defaultMarketIndex);
            try {
                Drawable popupBackground = getResources().getDrawable(R.drawable.abc_popup_background_mtrl_mult);
                DrawableCompat.setTint(popupBackground, AppHelper.resolveThemeColor(context, R.attr.backgroundPrimaryColor));
                mMarketSpinner.setPopupBackgroundDrawable(popupBackground);
            } catch (Exception e) {
                // ignore
            }
            // For example, a list holding only one pair gives size 1, so this branch runs.
            if (pairs == null || pairs.isEmpty() || pairs.size() == 1) {
                // A color of 0 with CLEAR mode wipes what the background drawable draws, so the
                // dropdown styling disappears along with the ability to choose.
                mMarketSpinner.getBackground().setColorFilter(0, PorterDuff.Mode.CLEAR);
                mMarketSpinner.setEnabled(false);
            }
        }
    }

    @Override
    public void showCoinNotAvailableWarning() {
        DialogHelper.showAlert(context, "Attention", "The coin doesn't exist or is not " +
                        "available",
                false);
    }

    @Override
    public void showCreateBotFromSignalMessage() {
        DialogHelper.showAlert(context, "Attention", getString(R.string.crete_bot_from_signal_message),
                false);
    }

    @Override
    public void hideLeverageView() {
        if (mLeverageView != null) {
            mLeverageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideAddOperationButton() {
        mAddOperationButton.setVisibility(View.GONE);
    }

    @Override
    public void showAddOperationButton() {
        mAddOperationButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDismissKeyboardView() {
        mDismissKeyboardView.setVisibility(View.GONE);
    }

    /**
     * This and the other refresh and set methods that follow forward to the adapter. Before
     * setBotsList has built the adapter they do nothing at all.
     */
    @Override
    public void refreshAmountLabels() {
        if (botsAdapter != null) {
            botsAdapter.refreshAmountLabels();
        }
    }

    @Override
    public void showDismissKeyboardView() {
        mDismissKeyboardView.setVisibility(View.VISIBLE);
    }

    @Override
    public void rebindRow(PositionEntry positionEntry) {
        if (botsAdapter != null) {
            botsAdapter.rebindRow(positionEntry);
        }
    }

    @Override
    public void setCoinText(String currency) {
        if (mCoinEditText != null && currency != null) {
            mCoinEditText.setText(currency);
        }
    }

    @Override
    public void showEmptyView() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void clearOperations() {
        if (botsAdapter != null) {
            botsAdapter.clearAll();
        }
    }

    @Override
    public void refreshAmount(PositionEntry positionEntry) {
        if (botsAdapter != null) {
            botsAdapter.refreshAmount(positionEntry);
        }
    }

    @Override
    public void refreshBalances() {
        if (botsAdapter != null) {
            botsAdapter.refreshBalances();
        }
    }

    @Override
    public void refreshMultDetail(PositionEntry positionEntry, double value) {
        if (botsAdapter != null) {
            botsAdapter.refreshMultDetail(positionEntry, value);
        }
    }

    /**
     * Reports whether the virtual checkbox in the action bar is checked. Before the menu is
     * inflated the label item is null, so this returns false.
     */
    @Override
    public boolean isDownloadReady() {
        boolean isChecked = false;
        if (virtualLabelMenuItem != null) {
            isChecked = ((AppCompatCheckBox) virtualMenuItem.getActionView()).isChecked();
        }
        return isChecked;
    }

    @Override
    public void setDownloadName(String name) {

    }

    /**
     * Ticks or clears the checkbox once the menu exists; before that the value is stored. Only a
     * stored true is replayed in onCreateOptionsMenu, because a stored false leaves the flag as it
     * was.
     */
    @Override
    public void setVirtualChecked(boolean virtual) {
        if (virtualLabelMenuItem != null) {
            ((AppCompatCheckBox) virtualMenuItem.getActionView()).setChecked(virtual);
        } else {
            pendingVirtualChecked = virtual;
        }
    }

    /**
     * There is no null check here, so the presenter must not add rows before setBotsList has
     * created the adapter.
     */
    @Override
    public void addOperation(PositionEntry positionEntry) {
        botsAdapter.addOperation(positionEntry);
    }

    @Override
    public void commitEdits(PositionEntry positionEntry) {
        if (botsAdapter != null) {
            botsAdapter.commitEdits(positionEntry);
        }
    }

    /**
     * Like addOperation, this requires the adapter to exist.
     */
    @Override
    public void removeOperation(PositionEntry positionEntry) {
        botsAdapter.removeOperation(positionEntry);
        // Emptying the recycled pool makes the rows bound after a removal use newly created view
        // holders, not holders that were used for other rows earlier.
        mBotsRecyclerView.getRecycledViewPool().clear();
    }

    /**
     * Fills the coin label and its formatted price. The price text is what
     * onCurrentCoinValueClicked later sends back to the presenter.
     */
    @Override
    public void showCurrentCoinValue(String downloadK, double downloadL) {
        if (mCurrentCoinLabel != null) {
            mCurrentCoinLabel.setText(downloadK);
            mCurrentCoinValue.setText(AppHelper.formatPrice(downloadL));
        }
    }

    @Override
    public void setLeverageValue(String downloadGroup) {
        if (mLeverageValue != null) {
            mLeverageValue.setText(downloadGroup);
        }
    }

    @Override
    public void refreshPriceOffset(PositionEntry positionEntry) {
        if (botsAdapter != null) {
            botsAdapter.refreshPriceOffset(positionEntry);
        }
    }

    @Override
    public void refreshTriggerOffset(PositionEntry positionEntry) {
        if (botsAdapter != null) {
            botsAdapter.refreshTriggerOffset(positionEntry);
        }
    }

    /**
     * Requires the adapter, like addOperation.
     */
    @Override
    public void notifyOperationChanged(PositionEntry positionEntry) {
        botsAdapter.onItemChanged(positionEntry);
    }

    @Override
    public void refreshTriggerPrice(PositionEntry positionEntry) {
        if (botsAdapter != null) {
            botsAdapter.refreshTriggerPrice(positionEntry);
        }
    }

    @Override
    public void refreshUnitsPercent(PositionEntry positionEntry) {
        if (botsAdapter != null) {
            botsAdapter.refreshUnitsPercent(positionEntry);
        }
    }

    /**
     * Focus is cleared first so that the field does not keep the cursor or reopen the keyboard
     * after AppHelper hides it.
     */
    @Override
    public void hideKeyboard() {
        mCoinEditText.clearFocus();
        AppHelper.hideKeyboard(this, mCoinEditText);
    }

    @Override
    public void showMessage(String downloadF) {
        DialogHelper.showAlert(context, "Attention", downloadF,
                false);
    }

    /**
     * Offers two choices. Each listener carries the same strategyOrder, so whichever one the user
     * picks acts on that bot.
     */
    @Override
    public void showContinueBotDialog(StrategyOrder strategyOrder) {
        DialogHelper.showChoiceDialog(context, "Attention", "Bot is paused do you want to continue it or " +
                        "keep it paused?",
                new TradingBotEnableListener(this, strategyOrder),
                new TradingBotDisableListener(this, strategyOrder));
    }

    @Override
    public void setBalance(double totalPercentValue) {
        if (botsAdapter != null) {
            botsAdapter.setBalance(totalPercentValue);
        }
    }

    @Override
    public void hideEmptyView() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshTotal(PositionEntry positionEntry) {
        if (botsAdapter != null) {
            botsAdapter.refreshTotal(positionEntry);
        }
    }

    @Override
    public void setLeverageOptions(ArrayList<String> timeExecuted, ArrayList<String> timeLeft) {
        if (botsAdapter != null) {
            botsAdapter.setLeverageOptions(timeExecuted, timeLeft);
        }
    }

    @Override
    public void refreshUnits(PositionEntry positionEntry) {
        if (botsAdapter != null) {
            botsAdapter.refreshUnits(positionEntry);
        }
    }

    @Override
    public void refreshStopOffset(PositionEntry positionEntry) {
        if (botsAdapter != null) {
            botsAdapter.refreshStopOffset(positionEntry);
        }
    }

    @Override
    public void setUseAltBalance(boolean useAvailableFunds) {
        if (botsAdapter != null) {
            botsAdapter.setUseAltBalance(useAvailableFunds);
        }
    }

    /**
     * Shows the full-screen loader and plays the loading GIF in it.
     */
    @Override
    public void showLoadingView() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
            RequestBuilder<GifDrawable> requestBuilder = Glide.with(this).asGif();
            requestBuilder.load(Integer.valueOf(R.raw.loading));
            requestBuilder.into(mLoadingImage);
        }
    }

    @Override
    public void hideLoadingView() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the displayed price text, not a number, to the presenter. If no price has been shown
     * yet, that text is the empty string set by initCoinInput or resetCoinView.
     */
    public void onCurrentCoinValueClicked() {
        String currentPriceText = mCurrentCoinValue.getText().toString();
        presenter.applyPriceToLastOperation(currentPriceText);
    }

    @Override
    public void showErrorMessage(String downloadEgit) {
        DialogHelper
                .showAlert(context, "Attention", downloadEgit, false);
    }

    /**
     * The single action listener holds this activity, so the dialog's action is handled by the
     * activity.
     */
    @Override
    public void showPremiumNotEnabledDialog() {
        DialogHelper
                .showActionDialog(context, "Attention", context.getString(R.string.bot_premium_not_enabled_message),
                        new TradingBotReloadListener(this));
    }

    @Override
    public void showWarning(String downloadEfile) {
        DialogHelper
                .showAlert(context, "Attention", downloadEfile, false);
    }

    @Override
    public void setAltBalance(double downloadEnable) {
        if (botsAdapter != null) {
            botsAdapter.setAltBalance(downloadEnable);
        }
    }

    /**
     * Builds a new ConditionEditor from the given lists and flags and attaches it. Any previous
     * adapter is simply replaced, and the row listener forwards row events through this activity.
     */
    @Override
    public void setBotsList(ArrayList<String> commands, ArrayList<String> plaintext,
                            ArrayList<String> assignedTo,
                            ArrayList<String> autoCancel, ArrayList<String> wallet,
                            ArrayList<String> galleries,
                            ArrayList<String> status, ArrayList<String> comments,
                            ArrayList<String> documents,
                            ArrayList<String> newGallery, ArrayList<String> newDocuments,
                            ArrayList<String> download,
                            boolean canSignal, boolean canWriteComment, boolean canWriteGallery,
                            boolean canWriteAttachments) {
        botsAdapter =
                new ConditionEditor(this, commands, plaintext, assignedTo, autoCancel, wallet,
                        galleries, status, comments, documents, newGallery,
                        newDocuments, download, canSignal, canWriteComment, canWriteGallery,
                        canWriteAttachments);
        botsAdapter.setListener(new TradingBotOrderForwarder(this));
        // Fixed size tells RecyclerView that adapter changes will not resize the list itself, so
        // it skips a full layout pass when items change.
        mBotsRecyclerView.setHasFixedSize(true);
        mBotsRecyclerView.setAdapter(botsAdapter);
        // With no view cache, rows that scroll off go straight to the recycled pool and are
        // rebound when they come back, which keeps them in step with the refreshX calls.
        mBotsRecyclerView.setItemViewCacheSize(0);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        mBotsRecyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * Handles the result of the activity started with request code 103. Only a RESULT_OK result
     * that carries data leads to a config load; cancelled or empty results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 103) {
            if (resultCode == RESULT_OK && presenter != null) {
                if (data != null) {
                    // Reads the chosen template id and whether it is a custom template; a missing
                    // customTemplate flag counts as false.
                    String localBotSettings = data.getExtras().getString("templateId");
                    boolean isCustomTemplate = data.getExtras().getBoolean("customTemplate", false);
                    presenter.loadSavedConfig(localBotSettings, isCustomTemplate);
                }
            }
        }
    }


    /**
     * Opens the add-operation popup anchored to the floating button. Items that the presenter does
     * not allow right now are hidden before the menu is shown.
     */
    public void onAddOperationButtonClicked() {
        // Wrapping the context applies PopupMenuStyle to this popup without changing the
        // activity's own theme.
        ContextThemeWrapper oThemeHelper = new ContextThemeWrapper(context, R.style.PopupMenuStyle);
        PopupMenu popupMenu = new PopupMenu(oThemeHelper, mAddOperationButton);
        popupMenu.setOnMenuItemClickListener(new TradingBotMenuListener(this));
        popupMenu.inflate(R.menu.trading_bot_add_item_menu);
        MenuItem trailingSellMenuItem = popupMenu.getMenu().findItem(R.id.trailingsell);
        if (trailingSellMenuItem != null) {
            // The trailingsell entry is shown only when presenter.canCancel() returns true.
            if (presenter.canCancel()) {
                trailingSellMenuItem.setVisible(true);
            } else {
                trailingSellMenuItem.setVisible(false);
            }
        }
        MenuItem trailingBuyMenuItem = popupMenu.getMenu().findItem(R.id.trailingbuy);
        if (trailingBuyMenuItem != null) {
            // The trailingbuy entry is shown only when presenter.canSave() returns true.
            if (presenter.canSave()) {
                trailingBuyMenuItem.setVisible(true);
            } else {
                trailingBuyMenuItem.setVisible(false);
            }
        }
        // The templates entry is shown in every case, whatever the presenter state.
        MenuItem templatesMenuItem = popupMenu.getMenu().findItem(R.id.templates);
        if (templatesMenuItem != null) {
            templatesMenuItem.setVisible(true);
        }
        popupMenu.show();
    }

    /**
     * Closing the settings panel asks the presenter to refresh the orders.
     */
    public void onCloseSettingsButton() {
        presenter.refreshOrders();
    }

    /**
     * Closing the update-leverage panel goes through the presenter's back handling, not the
     * activity's own.
     */
    public void onCloseUpdateLeverageViewButtonClicked() {
        presenter.onBackPressed();
    }

    /**
     * The order of these steps matters. The layout must be set before binding, the context before
     * the presenter, and the presenter must be created and initialised before the touch listener
     * and before onResume calls reloadAll.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trading_new_bot_rd);

        // The unbinder is kept so that onDestroy can release the bindings.
        unbinder = ButterKnife.bind(this);

        // Keeps the screen on only while this activity's window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        context = this;
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Both action bar titles are blanked because the title is shown in the separate
        // mToolbarTitle text view.
        getSupportActionBar().setTitle("");
        mToolbar.setNavigationIcon(R.drawable.ic_action_navigation_arrow_back);
        mToolbar.setTitle("");
        mToolbarTitle.setVisibility(View.VISIBLE);
        mToolbarTitle.setClickable(false);
        mToolbarTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        mToolbarTitle.setText(getString(R.string.trading_bot_activity_title));
        // Rounding DOWN with pattern 0.00###### gives two to eight decimals that are cut, not
        // rounded. For example, 1.234567891 becomes 1.23456789 and 5 becomes 5.00.
        priceFormat.setRoundingMode(RoundingMode.DOWN);
        priceFormat.applyPattern("0.00######");
        boolean isUpdatingBot = false;
        boolean isRecreatingBot = false;
        boolean isCopyingBot = false;
        boolean isFromSignalBot = false;
        boolean isVirtualBot = false;
        // If the intent has no extras at all, every mode flag stays false.
        if (getIntent().getExtras() != null) {
            isUpdatingBot = getIntent().getBooleanExtra("UPDATE_TRADING_BOT", false);
            isRecreatingBot = getIntent().getBooleanExtra("RECREATE_TRADING_BOT", false);
            isCopyingBot = getIntent().getBooleanExtra("COPY_USER_BOT", false);
            isFromSignalBot = getIntent().getBooleanExtra("FROM_SIGNAL_BOT", false);
            isVirtualBot = getIntent().getBooleanExtra("VIRTUAL_BOT", false);
        }
        // The activity is passed both as the view and as the context, and the five mode flags are
        // fixed for the life of the presenter.
        presenter =
                new NewBotPresenter(this, context, this, isUpdatingBot, isRecreatingBot, isCopyingBot,
                        isFromSignalBot, isVirtualBot);
        presenter.initFromState();

        // The view keeps a single touch listener, so a later initCoinInput call replaces this one.
        mCoinEditText.setOnTouchListener(new TradingBotTouchListener(this));
    }

    /**
     * Inflates the action bar menu, stores the items, and then applies any state that the
     * presenter requested before the menu existed.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first keeps items from being added twice when the menu is rebuilt after
        // invalidation.
        menu.clear();
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.create_trading_bot_rd_menu, menu);
        saveBotMenuItem =
                menu.findItem(R.id.save_new_bot);
        chartsMenuItem = menu.findItem(R.id.charts);
        virtualLabelMenuItem = menu.findItem(R.id.virtual_label);
        virtualMenuItem = menu.findItem(R.id.virtual);
        ((AppCompatCheckBox) virtualMenuItem.getActionView())
                .setOnCheckedChangeListener(new TradingBotCheckedListener(this));
        // Replays a showChartsMenuItem call that arrived while chartsMenuItem was still null.
        if (pendingChartsVisible) {
            showChartsMenuItem();
            pendingChartsVisible = false;
        }
        // By now virtualLabelMenuItem is set, so setVirtualChecked ticks the checkbox rather than
        // storing the value again.
        if (pendingVirtualChecked) {
            setVirtualChecked(true);
            pendingVirtualChecked = false;
        }
        // The save item did not exist when the presenter may have tried to show or hide it, so the
        // presenter is asked to apply that state now.
        presenter.updateSaveButton();

        return true;
    }

    /**
     * Releases the bindings and lets the presenter stop its services. The presenter check covers a
     * destroy that comes before onCreate finished building it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (presenter != null) {
            presenter.stopServices();
        }
    }

    /**
     * Routes action bar taps to the presenter. It returns true for each handled item and false for
     * anything else, so unhandled ids fall through to other handlers.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.help:
                presenter.onTutorialShown();
                return true;
            case R.id.save_new_bot:
                presenter.onConfirm();
                return true;
            // Passes the checkbox's current state on to the presenter; nothing happens if the menu
            // has not been inflated.
            case R.id.virtual:
                if (virtualLabelMenuItem != null) {
                    boolean isChecked =
                            ((AppCompatCheckBox) virtualMenuItem.getActionView()).isChecked();
                    presenter.setVirtualMode(isChecked);
                }
                return true;
            // Tapping the label flips the checkbox. That fires the checked-change listener
            // attached in onCreateOptionsMenu, so the label acts just like tapping the box.
            case R.id.virtual_label:
                if (virtualLabelMenuItem != null) {
                    CheckBox checkBox = (AppCompatCheckBox) virtualMenuItem.getActionView();
                    checkBox.setChecked(!checkBox.isChecked());
                }
                return true;
            case R.id.charts:
                presenter.openChart();
                return true;
            default:
                return false;
        }
    }

    /**
     * Pairs with onResume: the presenter stops its work whenever the screen leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        presenter.onStop();
    }

    /**
     * This also runs right after onCreate, so reloadAll follows initFromState on the first start.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.reloadAll();
    }

    /**
     * Sends the raw text of the leverage field to the presenter, which must handle empty or
     * non-numeric input itself.
     */
    public void onSaveUpdateLeverageViewButtonClicked() {
        presenter.onCurrencySelected(mLeverageUpdateValue.getText().toString());
    }

    /**
     * Opens the coin spinner's dropdown as if the spinner itself had been tapped.
     */
    public void onSelectCoinViewClicked() {
        mSelectCoinSpinner.performClick();
    }

    @Override
    public void hideCoinProgress() {
        mProgressLoadCoin.setVisibility(View.GONE);
    }

    /**
     * Clears the coin label and price, removes every operation row if the adapter exists, and
     * hides the leverage view. Unlike hideLeverageView, this does not check the leverage view for
     * null.
     */
    @Override
    public void resetCoinView() {
        mCurrentCoinLabel.setText("");
        mCurrentCoinValue.setText("");
        if (botsAdapter != null) {
            botsAdapter.clearAll();
        }
        mLeverageView.setVisibility(View.GONE);
    }

    @Override
    public void showCoinProgress() {
        mProgressLoadCoin.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSaveBotMenuItem() {
        if (saveBotMenuItem != null) {
            saveBotMenuItem.setVisible(false);
        }
    }

    @Override
    public void showSaveBotMenuItem() {
        if (saveBotMenuItem != null) {
            saveBotMenuItem.setVisible(true);
        }
    }

    /**
     * Same shape as showPremiumNotEnabledDialog, but its action listener is the refresh variant.
     */
    @Override
    public void showRealBotsNotEnabledDialog() {
        DialogHelper
                .showActionDialog(context, "Attention", context.getString(R.string.bot_premium_real_bots_not_enabled_message),
                        new TradingBotRefreshListener(this));
    }

    /**
     * Switches from the custom market selector to the normal one; both views must be present.
     */
    @Override
    public void showNormalMarketView() {
        mCustomMarketView.setVisibility(View.GONE);
        mNormalMarketView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showVirtualPack1NotEnabled() {
        DialogHelper
                .showAlert(context, "Attention", context.getString(R.string.tb_pack1_premium_not_enabled_virtual_message),
                        false);
    }

    @Override
    public void clearCoinText() {
        mCoinEditText.setText("");
    }

    @Override
    public void showPack1NotEnabled() {
        DialogHelper
                .showAlert(context, "Attention", context.getString(R.string.tb_pack1_premium_not_enabled_message),
                        false);
    }

    /**
     * Shows a long-duration snackbar on the root view.
     */
    public void showSnackbar(String message) {
        snackbar = Snackbar.make(mRootView, message, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    public void onLeverageValueViewButtonClicked() {

    }
}
