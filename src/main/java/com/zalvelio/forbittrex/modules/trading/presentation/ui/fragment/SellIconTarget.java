package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import b.c.a.g.a.f_2;
import b.c.a.g.b.b_2;

class SellIconTarget extends f_2<Bitmap> {
  final SellFragment fragment;

  SellIconTarget(SellFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void a(Bitmap resource, b_2<? super Bitmap> glideAnimation) {
    // customIconItem has no null guard here and must be set before the bitmap is delivered.
    BitmapDrawable drawable = new BitmapDrawable(fragment.Zc(), resource);
    fragment.customIconItem.setIcon(drawable);
    // The item is made visible only after a bitmap arrives, so it does not change before then.
    fragment.customIconItem.setVisible(true);
  }
}
