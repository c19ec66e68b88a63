/*
 * Links MarketsFragment to its layout: the constructor finds five views by id, stores them in the
 * fragment's package-visible fields and attaches click listeners to four buttons, keeping those
 * buttons so unbind can detach them. Utils.findRequiredView fails when an id is absent, and the
 * quoted text names the field or handler in the error. unbind clears every field it set and can
 * succeed only once.
 */
package com.zalvelio.forbittrex.modules.markets.presentation.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.profittrading.forkraken.R;

public class MarketsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null here to detect a second call.
   */
  private MarketsFragment target;

  /**
   * The button views are kept only so unbind can remove their listeners.
   */
  private View fiveStarsButton;

  private View copyAddressButton;

  private View sendEmailButton;

  private View loginButton;

  public MarketsFragment_ViewBinding(final MarketsFragment target, View source) {
    this.target = target;

    // Reused for every button lookup; each result is copied into its own field before the next
    // lookup overwrites it.
    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mPager'", ViewPager.class);
    target.mBtcAddress = Utils.findRequiredViewAsType(source, R.id.btcAddress, "field 'mBtcAddress'", TextView.class);
    target.mLoginRequiredView = Utils.findRequiredView(source, R.id.loginRequiredView, "field 'mLoginRequiredView'");
    target.mPremiumViewScrollView = Utils.findRequiredViewAsType(source, R.id.premiumViewScrollView, "field 'mPremiumViewScrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.fiveStarsButton, "method 'onFiveStarsClicked'");
    fiveStarsButton = view;
    // Each listener is built with this binding and the fragment; the lookup text names
    // onFiveStarsClicked as the handler.
    view.setOnClickListener(new FiveStarsClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.sendEmailButton, "method 'onSendEmailClicked'");
    sendEmailButton = view;
    view.setOnClickListener(new SendEmailClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.copyAddressButton, "method 'onCopyButtonClicked'");
    copyAddressButton = view;
    view.setOnClickListener(new CopyButtonListener(this, target));
    view = Utils.findRequiredView(source, R.id.loginButton, "method 'onLoginButtonClicked'");
    loginButton = view;
    view.setOnClickListener(new LoginButtonListener(this, target));
  }

  @Override
  public void unbind() {
    MarketsFragment target = this.target;
    // A second call throws instead of doing nothing, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mPager = null;
    target.mBtcAddress = null;
    target.mLoginRequiredView = null;
    target.mPremiumViewScrollView = null;

    // Removing the listeners means the buttons no longer refer to the fragment after unbinding.
    fiveStarsButton.setOnClickListener(null);
    fiveStarsButton = null;
    sendEmailButton.setOnClickListener(null);
    sendEmailButton = null;
    copyAddressButton.setOnClickListener(null);
    copyAddressButton = null;
    loginButton.setOnClickListener(null);
    loginButton = null;
  }
}
