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
    // Returns true only for the five wallet menu ids handled here. Any other id returns false so
    // the click is not consumed.
    switch (item.getItemId()) {
      case R.id.add_coin:
        fragment.presenter.addCoin();
        return true;
      case R.id.reset_profits:
        fragment.presenter.resetProfits();
        return true;
      case R.id.reset_wallet:
        fragment.presenter.resetWallet();
        return true;
      case R.id.clone_real_wallet:
        fragment.presenter.cloneRealWallet();
        return true;
      case R.id.tutorials:
        fragment.presenter.showTutorials();
        return true;
      default:
        return false;
    }
  }
}
