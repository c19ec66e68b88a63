/*
 * Glide target that, once the icon bitmap is decoded, wraps it in a BitmapDrawable using the
 * fragment's resources and shows it on the custom menu item.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

class SellBitmapIconTarget extends SimpleTarget<Bitmap> {
  final SellRDFragment sellFragment;

  SellBitmapIconTarget(SellRDFragment sellFragment) {
    this.sellFragment = sellFragment;
  }

  @Override
  public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
    // If the menu item has not been set, the loaded bitmap is dropped and the menu stays as it
    // was, without the icon being shown.
    if (sellFragment.customIconMenuItem != null) {
      BitmapDrawable bitmapDrawable = new BitmapDrawable(sellFragment.getResources(), bitmap);
      sellFragment.customIconMenuItem.setIcon(bitmapDrawable);
      sellFragment.customIconMenuItem.setVisible(true);
    }
  }
}
