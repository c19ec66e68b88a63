// Stand-in for MPAndroidChart's Entry (library not served): one chart point, x and y.
package com.github.mikephil.charting.data;

/**
 * Adds getLowY and getHighY, which the library's Entry lacks.
 */
public class Entry {

    private float x;
    private float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    /** Lowest and highest y that this entry covers (a candle covers low..high). */
    public float getLowY() {
        return y;
    }

    public float getHighY() {
        return y;
    }
}
