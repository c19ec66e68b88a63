/*
 * Connects a DemoRDActivity to its layout. The constructor finds each required view by id, assigns
 * it to the activity's package-private fields, and attaches click listeners to the buy, sell and
 * dismiss-keyboard views and to the six continue buttons. Those nine views are also kept here so
 * unbind can remove their listeners. Only one unbind is allowed after construction; a second call
 * throws because target is then null. Every listener is built with both this binding and the
 * activity.
 */
package com.zalvelio.forbittrex.modules.demo.presentation.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.profittrading.forkraken.R;

public class DemoRDActivity_ViewBinding implements Unbinder {
	/**
	 * Non-null from construction until unbind; setting it to null marks the bindings as cleared.
	 */
	private DemoRDActivity target;

	/**
	 * Stored only for unbind, which detaches each view's listener before dropping the view.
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
	 * Required lookups throw if an id is missing from source or the view has the wrong type, and
	 * the quoted descriptions name the field or method in that error. Fields assigned before a
	 * failing lookup stay assigned.
	 */
	public DemoRDActivity_ViewBinding(DemoRDActivity target, View source) {
		this.target = target;

		View view;
		target.mWriteHintLabel = Utils.findRequiredViewAsType(source, R.id.writeHintLabel, "field 'mWriteHintLabel'", TextView.class);
		target.mCoinEditText = Utils.findRequiredViewAsType(source, R.id.coinEditText, "field 'mCoinEditText'", EditText.class);
		target.mToolbar = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.toolbar, "field 'mToolbar'", Toolbar.class);
		// The title view comes from the genericToolbarTitle id; onCreate depends on it because it
		// writes the section title there.
		target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.genericToolbarTitle, "field 'mToolbarTitle'", TextView.class);
		target.mBtcValue = Utils.findRequiredViewAsType(source, R.id.btcValue, "field 'mBtcValue'", TextView.class);
		target.mBuyPriceValue = Utils.findRequiredViewAsType(source, R.id.buyPriceValue, "field 'mBuyPriceValue'", TextView.class);
		target.mBuyPriceMultiplierLabel = Utils.findRequiredViewAsType(source, R.id.buyPriceMultiplierLabel, "field 'mBuyPriceMultiplierLabel'", TextView.class);
		// The buy button uses the buyButton id and is fetched once as a plain View and then cast,
		// so the field, the stored view and the listener's view are one object.
		view = Utils.findRequiredView(source, com.profittrading.forkraken.R.id.buyButton, "field 'mBuyButton' and method 'onBuyButtonClicked'");
		target.mBuyButton = Utils.castView(view, com.profittrading.forkraken.R.id.buyButton, "field 'mBuyButton'", Button.class);
		viewBuyButton = view;
		view.setOnClickListener(new DemoRDActivityBuyClickAction(this, target));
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
		view.setOnClickListener(new DemoRDActivitySellClickAction(this, target));
		target.mSellInfoLabel = Utils.findRequiredViewAsType(source, R.id.sellInfoLabel, "field 'mSellInfoLabel'", TextView.class);
		// mDisableView, the step panels and the dismiss-keyboard view are plain Views, fetched
		// without a type check.
		target.mDisableView = Utils.findRequiredView(source, R.id.disableView, "field 'mDisableView'");
		view = Utils.findRequiredView(source, R.id.dismissKeyboardView, "field 'mDismissKeyboardView' and method 'onDismissKeyboardView'");
		target.mDismissKeyboardView = view;
		viewDismissKeyboard = view;
		view.setOnClickListener(new DemoRDActivityDismissKeyboardAction(this, target));
		target.mStep1View = Utils.findRequiredView(source, R.id.step1View, "field 'mStep1View'");
		target.mStep2View = Utils.findRequiredView(source, R.id.step2View, "field 'mStep2View'");
		target.mStep3View = Utils.findRequiredView(source, R.id.step3View, "field 'mStep3View'");
		target.mStep4View = Utils.findRequiredView(source, R.id.step4View, "field 'mStep4View'");
		target.mStep5View = Utils.findRequiredView(source, R.id.step5View, "field 'mStep5View'");
		target.mStep6View = Utils.findRequiredView(source, R.id.step6View, "field 'mStep6View'");
		target.mStep6Text = Utils.findRequiredViewAsType(source, R.id.step6Text, "field 'mStep6Text'", TextView.class);
		// Continue buttons have no activity field; this binding holds the only reference used to
		// detach each one's listener.
		view = Utils.findRequiredView(source, R.id.continueStep1Button, "method 'onContinueStep1ButtonClicked'");
		viewContinueStep1 = view;
		view.setOnClickListener(new DemoRDActivityContinueStep1Action(this, target));
		view = Utils.findRequiredView(source, R.id.continueStep2Button, "method 'onContinueStep2ButtonClicked'");
		viewContinueStep2 = view;
		view.setOnClickListener(new DemoRDActivityContinueStep2Action(this, target));
		// Step 3 is wired to buyButtonDemo rather than to a continueStep3Button id.
		view = Utils.findRequiredView(source, R.id.buyButtonDemo, "method 'onContinueStep3ButtonClicked'");
		viewContinueStep3 = view;
		view.setOnClickListener(new DemoRDActivityContinueStep3Action(this, target));
		view = Utils.findRequiredView(source, R.id.continueStep4Button, "method 'onContinueStep4ButtonClicked'");
		viewContinueStep4 = view;
		// Steps 4 to 6 use listener classes named DemoStep4ClickListener, DemoStep5ClickListener
		// and DemoStep6ClickListener, unlike the DemoRDActivity-prefixed ones used for steps 1 to
		// 3.
		view.setOnClickListener(new DemoStep4ClickListener(this, target));
		view = Utils.findRequiredView(source, R.id.continueStep5Button, "method 'onContinueStep5ButtonClicked'");
		viewContinueStep5 = view;
		view.setOnClickListener(new DemoStep5ClickListener(this, target));
		view = Utils.findRequiredView(source, R.id.continueStep6Button, "method 'onContinueStep6ButtonClicked'");
		viewContinueStep6 = view;
		view.setOnClickListener(new DemoStep6ClickListener(this, target));
	}

	/**
	 * Target is read and nulled first, so a repeat call fails with IllegalStateException before
	 * any field is touched.
	 */
	@Override
	public void unbind() {
		DemoRDActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		// Afterwards every activity view field is null, which the null-guarded setters in
		// DemoRDActivity check for.
		target.mWriteHintLabel = null;
		target.mCoinEditText = null;
		target.mToolbar = null;
		target.mToolbarTitle = null;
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

		// Listeners are removed before the references are dropped, so the views stop pointing to
		// listener objects built with this binding and the activity. This needs every stored view
		// to be non-null, which holds after a completed constructor.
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
