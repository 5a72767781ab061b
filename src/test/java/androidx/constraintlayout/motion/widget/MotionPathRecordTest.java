/*
 * Placed in the ConstraintLayout motion package so it can reach MotionPathRecord's package-level
 * members. It checks getCenter's position and velocity for a plain box and for a path-relative
 * record, and how setView rounds the laid-out bounds.
 */
package androidx.constraintlayout.motion.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The kept motion-path record gives the box center and lays a view out from interpolated values. */
@RunWith(RobolectricTestRunner.class)
public class MotionPathRecordTest {

    @Test
    public void givesCenterAndLaysOutTheView() {
        MotionPathRecord record = new MotionPathRecord();
        int[] toUse = {1, 2, 3, 4};
        float[] point = new float[2];
        float[] velocity = new float[2];
        // Indices 1 to 4 act as x, y, width and height (10, 20, 30, 40). The center is therefore
        // (10 + 30/2, 20 + 40/2) = (25, 40), and the velocity is (2 + 4/2, 0 + 0/2) = (4, 0).
        record.getCenter(0, toUse, new double[]{10, 20, 30, 40}, point, new double[]{2, 0, 4, 0}, velocity);
        assertArrayEquals(new float[]{25, 40}, point, 0f);
        assertArrayEquals(new float[]{4, 0}, velocity, 0f);

        View child = new View(RuntimeEnvironment.getApplication());
        // The edges are rounded separately: left is 10.4 → 10 and right is 10.4 + 20.3 = 30.7 →
        // 31. The width is 31 − 10 = 21, not 20.3 rounded to 20, and the bottom is 0 + 10 = 10.
        record.setView(0, child, toUse, new double[]{10.4, 0, 20.3, 10}, new double[4], null, false);
        assertEquals(10, child.getLeft());
        assertEquals(31, child.getRight());
        assertEquals(10, child.getBottom());
        assertEquals(21, child.getMeasuredWidth());

        // On a path, left is a radius and top an angle: the angle's rate moves the center radius times as fast.
        record.relativeToController = new MotionController(child) {
            @Override
            public void getCenter(double p, float[] pos, float[] vel) {
                // a path point resting at the origin
            }
        };
        // An angle rate of 1 at radius 10 moves the center at speed 10, all along x at this angle,
        // giving (10, 0).
        record.getCenter(0, new int[]{1, 2}, new double[]{10, 0}, point, new double[]{0, 1}, velocity);
        assertArrayEquals(new float[]{10, 0}, velocity, 1e-6f);
        double[] pathVelocity = {0, 1};
        // setView overwrites the velocity array passed to it, so pathVelocity comes back as (10,
        // 0) instead of the (0, 1) that went in.
        record.setView(0, child, new int[]{1, 2}, new double[]{10, 0}, pathVelocity, null, false);
        assertArrayEquals(new double[]{10, 0}, pathVelocity, 1e-6);
    }
}
