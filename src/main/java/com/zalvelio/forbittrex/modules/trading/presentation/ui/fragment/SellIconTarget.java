/*
 * Glide target for the sell fragment's icon: when the bitmap is ready it is wrapped in a
 * BitmapDrawable using the fragment's resources, set on customIconItem, and that menu item is made
 * visible.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

class SellIconTarget extends SimpleTarget<Bitmap> {
  final SellFragment fragment;

  SellIconTarget(SellFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
    // Building the drawable with the fragment's resources lets the bitmap be scaled for the screen
    // density.
    BitmapDrawable drawable = new BitmapDrawable(fragment.getResources(), resource);
    fragment.customIconItem.setIcon(drawable);
    fragment.customIconItem.setVisible(true);
  }
}
