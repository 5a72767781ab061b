/*
 * Holds one fixed resource integer, assigned once in a static initializer.
 */
package resid;

public final class ResourceValues {
    public static final int value;

    static {
        value = 2131099759;
    }
}
