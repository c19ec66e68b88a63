/*
 * Connects a DemoActivity to the views of an inflated layout. The constructor looks up every
 * required view by id, stores it in the activity's fields, and attaches click listeners to nine
 * views. It keeps those nine views so unbind can detach their listeners. The constructor runs once
 * per binding, and unbind may follow once; a second unbind throws because target is already null.
 * Each listener is built with both this binding and the activity.
 */
package com.zalvelio.forbittrex.modules.demo.presentation.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.profittrading.forkraken.R;

public class DemoActivity_ViewBinding implements Unbinder {
	/**
	 * Set by the constructor and nulled by unbind; a null value is the only record that the
	 * bindings were cleared.
	 */
	private DemoActivity target;

	/**
	 * Only views that received a click listener are kept here, because unbind needs them to remove
	 * those listeners; every other view is reachable only through the activity's fields.
	 */
	private View viewBuyButton;
	private View viewSellButton;
	private View viewDismissKeyboard;
	private View viewContinueStep1;
	private View viewContinueStep2;
	private View viewContinueStep3;
	private View viewContinueStep4;
	private View viewContinueStep5;
	private View viewContinueStep6;

	/**
	 * Every lookup is required: ButterKnife's Utils throws if the id is absent from source or the
	 * view has another type, and the quoted description names the field or method in that error.
	 * Fields assigned before a failing lookup stay assigned.
	 */
	public DemoActivity_ViewBinding(DemoActivity target, View source) {
		this.target = target;

		View view;
		target.mCoinEditText = Utils.findRequiredViewAsType(source, R.id.coinEditText, "field 'mCoinEditText'", EditText.class);
		target.mProgressLoadCoin = Utils.findRequiredViewAsType(source, R.id.progressLoadCoin, "field 'mProgressLoadCoin'", ProgressBar.class);
		target.mToolbar = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.toolbar, "field 'mToolbar'", Toolbar.class);
		target.mPromotedCoinView = Utils.findRequiredView(source, R.id.promotedCoinView, "field 'mPromotedCoinView'");
		target.mPromotedCoinText = Utils.findRequiredViewAsType(source, R.id.promotedCoinText, "field 'mPromotedCoinText'", TextView.class);
		target.mBtcValue = Utils.findRequiredViewAsType(source, R.id.btcValue, "field 'mBtcValue'", TextView.class);
		target.mBuyPriceValue = Utils.findRequiredViewAsType(source, R.id.buyPriceValue, "field 'mBuyPriceValue'", TextView.class);
		target.mBuyPriceMultiplierLabel = Utils.findRequiredViewAsType(source, R.id.buyPriceMultiplierLabel, "field 'mBuyPriceMultiplierLabel'", TextView.class);
		// The buy button is fetched once as a plain View and then cast for the typed field, so the
		// field, the stored view and the listener's view are the same object.
		view = Utils.findRequiredView(source, R.id.tradingBotBuyButton, "field 'mBuyButton' and method 'onBuyButtonClicked'");
		target.mBuyButton = Utils.castView(view, R.id.tradingBotBuyButton, "field 'mBuyButton'", Button.class);
		viewBuyButton = view;
		view.setOnClickListener(new DemoActivityBuyClickAction(this, target));
		target.mBuyInfoLabel = Utils.findRequiredViewAsType(source, R.id.buyInfoLabel, "field 'mBuyInfoLabel'", TextView.class);
		target.mTickerIncrementImage = Utils.findRequiredViewAsType(source, R.id.tickerIncrementImage, "field 'mTickerIncrementImage'", ImageView.class);
		target.mBidAskLabel = Utils.findRequiredViewAsType(source, R.id.bidAskLabel, "field 'mBidAskLabel'", TextView.class);
		target.mTickerValue = Utils.findRequiredViewAsType(source, R.id.tickerValue, "field 'mTickerValue'", TextView.class);
		target.mSellUnitsValue = Utils.findRequiredViewAsType(source, R.id.sellUnitsValue, "field 'mSellUnitsValue'", TextView.class);
		target.mSellPriceValue = Utils.findRequiredViewAsType(source, R.id.sellPriceValue, "field 'mSellPriceValue'", TextView.class);
		target.mSellPriceMultiplierLabel = Utils.findRequiredViewAsType(source, R.id.sellPriceMultiplierLabel, "field 'mSellPriceMultiplierLabel'", TextView.class);
		view = Utils.findRequiredView(source, R.id.sellButton, "field 'mSellButton' and method 'onSellButtonClicked'");
		target.mSellButton = Utils.castView(view, R.id.sellButton, "field 'mSellButton'", Button.class);
		viewSellButton = view;
		view.setOnClickListener(new DemoActivitySellClickAction(this, target));
		target.mSellInfoLabel = Utils.findRequiredViewAsType(source, R.id.sellInfoLabel, "field 'mSellInfoLabel'", TextView.class);
		// mDisableView and the step panels get no type argument, so they stay plain Views and are
		// not cast-checked.
		target.mDisableView = Utils.findRequiredView(source, R.id.disableView, "field 'mDisableView'");
		// The dismiss-keyboard field is a plain View, so it is assigned without a cast and is also
		// kept for unbind.
		view = Utils.findRequiredView(source, R.id.dismissKeyboardView, "field 'mDismissKeyboardView' and method 'onDismissKeyboardView'");
		target.mDismissKeyboardView = view;
		viewDismissKeyboard = view;
		view.setOnClickListener(new DemoActivityDismissKeyboardAction(this, target));
		target.mStep1View = Utils.findRequiredView(source, R.id.step1View, "field 'mStep1View'");
		target.mStep2View = Utils.findRequiredView(source, R.id.step2View, "field 'mStep2View'");
		target.mStep3View = Utils.findRequiredView(source, R.id.step3View, "field 'mStep3View'");
		target.mStep4View = Utils.findRequiredView(source, R.id.step4View, "field 'mStep4View'");
		target.mStep5View = Utils.findRequiredView(source, R.id.step5View, "field 'mStep5View'");
		target.mStep6View = Utils.findRequiredView(source, R.id.step6View, "field 'mStep6View'");
		target.mStep6Text = Utils.findRequiredViewAsType(source, R.id.step6Text, "field 'mStep6Text'", TextView.class);
		// The six continue buttons have no activity field; the stored view is the only reference
		// to each one, and unbind needs it to remove that button's listener.
		view = Utils.findRequiredView(source, R.id.continueStep1Button, "method 'onContinueStep1ButtonClicked'");
		viewContinueStep1 = view;
		view.setOnClickListener(new DemoActivityContinueStep1Action(this, target));
		view = Utils.findRequiredView(source, R.id.continueStep2Button, "method 'onContinueStep2ButtonClicked'");
		viewContinueStep2 = view;
		view.setOnClickListener(new DemoActivityContinueStep2Action(this, target));
		// Step 3's listener goes on the view with id buyButtonDemo, not on a continueStep3Button
		// id like the other steps.
		view = Utils.findRequiredView(source, R.id.buyButtonDemo, "method 'onContinueStep3ButtonClicked'");
		viewContinueStep3 = view;
		view.setOnClickListener(new DemoActivityContinueStep3Action(this, target));
		view = Utils.findRequiredView(source, R.id.continueStep4Button, "method 'onContinueStep4ButtonClicked'");
		viewContinueStep4 = view;
		view.setOnClickListener(new DemoActivityContinueStep4Action(this, target));
		view = Utils.findRequiredView(source, R.id.continueStep5Button, "method 'onContinueStep5ButtonClicked'");
		viewContinueStep5 = view;
		view.setOnClickListener(new DemoActivityContinueStep5Action(this, target));
		view = Utils.findRequiredView(source, R.id.continueStep6Button, "method 'onContinueStep6ButtonClicked'");
		viewContinueStep6 = view;
		view.setOnClickListener(new DemoActivityContinueStep6Action(this, target));
	}

	/**
	 * Target is read and nulled before anything is cleared, so a repeat call fails with
	 * IllegalStateException before any field is touched.
	 */
	@Override
	public void unbind() {
		DemoActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		// After these assignments the activity can no longer reach the old layout through its
		// fields; any code that still reads one gets null.
		target.mCoinEditText = null;
		target.mProgressLoadCoin = null;
		target.mToolbar = null;
		target.mPromotedCoinView = null;
		target.mPromotedCoinText = null;
		target.mBtcValue = null;
		target.mBuyPriceValue = null;
		target.mBuyPriceMultiplierLabel = null;
		target.mBuyButton = null;
		target.mBuyInfoLabel = null;
		target.mTickerIncrementImage = null;
		target.mBidAskLabel = null;
		target.mTickerValue = null;
		target.mSellUnitsValue = null;
		target.mSellPriceValue = null;
		target.mSellPriceMultiplierLabel = null;
		target.mSellButton = null;
		target.mSellInfoLabel = null;
		target.mDisableView = null;
		target.mDismissKeyboardView = null;
		target.mStep1View = null;
		target.mStep2View = null;
		target.mStep3View = null;
		target.mStep4View = null;
		target.mStep5View = null;
		target.mStep6View = null;
		target.mStep6Text = null;

		// Each stored view loses its listener before its reference is dropped, so the view no
		// longer holds a listener built with this binding and the activity. These calls need every
		// stored view to be non-null, which holds once the constructor has completed.
		viewBuyButton.setOnClickListener(null);
		viewBuyButton = null;
		viewSellButton.setOnClickListener(null);
		viewSellButton = null;
		viewDismissKeyboard.setOnClickListener(null);
		viewDismissKeyboard = null;
		viewContinueStep1.setOnClickListener(null);
		viewContinueStep1 = null;
		viewContinueStep2.setOnClickListener(null);
		viewContinueStep2 = null;
		viewContinueStep3.setOnClickListener(null);
		viewContinueStep3 = null;
		viewContinueStep4.setOnClickListener(null);
		viewContinueStep4 = null;
		viewContinueStep5.setOnClickListener(null);
		viewContinueStep5 = null;
		viewContinueStep6.setOnClickListener(null);
		viewContinueStep6 = null;
	}
}
