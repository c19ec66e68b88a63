package com.zalvelio.forbittrex.modules.utils.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;
import android.widget.AdapterView;

/**
 * Spinner that can also report a selection of the item that is already selected, so picking the
 * same row again still reaches the listener set with setOnItemSelectedEvenIfUnchangedListener.
 */
public class CustomSelectableSpinner extends AppCompatSpinner {

    private AdapterView.OnItemSelectedListener listener;

    public CustomSelectableSpinner(Context context) {
        super(context);
    }

    public CustomSelectableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSelectableSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnItemSelectedEvenIfUnchangedListener(AdapterView.OnItemSelectedListener listener) {
        this.listener = listener;
        setOnItemSelectedListener(listener);
    }

    @Override
    public void setSelection(int position) {
        boolean unchanged = position == getSelectedItemPosition();
        super.setSelection(position);
        // The spinner itself reports only changes; an unchanged pick is reported here.
        if (unchanged && this.listener != null) {
            this.listener.onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }
    }
}
