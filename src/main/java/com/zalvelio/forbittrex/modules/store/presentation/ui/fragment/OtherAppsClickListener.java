/*
 * Passes each item click from OtherAppsAdapter straight to the fragment presenter's onRedirect,
 * with the item string and package name unchanged.
 */
package com.zalvelio.forbittrex.modules.store.presentation.ui.fragment;

import app.store.presentation.adapter.OtherAppsAdapter;

class OtherAppsClickListener implements OtherAppsAdapter.OnOtherAppClickListener {
  final OtherAppsFragment fragment;

  OtherAppsClickListener(OtherAppsFragment target) {
    this.fragment = target;
  }

  @Override
  public void onItemClick(String item, String packageName) {
    fragment.presenter.onRedirect(item, packageName);
  }
}
