/*
 * Pairs an entry's payload with its origin, both marker interfaces of this package with no
 * methods.
 */
package expiry;

/**
 * An entry that carries a payload and tells where it came from.
 */
public interface Expirable {

	EntryPayload getPayload();

	EntryOrigin getOrigin();
}
