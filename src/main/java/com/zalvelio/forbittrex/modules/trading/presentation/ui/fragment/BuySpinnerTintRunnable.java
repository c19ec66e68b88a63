/*
 * Tints the market, order-type and leverage spinners, both foreground and background, with the
 * theme's colorPrimary. The colour is resolved from the fragment's context for each of the six
 * calls.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.content.res.ColorStateList;
import android.os.Build;

import com.profittrading.forkraken.R;

import app.util.AppHelper;

class BuySpinnerTintRunnable implements Runnable {
  final BuyRDFragment buyFragment;

  BuySpinnerTintRunnable(BuyRDFragment buyFragment) {
    this.buyFragment = buyFragment;
  }

  @Override
  public void run() {
    // setForegroundTintList exists only from API 23, so older devices skip all tinting. Only
    // mMarketSpinner is checked for null, so the order-type and leverage spinners must be bound
    // whenever it is.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && buyFragment.mMarketSpinner != null) {
      buyFragment.mMarketSpinner.setForegroundTintList(ColorStateList.valueOf(AppHelper.resolveThemeColor(buyFragment.context, R.attr.colorPrimary)));
      buyFragment.mMarketSpinner.setBackgroundTintList(ColorStateList.valueOf(AppHelper.resolveThemeColor(buyFragment.context, R.attr.colorPrimary)));
      buyFragment.mOrderTypeSpinner.setForegroundTintList(ColorStateList.valueOf(AppHelper.resolveThemeColor(buyFragment.context, R.attr.colorPrimary)));
      buyFragment.mOrderTypeSpinner.setBackgroundTintList(ColorStateList.valueOf(AppHelper.resolveThemeColor(buyFragment.context, R.attr.colorPrimary)));
      buyFragment.mLeverageSpinner.setForegroundTintList(ColorStateList.valueOf(AppHelper.resolveThemeColor(buyFragment.context, R.attr.colorPrimary)));
      buyFragment.mLeverageSpinner.setBackgroundTintList(ColorStateList.valueOf(AppHelper.resolveThemeColor(buyFragment.context, R.attr.colorPrimary)));
    }
  }
}
