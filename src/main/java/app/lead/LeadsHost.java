/*
 * A single boolean switch: true shows the badge and false hides it.
 */
package app.lead;

/**
 * The host shows or hides the new-videos badge.
 */
public interface LeadsHost {
    void showVideoBadge(boolean show);
}
