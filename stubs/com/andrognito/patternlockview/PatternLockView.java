// Stand-in for PatternLockView (library not served): a square grid of dots on which a pattern is
// drawn by touch (or given by enterPattern), joined by a path and reported to the listeners as it
// starts, grows, completes and is cleared. View mode 0 shows the pattern as correct, 2 as wrong, until the mode is set again.
package com.andrognito.patternlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import com.andrognito.patternlockview.listener.PatternLockViewListener;

import java.util.ArrayList;
import java.util.List;

public class PatternLockView extends View {

    private static final int MODE_WRONG = 2;
    private static final int WRONG_STATE_COLOR = Color.rgb(244, 67, 54);

    /** One dot of the grid. */
    public static class Dot {
        private final int row;
        private final int column;

        /**
         * Public here, while the library builds dots only through Dot.of, which rejects a row or
         * column outside the grid; here out-of-range dots are dropped later by addDot instead.
         */
        public Dot(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Dot && ((Dot) o).row == row && ((Dot) o).column == column;
        }

        @Override
        public int hashCode() {
            return row * 31 + column;
        }
    }

    private final List<PatternLockViewListener> listeners = new ArrayList<>();
    private final List<Dot> pattern = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int dotCount = 3;
    private int dotNormalSize = 20;
    private int dotSelectedSize = 30;
    private int pathWidth = 8;
    private boolean aspectRatioEnabled;
    private int aspectRatio;
    private int viewMode;
    private int normalStateColor = Color.WHITE;
    private int correctStateColor = Color.WHITE;
    private boolean inStealthMode;
    private boolean tactileFeedbackEnabled = true;
    private boolean inputEnabled = true;
    // No animation is played by this stand-in; the durations are kept only.
    private int dotAnimationDuration;
    private int pathEndAnimationDuration;
    private float touchX = -1f;
    private float touchY = -1f;

    public PatternLockView(Context context) {
        super(context);
    }

    /**
     * The XML attributes are ignored here, so a layout's dot count, sizes and colours have no
     * effect; the library reads them from attrs.
     */
    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addPatternLockListener(PatternLockViewListener listener) {
        listeners.add(listener);
    }

    /** Enters a whole pattern, as a finished touch would, and tells the listeners. */
    public void enterPattern(List<Dot> dots) {
        startPattern();
        for (Dot dot : dots) {
            addDot(dot);
        }
        completePattern();
    }

    public void clearPattern() {
        pattern.clear();
        invalidate();
        for (PatternLockViewListener listener : new ArrayList<>(listeners)) {
            listener.onCleared();
        }
    }

    public List<Dot> getPattern() {
        return new ArrayList<>(pattern);
    }

    private void startPattern() {
        pattern.clear();
        for (PatternLockViewListener listener : new ArrayList<>(listeners)) {
            listener.onStarted();
        }
    }

    private void addDot(Dot dot) {
        // Dots passed over between two picked dots are not filled in here: moving from (0,0)
        // straight to (0,2) records two dots, where the library also adds (0,1).
        if (dot.row < 0 || dot.row >= dotCount || dot.column < 0 || dot.column >= dotCount || pattern.contains(dot)) {
            return;
        }
        pattern.add(dot);
        if (tactileFeedbackEnabled) {
            // Called without the flags that make the library's feedback ignore the view and system
            // haptic settings, so here those settings can silence it.
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }
        invalidate();
        for (PatternLockViewListener listener : new ArrayList<>(listeners)) {
            listener.onProgress(new ArrayList<>(pattern));
        }
    }

    private void completePattern() {
        touchX = touchY = -1f;
        invalidate();
        if (pattern.isEmpty()) {
            return;
        }
        for (PatternLockViewListener listener : new ArrayList<>(listeners)) {
            listener.onComplete(new ArrayList<>(pattern));
        }
    }

    // Settings

    public int getDotCount() {
        return dotCount;
    }

    public void setDotCount(int dotCount) {
        this.dotCount = dotCount;
        pattern.clear();
        invalidate();
    }

    public void setDotNormalSize(int size) {
        dotNormalSize = size;
        invalidate();
    }

    public void setDotSelectedSize(int size) {
        dotSelectedSize = size;
        invalidate();
    }

