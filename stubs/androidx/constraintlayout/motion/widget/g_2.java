// Stand-in for the motion path a k_2 record is placed relative to (ConstraintLayout 2.0.4 has no such call).
package androidx.constraintlayout.motion.widget;

/**
 * A path that k_2 places its box around, with left as radius and top as angle.
 */
interface g_2 {

    /**
     * Writes the path's point at progress p into pos, and its rate of change into vel.
     */
    void b(double p, float[] pos, float[] vel);
}
