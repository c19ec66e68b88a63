/*
 * On run, sets a TextView's text and fades its alpha to 1 over 150 ms. A null view makes run do
 * nothing.
 */
package app.util;

import android.widget.TextView;

/**
 * Runnable class to update the UI text
 *
 */
class TextUpdateRunnable implements Runnable {

    final TextView textView;
    final String text;
    final int textColor;

    TextUpdateRunnable(final TextView textView, final String text, int textColor) {
        this.textView = textView;
        this.text = text;
        this.textColor = textColor;
    }

    @Override
    public void run() {
        if (textView != null) {
            textView.setText(text);
            textView.animate().setDuration(150).alpha(1).start();
            // A color of zero leaves the current color unchanged, so fully transparent black
            // cannot be applied this way.
            if (textColor != 0) {
                textView.setTextColor(textColor);
            }
        }
    }

}
