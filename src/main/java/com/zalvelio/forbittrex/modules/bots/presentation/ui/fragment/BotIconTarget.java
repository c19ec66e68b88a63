/*
 * Receives the bitmap that Glide loads and shows it as the icon of the fragment's sponsor menu
 * item, making that item visible.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

class BotIconTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
    final TradingBotRDFragment fragment;

    BotIconTarget(TradingBotRDFragment tradingBotRDFragment) {
        this.fragment = tradingBotRDFragment;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        // Wrapping the bitmap with the fragment's Resources lets the drawable use the display
        // density when it is sized.
        BitmapDrawable bitmapDrawable = new BitmapDrawable(this.fragment.getResources(), bitmap);
        // If the menu item does not exist yet, the loaded bitmap is dropped and the item stays as
        // it was.
        if (this.fragment.sponsorItem != null) {
            this.fragment.sponsorItem.setIcon(bitmapDrawable);
            this.fragment.sponsorItem.setVisible(true);
        }
    }
}
