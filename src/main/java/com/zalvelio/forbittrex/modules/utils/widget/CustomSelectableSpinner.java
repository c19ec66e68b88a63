/*
 * Extends the AppCompat spinner so setSelection(int) also calls a separately stored listener with
 * the row's view, position and item id. Picking the row that is already selected still produces a
 * call, unlike the standard listener, which fires only on a change.
 */
package com.zalvelio.forbittrex.modules.utils.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;
import android.widget.AdapterView;

/**
 * Spinner that reports each pick to the listener set with setOnItemSelectedEvenIfUnchangedListener,
 * also a pick of the item that is already selected, so picking the same row again still reaches it.
 */
public class CustomSelectableSpinner extends AppCompatSpinner {

    /**
     * Kept apart from setOnItemSelectedListener; a listener set in both places hears a real change
     * twice, once here and once from the base class.
     */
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
    }

    @Override
    public void setSelection(int position) {
        super.setSelection(position);
        // Every pick (the popup's, or a setSelection of the app) is reported here, changed or not.
        // The listener is not the spinner's own, so the spinner's automatic first selection after
        // its adapter is set is not reported as a pick.
        if (this.listener != null) {
            // Runs after super, so getSelectedView and getSelectedItemId already match position;
            // only this one-argument overload reports, while setSelection(int, boolean) goes
            // straight to the base class.
            this.listener.onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }
    }
}
