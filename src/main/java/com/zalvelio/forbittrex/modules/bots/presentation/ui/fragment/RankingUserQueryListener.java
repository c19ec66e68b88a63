/*
 * Forwards each change of the search text to the ranking fragment's presenter through onSearch, so
 * a search is requested on every edit rather than on submit.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.support.v7.widget.SearchView;

class RankingUserQueryListener implements SearchView.OnQueryTextListener {
  final RankingUserActiveBotsRDFragment fragment;

  RankingUserQueryListener(RankingUserActiveBotsRDFragment target) {
    this.fragment = target;
  }

  @Override
  public boolean onQueryTextSubmit(String s) {
    // Returning false leaves submit to SearchView's default handling.
    return false;
  }

  @Override
  public boolean onQueryTextChange(String s) {
    fragment.presenter.onSearch(s);

    return false;
  }
}
