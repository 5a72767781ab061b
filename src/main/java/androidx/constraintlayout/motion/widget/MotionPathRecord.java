/*
 * Holds one sampled state of a view's motion, a position plus a box (x, y, width, height), and
 * turns interpolated values back into screen geometry. getCenter and setView both take parallel
 * arrays: toUse holds type ids (1 x, 2 y, 3 width, 4 height, and 5 rotation for setView), data
 * holds their values and vdata their rates, so data and vdata must be at least as long as toUse.
 * getCenter only reports the center and its velocity, while setView also rotates, measures and
 * lays out a View. With relativeToController set, both read x and y as a radius and an angle
 * around that controller's point. setView reuses tempValue and tempDelta between calls.
 */
package androidx.constraintlayout.motion.widget;

import android.view.View;

import java.util.Arrays;
import java.util.LinkedHashMap;

import androidx.constraintlayout.core.motion.utils.Easing;

/**
 * Keyframe-like record holding one position and size, plus an optional path given by
 * relativeToController. Instances sort by position in ascending order.
 */
class MotionPathRecord implements Comparable<MotionPathRecord> {
    // attribute names, indexed by the type ids handled in getCenter and setView
    static String[] names = {"position", "x", "y", "width", "height", "pathRotate"};
    Easing keyFrameEasing;
    float time;
    float position;
    float x;
    float y;
    float width;
    float height;
    int drawPath = 0;
    float pathRotate = Float.NaN;
    float progress = Float.NaN;
    int pathMotionArc;
    /**
     * The chained assignment sets both pathMotionArc and animateRelativeTo to Key.UNSET.
     */
    int animateRelativeTo = pathMotionArc = Key.UNSET;
    float relativeAngle = Float.NaN;
    MotionController relativeToController = null;
    LinkedHashMap<String, androidx.constraintlayout.widget.ConstraintAttribute> attributes = new LinkedHashMap<>();
    int mode = 0;
    /**
     * Scratch buffers indexed by type id, with tempValue for values and tempDelta for rates.
     * setView grows both when an id reaches past their length.
     */
    double[] tempValue = new double[18];
    double[] tempDelta = new double[18];

    public MotionPathRecord() {
    }

    @Override // java.lang.Comparable
    public int compareTo(MotionPathRecord other) {
        // Float.compare puts NaN after every number and -0.0 before 0.0, so sorting never throws
        // on odd values.
        return Float.compare(this.position, other.position);
    }

