// Stand-in for a view that k_2 lays out with unrounded float bounds (ConstraintLayout 2.0.4 has no such type).
package androidx.constraintlayout.motion.widget;

/**
 * A view laid out from float bounds, without measuring.
 */
interface c_2 {

    void a(float left, float top, float right, float bottom);
}
