/*
 * Hosts a guided demo trade driven by a TradePresenter: the activity creates the presenter in
 * onCreate, starts the demo on every resume, pauses it on pause and stops its orders on destroy.
 * In between, the presenter calls back through the TradeContract.TradeView methods here to show or
 * hide six step panels, to enable or disable controls, and to set price, unit and info labels.
 * User actions such as the continue buttons, the sell button and the keyboard-dismiss area pass
 * straight to presenter methods. All decisions stay in the presenter, and this class only updates
 * views.
 */
package com.zalvelio.forbittrex.modules.demo.presentation.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.trade.contract.TradeContract;
import app.trade.presenter.TradePresenter;
import app.util.AppHelper;
import app.util.DialogHelper;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalvelio.forbittrex.modules.common.presentation.ui.activity.BaseActivity;
import com.profittrading.forkraken.R;

public class DemoActivity extends BaseActivity implements TradeContract.TradeView{

    private Unbinder unbinder;
    private Context context;

    Toolbar mToolbar;

    View mStep1View;

    View mStep2View;

    View mStep3View;

    View mStep4View;

    View mStep5View;

    View mStep6View;

    EditText mCoinEditText;

    TextView mBtcValue;

    TextView mSellUnitsValue;

    TextView mBidAskLabel;

    TextView mBuyPriceValue;

    Button mBuyButton;

    Button mSellButton;

    View mDisableView;

    View mDismissKeyboardView;

    ProgressBar mProgressLoadCoin;

    TextView mSellPriceValue;

    View mPromotedCoinView;

    TextView mPromotedCoinText;

    TextView mStep6Text;

    ImageView mTickerIncrementImage;

    TextView mSellPriceMultiplierLabel;

    TextView mBuyPriceMultiplierLabel;

    TextView mBuyInfoLabel;

    TextView mSellInfoLabel;

    TextView mTickerValue;

    /**
     * Created once in onCreate and used by the lifecycle callbacks afterwards; onPause and
     * onResume assume it is already set.
     */
    TradePresenter presenter;

    @Override
    public void setTickerWithAnimation(String newTickerValue) {
        Log.d("TickerUpdate", "TickerUpdate");
        if (mTickerValue != null) {
            // Fades the ticker to transparent over 200 ms, then runs
            // DemoActivityTickerValueUpdater with the new value as the end action; a null ticker
            // view makes the call do nothing.
            mTickerValue.animate().alpha(0.0f).setDuration(200L).withEndAction(new DemoActivityTickerValueUpdater(this, newTickerValue)).start();
        }
    }

    @Override
    public void disableCoinInput() {
        mCoinEditText.setEnabled(false);
    }

    @Override
    public void disableSellButton() {
        mSellButton.setEnabled(false);
    }

    @Override
    public void enableBuyButton() {
        mBuyButton.setEnabled(true);
    }

    @Override
    public void hideDismissKeyboardView() {
        mDismissKeyboardView.setVisibility(View.GONE);
    }

    @Override
    public void hideDisabledView() {
        this.mDisableView.setVisibility(View.GONE);
    }

    @Override
    public void hideKeyboard() {
        mCoinEditText.clearFocus();
        AppHelper.hideKeyboard(this, mCoinEditText);
    }

    @Override
    public void hideStep1() {
        mStep1View.setVisibility(View.GONE);
    }

    @Override
    public void hideStep2() {
        mStep2View.setVisibility(View.GONE);
    }

    @Override
    public void disableBuyButton() {
        mBuyButton.setEnabled(false);
    }

    @Override
    public void hideStep3() {
        mStep3View.setVisibility(View.GONE);
    }

    @Override
    public void hideStep4() {
        mStep4View.setVisibility(View.GONE);
    }

    @Override
    public void hideStep5() {
        mStep5View.setVisibility(View.GONE);
    }

    @Override
    public void hideStep6() {
        mStep6View.setVisibility(View.GONE);
    }

    @Override
    public void showCoinNameHint() {
        // The hint puts the demo coin name from resources into the message, so the user knows
        // which symbol to type into the coin field.
        String coin = getString(R.string.demo_coin_name);

        DialogHelper.showInfoDialog(context, "Attention",
                "Type the coin of the Telegram signal group message (" + coin + ")", false);
    }

