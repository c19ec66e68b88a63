/*
 * Screen for creating or updating a trading bot. onCreate inflates the layout, binds the views,
 * sets up the toolbar and a price formatter, and reads the update flag from the launch intent. It
 * then hands control to a presenter built with this activity as its view. From then on the
 * presenter drives the screen through the callback methods here: they show or hide parts of the
 * layout, fill the market spinner and build the operations list. Input from the menu, coin field,
 * spinner and add-operation popup goes back to the presenter. The BotSettingsView adapter only
 * exists after setupOperations, so most adapter-forwarding callbacks check it for null first.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import app.bots.presenter.NewTradingBotPresenter;
import app.reader.callback.TrackView;
import com.zalvelio.forbittrex.modules.bots.presentation.ui.activity.BotEventListener;
import app.trading.bot.adapter.BotSettingsView;
import app.trading.model.PositionEntry;
import app.util.AppHelper;
import app.util.DialogHelper;
import app.util.LocaleConstants;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalvelio.forbittrex.modules.common.presentation.ui.activity.BaseActivity;

import com.profittrading.forkraken.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

import me.grantland.widget.AutofitTextView;

public class CreateTradingBotNewActivity extends BaseActivity implements TrackView.TrackListener{

    /**
     * Same object as this; used wherever a Context is needed, including inside the anonymous
     * listeners.
     */
    private Context context;

    private Unbinder unbinder;

    Toolbar mToolbar;

    View mSettingsView;

    EditText mCoinEditText;

    ProgressBar mProgressLoadCoin;

    View mLoadingView;

    ViewGroup mEmptyView;

    ViewGroup mNoCoinView;

    View mRootView;

    Spinner mMarketSpinner;

    Spinner mCustomTradingCoinSpinner;

    Spinner mCustomTradingMarketSpinner;

    EditText mBuyTriggerMultEditText;

    EditText mSellTriggerMultEditText;

    RecyclerView mBotsRecyclerView;

    FloatingActionButton mAddOperationButton;

    TextView mCurrentCoinLabel;

    AutofitTextView mCurrentCoinValue;

    View mDismissKeyboardView;

    View mCustomMarketView;

    View mNormalMarketView;

    /**
     * Holds the most recent snackbar; each showSnackbar call replaces it.
     */
    private Snackbar snackbar;
    /**
     * Both menu items stay null until onCreateOptionsMenu runs, which is why the show and hide
     * callbacks check them before use.
     */
    private MenuItem saveItem;
    private MenuItem chartsItem;

    /**
     * Created in setupOperations and null before that, so any caller that reaches it earlier must
     * either check for null or rely on that order.
     */
    private BotSettingsView adapter;

    NewTradingBotPresenter presenter;
    /**
     * Built from a US locale so the decimal separator is a dot; the rounding mode and pattern are
     * set in onCreate.
     */
    DecimalFormat priceFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);

    boolean isLoaded = false;
    boolean showCharts = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trading_new_bot);
        // The returned Unbinder is kept so that onDestroy can release the bindings.
        unbinder = ButterKnife.bind(this);

        // Keeps the display awake while this screen is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        context = this;

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.trading_bot_activity_title));
        mToolbar.setNavigationIcon(R.drawable.ic_action_navigation_arrow_back);

        // Truncates instead of rounding, keeps two to eight decimals and adds no grouping:
        // 0.123456789 becomes 0.12345678, 1.5 becomes 1.50, and 1234.5 becomes 1234.50.
        priceFormat.setRoundingMode(RoundingMode.DOWN);
        priceFormat.applyPattern("0.00######");

        // Defaults to creating a new bot; only a launch intent with extras can switch to update
        // mode through the UPDATE_TRADING_BOT flag.
        boolean updateTradingBot = false;
        if(getIntent().getExtras() != null){
            updateTradingBot = getIntent().getBooleanExtra("UPDATE_TRADING_BOT", false);
        }

        // The activity is passed both as the view callback and as the context. initialize runs
        // last, so the views and the formatter are ready before the presenter starts calling back.
        presenter = new NewTradingBotPresenter(this, context,this, updateTradingBot);
        presenter.initialize();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is cleared first so that creating it again does not stack duplicate items.
        menu.clear();
        getMenuInflater().inflate(R.menu.create_trading_bot_menu, menu);

        saveItem = menu.findItem(R.id.save_new_bot);
        chartsItem = menu.findItem(R.id.charts);

        // Called after both items are stored, so the presenter's show and hide calls for save and
        // charts act on this menu.
        presenter.updateEditActions();

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.save_new_bot:
                presenter.confirmBot();
                return true;

            case android.R.id.home:
                onBackPressed();
                return true;

            case R.id.help:
                presenter.showHelp();
                return true;

            case R.id.charts:
                presenter.openCharts();
                return true;

            default:
                break;
        }

        // Unhandled items return false so the framework's default handling still runs.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The views are released before the presenter is destroyed.
        if(unbinder != null) {
            unbinder.unbind();
        }
        if(presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The presenter is paused here and asked to restore its state in onResume.
        presenter.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.restoreState();
    }

    @Override
    public void setMarkets(ArrayList<String> markets, int selectedPosition) {
        ArrayAdapter<String> marketAdapter = new ArrayAdapter<>(context, R.layout.spinner_fiat_main_item, markets);
        marketAdapter.setDropDownViewResource(R.layout.spinner_wallet_fiat_layout);
        mMarketSpinner.setAdapter(marketAdapter);

        // The listener is installed before setSelection, so the initial selection is reported
        // through the same path as later picks by the user.
        mMarketSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Passes the index into the markets list given to this method.
                presenter.selectCurrency(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        if(mMarketSpinner != null) {
            mMarketSpinner.setSelection(selectedPosition);
        }
    }

    @Override
    public void setBalance(double balance) {
        if(adapter != null) adapter.setBalance(balance);
    }

    @Override
    public void removeOperation(PositionEntry e) {
        if(adapter != null) adapter.removeOperation(e);
    }

    @Override
    public void showLoading() {
        mLoadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        mLoadingView.setVisibility(View.GONE);
    }

    public void showHelp() {
        presenter.showTutorial();
    }

    @Override
    public void updateUnitsField(PositionEntry position) {
        if(adapter != null) adapter.updateUnitsField(position);
    }

    @Override
    public void hideEmptyView() {
        if(mEmptyView != null) mEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void initCoinInput(String coin, boolean changed) {
        // Clears any tint left on the field's background before the field is set up again.
        mCoinEditText.getBackground().clearColorFilter();

        // When changed is true, the coin field and both market selectors are locked. Otherwise the
        // coin field gets the editor and touch handlers that submit the typed coin.
        if (changed) {
            mCoinEditText.setEnabled(false);
            mMarketSpinner.setEnabled(false);
            mMarketSpinner.setClickable(false);
            mCustomTradingCoinSpinner.setEnabled(false);
            mCustomTradingCoinSpinner.setClickable(false);
            mCustomTradingMarketSpinner.setEnabled(false);
            mCustomTradingMarketSpinner.setClickable(false);
        } else  {
            mCoinEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // A hardware Enter arrives with a KeyEvent and is handled on ACTION_DOWN only.
                    // Soft-keyboard actions arrive with a null event, and only DONE or SEARCH
                    // submit.
                    if(event != null) {
                        if(event.getAction() == KeyEvent.ACTION_DOWN) {
                            // On every submit path, selectCoin receives the raw field text before
                            // refreshCoin is called.
                            presenter.selectCoin(mCoinEditText.getText().toString());
                            presenter.refreshCoin();
                            return true;
                        }
                    } else if(
                            (actionId == EditorInfo.IME_ACTION_DONE)
                            || (actionId == EditorInfo.IME_ACTION_SEARCH)
                            ) {
                        presenter.selectCoin(mCoinEditText.getText().toString());
                        presenter.refreshCoin();
                        return true;
                    }

                    return false;
                }

            });

            mCoinEditText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Acts only when the finger lifts, and is ignored while the presenter reports
                    // that a trade is loading.
                    if ((event.getAction() == MotionEvent.ACTION_UP) && (!presenter.isLoadingTrade())) {
                        // Hit-tests the right compound drawable area. With a width of 400 and
                        // right compound padding of 60, a lift at x of 340 or more submits the
                        // coin; a smaller x falls through to normal editing.
                        if (event.getX() >= (mCoinEditText.getWidth() - mCoinEditText.getCompoundPaddingRight())) {
                            presenter.selectCoin(mCoinEditText.getText().toString());
                            presenter.refreshCoin();
                            return true;
                        }
                    }

                    // Returning false leaves other touches to the EditText, so cursor placement
                    // and focus still work.
                    return false;
                }

            });
        }

        mCurrentCoinLabel.setText(coin);
        // The price display stays empty until showCurrentCoinValue supplies a new value.
        mCurrentCoinValue.setText("");
    }

    @Override
    public void updateCoin(String id) {

    }

    @Override
    public void updateTotalField(PositionEntry position) {
        if(adapter != null) adapter.updateTotalField(position);
    }

    @Override
    public void showWarning(String title) {
        // The argument named title is shown as the dialog message under a fixed Attention heading.
        DialogHelper.showAlertDialog(context, "Attention", title, false);
    }

    public void showBotPremiumRequired() {
        // The positive answer calls presenter.openHome; the negative answer calls presenter.close.
        DialogHelper.showConfirmDialog(context, "Attention", context.getString(R.string.bot_premium_not_enabled_message), new DialogHelper.DialogCallback() {
            @Override
            public void onPositiveButton() {
                presenter.openHome();
            }

            @Override
            public void onNegativeButton() {
                presenter.close();
            }
        });
    }

    @Override
    public void updatePriceFields(PositionEntry e) {
        if(adapter != null) adapter.updatePriceFields(e);
    }

    @Override
    public void setCoinText(String coin) {
        if(mCoinEditText != null && coin != null) mCoinEditText.setText(coin);
    }

    @Override
    public void updateTriggerPriceField(PositionEntry e) {
        if(adapter != null) adapter.updateTriggerPriceField(e);
    }

    @Override
    public void updateStopOffsetField(PositionEntry e) {
        if(adapter != null) adapter.updateStopOffsetField(e);
    }

    @Override
    public void showEmptyView() {
        if(mEmptyView != null) mEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void commitFocusedInputs(PositionEntry e) {
        if(adapter != null) adapter.commitFocusedInputs(e);
    }

    @Override
    public void hideKeyboard() {
        // Focus is cleared before the keyboard is hidden.
        mCoinEditText.clearFocus();
        AppHelper.hideKeyboard(this, mCoinEditText);
    }

    @Override
    public void updateTriggerOffsetField(PositionEntry e) {
        if(adapter != null) adapter.updateTriggerOffsetField(e);
    }

    @Override
    public void hideDismissKeyboardView() {
        mDismissKeyboardView.setVisibility(View.GONE);
    }

    /**
     * Requires setupOperations to have run, since adapter is used without a null check.
     */
    @Override
    public void updatePriceOffsetField(PositionEntry e) {
        adapter.updatePriceOffsetField(e);
    }

    @Override
    public void showDismissKeyboardView() {
        mDismissKeyboardView.setVisibility(View.VISIBLE);
    }

    @Override
    public void notifyOperationChanged(PositionEntry e) {
        if(adapter != null) adapter.notifyOperationChanged(e);
    }

    @Override
    public void showPack1NotEnabled() {
        DialogHelper.showAlertDialog(context, "Attention", context.getString(R.string.tb_pack1_premium_not_enabled_message), false);
    }

    @Override
    public void showCoinNotAvailableWarning() {
        DialogHelper.showAlertDialog(context, "Attention", "The coin doesn't exist or is not available", false);
    }

    @Override
    public void showBtcOnlyOnUsdtWarning() {
        DialogHelper.showAlertDialogWithListener(context, "Attention", "BTC trading only available on USDT market", null);
    }

    @Override
    public void hideSettingsView() {
        mSettingsView.setVisibility(View.GONE);
    }

    @Override
    public void showPriceRequiredWarning() {
        DialogHelper.showAlertDialog(context, "Attention", "Price must be set before", false);
    }

    @Override
    public void showNoCoinView() {
        if(mNoCoinView != null) mNoCoinView.setVisibility(View.VISIBLE);
    }

    /**
     * Requires setupOperations to have run, since adapter is used without a null check.
     */
    @Override
    public void refreshFloatingFields(PositionEntry e) {
        adapter.refreshFloatingFields(e);
    }

    @Override
    public void showChartsMenuItem() {
        // If the menu has not been created yet, the request is only recorded in showCharts.
        if(chartsItem != null) chartsItem.setVisible(true);
        else showCharts = true;
    }

    @Override
    public void hideChartsMenuItem() {
        if(chartsItem != null) chartsItem.setVisible(false);
    }

    public void hideNoCoinView() {
        if(mNoCoinView != null) mNoCoinView.setVisibility(View.GONE);
    }

    @Override
    public void hideCoinProgress() {
        mProgressLoadCoin.setVisibility(View.GONE);
    }

    @Override
    public void clearCoin() {
        mCurrentCoinLabel.setText("");
        mCurrentCoinValue.setText("");
        // Adapter contents are cleared only if the operations list has been set up.
        if(adapter != null) adapter.clear();
    }

    @Override
    public void showCoinProgress() {
        mProgressLoadCoin.setVisibility(View.VISIBLE);
    }

    public void hideSaveMenuItem() {
        if(saveItem != null) saveItem.setVisible(false);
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
    public void showSaveMenuItem() {
        if(saveItem != null) saveItem.setVisible(true);
    }

    @Override
    public void refreshOperations() {
        if(adapter != null) adapter.updateAmountLabels();
    }

    @Override
    public void showNormalMarketView() {
        mCustomMarketView.setVisibility(View.GONE);
        mNormalMarketView.setVisibility(View.VISIBLE);
    }

    public void clearCoinText() {
        mCoinEditText.setText("");
    }

    @Override
    public void setupOperations(ArrayList<String> orderTypeLabels,
                              ArrayList<String> buyLabel,
                              ArrayList<String> sellLabel,
                              ArrayList<String> sellComparatorsLabel,
                              ArrayList<String> buyValues,
                              ArrayList<String> sellValues,
                              ArrayList<String> checkBuySeekingBodText,
                              ArrayList<String> checkSellSeekingBodText,
                              boolean isPremiumUser,
                              boolean isEnabled) {

        // A new adapter replaces any earlier one, and its listener sends row events back through a
        // BotEventListener built for this activity.
        adapter = new BotSettingsView(this, orderTypeLabels, buyLabel, sellLabel, sellComparatorsLabel, buyValues, sellValues, checkBuySeekingBodText, checkSellSeekingBodText, isPremiumUser, isEnabled);
        adapter.setListener(new BotEventListener(this));
        // An item cache size of zero means rows that leave the screen are not set aside by
        // position; they go straight to the recycled view pool.
        mBotsRecyclerView.setHasFixedSize(true);
        mBotsRecyclerView.setAdapter(adapter);
        mBotsRecyclerView.setItemViewCacheSize(0);

        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mBotsRecyclerView.setLayoutManager(llm);
    }

    /**
     * Requires setupOperations to have run.
     */
    @Override
    public void addOperation(PositionEntry e) {
        adapter.addOperation(e);
        // Clearing the pool after adding forces rows to be created anew instead of reusing earlier
        // row views, which fits the zero item cache set in setupOperations.
        mBotsRecyclerView.getRecycledViewPool().clear();
    }

    @Override
    public void updateStopLossDetail(PositionEntry e, double sellBuy) {
        if(adapter != null) adapter.updateStopLossDetail(e, sellBuy);
    }

    @Override
    public void showCurrentCoinValue(String submit, double currentCoin) {
        // Only the label is checked, and that check decides both writes. The value is formatted by
        // AppHelper.formatPrice and later read back by onCurrentCoinValueClicked.
        if ((mCurrentCoinLabel != null)) {
            mCurrentCoinLabel.setText(submit);
            mCurrentCoinValue.setText(AppHelper.formatPrice(currentCoin));
        }
    }

    @Override
    public void showMessage(String message) {
        DialogHelper.showAlertDialog(context, "Attention", message, false);
    }

    /**
     * Shows the add-operation menu. Trailing sell is visible only when presenter.isVisible(), and
     * trailing buy only when presenter.isActive().
     */
    public void onAddOperationButtonClicked(){
        PopupMenu popup = new PopupMenu(this, mAddOperationButton);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Menu ids map to the operation codes passed to the presenter: buy 0, sell 1, stop
                // loss 2, safety stop 3, trailing sell 4, trailing buy 5. Unknown ids are not
                // consumed.
                switch (item.getItemId()) {
                    case R.id.buy:
                        presenter.addOperation(0);
                        return true;
                    case R.id.sell:
                        presenter.addOperation(1);
                        return true;
                    case R.id.stoploss:
                        presenter.addOperation(2);
                        return true;
                    case R.id.safetystop:
                        presenter.addOperation(3);
                        return true;
                    case R.id.trailingsell:
                        presenter.addOperation(4);
                        return true;
                    case R.id.trailingbuy:
                        presenter.addOperation(5);
                        return true;
                    default:
                        return false;
                }
            }
        });
        // Inflated after the listener is set and before the trailing items are looked up, because
        // findItem returns null until the menu is filled.
        popup.inflate(R.menu.trading_bot_add_item_menu);

        MenuItem itemSell = popup.getMenu().findItem(R.id.trailingsell);
        if(itemSell != null) {
            if(presenter.isVisible()) {
                itemSell.setVisible(true);
            } else {
                itemSell.setVisible(false);
            }
        }

        MenuItem itemBuy = popup.getMenu().findItem(R.id.trailingbuy);
        if(itemBuy != null) {
            if(presenter.isActive()) {
                itemBuy.setVisible(true);
            } else {
                itemBuy.setVisible(false);
            }
        }

        popup.show();
    }

    public void onCloseSettingsButton() {
        presenter.reloadPrices();
    }

    public void onCurrentCoinValueClicked(){
        // Reads back the formatted price text shown in mCurrentCoinValue and hands it to the
        // presenter. After initCoinInput or clearCoin this text is empty.
        String coin = mCurrentCoinValue.getText().toString();

        presenter.applyLastOperationPrice(coin);
    }

    public void showSnackbar(String msg){
        // Attached to mRootView with a long duration; each call makes a new snackbar and keeps it
        // in the field.
        snackbar = Snackbar.make(mRootView, msg, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

}
