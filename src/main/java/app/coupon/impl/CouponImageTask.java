/*
 * Draws the laid-out view into a bitmap of its size, saves it as PNG under coupons in the app
 * cache and starts a share chooser from the owner's activity, using the owner's context and
 * couponCode.
 */
package app.coupon.impl;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Draws the coupon card into an image named after the coupon code and offers it to the apps
 * that can share an image.
 */
class CouponImageTask implements Runnable {
    final CouponPresenter owner;
    final View view;

    CouponImageTask(CouponPresenter owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        // A card that was never laid out has no size, so there is nothing to draw.
        if (this.view.getWidth() <= 0 || this.view.getHeight() <= 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(this.view.getWidth(), this.view.getHeight(), Bitmap.Config.ARGB_8888);
        this.view.draw(new Canvas(bitmap));
        File dir = new File(this.owner.context.getCacheDir(), "coupons");
        dir.mkdirs();
        File file = new File(dir, this.owner.couponCode);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return;
        }
        // The authority must match a FileProvider declared for this package whose paths cover the
        // cache folder, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this.owner.context, this.owner.context.getPackageName() + ".fileprovider", file);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/png");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the chosen app read the content URI without the file having to be readable by other
        // apps.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        this.owner.activity.startActivity(Intent.createChooser(share, "Share"));
    }
}
