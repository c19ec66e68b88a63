/*
 * Glide target for a bitmap load: once the image is ready it is wrapped in a BitmapDrawable built
 * with the fragment's resources, set as customIconItem's icon, and that menu item is then made
 * visible.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

class BuyIconTarget extends SimpleTarget<Bitmap> {
  final BuyFragment fragment;

  BuyIconTarget(BuyFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
    // The drawable needs the fragment's resources so the bitmap is scaled for the screen density.
    BitmapDrawable drawable = new BitmapDrawable(fragment.getResources(), resource);
    fragment.customIconItem.setIcon(drawable);
    fragment.customIconItem.setVisible(true);
  }
}
