package expiry;

/**
 * Who an expiring entry belongs to.
 */
public interface EntryOwner {
}
