/*
 * Contract for reusing objects: take one out, or hand one back for later.
 */
package app.pool

interface Pool<T : Any> {
    fun acquire(): T?
    fun release(instance: T): Boolean
}
