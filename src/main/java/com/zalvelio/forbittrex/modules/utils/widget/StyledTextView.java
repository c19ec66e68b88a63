/*
 * Passes each of the three standard view constructors straight to AppCompatTextView and adds no
 * behaviour, so everything it shows comes from the layout's attributes and style.
 */
package com.zalvelio.forbittrex.modules.utils.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Text view of the list rows; its look comes from the style given in the layout.
 */
public class StyledTextView extends AppCompatTextView {

    public StyledTextView(Context context) {
        super(context);
    }

    public StyledTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StyledTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
