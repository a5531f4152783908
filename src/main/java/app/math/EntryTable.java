package app.math;

/**
 * Holds an array of hash buckets.
 */
public final class EntryTable<V> {

    /**
     * The hash bucket data.
     */
    public transient Bucket<V>[] buckets;

	/**
	 * Holds no members.
	 */
	public static final class Bucket<V> {
	}
}
