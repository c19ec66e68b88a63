/*
 * Shows the bitmap that Glide loads as the icon of the pump fragment's sponsor menu item and makes
 * that item visible.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

class PumpIconTarget2 extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
    final PumpFragment fragment;

    PumpIconTarget2(PumpFragment pumpFragment) {
        this.fragment = pumpFragment;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        // Building the drawable from the fragment's Resources lets the bitmap be sized for the
        // display density.
        BitmapDrawable bitmapDrawable = new BitmapDrawable(this.fragment.getResources(), bitmap);
        // Dereferences sponsorMenuItem directly, so it must already be assigned when Glide
        // delivers the bitmap.
        this.fragment.sponsorMenuItem.setIcon(bitmapDrawable);
        this.fragment.sponsorMenuItem.setVisible(true);
    }
}
