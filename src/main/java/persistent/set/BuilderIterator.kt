package persistent.set

/**
 * An iterator over the mutable set.
 *
 * @param E the element type.
 * @property builder the builder over which the iterator iterates.
 *
 * It extends [OrderedSetIterator] providing also modification-related functionality.
 */
@OptIn(ExperimentalStdlibApi::class)
internal class BuilderIterator<E>(private val builder: PersistentHashSetBuilder<E>) :
    OrderedSetIterator<E>(builder.firstElement, builder.hashMap), MutableIterator<E> {
    private var lastReturned: E? = null
    private var canRemove = false
    /**
     * A snapshot of the map's modCount. A change made outside this iterator is detected on the
     * next call to next().
     */
    private var expectedModCount = builder.hashMap.modCount

    override fun next(): E {
        // Fail if the builder was modified outside this iterator
        if (builder.hashMap.modCount != expectedModCount) throw ConcurrentModificationException()
        val element = super.next()
        canRemove = true
        lastReturned = element
        return element
    }

    override fun remove() {
        if (!canRemove) throw IllegalStateException()
        // Remove last returned element from the set
        // Make not removable and set expectedModCount to match the modCount of the builder after removal
        @Suppress("UNCHECKED_CAST")
        builder.remove(lastReturned as E)
        canRemove = false
        lastReturned = null
        // Resynchronises with the builder, because this removal was made through the iterator.
        expectedModCount = builder.hashMap.modCount
        // The map shrank by one, so index drops by one to keep hasNext comparing against the new
        // size.
        --index
    }
}
