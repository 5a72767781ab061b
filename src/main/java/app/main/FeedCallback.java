/*
 * Two independent boolean switches, one per badge: true shows and false hides.
 */
package app.main;

/**
 * The host shows or hides the new-blogs and new-events badges.
 */
public interface FeedCallback {
    void showBlogBadge(boolean show);

    void showEventBadge(boolean show);
}
