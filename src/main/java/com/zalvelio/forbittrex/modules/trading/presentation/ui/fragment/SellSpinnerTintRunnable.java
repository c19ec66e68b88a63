/*
 * Runnable that tints the sell fragment's market, order-type and leverage spinners, foreground and
 * background, with the theme's primary color. It reads the fragment's view fields and context only
 * when run, so those views must be bound by then.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.content.res.ColorStateList;
import android.os.Build;

import app.util.AppHelper;

import com.profittrading.forkraken.R;

class SellSpinnerTintRunnable implements Runnable {
  final SellRDFragment fragment;

  SellSpinnerTintRunnable(SellRDFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    // Foreground tint lists on views need API 23
    if (Build.VERSION.SDK_INT >= 23 && fragment.mMarketSpinner != null) {
      // Each call resolves colorPrimary from the fragment's context again, and all six tints get
      // that same color. A null mMarketSpinner skips all six calls.
      fragment.mMarketSpinner.setForegroundTintList(ColorStateList.valueOf(AppHelper.resolveThemeColor(fragment.context, R.attr.colorPrimary)));
      fragment.mMarketSpinner.setBackgroundTintList(ColorStateList.valueOf(AppHelper.resolveThemeColor(fragment.context, R.attr.colorPrimary)));
      fragment.mOrderTypeSpinner.setForegroundTintList(ColorStateList.valueOf(AppHelper.resolveThemeColor(fragment.context, R.attr.colorPrimary)));
      fragment.mOrderTypeSpinner.setBackgroundTintList(ColorStateList.valueOf(AppHelper.resolveThemeColor(fragment.context, R.attr.colorPrimary)));
      fragment.mLeverageSpinner.setForegroundTintList(ColorStateList.valueOf(AppHelper.resolveThemeColor(fragment.context, R.attr.colorPrimary)));
      fragment.mLeverageSpinner.setBackgroundTintList(ColorStateList.valueOf(AppHelper.resolveThemeColor(fragment.context, R.attr.colorPrimary)));
    }

  }
}
