package expiry;

/**
 * What an expiring entry holds.
 */
public interface EntryPayload {
}
