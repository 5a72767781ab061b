/*
 * Holds one fixed resource integer, set once in a static initializer.
 */
package resid;

public final class ResourceAttrs {
    public static final int attr;

    static {
        attr = 2130903489;
    }
}
