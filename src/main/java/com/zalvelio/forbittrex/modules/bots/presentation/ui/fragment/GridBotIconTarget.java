package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

class GridBotIconTarget extends b.c.a.g.a.f_2<Bitmap> {

    final GridBotRDFragment fragment;

    GridBotIconTarget(GridBotRDFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The item is shown here only after its icon is set, so this path never shows it blank.
     */
    @Override
    public void a(Bitmap resource, b.c.a.g.b.b_2<? super Bitmap> transition) {
        BitmapDrawable drawable = new BitmapDrawable(fragment.Zc(), resource);
        fragment.iconMenuItem.setIcon(drawable);
        fragment.iconMenuItem.setVisible(true);
    }

}
