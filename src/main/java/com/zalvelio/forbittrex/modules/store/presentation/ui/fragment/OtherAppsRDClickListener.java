/*
 * Passes each item click from OtherAppsRdAdapter straight to the fragment presenter's onRedirect,
 * with the item string and package name unchanged.
 */
package com.zalvelio.forbittrex.modules.store.presentation.ui.fragment;

import app.store.presentation.adapter.OtherAppsRdAdapter;

class OtherAppsRDClickListener implements OtherAppsRdAdapter.OnOtherAppRdClickListener {
  final OtherAppsRDFragment fragment;

  OtherAppsRDClickListener(OtherAppsRDFragment target) {
    this.fragment = target;
  }

  @Override
  public void onItemClick(String item, String packageName) {
    fragment.presenter.onRedirect(item, packageName);
  }
}
