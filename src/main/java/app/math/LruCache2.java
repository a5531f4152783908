package app.math;

/**
 * Most recently used entries sit at head, linked by next toward head; eviction starts at tail.
 * size counts list nodes and must match the map's entries.
 */
public class LruCache2<V> {
	public final LongHashMap<ListNode<V>> map;
	public ListNode<V> head, tail;
	public int size;

	public LruCache2() {
		this.map = new LongHashMap<>(100);
	}

	/**
	 * A hit moves the node to head; unlink decrements size and the relink below restores it.
	 */
	public final V get(long key) {
		final LruCache2.ListNode node =
			(LruCache2.ListNode) this.map.get(key);
		if (node == null) return null;
		this.unlink(node);
		if (this.size == 0) {
			this.head = this.tail = node;
		} else {
			node.prev = this.head;
			this.head.next = node;
			this.head = node;
		}
		this.size++;
		return (V) node.value;
	}

	/**
	 * Subclasses must override this; the base version throws a NullPointerException on the first
	 * trim.
	 */
	public boolean shouldEvict(long key, V value) {
		// Subclasses decide whether the oldest entry is evicted
		throw null;
	}

	public void onInserted(V value) {
		// Called after a value has been inserted
	}

	public void onEvicted(V value) {
		// Called after a value has been evicted
	}

	/**
	 * An existing entry for the key is unlinked first, so the list holds one node per key and
	 * the map points to the new one.
	 */
	public final void put(long key, V value) {
		final LruCache2.ListNode old =
			(LruCache2.ListNode) this.map.get(key);
		if (old != null) this.unlink(old);
		final LruCache2.ListNode node = new ListNode(key, value);
		if (this.size == 0) {
			this.head = this.tail = node;
		} else {
			node.prev = this.head;
			this.head.next = node;
			this.head = node;
		}
		this.size++;
		this.map.put(key, node);
		this.onInserted(value);
		this.trim();
	}

	/**
	 * Keeps evicting the oldest entry while shouldEvict approves, so one insert may remove several
	 * entries.
	 */
	public final void trim() {
		while (this.tail != null &&
			this.shouldEvict(this.tail.key, this.tail.value))
		{
			final long evictedKey = this.tail.key;
			this.map.remove(evictedKey);
			this.onEvicted(this.tail.value);
			this.unlink(this.tail);
		}
	}

	public final void unlink(final ListNode<V> node) {
		// Decrementing size first means a sole remaining node clears both ends.
		if (--this.size == 0) {
			this.head = this.tail = null;
		} else if (node == this.head) {
			this.head = this.head.prev;
			this.head.next = null;
		} else if (node == this.tail) {
			this.tail = this.tail.next;
			this.tail.prev = null;
		} else {
			node.prev.next = node.next;
			node.next.prev = node.prev;
		}
	}

	public final class ListNode<K> {
		public final long key;
		public final K value;
		public ListNode<K> prev, next;

		public ListNode(final long key, final Object value) {
			this.key = key;
			this.value = (K) value;
		}
	}
}
