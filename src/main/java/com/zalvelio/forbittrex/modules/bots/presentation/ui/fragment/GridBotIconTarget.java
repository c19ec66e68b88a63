/*
 * Glide bitmap target for the grid-bot fragment that turns a loaded image into that fragment's
 * sponsor menu icon and reveals the menu item.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

class GridBotIconTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {

    final GridBotRDFragment fragment;

    GridBotIconTarget(GridBotRDFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        // Passing the fragment's Resources sets the drawable's density to the screen's, so the
        // bitmap is scaled like other drawables.
        BitmapDrawable drawable = new BitmapDrawable(fragment.getResources(), resource);
        // The icon is set before the item is made visible, so the item first appears with the
        // loaded image in place.
        fragment.sponsorMenuItem.setIcon(drawable);
        fragment.sponsorMenuItem.setVisible(true);
    }

}
