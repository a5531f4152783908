/*
 * Walks a set builder in insertion order the way SetIterator does. It also fails fast when the
 * builder changes elsewhere, and it lets the caller remove the element just returned.
 */
package immutable.set

import java.util.ConcurrentModificationException

internal class BuilderIterator<E>(private val builder: PersistentHashSetBuilder<E>) : SetIterator<E>(builder.firstElement, builder.hashMap), MutableIterator<E> {

    private var expectedModCount = builder.hashMap.modCount

    private var canRemove = false

    private var lastReturned: E? = null

    override fun next(): E {
        if (builder.hashMap.modCount != expectedModCount) throw ConcurrentModificationException()
        lastReturned = super.next()
        canRemove = true
        return lastReturned as E
    }

    override fun remove() {
        if (!canRemove) throw IllegalStateException()
        builder.remove(lastReturned as E)
        lastReturned = null
        canRemove = false
        // Resyncing after its own removal, and lowering count as the size drops, keeps both the
        // check and hasNext valid.
        expectedModCount = builder.hashMap.modCount
        count--
    }
}
