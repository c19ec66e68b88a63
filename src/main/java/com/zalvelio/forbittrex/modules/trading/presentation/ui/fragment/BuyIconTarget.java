package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import b.c.a.g.a.f_2;
import b.c.a.g.b.b_2;

class BuyIconTarget extends f_2<Bitmap> {
  final BuyFragment fragment;

  BuyIconTarget(BuyFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void a(Bitmap resource, b_2<? super Bitmap> glideAnimation) {
    // customIconItem has no null guard, and the item becomes visible only once a bitmap is
    // delivered.
    BitmapDrawable drawable = new BitmapDrawable(fragment.Zc(), resource);
    fragment.customIconItem.setIcon(drawable);
    fragment.customIconItem.setVisible(true);
  }
}
