// Stand-in for MPAndroidChart's BarEntry (library not served): one bar of height y at x.
package com.github.mikephil.charting.data;

/**
 * The bounds span from zero to y, so a bar set's bounds always include zero.
 */
public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }

    @Override
    public float getLowY() {
        return Math.min(0f, getY());
    }

    @Override
    public float getHighY() {
        return Math.max(0f, getY());
    }
}
