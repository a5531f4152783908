package app.math;

/**
 * A hash table-based map from longs to values of type <code>V</code>.
 */
public class LongHashMap<V> {
	/**
	 * The hash table data.
	 */
	public transient Entry<V>[] table;

	/**
	 * The total number of entries in the hash table.
	 */
	public transient int size;

	/**
	 * The load factor for the hash table.
	 */
	public final float loadFactor;

	/**
	 * Returns a non-negative hash code that combines the lower
	 * 31 bits of both halves of the key.
	 */
	public static int hash(final long key) {
		// Both halves are masked to 31 bits, so the XOR is non-negative and the % index below
		// never goes negative.
		return ((int)((key >> 32) & 0x7fffffffL) ^ (int)(key & 0x7fffffffL));
	}

	/**
	 * The table is rehashed when its size reaches this threshold.  The
	 * value of this field is (int)(capacity * loadFactor).
	 */
	public int threshold;

	public LongHashMap() {
		this(20);
	}

	/**
	 * A capacity of 0 becomes 1 so the modulo by table length never divides by zero.
	 */
	public LongHashMap(final int initialCapacity) {
		if (initialCapacity < 0) throw new IllegalArgumentException(
			"Illegal Capacity: " + initialCapacity);
		int capacity = initialCapacity;
		if (capacity == 0) capacity = 1;
		this.loadFactor = 0.75f;
		this.table = new Entry[capacity];
		// Example: capacity 100 gives a threshold of 75.
		this.threshold = (int) (capacity * 0.75f);
	}

	/**
	 * If this map does not have a mapping for the specified key,
	 * <code>null</code> is returned.
	 */
	public final V get(final long key) {
		// Start searching for the key at the correct position.
		int index = hash(key) % this.table.length;
		Entry<V> entry = this.table[index];
		for (; entry != null; entry = entry.next) {
			if (entry.key == key) {
				// Return the matching entry's value
				return entry.value;
			}
		}
		return null;
	}

	/**
	 * Associates the specified value with the specified key.
	 * @param key the key.
	 * @param value the value to store.
	 * @return the previously stored <code>value</code> at the specified
	 *         <code>key</code>, or <code>null</code> if there was none.
	 */
	public V put(final long key, final V value) {
		// Find whether a record for this key already exists

		// Find the position and linked list holding the specified record
		Entry<V>[] localTable = this.table;
		int index = hash(key) % localTable.length;
		Entry<V> entry = localTable[index];
		for (; entry != null; entry = entry.next) {
			if (entry.key == key) {
				// If there's an entry for this record, update the map with
				// the given value and return the last value stored there.
				final V oldValue = entry.value;
				entry.value = value;
				return oldValue;
			}
		}
		// The rehash check runs only for new keys, after the scan, so updating an existing key
		// never grows the table.
		if (this.size >= this.threshold) {
			// Rehash the table if the threshold is reached
			this.rehash();
			localTable = this.table;
			// Need to update the index and linked list as well
			index = hash(key) % localTable.length;
		}
		// Get the original linked list's root entry
		final Entry<V> first = localTable[index];
		// Prepend a new entry to the list manually
		entry = new Entry<V>();
		entry.key = key;
		entry.value = value;
		entry.next = first;
		// Place the resulting linked list into the table
		localTable[index] = entry;
		// There was no record in the map, so return
		// this method without a value
		this.size++;
		return null;
	}

	/**
	 * Removes the mapping for this key from this map if present.  Returns
	 * the value to which the map previously associated the key, or
	 * <code>null</code> if the map contained no mapping for this key.
	 *
	 * @param  key key whose mapping is to be removed from the map.
	 * @return previous value associated with specified key, or <code>null</code>
	 *	       if there was no mapping for key.
	 */
	public final V remove(final long key) {
		// Find the position and linked list holding the
		// requested record, and store it in local variables
		final Entry<V>[] localTable = this.table;
		// Removal leaves the table size unchanged; the table never shrinks.
		final int index = hash(key) % localTable.length;
		Entry<V> prev = null, entry = localTable[index];
		while (entry != null) {
			final Entry<V> next = entry.next;
			if (entry.key == key) {
				if (prev != null) prev.next = next;
				else localTable[index] = next;
				this.size--;
				final V val = entry.value;
				// Clearing the value drops this entry's reference to it.
				entry.value = null;
				return val;
			}
			prev = entry;
			entry = next;
		}
		return null;
	}

	public final synchronized void clear() {
		final Entry<V>[] tab = this.table;
		for (int index = tab.length; --index >= 0; ) tab[index] = null;
		this.size = 0;
	}

	/**
	 * Rehashes the contents of this map into a new, larger table array.
	 * This method is called when the number of keys in this map reaches
	 * the threshold.
	 */
	private void rehash() {
		final int oldCapacity = this.table.length;
		final Entry<V>[] oldTable = this.table;
		// Odd capacities follow: 100 grows to 201, then 403, with a threshold of 150 at 201.
		final int newCapacity = oldCapacity * 2 + 1;
		final Entry<V>[] newTable = new Entry[newCapacity];
		this.threshold = (int) (newCapacity * loadFactor);
		this.table = newTable;
		/* Rehash the table */
		for (int i = oldCapacity; i-- > 0; ) {
			for (Entry<V> old = oldTable[i]; old != null; ) {
				final Entry<V> entry = old;
				old = old.next;
				final int index = hash(entry.key) % newCapacity;
				entry.next = newTable[index];
				newTable[index] = entry;
			}
		}
    }

	public static final class Entry<V> {
		public long key;
		public V value;
		public Entry<V> next;
	}
}
