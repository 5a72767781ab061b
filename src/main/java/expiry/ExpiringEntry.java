/*
 * An immutable record of a time-stamped entry with owner, origin, payload, priority and weight. It
 * serves the Expirable getters and compares ages by timestamp.
 */
package expiry;

public class ExpiringEntry implements Expirable {

	public final long timestamp;

	public final EntryOwner owner;

	public final EntryOrigin origin;

	public final EntryPayload payload;

	public final int priority;

	public final int weight;

	public ExpiringEntry(
			long timestamp, EntryOwner owner, EntryOrigin origin, EntryPayload payload, int priority, int weight) {
		this.timestamp = timestamp;
		this.owner = owner;
		this.origin = origin;
		this.payload = payload;
		this.priority = priority;
		this.weight = weight;
	}

	@Override
	public EntryPayload getPayload() {
		return payload;
	}

	@Override
	public EntryOrigin getOrigin() {
		return origin;
	}

	public EntryOwner getOwner() {
		return owner;
	}

	public long getTimestamp() {
		return timestamp;
	}

	/**
	 * Strictly earlier: with timestamp 100, isBefore(100) is false and isBefore(101) is true.
	 */
	public boolean isBefore(long timestamp) {
		return this.timestamp < timestamp;
	}
}
