package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

class PumpIconTarget extends b.c.a.g.a.f_2<Bitmap> {

    final PumpRDFragment fragment;

    PumpIconTarget(PumpRDFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The item is shown here only after its icon is set, so this path never shows it blank.
     */
    @Override
    public void a(Bitmap resource, b.c.a.g.b.b_2<? super Bitmap> transition) {
        BitmapDrawable drawable = new BitmapDrawable(fragment.Zc(), resource);
        fragment.sponsorMenuItem.setIcon(drawable);
        fragment.sponsorMenuItem.setVisible(true);
    }

}