    public void setPathWidth(int width) {
        pathWidth = width;
        invalidate();
    }

    public void setAspectRatioEnabled(boolean enabled) {
        aspectRatioEnabled = enabled;
        requestLayout();
    }

    /** 0 makes the view square. */
    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
        invalidate();
    }

    public void setDotAnimationDuration(int duration) {
        dotAnimationDuration = duration;
    }

    public void setPathEndAnimationDuration(int duration) {
        pathEndAnimationDuration = duration;
    }

    public void setNormalStateColor(int color) {
        normalStateColor = color;
        invalidate();
    }

    public void setCorrectStateColor(int color) {
        correctStateColor = color;
        invalidate();
    }

    /** In stealth mode the pattern is not shown while it is drawn. */
    public void setInStealthMode(boolean inStealthMode) {
        this.inStealthMode = inStealthMode;
        invalidate();
    }

    public void setTactileFeedbackEnabled(boolean enabled) {
        tactileFeedbackEnabled = enabled;
    }

    public void setInputEnabled(boolean enabled) {
        inputEnabled = enabled;
    }

    // Layout, touch and drawing

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only ratio 0 (square) is applied; the library's width-biased and height-biased ratios
        // leave the measured size unchanged here.
        if (aspectRatioEnabled && aspectRatio == 0) {
            int side = Math.min(getMeasuredWidth(), getMeasuredHeight());
            setMeasuredDimension(side, side);
        }
    }

    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) dotCount;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) dotCount;
    }

    private float centerX(int column) {
        return getPaddingLeft() + (column + 0.5f) * cellWidth();
    }

    private float centerY(int row) {
        return getPaddingTop() + (row + 0.5f) * cellHeight();
    }

    /** The dot whose centre is within 40% of a cell from the point, or null. */
    private Dot dotAt(float x, float y) {
        int column = (int) Math.floor((x - getPaddingLeft()) / cellWidth());
        int row = (int) Math.floor((y - getPaddingTop()) / cellHeight());
        if (row < 0 || row >= dotCount || column < 0 || column >= dotCount) {
            return null;
        }
        float dx = x - centerX(column);
        float dy = y - centerY(row);
        float reach = 0.4f * Math.min(cellWidth(), cellHeight());
        return dx * dx + dy * dy <= reach * reach ? new Dot(row, column) : null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!inputEnabled || !isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startPattern();
                // fall through: the touched dot starts the pattern
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getHistorySize(); i++) {
                    Dot dot = dotAt(event.getHistoricalX(i), event.getHistoricalY(i));
                    if (dot != null) {
                        addDot(dot);
                    }
                }
                Dot dot = dotAt(event.getX(), event.getY());
                if (dot != null) {
                    addDot(dot);
                }
                touchX = event.getX();
                touchY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                completePattern();
                return true;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        boolean showPattern = !inStealthMode || viewMode == MODE_WRONG;
        // Any mode but 2 is drawn as correct, so mode 1, which the library animates as auto-draw,
        // looks like mode 0 here.
        int patternColor = viewMode == MODE_WRONG ? WRONG_STATE_COLOR : correctStateColor;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(pathWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(patternColor);
        if (showPattern) {
            for (int i = 1; i < pattern.size(); i++) {
                Dot from = pattern.get(i - 1);
                Dot to = pattern.get(i);
                canvas.drawLine(centerX(from.column), centerY(from.row), centerX(to.column), centerY(to.row), paint);
            }
            if (!pattern.isEmpty() && touchX >= 0) {
                Dot last = pattern.get(pattern.size() - 1);
                canvas.drawLine(centerX(last.column), centerY(last.row), touchX, touchY, paint);
            }
        }
        paint.setStyle(Paint.Style.FILL);
        for (int row = 0; row < dotCount; row++) {
            for (int column = 0; column < dotCount; column++) {
                boolean selected = showPattern && pattern.contains(new Dot(row, column));
                paint.setColor(selected ? patternColor : normalStateColor);
                float size = selected ? dotSelectedSize : dotNormalSize;
                canvas.drawCircle(centerX(column), centerY(row), size / 2f, paint);
            }
        }
    }
}
