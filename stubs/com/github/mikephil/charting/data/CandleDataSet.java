// Stand-in for MPAndroidChart's CandleDataSet (library not served): candles with their colours,
// paint styles and shadow (high-low line) settings.
package com.github.mikephil.charting.data;

import android.graphics.Paint;

import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;

import java.util.List;

/**
 * Candle colours that were never set fall back to the set's first colour.
 */
public class CandleDataSet extends BaseDataSet<CandleEntry> implements ICandleDataSet {

    private float barSpace = 0.1f;
    private float shadowWidth = 3f;
    private Integer shadowColor;
    private boolean shadowColorSameAsCandle;
    private Integer increasingColor;
    private Integer decreasingColor;
    private Integer neutralColor;
    private Paint.Style increasingPaintStyle = Paint.Style.STROKE;
    private Paint.Style decreasingPaintStyle = Paint.Style.FILL;

    public CandleDataSet(List<CandleEntry> values, String label) {
        super(values, label);
    }

    /** Space left free on each side of a body, in x units (0 to 0.45). */
    public void setBarSpace(float space) {
        barSpace = Math.max(0f, Math.min(0.45f, space));
    }

    @Override
    public float getBarSpace() {
        return barSpace;
    }

    public void setShadowWidth(float width) {
        shadowWidth = width;
    }

    @Override
    public float getShadowWidth() {
        return shadowWidth;
    }

    public void setShadowColor(int color) {
        shadowColor = color;
    }

    public void setShadowColorSameAsCandle(boolean same) {
        shadowColorSameAsCandle = same;
    }

    /**
     * The library's getShadowColor takes no argument; here the candle colour is passed in and
     * returned when same-as-candle is on or no shadow colour was set.
     */
    @Override
    public int getShadowColor(int candleColor) {
        return shadowColorSameAsCandle || shadowColor == null ? candleColor : shadowColor;
    }

    public void setIncreasingColor(int color) {
        increasingColor = color;
    }

    @Override
    public int getIncreasingColor() {
        return increasingColor != null ? increasingColor : getColor();
    }

    public void setDecreasingColor(int color) {
        decreasingColor = color;
    }

    @Override
    public int getDecreasingColor() {
        return decreasingColor != null ? decreasingColor : getColor();
    }

    public void setNeutralColor(int color) {
        neutralColor = color;
    }

    @Override
    public int getNeutralColor() {
        return neutralColor != null ? neutralColor : getColor();
    }

    public void setIncreasingPaintStyle(Paint.Style style) {
        increasingPaintStyle = style;
    }

    @Override
    public Paint.Style getIncreasingPaintStyle() {
        return increasingPaintStyle;
    }

    public void setDecreasingPaintStyle(Paint.Style style) {
        decreasingPaintStyle = style;
    }

    @Override
    public Paint.Style getDecreasingPaintStyle() {
        return decreasingPaintStyle;
    }
}
