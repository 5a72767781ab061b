package expiry;

/**
 * Where an expiring entry came from.
 */
public interface EntryOrigin {
}
