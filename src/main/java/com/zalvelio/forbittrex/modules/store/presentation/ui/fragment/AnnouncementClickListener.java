/*
 * Forwards a tap on an announcement to the announcements fragment's presenter as an order to open,
 * passing only the first URL; a null or empty URL array makes the tap do nothing.
 */
package com.zalvelio.forbittrex.modules.store.presentation.ui.fragment;

import android.view.View;

class AnnouncementClickListener implements View.OnClickListener {
  final AnnouncementsFragment fragment;
  final String[] urls;

  AnnouncementClickListener(AnnouncementsFragment fragment, String[] urls) {
    this.fragment = fragment;
    this.urls = urls;
  }

  @Override
  public void onClick(View view) {
    if(urls != null && urls.length > 0) {
      String url = urls[0];
      fragment.presenter.openOrder(url);
    }
  }
}
