/*
 * Android screen for a pump trading bot that acts as the passive view of a TradeOrderPresenter. In
 * onActivityCreated the fragment builds the presenter, handing itself in both as view and as
 * listener, and asks it to prepare orders. After that the presenter drives the screen through the
 * show, hide and set methods below. User actions come back the other way: button handlers, menu
 * items, and the editor, focus, spinner and switch listeners installed in setupSettings and
 * setupCoinInput. onResume, onPause and the visibility hint start and stop the presenter's timers,
 * and onDestroyView unbinds views and shuts the presenter down.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainActivity;
import com.profittrading.forkraken.R;

import android.support.v4.content.ContextCompat;

import app.base.fragment.ViewFragment;
import app.bots.presenter.TradeOrderPresenter;
import app.reader.callback.PlayerView.PlayerListener;
import app.util.AppHelper;
import app.util.DialogHelper;
import app.util.LocaleConstants;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 */
public class PumpFragment extends ViewFragment implements PlayerListener {

    /**
     * View-only overlays and input widgets that the presenter toggles or fills; they are only
     * touched after onCreateView has inflated the layout.
     */
    View mDisableView;
    View mOrderTypeView;
    View mDisableBuyButtonView;
    View mDisableSellButtonView;
    View mDismissKeyboardView;
    EditText mCoinEditText;
    TextView mResetButton;
    EditText mBuyMultiplierEditText;
    TextView mBuyPriceMultiplierLabel;
    EditText mBtcAmountEditText;
    TextView mStopLossLabel;
    TextView mTakeProfitLabel;
    TextView mIncrementPercLabel;
    TextView mCancelBuyButton;
    EditText mSellMultiplierEditText;
    TextView mSellUnitsPerc;
    View mSettingsView;
    TextView mSellPriceMultiplierLabel;
    EditText mSettingsUnitsValue;
    Spinner mStopLossEnabledSpinner;
    EditText mStopLossValue;
    Spinner mTakeProfitEnabledSpinner;
    EditText mTakeProfitValue;
    SwitchCompat mCancelOrdersSwitch;
    SwitchCompat mCancelOnResetSwitch;
    TextView mCancelSellButton;
    TextView mBuyPriceValue;
    TextView mSellUnitsValue;
    TextView mSellPriceValue;
    TextView mBtcValue;
    TextView mTradingMarketLabel;
    TextView mTickerValue;
    TextView mBidAskLabel;
    ProgressBar mProgressLoadCoin;
    ImageView mTickerIncrementImage;
    Button mBuyButton;
    Button mSellButton;
    TextView mBuyInfoLabel;
    TextView mSellInfoLabel;
    TextView mBtcAmountLabel;
    TextView mBtcAvailableBalance;

    /**
     * Created in onActivityCreated, so it is null before then; lifecycle, menu and click methods
     * that use it without a check assume that step has already run.
     */
    TradeOrderPresenter pumpPresenter;
    private MainActivity mainActivity;
    private Unbinder unbinder;
    /**
     * Found in onCreateOptionsMenu and stays null until the menu exists, which is why
     * hideSponsorMenuItem and loadSponsorIcon check it first.
     */
    MenuItem sponsorMenuItem;

    @Override
    public void hideSettingsView() {
        mSettingsView.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        // Restarts the presenter's updates each time the screen returns to the foreground; onPause
        // stops its timers as the pair to this.
        super.onResume();
        pumpPresenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        pumpPresenter.onStopTimers();
    }

    @Override
    public void onDestroyView() {
        // Runs after the view tree is torn down: the binder is released and the presenter is shut
        // down, so a later onActivityCreated builds a fresh presenter instead of reusing one tied
        // to old views.
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (pumpPresenter != null) {
            pumpPresenter.shutdown();
        }
    }

    @Override
    public void showExtraInfo() {

    }

    @Override
    public void hideDisableView() {
        mDisableView.setVisibility(View.GONE);
    }

