/*
 * Custom view that draws three dots in a horizontal row and lights them one at a time. init fixes
 * the dot radius at 2dp and the preferred size at 46dp; onMeasure reports that size plus padding,
 * and onSizeChanged builds the two paints and fits a centred square bounds. animatePoints posts
 * three delayed runnables that set the PointsDrawer's lit flags and redraw, and onDraw hands the
 * canvas to PointsDrawer, which places the dots from those bounds.
 */
package com.pelvivel.superpower.ui.wifi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.misc.DensityUtils;

public class ProcessPoints extends View {
    public PointsDrawer pointsDrawer;
    /**
     * Selects the drawing mode in onDraw: true draws each dot according to its lit flag, false
     * draws all three with the inactive paint.
     */
    public boolean highlightActive = true;
    /**
     * Preferred edge length in pixels, used both for measuring and for capping the drawing square.
     */
    public int pointSize;

    public ProcessPoints(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void init(Context context) {
        float radius = DensityUtils.dp2px(context, 2);
        pointsDrawer = new PointsDrawer(radius);
        pointSize = DensityUtils.dp2px(context, 46);
    }

    /**
     * Fits a square inside the padded area, no larger than pointSize * 2 - 2r, centres it and
     * insets it by the radius so the dots stay inside. Example with r = 2, pointSize = 46, view
     * 100x60 and no padding: side = min(60, 88) = 60, left = 20, top = 0, giving bounds (22, 2,
     * 78, 58).
     */
    public final void layoutPoints(int w, int h) {
        float radius = pointsDrawer.radius;

        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        int availableWidth = w - paddingLeft - paddingRight;
        int availableHeight = h - paddingTop - paddingBottom;
        int sideLength = Math.min(availableWidth, availableHeight);

        float side = pointSize * 2 - radius * 2;
        side = Math.min(sideLength, side);

        float boundsLeft = paddingLeft + (availableWidth - side) / 2;
        float boundsTop = paddingTop + (availableHeight - side) / 2;
        pointsDrawer.bounds = new RectF(boundsLeft + radius,
                boundsTop + radius, boundsLeft + side - radius, boundsTop + side - radius);

    }

    /**
     * Lights dot 0, 1 and 2 at one third, two thirds and the full duration, for example 300, 600
     * and 900 ms for 900; the runnables run on the UI thread and call invalidate to trigger a
     * redraw.
     */
    public void animatePoints(long duration) {
        highlightActive = true;
        final long stepDur = duration / 3;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                pointsDrawer.lit[0] = true;
                invalidate();
            }
        }, stepDur);

        postDelayed(new Runnable() {
            @Override
            public void run() {
                pointsDrawer.lit[1] = true;
                invalidate();
            }
        }, stepDur * 2);

        postDelayed(new Runnable() {
            @Override
            public void run() {
                pointsDrawer.lit[2] = true;
                invalidate();
            }
        }, duration);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (highlightActive) {
            pointsDrawer.drawPoints(canvas, true);
        } else {
            pointsDrawer.drawPoints(canvas, false);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The preferred size covers only pointSize plus padding; the layout may still force a
        // different size through the measure spec.
        int desiredWidth = pointSize + getPaddingLeft() + getPaddingRight();
        int desiredHeight = pointSize + getPaddingTop() + getPaddingBottom();

        int widthSize, heightSize, widthMode, heightMode, width, height;

        widthMode = MeasureSpec.getMode(widthMeasureSpec);
        widthSize = MeasureSpec.getSize(widthMeasureSpec);
        heightMode = MeasureSpec.getMode(heightMeasureSpec);
        heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthMode == MeasureSpec.EXACTLY) {
            //Must be this size
            width = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            //Can't be bigger than...
            width = Math.min(desiredWidth, widthSize);
        } else {
            //Be whatever you want
            width = desiredWidth;
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            //Must be this size
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            //Can't be bigger than...
            height = Math.min(desiredHeight, heightSize);
        } else {
            //Be whatever you want
            height = desiredHeight;
        }

        setMeasuredDimension(width, height);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The paints are created here, so drawing relies on a size change having happened first;
        // layoutPoints then recomputes the bounds for the new size.
        pointsDrawer.initPaints();
        layoutPoints(w, h);
    }

    /**
     * Inner class that holds the paint, colour and lit state for the three dots and converts the
     * bounds into dot positions.
     */
    public class PointsDrawer {

        public float radius;
        /**
         * ARGB colours: the active colour is opaque, while the inactive colour's 0x77 alpha byte
         * makes those dots partly transparent.
         */
        public int activeColor = 0xff00e4e8;
        public int inactiveColor = 0x7700a9f9;
        public Paint activePaint;
        public Paint inactivePaint;
        /**
         * One flag per dot, index 0 on the left; animatePoints sets them and drawPoints reads
         * them.
         */
        public boolean[] lit = new boolean[]{false, false, false};
        public RectF bounds = new RectF();

        public PointsDrawer(float radius) {
            this.radius = radius;
        }

        /**
         * Dots share the vertical centre; the outer two sit 2r inside the bounds' edges. With
         * bounds (22, 2, 78, 58) and r = 2, the x positions are 26, 50 and 74 at y = 30.
         */
        public void drawPoints(Canvas canvas, boolean highlightActive) {
            float centerXPos = bounds.centerX();
            float centerYPos = bounds.centerY();
            float firstPointXPos = centerXPos - bounds.width() / 2 + radius * 2;
            float thirdPointXPos = centerXPos + bounds.width() / 2 - radius * 2;
            if (highlightActive) {
                canvas.drawCircle(firstPointXPos, centerYPos, radius, lit[0] ? activePaint : inactivePaint);
                canvas.drawCircle(centerXPos, centerYPos, radius, lit[1] ? activePaint : inactivePaint);
                canvas.drawCircle(thirdPointXPos, centerYPos, radius, lit[2] ? activePaint : inactivePaint);
            } else {
                canvas.drawCircle(firstPointXPos, centerYPos, radius, inactivePaint);
                canvas.drawCircle(centerXPos, centerYPos, radius, inactivePaint);
                canvas.drawCircle(thirdPointXPos, centerYPos, radius, inactivePaint);
            }
        }

        /**
         * Both paints use anti-aliased fill and differ only in colour.
         */
        public void initPaints() {
            activePaint = new Paint();
            activePaint.setColor(activeColor);
            activePaint.setAntiAlias(true);
            activePaint.setStyle(Paint.Style.FILL);

            inactivePaint = new Paint();
            inactivePaint.setColor(inactiveColor);
            inactivePaint.setAntiAlias(true);
            inactivePaint.setStyle(Paint.Style.FILL);
        }
    }
}
