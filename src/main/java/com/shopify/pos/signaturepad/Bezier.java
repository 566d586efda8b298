/*
 * Holds one immutable cubic Bezier segment: a timestamped start point and end point, plus two
 * control points. The private point evaluator returns one coordinate of the curve at a parameter
 * t. getNumberOfPointsToDraw calls it for x and y at evenly spaced parameters to estimate the
 * segment's length, rounded up, as a point count. No method changes state, so calls may come in
 * any order.
 */
package com.shopify.pos.signaturepad;

public final class Bezier {
    private final float controlPoint1X;
    private final float controlPoint1Y;
    private final float controlPoint2X;
    private final float controlPoint2Y;
    private final long endPointTimestamp;
    private final float endPointX;
    private final float endPointY;
    private final long startPointTimestamp;
    private final float startPointX;
    private final float startPointY;

    /**
     * Arguments come in this order: start point with its timestamp, the two control points, then
     * end point with its timestamp.
     */
    public Bezier(float startPointX, float startPointY, long startPointTimestamp, float controlPoint1X, float controlPoint1Y, float controlPoint2X, float controlPoint2Y, float endPointX, float endPointY, long endPointTimestamp) {
        this.startPointX = startPointX;
        this.startPointY = startPointY;
        this.startPointTimestamp = startPointTimestamp;
        this.controlPoint1X = controlPoint1X;
        this.controlPoint1Y = controlPoint1Y;
        this.controlPoint2X = controlPoint2X;
        this.controlPoint2Y = controlPoint2Y;
        this.endPointX = endPointX;
        this.endPointY = endPointY;
        this.endPointTimestamp = endPointTimestamp;
    }

    public final float getControlPoint1X() {
        return this.controlPoint1X;
    }

    public final float getControlPoint1Y() {
        return this.controlPoint1Y;
    }

    public final float getControlPoint2X() {
        return this.controlPoint2X;
    }

    public final float getControlPoint2Y() {
        return this.controlPoint2Y;
    }

    public final long getEndPointTimestamp() {
        return this.endPointTimestamp;
    }

    public final float getEndPointX() {
        return this.endPointX;
    }

    public final float getEndPointY() {
        return this.endPointY;
    }

    public final long getStartPointTimestamp() {
        return this.startPointTimestamp;
    }

    public final float getStartPointX() {
        return this.startPointX;
    }

    public final float getStartPointY() {
        return this.startPointY;
    }

    // Evaluates one coordinate of the cubic Bezier curve at parameter t.
    private final float point(float t, float start, float c1, float c2, float end) {
        float t2 = (float) t;
        // The Bernstein weights (1-t)^3, 3(1-t)^2 t, 3(1-t)t^2 and t^3 give start exactly at t = 0
        // and end at t = 1. For example, t = 0.5 with start 0, c1 0, c2 10, end 10 gives 0 + 0 +
        // 3.75 + 1.25 = 5.
        float a = start * (1.0f - t2) * (1.0f - t2) * (1.0f - t2);
        float b = ((3.0f * c1) * ((1.0f - t2) * (1.0f - t2))) * t2;
        float c = ((3.0f * c2) * (1.0f - t2)) * t2 * t2;
        float d = end * t2 * t2 * t2;
        return 0 + a + b + c + d;
    }

    /**
     * Samples eleven points at t = 0, 0.1, ..., 1.0, sums the ten straight chords between
     * neighbours, then rounds up. Apart from float rounding, chords never exceed the true arc, so
     * the count tends low on sharp bends. If all four points coincide, every chord is 0 and the
     * result is 0.
     */
    public final int getNumberOfPointsToDraw() {
        int i = 0;
        float length = 0.0f;
        float prevX = 0.0f;
        float prevY = 0.0f;
        while (true) {
            float currentX = point(i / 10.0f, this.startPointX, this.controlPoint1X, this.controlPoint2X, this.endPointX);
            float currentY = point(i / 10.0f, this.startPointY, this.controlPoint1Y, this.controlPoint2Y, this.endPointY);
            // The sample at t = 0 only seeds prevX and prevY, because a chord needs two points.
            if (i > 0) {
                float dx = currentX - prevX;
                float dy = currentY - prevY;
                length += (float) Math.sqrt((dx * dx) + (dy * dy));
            }
            // The chord from t = 0.9 to t = 1.0 has already been added when the loop returns here.
            if (i == 10) {
                return (int) ((float) Math.ceil(length));
            }
            i++;
            prevY = currentY;
            prevX = currentX;
        }
    }
}
