/*
 * Fixed-capacity stack of reusable instances: acquire pops the most recently released one or
 * returns null when the pool is empty, and release pushes the instance back unless the pool is
 * full.
 */
package app.pool

open class SimplePool<T : Any>(maxPoolSize: Int) :
    Pool<T> {
    init {
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
    }

    private val pool: Array<Any?> = arrayOfNulls(maxPoolSize)
    private var size: Int = 0

    override fun acquire(): T? {
        if (size > 0) {
            val lastPooledIndex = size - 1
            val instance = pool[lastPooledIndex] as T
            // Clearing the slot drops the pool's reference to the instance that was handed out.
            pool[lastPooledIndex] = null
            size--
            return instance
        }
        return null
    }

    override fun release(instance: T): Boolean {
        // The identity scan covers the filled slots, so releasing the same object twice throws
        // IllegalStateException instead of storing a duplicate.
        check(!isInPool(instance)) { "Already in the pool!" }
        if (size < pool.size) {
            pool[size] = instance
            size++
            return true
        }
        return false
    }

    private fun isInPool(instance: T): Boolean {
        for (i in 0..<size) {
            if (pool[i] === instance) {
                return true
            }
        }
        return false
    }
}
