package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * Receives a loaded bitmap and puts it on the buy fragment's custom menu item.
 */
class BuyRDIconTarget extends b.c.a.g.a.f_2<Bitmap> {
  final BuyRDFragment buyFragment;

  BuyRDIconTarget(BuyRDFragment buyFragment) {
    this.buyFragment = buyFragment;
  }

  // Shows the loaded bitmap as the icon of the menu item
  @Override
  public void a(Bitmap resource, b.c.a.g.b.b_2<? super Bitmap> transition) {
    // The menu item may be null when the load completes. In that case the bitmap is dropped and
    // the menu is left unchanged.
    if (buyFragment.customIconMenuItem != null) {
      BitmapDrawable icon = new BitmapDrawable(buyFragment.Zc(), resource);
      buyFragment.customIconMenuItem.setIcon(icon);
      buyFragment.customIconMenuItem.setVisible(true);
    }
  }
}
