/*
 * Screen for a guided demo trade that implements TradeContract.TradeView, so a TradePresenter
 * drives it. The presenter decides which of the six step panels, overlays and buttons to show or
 * enable, and what price, ticker and info text to display. Clicks and lifecycle events are
 * forwarded back to the presenter. onCreate must run first because it binds the views through
 * ButterKnife and creates the presenter that later handlers call. onResume starts the demo on
 * every return to the screen, onPause forwards the pause, and onDestroy unbinds the views and
 * stops orders.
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
import android.widget.TextView;

import app.trade.contract.TradeContract;
import app.trade.presenter.TradePresenter;
import app.util.AppHelper;
import app.util.DialogHelper;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalvelio.forbittrex.modules.common.presentation.ui.activity.BaseActivity;
import com.profittrading.forkraken.R;

public class DemoRDActivity extends BaseActivity implements TradeContract.TradeView {

    /**
     * The same object as this, set in onCreate; it is passed to the presenter and to the info
     * dialog.
     */
    private Context context;

    /**
     * Created in onCreate; the lifecycle and click handlers call it without a null check, so they
     * rely on onCreate having run.
     */
    TradePresenter presenter;

    /**
     * View fields are package-private so the binding class in this package can assign them; they
     * hold views between bind and unbind and are null outside that span.
     */
    TextView mWriteHintLabel;

    EditText mCoinEditText;

    Toolbar mToolbar;

    TextView mToolbarTitle;

    TextView mBtcValue;

    TextView mBuyPriceValue;

    TextView mBuyPriceMultiplierLabel;

    Button mBuyButton;

    TextView mBuyInfoLabel;

    ImageView mTickerIncrementImage;

    TextView mBidAskLabel;

    TextView mTickerValue;

    TextView mSellUnitsValue;

    TextView mSellPriceValue;

    TextView mSellPriceMultiplierLabel;

    Button mSellButton;

    TextView mSellInfoLabel;

    View mDisableView;

    View mDismissKeyboardView;

    View mStep1View;

    View mStep2View;

    View mStep3View;

    View mStep4View;

    View mStep5View;

    View mStep6View;

    TextView mStep6Text;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_demo_rd);

        // Binding must follow setContentView because it looks the views up in the inflated layout.
        // It must also come before the toolbar setup below, which reads mToolbar and
        // mToolbarTitle.
        unbinder = ButterKnife.bind(this);

        // Keeps the display awake for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        context = this;

        setSupportActionBar(mToolbar);

        // The action bar used here is the bound toolbar installed by the call just above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The built-in titles are cleared on both the action bar and the toolbar, so mToolbarTitle
        // is the only visible title text.
        getSupportActionBar().setTitle("");

        mToolbar.setNavigationIcon(R.drawable.ic_action_navigation_arrow_back);
        mToolbar.setTitle("");
        mToolbarTitle.setVisibility(View.VISIBLE);
        mToolbarTitle.setClickable(false);
        // The zeros remove any left, top, right and bottom drawables from the title, and
        // setClickable(false) above makes it act as a plain label.
        mToolbarTitle.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        mToolbarTitle.setText(getString(R.string.demo_section_title));

        // this and context are the same activity, so the presenter receives this one object in all
        // three arguments.
        this.presenter = new TradePresenter(this, context, this);

        this.presenter.logShowDemo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Views are unbound after super.onDestroy and before orders are stopped; the null checks
        // cover an onCreate that ended before bind or before the presenter was set.
        if (unbinder != null)
            unbinder.unbind();

        if (presenter != null)
            presenter.stopOrders();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();

        // The toolbar's up arrow arrives as android.R.id.home and is handled like the back key;
        // other items go to the superclass.
        if (itemId == android.R.id.home) {
            onBackPressed();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void onDismissKeyboardView() {
        this.presenter.loadCoinInfo();
    }

    public void onBuyButtonClicked() {
    }

    @Override
    public void onResume() {
        super.onResume();

        // startDemo runs on every resume, not only the first one.
        this.presenter.startDemo();
    }

    public void onSellButtonClicked() {
        this.presenter.showFilledMessage();
    }

    @Override
    public void onPause() {
        super.onPause();

        this.presenter.onPause();
    }

    /**
     * Each continue button maps to a single presenter call, and the presenter method names do not
     * follow the step numbers: step 1 calls onResume, 2 showCoinDetails, 3 onOrderFilled, 4
     * finishActivity, 5 showStatus, and 6 closeAndFinish.
     */
    public void onContinueStep1ButtonClicked() {
        this.presenter.onResume();
    }

    public void onContinueStep2ButtonClicked() {
        this.presenter.showCoinDetails();
    }

    public void onContinueStep3ButtonClicked() {
        this.presenter.onOrderFilled();
    }

    public void onContinueStep4ButtonClicked() {
        this.presenter.finishActivity();
    }

    public void onContinueStep5ButtonClicked() {
        this.presenter.showStatus();
    }

    public void onContinueStep6ButtonClicked() {
        this.presenter.closeAndFinish();
    }

    /**
     * Hiding uses GONE rather than INVISIBLE, so a hidden step panel also gives up its layout
     * space.
     */
    @Override
    public void showStep1() {
        this.mStep1View.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideStep1() {
        this.mStep1View.setVisibility(View.GONE);
    }

    @Override
    public void showStep2() {
        this.mStep2View.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideStep2() {
        this.mStep2View.setVisibility(View.GONE);
    }

    @Override
    public void showStep3() {
        this.mStep3View.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideStep3() {
        this.mStep3View.setVisibility(View.GONE);
    }

    @Override
    public void showStep4() {
        this.mStep4View.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideStep4() {
        this.mStep4View.setVisibility(View.GONE);
    }

    @Override
    public void showStep6(String filledPrice, String filledUnits) {
        // The format string receives filledPrice and then filledUnits as its two arguments; if the
        // views are already unbound, nothing is shown.
        String step6Text = String.format(getString(R.string.demo_step6_text1), filledPrice, filledUnits);
        if (this.mStep6Text != null) {
            this.mStep6Text.setText(step6Text);
            this.mStep6View.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideStep5() {
        this.mStep5View.setVisibility(View.GONE);
    }

    @Override
    public void hideStep6() {
        this.mStep6View.setVisibility(View.GONE);
    }

    @Override
    public void showDisabledView() {
        this.mDisableView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDisabledView() {
        this.mDisableView.setVisibility(View.GONE);
    }

    @Override
    public void showDismissKeyboardView() {
        this.mDismissKeyboardView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCoinNameHint() {
        String coinName = getString(R.string.demo_coin_name);
        // The title and message are fixed English text, with the coin name from resources inserted
        // in parentheses.
        DialogHelper.showInfoDialog(context,
                "Attention",
                "Type the coin of the Telegram signal group message (" + coinName + ")",
                false);
    }

    @Override
    public void clearCoinMessage(String text) {
    }

    @Override
    public void setupCoinEditor() {
        // Attaches an editor-action listener, a text watcher and a touch listener, each built with
        // this activity; clearing the background's color filter removes any tint set on the field.
        this.mCoinEditText.setOnEditorActionListener(new DemoRDActivityEditorActionListener(this));
        this.mCoinEditText.getBackground().clearColorFilter();
        this.mCoinEditText.addTextChangedListener(new CoinTextWatcher(this));
        this.mCoinEditText.setOnTouchListener(new DemoRDActivityTouchListener(this));
    }

    @Override
    public void disableCoinInput() {
        this.mCoinEditText.setEnabled(false);
    }

    @Override
    public void hideDismissKeyboardView() {
        this.mDismissKeyboardView.setVisibility(View.GONE);
    }

    @Override
    public void hideKeyboard() {
        this.mCoinEditText.clearFocus();
        AppHelper.hideKeyboard(this, this.mCoinEditText);
    }

    @Override
    public void setTickerWithAnimation(String ticker) {
        Log.d("TickerUpdate", "TickerUpdate");

        // Fades the ticker to transparent over 200 ms and hands the new text to the end action, so
        // the text changes only once the fade ends. Nothing happens if the view is unbound.
        if (this.mTickerValue != null)
            this.mTickerValue.animate().alpha(0).setDuration(200).withEndAction(new DemoRDActivityTickerValueUpdater(this, ticker)).start();
    }

    @Override
    public void setBidAsk(String bidAsk) {
        this.mBidAskLabel.setText(bidAsk);
    }

    @Override
    public void setSellUnits(String units) {
        this.mSellUnitsValue.setText(units);
    }

    @Override
    public void setBtcValue(String btcValue) {
        this.mBtcValue.setText(btcValue);
    }

    @Override
    public void setBuyPrice(String buyPrice) {
        this.mBuyPriceValue.setText(buyPrice);
    }

    @Override
    public void setSellPrice(String sellPrice) {
        this.mSellPriceValue.setText(sellPrice);
    }

    @Override
    public void setBuyPriceMultiplier(String multiplier) {
        // Unlike the plain setters above, the multiplier setters do nothing once the views are
        // unbound.
        if (this.mBuyPriceMultiplierLabel != null)
            this.mBuyPriceMultiplierLabel.setText(multiplier);
    }

    @Override
    public void setSellPriceMultiplier(String multiplier) {
        if (this.mSellPriceMultiplierLabel != null)
            this.mSellPriceMultiplierLabel.setText(multiplier);
    }

    @Override
    public void setBuyInfo(String text, boolean animated) {
        if (this.mBuyInfoLabel != null) {
            // An animated update fades the label out over 200 ms and leaves the text change to the
            // end action; a non-animated update sets the text at once.
            if (animated) {
                this.mBuyInfoLabel.animate().alpha(0).setDuration(200).withEndAction(new DemoRDActivityBuyInfoUpdater(this, text)).start();
            } else {
                this.mBuyInfoLabel.setText(text);
            }
        }
    }

    @Override
    public void disableBuyButton() {
        this.mBuyButton.setEnabled(false);
    }

    @Override
    public void enableBuyButton() {
        this.mBuyButton.setEnabled(true);
    }

    @Override
    public void setSellInfo(String text, boolean animated) {
        if (this.mSellInfoLabel != null) {
            if (animated) {
                this.mSellInfoLabel.animate().alpha(0).setDuration(200).withEndAction(new DemoRDActivitySellInfoUpdater(this, text)).start();
            } else {
                this.mSellInfoLabel.setText(text);
            }
        }
    }

    @Override
    public void disableSellButton() {
        this.mSellButton.setEnabled(false);
    }
}