    /**
     * Writes the center of the box into point and its rate into velocity. Type ids other than 1 to
     * 4 are ignored here.
     */
    void getCenter(double p, int[] toUse, double[] data, float[] point, double[] vdata, float[] velocity) {
        float left = this.x;
        float top = this.y;
        float width = this.width;
        float height = this.height;
        float dLeft = 0.0f;
        float dWidth = 0.0f;
        float dTop = 0.0f;
        float dHeight = 0.0f;
        // When an id repeats in toUse the later entry wins. Ids that are absent keep the record's
        // own field and a rate of zero.
        for (int i = 0; i < toUse.length; i++) {
            float value = (float) data[i];
            float dValue = (float) vdata[i];
            int type = toUse[i];
            if (type == 1) {
                left = value;
                dLeft = dValue;
            } else if (type == 2) {
                top = value;
                dTop = dValue;
            } else if (type == 3) {
                width = value;
                dWidth = dValue;
            } else if (type == 4) {
                height = value;
                dHeight = dValue;
            }
        }
        // The center moves at the edge rate plus half the size rate. For example, dLeft 2 and
        // dWidth 4 give 4.
        float velocityX = (dWidth / 2.0f) + dLeft;
        float velocityY = (dHeight / 2.0f) + dTop;
        MotionController spline = this.relativeToController;
        if (spline != null) {
            // around the path point, left is used as a radius and top as an angle
            float[] pathPoint = new float[2];
            float[] pathVelocity = new float[2];
            spline.getCenter(p, pathPoint, pathVelocity);
            float pathX = pathPoint[0];
            float pathY = pathPoint[1];
            float pathVelocityX = pathVelocity[0];
            float pathVelocityY = pathVelocity[1];
            double radius = left;
            double angle = top;
            // Angle 0 places the center radius units straight above the path point. Angle pi/2
            // places it radius units to the right.
            double centerX = (Math.sin(angle) * radius) + pathX;
            // top is turned back into a top edge so that the center step below can add height/2
            // again. Radius 10, angle 0, path point (100, 200), width 20 and height 30 give top
            // 175 and left 90, so the point is (100, 190).
            top = (float) ((pathY - (radius * Math.cos(angle))) - (height / 2.0f));
            double dRadius = dLeft;
            double dAngle = dTop;
            // These rates are the derivatives of pathY - r cos(a) and pathX + r sin(a). Each is
            // the path's own rate, plus the radius rate along the angle, plus r times the angle
            // rate across it.
            velocityY = (float) ((pathVelocityY - (dRadius * Math.cos(angle))) + ((radius * Math.sin(angle)) * dAngle));
            velocityX = (float) ((pathVelocityX + (Math.sin(angle) * dRadius)) + ((Math.cos(angle) * radius) * dAngle));
            left = (float) (centerX - (width / 2.0f));
        }
        // The point reported is the center, not the top-left corner.
        point[0] = left + (width / 2.0f) + 0.0f;
        point[1] = top + (height / 2.0f) + 0.0f;
        velocity[0] = velocityX;
        velocity[1] = velocityY;
    }