    @Override
    public void showDismissKeyboardView() {
        mDismissKeyboardView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDisableView() {
        mDisableView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideKeyboard() {
        // Takes focus off the coin field before hiding the keyboard, so the field no longer holds
        // input focus once the keyboard is gone.
        mCoinEditText.clearFocus();
        AppHelper.hideKeyboard(getActivity(), mCoinEditText);
    }

    @Override
    public void showSelectCoinWarning() {
        DialogHelper.showInfoDialog(context, "Attention", "Please, select a coin before", false);
    }

    @Override
    public void showConfigureBotWarning() {
        DialogHelper.showInfoDialog(context, "Attention", "Please, configure the bot before using it", false);
    }

    @Override
    public boolean isPlayerReady() {
        // Always false, so the PlayerListener side reports that no player is ready.
        return false;
    }

    @Override
    public void showOrderTypeView() {
        // Null-guarded because this view may be absent from the inflated layout.
        if (mOrderTypeView != null) {
            mOrderTypeView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideTickerIncrementImage() {
        mTickerIncrementImage.setVisibility(View.GONE);
    }

    @Override
    public void showServiceDownError() {
        DialogHelper.showInfoDialog(context, "Info", context.getString(R.string.service_down_error_text), false);
    }

    @Override
    public void showDisableBuyButton() {
        mDisableBuyButtonView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDisableBuyButton() {
        mDisableBuyButtonView.setVisibility(View.GONE);
    }

    @Override
    public void clearExtraInfo() {

    }

    @Override
    public void showDisableSellButton() {
        mDisableSellButtonView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideExtraInfo() {

    }

    @Override
    public void showExtraOptions() {

    }

    @Override
    public void hideDisableSellButton() {
        mDisableSellButtonView.setVisibility(View.GONE);
    }

    @Override
    public void showCancelOrderError() {
        DialogHelper.showInfoDialog(context, "Attention", "Order could not be canceled!", false);
    }

    @Override
    public void showCoinNotAvailableError() {
        DialogHelper.showInfoDialog(context, "Attention", "The coin doesn't exist or is not available", false);
    }

    @Override
    public void showCancelSellButton() {
        mCancelSellButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the framework never calls onCreateOptionsMenu or onOptionsItemSelected for
        // this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void hideCancelSellButton() {
        // INVISIBLE rather than GONE keeps the button's space in the layout, so neighbouring views
        // do not shift when it appears or disappears; hideCancelBuyButton does the same.
        mCancelSellButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showCancelBuyButton() {
        mCancelBuyButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Removes items left by the host or earlier fragments so only this screen's menu shows.
        // Items are inflated only once mainActivity is set, so a call before onActivityCreated
        // leaves the menu empty and sponsorMenuItem null. In that case onPriceUpdate runs on a
        // presenter that does not exist yet.
        menu.clear();
        if (mainActivity != null && inflater != null) {
            inflater.inflate(R.menu.pump_fragment_menu, menu);
        }
        sponsorMenuItem = menu.findItem(R.id.sponsor);
        // Asks the presenter to refresh once the menu exists, so sponsor state can be applied to
        // the new menu item.
        pumpPresenter.onPriceUpdate();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for the three handled items to mark the event consumed; any other id
        // returns false so the host can handle it.
        int itemId = item.getItemId();
        if (itemId == R.id.groups) {
            pumpPresenter.openPumpGroups();
            return true;
        } else if (itemId == R.id.orders) {
            pumpPresenter.openMainMenu();
            return true;
        } else if (itemId == R.id.sponsor) {
            pumpPresenter.openPumpInfo();
            return true;
        }
        return false;
    }

    @Override
    public void hideSponsorMenuItem() {
        if (sponsorMenuItem != null) {
            sponsorMenuItem.setVisible(false);
        }
    }

    @Override
    public void setSummaryText(String text) {

    }

    @Override
    public void hideTrailingView() {

    }

    @Override
    public void showIncrementPercLabel() {
        mIncrementPercLabel.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideIncrementPercLabel() {
        mIncrementPercLabel.setVisibility(View.GONE);
    }

    @Override
    public void setStopLossValue(double val) {
        // Fixed US locale keeps a dot as the decimal separator whatever the device language. The
        // pattern "0.##" drops trailing zeros, so 5.0 shows as "5" and 2.5 as "2.5".
        DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
        format.applyPattern("0.##");
        mStopLossValue.setText(format.format(val));
    }

    @Override
    public void setPercentagePrices(String percentagePrices) {

    }

    /**
     * Wires every settings input to a listener that receives this fragment, so edits come back
     * through the fragment. Each spinner gets an adapter only when its option list is non-null;
     * with null lists the spinners keep their previous adapters and selections.
     */
    @Override
    public void setupSettings(ArrayList<String> options, int currentIndex, ArrayList<String> optionsStopLoss, int currentStopLossIndex, ArrayList<String> optionsTakeProfit, int currentTakeProfitIndex) {
        // Each text field gets two listeners: one for the keyboard action key and one for losing
        // focus, so a value is handled whether the user presses done or taps elsewhere.
        mBuyMultiplierEditText.setOnEditorActionListener(new PumpFragmentBuyEditorActionListener(this));
        mBuyMultiplierEditText.setOnFocusChangeListener(new BuyMultiplierFocusListener(this));

        mBtcAmountEditText.setOnEditorActionListener(new BtcAmountEditorActionListener(this));
        mBtcAmountEditText.setOnFocusChangeListener(new BtcAmountFocusListener(this));
        mBtcAmountLabel.setText("BTC Buy Amount");

        mSellMultiplierEditText.setOnEditorActionListener(new SellMultiplierEditorActionListener(this));
        mSellMultiplierEditText.setOnFocusChangeListener(new SellMultiplierFocusListener(this));
        mSettingsUnitsValue.setOnEditorActionListener(new SettingsUnitsEditorActionListener(this));
        mSettingsUnitsValue.setOnFocusChangeListener(new PumpSettingsUnitsFocusListener(this));

        mStopLossValue.setOnEditorActionListener(new PumpStopLossEditorListener(this));
        mStopLossValue.setOnFocusChangeListener(new PumpStopLossFocusListener(this));
        mTakeProfitValue.setOnEditorActionListener(new PumpTakeProfitEditorListener(this));
        mTakeProfitValue.setOnFocusChangeListener(new PumpTakeProfitFocusListener(this));
        if (optionsStopLoss != null) {
            ArrayAdapter<String> fiatAdapter = new ArrayAdapter<>(context, R.layout.spinner_fiat_main_item, optionsStopLoss);
            fiatAdapter.setDropDownViewResource(R.layout.spinner_wallet_fiat_layout);
            mStopLossEnabledSpinner.setAdapter(fiatAdapter);
            // The selection listener is attached before setSelection, so the initial index can
            // reach PumpOptionSelectListener just like a user choice; the take-profit spinner
            // below follows the same order.
            mStopLossEnabledSpinner.setOnItemSelectedListener(new PumpOptionSelectListener(this));
            if (mStopLossEnabledSpinner != null) {
                mStopLossEnabledSpinner.setSelection(currentStopLossIndex);
            }
        }
        if (optionsTakeProfit != null) {
            ArrayAdapter<String> typeListAdapter = new ArrayAdapter<>(context, R.layout.spinner_fiat_main_item, optionsTakeProfit);
            typeListAdapter.setDropDownViewResource(R.layout.spinner_wallet_fiat_layout);
            mTakeProfitEnabledSpinner.setAdapter(typeListAdapter);
            mTakeProfitEnabledSpinner.setOnItemSelectedListener(new PumpSecondOptionSelectListener(this));
            if (mTakeProfitEnabledSpinner != null) {
                mTakeProfitEnabledSpinner.setSelection(currentTakeProfitIndex);
            }
        }
        // Both switches use listeners that receive this fragment; setSettingsValues later sets
        // their checked state, which can also fire these listeners.
        mCancelOrdersSwitch.setOnCheckedChangeListener(new PumpToggleListener2(this));
        mCancelOnResetSwitch.setOnCheckedChangeListener(new PumpCheckedListener2(this));
    }

    @Override
    public void setSettingsUnits(double d1) {
        DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
        format.applyPattern("0.##");
        mSettingsUnitsValue.setText(format.format(d1));
    }

    @Override
    public void setupCoinInput() {
        mCoinEditText.setOnEditorActionListener(new PumpEditorActionListener2(this));
        // Clears any tint on the field background so the coin input shows its plain background.
        mCoinEditText.getBackground().clearColorFilter();
        mCoinEditText.setOnTouchListener(new PumpFragmentTouchListener(this));
        // The market side is fixed to BTC for this screen.
        mTradingMarketLabel.setText("BTC:");
    }

    @Override
    public void hideSummaryView() {

    }

    @Override
    public void setSellInfo(String saldoExcahnge, boolean f) {
        if (mSellInfoLabel != null) {
            if (f) {
                // When animated, the label fades to transparent over 200 ms and the new text is
                // handed to SellInfoLabelUpdater, which runs at the end of the fade. When not
                // animated, the text is replaced at once.
                mSellInfoLabel.animate().alpha(0).setDuration(200).withEndAction(new SellInfoLabelUpdater(this, saldoExcahnge)).start();
            } else {
                mSellInfoLabel.setText(saldoExcahnge);
            }
        }

    }

    @Override
    public void setTickerIncrementArrow(boolean f) {
        if (f) {
            mTickerIncrementImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.up_arrow));
        } else {
            mTickerIncrementImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.down_arrow));
        }

    }

    @Override
    public void setStopLossTakeProfitLabels(double sl, double tp) {
        // Rounding mode DOWN truncates rather than rounds, so a stop loss of 3.456 shows as "SL:
        // -3.45%" and never overstates the set value. Zero means the feature is off: 0 for sl
        // gives "SL: OFF" and 0 for tp gives "TP: OFF".
        DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
        format.setRoundingMode(RoundingMode.DOWN);
        format.applyPattern("0.##");

        if (sl == 0) {
            mStopLossLabel.setText("SL: OFF");
        } else {
            mStopLossLabel.setText("SL: -" + format.format(sl) + "%");
        }

        if (tp == 0) {
            mTakeProfitLabel.setText("TP: OFF");
        } else {
            mTakeProfitLabel.setText("TP: +" + format.format(tp) + "%");
        }

    }

    @Override
    public void setSellUnitsPerc(double perc, double units) {
        // Two truncating formats: units keep up to three decimals and percentages up to two. For
        // example, units 12.3456 and perc 50.129 produce "(12.345: 50.12%)".
        DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
        format.setRoundingMode(RoundingMode.DOWN);
        format.applyPattern("0.##");

        DecimalFormat formatUnits = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
        formatUnits.setRoundingMode(RoundingMode.DOWN);
        formatUnits.applyPattern("0.###");

        mSellUnitsPerc.setText("(" + formatUnits.format(units) + ": " + format.format(perc) + "%)");
    }

    @Override
    public void hideDismissKeyboardView() {
        mDismissKeyboardView.setVisibility(View.GONE);
    }

    @Override
    public void setTakeProfitValue(double val) {
        DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
        format.applyPattern("0.##");
        mTakeProfitValue.setText(format.format(val));
    }

    @Override
    public void showAttentionMessage(String availableVal) {
        DialogHelper.showInfoDialog(context, "Attention", availableVal, false);
    }

    @Override
    public void setTickerValue(String t, boolean min, boolean cLabel) {
        Log.d("TickerUpdate", "TickerUpdate");
        if (mTickerValue != null) {
            // Always uses the 200 ms fade, and TickerValueUpdater receives the new text to apply
            // when the fade ends. The guard skips the update when the view is not there.
            mTickerValue.animate().alpha(0).setDuration(200).withEndAction(new TickerValueUpdater(this, t)).start();
        }
    }

    @Override
    public void setBidAskLabel(String bid) {
        mBidAskLabel.setText(bid);
    }

    @Override
    public void setBuyMultiplier(double val) {
        // String.format rounds half-up to exactly three decimals, so 1.23456 becomes "1.235".
        // setSettingsValues truncates the same value to "1.234".
        mBuyMultiplierEditText.setText(String.format(LocaleConstants.usLocale, "%.3f", val));
    }

    @Override
    public void setSellMultiplier(double val) {
        mSellMultiplierEditText.setText(String.format(LocaleConstants.usLocale, "%.3f", val));
    }

    @Override
    public void setBuyInfo(String s, boolean animated) {
        if (mBuyInfoLabel != null) {
            if (animated) {
                mBuyInfoLabel.animate().alpha(0).setDuration(200).withEndAction(new BuyInfoLabelUpdater(this, s)).start();
            } else {
                mBuyInfoLabel.setText(s);
            }
        }
    }

    @Override
    public void setOptionsText(String caption) {

    }

    @Override
    public void setBtcAmount(double val) {
        DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
        // Up to eight decimals with trailing zeros dropped and default rounding, so 0.00012 shows
        // as "0.00012" and 1.0 shows as "1".
        format.applyPattern("0.########");
        mBtcAmountEditText.setText(format.format(val));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Pager-style hosts call this to show or hide pages. It can run before onActivityCreated,
        // so the presenter is null-checked here, unlike in onResume and onPause. Hiding stops
        // timers and showing resumes them.
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            if (pumpPresenter != null) {
                pumpPresenter.onStopTimers();
            }

        } else {
            if (pumpPresenter != null) {
                pumpPresenter.onResume();
            }
        }
    }

    @Override
    public void setTrailingText(String caption) {

    }

    @Override
    public void loadSponsorIcon(String url) {
        if (sponsorMenuItem != null) {
            // Loads the sponsor image as a circle-cropped bitmap through Glide, tied to this
            // fragment's lifecycle. PumpIconTarget2 receives the result; nothing is requested
            // while the menu item is missing.
            com.bumptech.glide.RequestBuilder<Bitmap> requestBuilder = com.bumptech.glide.Glide.with(this).asBitmap();
            requestBuilder.load(url);
            requestBuilder.apply(com.bumptech.glide.request.RequestOptions.circleCropTransform());
            requestBuilder.into(new PumpIconTarget2(this));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation goes through the base class helper with this screen's layout, and ButterKnife
        // binding is kept in unbinder so onDestroyView can release it.
        View view = super.createView(inflater, container, savedInstanceState, R.layout.fragment_pump);
        // bind the view using ButterKnife
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The host activity is cached here. Its non-null value is also what lets
        // onCreateOptionsMenu inflate the menu.
        mainActivity = (MainActivity) getActivity();
        pumpPresenter = new TradeOrderPresenter(this, context, (MainActivity) getActivity(), this);
        // Must come after the presenter is assigned, because the presenter calls back into this
        // view during setup.
        pumpPresenter.prepareOrders();
    }


    @Override
    public void setBuyPriceMultiplierLabel(String labelStringBuyBid) {
        if (mBuyPriceMultiplierLabel != null) {
            mBuyPriceMultiplierLabel.setText(labelStringBuyBid);
        }
    }

    public void onCloseSettingsButton() {
        // Closing settings triggers a price refresh so the screen reflects any changed
        // multipliers.
        pumpPresenter.refreshPrices();
    }

    public void onOpenSettingsButton() {
        pumpPresenter.openSettings();
    }

    @Override
    public void setSellUnits(String sellUnits) {
        mSellUnitsValue.setText(sellUnits);
    }

    @Override
    public void setIncrementPerc(double duePercent) {
        // Truncates to one decimal and picks the colour from the sign before formatting. For
        // example, 2.37 gives a green "+2.3%", -1.25 gives a red "-1.2%", and exactly 0 gives a
        // black "0%". A small positive value such as 0.04 still counts as positive, so it shows a
        // green "+0%".
        DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
        format.setRoundingMode(RoundingMode.DOWN);
        format.applyPattern("0.#");

        if (duePercent > 0) {
            mIncrementPercLabel.setTextColor(ContextCompat.getColor(context, R.color.green_positive_increment));
        } else if (duePercent < 0) {
            mIncrementPercLabel.setTextColor(ContextCompat.getColor(context, R.color.red_negative_increment));
        } else {
            mIncrementPercLabel.setTextColor(ContextCompat.getColor(context, R.color.black));
        }
        String s = format.format(duePercent) + "%";
        if (duePercent > 0) {
            // Only positive values get an explicit plus sign; negative values already carry a
            // minus from the formatter.
            s = "+" + s;
        }
        mIncrementPercLabel.setText(s);
    }

    @Override
    public void setPair(String market, String coin) {

    }

    @Override
    public void hideCancelBuyButton() {
        mCancelBuyButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setSellPrice(String ask) {
        mSellPriceValue.setText(ask);
    }

    @Override
    public void clearCoinInput() {
        mCoinEditText.setText("");
    }

    @Override
    public void setBtcValue(String s) {
        mBtcValue.setText(s);
    }

    @Override
    public void showSummaryView() {

    }

    @Override
    public void showTickerIncrementImage() {
        mTickerIncrementImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCoinProgress() {
        mProgressLoadCoin.setVisibility(View.VISIBLE);
    }

    @Override
    public void clearIncrementPerc() {
        // A dash placeholder stands in for the percentage while no change value is known.
        mIncrementPercLabel.setText("-" + "%");
    }

    @Override
    public void showCancelOrderDialog(String buyInfo) {
        // PumpFragmentDialogCallback receives this fragment, so the user's answer to the cancel
        // prompt comes back here.
        DialogHelper.showCancelDialog(context, "Attention", buyInfo, new PumpFragmentDialogCallback(this));

    }

    @Override
    public void setBuyPrice(String buy) {
        mBuyPriceValue.setText(buy);
    }

    public void onChartIconClicked() {
        pumpPresenter.openMarketDetails();
    }


    @Override
    public void setSellPriceMultiplierLabel(String sl) {
        if (mSellPriceMultiplierLabel != null) {
            mSellPriceMultiplierLabel.setText(sl);
        }
    }

    @Override
    public void hideCoinProgress() {
        mProgressLoadCoin.setVisibility(View.GONE);
    }

    public void onDismissKeyboardView() {
        // Tapping the overlay that dismisses the keyboard submits the typed coin symbol, and the
        // currency view is refreshed right after. The raw field text is passed as typed, including
        // an empty string.
        pumpPresenter.startTrading(mCoinEditText.getText().toString());
        pumpPresenter.refreshCurrencyView();
    }

    @Override
    public void hideResetButton() {
        mResetButton.setVisibility(View.GONE);
    }

    public void onResetButtonClicked() {
        pumpPresenter.onResetRequest();
    }

    @Override
    public void showPremiumNotEnabledDialog() {
        // Same message as showPremiumNotEnabledAlert; the two differ only in the listener that
        // handles the accept action.
        DialogHelper.showAcceptDialog(context, "Attention", context.getString(R.string.bot_premium_not_enabled_message), new PumpDialogDismissListener(this));

    }

    @Override
    public void showPremiumNotEnabledAlert() {
        DialogHelper.showAcceptDialog(context, "Attention", context.getString(R.string.bot_premium_not_enabled_message), new PumpDialogListener(this));
    }

    @Override
    public void showSettingsView() {
        mSettingsView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showResetButton() {
        mResetButton.setVisibility(View.VISIBLE);
    }

    public void onBuyButtonClicked() {
        pumpPresenter.onBuyClick();
    }

    @Override
    public void showTrailingView() {

    }

    public void onSellButtonClicked() {
        // The sell button routes to the presenter's combined buy-or-sell handler rather than a
        // sell-only one.
        pumpPresenter.onBuyOrSellClick();
    }

    @Override
    public void resetValues() {
        // Placeholder values: prices and ticker use eight decimals, sell units two, and both info
        // labels return to their no-orders text.
        mBuyPriceValue.setText("0.00000000");
        mSellUnitsValue.setText("0.00");
        mSellPriceValue.setText("0.00000000");
        mTickerValue.setText("0.00000000");
        mBuyInfoLabel.setText("No buy orders created");
        mSellInfoLabel.setText("No sell orders created");
    }

    @Override
    public void setAvailableBalance(String s, double avaiable) {
        // Only the numeric balance is shown, in parentheses with up to eight decimals; the string
        // argument is not displayed. The view is null-checked because the layout may not contain
        // it.
        if (mBtcAvailableBalance != null) {
            DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
            format.applyPattern("0.########");
            mBtcAvailableBalance.setText("(" + format.format(avaiable) + ")");
        }
    }

    public void onCancelBuyButtonClicked() {
        pumpPresenter.cancelBuyAction();
    }

    public void onCancelSellButtonClicked() {
        pumpPresenter.cancelSellAction();
    }

    @Override
    public void hideExtraOptions() {

    }

    @Override
    public void setSettingsValues(double currentBuyMultiplier, double currentBtcBuyAmount, double sellAmount, double usdtAmount, int currentStopLossIndex, double currentStopLoss, int currentTakeProfitIndex, double currentTakeProfit, boolean canceSellOnReset, boolean cancelBuyOnReset) {
        //buy and sell multipliers
        DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
        format.setRoundingMode(RoundingMode.DOWN);
        format.applyPattern("0.000");
        //BTC amount
        DecimalFormat formatAmountBtc = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
        formatAmountBtc.setRoundingMode(RoundingMode.DOWN);
        formatAmountBtc.applyPattern("0.########");
        //units, stop loss and take profit
        DecimalFormat formatUnits = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
        formatUnits.setRoundingMode(RoundingMode.DOWN);
        formatUnits.applyPattern("0.##");
        mBuyMultiplierEditText.setText(format.format(currentBuyMultiplier));
        mBtcAmountEditText.setText(formatAmountBtc.format(currentBtcBuyAmount));
        mSellMultiplierEditText.setText(format.format(sellAmount));
        // The available-balance label is blanked here, and setAvailableBalance is expected to fill
        // it again.
        mBtcAvailableBalance.setText("");
        mSettingsUnitsValue.setText(formatUnits.format(usdtAmount));


        // Spinner selections are applied only when the spinner exists. Setting them after
        // setupSettings has attached listeners can fire the selection callbacks again.
        if (mStopLossEnabledSpinner != null) {
            mStopLossEnabledSpinner.setSelection(currentStopLossIndex);
        }
        mStopLossValue.setText(formatUnits.format(currentStopLoss));

        if (mTakeProfitEnabledSpinner != null) {
            mTakeProfitEnabledSpinner.setSelection(currentTakeProfitIndex);
        }
        mTakeProfitValue.setText(formatUnits.format(currentTakeProfit));

        // Despite the field names, the first switch gets canceSellOnReset and the second gets
        // cancelBuyOnReset, matching the order of the listeners attached in setupSettings.
        mCancelOrdersSwitch.setChecked(canceSellOnReset);
        mCancelOnResetSwitch.setChecked(cancelBuyOnReset);
    }

    public void onConfigGuideClicked() {
        pumpPresenter.openPumpGuide();
    }


    @Override
    public void setExtraInfo(String trailing) {

    }


}
