/*
 * Drives a trading-bot screen as the passive view of a PumpPresenter: it inflates the layout,
 * binds widgets with ButterKnife and creates the presenter once the host activity exists. User
 * input from the coin field, buttons, settings fields, spinners, switches and menu items is
 * forwarded to the presenter as raw strings, indices or booleans. The presenter calls back through
 * the PumpView methods to fill labels, toggle visibility, animate the ticker and open dialogs.
 * Numbers are formatted here with US-locale DecimalFormat patterns, most of them truncating.
 * Pause, resume and hide events stop and restart the presenter's updates, and the active flag
 * tracks whether the screen is shown.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.Unbinder;

import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainRDActivity;
import com.profittrading.forkraken.R;

import app.base.fragment.ViewFragment;
import app.bots.presenter.PumpPresenter;
import app.bots.view.PumpView;
import app.util.AppHelper;
import app.util.DialogHelper;
import app.util.LocaleConstants;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * Every PumpView callback writes straight into the bound widgets through the inherited context, so
 * calls that arrive after onDestroy find fields that ButterKnife's unbind has set back to null;
 * the scattered null checks guard against that.
 */
public class PumpRDFragment extends ViewFragment implements
    PumpView {
  /**
   * Created in onActivityCreated, so it stays null until then; onDestroy and onHiddenChanged check
   * for null, but listeners and onPause/onResume use it directly and rely on the normal lifecycle
   * order.
   */
  PumpPresenter presenter;

  @BindView(R.id.coin_edit_text)
  EditText mCoinEditText;

  @BindView(R.id.progress_load_coin)
  ProgressBar mProgressLoadCoin;

  @BindView(R.id.buy_info_label)
  TextView mBuyInfoLabel;

  @BindView(R.id.sell_info_label)
  TextView mSellInfoLabel;

  @BindView(R.id.ticker_value)
  TextView mTickerValue;

  @BindView(R.id.ticker_increment_perc)
  TextView mIncrementPercLabel;

  @BindView(R.id.ticker_increment_image)
  ImageView mTickerIncrementImage;

  @BindView(R.id.currency_icon)
  ImageView mCurrencyIcon;

  @BindView(R.id.currency)
  TextView mCurrency;

  @BindView(R.id.reset_button)
  TextView mResetButton;

  //buy/sell info
  @BindView(R.id.buy_price_value) TextView mBuyPriceValue;
  @BindView(R.id.sell_units_value) TextView mSellUnitsValue;
  @BindView(R.id.sell_price_value) TextView mSellPriceValue;
  @BindView(R.id.sell_units_perc) TextView mSellUnitsPerc;
  @BindView(R.id.selected_market) TextView mSelectedMarket;
  @BindView(R.id.order_type_sell_view) View mOrderTypeSellView;
  @BindView(R.id.order_type_buy_view) View mOrderTypeBuyView;
  @BindView(R.id.cancel_buy_button)
  TextView mCancelBuyButton;
  @BindView(R.id.cancel_sell_button)
  TextView mCancelSellButton;

  @BindView(R.id.disable_buy_button)
  View mDisableBuyButtonView;
  @BindView(R.id.disable_sell_button)
  View mDisableSellButtonView;
  @BindView(R.id.disable_view)
  View mDisableView;
  @BindView(R.id.dismiss_keyboard_view)
  View mDismissKeyboardView;

  @BindView(R.id.bidask_label)
  TextView mBidAskLabel;

  @BindView(R.id.stoploss_label)
  TextView mStopLossLabel;

  @BindView(R.id.takeprofit_label)
  TextView mTakeProfitLabel;

  @BindView(R.id.leverage_value)
  TextView mLeverageValue;

  //settings
  @Nullable @BindView(R.id.leverage_value_view) ViewGroup mLeverageValueView;
  @Nullable @BindView(R.id.leverage_update_value) EditText mLeverageUpdateValue;

  @Nullable @BindView(R.id.update_leverage_view) ViewGroup mUpdateLeverageView;
  @Nullable @BindView(R.id.update_leverage_loading_view) View mUpdateLeverageLoadingView;
  @Nullable @BindView(R.id.update_leverage_loading_image) ImageView mUppdateLeverageLoadingImage;
  @Nullable @BindView(R.id.settings_view) View mSettingsView;

  //Settings
  @BindView(R.id.buy_multiplier) EditText mBuyMultiplierEditText;
  @BindView(R.id.buy_price_multiplier_label) TextView mBuyPriceMultiplierLabel;
  @BindView(R.id.btc_amount) EditText mBtcAmountEditText;
  @BindView(R.id.market_spinner) AppCompatSpinner mMarketSpinner;
  @BindView(R.id.btc_available_balance) TextView mBtcAvailableBalance;
  @BindView(R.id.sell_multiplier) EditText mSellMultiplierEditText;
  @BindView(R.id.sell_price_multiplier_label) TextView mSellPriceMultiplierLabel;
  @BindView(R.id.units_value) EditText mSettingsUnitsValue;
  @BindView(R.id.settings_amount_label) TextView mSettingsAmountLabel;
  @BindView(R.id.ticker_amount_btc_label) TextView mBtcValue;
  @BindView(R.id.amount_trading_market_label) TextView mAmountTradingMarketLabel;

  @BindView(R.id.trading_market_label)
  TextView mTradingMarketLabel;
  @BindView(R.id.stop_loss_value) EditText mStopLossValue;
  @BindView(R.id.stop_loss_enabled_spinner) AppCompatSpinner mStopLossEnabledSpinner;
  @BindView(R.id.take_profit_value) EditText mTakeProfitValue;
  @BindView(R.id.take_profit_enabled_spinner) AppCompatSpinner mTakeProfitEnabledSpinner;
  @BindView(R.id.cancel_orders_switch) SwitchCompat mCancelOrdersSwitch;
  @BindView(R.id.cancel_on_reset_switch) SwitchCompat mCancelOnResetSwitch;
  @BindView(R.id.write_hint_label) TextView mWriteHintLabel;


  @BindView(R.id.radio_0)
  AppCompatRadioButton mLeverageRadio0;
  @BindView(R.id.radio_1)
  AppCompatRadioButton mLeverageRadio1;
  @BindView(R.id.radio_2)
  AppCompatRadioButton mLeverageRadio2;
  @BindView(R.id.radio_3)
  AppCompatRadioButton mLeverageRadio3;
  @BindView(R.id.radio_4)
  AppCompatRadioButton mLeverageRadio4;
  @BindView(R.id.radio_5)
  AppCompatRadioButton mLeverageRadio5;
  @BindView(R.id.radio_6)
  AppCompatRadioButton mLeverageRadio6;
  @BindView(R.id.radio_7)
  AppCompatRadioButton mLeverageRadio7;
  @BindView(R.id.radio_8)
  AppCompatRadioButton mLeverageRadio8;

  @BindView(R.id.leverage_radio_group)
  RadioGroup mLeverageRadioGroup;

  @BindView(R.id.buy_button)
  Button mBuyButton;

  @BindView(R.id.sell_button)
  Button mSellButton;

  /**
   * May be null for the same reason, so hideLeverageView checks it before changing visibility.
   */
  @Nullable @BindView(R.id.leverage_view) View mLeverageView;
  /**
   * Assigned only in onCreateOptionsMenu, so hideSponsorMenuItem and loadSponsorIcon quietly do
   * nothing until the options menu has been built.
   */
  MenuItem sponsorMenuItem;

  /**
   * Returned by ButterKnife.bind in onCreateView and released in onDestroy, where unbinding clears
   * the bound fields.
   */
  private Unbinder unbinder;
  /**
   * Cast from getActivity(), which throws ClassCastException if the fragment is hosted by any
   * other activity type; onCreateOptionsMenu inflates its menu only when this is set.
   */
  private MainRDActivity mainActivity;
  /**
   * Becomes true only after the presenter has initialized, and then follows visibility through
   * onHiddenChanged; isActive reports it to the presenter.
   */
  private boolean active;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // createView inflates fragment_pump_rd; binding immediately afterwards fills every @BindView
    // field and hooks the @OnClick handlers to this view.
    View view = createView(inflater, container, savedInstanceState, R.layout.fragment_pump_rd);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    mainActivity = (MainRDActivity) getActivity();

    // Runs after onCreateView, so the views are already bound when the presenter is constructed
    // with this fragment, the context and the host activity.
    presenter = new PumpPresenter(this, context, mainActivity, this);
    presenter.initialize();
    // Set only after initialize returns, so isActive is false while the presenter's own
    // initialization is running.
    active = true;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without this the fragment would never receive onCreateOptionsMenu or onOptionsItemSelected.
    setHasOptionsMenu(true);
  }

  @Override
  public void initViews() {
    mCoinEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // GO and DONE are handled the same way: non-blank text is passed to onPairInput untrimmed,
        // and other actions skip the presenter but still drop focus and hide the keyboard.
        if (i == EditorInfo.IME_ACTION_GO) {
          if (!mCoinEditText.getText().toString().trim().isEmpty()) {
            presenter.onPairInput(mCoinEditText.getText().toString());
          }
        }
        else if (i == EditorInfo.IME_ACTION_DONE) {
          if (!mCoinEditText.getText().toString().trim().isEmpty()) {
            presenter.onPairInput(mCoinEditText.getText().toString());
          }
        }

        mCoinEditText.clearFocus();
        AppHelper.hideKeyboard(getActivity(), mCoinEditText);

        // Returning false leaves the action to the keyboard's default handling as well.
        return false;
      }
    });

    // Removes any color filter on the field's background drawable.
    mCoinEditText.getBackground().clearColorFilter();
    mCoinEditText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Fires on every edit, including the programmatic setText("") in clearCoin, so the
        // presenter also hears onNewPair("") when the coin is cleared.
        presenter.onNewPair(editable.toString());
      }
    });
    mCoinEditText.setOnTouchListener(new View.OnTouchListener() {
      @SuppressLint("ClickableViewAccessibility")
      @Override
      public boolean onTouch(View view, MotionEvent motionEvent) {
        // getCompoundDrawables returns left, top, right, bottom, so index 2 is the right-hand
        // clear icon.
        final int DRAWABLE_RIGHT = 2;

        if(motionEvent.getAction() == MotionEvent.ACTION_UP) {
          // A touch release counts as a tap on the icon when its raw X reaches the field's right
          // edge minus the icon width and a 16 dp margin; with right 1000 px, a 48 px icon and 16
          // dp = 32 px, any release at X ≥ 920 clears the pair.
          if (motionEvent.getRawX() >= (mCoinEditText.getRight() - mCoinEditText.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width() - AppHelper.dpToPx(16, context))) {
            presenter.clearPair();
            // Consuming the event keeps the EditText from handling this release as a normal tap.
            return true;
          }
        }
        return false;
      }
    });

    // Tints the spinner's popup background with the theme's primary background color; any
    // exception is swallowed and the spinner keeps its default popup.
    try {
      Drawable drawable = getResources().getDrawable(R.drawable.abc_popup_background_mtrl_mult);
      android.support.v4.graphics.drawable.DrawableCompat.setTint(drawable, AppHelper.resolveThemeColor(context, R.attr.backgroundPrimaryColor));

      mStopLossEnabledSpinner.setPopupBackgroundDrawable(drawable);
    }
    catch (Exception e) {

    }

    // Same tinting for the take-profit spinner, loading its own drawable instance.
    try {
      Drawable drawable = getResources().getDrawable(R.drawable.abc_popup_background_mtrl_mult);
      android.support.v4.graphics.drawable.DrawableCompat.setTint(drawable, AppHelper.resolveThemeColor(context, R.attr.backgroundPrimaryColor));

      mTakeProfitEnabledSpinner.setPopupBackgroundDrawable(drawable);
    }
    catch (Exception e) {

    }

  }

  /**
   * The click handlers below only forward to the presenter; all state changes come back through
   * the PumpView callbacks.
   */
  @OnClick(R.id.buy_button)
  public void onBuyButtonClicked() {
    presenter.onBuyClick();
  }

  @OnClick(R.id.cancel_buy_button)
  public void onCancelBuyButtonClicked() {
    presenter.cancelBuy();
  }

  @OnClick(R.id.cancel_sell_button)
  public void onCancelSellButtonClicked() {
    presenter.cancelSell();
  }

  @OnClick(R.id.sell_button)
  public void onSellButtonClicked() {
    presenter.onSellClick();
  }

  @OnClick(R.id.reset_button)
  public void onResetButtonClicked() {
    presenter.requestReset();
  }

  @OnClick(R.id.chart_icon)
  public void onChartIconClicked() {
    presenter.openMarket();
  }

  @OnClick(R.id.config_guide_label)
  public void onConfigGuideClicked() {
    presenter.openPumpGuide();
  }

  /**
   * Hides the settings panel first, then asks the presenter to refresh so the main screen reflects
   * what was just edited.
   */
  @OnClick(R.id.close_settings_button)
  public void onCloseSettingsButton() {
    hideSettingsView();
    presenter.onRefresh();
  }

  @OnClick(R.id.close_update_leverage_view_button)
  public void onCloseUpdateLeverageViewButtonClicked() {
    presenter.refreshOrderInfo();
  }

  @OnClick(R.id.save_update_leverage_view_button)
  public void onSaveUpdateLeverageViewButtonClicked() {
    // Sends the typed leverage text unparsed; interpreting it is left to the presenter.
    presenter.loadPrice(mLeverageUpdateValue.getText().toString());
  }

  @Optional
  @OnClick(R.id.leverage_value_view)
  public void onLeverageValueViewButtonClicked() {

  }

  /**
   * Tapping the overlay commits the coin field's text even when it is blank, unlike the
   * editor-action path, and then asks the presenter to restore the pair view.
   */
  @OnClick(R.id.dismiss_keyboard_view)
  public void onDismissKeyboardView() {
    presenter.onPairInput(mCoinEditText.getText().toString());

    presenter.restorePairView();
  }

  @Override
  public boolean isActive() {
    return active;
  }

  @Override
  public void setBuyPrice(String string) {
    mBuyPriceValue.setText(string);
  }

  @Override
  public void setSellUnits(String string) {
    mSellUnitsValue.setText(string);
  }

  @Override
  public void setSellPrice(String string) {
    mSellPriceValue.setText(string);
  }

  /**
   * The "0.#" pattern with DOWN keeps one truncated decimal: 2.56 becomes "+2.5%" in green, -1.99
   * becomes "-1.9%" in red, and 0 becomes "0%" in the primary text color.
   */
  @Override
  public void setIncrementPerc(double percoa) {
    DecimalFormat usdFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
    usdFormat.setRoundingMode(RoundingMode.DOWN);
    usdFormat.applyPattern("0.#");

    // The color is chosen from the raw value, so a small negative such as -0.04 is shown red even
    // though it formats as "-0%".
    if (percoa > 0.0) {
      mIncrementPercLabel.setTextColor(AppHelper.resolveThemeColor(context, R.attr.positiveGreen));

    }
    else if (percoa < 0.0) {
      mIncrementPercLabel.setTextColor(AppHelper.resolveThemeColor(context, R.attr.negativeRed));
    }
    else {
      mIncrementPercLabel.setTextColor(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));
    }

    String percoaFormatted = usdFormat.format(percoa) + "%";

    // Only positive values get an explicit "+"; negatives already carry "-" from the formatter.
    if (percoa > 0.0) {
      percoaFormatted = "+" + percoaFormatted;
    }

    mIncrementPercLabel.setText(percoaFormatted);
  }

  @Override
  public void clearIncrementPerc() {
    // Placeholder shown while no percentage is known.
    mIncrementPercLabel.setText("-%");
  }

  @Override
  public void setLeverageValue(String string) {
    // Even though this field is not marked @Nullable, it can be null after unbind, hence the
    // check.
    if (mLeverageValue != null) {
      mLeverageValue.setText(string);
    }
  }

  @Override
  public void setBuyMultiplier(double d) {
    // String.format rounds to three decimals, whereas setSettingsValues truncates: 2.3456 shows as
    // "2.346" here but "2.345" there.
    mBuyMultiplierEditText.setText(String.format(LocaleConstants.usLocale, "%.3f", d));
  }

  @Override
  public void setCaption(String caption) {

  }

  @Override
  public void setBtcAmount(double d) {
    // Up to eight decimals, no trailing zeros and the formatter's default rounding: 0.5 shows
    // "0.5" and 0.123456789 shows "0.12345679".
    DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
    decimalFormat.applyPattern("0.########");
    mBtcAmountEditText.setText(decimalFormat.format(d));
  }

  @Override
  public void setSellMultiplier(double d) {
    mSellMultiplierEditText.setText(String.format(LocaleConstants.usLocale, "%.3f", d));
  }

  @Override
  public void setUnitsValue(double d) {
    DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
    // "0.##" drops trailing zeros and keeps at most two decimals: 3.0 shows "3", 1.5 shows "1.5"
    // and 1.256 shows "1.26".
    decimalFormat.applyPattern("0.##");
    mSettingsUnitsValue.setText(decimalFormat.format(d));
  }

  @Override
  public void setTakeProfitValue(double d) {
    // Same two-decimal rounding format as the units field.
    DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
    decimalFormat.applyPattern("0.##");
    mTakeProfitValue.setText(decimalFormat.format(d));
  }

  @Override
  public void setStopLossValue(double d) {
    // Same two-decimal rounding format as the units field.
    DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
    decimalFormat.applyPattern("0.##");
    mStopLossValue.setText(decimalFormat.format(d));
  }

  @Override
  public void setBuyPriceMultiplierLabel(String string) {
    if (mBuyPriceMultiplierLabel != null) {
      mBuyPriceMultiplierLabel.setText(string);
    }
  }

  @Override
  public void setSellPriceMultiplierLabel(String string) {
    if (mSellPriceMultiplierLabel != null) {
      mSellPriceMultiplierLabel.setText(string);
    }
  }

  @Override
  public void setSelectedMarket(String label) {
    // A null label leaves both labels unchanged; otherwise the settings label gets a colon, so
    // "BTC" shows as "BTC:".
    if (label != null) {
      mSelectedMarket.setText(label);

      mTradingMarketLabel.setText(label + ":");
    }
  }

  @Override
  public void setBtcValue(String s) {
    mBtcValue.setText(s);
  }

  @Override
  public void disableLeverage() {

  }

  @Override
  public void enableBuyButton() {
    // Buy availability is expressed only through this overlay's visibility; the button's own
    // enabled state is never changed here.
    mDisableBuyButtonView.setVisibility(View.GONE);
  }

  @Override
  public void disableBuyButton() {
    mDisableBuyButtonView.setVisibility(View.VISIBLE);
  }

  @Override
  public void showDismissKeyboardView() {
    // Shows the overlay whose click handler commits the coin field and restores the pair view.
    mDismissKeyboardView.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideDismissKeyboardView() {
    mDismissKeyboardView.setVisibility(View.GONE);
  }

  @Override
  public void enableSellButton() {
    // Sell availability uses the same overlay approach as the buy button.
    mDisableSellButtonView.setVisibility(View.GONE);
  }

  @Override
  public void disableSellButton() {
    mDisableSellButtonView.setVisibility(View.VISIBLE);
  }

  @Override
  public void updateTicker(String val, boolean negative, boolean fade) {
    Log.d("TickerUpdate", "TickerUpdate");

    if (mTickerValue != null) {
      // Fades the ticker out over 200 ms; the new text and color are applied only once it is
      // invisible, so the change is never seen mid-fade.
      mTickerValue.animate().alpha(0).setDuration(200).withEndAction(new Runnable() {
        @Override
        public void run() {
          mTickerValue.setText(val);

          if (negative) {
            // Red for a drop, green otherwise, taken from the theme.
            mTickerValue.setTextColor(AppHelper.resolveThemeColor(context, R.attr.negativeRed));
          } else {
            mTickerValue.setTextColor(AppHelper.resolveThemeColor(context, R.attr.positiveGreen));
          }

          mTickerValue.animate().alpha(1).setDuration(200).withEndAction(new Runnable() {
            @Override
            public void run() {
              // Animating to alpha 1 when already at 1 changes nothing on screen; it only delays
              // the next step by another 200 ms.
              mTickerValue.animate().alpha(1).setDuration(200).withEndAction(new Runnable() {
                @Override
                public void run() {
                  // When fade is set the highlight color reverts to the primary text color about
                  // 600 ms after the update started; otherwise the red or green color stays.
                  if (fade) {
                    mTickerValue.setTextColor(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));
                  }
                }
              });
            }
          });
        }
      }).start();
    }
  }

  @Override
  public void updateTickerNoData(String val) {
    Log.d("TickerUpdateNoData", "TickerUpdateNoData");

    if (mTickerValue != null) {
      // Same fade-out, swap, fade-in sequence as updateTicker, but the color is never set to red
      // or green here.
      mTickerValue.animate().alpha(0).setDuration(200).withEndAction(new Runnable() {
        @Override
        public void run() {
          mTickerValue.setText(val);

          mTickerValue.animate().alpha(1).setDuration(200).withEndAction(new Runnable() {
            @Override
            public void run() {
              mTickerValue.animate().alpha(1).setDuration(200).withEndAction(new Runnable() {
                @Override
                public void run() {
                  // The color is always reset after the extra 200 ms hold, so during the hold the
                  // ticker keeps whatever color it had before.
                  mTickerValue.setTextColor(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));
                }
              });
            }
          });
        }
      }).start();
    }
  }

  @Override
  public void setTickerIncrementArrow(boolean increased) {
    // The arrow drawable and its tint always change together: up with green, down with red.
    if (increased) {
      mTickerIncrementImage.setImageDrawable(android.support.v4.content.ContextCompat.getDrawable(context, R.drawable.arrow_up));

      android.support.v4.widget.ImageViewCompat.setImageTintList(mTickerIncrementImage,
          ColorStateList.valueOf(AppHelper.resolveThemeColor(context, R.attr.positiveGreen)));
    } else {
      mTickerIncrementImage.setImageDrawable(android.support.v4.content.ContextCompat.getDrawable(context, R.drawable.arrow_down));
      android.support.v4.widget.ImageViewCompat.setImageTintList(mTickerIncrementImage,
          ColorStateList.valueOf(AppHelper.resolveThemeColor(context, R.attr.negativeRed)));
    }
  }

  @Override
  public void setBuyInfo(String info, boolean fade) {
    if (mBuyInfoLabel != null) {
      // With fade the text is swapped only after a 200 ms fade-out and then faded back in; without
      // it the text changes immediately.
      if (fade) {
        mBuyInfoLabel.animate().alpha(0).setDuration(200).withEndAction(new Runnable() {
          @Override
          public void run() {
            mBuyInfoLabel.setText(info);

            mBuyInfoLabel.animate().alpha(1).setDuration(200).start();
          }
        }).start();
      } else {
        mBuyInfoLabel.setText(info);
      }
    }
  }

  @Override
  public void setSellInfo(String info, boolean fade) {
    if (mSellInfoLabel != null) {
      // Same optional fade-and-swap behavior as setBuyInfo, applied to the sell label.
      if (fade) {
        mSellInfoLabel.animate().alpha(0).setDuration(200).withEndAction(new Runnable() {
          @Override
          public void run() {
            mSellInfoLabel.setText(info);

            mSellInfoLabel.animate().alpha(1).setDuration(200).start();
          }
        }).start();
      } else {
        mSellInfoLabel.setText(info);
      }
    }
  }

  @Override
  public void showError(final String info) {
    DialogHelper.showInfoDialog(context, "Attention", info, false);
  }

  @Override
  public void showCancelOrderDialog(final String orderId) {
    // The order id is shown in the cancel dialog, and the listener receives this fragment so the
    // user's answer can reach it.
    DialogHelper.showCancelDialog(context, "Attention", orderId, new PumpStopListener(this));
  }

  @Override
  public void clearCoin() {
    // Setting empty text also triggers the TextWatcher, so the presenter is told about the empty
    // pair before the currency icon and label are cleared.
    mCoinEditText.setText("");

    clearCurrency();
  }

  @Override
  public void showTickerIncrementImage() {
    mTickerIncrementImage.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideTickerIncrementImage() {
    mTickerIncrementImage.setVisibility(View.GONE);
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
  public void showBotPremiumNotEnabled() {
    // Same message as showPremiumNotEnabled, but the dialog is wired to a reset listener instead
    // of a clear listener.
    DialogHelper.showAcceptDialog(context, "Attention", context.getString(R.string.bot_premium_not_enabled_message), new PumpResetListener(this));
  }

  @Override
  public void showPremiumNotEnabled() {
    DialogHelper.showAcceptDialog(context, "Attention", context.getString(R.string.bot_premium_not_enabled_message), new PumpClearListener(this));
  }

  @Override
  public void showServiceDownMessage() {
    DialogHelper.showInfoDialog(context, "Info", context.getString(R.string.service_down_error_text), false);
  }

  @Override
  public void showOrderNotCanceledMessage() {
    DialogHelper.showInfoDialog(context, "Attention", "Order could not be canceled!", false);
  }

  @Override
  public void setBidAskLabel(String string) {
    mBidAskLabel.setText(string);
  }

  @Override
  public void dismissKeyboard() {
    // Checked because the presenter may call this after onDestroy has unbound the views.
    if (mCoinEditText != null) {
      mCoinEditText.clearFocus();

      AppHelper.hideKeyboard(getActivity(), mCoinEditText);
    }
  }

  @Override
  public void setStopLossTakeProfitLabels(double sl, double tp) {
    DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
    decimalFormat.setRoundingMode(RoundingMode.DOWN);
    decimalFormat.applyPattern("0.##");

    // An exact zero means the feature is off; any other value is truncated to two decimals and
    // prefixed with a sign, so 5.678 shows "SL: -5.67%" and 10 shows "TP: +10%".
    if (sl == 0) {
      mStopLossLabel.setText("SL: OFF");
    } else {
      mStopLossLabel.setText("SL: -" + decimalFormat.format(sl) + "%");
    }

    if (tp == 0) {
      mTakeProfitLabel.setText("TP: OFF");
    } else {
      mTakeProfitLabel.setText("TP: +" + decimalFormat.format(tp) + "%");
    }
  }

  @Override
  public void setSellUnitsPerc(double percentagebtc, double units) {
    // The units value keeps three truncated decimals and the percentage two: units 1.23456 with
    // 12.349 shows "(1.234: 12.34%)".
    DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
    decimalFormat.setRoundingMode(RoundingMode.DOWN);
    decimalFormat.applyPattern("0.##");

    DecimalFormat unitsDecimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
    unitsDecimalFormat.setRoundingMode(RoundingMode.DOWN);
    unitsDecimalFormat.applyPattern("0.###");

    mSellUnitsPerc.setText("(" + unitsDecimalFormat.format(units) + ": " + decimalFormat.format(percentagebtc) + "%)");
  }

  @Override
  public void setupSettings(ArrayList<String> marketQueue, int marketSelected, ArrayList<String> stopLossQueue, int stopLossSelected, ArrayList<String> takeProfitQueue, int takeProfitSelected) {
    // Stays empty when the list is null or the index is past its end, so the amount label is then
    // blank.
    String coinSelected = "";

    if (marketQueue != null && marketQueue.size() > marketSelected) {
      coinSelected = marketQueue.get(marketSelected);
    }

    // Each settings field commits its raw text both on DONE and when it loses focus, so one edit
    // can reach the presenter twice.
    mBuyMultiplierEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i == EditorInfo.IME_ACTION_DONE) {
          presenter.setBuyMultiplier(mBuyMultiplierEditText.getText().toString());
        }

        return false;
      }
    });
    mBuyMultiplierEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
          presenter.setBuyMultiplier(mBuyMultiplierEditText.getText().toString());
        }
      }
    });
    mBtcAmountEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i == EditorInfo.IME_ACTION_DONE) {
          presenter.setSellAmount(mBtcAmountEditText.getText().toString());
        }

        return false;
      }
    });
    mBtcAmountEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
          presenter.setSellAmount(mBtcAmountEditText.getText().toString());
        }
      }
    });

    // The buy-amount caption and currency label are set once here; setAvailableBalance later fills
    // the balance next to them.
    mAmountTradingMarketLabel.setText(coinSelected);
    mSettingsAmountLabel.setText("Buy Amount");

    mSellMultiplierEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i == EditorInfo.IME_ACTION_DONE) {
          presenter.setSellMultiplier(mSellMultiplierEditText.getText().toString());
        }

        return false;
      }
    });
    mSellMultiplierEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
          presenter.setSellMultiplier(mSellMultiplierEditText.getText().toString());
        }
      }
    });

    mSettingsUnitsValue.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i == EditorInfo.IME_ACTION_DONE) {
          presenter.setSellUnits(mSettingsUnitsValue.getText().toString());
        }

        return false;
      }
    });
    mSettingsUnitsValue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
          presenter.setSellUnits(mSettingsUnitsValue.getText().toString());
        }
      }
    });

    mStopLossValue.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i == EditorInfo.IME_ACTION_DONE) {
          presenter.setStopLoss(mStopLossValue.getText().toString());
        }

        return false;
      }
    });
    mStopLossValue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
          presenter.setStopLoss(mStopLossValue.getText().toString());
        }
      }
    });

    mTakeProfitValue.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i == EditorInfo.IME_ACTION_DONE) {
          presenter.setTakeProfit(mTakeProfitValue.getText().toString());
        }

        return false;
      }
    });
    mTakeProfitValue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
          presenter.setTakeProfit(mTakeProfitValue.getText().toString());
        }
      }
    });

    // The marketQueue list is handed straight to the adapter, so the spinner shows exactly that
    // list.
    if (mMarketSpinner != null) {
      ArrayAdapter<String> fiatSpinnerAdapter = new ArrayAdapter<>(
          context,
          R.layout.spinner_fiat_main_item,
          marketQueue);

      fiatSpinnerAdapter.setDropDownViewResource(R.layout.spinner_wallet_fiat_layout);
      mMarketSpinner.setAdapter(fiatSpinnerAdapter);

      // The handler passes only the position to the presenter; indices must match the marketQueue
      // list passed in.
      mMarketSpinner.setOnItemSelectedListener(new AppCompatSpinner.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
          String key = (String)mMarketSpinner.getSelectedItem();

          presenter.onAssetSelected(i);
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
      });

      // The listener is attached before this selection, so the presenter may get onAssetSelected
      // for the initial index as well as for user choices.
      mMarketSpinner.setSelection(marketSelected);

      try {
        Drawable drawable = getResources().getDrawable(R.drawable.abc_popup_background_mtrl_mult);
        android.support.v4.graphics.drawable.DrawableCompat.setTint(drawable, AppHelper.resolveThemeColor(context, R.attr.backgroundPrimaryColor));

        mMarketSpinner.setPopupBackgroundDrawable(drawable);
      }
      catch (Exception e) {

      }

      // With zero or one market there is nothing to choose, so the spinner's background arrow is
      // cleared and the spinner disabled.
      if (marketQueue == null || marketQueue.isEmpty() || marketQueue.size() == 1) {
        mMarketSpinner.getBackground().setColorFilter(0, PorterDuff.Mode.CLEAR);

        mMarketSpinner.setEnabled(false);
      }
    }

    // A null list leaves this spinner's previous adapter, listener and selection untouched.
    if (stopLossQueue != null) {
      ArrayAdapter<String> fiatSpinnerAdapter = new ArrayAdapter<>(
          context,
          R.layout.spinner_fiat_main_item,
          stopLossQueue);

      fiatSpinnerAdapter.setDropDownViewResource(R.layout.spinner_wallet_fiat_layout);
      mStopLossEnabledSpinner.setAdapter(fiatSpinnerAdapter);

      mStopLossEnabledSpinner.setOnItemSelectedListener(new AppCompatSpinner.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
          String key = (String)mStopLossEnabledSpinner.getSelectedItem();

          presenter.onStopLossSelected(i);
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
      });

      if (mStopLossEnabledSpinner != null) {
        mStopLossEnabledSpinner.setSelection(stopLossSelected);
      }
    }

    // Same handling as the stop-loss spinner: a null list leaves everything as it was.
    if (takeProfitQueue != null) {
      ArrayAdapter<String> fiatSpinnerAdapter = new ArrayAdapter<>(
          context,
          R.layout.spinner_fiat_main_item,
          takeProfitQueue);

      fiatSpinnerAdapter.setDropDownViewResource(R.layout.spinner_wallet_fiat_layout);
      mTakeProfitEnabledSpinner.setAdapter(fiatSpinnerAdapter);

      mTakeProfitEnabledSpinner.setOnItemSelectedListener(new AppCompatSpinner.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
          String key = (String)mTakeProfitEnabledSpinner.getSelectedItem();

          presenter.onTakeProfitSelected(i);
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
      });

      if (mTakeProfitEnabledSpinner != null) {
        mTakeProfitEnabledSpinner.setSelection(takeProfitSelected);
      }
    }

    // Switch listeners are active from this point, so later setChecked calls in setSettingsValues
    // also reach the presenter whenever the checked state changes.
    mCancelOrdersSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        presenter.setAutoTrade(b);
      }
    });

    mCancelOnResetSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        presenter.setSellAuto(b);
      }
    });
  }

  @Override
  public void setSettingsValues(double multiplier, double btcamount, double multiplierf, double units, int stoplossenabled, double stoplossvalue, int takeprofitenabled, double takeprofitvalue, boolean cancelorders, boolean cancelonbuychange) {
    // Every format here truncates: multiplier 1.23456 shows "1.234", amount 0.123456789 shows
    // "0.12345678", and units 2.349 shows "2.34".
    DecimalFormat multDcimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
    multDcimalFormat.setRoundingMode(RoundingMode.DOWN);
    multDcimalFormat.applyPattern("0.000");

    DecimalFormat btcAmountDcimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
    btcAmountDcimalFormat.setRoundingMode(RoundingMode.DOWN);
    btcAmountDcimalFormat.applyPattern("0.########");

    DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
    decimalFormat.setRoundingMode(RoundingMode.DOWN);
    decimalFormat.applyPattern("0.##");

    mBuyMultiplierEditText.setText(multDcimalFormat.format(multiplier));
    mBtcAmountEditText.setText(btcAmountDcimalFormat.format(btcamount));
    mSellMultiplierEditText.setText(multDcimalFormat.format(multiplierf));
    // The balance text is cleared here and filled again only by setAvailableBalance.
    mBtcAvailableBalance.setText("");
    mSettingsUnitsValue.setText(decimalFormat.format(units));

    // Spinner selections are indices into the lists given to setupSettings; after that method has
    // run, changing them can call back into the presenter.
    if (mStopLossEnabledSpinner != null) {
      mStopLossEnabledSpinner.setSelection(stoplossenabled);
    }

    mStopLossValue.setText(decimalFormat.format(stoplossvalue));

    if (mTakeProfitEnabledSpinner != null) {
      mTakeProfitEnabledSpinner.setSelection(takeprofitenabled);
    }

    mTakeProfitValue.setText(decimalFormat.format(takeprofitvalue));
    mCancelOrdersSwitch.setChecked(cancelorders);
    mCancelOnResetSwitch.setChecked(cancelonbuychange);
  }

  @Override
  public void setAvailableBalance(String market, double btcAmount) {
    if (mBtcAvailableBalance != null) {
      DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
      // The matching is case-insensitive: "BTC" gets two to eight decimals, "ETH" and "BCH" get
      // two to four, and any other market or null gets exactly two; for BTC, 0.5 shows "(0.50)"
      // and 0.123456789 shows "(0.12345679)".
      if (market != null) {
        if (market.equalsIgnoreCase("BTC")) {
          decimalFormat.applyPattern("0.00######");
        } else if (market.equalsIgnoreCase("ETH")) {
          decimalFormat.applyPattern("0.00##");
        } else if (market.equalsIgnoreCase("BCH")) {
          decimalFormat.applyPattern("0.00##");
        } else {
          decimalFormat.applyPattern("0.00");
        }
      } else {
        decimalFormat.applyPattern("0.00");
      }

      String btcAmountText = decimalFormat.format(btcAmount);

      btcAmountText = "(" + btcAmountText + ")";

      mBtcAvailableBalance.setText(btcAmountText);
    }
  }

  @Override
  public void hideCancelSellButton() {
    // INVISIBLE keeps the button's space in the layout, unlike the GONE used for most other hides
    // in this class.
    mCancelSellButton.setVisibility(View.INVISIBLE);
  }

  @Override
  public void hideCancelBuyButton() {
    mCancelBuyButton.setVisibility(View.INVISIBLE);
  }

  @Override
  public void showCancelSellButton() {
    mCancelSellButton.setVisibility(View.VISIBLE);
  }

  @Override
  public void showCancelBuyButton() {
    mCancelBuyButton.setVisibility(View.VISIBLE);
  }

  @Override
  public void showLeverageRadios() {

  }

  @Override
  public void enableLeverage() {

  }

  @Override
  public void hideLeverageView() {
    if (mLeverageView != null) {
      mLeverageView.setVisibility(View.GONE);
    }
  }

  @Override
  public void setCurrency(String coinIcon, String currencyDesc) {
    if (coinIcon != null) {
      // The icon name is lowercased and, when it starts with a digit, prefixed with "_" before
      // lookup, so "1abc" is looked up as "_1abc".
      String preName = coinIcon.toLowerCase();

      if (preName != null && !preName.isEmpty()) {
        if (Character.isDigit(preName.charAt(0))) {
          preName = "_" + preName;
        }
      }

      String coinPngPath = AppHelper.getCoinPngPath(preName, context);

      // The icon is shown only when a non-empty path comes back; Glide then loads it
      // asynchronously into the ImageView.
      if (coinPngPath != null && !coinPngPath.isEmpty()) {
        Glide.with(context)
            .load(coinPngPath)
            .into(mCurrencyIcon);

        mCurrencyIcon.setVisibility(View.VISIBLE);
      } else {
        mCurrencyIcon.setVisibility(View.GONE);
      }
    } else {
      mCurrencyIcon.setVisibility(View.GONE);
    }

    // A null description clears the label instead of leaving the previous coin's name.
    if (currencyDesc != null) {
      mCurrency.setText(currencyDesc);
    } else {
      mCurrency.setText("");
    }
  }

  @Override
  public void clearCurrency() {
    // Resource id 0 removes the current image, so a hidden icon will not show a stale coin when
    // made visible again.
    mCurrencyIcon.setImageResource(0);

    mCurrencyIcon.setVisibility(View.GONE);

    mCurrency.setText("");
  }

  @Override
  public void onPause() {
    super.onPause();

    // Updates stop while the fragment is paused and restart in onResume.
    presenter.pauseUpdates();
  }

  @Override
  public void onResume() {
    super.onResume();

    presenter.resumeUpdates();
  }

  @Override
  public void showDisableView() {
    mDisableView.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideDisableView() {
    mDisableView.setVisibility(View.GONE);
  }

  @Override
  public void showCoinLoading() {
    mProgressLoadCoin.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideCoinLoading() {
    mProgressLoadCoin.setVisibility(View.GONE);
  }

  @Override
  public void showCoinNotAvailableMessage() {
    DialogHelper.showInfoDialog(context, "Attention", "The coin doesn't exist or is not available", false);
  }

  @Override
  public void resetOrderInfo() {
    // Puts back the placeholder texts and the primary ticker color and hides the arrow; the
    // increment percentage label is left as it is.
    mBuyPriceValue.setText("0.00000000");
    mSellUnitsValue.setText("0.00");
    mSellPriceValue.setText("0.00000000");
    mTickerValue.setText("0.00000000");
    mBuyInfoLabel.setText("No buy orders created");
    mSellInfoLabel.setText("No sell orders created");

    mTickerValue.setTextColor(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));

    hideTickerIncrementImage();
  }

  @Override
  public void hideResetButton() {
    mResetButton.setVisibility(View.GONE);
  }

  @Override
  public void hideSponsorMenuItem() {
    if (sponsorMenuItem != null) {
      sponsorMenuItem.setVisible(false);
    }
  }

  @Override
  public void loadSponsorIcon(String sponsorDrawableUrl) {
    // Skipped until the menu exists; because onCreateOptionsMenu calls updateAllInfo afterwards,
    // the presenter gets another chance to load the icon.
    if (sponsorMenuItem != null) {
      RequestBuilder<Bitmap> requestBuilder = Glide.with(this).asBitmap();
      requestBuilder.load(sponsorDrawableUrl);
      // The bitmap is cropped to a circle before it reaches the PumpIconTarget, which is given
      // this fragment.
      requestBuilder.apply(com.bumptech.glide.request.RequestOptions.circleCropTransform());
      requestBuilder.into(new PumpIconTarget(this));
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    if (unbinder != null) {
      // Unbinding sets every bound field back to null, which is why later view callbacks check for
      // null.
      unbinder.unbind();
    }

    // The presenter is destroyed after the views are unbound. It is still null if this runs before
    // onActivityCreated created it.
    if (presenter != null) {
      presenter.destroy();
    }
  }

  //Menu
  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater){
    super.onCreateOptionsMenu(menu, inflater);

    // Clearing first removes items already in the menu, so only this fragment's items remain.
    menu.clear();

    if (mainActivity != null && inflater != null) {
      inflater.inflate(R.menu.pump_fragment_rd_menu, menu);
    }

    // findItem returns null when nothing was inflated, and sponsorMenuItem then stays null.
    sponsorMenuItem = menu.findItem(R.id.sponsor);

    // Called after sponsorMenuItem is assigned, so presenter callbacks that hide the item or load
    // its icon can now reach it.
    presenter.updateAllInfo();
  }

  /**
   * Four menu ids are consumed and passed to the presenter; any other id returns false so the host
   * can handle it.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // handle item selection
    switch (item.getItemId()) {
      case R.id.groups:
        presenter.onMenuClick();

        return true;
      case R.id.orders:
        presenter.openOrders();

        return true;
      case R.id.settings:
        presenter.openSettings();

        return true;
      case R.id.sponsor:
        presenter.showCoinInfo();

        return true;
    }

    return false;
  }

  @Override
  public void showWarning(String info) {
    DialogHelper.showInfoDialog(context, "Attention", info, false);
  }

  /**
   * Hiding or showing a fragment does not pause or resume it, so this mirrors onPause/onResume and
   * keeps active in step with visibility.
   */
  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);

    active = !hidden;

    if(hidden) {
      if (presenter != null) {
        presenter.pauseUpdates();
      }
    } else {
      if (presenter != null) {
        presenter.resumeUpdates();
      }
    }
  }

  @Override
  public void showOrderTypeViews() {
    if (mOrderTypeBuyView != null) {
      mOrderTypeBuyView.setVisibility(View.VISIBLE);
    }

    if (mOrderTypeSellView != null) {
      mOrderTypeSellView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void showSettingsView() {
    if (mSettingsView != null) {
      // Alpha is set to 0 before the view becomes visible so it fades in over 150 ms instead of
      // appearing at full opacity first.
      mSettingsView.setAlpha(0);
      mSettingsView.setVisibility(View.VISIBLE);
      mSettingsView.animate().alpha(1).setDuration(150).withEndAction(new Runnable() {
        @Override
        public void run() {

        }
      }).start();
    }
  }

  @Override
  public void showResetButton() {
    mResetButton.setVisibility(View.VISIBLE);
  }

  @Override
  public void showSelectCoinMessage() {
    DialogHelper.showInfoDialog(context, "Attention", "Please, select a coin before", false);
  }

  @Override
  public void showConfigureBotMessage() {
    DialogHelper.showInfoDialog(context, "Attention", "Please, configure the bot before using it", false);
  }

  @Override
  public void hideUpdateLeverageLoading() {
    if (mUpdateLeverageLoadingView != null) {
      mUpdateLeverageLoadingView.setVisibility(View.GONE);
    }
  }

  @Override
  public void showUpdateLeverageLoading() {
    if (mUpdateLeverageLoadingView != null) {
      mUpdateLeverageLoadingView.setVisibility(View.VISIBLE);

      // Glide.with(this) ties the animated GIF load from the raw resource to this fragment's
      // lifecycle.
      RequestBuilder<GifDrawable> requestBuilder = Glide.with(this).asGif();
      requestBuilder.load(Integer.valueOf(R.raw.loading));
      requestBuilder.into(mUppdateLeverageLoadingImage);
    }
  }

  @Override
  public void hideUpdateLeverageView() {
    if (mUpdateLeverageView != null) {
      mUpdateLeverageView.setVisibility(View.GONE);
    }
  }

  @Override
  public void hideSettingsView() {
    // The panel is set GONE and also animated to alpha 0 over 150 ms; showSettingsView resets
    // alpha to 0 and fades it in, so the leftover alpha does not matter.
    mSettingsView.setVisibility(View.GONE);
    if (mSettingsView != null) {
      mSettingsView.animate().alpha(0).setDuration(150).withEndAction(new Runnable() {
        @Override
        public void run() {
          mSettingsView.setVisibility(View.GONE);
        }
      }).start();
    }
  }

  @Override
  public void hideLeverageRadios() {

  }
}
