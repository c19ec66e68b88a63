/*
 * Glide target that turns a loaded bitmap into the icon of the buy fragment's custom menu item and
 * makes that item visible.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

class BuyRDIconTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
  final BuyRDFragment buyFragment;

  BuyRDIconTarget(BuyRDFragment buyFragment) {
    this.buyFragment = buyFragment;
  }

  // Shows the loaded bitmap as the icon of the menu item
  @Override
  public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
    // When the menu item is null, the loaded bitmap is discarded and no icon or visibility change
    // happens.
    if (buyFragment.customIconMenuItem != null) {
      // Passing the fragment's resources lets the drawable scale the bitmap for the screen
      // density.
      BitmapDrawable icon = new BitmapDrawable(buyFragment.getResources(), resource);
      buyFragment.customIconMenuItem.setIcon(icon);
      buyFragment.customIconMenuItem.setVisible(true);
    }
  }
}