    @Override
    public void showDisabledView() {
        mDisableView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDismissKeyboardView() {
        mDismissKeyboardView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showStep1() {
        mStep1View.setVisibility(View.VISIBLE);
    }

    @Override
    public void showStep2() {
        mStep2View.setVisibility(View.VISIBLE);
    }

    @Override
    public void showStep3() {
        mStep3View.setVisibility(View.VISIBLE);
    }

    @Override
    public void showStep4() {
        mStep4View.setVisibility(View.VISIBLE);
    }

    @Override
    public void showStep6(String message, String coin) {
        // The format string's first placeholder receives message and the second receives coin; the
        // panel is shown only when mStep6Text exists, so the text and the panel change together.
        String  message2 = String.format(getString(R.string.demo_step6_text1), message, coin);
        if (mStep6Text != null)
        {
            mStep6Text.setText(message2);
            mStep6View.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setBidAsk(String bidAsk) {
        mBidAskLabel.setText(bidAsk);
    }

    @Override
    public void setBuyInfo(String buyInfo, boolean animate) {
        if (mBuyInfoLabel != null) {
            if (animate) {
                // An animated update fades the label out over 200 ms and hands the new text to
                // DemoActivityBuyInfoUpdater at the end; without animation the text is set at
                // once.
                mBuyInfoLabel.animate().alpha(0.0f).setDuration(200L).withEndAction(new DemoActivityBuyInfoUpdater(this, buyInfo)).start();
            } else {
                mBuyInfoLabel.setText(buyInfo);
            }
        }
    }

    @Override
    public void setBuyPrice(String buyPrice) {
        mBuyPriceValue.setText(buyPrice);
    }

    @Override
    public void setBuyPriceMultiplier(String multiplier) {
        // Null-checked, unlike the price setters, so the call does nothing when the multiplier
        // label is absent.
        if (mBuyPriceMultiplierLabel != null) {
            mBuyPriceMultiplierLabel.setText(multiplier);
        }
    }

    @Override
    public void setBtcValue(String btcValue) {
        mBtcValue.setText(btcValue);
    }

    @Override
    public void setSellInfo(String sellInfo, boolean animate) {
        if (mSellInfoLabel != null) {
            if (animate) {
                // Same flow as setBuyInfo: a 200 ms fade-out and then DemoActivitySellInfoUpdater
                // receives the text, or a direct set when animate is false.
                mSellInfoLabel.animate().alpha(0.0f).setDuration(200L).withEndAction(new DemoActivitySellInfoUpdater(this, sellInfo)).start();
            } else {
                mSellInfoLabel.setText(sellInfo);
            }
        }
    }

    @Override
    public void setSellPrice(String sellPrice) {
        mSellPriceValue.setText(sellPrice);
    }

    @Override
    public void setSellPriceMultiplier(String multiplier) {
        if (mSellPriceMultiplierLabel != null) {
             mSellPriceMultiplierLabel.setText(multiplier);
        }
    }

    @Override
    public void setSellUnits(String total) {
        mSellUnitsValue.setText(total);
    }

    @Override
    public void setupCoinEditor() {
        // Installs the editor-action and touch listeners on the coin field; clearColorFilter
        // removes any tint on its background drawable.
        mCoinEditText.setOnEditorActionListener(new DemoActivityCoinEditorListener(this));
        mCoinEditText.getBackground().clearColorFilter();
        mCoinEditText.setOnTouchListener(new DemoActivityTouchListener(this));
    }

    /**
     * Each continue handler makes one presenter call and keeps no state of its own; step 1 uses
     * the presenter's onResume entry point.
     */
    public void onContinueStep1ButtonClicked() {
        presenter.onResume();
    }

    public void onContinueStep2ButtonClicked() {
        presenter.showCoinDetails();
    }

    public void onContinueStep3ButtonClicked() {
        presenter.onOrderFilled();
    }

    public void onContinueStep4ButtonClicked() {
        presenter.finishActivity();
    }

    public void onContinueStep5ButtonClicked() {
        presenter.showStatus();
    }

    public void onContinueStep6ButtonClicked() {
        presenter.closeAndFinish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);

        this.unbinder = ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        this.context = this;

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.demo_section_title));
        mToolbar.setNavigationIcon(R.drawable.ic_action_navigation_arrow_back);


        // The presenter is built only after the layout and toolbar are set up, and logShowDemo
        // then runs once for each creation of the activity.
        this.presenter = new TradePresenter(this, this.context, this);
        this.presenter.logShowDemo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Bindings are released first and the presenter's orders are stopped after; the null check
        // covers a destroy that happens before the presenter was set.
        if (this.unbinder != null) {
            this.unbinder.unbind();
        }
        TradePresenter tradePresenter = this.presenter;
        if (tradePresenter != null) {
            tradePresenter.stopOrders();
        }
    }

    public void onDismissKeyboardView() {
        presenter.loadCoinInfo();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Unlike the club screens, any item other than Up is passed to the superclass instead of
        // returning false.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        onBackPressed();
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Not null-checked, since onCreate always sets presenter before onPause can run.
        this.presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // startDemo runs on every resume, including the first one right after onCreate, so the
        // presenter is told about each return to the screen.
        this.presenter.startDemo();
    }

    public void onBuyButtonClicked() {
    }

    public void onSellButtonClicked() {
        // The sell button leads to the presenter's filled-order message.
        presenter.showFilledMessage();
    }

    @Override
    public void clearCoinMessage(String coinTitle) {
    }

}
