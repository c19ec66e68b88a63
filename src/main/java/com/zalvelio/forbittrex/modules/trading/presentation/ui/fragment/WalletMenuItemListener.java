/*
 * Maps wallet popup menu item ids to presenter actions: adding a coin, resetting profits or the
 * wallet, cloning the real wallet, or opening tutorials.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.MenuItem;

import com.profittrading.forkraken.R;

class WalletMenuItemListener implements android.support.v7.widget.PopupMenu.OnMenuItemClickListener {
  final WalletRDFragment fragment;

  WalletMenuItemListener(WalletRDFragment fragment){
    this.fragment = fragment;
  }

  @Override
  public boolean onMenuItemClick(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.add_coin:
        fragment.presenter.onAddClicked();
        return true;
      case R.id.reset_profits:
        fragment.presenter.confirmResetProfits();
        return true;
      case R.id.reset_wallet:
        fragment.presenter.confirmResetWallet();
        return true;
      case R.id.clone_real_wallet:
        fragment.presenter.confirmCloneRealWallet();
        return true;
      case R.id.tutorials:
        fragment.presenter.onTutorialClicked();
        return true;
      // Returning false for any other id tells PopupMenu the click was not handled; the five known
      // ids return true to consume it.
      default:
        return false;
    }
  }
}
