// Stand-in for MPAndroidChart's ICandleDataSet (library not served): candles with their style.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.Paint;

import com.github.mikephil.charting.data.CandleEntry;

public interface ICandleDataSet extends IDataSet<CandleEntry> {

    float getBarSpace();

    float getShadowWidth();

    /** Colour of the high-low line of a candle drawn in the given body colour. */
    int getShadowColor(int candleColor);

    int getIncreasingColor();

    int getDecreasingColor();

    int getNeutralColor();

    Paint.Style getIncreasingPaintStyle();

    Paint.Style getDecreasingPaintStyle();
}
