/*
 * A step-1 integer range built on Kotlin's IntProgression, with its own equality, hashing,
 * membership and text form.
 */
package range;

/** 步长为1的整数区间。 */
public final class IntRange extends kotlin.ranges.IntProgression {

	private static final IntRange EMPTY = new IntRange(1, 0);

	public static final Builder NONE = new Builder(null);

	public IntRange(int lower, int upper) {
		super(lower, upper, /* step= */ 1);
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof IntRange)) {
			return false;
		}
		// Any two empty ranges are equal, e.g. 5..3 equals 1..0.
		if (isEmpty() && ((IntRange) other).isEmpty()) {
			return true;
		}
		return getFirst() == ((IntRange) other).getFirst() && getLast() == ((IntRange) other).getLast();
	}

	@Override
	public int hashCode() {
		// One fixed hash for every empty range keeps hashCode consistent with equals; 3..5 hashes
		// to 31*3+5 = 98.
		if (isEmpty()) {
			return -1;
		}
		return 31 * getFirst() + getLast();
	}

	/**
	 * Compares bounds directly, so an empty range contains nothing.
	 */
	public boolean contains(int value) {
		return getFirst() <= value && value <= getLast();
	}

	@Override
	public boolean isEmpty() {
		return getFirst() > getLast();
	}

	@Override
	public String toString() {
		return getFirst() + ".." + getLast();
	}

	public static final class Builder {

		private Builder() {
		}

		public Builder(kotlin.jvm.internal.DefaultConstructorMarker marker) {
			this();
		}
	}
}
