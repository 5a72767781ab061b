/*
 * Holds one int resource ID constant, which the static initializer assigns once when the class
 * loads.
 */
package app.res2;

public final class ResourceIds {
    public static final int resourceId;

    static {
        resourceId = 0x7f09052d;
    }
}