    /**
     * Applies the interpolated values to child and lays it out. When relativeToController is
     * set, it also stores the path velocity into vdata.
     */
    void setView(float path, View child, int[] toUse, double[] data, double[] vdata, double[] slope, boolean forceMeasure) {
        float left = this.x;
        float top = this.y;
        float width = this.width;
        float height = this.height;
        // Only the last entry of toUse is checked, so it must be the largest id in toUse.
        if (toUse.length != 0 && this.tempValue.length <= toUse[toUse.length - 1]) {
            // The new size is the largest id plus one, so a toUse ending in 20 gives arrays of 21.
            // The old contents are dropped, and the new tempDelta entries start at 0.
            int size = toUse[toUse.length - 1] + 1;
            this.tempValue = new double[size];
            this.tempDelta = new double[size];
        }
        // NaN marks ids absent from data. tempDelta is not cleared, so entries not written here
        // keep older rates.
        Arrays.fill(this.tempValue, Double.NaN);
        for (int i = 0; i < toUse.length; i++) {
            // Each id is written at its own index, so tempValue[3] holds width whatever the order
            // of toUse.
            this.tempValue[toUse[i]] = data[i];
            this.tempDelta[toUse[i]] = vdata[i];
        }
        float rotation = Float.NaN;
        int index = 0;
        float dLeft = 0.0f;
        float dTop = 0.0f;
        float dWidth = 0.0f;
        float dHeight = 0.0f;
        // Every index of tempValue is scanned, not just the ids in toUse, so a nonzero slope can
        // switch on an id that data lacks.
        while (true) {
            double[] values = this.tempValue;
            if (index >= values.length) {
                break;
            }
            // An id is applied if data holds it or its slope is nonzero. A non-null slope must be
            // at least as long as tempValue.
            if (!Double.isNaN(values[index]) || (slope != null && slope[index] != 0.0d)) {
                double sum;
                if (slope != null) {
                    sum = slope[index];
                } else {
                    sum = 0.0d;
                }
                // The value is the data value plus the slope entry, or the slope alone when data
                // lacks the id. Data 10 with slope 2 gives 12, and missing data with slope 2 gives
                // 2.
                if (!Double.isNaN(this.tempValue[index])) {
                    sum = this.tempValue[index] + sum;
                }
                float value = (float) sum;
                float dValue = (float) this.tempDelta[index];
                // Only ids 1 to 5 change the view; other indexes fall through.
                if (index == 1) {
                    left = value;
                    dLeft = dValue;
                } else if (index == 2) {
                    top = value;
                    dTop = dValue;
                } else if (index == 3) {
                    width = value;
                    dWidth = dValue;
                } else if (index == 4) {
                    dHeight = dValue;
                    height = value;
                } else if (index == 5) {
                    rotation = value;
                }
            }
            index++;
        }
        MotionController spline = this.relativeToController;
        if (spline != null) {
            // around the path point, left is used as a radius and top as an angle
            float[] pathPoint = new float[2];
            float[] pathVelocity = new float[2];
            spline.getCenter(path, pathPoint, pathVelocity);
            float pathX = pathPoint[0];
            float pathY = pathPoint[1];
            float pathVelocityX = pathVelocity[0];
            float pathVelocityY = pathVelocity[1];
            double radius = left;
            double angle = top;
            double centerX = (Math.sin(angle) * radius) + pathX;
            // The placement matches getCenter: the box is centered radius units from the path
            // point, then top and left are moved back by half the size.
            top = (float) ((pathY - (Math.cos(angle) * radius)) - (height / 2.0f));
            double dRadius = dLeft;
            double dAngle = dTop;
            // velocityX and velocityY use the same derivative as getCenter, so both methods report
            // the same rate for the same inputs.
            float velocityX = (float) ((pathVelocityX + (Math.sin(angle) * dRadius)) + ((Math.cos(angle) * radius) * dAngle));
            left = (float) (centerX - (width / 2.0f));
            float velocityY = (float) ((pathVelocityY - (dRadius * Math.cos(angle))) + ((radius * Math.sin(angle)) * dAngle));
            // The velocity is written back only when vdata has room for two entries.
            if (vdata.length >= 2) {
                // The caller's first two rates are overwritten, so vdata comes back holding the
                // path velocity instead of the x and y rates passed in.
                vdata[0] = velocityX;
                vdata[1] = velocityY;
            }
            if (!Float.isNaN(rotation)) {
                // Rotation is added to the direction of travel in degrees. A velocity of (0, 1)
                // gives 90 degrees.
                child.setRotation((float) (rotation + Math.toDegrees(Math.atan2(velocityY, velocityX))));
            }
        } else {
            if (!Float.isNaN(rotation)) {
                // With no controller the direction is the center's rate. dLeft 1 with every other
                // rate 0 gives atan2(0, 1) = 0 degrees, so rotation is used as given.
                child.setRotation((float) (0.0f + (rotation + Math.toDegrees(Math.atan2(dTop + (dHeight / 2.0f), dLeft + (dWidth / 2.0f))))));
            }
        }
        // A FloatLayout receives unrounded float bounds and skips measuring.
        if (child instanceof FloatLayout) {
            ((FloatLayout) child).layout(left, top, width + left, top + height);
            // Returning here skips the rounding and the measure pass below.
            return;
        }
        // Adding 0.5 before the int cast rounds positive values. Right and bottom come from the
        // rounded start, so left 10.4 and width 20.3 give a layout from 10 to 31.
        float roundedLeft = left + 0.5f;
        int layoutLeft = (int) roundedLeft;
        float roundedTop = top + 0.5f;
        int layoutTop = (int) roundedTop;
        int layoutRight = (int) (roundedLeft + width);
        int layoutBottom = (int) (roundedTop + height);
        int measuredWidth = layoutRight - layoutLeft;
        int measuredHeight = layoutBottom - layoutTop;
        // The child is measured only when its size changes or forceMeasure is set, but it is laid
        // out every time.
        if (measuredWidth != child.getMeasuredWidth() || measuredHeight != child.getMeasuredHeight() || forceMeasure) {
            // EXACTLY specs force the child to the rounded size, so the example above measures at
            // width 21.
            child.measure(View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(measuredHeight, View.MeasureSpec.EXACTLY));
        }
        child.layout(layoutLeft, layoutTop, layoutRight, layoutBottom);
    }
}
