// Stand-in for MPAndroidChart's ViewPortHandler (library not served): the chart's content area and
// its touch matrix, whose x scale (zoom) and x translation (scroll) place the data in that area.
// The x scale is kept within the bounds that the chart's visible-range settings give, and the
// translation within the data.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

public class ViewPortHandler {

    private final RectF contentRect = new RectF();
    private final Matrix matrixTouch = new Matrix();
    private final float[] values = new float[9];
    private float minScaleX = 1f;
    private float maxScaleX = Float.MAX_VALUE;

    public void setContentRect(float left, float top, float right, float bottom) {
        contentRect.set(left, top, Math.max(left, right), Math.max(top, bottom));
    }

    public RectF getContentRect() {
        return contentRect;
    }

    public Matrix getMatrixTouch() {
        return matrixTouch;
    }

    public void setMinMaxScaleX(float min, float max) {
        minScaleX = Math.max(1f, min);
        maxScaleX = Math.max(minScaleX, max);
        limitTransAndScale();
    }

    public float getScaleX() {
        matrixTouch.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    public float getTransX() {
        matrixTouch.getValues(values);
        return values[Matrix.MTRANS_X];
    }

    public void setTransX(float transX) {
        matrixTouch.getValues(values);
        values[Matrix.MTRANS_X] = transX;
        matrixTouch.setValues(values);
        limitTransAndScale();
    }

    /** Takes the given matrix as the touch matrix, within the bounds, and redraws the chart. */
    public Matrix refresh(Matrix newMatrix, View chart, boolean invalidate) {
        matrixTouch.set(newMatrix);
        limitTransAndScale();
        if (invalidate) {
            chart.invalidate();
        }
        newMatrix.set(matrixTouch);
        return newMatrix;
    }

    private void limitTransAndScale() {
        matrixTouch.getValues(values);
        float scaleX = Math.max(minScaleX, Math.min(maxScaleX, values[Matrix.MSCALE_X]));
        float minTrans = -contentRect.width() * (scaleX - 1f);
        values[Matrix.MSCALE_X] = scaleX;
        values[Matrix.MTRANS_X] = Math.max(minTrans, Math.min(0f, values[Matrix.MTRANS_X]));
        // The y scale and y translation are reset to 1 and 0 on every limit, so in this stub the
        // chart never zooms or scrolls vertically. MPAndroidChart instead keeps them within its y
        // scale bounds.
        values[Matrix.MSCALE_Y] = 1f;
        values[Matrix.MTRANS_Y] = 0f;
        matrixTouch.setValues(values);
    }
}
